/*
 * Save handler for a JobStepDialog. A blank or whitespace-only step name gets an error message and
 * the dialog stays open. Otherwise the dialog's fields are applied to its working step, which is
 * copied into the original step if they differ. The dialog is then marked confirmed and closed.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Action listener that validates the step name and applies the dialog's changes
 */
class JobStepSaveListener implements ActionListener {
    final JobStepDialog owner;
    /**
     * @param o StepDialog owner
     */
    JobStepSaveListener(JobStepDialog o) {
        owner = o;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String name = owner.stepNameField.getText();
        if (name.trim().length()==0) {
            DialogUtils.showMessageWithTitle(owner.owner, Messages.get("JobStepDialog.msgStepNameBlank", "The step name must not be blank."),
                Messages.get("JobStepDialog.titleError", "Error"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        owner.applyUiToStep();
        if (!owner.step.equals(owner.originalStep)) {
            owner.originalStep.copyFrom(owner.step);
        }
        owner.confirmed = true;
        owner.dispose();
    }
}
