/*
 * Swing menu item whose constructors follow two paths. Every string-based constructor delegates to
 * the six-argument one, which adds the listener and action command, applies a mnemonic, places the
 * icon by platform and sets an accelerator. Every Action-based constructor starts from the
 * single-Action one, which clears the icon on macOS and gives other platforms a placeholder icon
 * when the Action has none. An accelerator comes from an explicit KeyStroke or is looked up from
 * text through KeyStrokes.getKeyStroke.
 */
package app.ui;

import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class AcceleratedMenuItem extends JMenuItem
{

    public AcceleratedMenuItem(String text)
    {
        this(text, null, null, null, null, false);
    }

    public AcceleratedMenuItem(String text, Icon icon)
    {
        this(text, icon, null, null, null, false);
    }

    public AcceleratedMenuItem(String text, Icon icon, ActionListener actionlistener)
    {
        this(text, icon, actionlistener, null, null, false);
    }

    public AcceleratedMenuItem(String text, Icon icon, ActionListener actionlistener, String actionCommand)
    {
        this(text, icon, actionlistener, actionCommand, null, false);
    }

    /**
     * The only shorthand that forwards iconOnMac; all other shorthands pass false, so their icon
     * is dropped on macOS.
     */
    public AcceleratedMenuItem(String text, Icon icon, ActionListener actionlistener, String actionCommand, boolean iconOnMac)
    {
        this(text, icon, actionlistener, actionCommand, null, iconOnMac);
    }

    public AcceleratedMenuItem(String text, Icon icon, ActionListener actionlistener, String actionCommand, KeyStroke keystroke)
    {
        this(text, icon, actionlistener, actionCommand, keystroke, false);
    }

    /**
     * Same as the action-command form but with the key stroke first and no action command, so with
     * a null key stroke no accelerator is looked up.
     */
    public AcceleratedMenuItem(String text, Icon icon, KeyStroke keystroke, ActionListener actionlistener)
    {
        this(text, icon, actionlistener, null, keystroke, false);
    }

    public AcceleratedMenuItem(String text, ActionListener actionlistener, String actionCommand)
    {
        this(text, null, actionlistener, actionCommand, null, false);
    }

    public AcceleratedMenuItem(String text, ActionListener actionlistener, String actionCommand, KeyStroke keystroke)
    {
        this(text, null, actionlistener, actionCommand, keystroke, false);
    }

    public AcceleratedMenuItem(String text, ActionListener actionlistener)
    {
        this(text, null, actionlistener, null, null, false);
    }

    /**
     * applyMnemonic runs again after setText, because the call inside the Action constructor saw
     * the Action's own text.
     */
    public AcceleratedMenuItem(String text, Action action)
    {
        this(action);
        setText(text);
        PlatformUtils.applyMnemonic(this);
    }

    /**
     * The given icon replaces whatever the Action constructor chose, even on macOS where that
     * constructor had cleared it.
     */
    public AcceleratedMenuItem(String text, ImageIcon imageicon, Action action)
    {
        this(text, action);
        setIcon(imageicon);
    }

    public AcceleratedMenuItem(Action action)
    {
        super(action);
        PlatformUtils.applyMnemonic(this);
        // On macOS any icon supplied by the Action is removed; elsewhere an Action without an icon
        // gets the MENU_EMPTY resource icon.
        if(PlatformUtils.isMacOs())
            setIcon(null);
        else
        if(getIcon() == null)
            setIcon(EditorResources.getIcon("MENU_EMPTY"));
    }

    /**
     * If the text yields no key stroke, any accelerator the Action already provided stays in
     * place.
     */
    public AcceleratedMenuItem(Action action, String acceleratorText)
    {
        this(action);
        setAcceleratorFromText(acceleratorText);
    }

    /**
     * Unlike the (text, Action) form, the mnemonic is not reapplied after the text is replaced.
     */
    public AcceleratedMenuItem(Action action, ImageIcon imageicon, String text)
    {
        this(action);
        setIcon(imageicon);
        setText(text);
    }

    /**
     * Every string-based constructor ends here. On macOS the icon is set only when iconOnMac is true,
     * and then even a null icon is set; elsewhere only a non-null icon is set.
     */
    public AcceleratedMenuItem(String text, Icon icon, ActionListener actionlistener, String actionCommand, KeyStroke keystroke, boolean iconOnMac)
    {
        super(text);
        if(actionlistener != null)
            addActionListener(actionlistener);
        if(actionCommand != null)
            setActionCommand(actionCommand);
        PlatformUtils.applyMnemonic(this);
        if(!PlatformUtils.isMacOs())
        {
            if(icon != null)
                setIcon(icon);
        } else
        if(iconOnMac)
            setIcon(icon);
        // Without an explicit key stroke the action command is used to look one up
        if(keystroke == null)
            setAcceleratorFromText(actionCommand);
        else
            setAccelerator(keystroke);
    }

    /**
     * A null text, or a text for which getKeyStroke returns null, leaves the current accelerator
     * unchanged.
     */
    public void setAcceleratorFromText(String text)
    {
        if(text != null)
        {
            KeyStroke keystroke = KeyStrokes.getKeyStroke(text);
            if(keystroke != null)
                setAccelerator(keystroke);
        }
    }
}
