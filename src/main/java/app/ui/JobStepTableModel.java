package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

/**
 * Table model for a list of job steps.
 */

public class JobStepTableModel extends BaseTableModel {
  // static variables
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  static {
    // The blank-titled first column holds the "*" selection marker. Column order here must match
    // the indices used in getValueAt.
    columnModel.addColumn(new DataColumn(" ", 20, String.class));
    columnModel.addColumn(new DataColumn(Messages.get("JobStepModel.columnStepName", "Step Name"), 150, String.class));
    columnModel.addColumn(new DataColumn(Messages.get("JobStepModel.columnType", "Type"), 200, String.class));
    columnModel.addColumn(new DataColumn(Messages.get("JobStepModel.columnOnSuccess", "On Success"), 175, String.class));
    columnModel.addColumn(new DataColumn(Messages.get("JobStepModel.columnOnFailure", "On Failure"), 175, String.class));
  }

  // step id -> step; ids handed out in the constructor start at 1
  private final HashMap<Integer, ServerInfo> stepsByIndex = new HashMap<Integer, ServerInfo>();
  /**
   * This is the job's own parameter list, not a copy, so inserts, deletes and moves here change
   * job.parameters directly.
   */
  private final ArrayList<ServerInfo> steps;
  private ServerInfo selectedStep;
  private boolean listening = true;

  private ScheduledJob2 job = null;

  public JobStepTableModel(ScheduledJob2 job) {
    this.job = job;
    this.steps = job.parameters;
    // This depends on steps having been assigned on the line above. The stored code is 1-based, so
    // a code of 0 or past the end leaves no step selected.
    this.selectedStep = this.getStep(job.jobTypeCode - 1);

    // Ids start at 1 so that 0 stays free to mean "no target step" in getStepNumberMap.
    int stepId = 1;
    for (ServerInfo step : job.parameters) {
      stepsByIndex.put(stepId++, step);
    }
  }

  public ServerInfo getStep(int row) {
    return row >= 0 && steps.size() > row ? steps.get(row) : null;
  }

  public ServerInfo getSelectedStep() {
    return selectedStep;
  }

  public void setSelectedStep(ServerInfo info) {
    selectedStep = info;
    fireTableDataChanged();
  }

  public void setSelectedStepAt(int rowIdx) {
    ServerInfo info = null;
    if (rowIdx >= 0 && rowIdx < steps.size()) {
      info = steps.get(rowIdx);
    }
    setSelectedStep(info);
  }

  public Map<Integer, Integer> getStepNumberMap() {
    HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
    // 0 maps to 0 so an action with no target step still resolves. For example, ids 1, 2, 3 with
    // step 3 moved to the top give {0:0, 3:1, 1:2, 2:3}.
    map.put(0, 0);

    for (int i = 0; i < steps.size(); i++) {
      map.put(getStepId(steps.get(i)), i + 1);
    }

    return map;
  }

  public ServerInfo getStepById(int id) {
    return stepsByIndex.get(id);
  }

  public int getStepId(ServerInfo info) {
    // This is a linear scan that matches by identity, not equals(). An unknown step gives -1.
    for (Map.Entry<Integer, ServerInfo> entry : stepsByIndex.entrySet()) {
      if (entry.getValue() == info) return entry.getKey();
    }

    return -1;
  }

  public int indexOfStep(ServerInfo info) {
    // This matches by identity, so an equal but distinct object is not found.
    for (int i = 0; i < steps.size(); i++) {
      if (info == steps.get(i)) return i;
    }

    return -1;
  }

  /**
   * Returns a count of the number of rows in the table.
   *
   * @see javax.swing.table.TableModel#getRowCount()
   */

  @Override
  public int getRowCount() {
    int count = 0;

    if (job != null && steps != null) {
      count = steps.size();
    }

    return count;
  }

  /**
   * Returns the class of the values for a column.
   *
   * @see javax.swing.table.TableModel#getColumnClass(int)
   */

  @Override
  public Class getColumnClass(int colIndex) {
    return String.class;
  }

  /**
   * Returns a count of the number of columns in the table.
   *
   * @see javax.swing.table.TableModel#getColumnCount()
   */

  @Override
  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  /**
   * Gets a column name.
   *
   * @see javax.swing.table.TableModel#getColumnName(int)
   */

  @Override
  public String getColumnName(int colIndex) {
    return (String) columnModel.getColumn(colIndex).getHeaderValue();
  }

  /**
   * Determines if a cell is editable. Table cells are not editable, so any
   * cell requested will return false.
   *
   * @param rowIndex
   *            The row index of the cell in question.
   * @param colIndex
   *            The column index of the cell in question.
   * @see javax.swing.table.TableModel#isCellEditable(int, int)
   */

