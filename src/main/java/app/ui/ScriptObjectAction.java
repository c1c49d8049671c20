package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptObjectAction
extends AppAction {
    protected String generatedScript = null;

    public ScriptObjectAction(String string) {
        super(string);
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent actionEvent) {
        boolean bl = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        this.generatedScript = null;
        ObjectIdentity2 objectIdentity2 = SchemaNodeInfoFactory3.createNodeInfo(workspaceFrame);
        if (objectIdentity2 == null) {
            return;
        }
        if (objectIdentity2.connection == null || objectIdentity2.profile == null) {
            return;
        }
        Properties properties = ProductSettings.getInstance2().readProperties();
        String string = objectIdentity2.profile.getStatementSeparator();
        // A numeric "scripts.spaceindent" gives a newline plus that many spaces; for example "2"
        // gives "\n  ". Any other value keeps "\n\t".
        String string2 = properties.getProperty("scripts.spaceindent", "4");
        String string3 = "\n\t";
        int n = 4;
        try {
            n = Integer.parseInt(string2);
            string3 = "\n" + ProductSettings.repeatChar(' ', n);
        }
        catch (Exception exception) {
            // a non-numeric indent setting keeps the tab indent
        }
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilder2 = new StringBuilder();
        boolean bl2 = DbVendorSettings.isQualifyObjectSupported(objectIdentity2.profile);
        // The two builders are filled by the profile's identifier quoting and passed as strings to
        // both script builders.
        DbVendorSettings.appendQuoteIdentifier(objectIdentity2.profile, stringBuilder, stringBuilder2);
        MaterializedView materializedView = CatalogQuery.findTableInfo(objectIdentity2.profile, objectIdentity2.connection, objectIdentity2._database, objectIdentity2._schema, objectIdentity2.objectName);
        if (materializedView == null) {
            return;
        }
        String script = lineSeparator;
        // With "scripts.dropncreate" set, the drop statement and its separator come before the
        // create. Every statement ends with the profile's statement separator.
        if (OptionSettings.getPropertyBool("scripts.dropncreate", false)) {
            script = script + MaterializedViewScripts.dropScript(objectIdentity2.profile, materializedView, string3, stringBuilder.toString(), stringBuilder2.toString(), bl2, bl) + lineSeparator + string + lineSeparator;
        }
        script = script + MaterializedViewScripts.createScript(objectIdentity2.profile, materializedView, string3, stringBuilder.toString(), stringBuilder2.toString(), bl2);
        this.generatedScript = script + lineSeparator + string + lineSeparator;
    }
}
