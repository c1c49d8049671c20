package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generates the script for the table types of the selected node and keeps it in {@link #script}.
 */
public class ScriptTableTypesAction extends AppAction {

    //Is there any script originated from the table types nodes
    protected String script = null;

    public ScriptTableTypesAction(String text) {
        super(text);
    }

    /**
     * Accept a callback window and low level database object.
     */
    @Override
    public void performAction(WorkspaceFrame container, ActionEvent e) {
        ObjectIdentity2 entry = TreeNodeInfoFactory.create(container);
        Properties props = ProductSettings.getInstance2().readProperties();

        this.script = null;

        if (entry == null)
            return;

        if (entry.connection == null || entry.profile == null)
            return;

        // Get the current separator (usually ";' or "GO")
        String terminator = entry.profile.getStatementSeparator();
        String newLine = "\n" + "\t";

        String value = props.getProperty("scripts.spaceindent", "4");

        try {
            int n = Integer.parseInt(value);
            newLine = "\n" + ProductSettings.repeatChar(' ', n);
        }
        catch (Exception ex) {
            // Ignore - use default.
        }

        // Normalize for LEFT and RIGHT quoting characters (sequences).
        StringBuilder left = new StringBuilder();
        StringBuilder right = new StringBuilder();

        boolean qualifiedNames = DbVendorSettings.isQualifyObjectSupported(entry.profile);
        // left and right receive the profile's identifier quote characters before the script is
        // generated.
        DbVendorSettings.appendQuoteIdentifier(entry.profile, left, right);

        // Process the schema
        StringBuilder sb = new StringBuilder();
        sb.append(ScriptUtils.generateScript(null, entry, left, right, qualifiedNames, terminator, "Table Types", true));

        // Replaced on every full run; an early return leaves it null.
        this.script = sb.toString();
    }
}
