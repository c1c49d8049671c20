/*
 * A modal dialog that edits the row-state filter of a results comparison. The constructor takes
 * the filter from the compare table model and keeps it. createContentPanel builds four check boxes
 * that start from the filter's flags. createButtonPanel wires OK to ApplyFilterAction and Cancel
 * to a close action. applyFilter copies the check box states back into the filter object and saves
 * it.
 */
package app.ui;

import com.jidesoft.dialog.ButtonPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ResultsCompareFilterDialog extends BaseDialog {
  /**
   * Obtained from the results model at construction; applyFilter writes into this object and
   * getFilter returns it.
   */
  DiffFilterSettings filter;

  CompareTableModel results;

  /**
   * These stay null until createContentPanel builds the state panel; applyFilter reads all four,
   * so it must not run before then.
   */
  JCheckBox addedRowsBox;
  JCheckBox deletedRowsBox;
  JCheckBox modifiedRowsBox;
  JCheckBox bothEqualBox;

  public ResultsCompareFilterDialog(Frame owner, CompareTableModel results) {
    super(owner, true);
    this.results = results;
    filter = this.results.getFilter();

    setTitle(Messages.get("ResultsDiffFilterDialog.titleResultsCompareFilters", "Results Compare Filters"));

    pack();

    setLocationRelativeTo(owner);
  }

  public DiffFilterSettings getFilter() {
    return filter;
  }

  public JComponent createBannerPanel() {
    return null;
  }

  public ButtonPanel createButtonPanel() {
    ButtonPanel buttonPanel = new ButtonPanel();

    JButton okButton = new AutoSizeButton();
    JButton cancelButton = new AutoSizeButton();

    okButton.setName("OK");
    cancelButton.setName("CANCEL");

    buttonPanel.addButton(okButton, ButtonPanel.AFFIRMATIVE_BUTTON);
    buttonPanel.addButton(cancelButton, ButtonPanel.CANCEL_BUTTON);

    okButton.setAction(new ApplyFilterAction(this, ButtonStrings.OK));
    cancelButton.setAction(new ResultDialogCloseAction(this, ButtonStrings.CANCEL));

    // Registers the actions the buttons carry as the dialog's default and cancel actions. It also
    // makes OK the root pane's default button, so Enter triggers it.
    setDefaultCancelAction(cancelButton.getAction());
    setDefaultAction(okButton.getAction());

    getRootPane().setDefaultButton(okButton);

    buttonPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

    return buttonPanel;
  }

  final void applyFilter() {
    filter.rowAdded = addedRowsBox.isSelected();
    filter.rowDeleted = deletedRowsBox.isSelected();
    filter.rowModified = modifiedRowsBox.isSelected();
    filter.equal = bothEqualBox.isSelected();
    // Save is called only after all four flags are written, so it sees the complete new state.
    filter.save();
  }

  public JComponent createContentPanel() {
    JPanel contentPanel = new JPanel(new BorderLayout());
    contentPanel.setBorder(new EmptyBorder(10, 10, 0, 10));

    // With the row count fixed at 1, GridLayout derives its columns from the component count, so
    // this single state panel fills the whole grid.
    JPanel mainpanel = new JPanel(new GridLayout(1, 2, 10, 0));
    mainpanel.add(createStatePanel());

    contentPanel.add(mainpanel, BorderLayout.CENTER);

    contentPanel.setPreferredSize(new Dimension(600, 300));

    return contentPanel;
  }

  private JComponent createStatePanel() {
    JPanel result = new JPanel();
    result.setLayout(new BoxLayout(result, BoxLayout.PAGE_AXIS));
    // Each box starts checked or unchecked according to the matching filter flag.
    addedRowsBox = new JCheckBox(Messages.get("ResultsDiffFilterDialog.checkbox-AddedRows", "Added Rows"), filter.rowAdded);
    deletedRowsBox = new JCheckBox(Messages.get("ResultsDiffFilterDialog.checkbox-DeletedRows", "Deleted Rows"), filter.rowDeleted);
    modifiedRowsBox = new JCheckBox(Messages.get("ResultsDiffFilterDialog.checkbox-ModifiedRows", "Modified Rows"), filter.rowModified);
    bothEqualBox = new JCheckBox(Messages.get("ResultsDiffFilterDialog.checkbox-BothEqual", "Both Equal"), filter.equal);
    result.add(addedRowsBox);
    result.add(deletedRowsBox);
    result.add(modifiedRowsBox);
    result.add(bothEqualBox);
    result.setBorder(createTitledBorder(Messages.get("ResultsDiffFilterDialog.borderStateFilter","State Filter")));

    // The titled panel is wrapped in a ColorOptionsAdapter whose group title is padded with one
    // space on each side.
    return new ColorOptionsAdapter(this," " + Messages.get("ResultsDiffFilterDialog.groupStateFilter",
      "State Filter") + " ",result);
  }
}
