/*
 * A manual-activation dialog whose execute step hands the entered code, with the stored catalog
 * and table names, to the browser's onDeactivateResult and closes itself only when that call
 * returns true.
 */
package app.ui;

/**
 * Dialog task that submits the entered code and closes on success.
 *
 */
class BrowseTask extends ManualActivationDialog
{
    final String catalogName;
    final String tableName;
    final LicenseKeyDialog browser;

    BrowseTask(LicenseKeyDialog browser,
               BaseDialog2 owner,
               boolean modeless,
               String fileName,
               String title,
               String catalogName,
               String tableName)
    {
        super(owner, modeless, fileName, title);
        this.browser = browser;
        this.catalogName = catalogName;
        this.tableName = tableName;
    }

    @Override
    public void execute()
    {
        String lastActivationCode = getEnteredCode();
        // The trailing null and false are passed unchanged; a false result leaves the dialog open.
        boolean directRequestAndClose =
            browser.onDeactivateResult(catalogName, tableName, lastActivationCode, null, false);
        if (directRequestAndClose)
            close();
    }
}
