/*
 * Shows the candidate tables for an ambiguous column as a checkable list and records whether the
 * user confirmed. The constructor wraps the given names and ids in a SelectableTableModel.
 * buildLayout then shows that model in a DataTablePanel inside a titled check-all panel, with OK
 * and Cancel below. Enter, the OK button, Escape and Cancel each end in onOk or onCancel, which
 * set okPressed and hide the dialog. Afterwards the caller reads isOk, then getTableNames or
 * getTableIds, both of which query the same model's selection.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class AssignTableDialog extends BaseDialog2
{
  /**
   * Selection model shared by the table view and both getters, built from the constructor's name
   * and id lists.
   */
  SelectableTableModel columnModel;
  private DataTablePanel tableBrowser;
  JTable _table;
  private JCheckBox[] checkBoxes;
  private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
  private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
  /**
   * False until onOk runs; onCancel puts it back to false.
   */
  private boolean okPressed = false;
  private String columnName;

  public AssignTableDialog(JFrame parent, ArrayList<String> t, ArrayList<Integer> ti, String colName) {
    super(parent, Messages.get("AssignTableToColumn.DialogTitle", "Select Table"), 535, 300);
    this.columnName = colName;
    this.columnModel = new SelectableTableModel(t, ti);
    buildLayout();
  }

  private void buildLayout() {
    JPanel p = new JPanel(new BorderLayout());
    JLabel label = new JLabel("<html><p>" + Messages.getFormatted("AssignTableToColumn.Label-AmbiguousColumn",
        "Column {0} is ambiguous. Please, specify table(s) this column should belong to. If you assign no table, or assign more than 1 table, the column will not be editable",
        columnName) + "</p></html>");
    this.tableBrowser = DataTablePanel.create(this.columnModel, true, this.columnModel.getColumnModel());
    this._table = tableBrowser.getMainTable();
    // Cleared after the panel is built, so nothing is preselected when the dialog first shows.
    this.columnModel.clearSelection();
    CheckAllPanel buttonPane = new TableEditActions(this,
        Messages.get("AssignTableToColumn.CheckGroup-TableNames", "Table Names"),
        tableBrowser);
    buttonPane.addLabel(Messages.getFormatted("AssignTableToColumn.Msg-SelectTableColumn", "Select table(s) for column {0}", columnName));
    buttonPane.setBorder(new CompoundBorder(
        new EmptyBorder(4, 5, 4, 5),
        new EtchedTitledBorder(Messages.get("AssignTableToColumn.BorderTitle-Tables", "Tables"))
    ));
    // Binding Enter in the table's WHEN_FOCUSED map means Swing consults it before any
    // ancestor-level Enter binding, including the one the root pane sets up.
    AssignTableDialogTableEnterAction okAction = new AssignTableDialogTableEnterAction(this, "ENTER_OK");
    _table.getInputMap(JComponent.WHEN_FOCUSED)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
    _table.getActionMap().put("ENTER_OK", okAction);
    p.add(label, BorderLayout.NORTH);
    p.add(buttonPane, BorderLayout.CENTER);
    okButton.addActionListener(new OkButtonListener(this));
    cancelButton.addActionListener(new AssignTableDialogCancelListener(this));
    setLayout(new BorderLayout());
    getContentPane().add(p, BorderLayout.CENTER);
    getContentPane().add(new ButtonPanel(okButton, cancelButton), BorderLayout.SOUTH);
  }

  /**
   * Reads the live selection, which onCancel leaves untouched, so callers check isOk before
   * trusting this or getTableIds.
   */
  public ArrayList<String> getTableNames() {
    return this.columnModel.getSelectedTables();
  }

  public ArrayList<Integer> getTableIds() {
    return this.columnModel.getSelectedIndexes();
  }

  public boolean isOk() {
    return this.okPressed;
  }

  public void onOk() {
    this.okPressed = true;
    setVisible(false);
  }

  public void onCancel() {
    this.okPressed = false;
    setVisible(false);
  }

  /**
   * Builds the root pane with dialog-wide keys: Escape runs the cancel action and Enter the OK
   * action while focus is anywhere inside the dialog. When the table itself has focus, its own
   * Enter binding from buildLayout takes precedence.
   */
  protected JRootPane createRootPane() {
    AssignTableDialogCancelAction cancelAction = new AssignTableDialogCancelAction(this, "ESC_CANCEL");
    AssignTableDialogOkAction okAction = new AssignTableDialogOkAction(this, "ENTER_OK");
    JRootPane pane = new JRootPane();
    KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    pane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(stroke, "ESC_CANCEL");
    pane.getActionMap().put("ESC_CANCEL", cancelAction);
    stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    pane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(stroke, "ENTER_OK");
    pane.getActionMap().put("ENTER_OK", okAction);
    return pane;
  }

}
