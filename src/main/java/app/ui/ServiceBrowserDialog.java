/*
 * Dialog that lists connection entries in a filterable table so the user can pick one as a lookup
 * resource. The constructor reaches the server nodes through the settings' connector, fills the
 * table with a fixed list of two connection entries, sizes each column to its widest text, and
 * adds a toolbar plus OK and Cancel buttons. onOk hides the dialog with confirmed set, but only
 * once a row is selected; onCancel hides it with confirmed cleared. Callers then read isOk and
 * getSelectedResource from the hidden dialog.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

/**
 * A service browser listing database services, from which one lookup
 * resource can be selected.
 */
public class ServiceBrowserDialog extends BaseDialog2 implements ActionListener {
    /**
     * Default column names.
     */
    private static final String[] COLUMN_NAMES = {
            Messages.get("LookupServiceBrowseDialog.columnName", "Name"),
            Messages.get("LookupServiceBrowseDialog.columnHost", "Host"),
            Messages.get("LookupServiceBrowseDialog.columnPort", "Port"),
            Messages.get("LookupServiceBrowseDialog.columnDatabase", "Database"),
            Messages.get("LookupServiceBrowseDialog.columnSchema", "Schema"),
    };
    /**
     * Holds the connection entries; getRowAt expects model indexes, not view indexes.
     */
    private ConnectionTableModel tableModel;
    private JTable _table;
    private DataTablePanel scrollPane;
    public ServerLookupToolBar toolbar;
    private JButton okButton;
    private JButton cancelButton;
    /**
     * The result flag returned by isOk. In this class only onOk sets it true, after a selection
     * exists, and onCancel sets it back to false.
     */
    private boolean confirmed = false;

    /**
     * Construct the service browser.
     * <p/>
     *
     * @param jdialog1           parent dialog.
     * @param connectionSettings settings used to reach the server nodes.
     */
    public ServiceBrowserDialog(JDialog jdialog1, ConnectionSettings3 connectionSettings) {
        super(jdialog1, Messages.get("LookupServiceBrowseDialog.titleServiceBrowser", "Service Browser"), 750, 400);
        // The connector may be null, and the root list may be null or empty. The first root's
        // child nodes are requested only when at least one root exists.
        ObjectNodeProvider serverNodeProvider = connectionSettings.createConnector();
        ServerEndpoint[] serverEndPoints = null;
        if (serverNodeProvider != null) {
            serverEndPoints = serverNodeProvider.getRootNodes();
        }
        if ((serverEndPoints != null) && (serverEndPoints.length > 0)) {
            serverNodeProvider.getChildNodes(serverEndPoints[0]);
        }
        // The table shows the two connection entries built here.
        ArrayList<ConnectionInfo> connectionInfoList = new ArrayList<ConnectionInfo>();
        ConnectionInfo db2TestConnection = new ConnectionInfo();
        db2TestConnection._name = "DB2 Test Server";
        db2TestConnection._host = "db2-test.example";
        db2TestConnection.port = "50000";
        db2TestConnection._database = "SAMPLE_DB";
        db2TestConnection._schema = "DB2ADMIN";
        ConnectionInfo db2ProdConnection = new ConnectionInfo();
        db2ProdConnection._name = "DB2 Production Server";
        db2ProdConnection._host = "db2-prod.example";
        db2ProdConnection.port = "40000";
        db2ProdConnection._database = "PRODUCTION_DB";
        db2ProdConnection._schema = "DB2ADMIN";

        connectionInfoList.add(db2TestConnection);
        connectionInfoList.add(db2ProdConnection);
        tableModel = new ConnectionTableModel(COLUMN_NAMES, connectionInfoList);
        scrollPane = DataTablePanel.create(tableModel, true);
        _table = scrollPane.getMainTable();
        // This filter field comes from the same panel as the table. Further down it is given the
        // table as its display component and handed to the toolbar.
        FilterableTableField filterableTableField = scrollPane.getModelBundle();
        FontMetrics fontmetrics = _table.getFontMetrics(_table.getFont());
        // Row height is the font height plus 2 pixels, so a 15-pixel font gives 17-pixel rows.
        int i = fontmetrics.getHeight() + 2;
        _table.setRowHeight(i);
        int j = tableModel.getColumnCount();
        // Each column's preferred width is the pixel width of its widest text plus 12, so text 80
        // pixels wide gives 92. Columns are looked up by header name, so if two names were the
        // same only the first match would be resized.
        for (int k = 0; k < j; k++) {
            String widestText = tableModel.getMaxColumnWidth(k);
            int l = fontmetrics.stringWidth(widestText);
            String columnName = tableModel.getColumnName(k);
            _table.getColumn(columnName).setPreferredWidth(l + 12);
        }
        // Starting from those preferred widths, all columns are then adjusted together to fit the
        // visible width.
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        _table.revalidate();
        scrollPane.getViewport().setBackground(Color.white);
        filterableTableField.setDisplayComponent(_table);
        toolbar = new ServerLookupToolBar(this, filterableTableField, _table);
        // The toolbar is fixed at 40 pixels high and as wide as the dialog is now.
        toolbar.setPreferredSize(new Dimension(getWidth(), 40));
        JPanel jpanel = new JPanel(new BorderLayout());
        jpanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        jpanel.add(scrollPane, BorderLayout.CENTER);
        okButton = new AutoSizeButton(ButtonStrings.OK);
        okButton.addActionListener(new ServiceBrowserDialogOkButtonListener(this));
        cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
        cancelButton.addActionListener(new DismissListener(this));
        // Toolbar at the top, the padded table in the centre, OK and Cancel in the button panel at
        // the bottom.
        setLayout(new BorderLayout());
        getContentPane().add(toolbar, BorderLayout.NORTH);
        getContentPane().add(jpanel, BorderLayout.CENTER);
        getContentPane().add(new ButtonPanel(okButton, cancelButton), BorderLayout.SOUTH);
    }

