/*
 * Window listener that, when the schema dialog opens, gives one chosen component the focus and
 * then repaints the dialog; the dialog and component are fixed at construction.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

class CommonSchemaDialogFocusOnOpenListener extends WindowAdapter {
    CommonSchemaDialogFocusOnOpenListener(CommonSchemaDialog dlg, JComponent c) {
        this.owner = dlg;
        this.component = c;
    }

    /**
     * On the first showing, focuses the component and selects all text in an editable field so
     * typing replaces it.
     */
    @Override
    public void windowOpened(WindowEvent windowEvent) {
        component.requestFocus();
        if (component instanceof JTextField) {
            if (((JTextField)component).isEditable()) {
                ((JTextField)component).selectAll();
            }
        }
        // Repaints the whole dialog after the focus and selection changes above.
        owner.repaint();
    }

    final JComponent component;

    final CommonSchemaDialog owner;
}
