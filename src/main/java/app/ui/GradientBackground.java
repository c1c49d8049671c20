/*
 * Fills the plot area with a top-to-bottom color gradient drawn in immediate-mode OpenGL. render()
 * takes the two colors from the chart's data model and sets an orthographic projection sized to
 * the area. It then draws two triangles covering it and restores both matrix stacks and lighting.
 */
package app.ui;

import java.awt.Color;

import javax.media.opengl.GL;

public class GradientBackground{
    private AbstractChartView context;

    public GradientBackground(final AbstractChartView context) {
        this.context = context;
    }
    
    public void render(){
        GLDisplayLists bc = (GLDisplayLists) context.getPlotArea();
    	final GL gl = bc.getGl();
    	final Color startColor =  context.getDataModel().getAxisColor();
    	final Color endColor =  context.getDataModel().getGridColor();
    	final float rgbStart[] = new float[4];
    	final float rgbEnd[] = new float[4];
    	// A null color falls back to white; only the RGB components are used and alpha is always
    	// 1.
    	if ( startColor != null ) {
            startColor.getColorComponents(rgbStart);
        } else {
            Color.white.getColorComponents(rgbStart);
        }
        if ( endColor != null ) {
            endColor.getColorComponents(rgbEnd);
        } else {
            Color.white.getColorComponents(rgbEnd);
        }
        // The area's width and height are taken from getListCount() and getListBase() of the plot
        // area.
        final int width = bc.getListCount();
        final int height = bc.getListBase();

    		gl.glDisable (GL.GL_LIGHTING);
    		// z de -300 à 300
    		gl.glMatrixMode (GL.GL_PROJECTION);
    		gl.glPushMatrix();

    		gl.glLoadIdentity();
    		bc.getGl().glOrtho (0, width, 0, height, -300, 300);
    		gl.glMatrixMode (GL.GL_MODELVIEW);
    		gl.glPushMatrix();

    		gl.glLoadIdentity();

    		// -300 is the far end of the -300..300 depth range set by glOrtho, which places the
    		// quad behind other geometry.
    		float z = -300.0f;

    		// Dessine le carré (deux triangles)
    		gl.glBegin(GL.GL_TRIANGLES);
    		gl.glNormal3f (0.0f, 0.0f, 1.0f);

    		// Both top corners take the start color and the bottom corners the end color, which
    		// makes the gradient vertical.
    		gl.glColor4f(rgbStart[0], rgbStart[1], rgbStart[2], 1.0f);
    		gl.glVertex3f (0, height, z);
    		gl.glColor4f(rgbEnd[0], rgbEnd[1], rgbEnd[2], 1.0f);
    		gl.glVertex3f (0, 0, z);
    		gl.glVertex3f (width, 0, z);

    		gl.glNormal3f (0.0f, 0.0f, 1.0f);

    		gl.glColor4f(rgbStart[0], rgbStart[1], rgbStart[2], 1.0f);
    		gl.glVertex3f (0, height, z);
    		gl.glColor4f(rgbEnd[0], rgbEnd[1], rgbEnd[2], 1.0f);
    		gl.glVertex3f (width, 0, z);
    		gl.glColor4f(rgbStart[0], rgbStart[1], rgbStart[2], 1.0f);
    		gl.glVertex3f (width, height, z);

    		gl.glEnd();

    		// Pops in the reverse order of the pushes and leaves MODELVIEW as the current mode.
    		gl.glPopMatrix();
    		gl.glMatrixMode (GL.GL_PROJECTION);
    		gl.glPopMatrix();
    		gl.glMatrixMode (GL.GL_MODELVIEW);
    	gl.glEnable (GL.GL_LIGHTING);
    }
}
