package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * 	Action listener that reports the errors thrown by the listener
 *	it delegates to.
 */
class ErrorHandlingActionListener implements ActionListener
{
	/** Listener that does the actual work */
	private ActionListener	delegate;

	/// Reference to <code>AlertDialog</code>
	final AlertDialog parent;


	/**
	 * 	Inititalize this object.
	 *
	 *	@param		parent	Reference to <code>AlertDialog</code>
	 *	@param		delegate	Reference to <code>ActionListener</code>
	 */
	ErrorHandlingActionListener(AlertDialog parent, ActionListener delegate)
	{
		super();

		this.parent	=	parent;
		this.delegate	=	delegate;
	}


	/**
	 * 	Perform an action based on an event.
	 *
	 *	@param		event	Reference to <code>ActionEvent</code>
	 */
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		// SqlRuntimeException shows only its message; any other Exception goes to
		// DialogUtils.showError, and Errors are not caught.
		try
		{
			delegate.actionPerformed(event);
		}

		catch (SqlRuntimeException e)
		{
			JOptionPane.showMessageDialog(parent, e.getMessage(), Messages.get("AlertDialog.titleError","Error"),
				JOptionPane.ERROR_MESSAGE);
		}

		catch (Exception e)
		{
			DialogUtils.showError(parent, e);
		}
	}
}
