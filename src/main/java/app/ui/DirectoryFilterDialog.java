/*
 * Modal dialog for editing directory-compare filters: a name field, a table of type options and
 * four result-kind check boxes. The constructor takes the filter from the context's getFilterCopy
 * and builds a selectable table model from the context's type options, and the panels are
 * initialised from that filter. applyFilter writes the widget state back into the same filter and
 * saves it, and getFilter returns that filter to the caller.
 */
package app.ui;


import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class DirectoryFilterDialog extends BaseDialog {
   DirDiffFilter filter;
   DirDiffTableModel context;
   SelectableObjectTableModel model;
   JCheckBox bothDifferentBox;
   JCheckBox uniqueToDir1Box;
   JCheckBox uniqueToDir2Box;
   JCheckBox bothEqualBox;
   private JTextField nameField;
   private DataTablePanel typeTable;
   JTable _table;
   
   public DirectoryFilterDialog(Frame parent, DirDiffTableModel ctx) {
      super(parent, true);
      context = ctx;
      // The panels read this filter when they are built, so it must be set before the content
      // panel is created.
      filter = context.getFilterCopy();
      model = new SelectableObjectTableModel(ctx.getTypeOptions());
      setTitle(Messages.get("DirDiffFilterDialog.titleDirectoryCompareFilters", "Directory Compare Filters"));
      pack();
      setLocationRelativeTo(parent);
   }
   
   public DirDiffFilter getFilter() {
      return filter;
   }
   
   @Override
   public JComponent createBannerPanel() {
      return null;
   }
   
   @Override
   public ButtonPanel createButtonPanel() {
      JButton okButton = new AutoSizeButton();
      JButton cancelButton = new AutoSizeButton();
      okButton.setName("OK");
      cancelButton.setName("CANCEL");

      okButton.setAction(new FilterDialogOkAction(this, ButtonStrings.OK));
      cancelButton.setAction(new CancelDialogAction(this, ButtonStrings.CANCEL));
      
      setDefaultCancelAction(cancelButton.getAction());
      setDefaultAction(okButton.getAction());
      // Registering the OK button as the root pane's default button makes Enter in the dialog fire
      // the OK action.
      getRootPane().setDefaultButton(okButton);
      ButtonPanel buts = new ButtonPanel(new EmptyBorder(10, 10, 10, 10), okButton, cancelButton);
      return buts;
   }

   /**
    * Reads nameField and the four check boxes, which exist only after createContentPanel has run,
    * so calling this earlier throws a NullPointerException.
    */
   final void applyFilter() {
      filter.setFilterText(nameField.getText());
      filter.show1not2 = uniqueToDir1Box.isSelected();
      filter.show2not1 = uniqueToDir2Box.isSelected();
      filter.showDiff = bothDifferentBox.isSelected();
      filter.showEqual = bothEqualBox.isSelected();
      // Hands the filter the same type-options list the table model was created from.
      filter.updateSelection(context.getTypeOptions());
      // Save the settings
      filter.saveSettings();
   }

   public JComponent createContentPanel() {
      JPanel contentPane = new JPanel(new BorderLayout());
      contentPane.setBorder(new EmptyBorder(10, 10, 0, 10));
      contentPane.add(createNamePanel(), BorderLayout.NORTH);
      // table
      JPanel content2 = new JPanel(new GridLayout(1, 2, 10, 0));
      // The grid is one row by two columns with a 10-pixel gap: type table on the left, result
      // check boxes on the right.
      content2.add(createTypePanel());
      content2.add(createResultPanel());
      contentPane.add(content2, BorderLayout.CENTER);
      contentPane.setPreferredSize(new Dimension(600, 300));
      return contentPane;
   }
   
   private JPanel createNamePanel() {
      JPanel namePanel = new JPanel(new BorderLayout());
      namePanel.setBorder(createTitledBorder(Messages.get("DirDiffFilterDialog.nameFilterBorder", "Include")));
      String filterText = filter.getFilterText();
      // A null filter text shows as an empty field 20 columns wide.
      nameField = new JTextField(filterText == null ? "" : filterText, 20);
      JLabel namesLabel = new JLabel(Messages.get("DirDiffFilterDialog.lblName", "Name(s): "));
      namesLabel.setLabelFor(nameField);
      namePanel.add(namesLabel, BorderLayout.WEST);
      namePanel.add(nameField, BorderLayout.CENTER);
      return namePanel;
   }
   
   private JComponent createTypePanel() {
      // Name/type
      typeTable = DataTablePanel.create(model, true, model.getColumnModel());
      _table = typeTable.getMainTable();
      _table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
      // The table panel is wrapped in a TableEditListener titled with the Include message, and
      // that wrapper is what goes into the layout.
      TableEditListener listener = new TableEditListener(this, Messages.get("DirDiffFilterDialog.typeFilter", "Include"), typeTable);
      return listener;
   }
   
   private JComponent createResultPanel() {
      JPanel resultPanel = new JPanel();
      resultPanel.setLayout(new BoxLayout(resultPanel, BoxLayout.PAGE_AXIS));
      // Result filters
      bothDifferentBox = new JCheckBox(Messages.get("DirDiffFilterDialog.chkBothDifferent", "Both Different"), filter.showDiff);
      // Each box starts from the matching filter flag; applyFilter later copies the selections
      // back to the same flags.
      uniqueToDir1Box = new JCheckBox(Messages.get("DirDiffFilterDialog.chkUniqueToDirectory1", "Unique to Directory 1"), filter.show1not2);
      uniqueToDir2Box = new JCheckBox(Messages.get("DirDiffFilterDialog.chkUniqueToDirectory2", "Unique to Directory 2"), filter.show2not1);
      bothEqualBox = new JCheckBox(Messages.get("DirDiffFilterDialog.chkBothEqual", "Both Equal"), filter.showEqual);
      resultPanel.add(bothDifferentBox);
      resultPanel.add(uniqueToDir1Box);
      resultPanel.add(uniqueToDir2Box);
      resultPanel.add(bothEqualBox);
      resultPanel.setBorder(createTitledBorder(Messages.get("DirDiffFilterDialog.borderByResult", "By Result")));
      // The stacked boxes are returned wrapped in an OptionCheckboxState titled Include.
      return new OptionCheckboxState(this, Messages.get("DirDiffFilterDialog.groupInclude", "Include"), resultPanel);
   }
}
