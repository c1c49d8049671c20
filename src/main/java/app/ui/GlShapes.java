/*
 * Static helpers that draw geometry in immediate-mode OpenGL: boxes and planes, wedges, tapered
 * blocks, GLU cylinders and cones, sloped sections, swept lathe shapes and indexed triangle
 * meshes, plus a camera distance helper and small vector maths. Boxes, wedges, blocks, cylinders
 * and lathes are built outward from the origin in the caller's current modelview space, so callers
 * place them by transforming the matrix before the call. The box and wedge methods fill with one
 * colour and then outline their edges in a second, while the section methods draw either filled or
 * as outlines. Flat normals come either as axis vectors or from triangleNormal, which chains
 * subtract, cross and normalize. The class keeps no state, but colour, material, polygon mode and
 * quadric orientation set by a method stay set after it returns.
 */
package app.ui;

import java.awt.Color;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUquadric;

public class GlShapes {

	public GlShapes() {
	}

	public static final int KIND_1 = 1;
	public static final int KIND_2 = 2;
	public static final int KIND_3 = 3;
	public static final int KIND_4 = 4;
	public static final int KIND_5 = 5;
	public static final int KIND_6 = 6;



	/**
	 * Fit props - best distance so model will fit in window viewed from +Z axis
	 */
	public static float fitDistance(float fov, float fovX, float maxY,  float maxX,
			int width, int height) {

		float zRatio = Math.max((float) ((maxY/2.0f)/Math.tan(fov/2.0f)), 
				(float) ((maxX/2.0f)/Math.tan(fovX/2.0f)));

		// Picks the limiting axis by window shape: a wider window uses half of maxX and the
		// horizontal angle fovX, otherwise (including a square window) half of maxY and fov. Both
		// angles are taken in degrees and halved. The distance is the half-extent over
		// tan(half-angle), e.g. maxX=10 and fovX=90 give 5 / tan(45°) = 5.
		if (width>height) {
			return  (float) ((maxX)/Math.tan(fovX*Math.PI/180/2)/2);
		} else {
			return  (float) ((maxY)/Math.tan(fov*Math.PI/180/2)/2);			
		}
	}

	
	
	/**
	 * Switches both front and back polygons to outline drawing; the mode persists in the GL state,
	 * so later filled shapes also draw as lines until polygon mode is set back.
	 */
	public static void lineBothSides(GL gl) {
        gl.glPolygonMode(GL.GL_FRONT, GL.GL_LINE);
        gl.glPolygonMode(GL.GL_BACK, GL.GL_LINE);		
	}
	
	
	
	/**
	 * Draws a rectangle with one corner at the origin, lying in the chosen plane and lifted along
	 * the remaining axis by that axis's argument; for XY with x=2, y=3, z=1 it spans (0,0,1) to
	 * (2,3,1). Each half is emitted twice with opposite winding and opposite normals so the
	 * rectangle is lit and kept from either side. Any other plane value leaves an empty
	 * glBegin/glEnd pair, and no colour or material is set here.
	 */
	public static void drawPlaneSquare(GL gl, Plane plane, 
			float x, float y, float z) {

		gl.glBegin(GL.GL_TRIANGLES);

		if (plane==Plane.XY) {

			float top=z; 
			// The first pair winds counter-clockwise seen from +Z and carries the +Z normal; the
			// next pair repeats the same corners in reverse order for the -Z side.
			gl.glNormal3f(0, 0, 1);
			gl.glVertex3f(0, 0, top);
			gl.glVertex3f(x, 0, top);
			gl.glVertex3f(0, y, top);

			gl.glNormal3f(0, 0, 1);
			gl.glVertex3f(0, y, top);
			gl.glVertex3f(x, 0, top);
			gl.glVertex3f(x, y, top);

			gl.glNormal3f(0, 0, -1);
			gl.glVertex3f(0, y, top);
			gl.glVertex3f(x, 0, top);
			gl.glVertex3f(0, 0, top);

			gl.glNormal3f(0, 0, -1);
			gl.glVertex3f(x, y, top);
			gl.glVertex3f(x, 0, top);
			gl.glVertex3f(0, y, top);

		} else if (plane==Plane.XZ) {

			float top=y;	
			// Same doubling for XZ at height y: the +Y pair first, then the reversed -Y pair.
			gl.glNormal3f(0, 1, 0);
			gl.glVertex3f(0, top, 0);
			gl.glVertex3f(0, top, z);
			gl.glVertex3f(x, top, z);

			gl.glNormal3f(0, 1, 0);
			gl.glVertex3f(0, top, 0);
			gl.glVertex3f(x, top, z);
			gl.glVertex3f(x, top, 0);

			gl.glNormal3f(0, -1, 0);
			gl.glVertex3f(x, top, z);
			gl.glVertex3f(0, top, z);
			gl.glVertex3f(0, top, 0);

			gl.glNormal3f(0, -1, 0);
			gl.glVertex3f(x, top, 0);
			gl.glVertex3f(x, top, z);
			gl.glVertex3f(0, top, 0);

		} else if (plane==Plane.YZ) {	
			// For YZ the rectangle sits at x, with the +X pair first and the reversed -X pair
			// after it.
			float top=x;		
			gl.glNormal3f(1, 0, 0);
			gl.glVertex3f(top, 0, 0);
			gl.glVertex3f(top, y, 0);
			gl.glVertex3f(top, y, z);

			gl.glNormal3f(1, 0, 0);
			gl.glVertex3f(top, 0, 0);
			gl.glVertex3f(top, y, z);
			gl.glVertex3f(top, 0, z);

			gl.glNormal3f(-1, 0, 0);
			gl.glVertex3f(top, y, z);
			gl.glVertex3f(top, y, 0);
			gl.glVertex3f(top, 0, 0);

			gl.glNormal3f(-1, 0, 0);
			gl.glVertex3f(top, 0, z);
			gl.glVertex3f(top, y, z);
			gl.glVertex3f(top, 0, 0);

		}
		
		gl.glEnd();

	}


	/**
	 * Shortcut for drawBoxFaces with all six faces enabled, giving a closed box from the origin to
	 * (x, y, z).
	 */
	public static void drawBox(GL gl, float[] cFill, float[] cBorder, 
			float x, float y, float z) {
		drawBoxFaces(gl, cFill, cBorder, x, y, z, true, true, true, true, true, true);
	}


	/**
	 * Draws a box from the origin to (x, y, z), filling and outlining only the selected faces.
	 */
	public static void drawBoxFaces(GL gl, float[] cFill, float[] cBorder, 
			float x, float y, float z, boolean front, boolean back, boolean right, boolean left, boolean top, boolean bottom) {

		// Colour goes to both glColor and the front material so the fill shows whether lighting is
		// on or off; only the front material changes, so back faces keep whatever material was set
		// before.
		gl.glColor4fv(cFill,0);
		gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE, cFill,0);

		gl.glBegin(GL.GL_TRIANGLES);

