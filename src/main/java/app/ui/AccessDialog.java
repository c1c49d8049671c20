/*
 * Dialog that shows the rows of a GrantRevokeListModel in a filterable table, with a message label
 * carrying the given prefix and a close button. The constructor stores the prefix, builds the
 * table from the model, lays out the components and then loads the rows. The close button's
 * listener calls closeDialog, which disposes the window.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

public class AccessDialog extends BaseDialog2
{
  /**
   * Private members
   */
  private GrantRevokeListModel model = new GrantRevokeListModel(this, null);
  private JTable table = null;
  private DataTablePanel scrollPane = null;
  /**
   * Filter field that DataTablePanel returns from getModelBundle along with the table.
   */
  private FilterableTableField tableFilter;

  private JButton closeButton = new AutoSizeButton(ButtonStrings.CLOSE);
  
  /**
   * Overwritten by the constructor. A null dbschema shows as "[null]" in the label, because string
   * concatenation prints null.
   */
  private String prefix = "";

  /**
   * Constructs a AccessDialog based on the the given set of parameters.
   * 
   * @param parent
   *          parent frame
   * @param dbschema
   *          prefix shown in the message label
   * @param table
   *          dialog title
   * @param items
   *          rows to show in the table
   */
  public AccessDialog(Frame parent, String dbschema, String table, ArrayList items)
  {
    // Fixed initial size of 450 by 375.
    super(parent, table, 450, 375, true);

    prefix = dbschema;
    
    initTable();  // initialize the table before using it in initComponents()
    initComponents();

    // Rows are loaded only after the table and layout exist.
    model.setList(items);
  }

  /**
   * initComponents uses scrollPane straight away, so an override of this method must still set it.
   */
  protected void initTable()
  {
    // create a new scroll pane to hold the table
    scrollPane = DataTablePanel.create(model, true, model.getColumnModel());
    // table and tableFilter both come from the same scroll pane, so they stay bound to this model.
    table = scrollPane.getMainTable();
    tableFilter = scrollPane.getModelBundle();
  }
    
  final void closeDialog()
  {
    dispose();
  }
  
  private void initComponents()
  {
    // A white viewport background fills the area below the last row.
    scrollPane.getViewport().setBackground(Color.white);

    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(scrollPane, BorderLayout.CENTER);
    
    EtchedTitledBorder tb = new EtchedTitledBorder(TableDialogStrings.BORDER_TITLE);
    mainPanel.setBorder(tb);

    closeButton.addActionListener(new AccessDialogCloseListener(this));
    
    // The <HTML> prefix makes Swing render the label as HTML, so markup characters in prefix are
    // interpreted.
    JLabel msgLabel = new JLabel("<HTML>[" + prefix + "]: " +TableDialogStrings.LABEL_TEXT);
    msgLabel.setBorder(new EmptyBorder(5, 0, 5, 0));
    JPanel bottomPanel = new JPanel(new BorderLayout());
    bottomPanel.add(msgLabel, BorderLayout.NORTH);
    bottomPanel.add(mainPanel, BorderLayout.CENTER);
    // The close button sits in its own row under the table.
    bottomPanel.add(new ButtonPanel(new EtchedTitledBorder(), closeButton), BorderLayout.SOUTH);

    bottomPanel.setBorder(new EmptyBorder(5, 10, 5, 10));
    
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(bottomPanel, BorderLayout.CENTER);
  }
}
