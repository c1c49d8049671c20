/*
 * Dialog for picking two result sets from the open query panels. The constructor gathers every
 * result set into rows, shows them in two tables and preselects rows around the active panel; the
 * user chooses one row in each table. onOk accepts only when both tables hold a valid selection,
 * after which the caller reads isOk, getSelectedTabNames and getSelectedStatements. Escape and
 * Enter are bound on the root pane, and Enter is also bound directly inside each table.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class ResultSetSelectionDialog extends BaseDialog2
{

    /**
     * Order matters: buildRows fills rows and initialRow and creates both models, buildLayout then
     * sizes columns from those models, and initSelection selects rows that must already exist.
     */
    public ResultSetSelectionDialog(WorkspaceFrame workspaceframe, CPanelView panels[], CPanelView activePanel)
    {
        super(workspaceframe, Messages.get("ResultSetSelectionDialog.DialogTitle", "Select Result Sets"), 700, 350, true);
        leftTable = new JTable();
        rightTable = new JTable();
        leftModel = null;
        rightModel = null;
        rows = null;
        accepted = false;
        okButton = new AutoSizeButton(ButtonStrings.OK);
        cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
        // -1 means no row from the active panel was found, which leaves both tables unselected.
        initialRow = -1;
        initialColumn = -1;
        buildRows(panels, activePanel);
        buildLayout(workspaceframe);
        initSelection();
    }

    /**
     * Produces one row per result set, each a two-element list of the tab label and a
     * ResultSetEntry.
     */
    private void buildRows(CPanelView panels[], CPanelView activePanel)
    {
        String columnNames[] = {
            tabNameColumn, selectStatementColumn
        };
        rows = new ArrayList();
        for(int i = 0; i < panels.length; i++)
        {
            // Skips panels that are not query panels and query panels whose resultsList or
            // resultsQuery is null.
            if(!(panels[i] instanceof QueryPanel) || ((QueryPanel)panels[i]).resultsList == null || ((QueryPanel)panels[i]).resultsQuery == null)
                continue;
            ScriptEngine queryresults = ((QueryPanel)panels[i]).resultsQuery;
            // For example, a tab title "Query 2" and display title "Sales" give the label "Query 2
            // [Sales]".
            String tabLabel = panels[i].getTabTitleAt(i) + " [" + panels[i].getDisplayTitle() + "]";
            ConnectionProfile connectionprofile = ((QueryPanel)panels[i]).getConnectionInfo();
            Iterator iterator = queryresults.getRows().iterator();
            // Walks each execution result of the panel; null entries are skipped, and only
            // ExecutionResult2 items within its resultRows count as result sets.
            do
            {
                if(!iterator.hasNext())
                    break;
                ExecutionResult3 executionresult3 = (ExecutionResult3)iterator.next();
                if(executionresult3 != null)
                {
                    int k = executionresult3.resultRows.size();
                    ArrayList resultSets = new ArrayList();
                    for(int i1 = 0; i1 < k; i1++)
                    {
                        Object result = executionresult3.resultRows.get(i1);
                        if(result instanceof ExecutionResult2)
                            resultSets.add((ExecutionResult2)result);
                    }

                    if(resultSets.size() > 0)
                    {
                        // A lone result set is given 0 as ResultSetEntry's second argument, while
                        // several are given 1, 2, 3 and so on.
                        if(resultSets.size() == 1)
                        {
                            ArrayList row = new ArrayList();
                            ResultSetEntry resultsetentry = new ResultSetEntry((ExecutionResult2)resultSets.get(0), 0, executionresult3.statusText, connectionprofile);
                            row.add(tabLabel);
                            row.add(resultsetentry);
                            rows.add(row);
                            // initialRow keeps the first row produced by the active panel; later
                            // rows from that panel do not move it.
                            if(panels[i].equals(activePanel) && initialRow < 0)
                                initialRow = rows.size() - 1;
                        } else
                        {
                            int l = resultSets.size();
                            for(int j1 = 0; j1 < l; j1++)
                            {
                                ArrayList row = new ArrayList();
                                ResultSetEntry resultsetentry = new ResultSetEntry((ExecutionResult2)resultSets.get(j1), j1 + 1, executionresult3.statusText, connectionprofile);
                                row.add(tabLabel);
                                row.add(resultsetentry);
                                rows.add(row);
                                if(panels[i].equals(activePanel) && initialRow < 0)
                                    initialRow = rows.size() - 1;
                            }

                        }
                    }
                }
            } while(true);
        }

        // Both models are built only after every row is collected, so each table shows the
        // complete list.
        leftModel = new ColumnWidthTableModel(this, columnNames, rows);
        leftTable.setModel(leftModel);
        rightModel = leftModel.copy();
        rightTable.setModel(rightModel);
    }

    /**
     * Stacks the two tables in a two-row grid, each configured the same way, with the OK and
     * Cancel buttons below.
     */
    private void buildLayout(WorkspaceFrame workspaceframe)
    {
        JPanel jpanel = new JPanel(new GridLayout(2, 1, 4, 4));
        JPanel jpanel1 = new JPanel(new GridLayout(1, 1));
        jpanel1.setBorder(new EtchedTitledBorder(Messages.get("ResultSetSelectionDialog.BorderTitle-ListResults1", "List for Result Set 1")));
        Font font = leftTable.getFont();
        FontMetrics fontmetrics = leftTable.getFontMetrics(font);
        // Row height is the font height plus 2 pixels, giving a little space between rows.
        leftTable.setRowHeight(fontmetrics.getHeight() + 2);
        int i = leftModel.getColumnCount();
        for(int j = 0; j < i; j++)
        {
            String columnName = leftModel.getColumnName(j);
            int textWidth = fontmetrics.stringWidth(leftModel.getMaxColumnWidth(j));
            String columnIdentifier = leftModel.getColumnName(j);
            TableColumn tablecolumn = leftTable.getColumn(columnIdentifier);
            // Every column except the select statement column is fixed at its widest text plus 10
            // pixels, e.g. a widest label of 120 pixels gives min and max 130, leaving only the
            // statement column resizable.
            if(!columnName.equals(selectStatementColumn))
            {
                tablecolumn.setMinWidth(textWidth + 10);
                tablecolumn.setMaxWidth(textWidth + 10);
            }
        }

        ResultSetSelectionDialogOkAction enterAction = new ResultSetSelectionDialogOkAction(this, "ENTER_OK");
        // Enter in a focused table confirms through ResultSetSelectionDialogOkAction. The same action
        // instance is bound in both tables.
        leftTable.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        leftTable.getActionMap().put("ENTER_OK", enterAction);
        jpanel1.add(new WhiteScrollPane(leftTable, 20, 30));
        jpanel.add(jpanel1);
        JPanel jpanel2 = new JPanel(new GridLayout(1, 1));
        jpanel2.setBorder(new EtchedTitledBorder(Messages.get("ResultSetSelectionDialog.BorderTitle-ListForResults2", "List for Result Set 2")));
        Font font1 = rightTable.getFont();
        FontMetrics fontmetrics1 = rightTable.getFontMetrics(font1);
        rightTable.setRowHeight(fontmetrics1.getHeight() + 2);
        int l = rightModel.getColumnCount();
        for(int i1 = 0; i1 < l; i1++)
        {
            String columnName = rightModel.getColumnName(i1);
            int textWidth = fontmetrics1.stringWidth(rightModel.getMaxColumnWidth(i1));
            String columnIdentifier = rightModel.getColumnName(i1);
            TableColumn tablecolumn1 = rightTable.getColumn(columnIdentifier);
            if(!columnName.equals(selectStatementColumn))
            {
                tablecolumn1.setMinWidth(textWidth + 10);
                tablecolumn1.setMaxWidth(textWidth + 10);
            }
        }

        rightTable.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        rightTable.getActionMap().put("ENTER_OK", enterAction);
        jpanel2.add(new WhiteScrollPane(rightTable, 20, 30));
        jpanel.add(jpanel2);
        ButtonPanel buttonpanel = new ButtonPanel(okButton, cancelButton);
        setLayout(new BorderLayout());
        getContentPane().add(jpanel, "Center");
        getContentPane().add(buttonpanel, "South");
        // OK goes through onOk's validation; Cancel has its own listener.
        okButton.addActionListener(new ResultSetSelectionDialogOkListener(this));
        cancelButton.addActionListener(new ResultSetSelectionDialogCancelListener(this));
    }

    private void initSelection()
    {
        leftTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        rightTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Preselect the current tab's result in the first list and the following one in the second
        if(initialRow >= 0)
        {
            // Selecting columns 0 to 1 highlights both columns of the chosen row.
            leftTable.setColumnSelectionInterval(0, 1);
            rightTable.setColumnSelectionInterval(0, 1);
            // With 5 rows and initialRow 2, left selects 2 and right 3; with initialRow 4, the
            // last row, left selects 3 and right 4; a single row (initialRow 0) leaves both
            // unselected.
            if(initialRow < rows.size() - 1)
            {
                leftTable.setRowSelectionInterval(initialRow, initialRow);
                rightTable.setRowSelectionInterval(initialRow + 1, initialRow + 1);
            } else
            if(initialRow >= 1)
            {
                leftTable.setRowSelectionInterval(initialRow - 1, initialRow - 1);
                rightTable.setRowSelectionInterval(initialRow, initialRow);
            }
        }
    }

    /**
     * Accepts only when getSelectedStatements returns two entries; the same row chosen in both
     * tables still counts as two. Otherwise a warning is shown, the dialog stays open and accepted
     * is unchanged.
     */
    final void onOk()
    {
        Object selected[] = getSelectedStatements();
        if(selected.length == 2)
        {
            setVisible(false);
            accepted = true;
        } else
        {
            DialogUtils.showOptionDialog(this, Messages.get("ResultSetSelectionDialog.Msg-SelectTwoResults", "Please select exactly 2 result sets from the list"), Messages.get("ResultSetSelectionDialog.OptionPaneTitle-SelectResultSets", "Select Result Sets"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Hides without changing accepted, so isOk stays false unless onOk accepted earlier.
     */
    final void hideDialog()
    {
        setVisible(false);
    }

    public boolean isOk()
    {
        return accepted;
    }

    /**
     * Column 0 holds the tab label; an out-of-range selection is dropped, so the array holds zero
     * to two entries, left first.
     */
    public Object[] getSelectedTabNames()
    {
        int i = leftTable.getSelectedRow();
        int j = rightTable.getSelectedRow();
        TableModel tablemodel = leftTable.getModel();
        ArrayList arraylist = new ArrayList();
        if(i >= 0 && i < tablemodel.getRowCount())
            arraylist.add(tablemodel.getValueAt(i, 0));
        if(j >= 0 && j < tablemodel.getRowCount())
            arraylist.add(tablemodel.getValueAt(j, 0));
        return arraylist.toArray();
    }

    /**
     * Column 1 holds the ResultSetEntry. Both indexes are resolved against the left table's model,
     * so a right-table row index is taken to mean the same row there.
     */
    public Object[] getSelectedStatements()
    {
        int i = leftTable.getSelectedRow();
        int j = rightTable.getSelectedRow();
        TableModel tablemodel = leftTable.getModel();
        ArrayList arraylist = new ArrayList();
        if(i >= 0 && i < tablemodel.getRowCount())
            arraylist.add(tablemodel.getValueAt(i, 1));
        if(j >= 0 && j < tablemodel.getRowCount())
            arraylist.add(tablemodel.getValueAt(j, 1));
        return arraylist.toArray();
    }

    /**
     * Escape runs the cancel action and Enter a ConfirmOkAction from anywhere in the dialog; while
     * a table has focus, its own WHEN_FOCUSED Enter binding is checked before these ancestor
     * bindings.
     */
    @Override
    protected JRootPane createRootPane()
    {
        ResultSetSelectionDialogCancelAction cancelAction = new ResultSetSelectionDialogCancelAction(this, "ESC_CANCEL");
        ConfirmOkAction confirmokaction = new ConfirmOkAction(this, "ENTER_OK");
        JRootPane jrootpane = new JRootPane();
        jrootpane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
        jrootpane.getActionMap().put("ESC_CANCEL", cancelAction);
        jrootpane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        jrootpane.getActionMap().put("ENTER_OK", confirmokaction);
        return jrootpane;
    }

    private JTable leftTable;
    private JTable rightTable;
    private ColumnWidthTableModel leftModel;
    private ColumnWidthTableModel rightModel;
    private ArrayList rows;
    private boolean accepted;
    private JButton okButton;
    private JButton cancelButton;
    private int initialRow;
    private int initialColumn;
    /**
     * Both names come from Messages at class load; buildLayout finds the statement column by
     * comparing against selectStatementColumn.
     */
    public static final String tabNameColumn = Messages.get("ResultSetSelectionDialog.Column-TabName", "Tab Name");
    public static final String selectStatementColumn = Messages.get("ResultSetSelectionDialog.Column-SelectStatement", "Select Statement");

}
