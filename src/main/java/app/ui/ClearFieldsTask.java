/*
 * Empties the owner panel's cellTable and cellEditor text and moves both carets back to the start.
 */
package app.ui;

class ClearFieldsTask implements Runnable {
	final ResultsDiffPanel owner;

	ClearFieldsTask(final ResultsDiffPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.cellTable.setText("");
		owner.cellTable.setCaretPosition(0);
		owner.cellEditor.setText("");
		owner.cellEditor.setCaretPosition(0);
	}
}
