/*
 * Shows the session panel's radioPanel popup just below the button, using the button's x and its y
 * plus its height in the toolbar's coordinates.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupButtonListener implements ActionListener {

    final ShortcutButton button;
    final DbaSessionPanel panel;

    PopupButtonListener(DbaSessionPanel dbasessionpanel, ShortcutButton shortcutbutton) {
        panel = dbasessionpanel;
        button = shortcutbutton;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        panel.radioPanel.show(panel.toolBar, button.getX(), button.getY() + button.getHeight());
    }
}
