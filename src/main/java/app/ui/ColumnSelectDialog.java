/*
 * Dialog for choosing and ordering column names. Names move between two SelectableStringTableModel
 * instances: the left one starts with the supplied list, the right one starts empty and holds the
 * chosen names in output order. On OK, the right model's names are joined into one parenthesised,
 * comma-separated string and handed to the ColumnDialogOption. The constructors must call
 * setColumns before init, because init builds both table panels from the models present when it
 * runs.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class ColumnSelectDialog extends BaseDialog2
{
  /**
   * Static, so the title is resolved once when the class loads and every dialog shows the same
   * text.
   */
  private static final String title = Messages.get("ColumnDialog.dlgSelectColumns", "Select Columns");
  /**
   * Available names; initially holds the list passed to setColumns.
   */
  SelectableStringTableModel leftModel;
  private DataTablePanel leftPanel;
  JTable leftTable;
  /**
   * Chosen names in the order onOk emits them; replaced with an empty model on each setColumns
   * call.
   */
  SelectableStringTableModel rightModel;
  private DataTablePanel rightPanel;
  JTable rightTable;
  private JButton addButton = new JButton(">");
  private JButton removeButton = new JButton("<");
  private JButton moveUpButton = new JButton(Messages.get("ColumnDialog.btnMoveUp", "Move Up"));
  private JButton moveDownButton = new JButton(Messages.get("ColumnDialog.btnMoveDown", "Move Down"));
  private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
  private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
  /**
   * Set to true by onOk and to false by cancel.
   */
  private boolean confirmed = false;
  private ArrayList<String> columns;
  private ColumnDialogOption target;

  public ColumnSelectDialog(Frame owner, ColumnDialogOption option, ArrayList values)
  {
    super(owner, title, 600, 400);
    this.target = option;
    // setColumns has to run first, because init reads leftModel and rightModel to build the
    // panels.
    setColumns(values);
    init();
  }

  public ColumnSelectDialog(JDialog owner, ColumnDialogOption option, ArrayList values)
  {
    super(owner, title, 600, 400);
    this.target = option;
    setColumns(values);
    init();
  }

  /**
   * Replaces both models outright. The panels built in init hold the models that existed when init
   * ran, and this class never re-attaches them to new ones.
   */
  public void setColumns(ArrayList<String> names)
  {
    this.columns = names;
    this.leftModel = new SelectableStringTableModel(names);
    this.rightModel = new SelectableStringTableModel(new ArrayList<String>());
  }

  private void init()
  {
    JPanel mainPanel = new JPanel(new BorderLayout());
    this.leftPanel = DataTablePanel.create(this.leftModel, true, this.leftModel.getColumnModel());
    this.leftTable = this.leftPanel.getMainTable();
    // Both models clear their selection right after their panels are built, so the dialog opens
    // with no rows marked on either side.
    this.leftModel.clearSelection();
    this.rightPanel = DataTablePanel.create(this.rightModel, true, this.rightModel.getColumnModel());
    this.rightTable = this.rightPanel.getMainTable();
    this.rightModel.clearSelection();

    JPanel leftHolder = new JPanel(new BorderLayout());
    CheckAllPanel columnsPanel = new ColumnSelectDialogTableEditActions(this, Messages.get("ColumnDialog.checkGroupColumns", "Columns"), this.leftPanel);
    columnsPanel.addLabel(Messages.get("ColumnDialog.msgSelectColumns","Select Columns"));
    columnsPanel.setBorder(new CompoundBorder(new EmptyBorder(4,5,4,5), new EtchedTitledBorder(Messages.get("ColumnDialog.borderColumns", "Columns"))));
    JPanel selectedHolder = new JPanel(new BorderLayout());

    ButtonPanel moveButtons = new ButtonPanel(this.moveUpButton, this.moveDownButton);
    moveButtons.setBorder(new EmptyBorder(5, 5, 5, 5));

    selectedHolder.add(this.rightPanel, "Center");
    selectedHolder.add(moveButtons, "South");

    CheckAllPanel selectedPanel = new GridEditAction(this, Messages.get("ColumnDialog.checkGroupSelColumns","Selected Columns"), selectedHolder);
    ColumnSelectDialogOkAction enterAction   = new ColumnSelectDialogOkAction(this, "ENTER_OK");
    selectedPanel.addLabel(Messages.get("ColumnDialog.msgUnselectColumns","Unselect Columns"));
    selectedPanel.setBorder(new CompoundBorder(new EmptyBorder(4, 5, 4, 5), new EtchedTitledBorder(Messages.get("ColumnDialog.borderSelectedColumns","Selected Columns"))));
    // Enter fires enterAction only while that table has focus. Both tables share the one action
    // instance.
    this.leftTable.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
    this.leftTable.getActionMap().put("ENTER_OK", enterAction);
    this.rightTable.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
    this.rightTable.getActionMap().put("ENTER_OK", enterAction);
    columnsPanel.setPreferredSize(new Dimension(250,200));
    leftHolder.add(columnsPanel, "West");
    mainPanel.add(leftHolder, "West");
        
    // Two-row grid: the add button is pinned to the bottom of the upper cell and the remove button
    // to the top of the lower cell, so the pair sits together at the vertical middle between the
    // two lists.
    JPanel addRemovePanel = new JPanel(new GridLayout(2, 1, 4, 4));
    addRemovePanel.setBorder(new EmptyBorder(0, 10, 0, 10));
    JPanel addHolder = new JPanel(new BorderLayout());
    addHolder.add(this.addButton, "South");
    JPanel removeHolder = new JPanel(new BorderLayout());
    removeHolder.add(this.removeButton, "North");
    addRemovePanel.add(addHolder);
    addRemovePanel.add(removeHolder);
    mainPanel.add(addRemovePanel, "Center");

    JPanel rightHolder = new JPanel(new BorderLayout());
    selectedPanel.setPreferredSize(new Dimension(250,200));
    rightHolder.add(selectedPanel,"East");
    mainPanel.add(rightHolder, "East");

    this.addButton.addActionListener(new DelegatingReloadListener(this));
    this.removeButton.addActionListener(new ColumnSelectDialogButtonListener(this));
    this.moveUpButton.addActionListener(new MoveUpListener(this));
    this.moveDownButton.addActionListener(new MoveDownListener(this));
    this.okButton.addActionListener(new ColumnSelectDialogOkButtonListener(this));
    this.cancelButton.addActionListener(new ColumnSelectDialogCancelListener(this));

    setLayout(new BorderLayout());
    getContentPane().add(mainPanel, "Center");
    getContentPane().add(new ButtonPanel(this.okButton, this.cancelButton), "South");
  }

  final void addSelected()
  {
    // The selection must be read before removeSelectedItems runs; once the items are removed from
    // the left model, they can no longer be read from it.
    ArrayList selected = this.leftModel.getSelectedItems();
    this.rightModel.addItems(selected);
    this.leftModel.removeSelectedItems();
  }

  final void removeSelected()
  {
    // Mirror of addSelected: selected right-side names are copied back to the left model before
    // they are removed from the right one.
    ArrayList selected = this.rightModel.getSelectedItems();
    this.leftModel.addItems(selected);
    this.rightModel.removeSelectedItems();
  }

  final void moveUp()
  {
    // -1 (no selected row) does nothing. rightModel.moveUp receives the index that
    // rightPanel.getActualRowAt returns for the selected view row, not the view row itself.
    int i = this.rightTable.getSelectedRow();
    if (i >= 0)
    {
      int j = this.rightPanel.getActualRowAt(i);
      this.rightModel.moveUp(j);
    }
  }

  final void moveDown()
  {
    // Same row handling as moveUp: no selection is ignored, and the view row goes through
    // getActualRowAt before reaching rightModel.moveDown.
    int i = this.rightTable.getSelectedRow();
    if (i >= 0)
    {
      int j = this.rightPanel.getActualRowAt(i);
      this.rightModel.moveDown(j);
    }
  }

  public void onOk()
  {
    this.confirmed = true;
    // The text is built only when a target exists; the dialog is hidden in both cases.
    if (this.target != null)
    {
        ArrayList items = this.rightModel.getItems();
      StringBuilder value = new StringBuilder();
      // The first name is prefixed with "( " and later ones with ", ". For ["a","b"], value goes
      // from "( a" to "( a, b", and the closing step makes "( a, b)". An empty right list adds
      // neither prefix nor ")", so the target gets "".
      for(String str:(ArrayList<String>) items){
          if(value.length()>0){
              value.append(", ");
          }else{
              value.append("( ");
          }
          value.append(str);
      }
      if(value.length()>0){
          value.append(")");
      }
      this.target.setValue(value.toString());
    }
    setVisible(false);
  }

  public void cancel()
  {
    // Hides the dialog without touching target, so the option keeps its previous value.
    this.confirmed = false;
    setVisible(false);
  }
}
