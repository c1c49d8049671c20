/*
 * Table model with one row per storage tree node that carries database information. The
 * constructor registers sixteen columns in the same order as the COL_ constants, and
 * getColumnValue maps each index to a field of the node's DatabaseInfo. Size values are turned
 * into BigDecimal by inherited helpers, three reserve values pass through under a Float column
 * class, and dates become text through one shared date-time format. Changing the size unit re-runs
 * title handling for the BigDecimal columns.
 */
package app.ui;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class DatabaseListModel extends NumberFormattingModel {
  /**
   * These indexes must match the order of the addColumn calls in the constructor, because
   * getColumnValue switches on the same numbers.
   */
  public static final int COL_NAME = 0;
  public static final int COL_STATUS = 1;
  public static final int COL_OWNER = 2;
  public static final int COL_DATE_CREATED = 3;
  public static final int COL_TOTAL_SIZE = 4;
  public static final int COL_UNRESERVED = 5;
  public static final int COL_TOTAL_RESERVED = 6;
  public static final int COL_DATA_RESERVED = 7;
  public static final int COL_LOG_RESERVED = 8;
  public static final int COL_SPACE_AVAILABLE = 9;
  public static final int COL_DATA_SIZE = 10;
  public static final int COL_LOG_SIZE = 11;
  public static final int COL_DATA_USED = 12;
  public static final int COL_INDEX_USED = 13;
  public static final int COL_UNUSED = 14;
  public static final int COL_LOG_USED = 15;
  /**
   * The format is static, so every instance shares it, and it is built once from the default
   * locale when the class loads. A later change of the default locale does not affect it.
   */
  private static final DateFormat dateFormat = PlatformUtils.getDateTimeFormat(Locale.getDefault());

  public DatabaseListModel(ArrayList list) {
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnName", "Name"), // DT_IGNORE
        170, String.class));
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnStatus", "Status"), // DT_IGNORE
        75, String.class));
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnOwner", "Owner"), // DT_IGNORE
        75, String.class));
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnDateCreated",
        "Date Created"), // DT_IGNORE
        120, String.class));
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnTotalSize",
        "Total Size"), // DT_IGNORE
        100, BigDecimal.class));
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnUnreserved",
        "Unreserved"), 100, BigDecimal.class));
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnTotalReserved",
        "Total Reserved"), 100, Float.class));
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnDataReserved",
        "Data Reserved"), 100, Float.class));
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnLogReserved",
        "Log Reserved"), 100, Float.class));
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnSpaceAvailable",
        "Space Available"), 120, BigDecimal.class));
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnDataSize",
        "Data Size"), 100, BigDecimal.class));
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnLogSize",
        "Log Size"), 100, BigDecimal.class));
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnDataUsed",
        "Data Used"), 100, BigDecimal.class));
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnIndexUsed",
        "Index Used"), 100, BigDecimal.class));
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnUnused",
        "Unused"), 100, BigDecimal.class));
    addColumn(new DataColumn(Messages.get("DatabaseModel.columnLogUsed",
        "Log Used"), 100, BigDecimal.class));
    setList(list);
  }

  /**
   * hideColumns runs only after the superclass has taken the new unit.
   */
  public void setSizeUnit(SizeUnit sizeUnit) {
    super.setSizeUnit(sizeUnit);
    hideColumns();
  }

  /**
   * Passes each of the nine BigDecimal columns to localizeColumnTitle. The text columns and the
   * three Float reserve columns are left untouched.
   */
  private void hideColumns() {
    localizeColumnTitle(COL_TOTAL_SIZE);
    localizeColumnTitle(COL_UNRESERVED);
    localizeColumnTitle(COL_SPACE_AVAILABLE);        
    localizeColumnTitle(COL_DATA_SIZE);
    localizeColumnTitle(COL_LOG_SIZE);
    localizeColumnTitle(COL_DATA_USED); 
    localizeColumnTitle(COL_INDEX_USED);
    localizeColumnTitle(COL_UNUSED);    
    localizeColumnTitle(COL_LOG_USED);    
  }
  
  public Object getColumnValue(Object dataSource, int colIndex) {
    Object value = null;
    StorageTreeNode node = (StorageTreeNode) dataSource;

    // A row without a node, or without database information, yields null in every column instead
    // of throwing.
    if ((node == null) || (node.getDatabase() == null)) {
      return null;
    }

    DatabaseInfo info = node.getDatabase();
    
    try {
      // An index outside 0 to 15 matches no case and leaves the value null.
      switch (colIndex) {
      case COL_NAME:
        value = info._database;
        break;

      case COL_STATUS:

        // Read-only takes precedence over restrict mode. A read-only database in single-user mode
        // shows STATUS_READ_ONLY, and only a writable database with neither restrict mode falls
        // through to its status text.
        if (info._readOnly) {
          value = DatabaseInfo.STATUS_READ_ONLY;
        } else if (info.restrictMode == DatabaseInfo.RESTRICT_DBA_ONLY) {
          value = DatabaseInfo.STATUS_DBA_ONLY;
        } else if (info.restrictMode == DatabaseInfo.RESTRICT_SINGLE_USER) {
          value = DatabaseInfo.STATUS_SINGLE_USER;
        } else {
          value = info.status.toString();
        }
        break;

      case COL_OWNER:
        value = info.collation;
        break;

      case COL_DATE_CREATED:
        value = dateFormat.format(info.createTime);
        break;

      case COL_TOTAL_SIZE:
        // Numeric fields are converted with the inherited doubleToDecimal, which matches the
        // column's BigDecimal class.
        value = doubleToDecimal(info.dataSpaceUsed);
        break;

      case COL_UNRESERVED:
        value = doubleToDecimal(info.fileSize);
        break;

      case COL_TOTAL_RESERVED:
        // The three reserve columns return their fields as they are, with no conversion.
        value = info.maxSize;
        break;

      case COL_DATA_RESERVED:
        value = info.transactionCount;
        break;

      case COL_LOG_RESERVED:
        value = info.writeCount;
        break;

      case COL_SPACE_AVAILABLE:
        // Space available is parsed from the text field userAccessText rather than converted from
        // a number.
        value = parseDecimal(info.userAccessText);
        break;

      case COL_DATA_SIZE:
        value = doubleToDecimal(info.logSpace);
        break;

      case COL_LOG_SIZE:
        value = doubleToDecimal(info.logSpaceUsed);
        break;

      case COL_DATA_USED:
        value = doubleToDecimal(info.reserved);
        break;

      case COL_INDEX_USED:
        value = doubleToDecimal(info.backupSize);
        break;

      case COL_UNUSED:
        value = doubleToDecimal(info.indexSize);
        break;

      case COL_LOG_USED:
        value = doubleToDecimal(info.readCount);
        break;
      }
    } catch (Exception e) {
    }

    // Any exception while reading or converting a field is swallowed. The cell then shows null,
    // because value is assigned only after a conversion succeeds.
    return value;
  }
}
