/*
 * Presents a list of ObjectInfo beans as a table of 19 columns. The constructor defines the
 * columns in a fixed order and then attaches the list. getColumnValue maps each column index to
 * one bean field. For the object type, lock size and status columns it turns single-letter codes
 * into localized labels. Unknown codes pass through unchanged, and any failure yields a null cell.
 */
package app.ui;

import java.sql.Date;
import java.util.ArrayList;

public class Db2ObjectsTableModel extends NumberFormattingModel {
  /**
   * These labels are looked up once, when the class loads. Each lookup supplies an English
   * fallback, so every getColumnValue call returns the same label strings.
   */
  private static final String ALIAS_LABEL = Messages.get("DB2ObjectsModel.lblAlias", "Alias");
  private static final String HIERARCHY_TABLE_LABEL = Messages.get("DB2ObjectsModel.lblHTable", "Hierarchy Table");
  private static final String NICKNAME_LABEL = Messages.get("DB2ObjectsModel.lblNickname", "Nickname");
  private static final String MQT_LABEL = Messages.get("DB2ObjectsModel.lblMatQueryTable", "Materialized Query Table");
  private static final String TABLE_LABEL = Messages.get("DB2ObjectsModel.lblTable", "Table");
  private static final String TYPED_TABLE_LABEL = Messages.get("DB2ObjectsModel.lblTypedTable", "Typed Table");
  private static final String VIEW_LABEL = Messages.get("DB2ObjectsModel.lblView", "View");
  private static final String TYPED_VIEW_LABEL = Messages.get("DB2ObjectsModel.lblTypedView", "Typed View");
  private static final String NORMAL_LABEL = Messages.get("DB2ObjectsModel.lblNormal", "Normal");
  private static final String CHECK_PENDING_LABEL = Messages.get("DB2ObjectsModel.lblCheckPending", "Check pending");
  private static final String INOPERATIVE_LABEL = Messages.get("DB2ObjectsModel.lblInOperative", "Inoperative");
  private static final String ROW_LOCK_LABEL = Messages.get("DB2ObjectsModel.lblLockRow", "Row");
  /**
   * This label shares the fallback text "Table" with TABLE_LABEL but uses its own message key, so
   * the two can be translated separately.
   */
  private static final String TABLE_LOCK_LABEL = Messages.get("DB2ObjectsModel.lblLockTable", "Table");

  /**
   * Create a new object list with the corresponding columns in the table.
   *
   * @param list  A ArrayList containing the objects.
   */
  public Db2ObjectsTableModel(final ArrayList list) {
    // The order of these addColumn calls fixes the indexes 0 to 18 that getColumnValue switches
    // on. Adding or reordering a column means renumbering the cases there as well.
    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.Schema", "Schema"),170,String.class));
    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.Table", "Table"),170,String.class));
    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.ObjectType", "Object Type"),100,String.class));
    // Date here is java.sql.Date, as imported by this file, and not java.util.Date.
    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.StatsTime", "Statistics Time"),150,Date.class));
    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.colcount", "Column Count"), 100,Integer.class));
    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.card", "Cardinality"),100,Integer.class));
    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.npages", "NPAGES"),100,Integer.class));
    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.fpages", "FPAGES"),100,Integer.class));
    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.overflow", "Overflow"),100,Integer.class));
    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.avgrowsize", "Average Row Size"),100,Integer.class));
    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.codepage", "Code Page"),100,Integer.class));

    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.compression", "Compression"),100,String.class));

    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.locksize", "Lock Size"),100,String.class));

    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.partition_mode", "Partition Mode"),100,String.class));

    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.status", "Status"),100,String.class));

    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.create_time", "Create Time"),150,Date.class));
    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.Tablespace", "Tablespace"),100,String.class));
    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.ITablespace", "Index Tablespace"),100,String.class));
    addColumn(new DataColumn(Messages.get("DB2ObjectsModel.column.LTablespace", "Long Tablespace"),100,String.class));
    // The list is attached only after all 19 columns have been defined.
    setList(list);
  }
  @Override
  public Object getColumnValue(final Object bean, final int col) {
    try {
      // A bean that is not an ObjectInfo throws ClassCastException here, and the catch below turns
      // it into a null result.
      ObjectInfo info = (ObjectInfo) bean;
      if (info != null) {
        switch (col) {
        case 0:return info.path;
        case 1:return info.source;
        case 2:  // Object Type
          // Codes match exactly and case-sensitively. For example, target "V" gives VIEW_LABEL,
          // while "v" or any unlisted code is returned as is, and a null target returns null.
          if ("A".equals(info.target)) {
            return ALIAS_LABEL;
          } else if ("H".equals(info.target)) {
            return HIERARCHY_TABLE_LABEL;
          } else if ("N".equals(info.target)) {
            return NICKNAME_LABEL;
          } else if ("S".equals(info.target)) {
            return MQT_LABEL;
          } else if ("T".equals(info.target)) {
            return TABLE_LABEL;
          } else if ("U".equals(info.target)) {
            return TYPED_TABLE_LABEL;
          } else if ("V".equals(info.target)) {
            return VIEW_LABEL;
          } else if ("W".equals(info.target)) {
            return TYPED_VIEW_LABEL;
          } else {
            return info.target;
          }
        case 3: return info.expiresAt;  // StatsTime
        case 4: return info.seqNo;      // Column Count
        case 5: return info.maxSeq;     // Cardinality
        case 6: return info.ordinal;    // NPages
        case 7: return info.priority;   // FPages
        case 8: return info.depth;      // Overflow
        case 9: return info.level;      // Average row size
        case 10: return info.weight;    // Codepage
        case 11: return info.tag;       // Compression
        case 12:  // Locksize
        // "R" maps to the row label and "T" to the table label. Any other value of hint, including
        // null, is returned unchanged.
        if ("R".equals(info.hint)) {
          return ROW_LOCK_LABEL;
        } else if ("T".equals(info.hint)) {
          return TABLE_LOCK_LABEL;
        } else {
          return info.hint;
        }
        case 13: return info.option;    // Partition Mode
        case 14:                        // Status
          // Only "N", "C" and "X" get labels. Any other mode value is shown raw, so a new status
          // code appears as its letter until a branch is added here.
          if ("N".equals(info.mode)) {
            return NORMAL_LABEL;
          } else if ("C".equals(info.mode)) {
            return CHECK_PENDING_LABEL;
          } else if ("X".equals(info.mode)) {
            return INOPERATIVE_LABEL;
          } else {
            return info.mode;
          }
        case 15: return info.lastRun;   // Create Time
        case 16: return info.label;     // Tablespace
        case 17: return info.alias;     // Index Tablespace
        case 18: return info.script;    // Long Tablespace
        }
      }
    } catch (Exception e) {
      // do nothing
    }
    // This is reached for a null bean, for a column index outside 0 to 18, or after a caught
    // exception.
    return null;
  }
}