  @Override
  public boolean isCellEditable(int rowIndex, int colIndex) {
    return false;
  }

  @Override
  public Object getValueAt(int row, int col) {
    // The row must be in range, because ArrayList.get throws otherwise. A null entry renders as an
    // empty row.
    ServerInfo job = steps.get(row);

    if (job == null) return null;

    switch (col) {
      case 0: // selection marker
        return job == this.selectedStep ? "*" : "";
      case 1: // step name
        return job.text;
      case 2: // type
        return JobStepDialog.subsystemDisplayName(job.name);
      case 3: // success action
        // The success action is the authMode/encryption pair and the failure action is the
        // timeout/retries pair. Each pair is an action code plus a target step id.
        return describeAction(job.authMode, job.encryption);
      case 4: // failure action
        return describeAction(job.timeout, job.retries);
      default:
        return null;
    }
  }

  /**
   * Codes 0 to 3 are fixed actions. Any other code means "go to the step whose id is jobId", shown
   * with that step's current 1-based position, so moves change the number shown but not the
   * target.
   */
  private String describeAction(int action, int jobId) {
    switch (action) {
      case 0:
        return "";
      case 1:
        return Messages.get("JobStepModel.actionQuitWithSuccess", "Quit with success");
      case 2:
        return Messages.get("JobStepModel.actionQuitWithFailure", "Quit with failure");
      case 3:
        return Messages.get("JobStepModel.actionNextStep", "Goto next step");
      default: {
        ServerInfo job = getStepById(jobId);
        int stepNumber = steps.indexOf(job) + 1;
        return Messages.getFormatted("JobStepModel.actionStep", "Goto step [{0}]: {1}", stepNumber, job.text);
      }
    }
  }

  public void enableEvents() {
    this.listening = true;
  }

  public void disableEvents() {
    this.listening = false;
  }

  public void addStep(ServerInfo step) {
    insertStep(steps.size(), step);
  }

  public void insertStep(int row, ServerInfo step) {
    int id = stepsByIndex.size() + 1;

    steps.add(row, step);
    stepsByIndex.put(id, step);
    // A newly inserted step becomes selected only when nothing was selected before.
    selectedStep = selectedStep == null ? step : selectedStep;
    fireTableDataChanged();
  }

  @Override
  public void addRow() {}

  @Override
  public void insertRow(int rowIndex) {}

  @Override
  public void deleteRow(int row) {
    // Out-of-range rows are ignored.
    if (row < 0 || row >= steps.size()) return;

    ServerInfo job = steps.get(row);
    int jobId = getStepId(job);

    // check for other steps that reference this one as either a success or a failure action
    for (int i = 0; i < steps.size(); i++) {
      if (i == row) continue;

      ServerInfo other = steps.get(i);

      // Code 4 jumps to a step by id. A jump into the deleted step becomes "quit with success"
      // (1), and for the failure action "quit with failure" (2), so that no action points at a
      // missing id.
      if (other.authMode == 4 && other.encryption == jobId) {
        // reset on-success action
        other.authMode = 1;
        other.encryption = 0;
      }

      if (other.timeout == 4 && other.retries == jobId) {
        // reset on-failure action
        other.timeout = 2;
        other.retries = 0;
      }
    }

    // remove step
    steps.remove(row);
    // The id stays in the map with a null value, so getStepById returns null for it afterwards.
    stepsByIndex.put(jobId, null);

    // change selection if necessary
    if (selectedStep == job) {
      // When the deleted step was selected, the selection falls back to the first row, or to none
      // if the list is now empty.
      selectedStep = steps.size() > 0 ? steps.get(0) : null;
    }
    fireTableDataChanged();
  }

  public void moveStepDown(int row) {
    // The last row cannot move down. Moving a step keeps its id, so jump actions still reach it.
    if (row >= 0 && row < steps.size() - 1) {
      ServerInfo job = steps.remove(row);
      steps.add(row + 1, job);
      fireTableDataChanged();
    }
  }

  public void moveStepUp(int row) {
    if (row > 0) {
      ServerInfo job = steps.remove(row);
      steps.add(row - 1, job);
      fireTableDataChanged();
    }
  }

  public ArrayList getStepList() {
    return null;
  }

  /**
   * Obtains the <code>TableColumnModel</code> for the job step table.
   *
   * @return A <code>TableColumnModel</code> for the job step table.
   */

  @Override
  public TableColumnModel getColumnModel() {
    return columnModel;
  }
}
