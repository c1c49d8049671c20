/*
 * Standalone JOGL demo. main builds a frame with a multisampled GLJPanel, registers an instance as
 * its GL listener and starts an Animator that redraws continuously. init sets the GL state and the
 * text scale. display draws six coloured faces of a unit cube, each labelled with a word, then
 * advances two rotation angles by the timer's reading. reshape sets the perspective projection.
 * The angles and textScale are the state carried between these callbacks.
 */
package app.ui;

import com.sun.opengl.util.Animator;
import com.sun.opengl.util.j2d.TextRenderer;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.geom.Rectangle2D;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLJPanel;
import javax.media.opengl.glu.GLU;

public class TextCubeDemo extends GLEventListenerBase {

   private GLU glu = new GLU();
   private float rotationX;
   private float rotationY;

   private MetricSource spinner;

   // These are used to render the words on each face of the cube
   private TextRenderer textRenderer;
   private float textScale;
   private FpsOverlay labelCache;

   /** Creates a new instance of TextCubeDemo */
   public TextCubeDemo() {}

   public static void main(String [] args) {
      Frame frame = new Frame("Text Cube");
      frame.setLayout(new BorderLayout());

      GLCapabilities capabilities = new GLCapabilities();
      capabilities.setSampleBuffers(true);
      // Asks for 16 samples per pixel; init enables GL_MULTISAMPLE so that they are used.
      capabilities.setNumSamples(16);
      GLJPanel panel = new GLJPanel(capabilities);
      panel.addGLEventListener(new TextCubeDemo());
      frame.add(panel, BorderLayout.CENTER);

      frame.setSize(512, 512);

      final Animator animator = new Animator(panel);
      frame.addWindowListener(new AnimatorStopper(animator));
      frame.show();
      animator.start();
   }

   public void init(GLAutoDrawable drawable) {
      // Create a TextRenderer using a given java.awt.Font.
      textRenderer = new TextRenderer(new Font("SansSerif", Font.PLAIN, 72));

      GL gl = drawable.getGL();

      gl.glEnable(GL.GL_DEPTH_TEST);
      gl.glEnable(GL.GL_MULTISAMPLE);
      gl.glEnable(GL.GL_LINE_SMOOTH);
      gl.glHint(GL.GL_LINE_SMOOTH_HINT, GL.GL_NICEST);
      gl.glEnable(GL.GL_POLYGON_SMOOTH);
      gl.glEnable(GL.GL_BLEND);
      // Standard alpha blending, so smoothed edges and the text's partly transparent pixels mix
      // with what lies behind them.
      gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);

      // Figure out what scale to draw the strings in in 3D so that they're
      // approximately the right size
      Rectangle2D bounds = textRenderer.getBounds("Bottom");
      float width = (float) bounds.getWidth();
      float height = (float) bounds.getHeight();
      // "Bottom" sets the scale for every word. If its width is 200, textScale is 1/220, so it is
      // drawn about 0.91 units wide on a face of size 1. Shorter words come out proportionally
      // smaller.
      textScale = 1.0f / (width * 1.1f);

      // Create a FPS overlay
      int fontSize = 36;
      labelCache = new FpsOverlay(drawable, fontSize);

      spinner = new RollingAverageTimer();
      ((RollingAverageTimer) spinner).restart();

      // A swap interval of 0 stops buffer swaps from waiting for the display refresh, so the frame
      // rate is not capped.
      gl.setSwapInterval(0);
   }

   public void display(GLAutoDrawable drawable) {
      GL gl = drawable.getGL();

      gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);

      // Set up matrices
      gl.glMatrixMode(GL.GL_MODELVIEW);
      gl.glLoadIdentity();

      // We're going to do some 3D rendering
      glu.gluLookAt(0, 0, 10,
                    0, 0,  0,
                    0, 1,  0);

      // The camera sits at z = 10 looking at the origin. These rotations come after gluLookAt, so
      // they turn the cube, not the camera.
      gl.glRotatef(rotationX, 1, 0, 0);
      gl.glRotatef(rotationY, 0, 1, 0);

      gl.glPushMatrix();
      // Rotating by -90 degrees about X moves the +Z face that drawFace draws to +Y, the top.
      gl.glRotatef(-90, 1, 0, 0);
      drawFace(gl, 1, 0.2f, 0.2f, 0.8f, "Top");
      gl.glPopMatrix();

      drawFace(gl, 1, 0.8f, 0.2f, 0.2f, "Front");
      gl.glPushMatrix();
      // Each 90-degree turn about Y adds to the last inside this push, so the +Z face lands on the
      // right, back and left in turn.
      gl.glRotatef( 90, 0, 1, 0);
      drawFace(gl, 1, 0.2f, 0.8f, 0.2f, "Right");
      gl.glRotatef( 90, 0, 1, 0);
      drawFace(gl, 1, 0.8f, 0.8f, 0.2f, "Back");
      gl.glRotatef( 90, 0, 1, 0);
      drawFace(gl, 1, 0.2f, 0.8f, 0.8f, "Left");
      gl.glPopMatrix();

      gl.glPushMatrix();
      // Rotating by +90 degrees about X moves the +Z face to -Y, the bottom.
      gl.glRotatef( 90, 1, 0, 0);
      drawFace(gl, 1, 0.8f, 0.2f, 0.8f, "Bottom");
      gl.glPopMatrix();

      labelCache.render();
      spinner.update();
      // The degrees added per frame scale with the spinner's getUpperBound value, 200 for X and
      // 150 for Y. A value of 0.016 adds 3.2 and 2.4 degrees.
      rotationX += (float) spinner.getUpperBound() * 200.0f;
      rotationY += (float) spinner.getUpperBound() * 150.0f;
   }

   public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
      GL gl = drawable.getGL();

      gl.glMatrixMode(GL.GL_PROJECTION);
      gl.glLoadIdentity();

      // A 15-degree field of view with near 5 and far 15 keeps the cube, which lies within about
      // 0.87 of the origin, inside the clip range seen from distance 10.
      glu.gluPerspective(15.0d, (float) width / (float) height, 5, 15);
   }

   public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {}

   private void drawFace(GL gl, final float size, final float r, final float g, final float b, final String txt) {
      float rsize = size / 2.0f;

      gl.glColor3f(r, g, b);

      gl.glBegin(GL.GL_QUADS);
      // The corners run counter-clockwise seen from +Z, so the quad faces outward at z = rsize.
      gl.glVertex3f(-rsize, -rsize,  rsize);
      gl.glVertex3f( rsize, -rsize,  rsize);
      gl.glVertex3f( rsize,  rsize,  rsize);
      gl.glVertex3f(-rsize,  rsize,  rsize);
      gl.glEnd();

      // Draw with TextRenderer

      textRenderer.begin3DRendering();
      // Text lies in the same plane as its face, so the depth test is turned off while it is
      // drawn. Culling skips glyphs on faces turned away from the camera.
      gl.glDisable(GL.GL_DEPTH_TEST);
      gl.glEnable(GL.GL_CULL_FACE);

      Rectangle2D bounds = textRenderer.getBounds(txt);
      float width = (float) bounds.getWidth();
      float height = (float) bounds.getHeight();
      // Subtracting half the scaled width and height centres the word on the face. For example, a
      // width of 100 at a scale of 1/220 starts it about 0.23 left of centre.
      textRenderer.draw3D(txt, width / -2.0f * textScale, height / -2.0f * textScale, rsize, textScale);
      textRenderer.end3DRendering();
   }

}
