/*
 * Presents a list of scheduled jobs as a read-only table with eight columns. A shared static
 * column model supplies both the header names and the column count. getValueAt turns each row's
 * job object into an icon or a display string through cellValue, which maps status codes and run
 * dates to localized text. Edits are refused, because isCellEditable and canSetValueAt return
 * false and setValueAt does nothing.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table Model for MS SQL jobs
 */
public class JobsTableModel extends RowListTableModel
{
    /*
     * names of columns 
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    static {
        // The column model is static, so every instance shares these eight columns; their order
        // must match the indexes tested in getColumnClass and cellValue.
        TableColumn col;
        // Column 0 holds the icon, so its header is a single space and its width is only 20.
        col = new TableColumn(); col.setHeaderValue(" "); 
        col.setPreferredWidth(20); columnModel.addColumn(col);
        col = new TableColumn(); col.setHeaderValue(Messages.get("MSJobsModel.columnName", "Name")); 
        col.setPreferredWidth(180); columnModel.addColumn(col);
        col = new TableColumn(); col.setHeaderValue(Messages.get("MSJobsModel.columnCategory", "Category")); col.setPreferredWidth(180); columnModel.addColumn(col);
        col = new TableColumn(); col.setHeaderValue(Messages.get("MSJobsModel.columnEnabled", "Enabled")); col.setPreferredWidth(80); columnModel.addColumn(col);
        col = new TableColumn(); col.setHeaderValue(Messages.get("MSJobsModel.columnScheduled", "Scheduled")); col.setPreferredWidth(80); columnModel.addColumn(col);
        col = new TableColumn(); col.setHeaderValue(Messages.get("MSJobsModel.columnStatus", "Status")); col.setPreferredWidth(100); columnModel.addColumn(col);
        col = new TableColumn(); col.setHeaderValue(Messages.get("MSJobsModel.columnLastRunStatus", "Last Run Status (Start Date)")); col.setPreferredWidth(200); columnModel.addColumn(col);
        col = new TableColumn(); col.setHeaderValue(Messages.get("MSJobsModel.columnNextRunDate", "Next Run Date")); col.setPreferredWidth(200); columnModel.addColumn(col);
    }
    
    /**
     * Indexed by the job's status code, so 0 picks the first entry and 7 the last; statusText
     * returns an empty string for codes outside 0 to 7.
     */
    private static final String[] statusTexts = new String[] {
        Messages.get("MSJobsModel.statusNotIdle", "Not idle or suspended"),
        Messages.get("MSJobsModel.statusExecuting", "Executing"),
        Messages.get("MSJobsModel.statusWAitingForThread", "Waiting For Thread"),
        Messages.get("MSJobsModel.statusBetweenRetries", "Between Retries"),
        Messages.get("MSJobsModel.statusIdle", "Idle"),
        Messages.get("MSJobsModel.statusSuspended", "Suspended"),
        Messages.get("MSJobsModel.statusWaitingForStep", "Waiting For Step To Finish"),
        Messages.get("MSJobsModel.statusPerformingCompl", "Performing Completion Actions")
    };
    
    /*
     * data 
     */
    private ArrayList rows = null;
    /** is currently loading data */
    private boolean loading = false;

    /*
     * other data
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_JOBS");

    /**
     * Creates new model
     */
	public JobsTableModel(ArrayList list) 
	{
	    // Passes an array sized to the column count with every entry null; getColumnName below
	    // reads the headers from the column model instead.
	    super(new String[columnModel.getColumnCount()], list);
		rows = list;
	}
	
	public int getRowCount()
	{
	    int count = 0;
	    // A null list yields zero rows rather than an exception.
	    if (rows != null)
	        count = rows.size();
		return count;
	}

	public Class getColumnClass(int col)
	{
		if (col == 0)
			return ImageIcon.class;
		else if (col == 1)
			return String.class;
		else if (col == 2)
			return String.class;
		else if (col == 3)
			return String.class;
		else if (col == 4)
			return String.class;
		else if (col == 5)
			return String.class;
		else if (col == 6)
			return String.class;
		else if (col == 7)
			return String.class;
		// Any index outside 0 to 7 has no declared class and returns null.
		return null;
	}

	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	public String getColumnName(int col)
	{
	    return (String)columnModel.getColumn(col).getHeaderValue();
	}

    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

	public Object cellValue(Object obj, int r, int col)
	{
	    ArrayList list = (ArrayList)obj;
		Object value = null;
		// A null list or an out-of-range row gives null, while a valid row with an unknown column
		// gives an empty string.
		if (list != null && r >= 0 && r < list.size()) 
		{
		    ScheduledJob2 job = (ScheduledJob2)list.get(r);
			if (col == 0)
				value = icon;
			else if (col == 1)
				value = job.name;
            else if (col == 2)
				value = job.programName;
			else if (col == 3)
				value = job.autoDrop == 1 ? SchemaStrings.yes : SchemaStrings.no;
			else if (col == 4)
				value = job.stopOnWindowCloseFlag ? SchemaStrings.yes : SchemaStrings.no;
			else if (col == 5)
				value = statusText(job.jobWeight);
			else if (col == 6)
				value = lastRunText(job.scheduleLimit, job.schedule);
			else if (col == 7)
				value = nextRunText(job.program);
			else
				value = "";
		}
		return value;
	}

	public Object getValueAt(int r, int col)
    {
	    if (rows != null) {
	        return cellValue(rows, r, col);
	    }
	    return null;
	}
	
	public void setValueAt(Object obj, int r, int col)
	{
	}
	
	public boolean canSetValueAt(int r, int col, Object obj)
	{
	    return false;
	}
	
	public void startLoading()
	{
	    loading = true;
	}
	
	public void stopLoading()
	{
	    loading = false;
	}
    
    public TableColumnModel getColumnModel()
    {
	    return columnModel;
    }
	
    private String statusText(int status)
    {
        String text = "";
        if (status >= 0 && status < statusTexts.length)
            text = statusTexts[status];
        return text;
    }
    
    private Object lastRunText(int status, DateTimeKey jt)
    {
        // A missing or empty date takes precedence over the status code, so the cell shows Unknown
        // whatever scheduleLimit holds.
        if (jt == null || jt.isEmpty()) {
            return Messages.get("MSJobsModel.laststatusUnknown", "Unknown");
        }
        String format = "";
        // Only a code of 0 means failure; every other value, negative ones included, reads as
        // succeeded. For example, code 1 with a date gives Succeeded followed by the date's
        // display text in parentheses.
        String text = status == 0 ? 
            Messages.get("MSJobsModel.laststatusFailed", "Failed") :
            Messages.get("MSJobsModel.laststatusSucceeded", "Succeeded");
        format = MessageFormat.format("{0} ({1})", new Object[]{text, jt.toDisplayString()});
        return format;
    }

    private String nextRunText(DateTimeKey jt)
    {
        // Without a usable date, the cell shows the not-available message in place of a formatted
        // date.
        if (jt == null || jt.isEmpty()) {
            return Messages.get("MSJobsModel.stringNextDateNotAvailable", "(Date and Time are not available)");
        }
        String format = "";
        format = MessageFormat.format("{0})", new Object[]{jt.toDisplayString()});
        return format;
    }

}
