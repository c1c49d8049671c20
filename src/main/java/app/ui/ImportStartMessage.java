/*
 * Posted as a Runnable to clear the import preview pane and write the localized "import started"
 * line into it.
 */
package app.ui;

class ImportStartMessage
	implements Runnable
{
	final ImportThread importer;

	ImportStartMessage(ImportThread importer)
	{
		this.importer = importer;
	}

	@Override
	public void run()
	{
		importer.previewPane.setText("");
		try
		{
			int nextPos = importer.previewPane.getDocument().getLength();
			// The pane was emptied just before, so this offset is normally zero.
			importer.previewPane.getDocument().insertString(nextPos, Messages.get("ImportThread.msgImportStarted", "Import started ... \n\n"), null);
			// The caret goes one character before the end; any document exception is ignored.
			importer.previewPane.setCaretPosition(importer.previewPane.getDocument().getLength() - 1);
		}
		catch(Exception ex)
		{
		}
	}
}
