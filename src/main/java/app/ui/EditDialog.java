package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

/**
 * Script dialog sized to 480 x 240.
 */
public class EditDialog
        extends ExecuteStatementDialog {

    /** Creates a new instance of EditDialog. */
    public EditDialog(JFrame parent,
                      ConnectionProfile profile,
                      Connection conn,
                      String owner,
                      String itemName,
                      String itemText) {
        super(parent, profile, conn, owner, itemName, itemText);
        // The size is set to 480 by 240 after ScriptDialog's constructor; the OK button takes the
        // focus when the window opens.
        reSize(parent, 480, 240);
        addWindowCloseHandler(null);
    }
}
