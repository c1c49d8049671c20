/*
 * Dialog that asks for a database name and a folder, then runs the selected service's command on
 * the combined path. The constructor takes the selected service and the service manager from the
 * owner frame and lays out the fields and buttons. When OK is pressed, onOk validates both fields.
 * It reports every missing value at once, or runs the command and closes the dialog.
 */
package app.ui;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class CreateDatabaseDialog extends BaseDialog2
{
    private JTextField nameField;

    private JTextField folderField;

    private ServerServiceManager dbManager;

    private ServerConfig connectionInfo;

    public CreateDatabaseDialog(DerbyServiceManagerFrame owner)
    {
        super(owner, Messages.get("DerbyDatabaseDialog.title", "Create Database"), 400, 250, true);

        // Both values are read once, when the dialog is built, so the dialog keeps working on the
        // service that was selected when it opened.
        connectionInfo = owner.getSelectedService();
        dbManager = owner.getServiceManager();

        CreateDatabaseDialogOkAction okAction = new CreateDatabaseDialogOkAction(this, ButtonStrings.OK);
        CreateDatabaseDialogCloseAction cancelAction = new CreateDatabaseDialogCloseAction(this, ButtonStrings.CANCEL);

        NoOpAction browseAction = new NoOpAction(this, ButtonStrings.BROWSE);
        nameField = new JTextField();
        folderField = new JTextField();

        // -2.0 = preferred size, -1.0 = fill
        double[] column = { -2.0, -1.0, -2.0 };
        // The first two rows take only their preferred height, and the last row fills the rest, so
        // the fields stay at the top when the dialog grows.
        double[] row = { -2.0, -2.0, -1.0 };
        ScrollablePanel fieldsPanel = new ScrollablePanel(column, row);
        fieldsPanel.add("0,0", new JLabel(Messages.get("DerbyDatabaseDialog.label.1", "Name:")));
        fieldsPanel.add("1,0,", nameField);

        fieldsPanel.add("0,1", new JLabel(Messages.get("DerbyDatabaseDialog.label.2", "Folder:")));
        fieldsPanel.add("1,1,", folderField);
        fieldsPanel.add("2,1,", new AutoSizeButton(browseAction));
        fieldsPanel.setHorizontalGap(5);
        fieldsPanel.setVerticalGap(10);
        fieldsPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        ButtonPanel buttonPanel = new ButtonPanel(new EmptyBorder(0, 10, 10, 10), okAction, cancelAction);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fieldsPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Sets a lower limit on how far the user can shrink the dialog, smaller than its 400 by
        // 250 opening size.
        setMinimumSize(300, 200);
    }

    /**
     * Validates the name and folder fields and creates the database, or shows the missing values.
     */
    protected void onOk()
    {
        String fileName = null;

        String databaseName = null;
        // Messages are collected instead of thrown, so one error dialog can list both empty fields
        // together.
        ValidationException validationException = new ValidationException();

        // Input is trimmed first, so text that is only spaces counts as blank, and the stored name
        // carries no surrounding spaces.
        String name = nameField.getText().trim();
        if (GuiUtils.isBlank(name))
        {
            validationException.add(Messages.get("DerbyDatabaseDialog.err.name", "Name can not be empty"));
        }

        String folder = folderField.getText().trim();
        if (GuiUtils.isBlank(folder))
        {
            validationException.add(Messages.get("DerbyDatabaseDialog.err.folder", "Folder can not be empty"));
        }

        if (validationException.hasMessages())
        {
            // The prefix comes first, then the bulleted list of messages on the following lines;
            // the dialog stays open so the user can correct the values.
            error(Messages.get("DerbyDatabaseDialog.err.prefix", "Please correct:") + "\n" + validationException.formatBullets()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else
        {
            // The name is resolved under the folder and made absolute, so folder "/data" and name
            // "sales" give "/data/sales".
            String arg = new File(folder, name).getAbsolutePath();
            dbManager.runServiceCommand(connectionInfo, arg);
            // The dialog is closed only after runServiceCommand returns; an exception from it
            // leaves the dialog open.
            close();
        }
    }

    /**
     * Displays an error message.
     * 
     * @param message
     *            The error message
     */
    protected void error(String message)
    {
        DialogUtils.showMessage(this, message);
    }
}
