/*
 * Table model over a list of SVNKit log entries, with one row per entry: revision, author, date, a
 * summary of change types, and the message. Its five columns live in one static column model,
 * which also supplies getColumnName and getColumnCount. The list is held by reference. setList
 * swaps it and fires a full refresh, clear empties it in place, and the row-editing hooks do
 * nothing, so cells are never edited.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.tmatesoft.svn.core.SVNLogEntry;
import org.tmatesoft.svn.core.SVNLogEntryPath;

class SvnLogEntryTableModel extends BaseTableModel
{

  /**
   * May be null after the no-argument constructor. getRowCount and getValueAt allow for that;
   * getEntry, getEntryAt and getChangedPaths2 need a non-null list and a valid row.
   */
  List<SVNLogEntry> entries;

  /**
   * Shared by every instance. The static block adds columns in the index order that getValueAt and
   * getColumnClass use.
   */
  private static final DefaultTableColumnModel columnModel =
    new DefaultTableColumnModel();

  static {

    TableColumn column1 = new TableColumn();

    column1.setHeaderValue(Messages.get("LogEntryTableModelSVN.columnRevision", "Revision"));
    column1.setPreferredWidth(75);
    columnModel.addColumn(column1);

    TableColumn column2 = new TableColumn();
    column2.setHeaderValue(Messages.get("LogEntryTableModelSVN.columnAuthor", "Author"));
    column2.setPreferredWidth(75);
    columnModel.addColumn(column2);

    TableColumn column3 = new TableColumn();
    column3.setHeaderValue(Messages.get("LogEntryTableModelSVN.columnDate", "Date"));
    column3.setPreferredWidth(170);
    // Only the date column gets a custom renderer; the others use whatever the table supplies for
    // their class.
    column3.setCellRenderer(new DateTimeCellRenderer());
    columnModel.addColumn(column3);
    
    TableColumn column4 = new TableColumn();
    column4.setHeaderValue(Messages.get("LogEntryTableModelSVN.columnChanges", "Changes"));
    column4.setPreferredWidth(75);
    columnModel.addColumn(column4);

    TableColumn column5 = new TableColumn();
    column5.setHeaderValue(Messages.get("LogEntryTableModelSVN.columnComment", "Comment"));
    column5.setPreferredWidth(700);
    columnModel.addColumn(column5);
  }

  public SvnLogEntryTableModel()
  {

    entries = null;

  }
  /**
   * Keeps v itself rather than a copy, so later changes to v show once a table event is fired.
   */
  public SvnLogEntryTableModel(List<SVNLogEntry> v)
  {
	super();
    entries = v;

  }
/**
 * The list is kept by reference; the event makes views re-read every row.
 */
public void setList(List<SVNLogEntry> v)
  {
    entries = v;
    fireTableDataChanged();
  }

public SVNLogEntry getEntry(int row)
  {
  return entries.get(row);
  }
  public int getRowCount()
  {
    int rowCount = 0;
    if (entries != null)
		rowCount = entries.size();
    return rowCount;

  }

  public int getColumnCount()
  {
    // Always five, the columns added by the static block.
    return(columnModel.getColumnCount());
  }

  public String getColumnName(int column)
  {

    return(String)(columnModel.getColumn(column).getHeaderValue());

  }

  public boolean isCellEditable(int row,int column)
  {
    return false;
  }

  public Object getValueAt(int row,int column)
  {
	  if ((entries != null) && (row >= 0) && (row < entries.size())) {
		SVNLogEntry p= entries.get(row);
		// The change summary is rebuilt on every call, whichever column is asked for.
		Iterator i= p.getChangedPaths().values().iterator();
		String stg;
		SVNLogEntryPath chp;
		ArrayList<String> list = new ArrayList<String>();
		while (i.hasNext()) {
			chp= (SVNLogEntryPath) i.next();
			stg = "";
			// A path type other than the four handled here gets no label text.
			switch (chp.getType()) {
				case SVNLogEntryPath.TYPE_ADDED:
					stg = Messages.get("LogEntryTableModelSVN.added", "Added");
					break;
				case SVNLogEntryPath.TYPE_DELETED:
					stg = Messages.get("LogEntryTableModelSVN.deleted", "Deleted");
					break;
				case SVNLogEntryPath.TYPE_MODIFIED:
					stg = Messages.get("LogEntryTableModelSVN.modified", "Modified");
					break;
				case SVNLogEntryPath.TYPE_REPLACED:
					stg = Messages.get("LogEntryTableModelSVN.replaced", "Replaced");
					break;
				default:
					break;

			}
			// Duplicates collapse and the order of first appearance is kept. For example,
			// Modified, Added, Modified gives "Modified, Added".
			if (!list.contains(stg))
				list.add(stg);
		}

		// Labels are joined with a comma and space. For example, the list [Added, Deleted] gives
		// "Added, Deleted".
		String changed = "";
		for (String s: list) {
			if (!changed.equals(""))
				changed = changed + ", ";
			changed = changed + s;
		}

		switch(column) {
			// revision
			case 0:
				// Columns 0 to 4 follow the order the static block added them. The revision is
				// returned boxed as a Long, which matches getColumnClass.
				return entries.get(row).getRevision();
			// log entry details
			case 1:
				return entries.get(row).getAuthor();
			case 2:
				return entries.get(row).getDate();
			case 3:
				return changed;
			case 4:
				return entries.get(row).getMessage();
			default:
				return null;

		}
	}else{
		// A null list, or a row outside 0 to size-1, yields null instead of an exception.
		return null;
	}

  }

  public TableColumnModel getColumnModel()
  {
    return(columnModel);
  }


/**
 * These row-editing overrides leave the list unchanged, so rows can only change through setList or
 * clear.
 */
@Override
public void removeRow2(int row) {
}
@Override
public void appendRow() {
}
@Override
public void moveRowUp(int row) {
}
 /**
  * These classes must line up with getValueAt: revision is a boxed long, column 2 is a Date, and
  * the rest are strings.
  */
 public Class<?> getColumnClass(int column) {
        switch (column) {
        case 0:
            return Long.class;
        case 2:
            return Date.class;
        default:
            return String.class;
        }
    }
public List<SVNLogEntryPath> getChangedPaths2(int row) {
	SVNLogEntry entry = entries.get(row);
  // Returns a copy, so changes to it leave the entry's path map untouched.
  return new ArrayList<SVNLogEntryPath>(entry.getChangedPaths().values());
}
/**
 * Same lookup as getEntry, and it throws on a null list or a bad row in the same way.
 */
public SVNLogEntry getEntryAt(int row) {
  return entries.get(row);
}

/**
 * Empties the caller's list in place. The delete event is fired only when there were rows, so a
 * null list does nothing.
 */
public void clear() {
  // n is the last row index. With 3 rows n is 2, so rows 0 to 2 are reported deleted; with none, n
  // is -1 and nothing happens.
  final int n = getRowCount() -1;
  if (n >= 0) {
    entries.clear();
    fireTableRowsDeleted(0, n);
  }
}

}// class
