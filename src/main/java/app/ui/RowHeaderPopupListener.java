/*
 * On a mouse release that the platform treats as a popup trigger, it shows the editor's popup
 * menu, if one exists, over the row header table at the click.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RowHeaderPopupListener extends MouseAdapter
{
  final TableDataEditor editor;
  
  RowHeaderPopupListener(TableDataEditor tableEditor)
  {
    super();
    this.editor = tableEditor;
  }
  
  @Override
  public void mouseReleased(MouseEvent e)
  {
    if ((PlatformUtils.isPopupTrigger(e)) && 
      (this.editor.popupMenu != null)) {
      this.editor.popupMenu.show(this.editor.resultPane.getRowHeaderTable(), 
        e.getX(), 
        e.getY());
    }
  }
}
