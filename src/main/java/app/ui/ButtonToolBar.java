package app.ui;

import com.jidesoft.action.CommandBar;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;

/**
 * Provides a stretched, non-floating, non-rearrangeable toolbar that
 * does not take the focus itself.
 */
public class ButtonToolBar extends CommandBar {

    public ButtonToolBar() {
        // An empty key is used when none is given.
        this("");
    }

    public ButtonToolBar(String key) {
        super();
        setStretch(true);
        setRearrangable(false);
        // The bar never takes keyboard focus, so clicking its buttons leaves focus where it was.
        setFocusable(false);
        setFloatable(false);
        setHidable(false);
        setKey(key);
        // The chevron is not forced on and shows only when the buttons overflow.
        setChevronAlwaysVisible(false);
    }

    /** Creates and adds a button to this ButtonToolBar to correspond to
     * <i>action</i>.
     *
     * @param action The command to execute.
     * @return The newly created button.
     */
    public ShortcutButton addActionButton(Action action) {
        ShortcutButton newBtn = new ShortcutButton(action);
        add(newBtn);
        return newBtn;
    }

    /** Creates and adds a button to this ButtonToolBar to correspond to
     * <i>action</i>.  Sets the <i>currentTip</i> as the button tooltip, and
     * clears the button text.
     *
     * @param action The command to execute.
     * @param currentTip The tooltip to associate with this toolbar button.
     * @return The newly created button.
     */
    public ShortcutButton addActionButtonWithTooltip(Action action, String currentTip) {
        ShortcutButton newBtn = new ShortcutButton(action);
        // A null text leaves an icon-only button.
        newBtn.setText(null);
        // Set after construction, so it replaces any tooltip the action supplied.
        newBtn.setToolTipText(currentTip);
        add(newBtn);
        return newBtn;
    }

    /**
    * Returns the button for the specified action command, searching the
    * hidden components as well.
    *
    * @param s the action command
    * @return the button for the specified action command, or null if none matches
    */
    public Component findButtonByCommand(String s) {
        // Visible buttons are searched first and the first match wins; hidden components are
        // searched only when none matched. Returns null if nothing matches.
        Component uiForActionCommand = null;
        Component components[] = getComponents();
        if (components != null && components.length > 0) {

            for (int i = 0; i < components.length; i++) {
                Component btn = components[i];
                if (btn instanceof AbstractButton) {
                    AbstractButton ab = (AbstractButton)btn;
                    String cmd = ab.getActionCommand();
                    // Buttons without an action command are skipped, and a null s matches nothing.
                    if (cmd != null && cmd.equals(s)) {
                        uiForActionCommand = ab;
                        break;
                    }
                }
            }
        }
        if (uiForActionCommand == null) {
            components = getHiddenComponents();
            if (components != null && components.length > 0) {
                for (int i = 0; i < components.length; i++) {
                    Component btn = components[i];
                    if (btn instanceof AbstractButton) {
                        AbstractButton ab = (AbstractButton)btn;
                        String cmd = ab.getActionCommand();
                        if (cmd != null && cmd.equals(s)) {
                            uiForActionCommand = ab;
                            break;
                        }
                    }
                }
            }
        }
        return uiForActionCommand;
    }

    @Override
    public void doLayout() {
        super.doLayout();
        // Repaints after every layout pass, so the stretched buttons are redrawn at their new
        // positions.
        repaint();
    }

}
