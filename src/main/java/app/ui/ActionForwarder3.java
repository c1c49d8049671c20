package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to browseOutput and ignores its details.
 */
class ActionForwarder3 implements ActionListener {
    final ERScriptGeneratorDialog target;
    ActionForwarder3(ERScriptGeneratorDialog target) { this.target = target; }
    @Override
    public void actionPerformed(ActionEvent event) { target.browseOutput(); }
}
