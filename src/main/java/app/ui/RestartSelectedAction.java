/*
 * Swing action with a label and icon that calls restartSelected on the DerbyServiceManagerFrame it
 * was built with.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class RestartSelectedAction extends AbstractAction {
    final DerbyServiceManagerFrame target;
    
    RestartSelectedAction(DerbyServiceManagerFrame target, String label, Icon icon) {
        super(label, icon);
        this.target = target;
    }
    
    public void actionPerformed(ActionEvent evt) {
        target.restartSelected();
    }
}
