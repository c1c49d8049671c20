/*
 * Swing action with a given title and icon that, when performed, calls confirmDeleteService on its
 * Derby service manager frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ActionDelegateAction extends AbstractAction
{
    final DerbyServiceManagerFrame target;
    
    ActionDelegateAction(DerbyServiceManagerFrame target, String title, Icon icon) {
        super(title, icon);
        this.target = target;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        target.confirmDeleteService();
    }
}
