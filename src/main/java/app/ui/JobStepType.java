package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

/**
 * Describes a job step type.
 */
class JobStepType {
    /**
     * Registers itself in the dialog under stepName. A later type with the same name replaces it
     * there.
     */
    JobStepType(JobStepDialog parent, String stepName) {
	this.dialog = parent;
	this.isActive = false;
	listener = new OpenFileListener(this);
	this.stepName = stepName;
	description=  JobStepDialog.subsystemNames.get(stepName);
	// Names missing from subsystemNames get a generic description.
	if (description == null) {
	   this.description = Messages.get("JobStepDialog.msgUnknownStepType",
			"Unknown step type");
	}

	dialog.stepTypesByName.put(stepName, this);
    }

    final JobStepDialog dialog;
    
    // these fields *do* change
    boolean isActive;
    void activate() { 
	isActive = true;
	dialog.openButton.setVisible(false); // default if there is no file button
	dialog.openButton.addActionListener(listener);
    }
    void deactivate() { isActive = false; dialog.openButton.removeActionListener(listener); }
    // ========================================

    /**
     * Internal type name for this command step.
     */
    String stepName;
    String description;
    @Override
    public String toString() { return description; }
    /**
     * Null means this step type offers no file filter.
     */
    FileFilter getFileFilter() { return null; }

    ActionListener listener;


    // default panel
    // can be overridden .
    final JPanel createPanel() {

	// The panel title includes this step's description.
	final String sel = Messages.getFormatted("JobStepDialog.panelCommandOptions",
				       " {0} command options ", description);

	final FormBuilder builder = new FormBuilder(sel);
	// Step types add their own option fields through this hook.
	addOptionsPanel(builder);
	return builder.getPanel();
    }

    // build up the options panel for this step type
    // Can be overridden
    void addOptionsPanel(FormBuilder builder) {

	// default is to add a panel with a note that
	// there are no options for this command type
        final JPanel panel = new JPanel(new BorderLayout());
	panel.add(new JLabel(Messages.get("JobStepDialog.msgNoOptionsForCommand",
				    "There are no options for this command type.")
			     , SwingConstants.CENTER), BorderLayout.CENTER);
	
	builder.add(panel);
    }

    // called when we get a step, 
    // so that we can update the visible panel
    // based on the /current/ step 
    void loadStep(ServerInfo si) {
    }
    // called before we are about to save the step
    // we need to take all "view" values and update the model
    // from those in the visible panel (can ignore if no modified "view" data)
    void saveStep(ServerInfo si) {
        // null impl here 
    }
}
