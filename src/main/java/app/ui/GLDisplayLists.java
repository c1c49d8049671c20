/*
 * Holds the GL and GLU objects passed in at construction, plus two plain int fields, listCount and
 * listBase, that callers set and read freely. deleteList frees one display list through the held
 * GL.
 */
package app.ui;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

/**
 * The OpenGL context a chart draws with: the GL and GLU of the drawable, and the drawable's
 * width (listCount) and height (listBase) in pixels.
 */
public class GLDisplayLists extends FloatHolder {
    private final GL gl;
    private final GLU glu;
    /**
     * Both start at 0; this class only stores them and never reads them itself.
     */
    private int listCount;
    private int listBase;

    public GLDisplayLists(GL gl, GLU glu) {
        this.gl = gl;
        this.glu = glu;
    }

    public GL getGl() {
        return gl;
    }

    public GLU getGlu() {
        return glu;
    }

    public int getListCount() {
        return listCount;
    }

    public void setListCount(int listCount) {
        this.listCount = listCount;
    }

    public int getListBase() {
        return listBase;
    }

    public void setListBase(int listBase) {
        this.listBase = listBase;
    }

    /**
     * Frees a display list made with glGenLists.
     */
    public void deleteList(int list) {
        // Range of one: only the list with this id is freed, not a block of lists.
        gl.glDeleteLists(list, 1);
    }
}
