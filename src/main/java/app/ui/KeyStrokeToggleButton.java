/*
 * Builds a toggle button that starts without keyboard focus and can add a key shortcut to its
 * tooltip. The full seven-argument constructor does the work and the shorter ones fill in
 * defaults. The shortcut is either passed in or looked up through KeyStrokes by the action
 * command, then formatted in parentheses after the tooltip text. setTooltipWithShortcut repeats
 * that lookup later, and prefers the stroke stored at construction.
 */
package app.ui;

import com.jidesoft.swing.JideToggleButton;

import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class KeyStrokeToggleButton extends JideToggleButton
{
// ************************************************************************
// Variables
// ************************************************************************

    private KeyStroke _keyStroke;

// ************************************************************************
// Constructors
// ************************************************************************

    public KeyStrokeToggleButton(String text) {
        // Text-only buttons skip the icon, listener and tooltip handling of the full constructor.
        super(text);
        // Clicking the button leaves keyboard focus on whatever component held it.
        setFocusable(false);
    }

    public KeyStrokeToggleButton(Icon icon, String actionCommand,
        ActionListener l, String toolTipText) {
        // Icon-only variant: empty text, unselected, and no explicit stroke, so the tooltip
        // shortcut can only come from the action-command lookup.
        this("", icon, actionCommand, l, toolTipText, false, null);
    }

    public KeyStrokeToggleButton(String text, Icon icon,
        String actionCommand, ActionListener l, String toolTipText) {
        this(text, icon, actionCommand, l, toolTipText, false, null);
    }

    public KeyStrokeToggleButton(String text, Icon icon,
        String actionCommand, ActionListener l, String toolTipText, boolean selected) {
        this(text, icon, actionCommand, l, toolTipText, selected, null);
    }

    public KeyStrokeToggleButton(String text, Icon icon,
        String actionCommand, ActionListener l, String toolTipText,
        KeyStroke keyStroke) {
        this(text, icon, actionCommand, l, toolTipText, false, keyStroke);
    }

    /**
     * The Action supplies text, icon and listener, and the tooltip argument then replaces any
     * tooltip the Action set. Neither Action constructor sets the text position, focus or shortcut
     * settings of the full constructor.
     */
    public KeyStrokeToggleButton(String toolTipText, Action action) {
        super(action);
        setToolTipText(toolTipText);
    }

    public KeyStrokeToggleButton(Action action, String toolTipText) {
        super(action);
        // Clearing the text after super(action) leaves only the Action's icon showing.
        setText(null);
        setToolTipText(toolTipText);
    }

    public KeyStrokeToggleButton(String text, Icon icon,
        String actionCommand, ActionListener l, String toolTipText,
        boolean selected, KeyStroke keyStroke) {

        // Add the action captions
        setText(text);
        // Null arguments are skipped, so the defaults from the implicit super() stay in place.
        if (icon != null) { setIcon(icon); }
        if (actionCommand != null) { setActionCommand(actionCommand); }
        if (l != null) { addActionListener(l); }

        // Only an explicitly passed stroke is kept; the fallback lookup below assigns the local
        // parameter, so _keyStroke stays null and later calls look it up again.
        _keyStroke = keyStroke;
        // With a null tooltip no tooltip is set at all, even when a key stroke exists.
        if (toolTipText != null) {

            if (keyStroke == null) {
                keyStroke = KeyStrokes.getKeyStroke(actionCommand);
            }

            if (keyStroke == null) {
                setToolTipText(toolTipText);
            }
            else {
                // For example, tooltip "Bold" with a stroke gives "Bold (" + the formatted stroke
                // + ")".
                setToolTipText(toolTipText + " (" + KeyStrokes.format(keyStroke) + ")");
            }
        }
        // Centres the text horizontally and puts it below the icon.
        setHorizontalTextPosition(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.BOTTOM);
        setSelected(selected);
        setFocusable(false);
    }

// ************************************************************************
// Public Methods
// ************************************************************************

    public void setTooltipWithShortcut(String tooltip) {
        // Any exception in the lookup or formatting is swallowed; if it is thrown before
        // setToolTipText, the old tooltip stays.
        try {
            // A stroke stored at construction wins over one found by the current action command.
            KeyStroke keyStroke = _keyStroke == null ?
                KeyStrokes.getKeyStroke(getActionCommand()) :
                _keyStroke;
            if (keyStroke == null) {
                setToolTipText(tooltip);
            } else {
                setToolTipText(tooltip + " (" + KeyStrokes.format(keyStroke) + ")");
            }
        } catch (Exception e)
        { }
    }
}
