/*
 * Lets the user manage lookup services kept as files in the lookup-services directory and pick one
 * of them. The constructor reads each file there into a ConnectionSettings3 and shows the list in
 * a filterable table. Toolbar commands arrive in actionPerformed, which dispatches to onCreate,
 * onEdit, onDelete or onView, and each of these keeps the table model and the directory in step,
 * naming a service's file after its _name plus ".srv". Once the dialog is hidden, isOk tells
 * whether OK closed it and getSelectedService returns the chosen service.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class LookupServiceConfigDialog extends BaseDialog2 implements ActionListener {

    /**
     * Header texts for the three columns; the constructor also looks columns up by these texts, so
     * they must stay distinct.
     */
    private static final String[] COLUMN_NAMES;
    private UrlTableModel tableModel;
    JTable _table;
    private DataTablePanel tablePanel;
    public LookupServiceToolBar toolBar;
    private JButton okButton;
    private JButton cancelButton;
    /**
     * Set true only by onOk once a service is selected, and false by onCancel; read through isOk.
     */
    private boolean confirmed;

    static {
        COLUMN_NAMES = new String[]{Messages.get("LookupServiceConfigDialog.columnName", "Name"),
                        Messages.get("LookupServiceConfigDialog.columnDriver", "Driver"),
                        Messages.get("LookupServiceConfigDialog.columnURL", "URL")};
    }

    public LookupServiceConfigDialog(final JDialog parent) {
        super(parent,
                        Messages.get("LookupServiceConfigDialog.titleLookupServices", "Lookup Services"), 750, 400);
        this.confirmed = false;
        try {
            Class.forName("nmfl.mGYU");
        }
        catch (Exception e) {}
        final ArrayList<ConnectionSettings3> services = new ArrayList<ConnectionSettings3>();
        final File path = new File(ProductSettings.getLookupServicesDir());
        // Every entry in the directory is loaded, whatever its name or extension.
        final File[] files = path.listFiles();
        for (int i = 0; i < files.length; ++i) {
            final File serviceFile = files[i];
            final ConnectionSettings3 service = new ConnectionSettings3();
            service.load(serviceFile);
            services.add(service);
        }
        this.tableModel = new UrlTableModel(LookupServiceConfigDialog.COLUMN_NAMES, services);
        this.tablePanel = DataTablePanel.create(this.tableModel, true);
        this._table = this.tablePanel.getMainTable();
        final FilterableTableField modelBundle = this.tablePanel.getModelBundle();
        // Same key as the root pane's Enter binding in createRootPane; because Swing checks the
        // focused component's WHEN_FOCUSED map before ancestor maps, this table action wins while
        // the table has focus.
        final String enterAction = "ENTER_OK";
        final LookupServiceConfigDialogTableEnterAction enterActionClass = new LookupServiceConfigDialogTableEnterAction(this, enterAction);
        // Enter on the focused table confirms through LookupServiceConfigDialogTableEnterAction instead of the
        // table's default row move.
        this._table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), enterAction);
        this._table.getActionMap().put(enterAction, enterActionClass);
        modelBundle.setDisplayComponent(this._table);
        // Row height is the font's line height plus 2 pixels, e.g. 15 becomes 17.
        final FontMetrics fontMetrics = this._table.getFontMetrics(this._table.getFont());
        this._table.setRowHeight(fontMetrics.getHeight() + 2);
        // Each column's preferred width is the pixel width of the longest text the model reports
        // for it plus 12 pixels of padding, e.g. an 88-pixel string gives 100.
        for (int columnCount = this.tableModel.getColumnCount(), i = 0; i < columnCount; ++i) {
            final int width = fontMetrics.stringWidth(this.tableModel.getMaxColumnWidth(i));
            final String name = this.tableModel.getColumnName(i);
            final TableColumn column = this._table.getColumn(name);
            column.setPreferredWidth(width + 12);
        }
        // Extra width is shared across all columns.
        this._table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        this._table.revalidate();
        // Paints the empty area below the last row white.
        this.tablePanel.getViewport().setBackground(Color.white);
        modelBundle.setDisplayComponent(this._table);
        // The dialog itself is the toolbar's listener, so toolbar clicks arrive in
        // actionPerformed.
        this.toolBar = new LookupServiceToolBar(this, modelBundle, this._table);
        final JPanel tablePanelPane = new JPanel(new BorderLayout());
        tablePanelPane.setBorder(new EmptyBorder(10, 10, 10, 10));
        tablePanelPane.add(this.tablePanel, "Center");
        (this.okButton = new AutoSizeButton(ButtonStrings.OK)).addActionListener(new LookupServiceConfigDialogOkListener(this));
        (this.cancelButton = new AutoSizeButton(ButtonStrings.CANCEL)).addActionListener(new LookupServiceConfigDialogCancelListener(this));
        this.setLayout(new BorderLayout());
        this.getContentPane().add(this.toolBar, "North");
        this.getContentPane().add(tablePanelPane, "Center");
        this.getContentPane().add(new ButtonPanel(this.okButton, this.cancelButton), "South");
        this.addWindowListener(new TableFocusOnOpenListener(this));
    }

    /**
     * Walks every column and keeps the last one whose header value equals name, or returns null if
     * none does.
     */
    private TableColumn findColumn(final TableColumnModel tcm, final String name) {
        TableColumn column = null;
        final Enumeration en = tcm.getColumns();
        while (en.hasMoreElements()) {
            final TableColumn col = (TableColumn)en.nextElement();
            if (col.getHeaderValue().equals(name)) {
                column = col;
            }
        }
        return column;
    }

    /**
     * Maps the selected view row to its model row first, because filtering can hide rows, so view
     * row 0 need not be model row 0; returns null when nothing is selected or the row holds
     * something other than a ConnectionSettings3.
     */
    public ConnectionSettings3 getSelectedService() {
        final int row = this._table.getSelectedRow();
        if (row >= 0) {
            final int actualRow = this.tablePanel.getActualRowAt(row);
            final Object oJob = this.tableModel.getRowAt(actualRow);
            if (oJob instanceof ConnectionSettings3) {
                return (ConnectionSettings3)oJob;
            }
            return null;
        }
        else {
            return null;
        }
    }

    public boolean isOk() {
        return this.confirmed;
    }

    /**
     * On confirmation the new service is appended to the table and then written to a file named
     * after its _name, e.g. Prod gives Prod.srv; cancelling changes nothing.
     */
    private void onCreate() {
        final LookupServiceDialog dlg = new LookupServiceDialog(this, null, LookupServiceDialog.MODE_NEW);
        dlg.setVisible(true);
        if (dlg.isOk()) {
            final ConnectionSettings3 service = dlg.buildLookupService();
            this.tableModel.addElement(service);
            final String fileName = service._name + ".srv";
            service.save(new File(ProductSettings.getLookupServicesDir(), fileName));
        }
    }

    private void onEdit() {
        final int row = this._table.getSelectedRow();
        // The model row is taken before the edit dialog opens and used for the replacement
        // afterwards; it stays -1 with no selection, in which case the warning below returns
        // first.
        int actualRow = -1;
        if (row >= 0) {
            actualRow = this.tablePanel.getActualRowAt(row);
        }
        final ConnectionSettings3 service = this.getSelectedService();
        if (service == null) {
            DialogUtils.showMessageWithTitle(
                            this.getParent(),
                            Messages.get("LookupServiceConfigDialog.msgSelectLookupServiceEdit",
                                            "Please select a Lookup Service before clicking Edit Service."),
                            Messages.get("LookupServiceConfigDialog.titleEditLookupService", "Edit Lookup Service"),
                            JOptionPane.WARNING_MESSAGE);
            return;
        }
        final LookupServiceDialog dlg = new LookupServiceDialog(this, service, LookupServiceDialog.MODE_EDIT);
        dlg.setVisible(true);
        if (dlg.isOk()) {
            final ConnectionSettings3 updatedService = dlg.buildLookupService();
            if (actualRow >= 0) {
                this.tableModel.setElementAt(updatedService, actualRow);
            }
            final File servicesDir = new File(ProductSettings.getLookupServicesDir());
            // When the name changed, the old file is deleted before the new one is saved, e.g.
            // renaming Prod to Test removes Prod.srv and writes Test.srv; with an unchanged name
            // the save goes to the same file.
            if (!updatedService._name.equals(service._name)) {
                service.deleteFile(new File(servicesDir, service._name + ".srv"));
            }
            updatedService.save(new File(servicesDir, updatedService._name + ".srv"));
        }
    }

    private void onDelete() {
        final int[] selectedRows = this._table.getSelectedRows();
        if (selectedRows == null || selectedRows.length == 0) {
            DialogUtils
                            .showMessageWithTitle(
                                            this.getParent(),
                                            Messages.get("LookupServiceConfigDialog.msgSelectLookupServiceDelete",
                                                            "Please select Lookup Service(s) before clicking Delete Service."),
                                            Messages.get("LookupServiceConfigDialog.titleDeleteLookupService",
                                                            "Delete Lookup Service"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Works from the highest selected view index down, so each removal leaves the lower
        // indices still to be processed in place, e.g. selection {1, 3} removes 3 and then 1; the
        // array was read beforehand, so reselecting rows below does not change which rows get
        // deleted.
        for (int i = selectedRows.length - 1; i >= 0; --i) {
            int row = selectedRows[i];
            final int actualRow = this.tablePanel.getActualRowAt(row);
            if (actualRow >= 0) {
                // Only a removed ConnectionSettings3 has its file deleted, with the file name
                // rebuilt from its _name.
                final Object removed = this.tableModel.removeRow(actualRow);
                if (removed instanceof ConnectionSettings3) {
                    final String fileName = ((ConnectionSettings3)removed)._name + ".srv";
                    final File serviceFile = new File(ProductSettings.getLookupServicesDir(), fileName);
                    ((ConnectionSettings3)removed).deleteFile(serviceFile);
                }
                // Reselects the same view index, or the one above it when the removed row was the
                // last, e.g. deleting row 4 of 5 leaves 4 rows and selects row 3; an emptied table
                // leaves row at -1 and nothing selected.
                if (row >= this._table.getRowCount()) {
                    --row;
                }
                if (row >= 0) {
                    this._table.setRowSelectionInterval(row, row);
                    this._table.setColumnSelectionInterval(0, this._table.getColumnCount() - 1);
                }
            }
        }
    }

    /**
     * Opens the service in MODE_VIEW; the dialog's result is never read, so nothing gets saved.
     */
    private void onView() {
        final ConnectionSettings3 service = this.getSelectedService();
        if (service == null) {
            DialogUtils.showMessageWithTitle(
                            this.getParent(),
                            Messages.get("LookupServiceConfigDialog.msgSelectLookupServiceView",
                                            "Please select a Lookup Service before clicking View Service."),
                            Messages.get("LookupServiceConfigDialog.titleViewLookupService", "View Lookup Service"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        final LookupServiceDialog dlg = new LookupServiceDialog(this, service, LookupServiceDialog.MODE_VIEW);
        dlg.setVisible(true);
    }

    /**
     * Without a selection it warns and leaves the dialog open, so confirmed only becomes true when
     * a row was selected at the moment OK was pressed.
     */
    final void onOk() {
        if (this.getSelectedService() == null) {
            DialogUtils.showMessageWithTitle(
                            this.getParent(),
                            Messages.get("LookupServiceConfigDialog.msgSelectLookupServiceOK",
                                            "Please select a Lookup Service before clicking OK."),
                            Messages.get("LookupServiceConfigDialog.titleSelectLookupService", "Select Lookup Service"),
                            JOptionPane.WARNING_MESSAGE);
            return;
        }
        this.confirmed = true;
        this.setVisible(false);
    }

    final void onCancel() {
        this.confirmed = false;
        this.setVisible(false);
    }

    /**
     * JDialog calls this during its own construction, before this class's constructor body runs,
     * so it builds its actions only from locals and this. Escape goes to HandlerAction and Enter
     * to LookupServiceConfigDialogOkAction, both bound for WHEN_ANCESTOR_OF_FOCUSED_COMPONENT so
     * they fire whichever child has focus.
     */
    @Override
    protected JRootPane createRootPane() {
        final String escMapEntry = "ESC_CANCEL";
        final HandlerAction escAction = new HandlerAction(this, escMapEntry);
        final String enterMapEntry = "ENTER_OK";
        final LookupServiceConfigDialogOkAction okAction = new LookupServiceConfigDialogOkAction(this, enterMapEntry);
        final JRootPane pane = new JRootPane();
        pane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), escMapEntry);
        pane.getActionMap().put(escMapEntry, escAction);
        pane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), enterMapEntry);
        pane.getActionMap().put(enterMapEntry, okAction);
        return pane;
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {
        // Compares against the LookupServiceToolBar command constants; any other command is
        // ignored.
        final String cmd = evt.getActionCommand();
        if (cmd.equals(LookupServiceToolBar.CREATE_SERVICE_COMMAND)) {
            this.onCreate();
        }
        else if (cmd.equals(LookupServiceToolBar.EDIT_SERVICE_COMMAND)) {
            this.onEdit();
        }
        else if (cmd.equals(LookupServiceToolBar.DELETE_SERVICE_COMMAND)) {
            this.onDelete();
        }
        else if (cmd.equals(LookupServiceToolBar.VIEW_SERVICE_COMMAND)) {
            this.onView();
        }
    }
}
