/*
 * Dialog that lists the marked transactions read by BackupReader for one database between a start
 * and an end transaction value, and lets the user choose where a restore stops. The OK button is
 * enabled only while the table model reports a selected row. On OK, the last selected row and the
 * include check box are handed to the listener, which must be a RestoreDatabaseDialog. setListener
 * has to be called before OK is pressed.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

public class MarkedTransactionDialog extends BaseDialog2
{
    /**
     * Created by its field initializer, which runs before the constructor body, so init can hand
     * it to the table panel.
     */
    private MarkedTransactionModel model = new MarkedTransactionModel(null);
    private DataTablePanel tablePanel;
    private JTable mainTable;
    private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
    private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);

    private JCheckBox includeCheckBox = new JCheckBox(
        Messages.get(
        "MssqlMarkedTransactionDialog.chkIncludeTransaction",
        "Include Marked Transaction"));
    private ConnectionProfile serverInfo = null;
    private Connection _conn = null;

    private DatabaseInfo databaseInfo = null;
    private CommonSchemaDialog listener = null;
    /**
     * Both bounds are replaced by the constructor arguments before init reads them.
     */
    private String startTransaction = "0";
    private String endTransaction = "0";

    public MarkedTransactionDialog(JFrame owner, boolean modal, ConnectionProfile serverInfo, Connection _conn, DatabaseInfo databaseInfo, String startTransaction, String endTransaction)
    {
        super(owner,
              Messages.get(
              "MssqlMarkedTransactionDialog.titleSelectMarkedTransaction",
              "Select Marked Transaction"), 690, 400, modal);

        // These fields are set before init because init passes them straight to listLogMarks.
        this.serverInfo = serverInfo;
        this._conn = _conn;
        this.databaseInfo = databaseInfo;
        this.startTransaction = startTransaction;
        this.endTransaction = endTransaction;

        init();
    }

    public void init()
    {
        JPanel mainPanel = new JPanel(new BorderLayout());

        JPanel restoreAtPanel = new JPanel(new BorderLayout());
        restoreAtPanel.setBorder(new EtchedTitledBorder( Messages.get("MssqlMarkedTransactionDialog.borderStoprestoreAt", "Stop restore at")));

        tablePanel = DataTablePanel.create(model, true, model.getColumnModel());
        mainTable = tablePanel.getMainTable();
        tablePanel.setPreferredSize(new Dimension(600,300));
        restoreAtPanel.add(tablePanel, BorderLayout.CENTER);

        restoreAtPanel.add(includeCheckBox, BorderLayout.SOUTH);
        // Marks are read from the database as soon as the dialog is built, using the stored
        // connection and the database name.
        ArrayList markedTransactions = BackupReader.listLogMarks(this.serverInfo, this._conn, this.databaseInfo._database, this.startTransaction, this.endTransaction);

        this.model.setList(markedTransactions);
        this.model.clearAll();

        // OK starts disabled; updateOkButton is what enables it once the model reports a
        // selection.
        okButton.setEnabled(false);

        mainPanel.add(restoreAtPanel, BorderLayout.CENTER);
        mainPanel.add(new ButtonPanel(okButton, cancelButton), BorderLayout.SOUTH);

        okButton.addActionListener(new MarkedTransactionDialogOkListener(this));
        cancelButton.addActionListener(new MarkedTransactionDialogCancelListener( this));

        getContentPane().add(mainPanel);

        // The model listener is added after setList and clearAll, so it receives no events fired
        // while the list is loaded.
        model.addTableModelListener(new MarkedTransactionDialogTableListener(this));
    }

    public void setListener(CommonSchemaDialog listener)
    {
        this.listener = listener;
    }

    /**
     * Enables OK only while the model's selected-row list is not empty.
     */
    final void updateOkButton()
    {
        if (model.getSelectedRows().isEmpty())
        {
            okButton.setEnabled(false);
        } else
        {
            okButton.setEnabled(true);
        }
    }

    final void hideDialog()
    {
        setVisible(false);
    }

    /**
     * If listener is null or not a RestoreDatabaseDialog, the cast or the call fails before the
     * dialog is hidden. After the hand-over the dialog is only hidden, not disposed.
     */
    final void onOk()
    {
        ((RestoreDatabaseDialog)listener).setMarkedTransaction(model.getLastSelectedRow(), includeCheckBox.isSelected());
        setVisible(false);
    }
}
