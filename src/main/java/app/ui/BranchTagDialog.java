/*
 * A branch and tag dialog that, when executed, copies the text chosen in its inherited panel into
 * a text field supplied by the caller. It always reports success.
 */
package app.ui;

import javax.swing.JTextField;

public class BranchTagDialog extends BranchTagPanelDialog {
    public BranchTagDialog(CvsManager cvsManager, String title, String working, 
        JTextField branchField) {
        super(cvsManager, title, working);
        this.branchField = branchField;
    }

    private JTextField branchField;

    @Override
    public boolean execute() {
        // super.branchField is the inherited input field, which this class's own branchField
        // hides. The text flows from the inherited field into the caller's field.
        String branchName = super.branchField.getText();
        branchField.setText(branchName);

        return true;
    }

    @Override
    public String getTitle() {
        return Messages.get("CvsTagsDialog.DialogTitle-Branch",
            "Select Branch/Tag");
    }
}
