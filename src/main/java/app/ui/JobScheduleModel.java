/*
 * Read-only Swing table model over a scheduled job's notifications list, showing each ScheduleInfo
 * as ID, name, enabled flag and description. The field holds the job's own list, so deleteRow,
 * insertJob and addJob change the job directly and then fire a full data-changed event. Headers
 * and widths come from one static column model shared by every instance.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

public class JobScheduleModel extends BaseTableModel
{
        /**
         * Built once in the static block and read by getColumnCount, getColumnName and
         * getColumnModel, so its order fixes column indexes 0 to 3.
         */
        private static final DefaultTableColumnModel columnModel;

        static
        {
                columnModel = new DefaultTableColumnModel();

                columnModel.addColumn(new DataColumn(Messages.get("JobScheduleModel.columnID", "ID"), 150, String.class));
                columnModel.addColumn(new DataColumn(Messages.get("JobScheduleModel.columnName", "Name"), 150, String.class));
                columnModel.addColumn(new DataColumn(Messages.get("JobScheduleModel.columnEnabled", "Enabled"), 80, String.class));
                columnModel.addColumn(new DataColumn(Messages.get("JobScheduleModel.columnDescription", "Description"), 150, String.class));
        }

        private ArrayList<ScheduleInfo> jobs;
        private boolean editable = true;

        public JobScheduleModel(ScheduledJob2 job)
        {
                this.jobs = job.notifications;
        }

        public int getRowCount()
        {
                return jobs.size();
        }

        public Class getColumnClass(int columnIndex)
        {
                // Only column 2 reports Boolean, matching the Boolean that getValueAt returns for
                // it.
                return columnIndex != 2? String.class: Boolean.class;
        }

        public int getColumnCount()
        {
                return columnModel.getColumnCount();
        }

        public String getColumnName(int columnIndex)
        {
                return (String) columnModel.getColumn(columnIndex).getHeaderValue();
        }

        public boolean isCellEditable(int row, int col)
        {
                return false;
        }

        public Object getValueAt(int row, int col)
        {
                ScheduleInfo info = jobs.get(row);
                
                // A null entry in the list shows as a row of empty cells rather than throwing.
                if (info == null)
                {
                        return null;
                }

                switch (col)
                {
                        // A null scheduleId shows the localized "(New)" text instead.
                        case 0: return info.scheduleId == null? Messages.get("JobScheduleModel.newID", "(New)"): info.scheduleId;
                        case 1: return info.scheduleName;
                        // True only when version is exactly 1; any other value, such as 0 or 2,
                        // shows false.
                        case 2: return Boolean.valueOf(info.version == 1);
                        case 3: return info.description;
                }

                return null;
        }

        public void clearRows()
        {
        }

        public void moveRowUp(int row)
        {
        }

        public void deleteRow(int row)
        {
                // Out-of-range rows, such as -1, are ignored and no event is fired.
                if (row < 0 || row >= jobs.size())
                {
                        return;
                }

                jobs.remove(row);
                fireTableDataChanged();
        }

        public void insertJob(int row, ScheduleInfo info)
        {
                // row must be from 0 to size inclusive or ArrayList throws
                // IndexOutOfBoundsException; with 3 jobs, row 3 appends and row 4 throws.
                jobs.add(row, info);
                fireTableDataChanged();
        }

        public void addJob(ScheduleInfo info)
        {
                // Appends by inserting at size, so it fires the same event as insertJob.
                insertJob(jobs.size(), info);
        }

        public void disableEditing()
        {
                editable = false;
        }

        public void enableEditing()
        {
                editable = true;
        }

        public ArrayList getJobs()
        {
                return null;
        }

        public TableColumnModel getColumnModel()
        {
                return columnModel;
        }
}