		// Faces: front at z, back at z=0, top at y, bottom at y=0, right at x, left at x=0. For
		// positive x, y and z each triangle winds counter-clockwise as seen from outside, matching
		// its normal; a negative size mirrors the box and reverses that winding while the normals
		// stay fixed.
		if (front) {
			gl.glNormal3f(0, 0, 1);
			gl.glVertex3f(0, y, z);
			gl.glVertex3f(0, 0, z);
			gl.glVertex3f(x, 0, z);
			gl.glNormal3f(0, 0, 1);
			gl.glVertex3f(x, y, z);
			gl.glVertex3f(0, y, z);
			gl.glVertex3f(x, 0, z);
		}
		
		if (back) {
			gl.glNormal3f(0, 0, -1);
			gl.glVertex3f(0, y, 0);
			gl.glVertex3f(x, 0, 0);
			gl.glVertex3f(0, 0, 0);

			gl.glNormal3f(0, 0, -1);
			gl.glVertex3f(x, y, 0);
			gl.glVertex3f(x, 0, 0);
			gl.glVertex3f(0, y, 0);
		}
		
		if (top) {

			gl.glNormal3f(0, 1, 0);
			gl.glVertex3f(0, y, 0);
			gl.glVertex3f(0, y, z);
			gl.glVertex3f(x, y, z);

			gl.glNormal3f(0, 1, 0);
			gl.glVertex3f(0, y, 0);
			gl.glVertex3f(x, y, z);
			gl.glVertex3f(x, y, 0);
		}
		
		if (bottom) {

			gl.glNormal3f(0, -1, 0);
			gl.glVertex3f(0, 0, 0);
			gl.glVertex3f(x, 0, z);
			gl.glVertex3f(0, 0, z);

			gl.glNormal3f(0, -1, 0);
			gl.glVertex3f(0, 0, 0);
			gl.glVertex3f(x, 0, 0);
			gl.glVertex3f(x, 0, z);
		}
		
		if (left) {

			gl.glNormal3f(-1, 0, 0);
			gl.glVertex3f(0, y, z);
			gl.glVertex3f(0, y, 0);
			gl.glVertex3f(0, 0, 0);

			gl.glNormal3f(-1, 0, 0);
			gl.glVertex3f(0, 0, z);
			gl.glVertex3f(0, y, z);
			gl.glVertex3f(0, 0, 0);
		}

		
		if (right) {

			gl.glNormal3f(1, 0, 0);
			gl.glVertex3f(x, 0, 0);
			gl.glVertex3f(x, y, 0);
			gl.glVertex3f(x, y, z);

			gl.glNormal3f(1, 0, 0);
			gl.glVertex3f(x, 0, 0);
			gl.glVertex3f(x, y, z);
			gl.glVertex3f(x, 0, z);

		}

