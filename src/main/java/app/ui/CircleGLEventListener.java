/*
 * OpenGL listener that clears to black and draws 20 line segments through the origin, each joining
 * a point on the unit circle to the point opposite it. The result is spokes rather than a circle
 * outline. init sets an orthographic view spanning -1 to 1 on each axis; reshape and
 * displayChanged do nothing.
 */
package app.ui;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

class CircleGLEventListener implements GLEventListener {

  CircleGLEventListener(ApplicationFrame owner) {
    this.owner = owner;
  }

  public void init(GLAutoDrawable drawable) {

    GL gl = drawable.getGL();

    gl.glClearColor(0, 0, 0, 0);

    gl.glMatrixMode(GL.GL_MODELVIEW);
    gl.glLoadIdentity();
    gl.glMatrixMode(GL.GL_PROJECTION);
    gl.glLoadIdentity();
    gl.glOrtho(-1.0, 1.0, -1.0, 1.0, -1.0, 1.0);
  }

  public void display(GLAutoDrawable drawable) {

    GL gl = drawable.getGL();
    gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);

    int numberOfSides = 20;
    // The step is pi/20, so the angles from 0 to 19·pi/20 cover only half a turn, and each
    // segment's mirrored endpoint supplies the other half. For example, i = 10 gives a vertical
    // line from (0, 1) to (0, -1).
    double stepSize = Math.PI / numberOfSides;
    double radius = 1;

    gl.glBegin(GL.GL_LINES);

    for (int i = numberOfSides - 1; i >= 0; i--) {
      gl.glVertex3d(radius * Math.cos(i * stepSize), radius * Math.sin(i * stepSize), 0.0);
      gl.glVertex3d(-1 * radius * Math.cos(i * stepSize), -1 * radius * Math.sin(i * stepSize), 0.0);
    }

    gl.glEnd();
  }

  public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
  }

  public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {
  }

  final ApplicationFrame owner;
}
