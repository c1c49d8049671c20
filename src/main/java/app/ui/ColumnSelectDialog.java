package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Moves column names from the available list on the left to an ordered selected list on the right.
 * On OK the selected names, in order, are written to the target option.
 */
public class ColumnSelectDialog extends BaseDialog2
{
  private static final String title = Messages.get("ColumnDialog.dlgSelectColumns", "Select Columns");
  SelectableStringTableModel leftModel;
  private DataTablePanel leftPanel;
  JTable leftTable;
  SelectableStringTableModel rightModel;
  private DataTablePanel rightPanel;
  JTable rightTable;
  private JButton addButton = new JButton(">");
  private JButton removeButton = new JButton("<");
  private JButton moveUpButton = new JButton(Messages.get("ColumnDialog.btnMoveUp", "Move Up"));
  private JButton moveDownButton = new JButton(Messages.get("ColumnDialog.btnMoveDown", "Move Down"));
  private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
  private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
  private boolean confirmed = false;
  private ArrayList<String> columns;
  private ColumnDialogOption target;

  public ColumnSelectDialog(Frame paramFrame, ColumnDialogOption option, ArrayList values)
  {
    super(paramFrame, title, 600, 400);
    this.target = option;
    // Must run before init(), because init() builds both table panels from leftModel and
    // rightModel.
    setColumns(values);
    init();
  }

  public ColumnSelectDialog(JDialog paramDialog, ColumnDialogOption option, ArrayList values)
  {
    super(paramDialog, title, 600, 400);
    this.target = option;
    setColumns(values);
    init();
  }

  /**
   * The left model starts with every given name and the right model starts empty.
   */
  public void setColumns(ArrayList<String> paramArrayList)
  {
    this.columns = paramArrayList;
    this.leftModel = new SelectableStringTableModel(paramArrayList);
    this.rightModel = new SelectableStringTableModel(new ArrayList<String>());
  }

  private void init()
  {
    JPanel localJPanel1 = new JPanel(new BorderLayout());
    this.leftPanel = DataTablePanel.create(this.leftModel, true, this.leftModel.getColumnModel());
    this.leftTable = this.leftPanel.getMainTable();
    this.leftModel.clearSelection();
    this.rightPanel = DataTablePanel.create(this.rightModel, true, this.rightModel.getColumnModel());
    this.rightTable = this.rightPanel.getMainTable();
    this.rightModel.clearSelection();

    JPanel localJPanel2 = new JPanel(new BorderLayout());
    CheckAllPanel localCheckAllPanel1 = new TableEditActions2(this, Messages.get("ColumnDialog.checkGroupColumns", "Columns"), this.leftPanel);
    localCheckAllPanel1.addLabel(Messages.get("ColumnDialog.msgSelectColumns","Select Columns"));
    localCheckAllPanel1.setBorder(new CompoundBorder(new EmptyBorder(4,5,4,5), new EtchedTitledBorder(Messages.get("ColumnDialog.borderColumns", "Columns"))));
    JPanel localJPanel3 = new JPanel(new BorderLayout());

    ButtonPanel localButtonPanel = new ButtonPanel(this.moveUpButton, this.moveDownButton);
    localButtonPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

    localJPanel3.add(this.rightPanel, "Center");
    localJPanel3.add(localButtonPanel, "South");

    CheckAllPanel localCheckAllPanel2 = new GridEditAction(this, Messages.get("ColumnDialog.checkGroupSelColumns","Selected Columns"), localJPanel3);
    OkAction10 local10   = new OkAction10(this, "ENTER_OK");
    localCheckAllPanel2.addLabel(Messages.get("ColumnDialog.msgUnselectColumns","Unselect Columns"));
    localCheckAllPanel2.setBorder(new CompoundBorder(new EmptyBorder(4, 5, 4, 5), new EtchedTitledBorder(Messages.get("ColumnDialog.borderSelectedColumns","Selected Columns"))));
    // Key code 10 is Enter and condition 0 is WHEN_FOCUSED, so Enter fires local10 only while that
    // table has focus. Both tables share the one action instance.
    this.leftTable.getInputMap(0).put(KeyStroke.getKeyStroke(10, 0), "ENTER_OK");
    this.leftTable.getActionMap().put("ENTER_OK", local10);
    this.rightTable.getInputMap(0).put(KeyStroke.getKeyStroke(10, 0), "ENTER_OK");
    this.rightTable.getActionMap().put("ENTER_OK", local10);
    localCheckAllPanel1.setPreferredSize(new Dimension(250,200));
    localJPanel2.add(localCheckAllPanel1, "West");
    localJPanel1.add(localJPanel2, "West");
        
    JPanel localJPanel5 = new JPanel(new GridLayout(2, 1, 4, 4));
    localJPanel5.setBorder(new EmptyBorder(0, 10, 0, 10));
    JPanel localJPanel4 = new JPanel(new BorderLayout());
    localJPanel4.add(this.addButton, "South");
    JPanel localJPanel6 = new JPanel(new BorderLayout());
    localJPanel6.add(this.removeButton, "North");
    localJPanel5.add(localJPanel4);
    localJPanel5.add(localJPanel6);
    localJPanel1.add(localJPanel5, "Center");

    JPanel localJPanel7 = new JPanel(new BorderLayout());
    localCheckAllPanel2.setPreferredSize(new Dimension(250,200));
    localJPanel7.add(localCheckAllPanel2,"East");
    localJPanel1.add(localJPanel7, "East");

    this.addButton.addActionListener(new DelegatingReloadListener(this));
    this.removeButton.addActionListener(new DialogButtonListener2(this));
    this.moveUpButton.addActionListener(new MoveUpListener(this));
    this.moveDownButton.addActionListener(new MoveDownListener(this));
    this.okButton.addActionListener(new OkButtonListener9(this));
    this.cancelButton.addActionListener(new DelegatingActionListener22(this));

    setLayout(new BorderLayout());
    getContentPane().add(localJPanel1, "Center");
    getContentPane().add(new ButtonPanel(this.okButton, this.cancelButton), "South");
  }

