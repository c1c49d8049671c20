/*
 * After the inherited action produces generatedScript, passes it to saveScriptAs with the stored
 * properties and the document.scripts key, then saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class IndexCreateScript extends ScriptTableAction {
    public IndexCreateScript() {
        super("SCRIPT_INDEX_CREATE_FILEAS"); // DT_IGNORE
    }

    public void performAction(WorkspaceFrame this_frame, ActionEvent event) {
        super.performAction(this_frame, event);

        Properties properties = ProductSettings.getInstance2()
            .readProperties();

        ScriptUtils.saveScriptAs(this_frame, generatedScript,
            properties, "document.scripts"); // DT_IGNORE
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
