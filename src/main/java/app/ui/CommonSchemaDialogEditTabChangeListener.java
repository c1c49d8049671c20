/*
 * Checks which tab of a schema dialog is now selected and acts only for the permissions tab or the
 * tab holding the SQL preview. The dialog's modified flag decides whether the permissions panel
 * loads its grantees, and loading sets that flag.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tab listener of a create or alter dialog: the permissions tab loads its contents the first time
 * it is shown, and the SQL preview tab shows the change script as it stands.
 */
class CommonSchemaDialogEditTabChangeListener
  implements ChangeListener
{
  final CommonSchemaDialog owner;

  CommonSchemaDialogEditTabChangeListener(CommonSchemaDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    java.awt.Component selected = owner.tabPane.getSelectedComponent();
    if (selected == null)
      return;
    // Grantees load only while modified is false, and loading sets it to true, so later visits to
    // the tab skip the reload.
    if (owner.permissionsPanel != null && selected == owner.permissionsPanel && !owner.modified)
    {
      owner.permissionsPanel.refreshGrantees();
      owner.modified = true;
    }
    else if (owner.previewEditor != null && SwingUtilities.isDescendingFrom(owner.previewEditor, selected))
    {
      // A validation failure or a dialog without changes shows the script's own text, which
      // explains it, or the no-changes message.
      owner.prepareChanges();
      // prepareChanges runs first, so the script reflects the dialog's current edits.
      ScriptInfo script = owner.getChangeScript();
      owner.previewEditor.setText(script == null || script.ownerName == null
          ? Messages.get("CommonSchemaDialog.Msg-NoChangesMade", "No changes have been made.")
          : script.ownerName);
      // The caret goes back to the start, so the preview opens at the top of the script.
      owner.previewEditor.setCaretPosition(0);
    }
  }
}
