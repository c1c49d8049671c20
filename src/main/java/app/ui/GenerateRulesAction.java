/*
 * Builds a rules script for the object selected in the workspace frame and stores it in
 * generatedScript. performAction clears the field, gets the selection's connection and profile,
 * and returns early if any of them is missing. Otherwise it takes the statement separator, the
 * identifier quote characters and whether qualified names are supported from the profile and
 * passes them to ScriptUtils.generateScript.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateRulesAction extends AppAction {

    /**
     * Set only when all three checks in performAction pass. An early return leaves it null.
     */
    protected String generatedScript = null;

    public GenerateRulesAction(String name){
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame baseframe, ActionEvent actionevent) {
        // Cleared first so that a run which returns early never leaves the previous script in
        // place.
        generatedScript = null;
        ObjectIdentity2 objectIdentity2 = RuleNodeInfoFactory.createRuleNodeInfo(baseframe);
        Properties properties = ProductSettings.getInstance2().getProperties();
        if (objectIdentity2 == null){
            return;
        }
        if(objectIdentity2.connection == null){
            return;
        }
        if(objectIdentity2.profile == null){
            return;
        }
        String statementSeparator = objectIdentity2.profile.getStatementSeparator();
        String indentSetting = properties.getProperty("scripts.spaceindent", "4");
        String spaceline = "\n\t";
        int i = 4;
        try {
            i = Integer.parseInt(indentSetting);
            String indentSpaces = "\n" + ProductSettings.repeatChar(' ', i);
        } catch (Exception ex) {
        }
        StringBuilder openQuote = new StringBuilder();
        StringBuilder closeQuote = new StringBuilder();
        boolean qualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported(objectIdentity2.profile);
        // openQuote and closeQuote start empty and are filled from the profile before the
        // generator reads them.
        DbVendorSettings.appendQuoteIdentifier(objectIdentity2.profile, openQuote, closeQuote);
        StringBuilder generatedScript1 = new StringBuilder();
        generatedScript1.append(ScriptUtils.generateScript(null, objectIdentity2, openQuote, closeQuote, qualifyObjectSupported, statementSeparator, "Rules"));
        generatedScript = generatedScript1.toString();
    }
}
