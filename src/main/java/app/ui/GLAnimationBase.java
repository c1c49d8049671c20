/*
 * Base for OpenGL animations that draw on either a GLJPanel or a GLCanvas. The two setters keep at
 * most one surface set, and listener registration, refresh and animator creation all act on
 * whichever one is current; a surface must be set before createAnimator, and createAnimator must
 * run before startAnimation or pause.
 */
package app.ui;

import com.sun.opengl.util.FPSAnimator;

import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;

import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLException;
import javax.media.opengl.GLJPanel;

public abstract class GLAnimationBase
{
  protected GLJPanel glPanel;
  protected GLCanvas glCanvas;
  protected FPSAnimator animator;

  /**
   * Frame rates available to subclasses when calling createAnimator.
   */
  protected final int FPS_FILM = 24;
  protected final int FPS_NTSC = 30;
  protected final int FPS_HIGH = 60;
  protected boolean animating = false;

  public final void setPanel(GLJPanel pPanel)
  {
    glCanvas = null;
    glPanel = pPanel;
  }

  public final void setCanvas(GLCanvas pCanvas)
  {
    glPanel = null;
    glCanvas = pCanvas;
  }

  public void addListener(Object pListener)
  {
    // A listener is registered once for each of the four listener types it implements; with no
    // surface set nothing is added, and a listener stays on its old surface if the surface is
    // swapped later.
    if(glCanvas == null && glPanel != null && pListener instanceof KeyListener)
    {
      glPanel.addKeyListener((KeyListener) pListener);
    }
    if(glCanvas == null && glPanel != null && pListener instanceof MouseListener)
    {
      glPanel.addMouseListener((MouseListener) pListener);
    }
    if(glCanvas == null && glPanel != null && pListener instanceof MouseMotionListener)
    {
      glPanel.addMouseMotionListener((MouseMotionListener) pListener);
    }
    if(glCanvas == null && glPanel != null && pListener instanceof MouseWheelListener)
    {
      glPanel.addMouseWheelListener((MouseWheelListener) pListener);
    }
    if(glPanel == null && glCanvas != null && pListener instanceof KeyListener)
    {
      glCanvas.addKeyListener((KeyListener) pListener);
    }
    if(glPanel == null && glCanvas != null && pListener instanceof MouseListener)
    {
      glCanvas.addMouseListener((MouseListener) pListener);
    }
    if(glPanel == null && glCanvas != null && pListener instanceof MouseMotionListener)
    {
      glCanvas.addMouseMotionListener((MouseMotionListener) pListener);
    }
    if(glPanel == null && glCanvas != null && pListener instanceof MouseWheelListener)
    {
      glCanvas.addMouseWheelListener((MouseWheelListener) pListener);
    }
  }

  public final void refresh()
  {
    if(glPanel == null && glCanvas == null)
    {
      throw new GLException("Either reference to GLJPanel or GLCanvas is not set.");
    }
    // If a subclass has set both protected fields directly, both surfaces are redrawn.
    if(glPanel != null)
    {
      glPanel.display();
    }
    if(glCanvas != null)
    {
      glCanvas.display();
    }
  }

  /**
   * The new animator runs at pFps frames per second. With no surface set, the previous
   * animator, possibly null, is returned.
   */
  public final FPSAnimator createAnimator(int pFps)
  {
    if(glCanvas != null)
    {
      animator = new FPSAnimator(glCanvas, pFps);
    }
    // With both fields set, the panel's animator replaces the canvas one.
    if(glPanel != null)
    {
      animator = new FPSAnimator(glPanel, pFps);
    }
    return animator;
  }

  public void startAnimation()
  {
    animating = true;
    // animator is dereferenced without a check, so calling this before createAnimator ends in a
    // NullPointerException.
    animator.start();
  }

  public void pause()
  {
    animating = false;
    animator.stop();
  }

  public final void runInBackground()
  {
    Runnable r = new ExitTask(this);
    // The task runs on a fresh thread that is started immediately; the call does not wait for it.
    final Thread th = new Thread(r);
    th.start();
  }

  public static void main(String[] args)
  {
    EmptyAdapter ea = new EmptyAdapter();
  }
}
