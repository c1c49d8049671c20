package app.ui;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.swing.JOptionPane;

// shows a message dialog owned by an invisible frame centered on the screen
final class MessageDialogTask implements Runnable {

	final String title;
	final String message;
	
	MessageDialogTask(final String title, final String msg) {
		this.title = title;
		this.message = msg;
	}

	public void run() {
		// Create an invisible top level frame used to get the
		// dialog positioned on the screen.
		Frame frame = new Frame();
		// A 0x0 undecorated frame shows nothing, yet it still gives the dialog a visible owner to
		// center on.
		frame.setSize(0,0);
		frame.setTitle(title);
		frame.setUndecorated(true);
		frame.setVisible(true);

		// get the location of the screen 
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		// Maximum window bounds leave out insets such as taskbars. With a zero-size frame its
		// origin lands at their middle, e.g. x=0, width=1920 gives x=960.
		Rectangle screenBounds = ge.getMaximumWindowBounds();

		// position the frame in the center of the screen
		frame.setLocation(screenBounds.x + (screenBounds.width - frame.getWidth()) / 2,
			screenBounds.y + (screenBounds.height - frame.getHeight()) / 2);

		// show the dialog
		DialogUtils.showMessageWithTitle(frame, message, title, JOptionPane.WARNING_MESSAGE);

		// cleanup
		frame.dispose();
	}
}
