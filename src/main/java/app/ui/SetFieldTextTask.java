/*
 * Puts two strings into the owner's cellTable and cellEditor and moves each caret to 0 so both
 * show their start. Since it touches Swing components, it should run on the event dispatch thread,
 * for example through SwingUtilities.invokeLater.
 */
package app.ui;

class SetFieldTextTask implements Runnable {
	final String text1;
	final String text2;
	final ResultsDiffPanel owner;

	SetFieldTextTask(ResultsDiffPanel owner, String value1, String value2) {
		this.owner = owner;
		this.text1 = value1;
		this.text2 = value2;
	}

	public void run() {
		owner.cellTable.setText(text1);
		owner.cellTable.setCaretPosition(0);
		owner.cellEditor.setText(text2);
		owner.cellEditor.setCaretPosition(0);
	}
}
