/*
 * Compares two directory trees built from a left and a right path and keeps the result as a table
 * model. The ignore-case and compare-contents options are read once, at construction. Callers run
 * execute with a progress control, then showResult to filter the result, and destroy to release
 * the model and clear both trees.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.Frame;

import javax.swing.JCheckBox;

public class DiffSession {
  public DirDiffTableModel diffResult;

  private DirectoryCompareTree leftSource;
  private DirectoryCompareTree rightSource;

  public DiffSession(String leftPath, String rightPath) {
    boolean ignoreCase = OptionSettings.getPropertyBool("diff.ignorecase.enabled", false);
    boolean compareContents = OptionSettings.getPropertyBool("diff.dirdiff.file.contents.enabled", true);

    this.leftSource = new DirectoryCompareTree(leftPath, ignoreCase, compareContents);
    this.rightSource = new DirectoryCompareTree(rightPath, ignoreCase, compareContents);
  }

  public void destroy() {
    if (diffResult != null) {
      diffResult.destroy();
      diffResult = null;
    }

    leftSource.clear();
    rightSource.clear();
  }

  /**
   * True only when both trees report a size above zero.
   */
  public boolean validate() {
    return ((leftSource.size() > 0L) && (rightSource.size() > 0L));
  }

  public long getTotalSize() {
    return leftSource.size() + rightSource.size();
  }

  public boolean execute(ProcessControl task) {
    diffResult = new DirDiffTableModel();
    ProcessControl progress = task;

    leftSource.setDiffContext(progress);
    leftSource.buildTree();

    // If the task reports finished after a tree is built, execute returns false without comparing.
    if (progress.isFinished())
      return false;

    rightSource.setDiffContext(progress);
    rightSource.buildTree();

    if (progress.isFinished()) {
      return false;
    }

    // The progress total is the combined size of both trees; the left tree then writes its
    // comparison against the right tree into the model.
    task.setTotal(leftSource.size() + rightSource.size());
    leftSource.publishResults(rightSource, diffResult);

    return !progress.isFinished();
  }

  public void showResult(Frame frame, JCheckBox filterCheck) {
    DirectoryFilterDialog filterUI = new DirectoryFilterDialog(frame, diffResult);

    filterUI.setVisible(true);

    // A dialog result of 0 applies the chosen filter, ticks the given check box and turns
    // filtering on; any other result leaves the model as it was.
    if (filterUI.getDialogResult() == 0) {
      diffResult.setFilter(filterUI.getFilter());
      filterCheck.setSelected(true);
      diffResult.setFiltering(true);
    }
  }

  public String getLeftText() {
    return this.leftSource.toString();
  }

  public String getRightText() {
    return this.rightSource.toString();
  }

  public String getLeftRootName() {
    return this.leftSource.getRootName();
  }

  public String getRightRootName() {
    return this.rightSource.getRootName();
  }
}
