/*
 * performAction resolves the object in the frame's context, looks its type up in the catalog, and
 * passes vendor quoting, qualification and the conditional-drop option to TypeScriptGenerator. The
 * generated text is wrapped in line separators, with the profile's statement separator on a line
 * of its own after it.
 */
package app.ui;

import java.awt.event.ActionEvent;

import com.torsalor.datastudio.options.OptionSettings;

/**
 * Builds the DROP script of the object type in context into script (also kept as scriptTarget,
 * the text the save-as subclass writes). Both stay null when any lookup fails; subclasses then
 * show or save it.
 */
public class QueryToolAction extends AppAction
{
    protected String script;
    protected String scriptTarget;

    public QueryToolAction(String command)
    {
        super(command);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
        // Cleared first, so an early return never leaves the script of an earlier run behind.
        script = scriptTarget = null;
        ObjectIdentity2 target = ContextInfoFactory.createFromContext(frame);
        if (target == null || target.connection == null || target.profile == null)
            return;
        // The lookup uses the context's database, schema and object name on the context's
        // connection.
        TypeObject type = TypeCatalogQueries.findType(target.profile, target.connection, target._database,
            target._schema, target.objectName);
        if (type == null)
            return;
        // The conditional-drop choice comes from the option settings and defaults to false.
        boolean conditional = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        StringBuilder quoteL = new StringBuilder();
        StringBuilder quoteR = new StringBuilder();
        boolean qualify = DbVendorSettings.isQualifyObjectSupported(target.profile);
        // appendQuoteIdentifier fills the two builders with the profile's left and right
        // identifier quotes, which are passed to the generator as strings.
        DbVendorSettings.appendQuoteIdentifier(target.profile, quoteL, quoteR);
        String separator = target.profile.getStatementSeparator();
        // Layout: lineSeparator, the drop text built with "\n\t" as its break string,
        // lineSeparator, the statement separator, lineSeparator.
        script = lineSeparator + TypeScriptGenerator.buildDropTypeScript(target.profile, type, "\n\t",
            quoteL.toString(), quoteR.toString(), qualify, conditional) + lineSeparator + separator + lineSeparator;
        scriptTarget = script;
    }
}
