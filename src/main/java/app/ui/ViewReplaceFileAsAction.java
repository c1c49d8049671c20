/*
 * Runs the inherited script generation and then offers to save scriptText, using the stored
 * product properties and the document.scripts key. Finally it saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ViewReplaceFileAsAction extends GenerateViewReplaceScriptAction
  {
    public ViewReplaceFileAsAction()
    {
        super("SCRIPT_VIEW_REPLACE_FILEAS");
    }

    @Override
    public void performAction(final WorkspaceFrame frame, final ActionEvent e)
    {
        super.performAction(frame, e);

        Properties env = ProductSettings.getInstance().readProperties();

        ScriptUtils.saveScriptAs(frame, scriptText, env, "document.scripts");

        ProductSettings.getInstance();
        ProductSettings.saveSettings();
    }
}
