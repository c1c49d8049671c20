/*
 * Undecorated window showing an icon above a colored strip that holds a status message. It is
 * placed at screen center using the icon's size and listens for mouse events through
 * SplashCloseListener. show builds it through StatusDialogTask and returns null if that throws.
 * setStatus replaces the message, and close hides and disposes the window.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * A window showing an icon with a status message below it.
 */
public class SplashWindow extends JWindow
{
	private JLabel messageLabel; // Status message text

	protected SplashWindow(ImageIcon icon, String message, Color color) 
	{
		super();
		messageLabel = new JLabel();
		messageLabel.setBackground(Color.white);
		messageLabel.setText(message);

		JPanel messageArea = new JPanel();
		messageArea.setLayout(new FlowLayout(FlowLayout.CENTER));
		JLabel splashIconLabel = new JLabel(icon);
		splashIconLabel.setOpaque(true);
		splashIconLabel.setBackground(Color.white);
		messageArea.add(messageLabel);
		
		messageArea.setOpaque(true);
		messageArea.setBackground(color);

		JPanel thePanel = new JPanel(new BorderLayout());
		thePanel.setBackground(Color.white);
		thePanel.add(splashIconLabel, BorderLayout.CENTER);
		thePanel.add(messageArea, BorderLayout.SOUTH);

		getContentPane().add(thePanel, BorderLayout.CENTER);
		this.pack();

		// Centers the icon label's preferred size rather than the packed window, so the message
		// strip sits below the centered icon. On a 1920x1080 screen a 400x300 icon puts the window
		// at (760, 390).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = splashIconLabel.getPreferredSize();
		setLocation(screenSize.width/2 - size.width/2, screenSize.height/2 - size.height/2);

		addMouseListener(new SplashCloseListener(this));
	}

	public void setStatus(String status) 
	{
		messageLabel.setText(status);
		messageLabel.repaint();
	}

	public void close() 
	{
		setVisible(false);
		dispose();
	}

	/**
	 * Any Throwable from the task is swallowed, so callers must handle a null result.
	 */
	public static SplashWindow show(ImageIcon icon, String status, Color color) 
	{ 
		SplashWindow rc = null;
		try {
			rc = (SplashWindow)new StatusDialogTask(icon, status, color).invoke();
		} catch (Throwable e) {
		}
		return rc;
	}
}
