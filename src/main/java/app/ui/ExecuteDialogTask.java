/*
 * Manual-activation dialog that passes the entered code, together with the target name and type
 * fixed at construction, to its host LicenseKeyDialog.
 */
package app.ui;

class ExecuteDialogTask extends ManualActivationDialog {
    final LicenseKeyDialog host;
    final String targetName;
    final String targetType;

    ExecuteDialogTask(LicenseKeyDialog host, BaseDialog2 parent, boolean owner, String key,
                      String gconstraints, String label, String gc) {
        super(parent, owner, key, gconstraints);
        this.host = host;
        targetName = label;
        targetType = gc;
    }

    @Override
    public void execute() {
        // Closes only when the host returns true; on false the dialog stays open.
        if (host.onActivateResult(targetName, targetType, this.getEnteredCode(),
                null, false)) {
            this.close();
        }
    }
}
