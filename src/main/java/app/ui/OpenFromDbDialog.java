/*
 * Shows a modal-style picker listing database routines for one catalog, filtered by a schema combo
 * box, and hands the chosen one to a caller-supplied listener. The constructor stores the
 * connection details and calls initComponents, which loads the schema list and the objects into a
 * sortable, filterable table before wiring the Open button. When no object type is given,
 * procedures and functions are loaded together; otherwise only objects of that type are loaded.
 * The caller's listener reads the choice through getSelectedObject, which maps the selected view
 * row back to the underlying list. Escape and Enter are bound on the root pane to the dialog's
 * cancel and enter actions.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

public class OpenFromDbDialog extends BaseDialog2
{
    /**
     * Action command set on the Open button, so the caller's listener can recognise the event by
     * comparing this string.
     */
    public static final String OPEN = "Open";

    /**
     * Entry placed first in the schema combo box; it is also selected when no schema is passed in.
     */
    String allSchemasText = Messages.get("OpenFromDbDialog.ALL_SCHEMA", "<All Schemas>");
    DbObjectTableModel objectModel;
    JTable mainTable;

    private DataTablePanel tablePanel;
    private FilterableTableField toolbar;
    JButton openButton = new AutoSizeButton(Messages.get("OpenFromDbDialog.Btn-Open", "&Open"));
    private JButton cancelButton = new AutoSizeButton(Messages.get("OpenFromDbDialog.Btn-Cancel", "&Cancel"));
    private JLabel schemaLabel = new JLabel(Messages.get(
            "OpenFromDbDialog.Label-Schema", "Schema:"));
    StrictComboBox schemaCombo = new StrictComboBox();

    ConnectionProfile session;
    Connection _conn;
    String _database;
    private String _schema;
    String _type;
    ActionListener openListener;

    /**
     * A null type widens the dialog to 530 instead of 470, builds the table model with its flag
     * set to true and loads both procedures and functions.
     */
    public OpenFromDbDialog(Frame parent, ConnectionProfile session,
            Connection conn, String catalog, String schema, String type,
            ActionListener openListener)
    {
        super(parent, Messages.get("OpenFromDbDialog.DialogTitle", "Open From Database"), type == null ? 530 : 470, 350, false);

        this.session = session;
        this._conn = conn;
        this._database = catalog;
        this._schema = schema;
        this._type = type;
        this.openListener = openListener;

        initComponents();
        // The caller's listener performs Open; the button starts disabled and OpenFromDbDialogSelectionEnabler
        // reacts to selection changes.
        openButton.addActionListener(openListener);
    }

    /**
     * Disposes the window and releases its native resources; it does not notify the open listener.
     */
    final void closeDialog()
    {
        this.dispose();
    }

    /**
     * The table model must exist before DataTablePanel.create, and mainTable and toolbar are both
     * taken from that panel, so these first assignments must stay in this order.
     */
    private void initComponents()
    {
        this.objectModel = new DbObjectTableModel(_type == null);
        this.tablePanel = DataTablePanel.create(objectModel, true, objectModel.getColumnModel());
        this.mainTable = this.tablePanel.getMainTable();
        this.toolbar = tablePanel.getModelBundle();

        // Several contiguous rows can be selected, but getSelectedObject reads only
        // getSelectedRow, which is the first selected row.
        mainTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        mainTable.addKeyListener(new EnterKeyOpenListener(this));

        // Place the schema items in a panel of their own.
        JPanel schemaPanel = new JPanel(new GridLayout(1, 2, 4, 4));
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p.add(schemaLabel);
        p.add(schemaCombo);
        JPanel p2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        p2.add(toolbar.createCountPanel());
        schemaPanel.add(p);
        schemaPanel.add(p2);

        // Get a list of available schemas and populate their combo box.
        ArrayList schemas = DbMetadata.getSchemas(session, _conn, _database);
        // Inserting at index 0 makes the placeholder the first entry, ahead of every real schema
        // name.
        schemas.add(0, allSchemasText);
        schemaCombo.addItemList(schemas);
        if (_schema != null)
            schemaCombo.selectText(_schema);
        else
            schemaCombo.selectText(allSchemasText);
        // Registered only after the initial selectText call, so that programmatic selection never
        // reaches this listener.
        schemaCombo.addItemListener(new RoutineListener(this));

        // Load the table.

        // Place the table into another panel to give it a small border.
        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.setBorder(new EmptyBorder(5, 5, 5, 5));

        // Procedures are listed first, then functions; a null result for either kind is skipped,
        // so the other kind still shows.
        if (_type == null) {
            List objects = new ArrayList();
            // Get both procedures and functions.
            ArrayList temp = DbObjectInfo2.loadObjects(
                    false, "PROCEDURE", _database, _schema, session, _conn, false);
            if (temp != null)
                objects.addAll(temp);
            temp = DbObjectInfo2.loadObjects(
                    false, "FUNCTION", _database, _schema, session, _conn, false);
            if (temp != null)
                objects.addAll(temp);
            objectModel.setList(objects);
        } else {
            // With an explicit type, the loader's result goes to the model unchanged, including a
            // null result.
            objectModel.setList(DbObjectInfo2.loadObjects(
                false, _type, _database, _schema, session, _conn, false));
        }
        mainTable.getSelectionModel().addListSelectionListener(
            new OpenFromDbDialogSelectionEnabler(this));
        tablePanel.add(this.tablePanel, BorderLayout.CENTER);

        openButton.setActionCommand(OPEN);
        // Open stays disabled until a row is selected, because getSelectedObject needs a selected
        // row.
        openButton.setEnabled(false);
        cancelButton.addActionListener(new DialogCancelListener(this));

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.setBorder(new EmptyBorder(0, 5, 5, 5));
        buttonPanel.add(openButton);
        buttonPanel.add(cancelButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(schemaPanel, BorderLayout.NORTH);
        getContentPane().add(tablePanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * getSelectedRow gives a view index, despite the variable name; getActualRowAt converts it
     * through sorting and filtering into a list index. For example, if sorting shows list element
     * 3 in view row 0, selecting the top row returns element 3.
     */
    public DbObjectInfo2 getSelectedObject()
    {
        // Translate view-order into model-order.
        int modelIndex = mainTable.getSelectedRow();
        int actualIndex = tablePanel.getActualRowAt(modelIndex);
        return objectModel.getList().get(actualIndex);
    }

    /**
     * Both keystrokes use WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they fire while focus is anywhere
     * inside the dialog. Each input-map name must match its action-map key exactly, or the key
     * press does nothing.
     */
    @Override
    protected JRootPane createRootPane()
    {
        // Allow ESC and ENTER keys to close/ default action.
        final OpenFromDbDialogCancelAction escapeAction = new OpenFromDbDialogCancelAction(this, "ESC_CANCEL");
        final OpenFromDbDialogEnterAction enterAction = new OpenFromDbDialogEnterAction(this, "ENTER_OK");
        final JRootPane rootPane = new JRootPane();

        rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
            put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
        rootPane.getActionMap().
            put("ESC_CANCEL", escapeAction);

        rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
            put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        rootPane.getActionMap().
            put("ENTER_OK", enterAction);

        return rootPane;
    }
}
