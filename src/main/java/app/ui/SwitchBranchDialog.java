/*
 * Branch/tag dialog whose OK action starts disabled; executing it passes the branch field text to
 * context.startStatus and returns true.
 */
package app.ui;

public class SwitchBranchDialog extends BranchTagPanelDialog {

	public SwitchBranchDialog(CvsManager ctx) {
		super(ctx, null, null);
		getOkAction().setEnabled(false);
	}
	
	@Override
	public String getTitle() {
		return Messages.get("CvsTagsDialog.DialogTitle", "Switch to Another Branch/Tag");
	}
	
	@Override
	public boolean execute() {
		context.startStatus(branchField.getText());
		return true;
	}

}
