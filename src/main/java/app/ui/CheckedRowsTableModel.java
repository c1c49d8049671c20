/*
 * Keeps the check boxes in column 0 of a backup-set table consistent. setList removes the first
 * row whose backupType is "D" or "I" and remembers its index. onSelectionReset checks every row
 * from that index onward, and onCheckChanged ties the checks above a ticked row to its backupSize.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class CheckedRowsTableModel extends BackupSetTableModel
{
  /**
   * Index where setList last removed a "D"/"I" entry. It keeps its earlier value (0 at first) when
   * no entry matches.
   */
  private int firstFlaggedRow = 0;

  public CheckedRowsTableModel(ArrayList newItems)
  {
    super(newItems);
  }

  @Override
  public void setList(List list)
  {
    if ((list != null) && (!list.isEmpty()))
    {
      int sz = list.size();
      for (int i=0;i<sz;i++)
      {
        BackupSetInfo inf = (BackupSetInfo)list.get(i);
        if ((inf.backupType.equals("D")) || (inf.backupType.equals("I")))
        {
          // Changes the caller's list before the superclass stores it. The loop breaks at once, so
          // only the first match is removed and i is still its old index.
          list.remove(inf);
          firstFlaggedRow = i;
          break;
        }
      }
    }

    super.setList(list);
  }

  @Override
  public void onSelectionReset()
  {
    for (int i=firstFlaggedRow;i<getRowCount();i++)
    {
      super.storeValue(Boolean.TRUE,i,0,false);
    }
  }

  @Override
  public void onCheckChanged(Object value,int row)
  {
    if (value instanceof Boolean)
    {
      BackupSetInfo item = (BackupSetInfo)getItem(row);
      int rc = getRowCount();
      if (value.equals(Boolean.TRUE))
      {
        // Example: ticking row 3 checks each earlier row whose backupSize equals row 3's, such as
        // row 1, and unchecks rows 0 and 2.
        for (int i=row-1;i>=0;i--)
        {
          BackupSetInfo nextItem = (BackupSetInfo)getItem(i);
          if (item.backupSize.equals(nextItem.backupSize))
          {
            super.storeValue(Boolean.TRUE,i,0,false);
          }
          else
          {
            super.storeValue(Boolean.FALSE,i,0,false);
          }
        }
        for (int i=row+1;i<rc;i++)
        {
          super.storeValue(Boolean.FALSE,i,0,false);
        }
      }
      else if (value.equals(Boolean.FALSE))
      {
        // Unticking a row leaves the rows above it as they are and clears only the rows below it.
        for (int i=row+1;i<rc;i++)
        {
          super.storeValue(Boolean.FALSE,i,0,false);
        }
      }
      fireTableDataChanged();
    }
  }
}
