package app.ui;

import javax.swing.JComponent;

/**
 * Moves focus to the component captured when the task was made.
 */
class RequestFocusTask implements Runnable {
    final FocusRequestingAction owner;
    final JComponent val$component;

    RequestFocusTask(FocusRequestingAction focusRequestingAction, JComponent jComponent) {
        this.owner = focusRequestingAction;
        this.val$component = jComponent;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.val$component.requestFocus();
    }
}
