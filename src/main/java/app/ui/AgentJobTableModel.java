/*
 * Presents a list of ScheduledJob2 objects as a read-only, seven-column job table of localized
 * strings. The constructor registers the columns in a fixed order and then hands over the list.
 * getColumnValue maps each column index to one job field, using statusName, describeRuns and
 * formatDate to turn codes and DateTimeKey values into text. setRow, addRow and removeRow edit the
 * _list inherited from ListTableModel directly.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.text.MessageFormat;
import java.util.ArrayList;

public class AgentJobTableModel extends ListTableModel {

	private static final String DATE_UNAVAILABLE = Messages.get(
		"sqlserveragent.JobModel.stringDateUnavailable", "(Date and Time are not available)");

	/**
	 * statusName indexes this array by the job's jobWeight value, so the order of entries is the
	 * mapping: 0 is not idle or suspended, 1 is executing, and so on up to 7, performing
	 * completion actions.
	 */
	private static final String STATUS_NAMES[] = { 
		Messages.get("sqlserveragent.JobModel.statusNotIdleOrSuspended", "Not idle or suspended"), 
		Messages.get("sqlserveragent.JobModel.statusExecuting", "Executing"), 
		Messages.get("sqlserveragent.JobModel.statusWaitingForThread", "Waiting For Thread"), 
		Messages.get("sqlserveragent.JobModel.statusBetweenRetries", "Between Retries"), 
		Messages.get("sqlserveragent.JobModel.statusIdle", "Idle"), 
		Messages.get("sqlserveragent.JobModel.statusSuspended", "Suspended"), 
		Messages.get("sqlserveragent.JobModel.status.columnWaitingForStepToFinish", "Waiting For Step To Finish"),
		Messages.get("sqlserveragent.JobModel.statusPerformingCompletionActions", "Performing Completion Actions") };
	
	/**
	 * The column order here must match the index checks in getColumnValue, so adding or moving a
	 * column means renumbering both.
	 */
	public AgentJobTableModel(ArrayList list) {
		addColumn(new DataColumn(Messages.get("sqlserveragent.JobModel.columnName", "Name"), 150, 
			String.class, false));
		addColumn(new DataColumn(Messages.get("sqlserveragent.JobModel.columnCategory", "Category"), 150, 
			String.class, false));
		addColumn(new DataColumn(Messages.get("sqlserveragent.JobModel.columnEnabled", "Enabled"), 65, 
			String.class, false));
		addColumn(new DataColumn(Messages.get("sqlserveragent.JobModel.columnScheduled", "Scheduled"), 65, 
			String.class, false));
		addColumn(new DataColumn(Messages.get("sqlserveragent.JobModel.columnStatus", "Status"), 115, 
			String.class, false));
		addColumn(new DataColumn(Messages.get("sqlserveragent.JobModel.columnLastRunStatusAndStartDate", "Last Run Status (Start Date)"), 150, 
				String.class, false));
		addColumn(new DataColumn(Messages.get("sqlserveragent.JobModel.columnNextRunDate", "Next Run Date"), 150, 
				String.class, false));
		
		setList(list);
	}

	@Override
	public Object getColumnValue(Object obj, int columnIdx) {
    // Stays null for a null row or for an index above 6.
    Object value = null;

    ScheduledJob2 job = (ScheduledJob2) obj;
    if (job != null) {
      if (columnIdx == 0) {
        value = job.name;
      }
      else if (columnIdx == 1) {
        value = job.programName;
      }
      else if (columnIdx == 2) {
        value = job.autoDrop == 1 ? SchemaStrings.yes : SchemaStrings.no;
      }
      else if (columnIdx == 3) {
        value = (job.stopOnWindowCloseFlag ? SchemaStrings.yes : SchemaStrings.no);
      }
      else if (columnIdx == 4) {
        value = statusName(job.jobWeight);
      }
      else if (columnIdx == 5) {
    value = describeRuns(job.scheduleLimit, job.schedule);
      }
      else if (columnIdx == 6) {
    value = formatDate(job.program);
  }
  }
    return value;
  }
	
	private Object describeRuns(int remaining, DateTimeKey dateTime) {
    if (dateTime != null && !dateTime.isEmpty()) {
      // A zero count marks the last run as failed and any other value as succeeded; for example,
      // remaining 3 with a set date gives the success text followed by the date in parentheses.
      String runStartType = remaining == 0 ? SchemaStrings.failure : SchemaStrings.success;
      return MessageFormat.format("{0} ({1})", runStartType, dateTime.toDisplayString());
    }
    else {
      // Without a date the whole cell falls back to the unknown text, so the outcome is not shown
      // either.
      return SchemaStrings.unknown;
    }
	}
	
	private String formatDate(DateTimeKey date) {
		String value;
		if (date == null || date.isEmpty()) {
			value = DATE_UNAVAILABLE;
		}
		else {
			value = MessageFormat.format("{0})", date.toDisplayString());
		}
		
		return value;
	}
	
	public void setRow(int iRow, ScheduledJob2 job) {
		// An out-of-range index leaves the list unchanged.
		if (iRow >= 0 && iRow < super._list.size()) {
			super._list.set(iRow, job);
		}

		fireTableRowsUpdated(iRow, iRow);
	}
	
	private String statusName(int index) {
		String name = "";
		// A negative or too-large code gives an empty string instead of an exception; for example,
		// 4 gives Idle and 8 gives an empty string.
		if (index >= 0 && index < STATUS_NAMES.length) {
			name = STATUS_NAMES[index];
		}

		return name;
	}
	
	public void addRow(ScheduledJob2 info) {
		// Fires no table event, unlike setRow and removeRow.
		super._list.add(info);
	}

	public void removeRow(int iRow) {
		// Removing before the event means listeners that query the model already see the shorter
		// list.
		super._list.remove(iRow);
		fireTableRowsDeleted(iRow, iRow);
	}

}
