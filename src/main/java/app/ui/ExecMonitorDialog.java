/*
 * Shows the execution monitor as a frame that is kept on top where the platform allows it. A
 * summary panel sits above a one-column table of query tasks, with snooze all, clear all and close
 * buttons below. The table, summary panel and registry are static, so the most recently built
 * dialog's objects are shared with the static attachPanel. onRowsInserted, onRowsUpdated and
 * onRowsDeleted each refresh a task's QueryTaskPanel, fire table model events, reattach the
 * column-0 renderer and editor, and refresh the editor and the summary.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class ExecMonitorDialog extends JFrame
{

    //
    // Static Fields
    //

    public static final Color COLOR_RUNNING          = new Color(148, 226, 128);
    public static final Color COLOR_WARNING          = new Color(239, 231, 111);
    public static final Color COLOR_STOPPED          = new Color(255,  74,  91);
    public static final Color COLOR_NEUTRAL          = new Color(205, 202, 187);

    /**
     * Each status label is looked up in Messages, and the English text is used when no entry is
     * found.
     */
    public static final String STATUS_RUNNING              = Messages.get("ExecMonitorDialog.Label-Running",         "Running");
    public static final String STATUS_RUNNING_TERMINATION  = Messages.get("ExecMonitorDialog.Label-RunningTermination", "Running (Termination Warning)");
    public static final String STATUS_NOT_RUNNING          = Messages.get("ExecMonitorDialog.Label-NotRunning",      "Not Running");
    public static final String STATUS_CANCELLING           = Messages.get("ExecMonitorDialog.Label-CancellingInProgress", "Cancelling In Progress");
    public static final String STATUS_STOPPED_AUTOMATICALLY= Messages.get("ExecMonitorDialog.Label-StoppedAutomatically", "Stopped Automatically");
    public static final String STATUS_STOPPED_BY_USER      = Messages.get("ExecMonitorDialog.Label-StoppedByUser","Stopped By User");

    
    //
    // Instance Fields
    //

    private SpinnerCellEditor cellEditor           = new SpinnerCellEditor();
    /**
     * One renderer and one editor serve every row of column 0. After each structure change they
     * are attached again, because fireTableStructureChanged rebuilds the table's columns and the
     * new columns lack them.
     */
    private ObjectCellRenderer cellRenderer        = new ObjectCellRenderer();
    
    /**
     * Static but assigned in initComponents, so building a new dialog replaces the table that all
     * instances use.
     */
    public  static JTable    _table;
                
    private JScrollPane      scrollPane;
    private TableModel       tableModel;
    
    /**
     * attachPanel hands this to each new QueryTaskPanel; it stays null until a dialog has been
     * constructed.
     */
    public static ExecMonitorPanel summaryPanel;
    
    protected static ExecMonitor registry;
    
    //
    // Internal Methods
    //
    
    public ExecMonitorDialog(WorkspaceFrame owner, ExecMonitor registry)
    {
        super(Messages.get("ExecMonitorDialog.DialogTitle", "Execution Monitor"));
        // This writes the static field, so the registry of the last dialog built is the one every
        // instance reads.
        this.registry = registry;
        this.setIconImage(EditorResources.getIcon("MAIN_FRAME").getImage());
        this.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        BaseDialog2.reSize(this, owner, 700, 500);

        this.setMinimumSize(new Dimension(500, 300));
        this.initComponents();
    }


    private void initComponents()
    {
        JPanel tableWrapper = new JPanel(new BorderLayout());
        
        // createTable must run first because it assigns tableModel, which the summary panel is
        // then given.
        this._table = this.createTable();
        this.scrollPane = new JScrollPane(_table);
        
        this.summaryPanel = new ExecMonitorPanel(tableModel);
        
        scrollPane.getViewport().setBackground(Color.WHITE);

        tableWrapper.add(scrollPane, BorderLayout.CENTER);
        
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton snoozeAll = new AutoSizeButton(Messages.get("ExecMonitorDialog.Btn-SnoozeAll", "Snooze All"));
        JButton clearAll = new AutoSizeButton(Messages.get("ExecMonitorDialog.Btn-ClearAll" , "Clear All"));
        JButton close    = new AutoSizeButton(Messages.get("ExecMonitorDialog.Btn-Close"    , "Close"));
        buttonPanel.add(snoozeAll);
        buttonPanel.add(clearAll);
        buttonPanel.add(close);
        
        // Close only hides the frame, which matches HIDE_ON_CLOSE, so the dialog and its table can
        // be shown again.
        close.addActionListener(new HideWindowListener(this));
        clearAll.addActionListener(new ClearAllListener(this));
        snoozeAll.addActionListener(new CommandListener(this));
        
        JPanel wholePanel = new JPanel(new BorderLayout());

        wholePanel.add(this.summaryPanel,  "North");
        wholePanel.add(tableWrapper, BorderLayout.CENTER);
        wholePanel.add(buttonPanel,  "South");

        // Pack the main pieces into the frame
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(wholePanel, BorderLayout.CENTER);
        
        // If setAlwaysOnTop throws, the frame keeps normal stacking and setup carries on.
        try
        {
            setAlwaysOnTop(true);
        }
        catch(Exception ex)
        {
            // Something went wrong with setAlwaysOnTop(true) - ignore that
        }

    }

    
    @Override
    public void setVisible(boolean value)
    {
        // If the dialog is NOT already visible and we are passed TRUE
        // then compute the dialogs location so it is "centered" on its parent 
        if (isVisible() == false && value == true)
        	this.centerOnParent();

        super.setVisible(value);
    }
    
    private void centerOnParent()
    {
        // With no active modal dialog the location is not changed. Otherwise the frame's top-left
        // corner is placed at the parent's center: a parent at (100,100) sized 400x300 puts it at
        // (300,250).
        Dialog parent = GuiUtils.getActiveModalDialog();
        if (parent != null)
        {
            int centerX = parent.getX() + parent.getWidth() / 2;
            int centerY = parent.getY() + parent.getHeight() / 2;
            setLocation(centerX, centerY);
        }
    }


    private AbstractTableModel getTableModel()
    {
        // The cast requires the installed model to extend AbstractTableModel.
        return (AbstractTableModel) _table.getModel();    
    }
    
    /**
     * Links the task to its panel through task.listener. The onRows methods cast that listener to
     * QueryTaskPanel, so a task must be attached before its row is reported.
     */
    public static QueryTaskPanel attachPanel(QueryTask task)
    {
        QueryTaskPanel panel = new QueryTaskPanel(task, summaryPanel);
        task.listener = panel;
        return panel;
    }

    public void onRowsInserted(int tableStartRow, int tableEndRow)
    {
        ExecMonitor monitor = registry;
        
        // Rows map to the registry's list by index, and only the task at tableStartRow has its
        // panel refreshed, even when the range covers several rows.
        java.util.List list     = monitor.getMonitors();
        QueryTask task     = (QueryTask) list.get(tableStartRow);
        QueryTaskPanel panel = task.listener;
        panel.refresh();

        // The selection is read before the model events because the structure change clears it.
        int selected = _table.getSelectedRow();

        getTableModel().fireTableRowsInserted(tableStartRow, tableEndRow);
        getTableModel().fireTableStructureChanged();

        _table.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
        _table.getColumnModel().getColumn(0).setCellEditor(cellEditor);

        // A selection at or after the insert point moves down by one: selected row 2 with an
        // insert at row 1 becomes 3. It moves by one even if several rows were inserted.
        if (selected >= tableStartRow)
            selected++;

        // Row 0 and no selection (-1) are not restored here, so a selection on row 0 is lost
        // unless the table has only one row.
        if (selected > 0)
            _table.setRowSelectionInterval(selected, selected);

        // With exactly one row in the table, that row is selected.
        if (getTableModel().getRowCount() == 1)
            _table.setRowSelectionInterval(0, 0);

        cellEditor.editor.refresh();
        cellEditor.editor.repaint();
        
        this.summaryPanel.refresh();
        
    }

    public void onRowsUpdated(int tableStartRow, int tableEndRow)
    {
        ExecMonitor monitor = registry;

        java.util.List list     = monitor.getMonitors();
        QueryTask task     = (QueryTask) list.get(tableStartRow);
        QueryTaskPanel panel = task.listener;
        panel.refresh();
        
        getTableModel().fireTableRowsUpdated(tableStartRow, tableEndRow);
        // fireTableDataChanged does not rebuild the columns; the renderer and editor are still
        // attached again below.
        getTableModel().fireTableDataChanged();

        _table.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
        _table.getColumnModel().getColumn(0).setCellEditor(cellEditor);

        cellEditor.editor.refresh();
        cellEditor.editor.repaint();

        this.summaryPanel.refresh();
        
        _table.repaint();
    }

    public void onRowsDeleted(int tableStartRow, int tableEndRow, QueryTask task)
    {
        // The deleted task is passed in rather than looked up by row index in the registry.
        QueryTaskPanel panel = task.listener;
        panel.refresh();
        
        _table.getSelectedRow();

        getTableModel().fireTableRowsDeleted(tableStartRow, tableEndRow);
        // The structure change clears the selection, and this method does not restore it.
        getTableModel().fireTableStructureChanged();

        _table.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
        _table.getColumnModel().getColumn(0).setCellEditor(cellEditor);

        cellEditor.editor.refresh();
        cellEditor.editor.repaint();

        this.summaryPanel.refresh();
    }
    
    private JTable createTable()
    {
        // tableModel is kept in a field because initComponents passes it to the summary panel.
        tableModel = new ItemTableModel();

        JTable table = new JTable();
        table.setModel(tableModel);
        table.setPreferredScrollableViewportSize(new Dimension(600, 400));
        table.setName("Program");
        table.setShowGrid(false);
        // A zero-size header hides the column header.
        table.getTableHeader().setPreferredSize(new Dimension(0, 0));
        table.getColumnModel().getColumn(0).setPreferredWidth(500);

        // Each row is 115 pixels tall, the height the cell editor and renderer are drawn in.
        table.setRowHeight(115);

        table.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
        table.getColumnModel().getColumn(0).setCellEditor(cellEditor);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.addMouseListener(new TableCellEditorMouseHandler(this, table));

        return table;
    }
}
