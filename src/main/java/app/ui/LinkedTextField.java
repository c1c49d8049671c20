/*
 * Text field that installs a LinkedTextKeyListener on itself and stores an associated component,
 * which stays null until setAssociatedComponent is called.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class LinkedTextField extends JTextField
{
    public LinkedTextField()
    {
        associatedComponent = null;
        addKeyListener(new LinkedTextKeyListener(this));
    }

    public void setAssociatedComponent(JComponent jcomponent)
    {
        associatedComponent = jcomponent;
    }

    JComponent associatedComponent;
}
