/*
 * Shows a task's progress as a bar, a value/maximum count, elapsed time, an estimated remaining
 * time and a scrolling log. Subclasses supply the ProgressModel. start resets the state and starts
 * a Swing timer that fires every 800 ms into a ProgressPanelTimerListener. stop halts the timer
 * and does a final updateProgress, so start must run first for the elapsed time to be measured
 * from the right moment.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

public abstract class ProgressPanel extends JPanel
{
  protected JProgressBar progressBar = new JProgressBar();
  protected JLabel statusLabel = new JLabel(" ");
  protected JLabel elapsedLabel = new JLabel(" ");
  protected JLabel remainingLabel = new JLabel(" ");
  private SqlEditorPane2 logArea = new SqlEditorPane2();
  protected Timer timer;
  /**
   * Set by start; until then it is 0, so elapsed time would count from the epoch.
   */
  private long startTime;
  /**
   * Previous remaining-time estimate, used to hold back a falling estimate for one update.
   */
  private int lastRemainingSeconds;

  public abstract ProgressModel getProgressModel();

  public ProgressPanel()
  {
    logArea.buildContextMenu();
    
    // TableLayout sizes: -2.0 is preferred size and -1.0 fills the rest. Row 4 holds nothing, and
    // the log fills the last row across both columns.
    final double[] columns = { -2.0, -1.0 };
    final double[] rows = { -2.0, -2.0, -2.0, -2.0, -2.0, -1.0 };
    final TableLayout layout = new TableLayout(columns, rows);
    layout.setHGap(6);
    layout.setVGap(6);
    setLayout(layout);
    setBorder(new EmptyBorder(10, 10, 10, 10));

    add(progressBar, "0,0,1,0");
    add(new JLabel(Messages.get("ERScriptGeneratorDialog.Label-Status",
      "Status:")), "0,1");
    add(statusLabel, "1,1");
    add(
      new JLabel(Messages.get("ERScriptGeneratorDialog.Label-ElapsedTime",
        "Elapsed Time:")), "0,2");
    add(elapsedLabel, "1,2");
    add(new JLabel(Messages.get("ERScriptGeneratorDialog.Label-RemainingTime",
      "Remaining Time:")), "0,3");
    add(remainingLabel, "1,3");
    add(new JScrollPane(logArea), "0,5,1,5");
    timer = new Timer(800, new ProgressPanelTimerListener(this));
  }

  public void clearLog()
  {
    this.logArea.setText("");
  }

  public void message(String message)
  {
    try
    {
      // Appends at the end and moves the caret just before the final newline so the view follows
      // new text; insertion failures are ignored.
      int length = this.logArea.getDocument().getLength();
      this.logArea.getDocument().insertString(length, message + "\n", null);
      this.logArea.setCaretPosition(this.logArea.getDocument().getLength() - 1);
    }
    catch (Exception e)
    {
    }

  }

  public void updateProgress(ProgressModel progressModel)
  {
    if (progressModel != null)
    {
      int elapsedSeconds = (int)((System.currentTimeMillis() - startTime) / 1000);
      int value = progressModel.getValue();
      int maximum = progressModel.getMaximum();

      int remainingSeconds;

      // Value equal to maximum, including 0 of 0, means nothing remains.
      if (maximum == value)
      {
        remainingSeconds = 0;
      }
      else if (value > 0)
      {
        // Estimate from the average time per unit so far, in integer seconds. For example, 30 s
        // elapsed at 25 of 100 gives 30 * 75 / 25 = 90.
        int tempRemainingSeconds = elapsedSeconds * (maximum - value) / value;
        // A rising estimate is shown at once. A falling one shows the previous value while storing
        // the new one, so a drop appears one update late: with last 90 and new 80, it shows 90 and
        // stores 80.
        if (tempRemainingSeconds >= lastRemainingSeconds)
        {
          remainingSeconds = tempRemainingSeconds;
          lastRemainingSeconds = remainingSeconds;
        }
        else
        {
          remainingSeconds = lastRemainingSeconds;
          lastRemainingSeconds = tempRemainingSeconds;
        }
      }
      else
      {
        // No progress yet means no estimate; -1 leaves the remaining label blank.
        remainingSeconds = -1;
      }

      statusLabel.setText(value + " / " + maximum);
      elapsedLabel.setText(GuiUtils.formatDuration(elapsedSeconds));
      remainingLabel.setText(remainingSeconds < 0 ? " "
        : GuiUtils.formatDuration(remainingSeconds));
      progressBar.setMaximum(maximum);
      progressBar.setValue(value);
    }
  }

  public void start()
  {
    progressBar.setValue(0);
    // Clears the estimate damping and restarts the elapsed clock before the timer starts firing.
    lastRemainingSeconds = 0;
    startTime = System.currentTimeMillis();
    timer.start();

  }

  public void stop()
  {
    timer.stop();
    // One last refresh after the timer stops, so the labels show the final state.
    updateProgress(getProgressModel());
  }

}
