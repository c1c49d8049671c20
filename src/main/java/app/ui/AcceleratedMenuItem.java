package app.ui;

import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Menu item that applies the platform mnemonic, and sets its accelerator from an explicit key
 * stroke or from one looked up by the action command text.
 */
public class AcceleratedMenuItem extends JMenuItem
{

    public AcceleratedMenuItem(String s)
    {
        this(s, null, null, null, null, false);
    }

    public AcceleratedMenuItem(String s, Icon icon)
    {
        this(s, icon, null, null, null, false);
    }

    public AcceleratedMenuItem(String s, Icon icon, ActionListener actionlistener)
    {
        this(s, icon, actionlistener, null, null, false);
    }

    public AcceleratedMenuItem(String s, Icon icon, ActionListener actionlistener, String s1)
    {
        this(s, icon, actionlistener, s1, null, false);
    }

    public AcceleratedMenuItem(String s, Icon icon, ActionListener actionlistener, String s1, boolean flag)
    {
        this(s, icon, actionlistener, s1, null, flag);
    }

    public AcceleratedMenuItem(String s, Icon icon, ActionListener actionlistener, String s1, KeyStroke keystroke)
    {
        this(s, icon, actionlistener, s1, keystroke, false);
    }

    public AcceleratedMenuItem(String s, Icon icon, KeyStroke keystroke, ActionListener actionlistener)
    {
        this(s, icon, actionlistener, null, keystroke, false);
    }

    public AcceleratedMenuItem(String s, ActionListener actionlistener, String s1)
    {
        this(s, null, actionlistener, s1, null, false);
    }

    public AcceleratedMenuItem(String s, ActionListener actionlistener, String s1, KeyStroke keystroke)
    {
        this(s, null, actionlistener, s1, keystroke, false);
    }

    public AcceleratedMenuItem(String s, ActionListener actionlistener)
    {
        this(s, null, actionlistener, null, null, false);
    }

    public AcceleratedMenuItem(String s, Action action)
    {
        this(action);
        // Set after the action constructor so this text replaces the action's name; the mnemonic
        // is applied again for the new text.
        setText(s);
        PlatformUtils.applyMnemonic(this);
    }

    public AcceleratedMenuItem(String s, ImageIcon imageicon, Action action)
    {
        this(s, action);
        setIcon(imageicon);
    }

    /**
     * On macOS any icon from the action is cleared; elsewhere an item without an icon gets the
     * MENU_EMPTY placeholder, so every non-mac item carries one.
     */
    public AcceleratedMenuItem(Action action)
    {
        super(action);
        PlatformUtils.applyMnemonic(this);
        if(PlatformUtils.isMacOs())
            setIcon(null);
        else
        if(getIcon() == null)
            setIcon(EditorResources.getIcon("MENU_EMPTY"));
    }

    public AcceleratedMenuItem(Action action, String s)
    {
        this(action);
        setAcceleratorFromText(s);
    }

    public AcceleratedMenuItem(Action action, ImageIcon imageicon, String s)
    {
        this(action);
        setIcon(imageicon);
        setText(s);
    }

    /**
     * Every string-based constructor ends here. On macOS the icon is set only when flag is true,
     * and then even a null icon is set; elsewhere only a non-null icon is set.
     */
    public AcceleratedMenuItem(String s, Icon icon, ActionListener actionlistener, String s1, KeyStroke keystroke, boolean flag)
    {
        super(s);
        if(actionlistener != null)
            addActionListener(actionlistener);
        if(s1 != null)
            setActionCommand(s1);
        PlatformUtils.applyMnemonic(this);
        if(!PlatformUtils.isMacOs())
        {
            if(icon != null)
                setIcon(icon);
        } else
        if(flag)
            setIcon(icon);
        // Without an explicit key stroke the action command is used to look one up
        if(keystroke == null)
            setAcceleratorFromText(s1);
        else
            setAccelerator(keystroke);
    }

    /**
     * Null text, or text that KeyStrokes cannot map, leaves the current accelerator unchanged.
     */
    public void setAcceleratorFromText(String s)
    {
        if(s != null)
        {
            KeyStroke keystroke = KeyStrokes.getKeyStroke(s);
            if(keystroke != null)
                setAccelerator(keystroke);
        }
    }
}
