/*
 * Presents an ERelation as a node in the schema tree. It labels the node with the relation's name
 * and its tables, and exposes the relation as its model. It also chooses the icon from the
 * relation's kind and supplies a popup menu of diagram actions. When a result callback reports the
 * relation or either of its tables, it refreshes the node.
 */
package app.ui;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

public class ERRelationNode
  extends BaseTreeNode
  implements ModelProvider, ResultCallback2
{
  /**
   * This is the same object passed to super; the label, model, icons and menu all read it.
   */
  ERelation relation;
  
  public ERRelationNode(ERelation relation)
  {
    super(relation, null);
    
    this.relation = relation;
  }
  
  @Override
  public String toString()
  {
    return getFullName();
  }
  
  public String getFullName()
  {
    try
    {
      // With name "fk1", parent "A" and child "B" the label is "fk1 [A - B]"; a self-referencing
      // relation shows only the parent, as "fk1 [A]".
      if (relation.isSelfReferencing()) { return getName() + " [" + relation.getParentTable().getName() + "]";
      }
      return getName() + " [" + relation.getParentTable().getName() + " - " + relation.getChildTable().getName() + "]";
    }
    catch (Exception e)
    {
      return getName();
    }
  }
  

  public String getName()
  {
    return relation.getName();
  }
  

  @Override
  public NodeItem getModel()
  {
    return relation;
  }
  
  @Override
  public JPopupMenu getPopupMenu(SchemaTree2 tree)
  {
    // The cast requires the tree's frame to be a DiagramEditor; any other frame type throws
    // ClassCastException.
    DiagramEditor frame = (DiagramEditor)tree.getFrame();
    

    WrappingPopupMenu menu = new WrappingPopupMenu();
    
    menu.add(new AcceleratedMenuItem(new NewRelationshipAction(frame, relation.getParentTable()), "ER_NEW_RELATION"));
    menu.add(new AcceleratedMenuItem(new NewSubcategoryAction(frame, relation.getParentTable()), "ER_NEW_SUBCATEGORY"));
    menu.addSeparator();
    
    menu.add(new AcceleratedMenuItem(new EModelRenameAction(tree), "ER_RENAME"));
    menu.add(new AcceleratedMenuItem(new DeleteAction3(tree), "ER_DELETE"));
    menu.addSeparator();
    
    menu.add(new AcceleratedMenuItem(new ForwardAction(this, Messages.get("ERRelationNode.menu Properties", "Properties"), frame), "ER_PROPERTIES"));
    

    return menu;
  }
  


  @Override
  public void onResult(Object obj)
  {
    // Compares by reference identity, so only these exact relation or table instances trigger a
    // refresh.
    if ((obj == relation) || (obj == relation.getParentTable()) || (obj == relation.getChildTable()))
    {
      notifyNodeChanged();
    }
  }
  
  @Override
  public ImageIcon getClosedIcon()
  {
    return getIcon();
  }
  
  @Override
  public ImageIcon getOpenIcon()
  {
    return getIcon();
  }
  
  public ImageIcon getIcon()
  {
    if (relation.isPlaceholder())
    {
      // Placeholder relations are cast to SubcategoryRelationship, so the cast holds only if every
      // placeholder is of that type. Exclusive and inclusive subcategories get different icons.
      return ((SubcategoryRelationship)relation).isExclusive() ? SubcategoryRelationship.SUBCAT_ICON : SubcategoryRelationship.SUBCAT_INCLUSIVE_ICON;
    }
    return ERelation.RELATION_ICON;
  }
}
