/*
 * Presents a list of BackupSetInfo records as a ten-column table. The constructor declares each
 * column with a localized header, a width and String type, then installs the row list.
 * getColumnValue receives one row object and a column index and returns the record field or label
 * for that index, or null.
 */
package app.ui;

import java.util.ArrayList;

public class BackupSetContentsModel extends NumberFormattingModel
{
  /**
   * The order of the addColumn calls fixes column indices 0 to 9, and getColumnValue selects its
   * value by those same indices.
   */
  public BackupSetContentsModel(ArrayList data)
  {
    addColumn(new DataColumn(Messages.get("ContentsBackupSetModel.columnName", "Name"), 170, String.class));
    addColumn(new DataColumn(Messages.get("ContentsBackupSetModel.columnComponent", "Component"), 100, String.class));
    addColumn(new DataColumn(Messages.get("ContentsBackupSetModel.columnType", "Type"), 180, String.class));
    addColumn(new DataColumn(Messages.get("ContentsBackupSetModel.columnServer", "Server"), 100, String.class));
    addColumn(new DataColumn(Messages.get("ContentsBackupSetModel.columnDatabase", "Database"), 100, String.class));
    addColumn(new DataColumn(Messages.get("ContentsBackupSetModel.columnPosition", "Position"), 100, String.class));
    addColumn(new DataColumn(Messages.get("ContentsBackupSetModel.columnDate", "Date"), 120, String.class));
    addColumn(new DataColumn(Messages.get("ContentsBackupSetModel.columnSize", "Size"), 100, String.class));
    addColumn(new DataColumn(Messages.get("ContentsBackupSetModel.columnUserName", "User Name"), 170, String.class));
    addColumn(new DataColumn(Messages.get("ContentsBackupSetModel.columnExpiration", "Expiration"), 120, String.class));

    // The list is installed only after every column has been declared.
    setList(data);
  }

  /**
   * A null row yields null, and so does any exception thrown while reading the row; for example, a
   * null backupType makes the equals calls in columns 1 and 2 throw, and that cell becomes null.
   */
  @Override
  public Object getColumnValue(Object obj, int n)
  {
    BackupSetInfo info = (BackupSetInfo)obj;
    if (info == null)
    {
      return null;
    }
    try
    {
      if (n == 0)
      {
        return info.backupName;
      }
      if (n == 1)
      {
        // Type codes "D", "I", "1" and "2" show the localized "Database" label, and every other
        // code shows an empty string.
        if ((info.backupType.equals("D")) || (info.backupType.equals("I")) || (info.backupType.equals("1")) || (info.backupType.equals("2")))
        {
          return Messages.get("ContentsBackupSetModel.stringDatabase", "Database");
        }
        return "";
      }
      if (n == 2)
      {
        // Each of the four codes maps to one label; for example, "L" shows "Transaction Log",
        // while "1" shows an empty string here even though column 1 labels it "Database".
        if (info.backupType.equals("D"))
        {
          return Messages.get("ContentsBackupSetModel.columnFull", "Full");
        }
        if (info.backupType.equals("L"))
        {
          return Messages.get("ContentsBackupSetModel.columnTransactionLog", "Transaction Log");
        }
        if (info.backupType.equals("F"))
        {
          return Messages.get("ContentsBackupSetModel.columnFileGroup", "Filegroup");
        }
        if (info.backupType.equals("I"))
        {
          return Messages.get("ContentsBackupSetModel.columnDifferential", "Differential");
        }
        return "";
      }
      if (n == 3)
      {
        return info.expirationDate;
      }
      if (n == 4)
      {
        return info.backupSize;
      }
      if (n == 5)
      {
        return info.backupServer;
      }
      if (n == 6)
      {
        return info.codePage;
      }
      if (n == 7)
      {
        return info.firstLsn;
      }
      if (n == 8)
      {
        return info.backupDate;
      }
      if (n == 9)
      {
        return info.backupPath;
      }
    }
    catch (Exception _ex)
    {
    }
    // Indices outside 0 to 9 fall through to this null.
    return null;
  }
}
