/*
 * Runnable that clears the export preview pane and writes a localized "export started" line into
 * it.
 */
package app.ui;

class ExportStartedMessage implements Runnable
{
	final ExportThread owner;

   	ExportStartedMessage( ExportThread _owner )
	{
		super();
		this.owner = _owner;
	}

	@Override
	public void run()
	{
		// Clearing the pane first means the message always starts at offset zero.
		owner.previewPane.setText( "" );
		try
		{
			/* display export started message */
			int pos = owner.previewPane.getDocument().getLength();
			owner.previewPane.getDocument().insertString(
					pos, Messages.get("ExportThread.msgExportStarted","Export started ... \n\n"),
					null);
			// The caret goes to length minus one, just before the final newline, so the view
			// scrolls to the message.
			owner.previewPane.setCaretPosition(
						owner.previewPane.getDocument().getLength() - 1);
		}
		catch ( Exception e )
		{
		}
	}
}
