/*
 * Builds a create script for the trigger selected in the tree and leaves it in generatedScript. A
 * drop statement may come before it and grants after it. performAction resolves the tree node and
 * reads the indent setting. It takes quote text and qualification support from the profile, then
 * loads the trigger definition with TriggerLoader.findTrigger. It then joins the pieces from
 * TriggerSqlBuilder and ScriptUtils. Three options steer the output: scripts.dropncreate adds the
 * drop, scripts.useconditionaldrop makes that drop conditional, and scripts.createincludesperms
 * appends the grants.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateTriggerCreateScriptAction extends AppAction {

    /**
     * Result of the last performAction; null unless that run found the trigger.
     */
    protected String generatedScript = null;

    public GenerateTriggerCreateScriptAction(String actionName) {
        super(actionName);
    }


    @Override
    public void performAction(WorkspaceFrame context, ActionEvent _e) {

        // Check options

        boolean makeConditionalOnDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

        // Reset first so any early return below leaves null instead of a previous script.
        generatedScript = null;

        ObjectIdentity2 identity = TriggerInfoFactory.createTriggerInfo(context);
        if (identity == null)
            return;

        if (identity.connection == null || identity.profile == null)
            return;


        // The indent setting comes from ProductSettings.getInstance() here, while the on/off
        // options come from OptionSettings.
        Properties props = ProductSettings.getInstance().readProperties();
        String stmtSep = identity.profile.getStatementSeparator();


        // Default is newline plus tab; a numeric "scripts.spaceindent" replaces it, e.g. the
        // default "4" gives newline plus four spaces. A non-number keeps the tab.
        String indent = "\n\t";

        String spaceIndent = props.getProperty("scripts.spaceindent", "4");
        try {
            int nSpaces = Integer.parseInt(spaceIndent);
            indent = "\n" + ProductSettings.repeatChar(' ', nSpaces);
        } catch (Exception e) { // ignore
        }


        // Filled with the DBMS identifier quote characters by appendQuoteIdentifier.
        StringBuilder sbBeginQuote = new StringBuilder();
        StringBuilder sbEndQuote = new StringBuilder();

        // Passed to both the drop and the create builder, so both statements qualify names the
        // same way.
        boolean qualifyObjects = DbVendorSettings.isQualifyObjectSupported(identity.profile);

        // Obtain quote symbols for current DBMS

        DbVendorSettings.appendQuoteIdentifier(identity.profile, sbBeginQuote, sbEndQuote);

        // Get trigger info

        TriggerDef triggerInfo = TriggerLoader.findTrigger(identity.profile, identity.connection,
                                                                identity._database, identity._schema, 
                                                                identity.objectName, identity.tableSchema, identity._tableName);
    
        // No trigger found leaves generatedScript null.
        if (triggerInfo == null)
            return;

        // With dropncreate on and a separator of GO the result is lineSeparator, drop,
        // lineSeparator, GO, lineSeparator, create, lineSeparator, GO, lineSeparator, then any
        // grants.
        String script = "";
        // Script setup

        script += lineSeparator;


        // Drop

        if (OptionSettings.getPropertyBool("scripts.dropncreate", false)) {
            // The same indent and quote strings go to buildDrop and buildCreate, so the two
            // statements share one formatting.
            String dropScript = TriggerSqlBuilder.buildDrop(identity.profile, triggerInfo, indent,
                                    sbBeginQuote.toString(), sbEndQuote.toString(), qualifyObjects, makeConditionalOnDrop);
            script += dropScript; 
            // Each statement is followed by the separator on its own line, so drop and create run
            // as separate statements.
            script += lineSeparator + stmtSep + lineSeparator;
        }

        // Create

        String createScript = TriggerSqlBuilder.buildCreate(identity.profile, triggerInfo, indent,
                sbBeginQuote.toString(), sbEndQuote.toString(), qualifyObjects);
        script += createScript;
        script += lineSeparator + stmtSep + lineSeparator;

        // Permissions

        boolean generateGrantsToo = OptionSettings.getPropertyBool("scripts.createincludesperms", false);
        // generateScript receives the quote builders themselves rather than their strings, along
        // with the "Triggers" category.
        if (generateGrantsToo) {

            String grantsScript = ScriptUtils.generateScript(null,
                    identity, sbBeginQuote, sbEndQuote, qualifyObjects, stmtSep, "Triggers");
            // Grants are appended as generated, with no separator added here.
            script += grantsScript;
            
        }

        // Assigned only once the whole script is built.
        generatedScript = script;
    }


}
