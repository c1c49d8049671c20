/*
 * A JideButton that never takes focus and, when built from an icon or label, adds its keyboard
 * shortcut to the tooltip in parentheses. Those constructors go through configure, which takes the
 * shortcut from an explicit KeyStroke or else looks it up in KeyStrokes by action command. The
 * Action constructors take their content from the Action and set the tooltip directly. The
 * overridden setText reapplies PlatformUtils.applyMnemonic after every text change.
 */
package app.ui;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class ShortcutButton extends JideButton
{
    /**
     * Explicit shortcut. When it is null, the shortcut is looked up from the action command
     * instead.
     */
    private KeyStroke _keyStroke = null;


    public ShortcutButton(Icon ico, String actionCmd, ActionListener listen, String tooltip)
    {
        String label = "";
        configure(label, ico, actionCmd, listen, tooltip, null);
    }

    public ShortcutButton(Icon ico, String actionCmd, ActionListener listen, String tooltip, int mnemonic)
    {
        String label = "";
        configure(label, ico, actionCmd, listen, tooltip, null);
        setMnemonic(mnemonic);
    }

    public ShortcutButton(String label, Icon ico, String actionCmd, ActionListener listen, String tooltip)
    {
        configure(label, ico, actionCmd, listen, tooltip, null);
    }

    public ShortcutButton(String label, Icon ico, String actionCmd, ActionListener listen, String tooltip,
                          KeyStroke keyStroke)
    {
        configure(label, ico, actionCmd, listen, tooltip, keyStroke);
    }

    public ShortcutButton(String label, ImageIcon ico, String tooltip, ActionListener listen)
    {
        String actionCmd = null;
        KeyStroke keyStroke = null;
        configure(label, ico, actionCmd, listen, tooltip, keyStroke);
    }

    public ShortcutButton(Action act)
    {
        super(act);
        setFocusable(false);
    }

    public ShortcutButton(String tooltip, Action action)
    {
        super(action);
        setFocusable(false);
        // super.setText skips the override, so unlike the (Action, String) constructor this one
        // does not run applyMnemonic on the cleared text.
        super.setText(null);
        setToolTipText(tooltip);
    }

    public ShortcutButton(Action action, String toolTip)
    {
        super(action);
        setText(null);
        setToolTipText(toolTip);
        setFocusable(false);
    }

    public ShortcutButton(Action action, String toolTip, KeyStroke keyStroke)
    {
        this(action, toolTip);
        _keyStroke = keyStroke;
        // The chained constructor set the plain tooltip before _keyStroke was known, so the
        // tooltip is rebuilt here with the shortcut appended.
        setTooltipWithShortcut(toolTip);
    }

    @Override
    public void setText(String newval)
    {
        super.setText(newval);
        PlatformUtils.applyMnemonic(this);
    }


    public void setTooltipWithShortcut(String toolTip)
    {
        try {
            // Any exception from the lookup or formatting leaves the previous tooltip in place.
            KeyStroke stroke = (_keyStroke == null ? KeyStrokes.getKeyStroke(getActionCommand()) : _keyStroke);
            if (stroke != null) {
                setToolTipText(toolTip + " (" + KeyStrokes.toDisplayText(stroke) + ")");
            } else {
                setToolTipText(toolTip);
            }
        }
        catch (Exception ex) {
        }
    }

    private void configure(String label, Icon ico, String actionCmd, ActionListener listen, String toolTip,
                           KeyStroke keyStroke)
    {
        setFocusable(false);
        setText(label);
        setIcon(ico);
        setActionCommand(actionCmd);
        _keyStroke = keyStroke;
        if (listen != null) {
            addActionListener(listen);
        }
        setHorizontalTextPosition(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.BOTTOM);

        // For example, a tooltip of "Run" with a shortcut becomes "Run (" plus the shortcut's
        // display text plus ")". Without a shortcut the tooltip is used unchanged.
        KeyStroke stroke = (keyStroke == null ? KeyStrokes.getKeyStroke(actionCmd) : keyStroke);
        if (stroke != null) {
            setToolTipText(toolTip + " (" + KeyStrokes.toDisplayText(stroke) + ")");
        } else {
            setToolTipText(toolTip);
        }
    }
}
