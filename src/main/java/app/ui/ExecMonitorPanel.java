package app.ui;

import com.jidesoft.swing.NullLabel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

/**
 * The panel displayed in Status Monitor Dialog.
 */

public class ExecMonitorPanel extends JPanel
{

  /** Total number of processes . */
  private int totalCount = 0;
  /** Total number of runnings processes . */
  private int runningCount = 0;
  /** Total number of terminated processes . */
  private int terminatedCount = 0;

  /** Label for total count . */
  private NullLabel totalLabel = new NullLabel();
  /** Label for total running processes . */
  private NullLabel runningLabel = new NullLabel();
  /** Label for total terminated processes . */
  private NullLabel terminatedLabel = new NullLabel();

  /** Task queue . */
  private TableModel model;


  /**
   * Creates new ExecMonitorPanel.
   * @param model TableModel.
   */
  public ExecMonitorPanel(TableModel model)
  {
    super();

    this.model = model;
    ScrollablePanel text = new ScrollablePanel
        (
         new double[]{-2.0, -1.0},
         new double[]{-2.0, -2.0, -2.0}
        );

    text.setVerticalGap(5);
    text.setHorizontalGap(5);
    text.setBorder(BorderFactory.createEmptyBorder(5, 5, 6, 5));

    NullLabel labelText = new NullLabel(Messages.get("ExecMonitorDialog.Label-TotalProcesses", "Total number of processes: "));
    labelText.setHorizontalAlignment(SwingConstants.LEADING);
    totalLabel.setHorizontalAlignment(SwingConstants.LEADING);
    NullLabel runningText = new NullLabel(Messages.get("ExecMonitorDialog.Label-RunningProcesses", "Number of running processes: "));
    runningText.setHorizontalAlignment(SwingConstants.LEADING);
    runningLabel.setHorizontalAlignment(SwingConstants.LEADING);
    NullLabel terminatedText = new NullLabel(Messages.get("ExecMonitorDialog.Label-TerminatedProcesses", "Number of terminated processes: "));
    terminatedText.setHorizontalAlignment(SwingConstants.LEADING);
    terminatedLabel.setHorizontalAlignment(SwingConstants.LEADING);

    // Captions use first coordinate 0 and their counts 1, sharing the second coordinate for each
    // row.
    text.add("0,0", labelText);
    text.add("1,0", totalLabel);
    text.add("0,1", runningText);
    text.add("1,1", runningLabel);
    text.add("0,2", terminatedText);
    text.add("1,2", terminatedLabel);

    text.setOpaque(false);
    text.setForeground(UIManager.getColor("Table.selectionForeground"));
    this.setBackground(UIManager.getColor("Table.selectionBackground"));
    this.setLayout(new BorderLayout());
    this.add(text, BorderLayout.WEST);
    // Called here so the labels show counts as soon as the panel is built.
    refresh();
  }


  /**
   * Updates total,running and terminated counts.
   */
  private void updateCounts() {
    // With a null model the previous counts stay. Otherwise every call recounts from zero. Column
    // 0 must hold a QueryTask. A row is running when it is neither finished nor cancelled. With 5
    // rows, 2 finished and 1 cancelled, that gives 2 running and 3 terminated. For a model that is
    // not an ItemTableModel, only the total is counted.
    if (model != null) {
      totalCount = model.getRowCount();
      runningCount = terminatedCount = 0;
      for (int i=0; i<totalCount; i++) {
        if (model instanceof ItemTableModel) {
        QueryTask task = (QueryTask)((ItemTableModel)model).getValueAt(i, 0);
          if (task.status == ExecMonitor.RUNNING && !task.stoppedAutomatically)
            runningCount++;
          else
            terminatedCount++;
         }
      }
    }
  }

  /**
   * This method will be called whenever the task list is updated.
   * This is updating the total , running and terminated processes counts.
   */
   public void refresh() {
     // The panel does not watch the model, so callers must call this whenever the task list
     // changes.
     updateCounts();
     totalLabel.setText(String.valueOf(totalCount));
     runningLabel.setText(String.valueOf(runningCount));
     terminatedLabel.setText(String.valueOf(terminatedCount));
   }

} // end class ExecMonitorPanel
