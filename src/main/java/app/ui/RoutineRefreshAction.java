/*
 * A Swing action with the given label and icon that reloads the parameters of its ExecParamDialog
 * each time it fires.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class RoutineRefreshAction extends AbstractAction {
    final ExecParamDialog panel;

    RoutineRefreshAction(ExecParamDialog dialog, String s, Icon icon) {
        super(s, icon);
        panel = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        panel.loadParameters();
    }
}
