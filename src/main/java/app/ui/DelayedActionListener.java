package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Helper class to delay actions
 */
public abstract class DelayedActionListener implements ActionListener, DocumentListener
{
	/**
	 * Delay in milliseconds.
	 */
	public static final int DEFAULT_DELAY = 500;
	
	private Timer timer;
	
	/**
	 * Construct a DelayedActionListener with the default delay interval
	 */
	public DelayedActionListener(JTextComponent component)
	{
		this(component, DEFAULT_DELAY);
	}
	
	/**
	 * Construct a DelayedActionListener with a specified delay interval
	 */
	public DelayedActionListener(JTextComponent component, int delay)
	{
		// The timer fires once, on the Swing event thread, after the delay.
		this.timer = new Timer(delay, this);
		timer.setRepeats(false);
		
		component.getDocument().addDocumentListener(this);
	}
	
	/**
	 * Override this method to perform the delayed action
	 */
	public abstract void action();
	
	/**
	 * Handle a change event from a DocumentListener
	 */
	public void changedUpdate(DocumentEvent e)
	{
		trigger();
	}
	
	/**
	 * Handle an insert event from a DocumentListener
	 */
	public void insertUpdate(DocumentEvent e)
	{
		trigger();
	}
	
	/**
	 * Handle a delete event from a DocumentListener
	 */
	public void removeUpdate(DocumentEvent e)
	{
		trigger();
	}
	
	/**
	 * Handle an ActionEvent from the Timer
	 */
	public void actionPerformed(ActionEvent e)
	{
		action();
	}
	
	/**
	 * Trigger the timer. Typically invoked when the document changes, but can be called explicitly
	 * to force delayed action
	 */
	public void trigger()
	{
		// restart resets the countdown, so the action runs once, delay ms after the last change.
		// With edits at 0, 300 and 600 ms and the default delay, it runs at about 1100 ms.
		timer.restart();
	}
}
