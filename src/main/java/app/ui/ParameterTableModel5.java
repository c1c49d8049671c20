package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only model of procedure parameters. Its column model is static and shared by every
 * instance.
 */
public class ParameterTableModel5 extends RowListTableModel
{
  private static final DefaultTableColumnModel columns;
  private ArrayList rows176 = null;
  
  private boolean loading = false;
  
  private ImageIcon parameterIcon = EditorResources.getIcon(
    "TREE_CONN_PARAMETER");
  
  static
  {
    columns = new DefaultTableColumnModel();
    TableColumn localTableColumn1 = new TableColumn();
    localTableColumn1.setHeaderValue(" ");
    localTableColumn1.setPreferredWidth(20);
    columns.addColumn(localTableColumn1);
    
    TableColumn localTableColumn2 = new TableColumn();
    localTableColumn2.setHeaderValue(Messages.get(
      "GenParametersModel.columnName", "Name"));
    localTableColumn2.setPreferredWidth(175);
    columns.addColumn(localTableColumn2);
    
    TableColumn localTableColumn3 = new TableColumn();
    localTableColumn3.setHeaderValue(Messages.get(
      "GenParametersModel.columnOrdinal", "Ordinal"));
    localTableColumn3.setPreferredWidth(50);
    columns.addColumn(localTableColumn3);
    
    TableColumn localTableColumn4 = new TableColumn();
    localTableColumn4.setHeaderValue(Messages.get(
      "GenParametersModel.columnMode", "Mode"));
    localTableColumn4.setPreferredWidth(50);
    columns.addColumn(localTableColumn4);
    
    TableColumn localTableColumn5 = new TableColumn();
    localTableColumn5.setHeaderValue(Messages.get(
      "GenParametersModel.columnDataType", "Data Type"));
    localTableColumn5.setPreferredWidth(100);
    columns.addColumn(localTableColumn5);
    
    TableColumn localTableColumn6 = new TableColumn();
    localTableColumn6.setHeaderValue(Messages.get(
      "GenParametersModel.columnLength", "Length"));
    localTableColumn6.setPreferredWidth(60);
    columns.addColumn(localTableColumn6);
    
    TableColumn localTableColumn7 = new TableColumn();
    localTableColumn7.setHeaderValue(Messages.get(
      "GenParametersModel.columnPrecision", "Precision"));
    localTableColumn7.setPreferredWidth(60);
    columns.addColumn(localTableColumn7);
    
    TableColumn localTableColumn8 = new TableColumn();
    localTableColumn8.setHeaderValue(Messages.get(
      "GenParametersModel.columnScale", "Scale"));
    localTableColumn8.setPreferredWidth(60);
    columns.addColumn(localTableColumn8);
  }
  
  public ParameterTableModel5(ArrayList paramArrayList)
  {
    // The header array only sets the column count. Names come from the static column model.
    super(new String[columns.getColumnCount()], paramArrayList);
    this.rows176 = paramArrayList;
  }
  
  /**
   * A null row list counts as zero rows.
   */
  @Override
  public int getRowCount()
  {
    int i = 0;
    if (this.rows176 != null) {
      i = this.rows176.size();
    }
    return i;
  }
  
  /**
   * The classes must match what getCellValue returns per column: icon, name, ordinal, mode, type,
   * then three integers.
   */
  @Override
  public Class getColumnClass(int paramInt)
  {
    if (paramInt == 0) {
      return ImageIcon.class;
    }
    if (paramInt == 1) {
      return String.class;
    }
    if (paramInt == 2) {
      return Integer.class;
    }
    if (paramInt == 3) {
      return String.class;
    }
    if (paramInt == 4) {
      return String.class;
    }
    if (paramInt == 5) {
      return Integer.class;
    }
    if (paramInt == 6) {
      return Integer.class;
    }
    if (paramInt == 7) {
      return Integer.class;
    }
    return null;
  }
  
  @Override
  public int getColumnCount()
  {
    return columns.getColumnCount();
  }
  
  @Override
  public String getColumnName(int paramInt)
  {
    return (String)columns.getColumn(paramInt).getHeaderValue();
  }
  
  @Override
  public boolean isCellEditable(int paramInt1, int paramInt2)
  {
    return false;
  }
  
  /**
   * Returns null for a null list or an out-of-range row. Column 2 shows maxLength.
   */
  public Object getCellValue(Object paramObject, int paramInt1, int paramInt2)
  {
    ArrayList localArrayList = (ArrayList)paramObject;
    if ((localArrayList == null) || (paramInt1 < 0) || (
      paramInt1 >= localArrayList.size())) {
      return null;
    }
    ParamInfo localColumnDefinition2 = (ParamInfo)localArrayList.get(paramInt1);
    if (paramInt2 == 0) {
      return this.parameterIcon;
    }
    if (paramInt2 == 2) {
      return localColumnDefinition2.maxLength;
    }
    // Mode is derived from flags and checked in this order: indexed gives RETURN, primaryKey plus
    // unique gives INOUT, then IN, then OUT. With no flag set it falls through to the final empty
    // string.
    if (paramInt2 == 3)
    {
      if (localColumnDefinition2.indexed) {
        return "RETURN";
      }
      if ((localColumnDefinition2.primaryKey) && (localColumnDefinition2.unique)) {
        return "INOUT";
      }
      if (localColumnDefinition2.primaryKey) {
        return "IN";
      }
      if (localColumnDefinition2.unique) {
        return "OUT";
      }
    }
    else if (paramInt2 == 4)
    {
      return localColumnDefinition2.defaultValue;
    }
    if (paramInt2 == 1) {
      return localColumnDefinition2._name;
    }
    // Length, precision and scale are parsed from text fields. Null or non-numeric text yields
    // null instead of an exception.
    if (paramInt2 == 5)
    {
      Integer localInteger2 = null;
      try
      {
        localInteger2 = Integer.valueOf(localColumnDefinition2.comment);
      }
      catch (Exception localException2) {}
      return localInteger2;
    }
    if (paramInt2 == 6)
    {
      Integer localInteger3 = null;
      try
      {
        localInteger3 = Integer.valueOf(localColumnDefinition2.dataType);
      }
      catch (Exception localException3) {}
      return localInteger3;
    }
    if (paramInt2 == 7)
    {
      Integer localInteger1 = null;
      try
      {
        localInteger1 = Integer.valueOf(localColumnDefinition2.domain);
      }
      catch (Exception localException1) {}
      return localInteger1;
    }
    return "";
  }
  
  @Override
  public Object getValueAt(int paramInt1, int paramInt2)
  {
    if (this.rows176 != null) {
      return getCellValue(this.rows176, paramInt1, paramInt2);
    }
    return null;
  }
  
  @Override
  public void setValueAt(Object paramObject, int paramInt1, int paramInt2) {}
  
  public boolean acceptsValue(int paramInt1, int paramInt2, Object paramObject)
  {
    return false;
  }
  
  public void startLoading()
  {
    this.loading = true;
  }
  
  public void stopLoading()
  {
    this.loading = false;
  }
  
  @Override
  public TableColumnModel getColumnModel()
  {
    return columns;
  }
}