  final void addSelected()
  {
    // The selection is read before removeSelectedItems() runs; swapping the two steps would leave
    // nothing to add. Items are added to the right model.
    ArrayList localArrayList = this.leftModel.getSelectedItems();
    this.rightModel.addItems(localArrayList);
    this.leftModel.removeSelectedItems();
  }

  final void removeSelected()
  {
    // Same order as addSelected: read the selection first, then remove it.
    ArrayList localArrayList = this.rightModel.getSelectedItems();
    this.leftModel.addItems(localArrayList);
    this.rightModel.removeSelectedItems();
  }

  final void moveUp()
  {
    int i = this.rightTable.getSelectedRow();
    // getSelectedRow() returns -1 when nothing is selected, so the move is skipped.
    if (i >= 0)
    {
      // Converts the view row to the model row, because the panel's view order may differ from the
      // model's.
      int j = this.rightPanel.getActualRowAt(i);
      this.rightModel.moveUp(j);
    }
  }

  final void moveDown()
  {
    int i = this.rightTable.getSelectedRow();
    if (i >= 0)
    {
      int j = this.rightPanel.getActualRowAt(i);
      this.rightModel.moveDown(j);
    }
  }

  public void onOk()
  {
    // This is set even when there is no target to write to.
    this.confirmed = true;
    if (this.target != null)
    {
        ArrayList str0 = this.rightModel.getItems();
      // Builds "( " + names joined by ", " + ")"; for example ["ID", "NAME"] becomes "( ID,
      // NAME)". An empty selection yields "", and that empty string is still passed to setValue.
      StringBuilder str1 = new StringBuilder();
      for(String str:(ArrayList<String>) str0){
          if(str1.length()>0){
              str1.append(", ");
          }else{
              str1.append("( ");
          }
          str1.append(str);
      }
      if(str1.length()>0){
          str1.append(")");
      }
      this.target.setValue(str1.toString());
    }
    setVisible(false);
  }

  public void cancel()
  {
    // Leaves the target value untouched.
    this.confirmed = false;
    setVisible(false);
  }
}
