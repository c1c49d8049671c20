/*
 * A menu that applies a platform mnemonic to itself on construction, wraps each added Action in an
 * AcceleratedMenuItem, and can find an entry by its action command.
 */
package app.ui;

import com.jidesoft.swing.JideMenu;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JMenuItem;

//This menu also knows how to find items by command string.
public class ActionMenu extends JideMenu
{
    public ActionMenu(String label)
    {
        super(label);
        PlatformUtils.applyMnemonic(this);
    }
    
    public JMenuItem addActionItem(Action action)
    {
        JMenuItem item = new AcceleratedMenuItem(action);
        return add(item);
    }

    /**
     * Scans the menu components in order and returns the first button whose action command equals
     * command. Entries that are not buttons, such as separators, are skipped, and null comes back
     * when nothing matches or the menu is empty.
     */
    public Component findItemByCommand(String command)
    {
        Component item = null;
        Component[] items = this.getMenuComponents();
        if ((items != null) && (items.length > 0))
        {
            for (int i = 0; i < items.length; i++)
            {
                if (items[i] instanceof AbstractButton)
                {
                    AbstractButton button = (AbstractButton)items[i];
                    String actionCommand = button.getActionCommand();
                    if ((actionCommand != null) && actionCommand.equals(command))
                    {
                        item = items[i];
                        break;
                    }
                }
            }
        }
        
        return item;
    }

}
