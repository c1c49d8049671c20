package app.ui;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Compares two row lists on a worker thread and reports progress to the Swing thread.
 */
public class ResultSetCompareThread extends Thread {
  private volatile boolean cancelled;
  private long progress;
  protected long refreshDelay;
  private boolean interrupted;
  protected final ResultsDiffPanel compare;
  private ArrayList<RowBuffer> leftRows;
  private ArrayList<RowBuffer> rightRows;
  protected ArrayList mergedRows;
  private ArrayList<String> primaryKeyNames;
  private ArrayList<String> ignoredColumnNames;
  private ArrayList<String> compareColumnNames;
  private String[] columns;
  protected boolean hasDuplicates;

  private static ServiceLogger log = ServiceLogger.getCallerLogger();

  public ResultSetCompareThread(ResultsDiffPanel compare) {
    this.compare = compare;
  }

  public CPanelView getCompare() {
    return compare;
  }

  public void cancel() {
    cancelled = true;
  }

  public boolean isCancelled() {
    return cancelled;
  }


  /**
   * Two units per row, so 500 rows give 1000.
   */
  public void setRefreshDelay(long totalRows) {
    refreshDelay = totalRows * 2;
  }

  /**
   * Notifies initiator about work progress
   */
  public void notifyProgress() {
    progress++;
    long rowProgress = progress;
    // Each step posts its own Swing task with the count at that moment, so the task sees a fixed
    // value even as progress keeps growing.
    SwingUtilities.invokeLater(new DelayedTableLoad(this, rowProgress));
  }

  /**
   * Also sets the cancel flag, so the compare loops stop at their next check.
   */
  public void interrupt() {
    interrupted = true;
    cancel();
    super.interrupt();
  }

  /**
   * Setup runs on the calling thread before super.start(), so the queries and model reads finish
   * before run() reads these fields. When setup fails, as when a query gives no result, the
   * thread still starts, and run() ends the compare through its interceptor.
   */
  public void start() {
    compare.setStatus("");

    try {
      boolean hasLeftData = (compare.getSource1Name() != null)
          && !(compare.getSource1Name().equals(""))
          && (compare.getSource1Label() != null)
          && !(compare.getSource1Label().equals(""));

      boolean highlight = compare.isHighlightEnabled();
      if (highlight) {
        if (hasLeftData) {
          compare.setBusy(true);
          compare.runQueries();
          compare.setBusy(false);
        }
        compare.setupKeyTable();
      }

      setRefreshDelay(compare.getTotalRowCount());

      hasDuplicates = false;
      progress = 0;
      compare.refreshColumns();

      leftRows = compare.getSource1Rows();
      rightRows = compare.getSource2Rows();

      primaryKeyNames = compare.getModel().getPrimaryKeyColumns();
      ignoredColumnNames = compare.getModel().getIgnoredColumns();
      compareColumnNames = compare.getModel().getCompareColumns();
      columns = compare.getModel().getColumnNames();
    } catch (RuntimeException e) {
      log.logError(e);
    }
    super.start();
  }

  public void run() {
    try {
      // check for duplicates
      ArrayList list = new ArrayList();
      for (RowBuffer r : leftRows) {
        if (list.contains(r)) {
          hasDuplicates = true;
        }
        list.add(r);
      }
      list.clear();
      for (RowBuffer r : rightRows) {
        if (list.contains(r)) {
          hasDuplicates = true;
        }
        list.add(r);
      }
      list.clear();

      compareRows(leftRows, rightRows);
    } catch (Throwable t) {
      // Act as an interceptor to catch & log any non-recoverable exceptions
      log.logError(t);
    }

    // Runs on the Swing thread even after an error or a cancel.
    GuiUtils.runOnEdt(new DeferredInvocation(this));
  }

  /**
   * Compares Left and Right row list (by primary key).
   * Stores the merged list of RowBuffer objects in mergedRows.
   *
   * @param leftRows  ArrayList<RowBuffer> of left rows
   * @param rightRows ArrayList<RowBuffer> of right rows
   */
  public void compareRows(ArrayList<RowBuffer> leftRows, ArrayList<RowBuffer> rightRows) {
    ArrayList merged = new ArrayList();

    // Each row's values are rebuilt in the order of the columns array.
    final int colCount = columns.length;

    // preparing
    for (RowBuffer row : leftRows) {
      ArrayList values = new ArrayList();

      for (int c = 0; c < colCount; c++) {
        values.add(row.getColumn(columns[c]));
      }

      row.setColumns(values);
      notifyProgress();
      // A cancel returns before mergedRows is set, leaving its previous value.
      if (isCancelled()) {
        return;
      }
    }

    // preparing
    for (RowBuffer row : rightRows) {
      ArrayList values = new ArrayList();

      for (int c = 0; c < colCount; c++) {
        values.add(row.getColumn(columns[c]));
      }

      row.setColumns(values);
      notifyProgress();
      if (isCancelled()) {
        return;
      }
    }

    // adding all left rows to merged
    merged.addAll(leftRows);

    // adding new right rows to merged
    for (RowBuffer right : rightRows) {
      // Uses RowBuffer.equals: right rows with no equal left row are marked as inserted.
      if (!leftRows.contains(right)) {
        right.markInserted();
        merged.add(right);
      }

      notifyProgress();
      if (isCancelled()) {
        return;
      }
    }

    // comparing
    ArrayList<RowBuffer> rightClone = new ArrayList<RowBuffer>(rightRows);
    ArrayList<String> ignoredAndPk = new ArrayList<String>(ignoredColumnNames);
    // Key and ignored columns are excluded together when missing values are merged.
    ignoredAndPk.addAll(primaryKeyNames);
    for (RowBuffer leftRow : leftRows) {
      if (rightClone.contains(leftRow)) {
        boolean matchedExactly = false;
        // Looking for dummy equal by all columns but not by key
        ArrayList<RowBuffer> l = new ArrayList<RowBuffer>(rightClone);
        // Among the right rows equal to leftRow, the first one that matches on every compare
        // column is taken.
        while (l.contains(leftRow)) {
          int i = l.indexOf(leftRow);
          RowBuffer matchedRow = l.remove(i);
          if (leftRow.matchesColumns(matchedRow, compareColumnNames)) {
            leftRow.mergeMissingValues(matchedRow, ignoredAndPk);
            // i indexes l, which has lost the rows tried before, so the row itself is removed.
            rightClone.removeIf(r -> r == matchedRow);
            matchedExactly = true;
            break;
          }
        }

        // Otherwise the first equal right row is paired, and the differing columns are recorded as
        // pending.
        if (!matchedExactly) {
          int i = rightClone.indexOf(leftRow);
          if (i >= 0) {
            RowBuffer matchedRow = rightClone.get(i);
            leftRow.mergeMissingValues(matchedRow, ignoredAndPk);
            leftRow.addPendingColumns(leftRow.compareColumns(matchedRow, compareColumnNames));
            rightClone.remove(i);
          }
        }
      } else {
        // adding deleted left row to merged
        leftRow.markDeleted();
      }

      notifyProgress();
      if (isCancelled()) {
        return;
      }
    }

    // adding remaining right rows to merged
    if (!rightClone.isEmpty()) {
      for (RowBuffer rightRow : rightClone) {
        // Only leftover right rows that equal some left row are added here; right rows with no
        // equal left row were added earlier.
        if (leftRows.contains(rightRow)) {
          rightRow.markInserted();
          merged.add(rightRow);
        }
      }
    }

    // Set only when the comparison finishes without a cancel.
    this.mergedRows = merged;
  }
}
