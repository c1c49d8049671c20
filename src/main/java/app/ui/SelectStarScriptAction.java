/*
 * Action that generates a SELECT * script for a view and offers to save it to a file.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class SelectStarScriptAction extends GenerateViewSelectStarScriptAction {


  public SelectStarScriptAction() {
    super("SCRIPT_VIEW_SELECT_STAR_FILEAS");
  }

  @Override
  public void performAction(WorkspaceFrame context, ActionEvent e) {
    super.performAction(context, e);

    ProductSettings settings = ProductSettings.getInstance2();
    Properties props = settings.getProperties();
    // The product properties and the key document.scripts are passed so the save step can use and
    // update the stored scripts setting.
    ScriptUtils.saveScriptAs(context, generatedScript, props, "document.scripts");

    // Writes the settings to storage so any change made during the save persists.
    ProductSettings.getInstance2().saveSettings();
  }

}
