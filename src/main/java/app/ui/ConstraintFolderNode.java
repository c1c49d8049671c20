/*
 * Tree folder node that lists the constraints of one ER table and offers menu actions that create
 * new ones. rebuild makes an ERConstraintNode for each constraint of the owner's table, sorts them
 * and replaces the children. onResult calls rebuild only when a reported change concerns that
 * table.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPopupMenu;

public class ConstraintFolderNode extends TreeNodeContainer
  implements ResultCallback2
{
  // ---------- Members ----------

  private final ERTableTreeNode owner;

  // ---------- Constructor ----------

  public ConstraintFolderNode(ERTableTreeNode owner)
  {
    super(Messages.get("ConstraintList.name", "Constraints"), "TREE_FS_CLOSEDFOLDER", "TREE_FS_OPENFOLDER");
    this.owner = owner;
  }

  // ---------- Implementation Methods ----------

  @Override
  public String toString()
  {
    return getKey().toString();
  }
  
  @Override
  public JPopupMenu getPopupMenu(SchemaTree2 tree)
  {
    // Assumes the tree belongs to a DiagramEditor; any other frame type makes this cast throw.
    DiagramEditor frame = (DiagramEditor) tree.getFrame();
    Table table = this.owner.getTable();

    WrappingPopupMenu popupMenu = new WrappingPopupMenu();

    popupMenu.add(new NewIndexAction(frame, table, false));
    popupMenu.add(new PrimaryKeyCreateAction(frame, table));    
    popupMenu.add(new NewUniqueConstraintAction(frame, table));    
    popupMenu.add(new NewCheckConstraintAction(frame, table));    
    
    return popupMenu;
  }
  
  @Override
  public void rebuild()
  {
    ArrayList nodes = new ArrayList();

    for (ConstraintBase cnst : this.owner.getTable().getConstraints())
    {
      nodes.add(new ERConstraintNode(cnst));      
    }
    
    // Sorting before setChildren makes the folder show constraints in ItemComparator order rather
    // than in the table's own order.
    Collections.sort(nodes, new ItemComparator(this));

    this.setChildren(nodes);
  }

  @Override
  public void onResult(Object result)
  {
    // These are identity checks. Only this exact table object, or a constraint whose owner is that
    // object, triggers a rebuild.
    if (result == this.owner.getTable())
    {
      rebuild();
    }
    else if ((result instanceof ConstraintBase) && 
              (((ConstraintBase) result).getOwner() == this.owner.getTable()))
    {
      rebuild();
    }
  }
}
