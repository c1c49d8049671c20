/*
 * Runnable that writes one string into the compile thread's shared title or message field, then
 * shows both on the panel's status line.
 */
package app.ui;

class CompileStatusUpdater implements Runnable	{

	final boolean first;
	final String text;
	final ProcCompileThread owner;

	CompileStatusUpdater(
		ProcCompileThread owner,
		boolean first, String text) {
		this.owner = owner;
		this.first = first;
		this.text = text;
	}

	@Override
	public void run() {
		// first chooses the title, otherwise the message text. The status line always shows both,
		// message first.
		if (!first) {
			owner.messageText = text;
		} else {
			owner.messageTitle = text;
		}

		owner.panel.setStatusText(owner.messageText + " " + owner.messageTitle);
	}
}
