package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

/**
 * Statement dialog shown at a fixed size of 480x240.
 */
public class FixedSizeDialog extends ExecuteStatementDialog
{ 
    public FixedSizeDialog(JFrame parent, 
                    ConnectionProfile cp, 
                    Connection c, 
                    String title, 
                    String instructions,
                    String onEdgeHelpTxt)
    {
        super(parent, cp, c, title, instructions, onEdgeHelpTxt);

        // The size is set after the superclass constructor, so this size is the one in effect. The
        // OK button takes the focus when the window opens.
        reSize(parent,480,240);
        addWindowCloseHandler(null);
    } 
}
