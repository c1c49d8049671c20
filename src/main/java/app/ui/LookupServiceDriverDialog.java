/*
 * Shows a modal-style picker of every registered DriverProvider in a two-column table of name and
 * class name. Each row also carries the provider object itself, hidden beyond the shown columns.
 * OK and Enter call onOk, which accepts only when a row is selected. Cancel and Escape call
 * onCancel. Both hide the dialog and set the confirmed flag that callers read through isOk, before
 * they call getSelectedDriver.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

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
 * LookupServiceDriverDialog Class
 *
 */
public class LookupServiceDriverDialog extends BaseDialog2 implements ActionListener {

    /**
     * Only two titles, so the third element of each row list stays out of view.
     */
    private static final String[] columnNames = {
        Messages.get("LookupServiceDriverDialog.columnName", "Name"),
        Messages.get("LookupServiceDriverDialog.columnDriverClassName", "Driver Class Name")
    };
    private RowListTableModel tableModel;
    JTable _table;
    private DataTablePanel tablePane;
    /**
     * These initial buttons are replaced by new ones in init; only the later ones are put on
     * screen and given listeners.
     */
    private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
    private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
    /**
     * Set only by onOk and onCancel; callers read it with isOk after the dialog is hidden.
     */
    private boolean confirmed = false;

    public LookupServiceDriverDialog(JDialog parent) {
        super(parent, Messages.get("LookupServiceDriverDialog.titleLookupServiceDrivers", "Lookup Service Drivers"), 700, 250, true);
        init();
    }

    private void init() {
        Collection c;
        Iterator i;
        int rowHeight, colWidth;

        // Every registered driver becomes a row of its name and class; the provider itself
        // follows past the shown columns, for getSelectedDriver.
        c = ObjectRegistry.getRegistered();
        ArrayList<Object> rowData = new ArrayList<Object>();
        i = c.iterator();
        while (i.hasNext()) {
            // Every registered object must be a DriverProvider, or this cast throws
            // ClassCastException.
            DriverProvider provider = (DriverProvider) i.next();
            // Index 2 holds the provider, which getSelectedDriver reads back by position.
            rowData.add(new ArrayList<Object>(Arrays.asList(provider.getDriverName(), provider.getClass().getName(), provider)));
        }

        tableModel = new RowListTableModel(columnNames, rowData);
        tablePane = DataTablePanel.create(tableModel, true);
        _table = tablePane.getMainTable();

        /* Add listeners */
        Action a0 = new LookupServiceDriverDialogCancelAction(this, "ESC_CANCEL");
        Action a1 = new LookupServiceDriverDialogOkAction(this, "ENTER_OK");
        _table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
        _table.getActionMap().put("ESC_CANCEL", a0);
        _table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        _table.getActionMap().put("ENTER_OK", a1);

        /* Fix height and widths */
        FontMetrics fm = _table.getFontMetrics(_table.getFont());
        // Two pixels of padding above the font height keep the row text from being clipped.
        rowHeight = fm.getHeight() + 2;
        _table.setRowHeight(rowHeight);
        // Despite its name, this holds the column count; the loop sizes each column to its widest
        // string plus 12 pixels.
        int rows = tableModel.getColumnCount();

        /* Ensure that all data is visible in columns */
        int stringWidth;
        for (int k = 0; k < rows; k++) {
            stringWidth = fm.stringWidth(tableModel.getMaxColumnWidth(k));
            colWidth = stringWidth;
            String column = tableModel.getColumnName(k);
            _table.getColumn(column).setPreferredWidth(colWidth + 12);
        }

        _table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        _table.revalidate();
        tablePane.getViewport().setBackground(Color.white);

        JPanel cPane = new JPanel(new BorderLayout());
        cPane.setBorder(new EmptyBorder(10, 10, 10, 10));
        cPane.add(tablePane, BorderLayout.CENTER);

        // Replaces the buttons made at field initialisation, so the listeners sit on the buttons
        // that ButtonPanel shows.
        okButton = new AutoSizeButton(ButtonStrings.OK);
        okButton.addActionListener(new LookupServiceDriverDialogOkListener(this));
        cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
        cancelButton.addActionListener(new LookupServiceDriverDialogCancelListener(this));

        this.setLayout(new BorderLayout());
        this.getContentPane().add(cPane, BorderLayout.CENTER);
        this.getContentPane().add(new ButtonPanel(okButton, cancelButton), BorderLayout.SOUTH);

        this.addWindowListener(new FocusOnOpenAdapter(this));
    }

    public DriverProvider getSelectedDriver() {
        DriverProvider dih;
        Object o;
        int row, pos;

        dih = null;

        // getSelectedRow is a view index; getActualRowAt maps it to the position used to read the
        // row from the model, which can differ once the table panel reorders rows.
        row = _table.getSelectedRow();
        if (row >= 0) {
            pos = tablePane.getActualRowAt(row);
            ArrayList rowList = (ArrayList) tableModel.getRowAt(pos);
            // A null row list or a non-provider value at index 2 leaves the result null, which
            // onOk treats as no selection.
            o = rowList == null ? null : rowList.get(2);
            if (o instanceof DriverProvider) {
                dih = (DriverProvider) o;
            }
        }

        return dih;
    }

    public boolean isOk() {
        return this.confirmed;
    }

    /**
     * Handle OK action by the user.
     */
    final void onOk() {
        // With nothing selected, a warning is shown and the flag and visibility stay as they were.
        if (getSelectedDriver() == null) {
            DialogUtils.showMessageWithTitle(
                    this.getParent(),
                    Messages.get("LookupServiceDriverDialog.msgSelectLookupServiceDriver", "Please select a Lookup Service Driver before clicking OK."),
                    Messages.get("LookupServiceDriverDialog.msgRequiredLookupServiceDriver", "Select Lookup Service Driver"),
                    JOptionPane.WARNING_MESSAGE);
            // Do not accept, dialog will still be visible.
        } else {
            this.confirmed = true;
            this.setVisible(false);
        }
    }

    final void onCancel() {
        this.confirmed = false;
        this.setVisible(false);
    }

    @Override
    protected JRootPane createRootPane() {
        // JDialog calls this while it is being built, before init runs, so these bindings do not
        // use the table. Enter here applies while any component in the dialog has focus. Escape
        // goes through the forward action, not the cancel action used on the table.
        Action a0 = new LookupServiceDriverDialogForwardAction(this, "ESC_CANCEL");
        Action a1 = new LookupServiceDriverDialogOkAction(this, "ENTER_OK");

        JRootPane rp = new JRootPane();
        rp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
        rp.getActionMap().put("ESC_CANCEL", a0);
        rp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        rp.getActionMap().put("ENTER_OK", a1);

        return rp;
    }

    /**
     * Button clicks reach onOk and onCancel through the listeners added in init, not through this
     * method.
     */
    @Override
    public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
    }
}
