/*
 * Read-only Swing table model over the NotificationOptions list in a TableDef's constraints field.
 * Each row shows the recipient address and the status of the e-mail, pager and net-send options,
 * in four columns. Headers and widths live in one static column model shared by all instances.
 * setJobs can swap the TableDef at any time, and rows are read from it on every call rather than
 * copied.
 */
package app.ui;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class OperatorJobTableModel extends BaseTableModel
{
	private static final DefaultTableColumnModel columnModel;
	private boolean enabled = true;

	private TableDef jobs = null;

	static
	{
		columnModel = new DefaultTableColumnModel();
		TableColumn tc;

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("OperatorJobModel.columnJobName", "Job name")); //$NON-NLS-1$
		tc.setPreferredWidth(125);
		columnModel.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("OperatorJobModel.columnEmail", "E-mail")); //$NON-NLS-1$
		tc.setPreferredWidth(115);
		columnModel.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("OperatorJobModel.columnPager", "Pager")); //$NON-NLS-1$
		tc.setPreferredWidth(115);
		columnModel.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("OperatorJobModel.columnNetSend", "Net Send")); //$NON-NLS-1$
		tc.setPreferredWidth(115);
		columnModel.addColumn(tc);
	}

	public OperatorJobTableModel(TableDef th)
	{
		setJobs(th);
	}

	public void setJobs(TableDef table)
	{
		jobs = table;
	}

	public int getRowCount()
	{
		// Either a missing TableDef or a missing constraints list gives zero rows.
		if (jobs == null || jobs.constraints == null)
			return 0;

		return jobs.constraints.size();
	}

	public Class getColumnClass(int column)
	{
		// Every column reports String, including the three status columns, so JTable displays them
		// with its text renderer.
		return String.class;
	}

	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	public String getColumnName(int column)
	{
		TableColumn tc = columnModel.getColumn(column);
		return (String) tc.getHeaderValue();
	}

	/**
	 * Because no cell is editable, a JTable editor never calls setValueAt; only direct calls reach
	 * it.
	 */
	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	public Object getValueAt(int row, int column)
	{
		// Assumes row is within the constraints list. A null entry yields an empty cell.
		NotificationOptions columnDef = jobs.constraints.get(row);

		if (columnDef == null)
			return null;

		// Columns map in order to recipientAddress, then to the status of the e-mail, pager and
		// net-send options. Any other index gives null.
		switch (column)
		{
			case (0):
				return columnDef.recipientAddress;
			case (1):
				return columnDef.emailOption.status;
			case (2):
				return columnDef.pagerOption.status;
			case (3):
				return columnDef.netSendOption.status;
			default:
				return null;
		}
	}

	public void setValueAt(Object value, int row, int column)
	{
		// Unlike getValueAt, columns 1 to 3 replace the whole option object, so value must be a
		// JobNotificationType. Column 0 expects a String, and unknown columns are ignored.
		NotificationOptions columnDef = jobs.constraints.get(row);

		switch (column)
		{
			case (0):
				columnDef.recipientAddress = (String) value;
				break;
			case (1):
				columnDef.emailOption = (JobNotificationType) value;
				break;
			case (2):
				columnDef.pagerOption = (JobNotificationType) value;
				break;
			case (3):
				columnDef.netSendOption = (JobNotificationType) value;
				break;
		}
	}

	public void enable()
	{
		enabled = true;
	}

	public void disable()
	{
		enabled = false;
	}

	public void reloadData()
	{
	}

	@Override
	public void removeRow2(int row)
	{
	}

	@Override
	public void moveRowUp(int row)
	{
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}

}