    /**
     * Get the selected resource.
     * <p/>
     *
     * @return the selected connection info, or null if none is selected.
     */
    public ConnectionInfo getSelectedResource() {
        // The selection is a view row. getActualRowAt turns it into the model row, so the right
        // entry comes back even when the view is filtered or reordered.
        int rowNum = _table.getSelectedRow();
        if (rowNum >= 0) {
            int index = scrollPane.getActualRowAt(rowNum);
            Object row = tableModel.getRowAt(index);
            // A row of any other type gives null, just as no selection does, when getSelectedRow
            // returns -1.
            return (row instanceof ConnectionInfo) ? ((ConnectionInfo) row) : null;
        } else {
            return null;
        }
    }

    public boolean isOk() {
        // True only after onOk accepted a selection, and false again once onCancel has run.
        return confirmed;
    }

    /**
     * Method invoked when the "Ok" button is pressed.
     */
    final void onOk() {
        // if no resource is selected; then tell the user to select a resource!
        ConnectionInfo resc = getSelectedResource();
        // With nothing selected, a warning is shown and the dialog stays open with confirmed
        // unchanged.
        if (resc == null) {
            DialogUtils.showMessageWithTitle(getParent(),
                    Messages.get("LookupServiceBrowseDialog.msgSelectLookupResource",
                    "Please select a Lookup Resource before clicking OK."),
                    Messages.get("LookupServiceBrowseDialog.titleSelectLookupResource", "Select Lookup Resource"), JOptionPane.WARNING_MESSAGE);
        } else {
            // set the result code.
            confirmed = true;
            // Hiding the dialog instead of disposing it keeps the table and its selection readable
            // through getSelectedResource afterwards.
            setVisible(false);
        }
    }

    /**
     * Method invoked when the "Cancel" button is pressed.
     */
    final void onCancel() {
        // set the result code.
        confirmed = false;
        // Hides the dialog the same way, but with confirmed false, so isOk reports false even if a
        // row is selected.
        setVisible(false);
    }

    /**
     * Method to create this dialogs root pane, which binds the
     * ESCAPE and ENTER keystrokes to their respective actions.
     */
    @Override
    protected JRootPane createRootPane() {
        // Swing root pane containers call this while they are still being constructed, before this
        // class's field initializers run, so it uses only new objects and this. The action keys
        // must match the keys put into the input and action maps below.
        Action cancelAction = new ServiceBrowserDialogCancelAction(this, "ESC_CANCEL");
        Action okAction = new OkAction(this, "ENTER_OK");
        JRootPane rootPane = new JRootPane();
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets Escape and Enter work wherever focus sits inside
        // the dialog, unless the focused component uses the key first.
        rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
        rootPane.getActionMap().put("ESC_CANCEL", cancelAction);
        rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        rootPane.getActionMap().put("ENTER_OK", okAction);
        return rootPane;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
    }
}
