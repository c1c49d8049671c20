/*
 * Abstract tree-table row that keeps its children in a list and sets each child's parent when
 * children are given through add or setChildren; subclasses supply the cell values through
 * getValueAt.
 */
package app.ui;

import com.jidesoft.grid.AbstractExpandableRow;
import com.jidesoft.grid.ExpandableRow;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public abstract class ExpandableTreeRow
  extends AbstractExpandableRow
{
  protected List<ExpandableRow> _children = new ArrayList();
  
  public abstract Object getValueAt(int column);
  
  @Override
  public List getChildren()
  {
    return this._children;
  }
  
  public int getChildCount()
  {
    return this._children.size();
  }
  
  public void add(ExpandableRow child)
  {
    this._children.add(child);
    child.setParent(this);
  }
  
  public void remove(ExpandableRow row)
  {
    this._children.remove(row);
  }
  
  public void setChildren(List children)
  {
    // The given list itself becomes the child list, so later changes to that list change this
    // row's children.
    this._children = children;
    for (ExpandableRow row : this._children) {
      row.setParent(this);
    }
  }
  
  public boolean isLeaf()
  {
    if (this._children.size() == 0) {
      return true;
    }
    return false;
  }
  
  public Enumeration children()
  {
    // The enumeration walks a copy, so adding or removing children during enumeration does not
    // affect it.
    Vector<ExpandableRow> children = new Vector(this._children);
    return children.elements();
  }
}
