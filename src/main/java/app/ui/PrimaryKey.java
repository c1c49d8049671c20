/*
 * Primary key constraint node of a diagram table. It has two copy paths: copyWith builds a new
 * node on the copied table, maps the children and registers it. copyFor uses the copy constructor
 * only. Sorting places primary keys before any other constraint kind.
 */
package app.ui;

import javax.swing.ImageIcon;

/**
 * Constraint node shown with the primary-key icon and edited with the primary-key editor.
 */
public class PrimaryKey extends ConstraintBase
{
  public PrimaryKey(Table table, String name)
  {
    super(table, name);
  }

  public PrimaryKey(Table table, PrimaryKey fileNode)
  {
    super(table, fileNode);
  }

  @Override
  public ConstraintBase copyWith(DatabaseDialect dbMetadata, ObjectMap makeUpParams, Table tableCopy)
  {
    // The copy is built on tableCopy with mapped children and is then registered through
    // dbMetadata.
    PrimaryKey fileNode = new PrimaryKey(tableCopy, this.getName());
    // Children are mapped through makeUpParams, not shared with this node.
    fileNode.setChildren(this.mapChildren(makeUpParams));

    dbMetadata.getVarcharType().save(fileNode);

    return fileNode;
  }

  @Override
  public ConstraintBase copyFor(Table tableCopy)
  {
    // Unlike copyWith, this neither maps children nor registers the copy.
    PrimaryKey copy = new PrimaryKey(tableCopy, this);
    return copy;
  }

  /**
   * Nodes of this class order by name, and any other ConstraintBase compares as greater than this
   * one.
   */
  @Override
  public int compareTo(ConstraintBase fileNode)
  {
    // Two primary keys are compared by name with GuiUtils.compare.
    if (fileNode instanceof PrimaryKey)
      return GuiUtils.compare( this.getName(), fileNode.getName() );

    return -1;
  }

  @Override
  public ImageIcon getIcon()
  {
    return primaryKeyIcon;
  }

  @Override
  public void addTo(DiagramEditor dlgHost, Table table)
  {
    // Opens the primary key editor for the given table and this node.
    PrimaryKeyConstraintEditor.showEditor(dlgHost, table, this);
  }

  @Override
  public boolean isValid()
  {
    // Always valid. No check is made on the node's columns.
    return true;
  }
}
