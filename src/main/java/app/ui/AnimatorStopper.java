/*
 * On window closing, starts a separate thread running StopAndExitTask, which receives this
 * listener and so its animator field.
 */
package app.ui;

import com.sun.opengl.util.Animator;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AnimatorStopper extends WindowAdapter
{
    final Animator animator;
    
	AnimatorStopper(Animator animator1)
	{
        super();
        animator = animator1;
	}

	public void windowClosing(WindowEvent evt)
	{
		(new Thread(new StopAndExitTask(this))).start();
	}
}
