/*
 * Builds the editable table that pairs each column of a table definition with a column of an input
 * source. Each row is one table column, showing its name, its data type, the matched source column
 * name and a 1-based source position. The constructor does all the matching: it marks the primary
 * key columns as selected, or a unique key's columns when there is no primary key, then matches
 * table and source columns by name. It then hands the unmatched source columns, in order, to the
 * table columns still without one. The positions and positionNames arrays hold that result, edits
 * to columns 2 and 3 keep them in step, and the lookup methods read the mapping back by position
 * or by row.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * The ColumnMappingModel class implements the table model for column mappings.
 */
public class ColumnMappingModel extends AbstractTableModel {

  /**
   * Static and shared; its four columns fix the indexes used below: 0 name, 1 data type, 2 source
   * column name, 3 position.
   */
  private static final DefaultTableColumnModel COLUMN_MODEL = new DefaultTableColumnModel();

  private ArrayTableModel columnInfo;
  private TableInfo2 dataSource;
  private app.ui.ConstraintInfo indexDef = null;
  private ArrayList fields;
  /**
   * These arrays have one slot per table column, in field order, and a null position means the
   * column is not mapped.
   */
  private Boolean[] selected;
  private Integer[] positions;
  private String[] positionNames;

  public static final String NONE_LABEL = "< None >";

