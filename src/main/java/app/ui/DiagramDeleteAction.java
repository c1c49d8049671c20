/*
 * Swing Delete action for the diagram editor. It tracks the selected NodeItems and passes them
 * with its DiagramEditor to DeleteAction3.confirmAndDelete, and it is enabled only while the
 * selection is non-empty.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class DiagramDeleteAction extends AbstractAction {

  public DiagramDeleteAction(DiagramEditor handler) {
    super(Messages.get("ERCopyAction.menu.delete", "Delete"));
    this.copyHandler = handler;
    // Stays disabled until setSelectedItems supplies a non-empty selection.
    setEnabled(false);
  }

  public void setSelectedItems(NodeItem[] items) {
    selectedItems = items;
    // Null or an empty array disables the action.
    setEnabled((selectedItems != null) && (selectedItems.length > 0));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The confirmation and the deletion both happen inside DeleteAction3.confirmAndDelete. This
    // action only supplies the editor and the items.
    DeleteAction3.confirmAndDelete(copyHandler, selectedItems);
  }

  private DiagramEditor copyHandler;
  private NodeItem[] selectedItems;

}
