/*
 * A dialog for entering query parameter values. A ParamTableModel built from the caller's map and
 * required parameter list is shown in an editable table. Execute writes the edited values back
 * into that same map, and Cancel leaves the map untouched. isOk reports which button closed the
 * dialog, so callers check it before trusting the map. Enter triggers Execute and Escape triggers
 * Cancel.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.ActionMap;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;

/**
 * Provides a place to input the parameter values.
 * 
 */
public class ParamDialog extends BaseDialog2
{
    protected JTable table;
    private boolean accepted;
    /**
     * The caller's own map, which commitDialog fills in place.
     */
    private Map values;

    public ParamDialog(JFrame parent, ConnectionProfile connProfile,
            Map paramValues, ArrayList reqParams)
    {
        super(parent, Messages.get("ParamDialog.DialogTitle", "Parameters"), 570, 350); //$NON-NLS-1$ //$NON-NLS-2$
        this.values = paramValues;

        addWindowListener(new TableFocusListener(this));

        ParamDialogCommitAction action7 = new ParamDialogCommitAction(this, Messages.get(
                "ParamDialog.Btn-Execute", "Execute")); //$NON-NLS-1$ //$NON-NLS-2$
        ParamDialogCancelAction action2 = new ParamDialogCancelAction(this, ButtonStrings.CANCEL);
        ParamTableModel paramModel = new ParamTableModel(connProfile,
                paramValues, reqParams);
        DataTablePanel queries = DataTablePanel.create(
                paramModel, true, paramModel.getColumnModel());
        queries.setFilterVisible(false);

        table = queries.getMainTable();
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        JPanel top = new JPanel(new BorderLayout());
        new JPanel();
        JPanel center = new JPanel(new BorderLayout());
        center.add("North", new JLabel(//$NON-NLS-1$
                Messages.get("ParamDialog.Label-Parameters", "Parameters"))); //$NON-NLS-1$ //$NON-NLS-2$
        center.add("Center", queries); //$NON-NLS-1$
        JPanel cp = new JPanel(new BorderLayout());
        cp.setBorder(new EmptyBorder(5, 5, 5, 5));
        cp.add("North", top); //$NON-NLS-1$
        cp.add("Center", center); //$NON-NLS-1$
        cp.add("South", new ButtonPanel(new EmptyBorder(3, 0, 0, 0), action7, action2)); //$NON-NLS-1$

        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add("Center", cp); //$NON-NLS-1$
        // With at least one row, the selection starts on row 0, column 1, the first parameter's
        // value cell.
        if (paramModel.getRowCount() > 0)
        {
            this.table.setColumnSelectionInterval(1, 1);
            this.table.setRowSelectionInterval(0, 0);

        }

        GuiUtils.bindAncestorKeyCode(this.getRootPane(), KeyEvent.VK_ESCAPE, action2);
        GuiUtils.bindAncestorKeyCode(this.getRootPane(), KeyEvent.VK_ENTER,
                action7);
        // Enter is also bound on the table itself, so Enter pressed there executes rather than
        // being handled as a table key.
        GuiUtils.bindFocusedKeyCode(table, KeyEvent.VK_ENTER, action7);

        registerPasteAction();

    }

    private void registerPasteAction()
    {
        ActionMap actMap = this.table.getActionMap();
        // Replaces the table's paste entry with a RefreshTableAction built from this dialog and
        // the "paste" command.
        actMap.put("paste", new RefreshTableAction(this, "paste")); //$NON-NLS-1$ //$NON-NLS-2$
        this.table.setActionMap(actMap);
    }

    public boolean isOk()
    {
        return accepted;
    }

    protected void commitDialog()
    {
        TableModel model = this.table.getModel();
        // A sorted or filtered view is unwrapped so that rows are read from the underlying model,
        // not the view.
        if (model instanceof SortedFilteredTableModel)
        {
            model = ResultsetTableActions
                    .getUnderlyingModel((SortedFilteredTableModel) model);
        }
        // Any open cell edit is stopped first so that the text being typed is stored in the model
        // before the rows are read.
        if (this.table.getCellEditor() != null)
        {
            this.table.getCellEditor().stopCellEditing();
        }
        Object nameValue;
        Object valueValue;
        String name;
        String value;
        // Column 0 holds the name and column 1 the value, both cast to String. A null value leaves
        // that name's map entry as it was; for example, rows (id, "5") and (name, null) put only
        // id=5. A repeated name keeps the later row's value.
        for (int i = 0; i < model.getRowCount(); i++)
        {
            nameValue = model.getValueAt(i, 0);
            valueValue = model.getValueAt(i, 1);
            name = (String) nameValue;
            value = (String) valueValue;
            if (value != null)
            {
                this.values.put(name, value);
            }
        }

        // accepted is set before dispose, so isOk already reads true once the dialog is gone.
        accepted = true;
        dispose();
    }

    /**
     * Closes the dialog without accepting the values.
     */
    protected void cancelDialog()
    {
        accepted = false;
        dispose();
    }
}
