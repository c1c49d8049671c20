/*
 * Modal dialog that edits the schema compare filter held by a SchemaDiffTableModel, through a name
 * text field, a checkable table of object types and four state checkboxes. The panels are filled
 * from the filter when they are built. applyFilter copies the UI back into that same filter
 * object, so the session sees the change without a copy being made.
 */
package app.ui;


import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog for the schema compare filter. OK writes the name text, state checkboxes and type
 * selection into the filter taken from the session.
 */
public class SchemaDiffFilterDialog
  extends BaseDialog
{
  // model bits
  DiffFilterModel filter;
  /**
   * Supplies both the filter and the source rows that the type table is built from.
   */
  SchemaDiffTableModel session;

  // type filter bits
  SchemaDiffFilterModel filterTable;

  // status filter bits
  JCheckBox bothDifferentBox;
  /**
   * unique1Box and unique2Box map to show1Not2 and show2Not1, the states found on only one of the
   * two servers.
   */
  JCheckBox unique1Box;
  JCheckBox unique2Box;
  JCheckBox bothEqualBox;

  // name filter bits
  private JTextField nameField;

  public SchemaDiffFilterDialog(Frame frame, SchemaDiffTableModel session)
  {
    // true makes the dialog modal.
    super(frame, true);

    this.session = session;
    // getFilter returns this same object, and applyFilter writes into it.
    this.filter = this.session.getFilterResult();
    // build the table model
    this.filterTable = new SchemaDiffFilterModel(this.session.getSourceRows(),
                                                 this.filter);
    setTitle(Messages.get("SchemaDiffFilterDialog.title",
                          "Schema Compare Filter"));
    // have everything positioned and sized accordingly

    this.pack();
    // This runs after pack, so the centring over the frame uses the packed size.
    this.setLocationRelativeTo(frame);
  }

  public DiffFilterModel getFilter()
  {
    return filter;
  }

  public JComponent createBannerPanel()
  {
    // Null leaves the dialog without a banner.
    return null;
  }

  public ButtonPanel createButtonPanel()
  {
    // FilterApplyAction receives this dialog to act on; ButtonStrings supplies both labels.
    FilterApplyAction okAction = new FilterApplyAction(this, ButtonStrings.OK);
    DialogCancelAction cancelAction = new DialogCancelAction(this,
        ButtonStrings.CANCEL);

    // OK and Cancel also become the dialog's default actions.
    this.setDefaultCancelAction(cancelAction);
    this.setDefaultAction(okAction);

    // An empty border of 10 pixels on every side frames the two buttons.
    return new ButtonPanel(new EmptyBorder(10, 10, 10, 10),
                              okAction, cancelAction);

  }

  /*
   *  Transfer values from UI into the filter object
   */
  final void applyFilter()
  {
    // apply values from UI into the model
    filter.setFilterText(nameField.getText());
    // The text field and checkboxes are created by createContentPanel. Calling this before the
    // content exists throws NullPointerException.
    filter.show1Not2 = unique1Box.isSelected();
    filter.show2Not1 = unique2Box.isSelected();
    // showDiff covers objects on both sides that differ, and showEqual those that match.
    filter.showDiff = bothDifferentBox.isSelected();
    filter.showEqual = bothEqualBox.isSelected();
    // apply checkboxes
    filterTable.applySelection(filter);
  }

  public JComponent createContentPanel()
  {
    // The name filter goes across the top, and the two selection lists fill the centre.
    final JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(new EmptyBorder(10, 10, 0, 10));
    panel.add(buildNameFilterPanel(), BorderLayout.NORTH);
    // One row of two equal cells with a 10 pixel gap: type table on the left, state checkboxes on
    // the right.
    final JPanel selectionPanel = new JPanel(new GridLayout(1, 2, 10, 0));
    selectionPanel.add(buildTypeFilterPanel());
    selectionPanel.add(buildStateFilterPanel());
    panel.add(selectionPanel, BorderLayout.CENTER);

    // Gives the content a preferred size of 600 by 300 pixels.
    panel.setPreferredSize(new Dimension(600, 300));
    return panel;
  }

  private JPanel buildNameFilterPanel()
  {
    JPanel namePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    namePanel.setBorder(createTitledBorder(Messages.get(
        "SchemaDiffFilterDialog.BorderTitle-NameFilter", "Name Filter")));
    String nameVal = filter.getFilterText();
    // A null filter text is shown as an empty field. The field is 20 columns wide.
    nameField = new JTextField(nameVal == null ? "" : nameVal, 20);

    JLabel nameLabel = new JLabel(Messages.get(
        "SchemaDiffFilterDialog.label-Name", "Object Name:") + " ");

    // Linking the label to the field ties the label's text to the field for focus and
    // accessibility.
    nameLabel.setLabelFor(nameField);
    namePanel.add(nameLabel);
    namePanel.add(nameField);

    return namePanel;
  }

  private JComponent buildTypeFilterPanel()
  {
    // The table shows filterTable with the column model that filterTable itself builds; its check
    // states are what applySelection later copies into the filter.
    DataTablePanel schemaPanel = DataTablePanel.create(filterTable,
        true, filterTable.buildColumnModel());

    JTable schemaTable = schemaPanel.getMainTable();
    // Only the last column absorbs width changes.
    schemaTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

    // The table panel is wrapped in a FilterCheckAllPanel titled Type Filter, and that wrapper,
    // not the bare table, goes into the grid.
    final JComponent typePanel = new FilterCheckAllPanel(this,
        Messages.get("SchemaDiffFilterDialog.group-TypeFilter", "Type Filter"),
        schemaPanel, schemaTable);

    return typePanel;
  }

  private JComponent buildStateFilterPanel()
  {
    JPanel statePanel = new JPanel();
    statePanel.setLayout(new javax.swing.BoxLayout(statePanel, javax.swing
        .BoxLayout.PAGE_AXIS));

    // Each checkbox starts from its matching filter flag. applyFilter writes the flags back in the
    // same pairing.
    bothDifferentBox = new JCheckBox(Messages.get(
        "SchemaDiffFilterDialog.checkbox-BothDifferent",
        "Both Different"), this.filter.showDiff);

    unique1Box = new JCheckBox(Messages.get(
        "SchemaDiffFilterDialog.checkbox-Unique1", "Unique to Server 1"),
        this.filter.show1Not2);

    unique2Box = new JCheckBox(Messages.get(
        "SchemaDiffFilterDialog.checkbox-Unique2", "Unique to Server 2"),
        this.filter.show2Not1);

    bothEqualBox = new JCheckBox(Messages.get(
        "SchemaDiffFilterDialog.checkbox-BothEqual", "Both Equal"),
        this.filter.showEqual);

    statePanel.add(bothDifferentBox);
    statePanel.add(unique1Box);
    statePanel.add(unique2Box);
    statePanel.add(bothEqualBox);
    // Only the top is padded, by 10 pixels.
    statePanel.setBorder(new EmptyBorder(10, 0, 0, 0));
    // The checkbox column is wrapped in a CheckBoxSelectionAction titled State Filter, and that
    // wrapper fills the right grid cell.
    return new CheckBoxSelectionAction(this,
                                                 Messages.get(
        "SchemaDiffFilterDialog.group-StateFilter", "State Filter"),
                                                 statePanel);
  }
}
