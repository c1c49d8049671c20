/*
 * Binds a window's column settings to a result scroll pane that holds a row-header table and a
 * data table. Header names come from the row-header table and footer names from the data table.
 * Saving and loading pass the pane to the inherited applyProperties and clearProperties. The
 * static helpers read header values from each table's column model and return null when there is
 * no pane, no table or no columns.
 */
package app.ui;

import java.util.Properties;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TreeTableProperties
  extends DualTreeFilter
  implements SettingsBinding
{
  private static ServiceLogger logger = ServiceLogger.getCallerLogger();
  private ResultScrollPane model;
  
  public TreeTableProperties(String windowName, ResultScrollPane model)
  {
    // The names are read from the pane when the object is built, and a null pane gives null name
    // arrays.
    super(windowName, getHeaderNames(model), getFooterNames(model));
    
    this.model = model;
  }
  
  public TreeTableProperties(String windowName, ResultScrollPane model, String[] tableColumnNames)
  {
    super(windowName, tableColumnNames);
    
    this.model = model;
  }
  
  /**
   * Sets header matching for both the header and the footer table.
   */
  public void setExactMatch(boolean exactMatch)
  {
    setOuterExactMatch(exactMatch);
    setInnerExactMatch(exactMatch);
  }

  @Override
  public void saveProperties(Properties buff)
  {
    applyProperties(buff, this.model);
  }
  
  @Override
  public void loadProperties(Properties settings)
  {
    clearProperties(settings, this.model);
  }
  
  public static String[] getAllColumnNames(ResultScrollPane model)
  {
    String[] right = getHeaderNames(model);
    String[] left = getFooterNames(model);
    String[] all = null;
    // Names are combined only when both tables yield them; otherwise the result is null.
    // Row-header names come first, so [A] and [B,C] give [A,B,C].
    if ((right != null) && (left != null))
    {
      int r_len = right.length;
      int l_len = left.length;
      all = new String[r_len + l_len];
      for (int i = 0; i < r_len; i++) {
        all[i] = right[i];
      }
      for (int i = 0; i < l_len; i++) {
        all[(i + r_len)] = left[i];
      }
    }
    return all;
  }
  
  public static String[] getHeaderNames(ResultScrollPane model)
  {
    return getColumnHeaders(model == null ? null : model.getRowHeaderTable());
  }
  
  public static String[] getFooterNames(ResultScrollPane model)
  {
    return getColumnHeaders(model == null ? null : model.getDataTable());
  }
  
  public static String[] getColumnHeaders(JTable table)
  {
    if (table == null) {
      return null;
    }
    String msg = null;
    String[] columns = null;
    try
    {
      TableColumnModel columnModel = table.getColumnModel();
      int count = columnModel.getColumnCount();
      if (count > 0)
      {
        columns = new String[count];
        for (int i = 0; i < count; i++)
        {
          TableColumn c = columnModel.getColumn(i);
          // A header value that is not a String makes this cast throw, and the catch turns that
          // into a null result for the whole table.
          columns[i] = ((String)c.getHeaderValue());
        }
      }
      else
      {
        // An empty column model throws into the catch below, so zero columns also give null.
        msg = "Columns not defined in the tree table";
        throw new Exception(msg);
      }
    }
    catch (Exception ex)
    {
      columns = null;
    }
    return columns;
  }
}
