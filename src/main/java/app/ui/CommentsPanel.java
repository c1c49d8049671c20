/*
 * Shows the comments of a Table or ERelation in a plain-text editor pane wrapped by PaneFactory,
 * and writes edited text back on request. showComments loads the text and remembers the item.
 * saveComments copies the editor text to whichever item it is passed, not the remembered one.
 */
package app.ui;

import com.torsalor.aquaeditor.bridge.PaneFactory;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class CommentsPanel extends JPanel
{
  private Object item;
  /**
   * Created during field initialisation, so the pane already exists when the constructor sets its
   * editability and context menu.
   */
  private SqlEditorPane2 editor = PaneFactory.createNBEditorPane("text/plain", true);

  public CommentsPanel(boolean editable)
  {
    super(new BorderLayout());
    editor.setEditable(editable);
    editor.setFocusable(editable);
    editor.buildContextMenu();
    add(PaneFactory.getNBEditorWrapComponent(editor), BorderLayout.CENTER);
  }

  public void showComments(Table table)
  {
    this.item = table;
    editor.setText(table.getComments());
  }
  public void showComments(ERelation relation)
  {
    this.item = relation;
    editor.setText(relation.getComments());
  }
  
  public void saveComments(NodeItem item)
  {
    // A panel built with editable false never writes anything back, and items that are neither
    // Table nor ERelation are ignored.
    if (editor.isEditable())
    {
      if (item instanceof Table)
      {
        Table table = (Table) item;
        table.setComments(editor.getText());
      }
      else if (item instanceof ERelation)
      {
        ERelation relation = (ERelation) item;
        relation.setComments(editor.getText());
      }
    }
  }
  
  
}
