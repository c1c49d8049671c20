package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class SmallDialog extends ExecuteStatementDialog
{
  public SmallDialog(JFrame f, ConnectionProfile profile, Connection conn,
                       String sUserModelFN, String sUIDialogFN, String label)
  {
    super( f, profile, conn, sUserModelFN, sUIDialogFN, label);

    // The fixed 480 by 240 size is applied before the OK button is set to take the focus.
    reSize( f, 480, 240);
    addWindowCloseHandler( null);
  }
}