		gl.glEnd();

		
		// border
		gl.glColor4fv(cBorder,0);
		// The border colour replaces the fill colour and front material and is still current after
		// return.
		gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE, cBorder,0);
		// Outlines use width 2; the width is set to 1 afterwards, not to whatever width was in
		// effect before the call.
		gl.glLineWidth(2);

		// Each enabled face adds its four edges as separate line pairs, so an edge shared by two
		// enabled faces is drawn twice, and a disabled face's edges appear only where an enabled
		// neighbour supplies them.
		gl.glBegin(GL.GL_LINES);

		if (front) {

			gl.glVertex3f(0, y, z);
			gl.glVertex3f(0, 0, z);

			gl.glVertex3f(0, 0, z);
			gl.glVertex3f(x, 0, z);

			gl.glVertex3f(x, y, z);
			gl.glVertex3f(0, y, z);

			gl.glVertex3f(x, y, z);
			gl.glVertex3f(x, 0, z);
		}
		
		if (back) {
			gl.glVertex3f(0, y, 0);
			gl.glVertex3f(0, 0, 0);

			gl.glVertex3f(0, 0, 0);
			gl.glVertex3f(x, 0, 0);

			gl.glVertex3f(x, y, 0);
			gl.glVertex3f(x, 0, 0);

			gl.glVertex3f(x, y, 0);
			gl.glVertex3f(0, y, 0);
		}
		
		if (top) {

			gl.glVertex3f(0, y, 0);
			gl.glVertex3f(0, y, z);

			gl.glVertex3f(0, y, z);
			gl.glVertex3f(x, y, z);

			gl.glVertex3f(0, y, 0);
			gl.glVertex3f(x, y, 0);

			gl.glVertex3f(x, y, z);
			gl.glVertex3f(x, y, 0);
		}
		
		if (bottom) {

			gl.glVertex3f(0, 0, 0);
			gl.glVertex3f(0, 0, z);

			gl.glVertex3f(0, 0, z);
			gl.glVertex3f(x, 0, z);


			gl.glVertex3f(0, 0, 0);
			gl.glVertex3f(x, 0, 0);

			gl.glVertex3f(x, 0, z);
			gl.glVertex3f(x, 0, 0);
		}
		
		if (left) {

			gl.glVertex3f(0, y, 0);
			gl.glVertex3f(0, y, z);

			gl.glVertex3f(0, 0, 0);
			gl.glVertex3f(0, 0, z);

			gl.glVertex3f(0, 0, 0);
			gl.glVertex3f(0, y, 0);

			gl.glVertex3f(0, 0, z);
			gl.glVertex3f(0, y, z);
		}
		
		if (right) {

			gl.glVertex3f(x, y, 0);
			gl.glVertex3f(x, y, z);

			gl.glVertex3f(x, 0, 0);
			gl.glVertex3f(x, 0, z);

			gl.glVertex3f(x, 0, 0);
			gl.glVertex3f(x, y, 0);

			gl.glVertex3f(x, 0, z);
			gl.glVertex3f(x, y, z);

		}

		gl.glEnd();
		gl.glLineWidth(1);

	}

	/**
	 * Draws a four-sided pyramid with a rectangular x by z base on y=0 and an apex at (x/2, |y|,
	 * z/2) over the base centre, then its eight edges in the border colour. Lighting on the sloped
	 * faces uses the axis normals ±Z and ±X given before each triangle. All matrix changes sit
	 * inside a push/pop pair, so the caller's matrix is unchanged; colour and material are left at
	 * the border colour and the line width at 1.
	 */
	public static void drawWedge(GL gl, float[] cFill, float[] cBorder, 
			float x, float y, float z) {

		// The shape is always built upward with |y|; the sign of y only selects the flip below.
		float height=Math.abs(y);
		
		gl.glPushMatrix();

		// a negative height points the wedge downwards
		if (y<0) {
			// Rotating 180° about Z maps (px, py) to (-px, -py), and the earlier translation by x
			// shifts that to (x - px, -py), so the base keeps its x range 0..x and the apex lands
			// at -|y|; e.g. x=4, y=-2 puts the apex at (2, -2, z/2). A rotation keeps triangle
			// winding, so faces stay front-facing.
			gl.glTranslatef(x, 0, 0);
			gl.glRotatef(180, 0, 0, 1);
		}
		
		gl.glColor4fv(cFill,0);
		gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE, cFill,0);

		gl.glBegin(GL.GL_TRIANGLES);
		gl.glNormal3f(0, 0, 1);
		gl.glVertex3f(x/2, height, z/2);
		gl.glVertex3f(0, 0, z);
		gl.glVertex3f(x, 0, z);

		gl.glNormal3f(0, 0, -1);
		gl.glVertex3f(x/2, height, z/2);
		gl.glVertex3f(x, 0, 0);
		gl.glVertex3f(0, 0, 0);

		// Base rectangle on y=0, wound to face down.
		gl.glNormal3f(0, -1, 0);
		gl.glVertex3f(0, 0, 0);
		gl.glVertex3f(x, 0, z);
		gl.glVertex3f(0, 0, z);

		gl.glNormal3f(0, -1, 0);
		gl.glVertex3f(0, 0, 0);
		gl.glVertex3f(x, 0, 0);
		gl.glVertex3f(x, 0, z);

		gl.glNormal3f(-1, 0, 0);
		gl.glVertex3f(0, 0, z);
		gl.glVertex3f(x/2, height, z/2);
		gl.glVertex3f(0, 0, 0);

		gl.glNormal3f(1, 0, 0);
		gl.glVertex3f(x, 0, 0);
		gl.glVertex3f(x/2, height, z/2);			
		gl.glVertex3f(x, 0, z);

		gl.glEnd();

		// border
		gl.glColor4fv(cBorder,0);
		gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE, cBorder,0);
		gl.glLineWidth(2);

		// Eight edges: the four from the apex to the base corners and the four sides of the base.
		gl.glBegin(GL.GL_LINES);

		gl.glVertex3f(x/2, height, z/2);
		gl.glVertex3f(0, 0, z);

		gl.glVertex3f(0, 0, z);
		gl.glVertex3f(x, 0, z);

		gl.glVertex3f(x, 0, z);
		gl.glVertex3f(x/2, height, z/2);

		gl.glVertex3f(x/2, height, z/2);
		gl.glVertex3f(x, 0, 0);
		gl.glVertex3f(x, 0, 0);
		gl.glVertex3f(0, 0, 0);
		gl.glVertex3f(0, 0, 0);
		gl.glVertex3f(x/2, height, z/2);

		gl.glVertex3f(0, 0, z);
		gl.glVertex3f(0, 0, 0);

		gl.glVertex3f(x, 0, 0);
		gl.glVertex3f(x, 0, z);

		gl.glEnd();

		gl.glLineWidth(1);
		
		// Restores the matrix saved before the optional flip.
		gl.glPopMatrix();

	}

	/**
	 * Draws a frustum with an x1 by z1 base on y=0 and an x2 by z2 top at height |y|, the top
	 * centred over the base; only faces are drawn, in the fill colour. A negative y flips it
	 * downward with the same translate-and-rotate as drawWedge, using x1 as the shift, inside a
	 * push/pop pair.
	 */
	public static void drawTaperedBlock(GL gl, float[] cFill, float[] cBorder, 
			float x1, float z1, float x2, float z2, float y) {

		float height=Math.abs(y);
		
		gl.glPushMatrix();

		float x1b=x1;
		float x2b=x2;

		// offsets that centre the top face over the base
		float xa=(x1b-x2b)/2;

		float z1b=z1;
		float z2b=z2;
		// Same centring in z as xa gives in x: the top spans xa..xa+x2 and za..za+z2. For x1=4 and
		// x2=2, xa=1, so the top runs from x=1 to x=3; a top wider than the base gives negative
		// offsets and overhangs the base.
		float za=(z1b-z2b)/2;

		if (y<0) {
			gl.glTranslatef(x1, 0, 0);
			gl.glRotatef(180, 0, 0, 1);
		}

		gl.glColor4fv(cFill,0);
		gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE, cFill,0);

		gl.glBegin(GL.GL_TRIANGLES);
		// Each side joins a base edge to the matching top edge with two triangles; the front side
		// runs from z1 at the base to za+z2 at the top, the back side from z=0 to za.
		gl.glNormal3f(0, 0, 1);
		gl.glVertex3f(0, 0, z1);
		gl.glVertex3f(x1, 0, z1);
		gl.glVertex3f(xa+x2b, height, za+z2b);

		gl.glVertex3f(0, 0, z1);
		gl.glVertex3f(xa+x2b, height, za+z2b);
		gl.glVertex3f(xa, height, za+z2b);

		gl.glNormal3f(0, 0, -1);
		gl.glVertex3f(x1, 0, 0);
		gl.glVertex3f(0, 0, 0);
		gl.glVertex3f(xa, height, za);

		gl.glVertex3f(x1, 0, 0);
		gl.glVertex3f(xa, height, za);
		gl.glVertex3f(xa+x2b, height, za);

		gl.glNormal3f(0, -1, 0);
		gl.glVertex3f(0, 0, 0);
		gl.glVertex3f(x1, 0,z1);
		gl.glVertex3f(0, 0, z1);

		gl.glNormal3f(0, -1, 0);
		gl.glVertex3f(0, 0, 0);
		gl.glVertex3f(x1, 0, 0);
		gl.glVertex3f(x1, 0, z1);
		
		// The top face sits at the full height and faces up.
		float y2=height;
		
		gl.glNormal3f(0, 1, 0);
		gl.glVertex3f(xa, y2, za);
		gl.glVertex3f(xa, y2, za+z2b);
		gl.glVertex3f(xa+x2b, y2, za+z2b);

		gl.glNormal3f(0, 1, 0);
		gl.glVertex3f(xa, y2, za);
		gl.glVertex3f(xa+x2b, y2, za+z2b);
		gl.glVertex3f(xa+x2b, y2, za);

		gl.glNormal3f(-1, 0, 0);
		gl.glVertex3f(0, 0, 0);
		gl.glVertex3f(0, 0, z1);
		gl.glVertex3f(xa, y2, za+z2b);

		gl.glVertex3f(0, 0, 0);
		gl.glVertex3f(xa, y2, za+z2b);
		gl.glVertex3f(xa, y2, za);

		gl.glNormal3f(1, 0, 0);
		gl.glVertex3f(x1, 0, z1);
		gl.glVertex3f(x1, 0, 0);
		gl.glVertex3f(xa+x2b, y2, za);			

		gl.glVertex3f(x1, 0, z1);
		gl.glVertex3f(xa+x2b, y2, za);
		gl.glVertex3f(xa+x2b, y2, za+z2b);
		gl.glEnd();

		gl.glLineWidth(1);
		
		gl.glPopMatrix();

	}

	/**
	 * A cone is drawCylinder with top radius 0: base radius x, height |y|, and since the top
	 * radius is not positive no top disc is drawn.
	 */
	public static void drawCone(GL gl, GLU glu, GLUquadric gluQuadric, 
			float[] cFill, float x, float y) {
		drawCylinder(gl, glu, gluQuadric, cFill, x,0,  y);
	}

	/**
	 * Draws a cylinder along +Y (a cone when xTop is 0) with a base disc and, if xTop is positive, a top disc.
	 */
	public static void drawCylinder(GL gl, GLU glu, GLUquadric gluQuadric, 
			float[] cFill, float x, float xTop, float y) {

		// Radius x at the base and xTop at the top; the height is the magnitude of y, its sign
		// only choosing the direction.
		float height=Math.abs(y);

		gl.glPushMatrix();
		gl.glColor4fv(cFill,0);
		gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE, cFill,0);

		// Matrix calls compose so the last one applies to vertices first: the -90° turn about X
		// maps GLU's +Z axis onto +Y, then for negative y the 180° turn about Z maps +Y to -Y so
		// the shape hangs downward.
		if (y<0) {
			gl.glRotatef(180, 0, 0, 1);
		} 
		gl.glRotatef(-90, 1, 0, 0);

		// 16 slices around and a single stack along the length.
		glu.gluCylinder(gluQuadric, x, xTop, height, 16, 1);

		// Inside orientation makes the base disc face away from the body, down the shape's axis.
		// Outside orientation is set again after it, for the top disc and later calls.
		glu.gluQuadricOrientation(gluQuadric, GLU.GLU_INSIDE);
		glu.gluDisk(gluQuadric, 0, x, 16, 1);
		glu.gluQuadricOrientation(gluQuadric, GLU.GLU_OUTSIDE);
		// A top radius of 0 is a point, so no top disc is drawn.
		if (xTop>0) {
			// Moves along the local axis, which is world +Y (or -Y when flipped), to the top end
			// before the top disc.
			gl.glTranslatef(0, 0, height);
			glu.gluDisk(gluQuadric, 0, xTop, 16, 1);
		}
		// Restores the caller's matrix; the quadric orientation is left as GLU_OUTSIDE however it
		// was set on entry.
		gl.glPopMatrix();
	}

	
	/**
	 * Draws a cylinder along +Y closed at both ends; the current matrix is left transformed.
	 */
	public static void drawClosedCylinder(GL gl, GLU glu, GLUquadric gluQuadric, 
			float[] cFill, float x, float y) {

		// Without push/pop, after return the origin sits at the centre of the top disc with local
		// Z along the cylinder axis, so callers that need their matrix back must wrap this call in
		// glPushMatrix/glPopMatrix.
		float height=Math.abs(y);

		gl.glColor4fv(cFill,0);
		gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE, cFill,0);

		// Same axis setup as drawCylinder: GLU's +Z is turned onto +Y, and a negative y flips it
		// to -Y.
		if (y<0) {
			gl.glRotatef(180, 0, 0, 1);
		} 
		gl.glRotatef(-90, 1, 0, 0);
		glu.gluCylinder(gluQuadric, x, x, height, 16, 1);

		// The base disc uses inside orientation so it faces away from the body; outside
		// orientation is restored before the top disc, which faces outward along the axis and
		// stays set for later quadric calls.
		glu.gluQuadricOrientation(gluQuadric, GLU.GLU_INSIDE);
		glu.gluDisk(gluQuadric, 0, x, 16, 1);
		gl.glTranslatef(0, 0, height);
		glu.gluQuadricOrientation(gluQuadric, GLU.GLU_OUTSIDE);
		glu.gluDisk(gluQuadric, 0, x, 16, 1);

	}

	/**
	 * Draws a bar of square d-by-d section running from (minX, minY, minZ) to (maxX, maxY, maxZ),
	 * hanging below and behind the line through those corners by d in y and z. Four long sides and
	 * two end squares, at minX and maxX, are emitted, each with an axis normal. No colour or
	 * material is set, so the caller's current ones apply.
	 */
	public static void drawBeveledBlock(GL gl, 
			float minX, float minY, float minZ,
			float maxX, float maxY, float maxZ) {

		gl.glBegin(GL.GL_TRIANGLES);

		// Thickness of the bar in both y and z.
		float d=0.25f;

		//	z			
		gl.glNormal3f(0, 0, 1);
		gl.glVertex3f(minX, minY,minZ);
		gl.glVertex3f(minX, minY-d,minZ);
		gl.glVertex3f(maxX, maxY-d,maxZ);

		gl.glNormal3f(0, 0, 1);
		gl.glVertex3f(minX, minY,minZ);
		gl.glVertex3f(maxX, maxY-d,maxZ);
		gl.glVertex3f(maxX, maxY,maxZ);

		gl.glNormal3f(0, 0,-1);					
		gl.glVertex3f(minX, minY,minZ-d);
		gl.glVertex3f(maxX, maxY-d,maxZ-d);
		gl.glVertex3f(minX, minY-d,minZ-d);

		gl.glNormal3f(0, 0,-1);					
		gl.glVertex3f(minX, minY,minZ-d);
		gl.glVertex3f(maxX, maxY,maxZ-d);
		gl.glVertex3f(maxX, maxY-d,maxZ-d);

		//	y			
		gl.glNormal3f(0, 1, 0);
		// Upper side: the two corner points and their copies pushed back by d in z.
		gl.glVertex3f(minX, minY,minZ);
		gl.glVertex3f(maxX, maxY,maxZ);
		gl.glVertex3f(minX, minY,minZ-d);

		gl.glNormal3f(0, 1, 0);
		gl.glVertex3f(maxX, maxY,maxZ);
		gl.glVertex3f(maxX, maxY,maxZ-d);
		gl.glVertex3f(minX, minY,minZ-d);

		gl.glNormal3f(0, -1, 0);					
		gl.glVertex3f(minX, minY-d,minZ);
		gl.glVertex3f(minX, minY-d,minZ-d);
		gl.glVertex3f(maxX, maxY-d,maxZ);

		gl.glNormal3f(0, -1, 0);					
		gl.glVertex3f(maxX, maxY-d,maxZ);
		gl.glVertex3f(minX, minY-d,minZ-d);
		gl.glVertex3f(maxX, maxY-d,maxZ-d);

		//	x			
		gl.glNormal3f(-1, 0, 0);
		gl.glVertex3f(minX, minY,minZ);
		gl.glVertex3f(minX, minY,minZ-d);
		gl.glVertex3f(minX, minY-d,minZ-d);

		gl.glNormal3f(-1, 0, 0);
		gl.glVertex3f(minX, minY,minZ);
		gl.glVertex3f(minX, minY-d,minZ-d);
		gl.glVertex3f(minX, minY-d,minZ);

		gl.glNormal3f(1, 0, 0);					
		gl.glVertex3f(maxX, maxY,maxZ);
		gl.glVertex3f(maxX, maxY-d,maxZ);
		gl.glVertex3f(maxX, maxY-d,maxZ-d);

		gl.glNormal3f(1, 0, 0);					
		gl.glVertex3f(maxX, maxY,maxZ);
		gl.glVertex3f(maxX, maxY-d,maxZ-d);
		gl.glVertex3f(maxX, maxY,maxZ-d);

		gl.glEnd();

	}

	/**
	 * Draws a section whose bottom edges lie at y=0.
	 */
	public static void drawSection(GL gl, float[] cFill, float[] cBorder, 
			float leftX, float leftTopY, float backZ,
			float rightX, float rightTopY, float frontZ,
			boolean cap1, boolean cap2, boolean wireFrame) {
		// Passes 0 for both bottom heights, so only the top heights can differ between the two
		// ends.
		drawSectionFaces(gl, cFill, cBorder, 
				leftX, leftTopY, backZ,0,
				rightX, rightTopY, frontZ,0,
				cap1, cap2, wireFrame);
	}

	/**
	 * Inverted-winding counterpart of drawSection: bottoms at y=0 and the same cap and wireframe
	 * flags, forwarded to drawSectionFacesInverted.
	 */
	public static void drawSectionInverted(GL gl,  float[] cFill, float[] cBorder,
			float leftX, float leftTopY, float backZ,
			float rightX, float rightTopY, float frontZ,
			boolean cap1, boolean cap2, boolean wireFrame) {
		drawSectionFacesInverted(gl,  cFill, cBorder,
				leftX, leftTopY, backZ,0,
				rightX, rightTopY, frontZ,0,
				cap1, cap2, wireFrame);
	}

	/**
	 * Draws a section between the left edge at leftX and the right edge at rightX,
	 * either filled or as a wireframe; cap1/cap2 suppress the left/right end faces.
	 */
	public static void drawSectionFaces(GL gl, float[] cFill, float[] cBorder, float leftX, float leftTopY, float backZ, float leftBottomY, 
			float rightX, float rightTopY, float frontZ, float rightBottomY,
			boolean cap1, boolean cap2, boolean wireFrame) {

		// The section is a six-sided solid whose left end is the rectangle at leftX spanning
		// leftBottomY..leftTopY and backZ..frontZ and whose right end is the matching rectangle at
		// rightX, so top and bottom slope when the end heights differ; e.g. leftTopY=2 and
		// rightTopY=1 tilt the top down toward rightX.
		if (wireFrame) {

			gl.glColor4fv(cBorder,0);
			// For lines the border material is set on both front and back faces, and a single +X
			// normal applies to every line vertex.
			gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE, cBorder,0);
			gl.glLineWidth(2);
			gl.glBegin(GL.GL_LINES);

			gl.glNormal3f(1, 0, 0);
			// A true cap flag omits that end's four edges; the four long edges from left to right
			// are always drawn.
			if (!cap1) {
				gl.glVertex3f(leftX,leftTopY,frontZ);
				gl.glVertex3f(leftX,leftBottomY,frontZ);		
				gl.glVertex3f(leftX,leftTopY,backZ);					
				gl.glVertex3f(leftX,leftBottomY,backZ);

				gl.glVertex3f(leftX,leftTopY,backZ);
				gl.glVertex3f(leftX,leftTopY,frontZ);
				gl.glVertex3f(leftX,leftBottomY,backZ);
				gl.glVertex3f(leftX,leftBottomY,frontZ);
			}

			if (!cap2) {
				gl.glVertex3f(rightX,rightTopY,backZ);				
				gl.glVertex3f(rightX,rightBottomY,backZ);
				gl.glVertex3f(rightX,rightTopY,frontZ);				
				gl.glVertex3f(rightX,rightBottomY,frontZ);

				gl.glVertex3f(rightX,rightTopY,backZ);				
				gl.glVertex3f(rightX,rightTopY,frontZ);					
				gl.glVertex3f(rightX,rightBottomY,backZ);								
				gl.glVertex3f(rightX,rightBottomY,frontZ);
			}

			gl.glVertex3f(leftX,leftTopY,backZ);
			gl.glVertex3f(rightX,rightTopY,backZ);

			gl.glVertex3f(leftX,leftTopY,frontZ);
			gl.glVertex3f(rightX,rightTopY,frontZ);

			gl.glVertex3f(leftX,leftBottomY,backZ);
			gl.glVertex3f(rightX,rightBottomY,backZ);

			gl.glVertex3f(leftX,leftBottomY,frontZ);
			gl.glVertex3f(rightX,rightBottomY,frontZ);

			gl.glEnd();
			gl.glLineWidth(1);


		} else {

			// Filled mode sets only the front material to the fill colour.
			gl.glColor4fv(cFill,0);
			gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE, cFill,0);
			gl.glBegin(GL.GL_TRIANGLES);

			// The front (frontZ) and back (backZ) sides come first, then top and bottom, each
			// split into two triangles along a diagonal from the left end to the right end.
			gl.glNormal3f(0, 0, 1);

			gl.glVertex3f(leftX,leftTopY,frontZ);
			gl.glVertex3f(leftX,leftBottomY,frontZ);		
			gl.glVertex3f(rightX,rightBottomY,frontZ);

			gl.glNormal3f(0, 0, 1);

			gl.glVertex3f(leftX,leftTopY,frontZ);
			gl.glVertex3f(rightX,rightBottomY,frontZ);
			gl.glVertex3f(rightX,rightTopY,frontZ);

			gl.glNormal3f(0, 0, -1);
			gl.glVertex3f(leftX,leftTopY,backZ);
			gl.glVertex3f(rightX,rightBottomY,backZ);			 
			gl.glVertex3f(leftX,leftBottomY,backZ);

			gl.glNormal3f(0, 0, -1);
			gl.glVertex3f(leftX,leftTopY,backZ);
			gl.glVertex3f(rightX,rightTopY,backZ);					
			gl.glVertex3f(rightX,rightBottomY,backZ);			


			gl.glNormal3f(0, 1, 0);				
			gl.glVertex3f(leftX,leftTopY,frontZ);			
			gl.glVertex3f(rightX,rightTopY,frontZ);			
			gl.glVertex3f(leftX,leftTopY,backZ);	

			gl.glNormal3f(0, 1, 0);		
			gl.glVertex3f(rightX,rightTopY,frontZ);			
			gl.glVertex3f(rightX,rightTopY,backZ);					
			gl.glVertex3f(leftX,leftTopY,backZ);

			gl.glNormal3f(0, -1, 0);						
			gl.glVertex3f(leftX,leftBottomY,frontZ);			
			gl.glVertex3f(leftX,leftBottomY,backZ);			
			gl.glVertex3f(rightX,rightBottomY,frontZ);			

			gl.glNormal3f(0, -1, 0);					
			gl.glVertex3f(rightX,rightBottomY,frontZ);			
			gl.glVertex3f(leftX,leftBottomY,backZ);
			gl.glVertex3f(rightX,rightBottomY,backZ);			

			// End faces are emitted only when their cap flag is false, as in wireframe mode.
			if (!cap1) {
				gl.glNormal3f(-1, 0, 0);
				gl.glVertex3f(leftX,leftTopY,frontZ);
				gl.glVertex3f(leftX,leftTopY,backZ);
				gl.glVertex3f(leftX,leftBottomY,backZ);

				gl.glNormal3f(-1, 0, 0);
				gl.glVertex3f(leftX,leftTopY,frontZ);
				gl.glVertex3f(leftX,leftBottomY,backZ);
				gl.glVertex3f(leftX,leftBottomY,frontZ);
			}

			if (!cap2) {
				gl.glNormal3f(1, 0, 0);
				gl.glVertex3f(rightX,rightTopY,frontZ);				
				gl.glVertex3f(rightX,rightBottomY,frontZ);					
				gl.glVertex3f(rightX,rightBottomY,backZ);			


				gl.glNormal3f(1, 0, 0);
				gl.glVertex3f(rightX,rightTopY,frontZ);				
				gl.glVertex3f(rightX,rightBottomY,backZ);								
				gl.glVertex3f(rightX,rightTopY,backZ);
			}

			gl.glEnd();

		}

	}

	/**
	 * Same as drawSectionFaces with the opposite triangle winding.
	 */
	public static void drawSectionFacesInverted(GL gl,  float[] cFill, float[] cBorder, float leftX, float leftTopY, float backZ, float leftBottomY, 
			float rightX, float rightTopY, float frontZ, float rightBottomY,
			boolean cap1, boolean cap2, boolean wireFrame) {


		// The branches are in the opposite order from drawSectionFaces but choose the same way:
		// filled when wireFrame is false.
		if (!wireFrame) {

			gl.glColor4fv(cFill,0);
			gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE, cFill,0);
			gl.glBegin(GL.GL_TRIANGLES);

			// Each filled triangle here lists its vertices in the reverse order of its counterpart
			// in drawSectionFaces while the normals stay the same, so with back-face culling
			// enabled the surfaces seen from inside the section are kept instead of those seen
			// from outside.
			gl.glNormal3f(0, 0, 1);				
			gl.glVertex3f(leftX,leftBottomY,frontZ);			
			gl.glVertex3f(leftX,leftTopY,frontZ);
			gl.glVertex3f(rightX,rightBottomY,frontZ);

			gl.glNormal3f(0, 0, 1);				
			gl.glVertex3f(leftX,leftTopY,frontZ);
			gl.glVertex3f(rightX,rightTopY,frontZ);
			gl.glVertex3f(rightX,rightBottomY,frontZ);

			gl.glNormal3f(0, 0, -1);
			gl.glVertex3f(leftX,leftTopY,backZ);
			gl.glVertex3f(leftX,leftBottomY,backZ);
			gl.glVertex3f(rightX,rightBottomY,backZ);

			gl.glNormal3f(0, 0, -1);
			gl.glVertex3f(leftX,leftTopY,backZ);
			gl.glVertex3f(rightX,rightBottomY,backZ);
			gl.glVertex3f(rightX,rightTopY,backZ);




			gl.glNormal3f(0, 1, 0);				
			gl.glVertex3f(leftX,leftTopY,frontZ);			
			gl.glVertex3f(leftX,leftTopY,backZ);			
			gl.glVertex3f(rightX,rightTopY,frontZ);			

			gl.glNormal3f(0, 1, 0);		
			gl.glVertex3f(rightX,rightTopY,frontZ);
			gl.glVertex3f(leftX,leftTopY,backZ);
			gl.glVertex3f(rightX,rightTopY,backZ);					

			gl.glNormal3f(0, -1, 0);						
			gl.glVertex3f(leftX,leftBottomY,frontZ);			
			gl.glVertex3f(rightX,rightBottomY,frontZ);			
			gl.glVertex3f(leftX,leftBottomY,backZ);			


			gl.glNormal3f(0, -1, 0);										
			gl.glVertex3f(rightX,rightBottomY,frontZ);			
			gl.glVertex3f(rightX,rightBottomY,backZ);			
			gl.glVertex3f(leftX,leftBottomY,backZ);


			if (!cap1) {
				gl.glNormal3f(-1, 0, 0);
				gl.glVertex3f(leftX,leftTopY,frontZ);
				gl.glVertex3f(leftX,leftBottomY,backZ);
				gl.glVertex3f(leftX,leftTopY,backZ);

				gl.glNormal3f(-1, 0, 0);
				gl.glVertex3f(leftX,leftTopY,frontZ);
				gl.glVertex3f(leftX,leftBottomY,frontZ);
				gl.glVertex3f(leftX,leftBottomY,backZ);
			}

			if (!cap2) {
				gl.glNormal3f(1, 0, 0);
				gl.glVertex3f(rightX,rightTopY,frontZ);				
				gl.glVertex3f(rightX,rightBottomY,backZ);					
				gl.glVertex3f(rightX,rightBottomY,frontZ);			


				gl.glNormal3f(1, 0, 0);
				gl.glVertex3f(rightX,rightTopY,frontZ);				
				gl.glVertex3f(rightX,rightTopY,backZ);								
				gl.glVertex3f(rightX,rightBottomY,backZ);
			}

			gl.glEnd();

		} else {

			gl.glColor4fv(cBorder,0);
			// The outline sets the border material on front faces only; the edges drawn match
			// those of drawSectionFaces.
			gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE, cBorder,0);
			gl.glLineWidth(2);
			gl.glBegin(GL.GL_LINES);

			gl.glNormal3f(1, 0, 0);
			if (!cap1) {
				gl.glVertex3f(leftX,leftTopY,frontZ);
				gl.glVertex3f(leftX,leftBottomY,frontZ);		
				gl.glVertex3f(leftX,leftTopY,backZ);					
				gl.glVertex3f(leftX,leftBottomY,backZ);

				gl.glVertex3f(leftX,leftTopY,backZ);
				gl.glVertex3f(leftX,leftTopY,frontZ);
				gl.glVertex3f(leftX,leftBottomY,backZ);
				gl.glVertex3f(leftX,leftBottomY,frontZ);
			}

			if (!cap2) {
				gl.glVertex3f(rightX,rightTopY,backZ);				
				gl.glVertex3f(rightX,rightBottomY,backZ);
				gl.glVertex3f(rightX,rightTopY,frontZ);				
				gl.glVertex3f(rightX,rightBottomY,frontZ);

				gl.glVertex3f(rightX,rightTopY,backZ);				
				gl.glVertex3f(rightX,rightTopY,frontZ);					
				gl.glVertex3f(rightX,rightBottomY,backZ);								
				gl.glVertex3f(rightX,rightBottomY,frontZ);
			}

			gl.glVertex3f(leftX,leftTopY,backZ);
			gl.glVertex3f(rightX,rightTopY,backZ);

			gl.glVertex3f(leftX,leftTopY,frontZ);
			gl.glVertex3f(rightX,rightTopY,frontZ);

			gl.glVertex3f(leftX,leftBottomY,backZ);
			gl.glVertex3f(rightX,rightBottomY,backZ);

			gl.glVertex3f(leftX,leftBottomY,frontZ);
			gl.glVertex3f(rightX,rightBottomY,frontZ);

			gl.glEnd();
			gl.glLineWidth(1);

		}

	}

	/**
	 * Sweeps a bevelled disc of the given radius and height around the Y axis by rotationDegs,
	 * split into segments; closeCaps closes the open ends of the sweep.
	 */
	public static void drawLathe(GL gl, float[] cFill, float[] cBorder, 
			float radius, float heightY, float rotationDegs, int surfaces, float bevel, boolean closeCaps) {

		// Axis points at the bottom and top centre; each segment's bottom and top wedges fan from
		// them, and the end caps use them as the inner edge of the profile.
		float[] cYMin={0, 0, 0};
		float[] cYMax={0, heightY, 0};
		
		// segments needed for the swept angle
		int surfaceCount=(int) Math.ceil(surfaces*rotationDegs/360.0f);

		// Scratch points reused by each segment, the Prev ones at the segment's starting angle and
		// the Curr ones at its ending angle. Going outward and up, the profile runs bottom
		// (innerRadius, 0), lower (radius, bevel), upper (radius, heightY - bevel), top
		// (innerRadius, heightY).
		float[] lowerPrev=new float[3];
		float[] lowerCurr=new float[3];
		float[] bottomPrev=new float[3];
		float[] bottomCurr=new float[3];
		float[] upperPrev=new float[3];
		float[] upperCurr=new float[3];
		float[] topPrev=new float[3];
		float[] topCurr=new float[3];

		// The flat bottom and top reach innerRadius and the bevels slope out to the full radius; a
		// bevel of 0 gives square edges.
		float innerRadius=radius-bevel;

		gl.glColor4fv(cFill,0);
		gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE, cFill,0);
		
		// The sweep starts on the +X axis, at angle 0.
		double prevX=1;
		double prevZ=0;
		
		// Each pass covers one equal step of rotationDegs / surfaceCount; e.g. surfaces=16 and
		// rotationDegs=90 give ceil(4) = 4 steps of 22.5°. A rotationDegs of 0 or less gives no
		// steps, so only the colour is set.
		for (int surface=1; surface<=surfaceCount; surface++) {
			
			// The angle is negated and converted from degrees to radians, so cos is unchanged
			// while sin flips sign; the sweep therefore turns from +X toward -Z.
			double currX=Math.cos(surface*-1*rotationDegs/surfaceCount*3.141592654/180.0); 
			double currZ=Math.sin(surface*-1*rotationDegs/surfaceCount*3.141592654/180.0); 

			gl.glBegin(GL.GL_TRIANGLES);

			// bottom face
			bottomPrev[0]=(float) prevX*innerRadius;
			bottomPrev[1]=0;
			bottomPrev[2]=(float) prevZ*innerRadius;

			bottomCurr[0]=(float) currX*innerRadius;
			bottomCurr[1]=0;
			bottomCurr[2]=(float) currZ*innerRadius;

			// The bottom wedge is wound to face down, matching its -Y normal.
			gl.glNormal3f(0, -1, 0);
			gl.glVertex3fv(cYMin,0);
			gl.glVertex3fv(bottomCurr,0);
			gl.glVertex3fv(bottomPrev,0);

			// lower bevel
			lowerPrev[0]=(float) prevX*radius;
			lowerPrev[1]=bevel;
			lowerPrev[2]=(float) prevZ*radius;

			lowerCurr[0]=(float) currX*radius;
			lowerCurr[1]=bevel;
			lowerCurr[2]=(float) currZ*radius;

			// Each slanted band takes one flat normal from triangleNormal over three of its
			// corners, shared by both of its triangles.
			float[] lowerNormal=triangleNormal(bottomPrev, bottomCurr, lowerPrev);
			gl.glNormal3fv(lowerNormal,0);
			gl.glVertex3fv(bottomPrev,0);
			gl.glVertex3fv(bottomCurr,0);
			gl.glVertex3fv(lowerPrev,0);

			gl.glNormal3fv(lowerNormal,0);
			gl.glVertex3fv(lowerCurr,0);
			gl.glVertex3fv(lowerPrev,0);
			gl.glVertex3fv(bottomCurr,0);

			// outer side
			upperPrev[0]=(float) prevX*radius;
			upperPrev[1]=heightY-bevel;
			upperPrev[2]=(float) prevZ*radius;

			upperCurr[0]=(float) currX*radius;
			upperCurr[1]=heightY-bevel;
			upperCurr[2]=(float) currZ*radius;

			float[] sideNormal=triangleNormal(lowerPrev, lowerCurr, upperPrev);
			gl.glNormal3fv(sideNormal,0);
			gl.glVertex3fv(lowerPrev,0);
			gl.glVertex3fv(lowerCurr,0);
			gl.glVertex3fv(upperPrev,0);

			gl.glNormal3fv(sideNormal,0);
			gl.glVertex3fv(upperCurr,0);
			gl.glVertex3fv(upperPrev,0);
			gl.glVertex3fv(lowerCurr,0);

			// top face
			topPrev[0]=(float) prevX*innerRadius;
			topPrev[1]=heightY;
			topPrev[2]=(float) prevZ*innerRadius;

			topCurr[0]=(float) currX*innerRadius;
			topCurr[1]=heightY;
			topCurr[2]=(float) currZ*innerRadius;

			gl.glNormal3f(0, 1, 0);
			gl.glVertex3fv(cYMax,0);
			gl.glVertex3fv(topPrev,0);
			gl.glVertex3fv(topCurr,0);

			lowerPrev[0]=(float) prevX*radius;
			lowerPrev[1]=bevel;
			lowerPrev[2]=(float) prevZ*radius;

			lowerCurr[0]=(float) currX*radius;
			lowerCurr[1]=bevel;
			lowerCurr[2]=(float) currZ*radius;

			// upper bevel
			float[] upperNormal=triangleNormal(topPrev, upperPrev, topCurr);
			gl.glNormal3fv(upperNormal,0);
			gl.glVertex3fv(topPrev,0);
			gl.glVertex3fv(upperPrev,0);
			gl.glVertex3fv(topCurr,0);

			gl.glNormal3fv(upperNormal,0);
			gl.glVertex3fv(upperCurr,0);
			gl.glVertex3fv(topCurr,0);
			gl.glVertex3fv(upperPrev,0);

			// Caps close the flat cut faces of a partial sweep: the first segment closes the
			// profile at angle 0 with the Prev points, the last closes it at the final angle with
			// the Curr points, each as four triangles sharing one normal. With a single segment
			// the surface==1 branch wins, so only the starting cap is drawn.
			if (closeCaps) {
				if (surface==1) {
					// starting cap
					gl.glNormal3fv(triangleNormal(cYMin, topPrev, cYMax),0);
					gl.glVertex3fv(cYMin,0);
					gl.glVertex3fv(topPrev,0);
					gl.glVertex3fv(cYMax,0);

					gl.glVertex3fv(cYMin,0);
					gl.glVertex3fv(bottomPrev,0);
					gl.glVertex3fv(topPrev,0);

					gl.glVertex3fv(topPrev,0);
					gl.glVertex3fv(bottomPrev,0);
					gl.glVertex3fv(upperPrev,0);

					gl.glVertex3fv(upperPrev,0);
					gl.glVertex3fv(bottomPrev,0);
					gl.glVertex3fv(lowerPrev,0);

				} else if (surface==surfaceCount) {
					// terminating cap
					gl.glNormal3fv(triangleNormal(cYMax, topCurr, cYMin),0);
					gl.glVertex3fv(cYMax,0);
					gl.glVertex3fv(topCurr,0);
					gl.glVertex3fv(cYMin,0);

					gl.glVertex3fv(topCurr,0);
					gl.glVertex3fv(bottomCurr,0);
					gl.glVertex3fv(cYMin,0);

					gl.glVertex3fv(upperCurr,0);
					gl.glVertex3fv(bottomCurr,0);
					gl.glVertex3fv(topCurr,0);

					gl.glVertex3fv(lowerCurr,0);
					gl.glVertex3fv(bottomCurr,0);
					gl.glVertex3fv(upperCurr,0);
				}
			}

			// Each segment is its own glBegin/glEnd batch.
			gl.glEnd();

			// This segment's end angle becomes the next one's start, so neighbouring segments
			// share vertices exactly.
			prevX=currX;
			prevZ=currZ;
		}

	}

	/**
	 * Returns one unit face normal per index triple, in the same order as vTriangles, each from
	 * triangleNormal over the three referenced vertices of vs. Each index must lie within vs, and
	 * an empty triangle list gives an empty array; the result fits the vn parameter of
	 * drawMaterialTriangles.
	 */
	public static float[][] computeTriangleNormals(int[][] vTriangles, float[][] vs) {

		float[][] result=new float[vTriangles.length][3];
		
		for (int i=0; i<vTriangles.length; i++) {			
			float[] vn=triangleNormal(vs[vTriangles[i][0]], vs[vTriangles[i][1]], vs[vTriangles[i][2]]);
			result[i][0]=vn[0];
			result[i][1]=vn[1];
			result[i][2]=vn[2];

		}
		return result;
		
	}
	
	/**
	 * Draws an indexed mesh with flat shading: vn is indexed by triangle, while v and matMesh are
	 * indexed by vertex, so each corner gets its own ambient-and-diffuse material on both faces
	 * just before its vertex. vn needs at least as many rows as normalsTriangles, and
	 * fixed-function OpenGL accepts glMaterial calls between glBegin and glEnd.
	 */
	public static void drawMaterialTriangles(GL gl, int[][] normalsTriangles, float[][] v, float[][] vn, float[][] matMesh) {

			gl.glBegin(GL.GL_TRIANGLES);

			for (int i=0; i<normalsTriangles.length; i++) {
				gl.glNormal3fv(vn[i],0);

				int[] curr = normalsTriangles[i];
				
				gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE, matMesh[curr[0]],0);
				gl.glNormal3fv(vn[i],0);												
				gl.glVertex3fv(v[curr[0]],0);

				gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE, matMesh[curr[1]],0);
				gl.glNormal3fv(vn[i],0);												
				gl.glVertex3fv(v[curr[1]],0);
				
				gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE, matMesh[curr[2]],0);
				gl.glNormal3fv(vn[i],0);												
				gl.glVertex3fv(v[curr[2]],0);

			}
			gl.glEnd();
		
	}
	

	/**
	 * Draws an indexed mesh with per-vertex colours from cRGBA, indexed by vertex number like v;
	 * no normal or material is sent, so the normal current before the call applies to every
	 * vertex.
	 */
	public static void drawColoredTriangles(GL gl, int[][] triangles, float[][] v, float[][] cRGBA) {

		gl.glBegin(GL.GL_TRIANGLES);

		for (int i=0; i<triangles.length; i++) {
			
			int[] curr = triangles[i];
			
			gl.glColor4fv(cRGBA[curr[0]],0);
			gl.glVertex3fv(v[curr[0]],0);

			gl.glColor4fv(cRGBA[curr[1]],0);
			gl.glVertex3fv(v[curr[1]],0);
			
			gl.glColor4fv(cRGBA[curr[2]],0);
			gl.glVertex3fv(v[curr[2]],0);

		}
		gl.glEnd();
		
	}
	
	
	/**
	 * Overwrites the first 16 entries with the 4x4 identity (ones at indices 0, 5, 10 and 15),
	 * which reads the same in column-major or row-major order; the array must hold at least 16
	 * floats.
	 */
	public static void setIdentity(float[] floatBuff) {
		floatBuff[0]=1;
		floatBuff[4]=0;
		floatBuff[3]=0;
		floatBuff[2]=0;
		floatBuff[1]=0;
		floatBuff[5]=1;
		floatBuff[9]=0;
		floatBuff[8]=0;
		floatBuff[7]=0;
		floatBuff[6]=0;
		floatBuff[10]=1;
		floatBuff[14]=0;
		floatBuff[13]=0;
		floatBuff[12]=0;
		floatBuff[11]=0;
		floatBuff[15]=1;
	}

	// ------------maths utils

	public static float[] triangleNormal(float[] a, float[] b, float[] c) { 
		// Computes (b - a) × (c - a) scaled to unit length, so a counter-clockwise a, b, c gives a
		// normal toward the viewer: a=(0,0,0), b=(1,0,0), c=(0,1,0) give (0,0,1). A degenerate
		// triangle has zero length and yields NaN components.
		return normalize(cross(subtract(a, b), subtract(a, c)));
	}
	
	/** Vector from a to b. */
	public static float[] subtract(float[] a, float[] b) {
		// The result is b minus a, opposite to the argument order; the winding rule in
		// triangleNormal depends on this.
		return new float[]{	b[0]-a[0], 
				b[1]-a[1], 
				b[2]-a[2]};
	}

	/**
	 * Right-handed cross product a × b; e.g. (1,0,0) × (0,1,0) = (0,0,1).
	 */
	public static float[] cross(float[] a, float[] b) {
		return new float[]{	a[1]*b[2]-a[2]*b[1], 
				a[2]*b[0]-a[0]*b[2], 
				a[0]*b[1]-a[1]*b[0]};
	}

	/**
	 * Euclidean length of the first three components; any further entries are ignored.
	 */
	public static float lengthVector(float[] a) {
		return (float) Math.sqrt(a[0]*a[0]+a[1]*a[1]+a[2]*a[2]);
	}

	/**
	 * Divides in place and returns the same array, so the caller's vector changes; a zero-length
	 * vector yields NaN components because float 0/0 is NaN.
	 */
	public static float[] normalize(float[] a) {
		float aLength=lengthVector(a);
		a[0]/=aLength;
		a[1]/=aLength;
		a[2]/=aLength;
		return a;
	}
	
    /**
     * Returns RGB floats in 0..1 with alpha forced to 1, ignoring the colour's own alpha, so
     * Color.RED gives {1, 0, 0, 1}. A null colour leaves all four entries 0, a fully transparent
     * black.
     */
    public static float[] colorToFloats(Color c) {
        float[] cFloats=new float[4];
        if (c!=null) {
            cFloats=c.getColorComponents(cFloats);
            cFloats[3]=1;
        }
        return cFloats;

    }

    
}
