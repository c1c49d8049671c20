package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to browseOutput and ignores its details.
 */
class ActionForwarder3 implements ActionListener {
    final ScriptGeneratorDialog2 target;
    ActionForwarder3(ScriptGeneratorDialog2 target) { this.target = target; }
    @Override
    public void actionPerformed(ActionEvent event) { target.browseOutput(); }
}
