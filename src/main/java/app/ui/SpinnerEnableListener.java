/*
 * Enables the retry interval spinner only while the retry attempts spinner holds a value above
 * zero, and rechecks this on each change event it receives.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SpinnerEnableListener implements ChangeListener {
    final JobStepDialog owner;

    SpinnerEnableListener(JobStepDialog owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        boolean num = ((Integer) this.owner.retryAttemptsSpinner.getValue()).intValue() > 0;
        this.owner.retryIntervalSpinner.setEnabled(num);
    }
}
