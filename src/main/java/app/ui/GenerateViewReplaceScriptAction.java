/*
 * Turns the chosen view into one script that recreates it and then each trigger defined on it.
 * performAction resolves the node, derives the indent and quote text, and loads the view
 * definition. It writes the view statement with ViewSqlBuilder.createOrReplaceViewSql. Then it
 * lists the view's triggers with TriggerLoader.listTriggers, reloads each named one with
 * findTrigger and appends TriggerSqlBuilder.buildCreate. The text is built in a local and copied
 * to the field only after every trigger is added.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Builds a create-or-replace script for the selected view and its triggers. The result goes in
 * scriptText, which is null when nothing was built.
 */
public class GenerateViewReplaceScriptAction extends AppAction {
    protected String scriptText;

    public GenerateViewReplaceScriptAction(final String s) {
        super(s);
        this.scriptText = null;
    }

    @Override
    public void performAction(final WorkspaceFrame workspaceFrame, final ActionEvent actionEvent) {
        // Cleared first, so every early return leaves null.
        this.scriptText = null;
        final ObjectIdentity2 buildViewInfo = ViewInfoFactory.buildViewInfo(workspaceFrame);
        if (buildViewInfo == null) {
            return;
        }
        if (buildViewInfo.connection != null && buildViewInfo.profile != null) {
            // Read with getProperties here; the indent derived from it is shared by the view
            // builder and every trigger builder.
            final Properties cs = ProductSettings.getInstance2().getProperties();
            final String statementSeparator = buildViewInfo.profile.getStatementSeparator();
            final String property = cs.getProperty("scripts.spaceindent", "4");
            // The tab indent is used only if the setting does not parse. A missing setting
            // defaults to "4", which gives four spaces.
            String s = "\n\t";
            int int1 = 4;
            try {
                int1 = Integer.parseInt(property);
                s = "\n" + ProductSettings.repeatChar(' ', int1);
            } catch (Exception ex) {
            }
            final StringBuilder openQuote = new StringBuilder();
            final StringBuilder closeQuote = new StringBuilder();
            final boolean qualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported(buildViewInfo.profile);
            // Fills openQuote and closeQuote with the profile's opening and closing identifier quotes.
            DbVendorSettings.appendQuoteIdentifier(buildViewInfo.profile, openQuote, closeQuote);
            final ViewEntry viewDefinition = MetadataLoader.getViewDefinition(buildViewInfo.profile, buildViewInfo.connection, buildViewInfo._database, buildViewInfo._schema, buildViewInfo.objectName);
            // If there is no view definition, scriptText stays null.
            if (viewDefinition == null) {
                return;
            }
            // This local shadows the field, so the field stays null while the triggers are added.
            // Unlike alterViewSql, createOrReplaceViewSql also receives the statement separator,
            // before the indent.
            String scriptText = "\n" + ViewSqlBuilder.createOrReplaceViewSql(buildViewInfo.profile, viewDefinition, statementSeparator, s, openQuote.toString(), closeQuote.toString(), qualifyObjectSupported) + "\n" + statementSeparator + "\n";
            // Triggers are listed by the view definition's database, schema and name, with null as
            // the fourth argument; a null list yields the view statement alone.
            final ArrayList listTriggers = TriggerLoader.listTriggers(buildViewInfo.profile, buildViewInfo.connection, viewDefinition._database, null, viewDefinition._schema, viewDefinition._name);
            if (listTriggers != null) {
                for (final TriggerDef triggerDef : (ArrayList<TriggerDef>) listTriggers) {
                    // Triggers without a name are skipped. Each statement is followed by the
                    // separator on its own line.
                    if (triggerDef._name != null) {
                        // Each listed trigger is fetched again in full, by its own database,
                        // schema and name and by the view's schema and name as its table, before
                        // buildCreate runs.
                        scriptText = scriptText + TriggerSqlBuilder.buildCreate(buildViewInfo.profile, TriggerLoader.findTrigger(buildViewInfo.profile, buildViewInfo.connection, triggerDef._database, triggerDef._schema, triggerDef._name, viewDefinition._schema, viewDefinition._name), s, openQuote.toString(), closeQuote.toString(), qualifyObjectSupported) + "\n" + statementSeparator + "\n";
                    }
                }
            }
            // Published only after the loop, so the field holds the view statement and all trigger
            // statements together.
            this.scriptText = scriptText;
            return;
        }
    }
}
