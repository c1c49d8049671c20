/*
 * Manual-activation dialog that passes the entered code to the license key dialog for evaluation.
 * It closes only when that evaluation returns true.
 */
package app.ui;

class DialogSubmitTask extends ManualActivationDialog
{
	final LicenseKeyDialog owner;
	
	DialogSubmitTask(LicenseKeyDialog dialog, BaseDialog2 parent, boolean modal, String title, String message)
	{
		super(parent, modal, title, message);
		owner = dialog;
	}

	@Override
	public void execute()
	{
		String code = getEnteredCode();
		if(owner.onEvaluateResult(code, null, false))
			close();
	}
}