  static {
    TableColumn tc;
    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("ColumnInfoModel.columnColName", "Column Name"));
    tc.setPreferredWidth(150);
    COLUMN_MODEL.addColumn(tc);

    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("ColumnInfoModel.columnDataType", "Data Type"));
    tc.setPreferredWidth(150);
    COLUMN_MODEL.addColumn(tc);

    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("ColumnInfoModel.columnFileColumn", "File Column"));
    tc.setPreferredWidth(250);
    COLUMN_MODEL.addColumn(tc);

    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("ColumnInfoModel.columnPosition", "Position"));
    tc.setPreferredWidth(150);
    COLUMN_MODEL.addColumn(tc);
  }

  public ColumnMappingModel(TableInfo2 dataSource, ArrayTableModel columnInfo) {
    this.dataSource = dataSource;
    this.columnInfo = columnInfo;

    // With no data source the arrays stay null, the model has no rows, and the lookup methods
    // return null or -1.
    if (this.dataSource != null) {
      fields = dataSource.getColumns();
      int size = fields.size();
      selected = new Boolean[size];
      positions = new Integer[size];
      positionNames = new String[size];
      indexDef = dataSource.getPrimaryKey();
      // The loop does not stop at a match, so the last unique key whose _type is UNIQUE becomes
      // the key.
      if (indexDef == null) {
        ArrayList uniques = dataSource.getUniqueKeys();
        app.ui.ConstraintInfo indexInfo;
        for (Iterator it = uniques.iterator(); it.hasNext(); ) {
          indexInfo = (app.ui.ConstraintInfo) it.next();
          if (indexInfo._type == ConstraintInfo.UNIQUE) {
            indexDef = indexInfo;
          }
        }
      }
      HashMap indexColumns = new HashMap();
      if (indexDef != null) {
        for (Iterator it = indexDef.columns.iterator(); it.hasNext(); ) {
          ConstraintColumn indexColumn = (ConstraintColumn) it.next();
          indexColumns.put(indexColumn._name, indexColumn);
        }
      }

      HashMap mapped = new HashMap();

      for (int i = 0; i < size; i++) {
        TableColumn2 field = (TableColumn2) fields.get(i);
        ConstraintColumn indexColumn = (ConstraintColumn) indexColumns.get(field._name);
        if (indexColumn == null) {
          selected[i] = Boolean.FALSE;
        } else {
          selected[i] = Boolean.TRUE;
        }

        // A name match stores the source column's 0-based index plus one. The mapped map records
        // that index, so no later table column can take the same source column in this pass.
        int position = this.columnInfo.indexOfColumn(field._name);
        if (position >= 0) {
          if (!mapped.containsKey(position)) {
            positions[i] = new Integer(position + 1);
            positionNames[i] = this.columnInfo.getColumnName(position);
            mapped.put(position, position);
          }
        }
      }

      // Second pass: each source column not taken by name goes to the next table column still
      // without a position. For table columns id, name, age and source columns name, x, y, the
      // first pass gives name position 1. Then x goes to id as 2, and y skips name and goes to age
      // as 3.
      int lastIndex = 0;
      for (int i = 0; i < this.columnInfo.getColumnCount() && lastIndex < size; i++) {
        if (!mapped.containsKey(new Integer(i))) {
          for (; lastIndex < size; lastIndex++) {
            if (positions[lastIndex] == null) {
              //map this column to the field
              positions[lastIndex] = new Integer(i + 1);
              positionNames[lastIndex] = this.columnInfo.getColumnName(i);
              // The break skips the for-loop increment, so lastIndex is advanced here to resume
              // the next search after the slot just filled.
              lastIndex++;
              break;
            }
          }
        }
      }
    }
  }

  /**
   * Returns the names of the key columns chosen by the constructor, in table column order, or null
   * when there is no data source.
   */
  public ArrayList getSelectedNames() {
    if (dataSource == null) return null;
    ArrayList result = new ArrayList();
    for (int i = 0; i < selected.length; i++) {
      if (selected[i].booleanValue()) {
        result.add(((TableColumn2) fields.get(i))._name);
      }
    }
    return result;
  }

  /**
   * Returns the name of the first table column mapped to the given 1-based position, or null if
   * none is.
   */
  public String getNameForPosition(int position) {
    if (positions == null) return null;
    String name = null;
    for (int i = 0; i < positions.length; i++) {
      if (positions[i] != null) {
        if (positions[i].intValue() == position) {
          TableColumn2 field = ((TableColumn2) fields.get(i));
          if (field != null) {
            name = field._name;
            break;
          }
        }
      }
    }
    return name;
  }

  /**
   * Reads the row's position from column 3, then returns the first table column mapped to it; that
   * is the row's own name unless an earlier row holds the same position.
   */
  public String getNameForPositionValue(int row) {
    if (positions == null) return null;
    Object posObj = getValueAt(row, 3);
    if (posObj == null) return null;
    int position = ((Integer) posObj).intValue();
    String name = null;
    for (int i = 0; i < positions.length; i++) {
      if (positions[i] != null) {
        if (positions[i].intValue() == position) {
          TableColumn2 field = ((TableColumn2) fields.get(i));
          if (field != null) {
            name = field._name;
            break;
          }
        }
      }
    }
    return name;
  }

  public String getTypeForPosition(int position) {
    if (positions == null) return null;
    String type = null;
    for (int i = 0; i < positions.length; i++) {
      if (positions[i] != null) {
        if (positions[i] != null && positions[i].intValue() == position) {
          TableColumn2 field = ((TableColumn2) fields.get(i));
          if (field != null) {
            type = field.dataType;
            break;
          }
        }
      }
    }
    return type;
  }

  public String getTypeForPositionValue(int row) {
    if (positions == null) return null;
    Object posObj = getValueAt(row, 3);
    if (posObj == null) return null;
    int position = ((Integer) posObj).intValue();
    String type = null;
    for (int i = 0; i < positions.length; i++) {
      if (positions[i] != null) {
        if (positions[i] != null && positions[i].intValue() == position) {
          TableColumn2 field = ((TableColumn2) fields.get(i));
          if (field != null) {
            type = field.dataType;
            break;
          }
        }
      }
    }
    return type;
  }

  /**
   * Turns the row's 1-based position back into a 0-based source index, so position 2 gives the
   * source's second column name.
   */
  public String getColumnNameForPosition(int row) {
    if (positions == null) return null;
    Object posObj = getValueAt(row, 3);
    if (posObj == null) return null;
    int position = ((Integer) posObj).intValue();
    return columnInfo.getColumnName(position - 1);
  }

  /**
   * Returns -1 both when there is no data source and when the row has no position.
   */
  public int getPositionValue(int row) {
    if (positions == null) return -1;
    Object posObj = getValueAt(row, 3);
    if (posObj == null) return -1;
    return ((Integer) posObj).intValue();
  }

  public String getRowName(int row) {
    return (String) getValueAt(row, 0);
  }

  @Override
  public int getRowCount() {
    if (dataSource == null) return 0;
    return (fields != null ? fields.size() : 0);
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    if (columnIndex == 0) {
      return String.class;
    } else if (columnIndex == 1) {
      return String.class;
    } else if (columnIndex == 2) {
      return String.class;
    } else if (columnIndex == 3) {
      return Integer.class;
    } else {
      return String.class;
    }
  }

  @Override
  public int getColumnCount() {
    return COLUMN_MODEL.getColumnCount();
  }

  @Override
  public String getColumnName(int columnIndex) {
    return (String) COLUMN_MODEL.getColumn(columnIndex).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int col) {
    if (col == 2 || col == 3) {
      return true;
    }
    return false;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    // Reads fields directly, so it relies on getRowCount returning 0 when there is no data source.
    TableColumn2 field = (TableColumn2) fields.get(rowIndex);
    if (field == null) return null;

    if (columnIndex == 0) {
      return field._name;
    } else if (columnIndex == 1) {
      return field.dataType;
    } else if (columnIndex == 2) {
      return positionNames[rowIndex];
    } else if (columnIndex == 3) {
      return positions[rowIndex];
    } else {
      return null;
    }
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    // Choosing a source column by name also sets its position. An unknown name gives -1, which
    // becomes 0 and clears the position; the name at index 1 gives position 2. Both cells are then
    // refreshed.
    if (columnIndex == 2) {
      if (value != null) {
        positionNames[rowIndex] = (String) value;
        int suggestedPos = columnInfo.indexOfColumn(positionNames[rowIndex]);
        suggestedPos++;
        if (suggestedPos == 0) {
          positions[rowIndex] = null;
        } else {
          positions[rowIndex] = new Integer(suggestedPos);
        }
        fireTableCellUpdated(rowIndex, 2);
        fireTableCellUpdated(rowIndex, 3);
      } else {
        // A null choice stores whatever the source returns for index -1 and leaves the position as
        // it was.
        positionNames[rowIndex] = columnInfo.getColumnName(-1);
        fireTableCellUpdated(rowIndex, 2);
      }
    } else if (columnIndex == 3) {
      // A typed position is stored without a range check, and the shown name follows it, so
      // position 3 shows the source's third column name.
      positions[rowIndex] = (Integer) value;
      if (value != null) {
        positionNames[rowIndex] = columnInfo.getColumnName(((Integer) value).intValue() - 1);
        fireTableCellUpdated(rowIndex, 2);
      } else {
        positionNames[rowIndex] = columnInfo.getColumnName(-1);
        fireTableCellUpdated(rowIndex, 2);
      }
    }
  }

}
