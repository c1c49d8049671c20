/*
 * Button action of a text-field cell editor. It asks the editor's owner to create a dialog, shows
 * that dialog modally, and then ends the cell edit.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

class DialogCellEditorShowDialogAction extends AbstractAction
{
	final DialogCellEditor dialogHolder;
	final TextFieldButtonCellEditor editor;
	
  DialogCellEditorShowDialogAction(TextFieldButtonCellEditor editor, String caption, DialogCellEditor dialogHolder)
  {
    super(caption);
    this.editor = editor;
    this.dialogHolder = dialogHolder;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // createDialog may return null, in which case nothing is shown.
    JDialog dialog = editor.owner.createDialog();
    if (dialog != null)
    {
      // The dialog is modal, so setVisible blocks until it closes. Editing stops afterwards even
      // if no dialog was created.
      dialog.setModal(true);
      dialog.setVisible(true);
    }
    // Because the modal setVisible call blocks, editing ends only after the user has closed the
    // dialog.
    editor.stopCellEditing();
  }
}
