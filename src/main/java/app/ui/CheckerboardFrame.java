/*
 * Opens a Swing window holding a JOGL panel that draws two quads textured with a generated 64×64
 * black-and-white checkerboard, one facing the viewer and one angled back into the scene. One
 * instance of this class is both the panel's GL listener and its key listener, and the panel is
 * placed in a separate JFrame. The texture is built and uploaded once in init. Reshape sets the
 * projection and pushes the scene back along z, display redraws both quads, and Escape exits.
 */
package app.ui;

import com.sun.opengl.util.BufferUtil;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.ByteBuffer;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.GLJPanel;
import javax.media.opengl.glu.GLU;
import javax.swing.JFrame;

public class CheckerboardFrame extends JFrame implements KeyListener, GLEventListener {

    private GLU glu;

    private static final int TEX_WIDTH = 64;
    private static final int TEX_HEIGHT = 64;
    private static final int color = 3;

    /**
     * Holds one RGB byte triple per texel, so 64 × 64 × 3 = 12288 bytes. It is filled by
     * createCheckerTexture and read by glTexImage2D.
     */
    private ByteBuffer checkerBuffer = BufferUtil.newByteBuffer(TEX_HEIGHT * TEX_WIDTH * color);

    public static void main(String[] args) {
        GLCapabilities glc = new GLCapabilities();
        // Requests multisampling with 4 samples per pixel.
        glc.setSampleBuffers(true);
        glc.setNumSamples(4);

        GLJPanel jp = new GLJPanel(glc);
        CheckerboardFrame jf = new CheckerboardFrame();
        jp.addGLEventListener(jf);
        jp.addKeyListener(jf);

        JFrame.setDefaultLookAndFeelDecorated(true);
        JFrame jFrame = new JFrame("Checker");
        jFrame.getContentPane().add(jp);

        jFrame.setSize(500, 500);
        jFrame.setLocationRelativeTo(null);
        jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        jFrame.getContentPane().add(jp);
        jFrame.setVisible(true);

        // Key events reach keyPressed only while the panel has focus.
        jp.requestFocusInWindow();
    }



    public void init(GLAutoDrawable drawable) {
        GL gl = drawable.getGL();
        // Created here because reshape needs it, and init runs on the context before the first
        // reshape.
        glu = new GLU();

        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        gl.glEnable(GL.GL_DEPTH_TEST);
        gl.glDepthFunc(GL.GL_LESS);

        createCheckerTexture();

        //Define texture parameters
        gl.glPixelStorei(GL.GL_UNPACK_ALIGNMENT, 1);
        // Uploads level 0 with 3 components and no border. The unpack alignment of 1 set just
        // before lets rows be read byte-packed.
        gl.glTexImage2D(GL.GL_TEXTURE_2D, 0, 3, TEX_WIDTH, TEX_HEIGHT, 0,
                GL.GL_RGB, GL.GL_UNSIGNED_BYTE, checkerBuffer);

        gl.glTexParameterf(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_S, GL.GL_CLAMP);
        gl.glTexParameterf(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_T, GL.GL_CLAMP);
        gl.glTexParameterf(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_NEAREST);
        gl.glTexParameterf(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_NEAREST);
        // MODULATE multiplies each texel by the current color.
        gl.glTexEnvf(GL.GL_TEXTURE_ENV, GL.GL_TEXTURE_ENV_MODE, GL.GL_MODULATE);
        gl.glEnable(GL.GL_TEXTURE_2D);
        gl.glShadeModel(GL.GL_FLAT);
    }

    public void display(GLAutoDrawable drawable) {
        GL gl = drawable.getGL();

        gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);

        //draw the flat quad
        gl.glBegin(GL.GL_QUADS);
        gl.glTexCoord2f(0.0f, 0.0f);
        gl.glVertex3f(-2.0f,-1.0f,0.0f);
        gl.glTexCoord2f(0.0f,1.0f);
        gl.glVertex3f(-2.0f,1.0f,0.0f);
        gl.glTexCoord2f(1.0f,1.0f);
        gl.glVertex3f(0.0f,1.0f,0.0f);
        gl.glTexCoord2f(1.0f,0.0f);
        gl.glVertex3f(0.0f,-1.0f,0.0f);

        //draw the tilted quad
        gl.glTexCoord2f(0.0f, 0.0f);
        gl.glVertex3f(1.0f,-1.0f,0.0f);
        gl.glTexCoord2f(0.0f,1.0f);
        gl.glVertex3f(1.0f,1.0f,0.0f);
        gl.glTexCoord2f(1.0f,1.0f);
        // 2.41421 is 1 + √2 and -1.41421 is -√2. The 2-unit-wide quad therefore turns 45° about
        // its left edge at x = 1, away from the viewer.
        gl.glVertex3f(2.414210f,1.0f,-1.414210f);
        gl.glTexCoord2f(1.0f,0.0f);
        gl.glVertex3f(2.414210f,-1.0f,-1.414210f);
        gl.glEnd();

        gl.glFlush();

    }

    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
        GL gl = drawable.getGL();

        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glLoadIdentity();

        // A zero height gives an infinite aspect ratio, because float division does not throw.
        glu.gluPerspective(60.0, 1.0 * (float) width / (float) height, 1.0, 30.0);
        gl.glMatrixMode(GL.GL_MODELVIEW);
        gl.glLoadIdentity();
        // Places the flat quad at z = -3.6 and the tilted quad's far edge at about -5.0, inside
        // the 1 to 30 clip range.
        gl.glTranslatef(0.0f,0.0f,-3.6f);
    }

    public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {
    }

    private void createCheckerTexture() {

        int i, j, c;

        for (i = 0; i < TEX_HEIGHT; i++) {
            for (j = 0; j < TEX_WIDTH; j++) {
                // Bit 3 of the row and column flips every 8 texels, which gives 8×8 squares. For
                // example, i=5, j=10 gives true XOR false, which is 255 (white), and i=9, j=10
                // gives false XOR false, which is 0 (black).
                c = (((i & 0x8) == 0) ^ ((j & 0x8) == 0)) ? 255 : 0;
                checkerBuffer.put((byte) c);
                checkerBuffer.put((byte) c);
                checkerBuffer.put((byte) c);
            }
        }

        // The puts leave the position at the end, so it must return to 0 before upload.
        checkerBuffer.rewind();
    }

    public void keyTyped(KeyEvent e) {

    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyChar()) {
            // 27 is the Escape character.
            case 27:
                System.exit(0);
        }
    }

    public void keyReleased(KeyEvent e) {

    }
}
