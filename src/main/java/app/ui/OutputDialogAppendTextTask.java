/*
 * EdtTask that writes one line of text to the output dialog's messageWriter. Building the task
 * calls runOnEventThread, and its process step performs the append.
 */
package app.ui;

class OutputDialogAppendTextTask extends EdtTask {
	OutputDialogAppendTextTask( OutputDialog owner, String text) {
		super();
		this.owner = owner;
		this.text = text;
		// Called last, after owner and text are assigned, because process reads both fields.
		runOnEventThread();
	}

	@Override
	public void process() {
		// The text is appended with a newline, and any exception while writing is swallowed.
		try {
			owner.messageWriter.append( text);
			owner.messageWriter.append( "\n");
		} catch (Exception ex) {
		}
	}

	final OutputDialog owner;
	final String text;
}
