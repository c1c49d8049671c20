/*
 * Action that builds a script for the index node currently resolved from the workspace. It reads
 * the connection profile's statement separator, the identifier quote characters and whether object
 * qualification is supported, and passes them to ScriptUtils.generateScript. The result is left in
 * generatedSql rather than returned, so callers read the field after performAction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class CreateIndexAction extends AppAction
{

    /**
     * Holds the last script produced, or null after a run that stopped early.
     */
    protected String generatedSql = null;

    public CreateIndexAction(String name)
    {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        ObjectIdentity2 info = IndexNodeInfoBuilder.buildNodeInfo(frame);
        Properties properties = ProductSettings.getInstance2().readProperties();
        // Any early return leaves generatedSql null.
        this.generatedSql = null;
        if (info == null) {
            return;
        }
        if ((info.connection == null) || (info.profile == null)) {
            return;
        }

        ConnectionProfile profile = info.profile;

        String statementSeparator = profile.getStatementSeparator();
        // The indent width comes from the "scripts.spaceindent" product property and defaults to
        // "4" when the property is absent.
        String indentSetting = properties.getProperty("scripts.spaceindent", "4");

        // Starts as newline plus tab. A parsable setting replaces it, e.g. "2" gives a newline
        // plus two spaces. A non-numeric setting is swallowed by the empty catch, leaving the tab
        // and i at 4.
        String indent = "\n\t";
        int i=4;
        try{
            i = Integer.parseInt(indentSetting);
            indent="\n"+ ProductSettings.repeatChar(' ',i);
        }catch(Exception e){}

        StringBuilder openQuote = new StringBuilder();
        StringBuilder closeQuote = new StringBuilder();
        // appendQuoteIdentifier fills openQuote and closeQuote, and both are then handed to generateScript.
        boolean qualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported(profile);
        DbVendorSettings.appendQuoteIdentifier(profile, openQuote, closeQuote);

        StringBuilder script = new StringBuilder();

        // Only the index node's info, the quote characters, the qualification flag and the
        // separator feed the script; no earlier content is prepended.
        script.append(ScriptUtils.generateScript(null, info, openQuote, closeQuote, qualifyObjectSupported, statementSeparator, "Indexes", true));

        this.generatedSql = script.toString();
    }
}
