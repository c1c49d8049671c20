package app.ui;

import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;

/**
 * A JCheckBoxMenuItem that applies a mnemonic to its text, shows its icon
 * except on Mac OS and, unless an accelerator is given, takes the accelerator
 * registered for its action command.
 */
public class ActionCheckBoxMenuItem extends JCheckBoxMenuItem
{
    /**
     * Create a new JCheckBoxMenuItem instance
     */
    public ActionCheckBoxMenuItem(String label, Icon icon)
    {
        this(label, icon, null, null, false, null);
    }
    
    /**
     * Create a new JCheckBoxMenuItem instance
     */
    public ActionCheckBoxMenuItem(String label, Icon icon, ActionListener listener, String command)
    {
        this(label, icon, listener, command, false, null);
    }
    
    /**
     * Create a new JCheckBoxMenuItem instance
     */
    public ActionCheckBoxMenuItem(String label, Icon icon, ActionListener listener, String command, KeyStroke accelerator)
    {
        this(label, icon, listener, command, false, accelerator);
    }
    
    /**
     * Create a new JCheckBoxMenuItem instance
     */
    public ActionCheckBoxMenuItem(String label, ActionListener listener, String command)
    {
        this(label, null, listener, command, false, null);
    }

    /**
     * Create a new JCheckBoxMenuItem instance
     */
    public ActionCheckBoxMenuItem(String label, ActionListener listener, String command, boolean selected)
    {
        this(label, null, listener, command, selected, null);
    }
   
    /**
     * Create a new JCheckBoxMenuItem instance
     */
    public ActionCheckBoxMenuItem(String label, ActionListener listener, String command, KeyStroke accelerator)
    {
        this(label, null, listener, command, false, accelerator);
    }

    /**
     * Create a new JCheckBoxMenuItem instance
     */
    public ActionCheckBoxMenuItem(String label, Icon icon, ActionListener listener, String command, boolean selected)
    {
        this(label, icon, listener, command, selected, null);
    }
  
    /**
     * Create a new JCheckBoxMenuItem instance
     */
    public ActionCheckBoxMenuItem(String label, ImageIcon icon, boolean selected)
    {
        this(label, icon, null, null, selected, null);
    }

    /**
     * Create a new JCheckBoxMenuItem instance
     */
    public ActionCheckBoxMenuItem(String label, boolean selected)
    {
        this(label, null, null, null, selected, null);
    }

    /**
     * Create a new JCheckBoxMenuItem instance
     */
    public ActionCheckBoxMenuItem(String label)
    {
        this(label, null, null, null, false, null);
    }

    /**
     * Create a new JCheckBoxMenuItem instance
     */
    public ActionCheckBoxMenuItem(String label, Action action)
    {
        // Unlike the other constructors, this one applies no mnemonic, icon rule or accelerator
        // lookup; label replaces the action's name.
        super(action);
        setText(label);
    }

    /**
     * Create a new JCheckBoxMenuItem instance
     */
    public ActionCheckBoxMenuItem(String label, Icon icon, ActionListener listener, String command, boolean selected, KeyStroke accelerator)
    {
        // Listener, command, icon and accelerator may each be null.
        super(label);
        setSelected(selected);
        
        if (listener != null)
        {
            addActionListener(listener);
        }
        
        if (command != null)
        {
            setActionCommand(command);
        }
        
        PlatformUtils.applyMnemonic(this);
        
        // Icons are not set on Mac OS.
        
        if (!PlatformUtils.isMacOs() && icon != null)
        {
            setIcon(icon);
        }

        // An explicit accelerator wins; otherwise the one registered for command is used, and none
        // is set if command is null or has no registered stroke.
        if (accelerator == null)
        {
            if (command != null)
            {
                KeyStroke keyStroke = KeyStrokes.getKeyStroke(command);
                
                if (keyStroke != null)
                {
                    setAccelerator(keyStroke);
                }
            }
        }
        else 
        {
            setAccelerator(accelerator);
        }
    }
}
