/*
 * Extends the JIDE ButtonPanel. The constructors add the given buttons, or one AutoSizeButton per
 * action, in argument order. addNotify picks the default button once the panel has been joined to
 * a root pane.
 */
package app.ui;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * The row of buttons at the foot of a dialog, built from its buttons or actions in order. Its
 * first button becomes the dialog's default button unless clearDefaultButton is called.
 */
public class ButtonPanel extends com.jidesoft.dialog.ButtonPanel {
    /**
     * Cleared by clearDefaultButton. It must be cleared before the panel is added to a window,
     * because the default button is chosen in addNotify.
     */
    private boolean useDefaultButton = true;

    public ButtonPanel() {
    }

    public ButtonPanel(AbstractButton... buttons) {
        // A null border skips setBorder, so the panel keeps the border it already has.
        this(null, buttons);
    }

    public ButtonPanel(Action... actions) {
        this(null, actions);
    }

    public ButtonPanel(Border border, AbstractButton... buttons) {
        if (border != null) {
            setBorder(border);
        }
        for (AbstractButton button : buttons) {
            addButton(button);
        }
    }

    public ButtonPanel(Border border, Action... actions) {
        if (border != null) {
            setBorder(border);
        }
        for (Action action : actions) {
            addButton(new AutoSizeButton(action));
        }
    }

    public void clearDefaultButton() {
        useDefaultButton = false;
    }

    @Override
    public void addNotify() {
        // super.addNotify runs first, so the panel is connected to its parents before the root
        // pane is looked up.
        super.addNotify();
        JRootPane root = SwingUtilities.getRootPane(this);
        // An existing default button is kept. Nothing is set when the panel is empty or its first
        // component is not a JButton.
        if (useDefaultButton && root != null && root.getDefaultButton() == null && getComponentCount() > 0
                && getComponent(0) instanceof JButton) {
            root.setDefaultButton((JButton) getComponent(0));
        }
    }
}
