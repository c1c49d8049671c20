/*
 * Holds one column's row in a privilege grid: Update and References, or Update alone when the row
 * is grantable. Levels are kept in the inherited levels array unless a ColumnMetadata was
 * supplied, in which case reads and writes go straight to that metadata; copy gives the clone its
 * own detail and source.
 */
package app.ui;

public class ColumnsRowModel extends PrivilegeItem
{
  private static final String FULL_COLUMNS[] = new String[]
  {
    "Update",
    "References",
  };
  
  private static final String UPDATE_ONLY_COLUMNS[] = new String[]
  {
    "Update",
  };
  
  private String alias;
  private TableColumn2 source;
  private ColumnMetadata detail;

  public ColumnsRowModel(String colName, boolean depend)
  {
    super(colName, depend);
    
    // isGrantable decides the layout once, here; a grantable row gets a one-slot levels array.
    if (isGrantable())
    {
      privileges = UPDATE_ONLY_COLUMNS;
      levels = new int[UPDATE_ONLY_COLUMNS.length];
    }
    else
    {
      privileges = FULL_COLUMNS;
      levels = new int[FULL_COLUMNS.length];
    }
    
    this._columnName = colName;
  }

  public ColumnsRowModel(final TableColumn2 src, final ColumnMetadata detail, String colName, boolean depend)
  {
    super(src._name, depend);

    if (isGrantable())
    {
      privileges = UPDATE_ONLY_COLUMNS;
      levels = new int[UPDATE_ONLY_COLUMNS.length];
    }
    else
    {
      privileges = FULL_COLUMNS;
      levels = new int[FULL_COLUMNS.length];
    }
    
    this.alias = colName;
    this.source = src;
    this.detail = detail;
  }

  public ColumnMetadata getDescriptor()
  {
    if (detail != null)
    {
      return detail;
    }
    else
    {
      // Without detail, each call builds a new ColumnMetadata from the stored levels; References
      // is read only when the layout has a slot at index 1.
      ColumnMetadata md = new ColumnMetadata("", "", source._name, alias);
      md.updatePrivilege = super.getPrivilegeLevel(0);
      
      if (!isGrantable())
      {
        md.referencesPrivilege = super.getPrivilegeLevel(1);
      }
      
      return md;
    }
  }
  
  public int getPrivilegeLevel(int icol)
  {
    if (detail == null)
    {
      return super.getPrivilegeLevel(icol);
    }
    else
    {
      // Only indexes 0 and 1 map onto detail; any other index reads as 0.
      switch (icol)
      {
        case 0:
          return detail.updatePrivilege;
        case 1:
          return detail.referencesPrivilege;
      }

      return 0;
    }
  }

  public void setPrivilegeLevel(int icol, int level)
  {
    if (detail == null)
    {
      super.setPrivilegeLevel(icol, level);
    }
    else
    {
      // Writes to any index other than 0 or 1 are dropped.
      switch (icol)
      {
        case 0:
          detail.updatePrivilege = level;
          break;
        case 1:
          detail.referencesPrivilege = level;
          break;
      }
    }
  }
  
  public PrivilegeItem copy()
  {
    ColumnsRowModel model = null;
    try
    {
      model = (ColumnsRowModel)super.copy();
      if (detail != null)
        model.detail = detail.copy();
      if (source != null)
        model.source = source.copyColumn();
    }
    catch (Exception _ax)
    {
      // When cloning fails, null is returned after the trace is printed.
      _ax.printStackTrace();
    }

    return model;
  }
}
