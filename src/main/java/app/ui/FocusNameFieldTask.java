/*
 * Moves keyboard focus to the dialog's nameField, within its window, when run.
 */
package app.ui;

class FocusNameFieldTask implements Runnable {

	final ServerRegistrationDialog dialog;

	FocusNameFieldTask(ServerRegistrationDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		this.dialog.nameField.requestFocusInWindow();
	}
}
