/*
 * Action listener that ignores the event and calls goNext on the ERScriptGeneratorDialog it was
 * built with.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionInvoker implements ActionListener {
    final ERScriptGeneratorDialog owner;

    ActionInvoker(ERScriptGeneratorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.goNext();
    }
}
