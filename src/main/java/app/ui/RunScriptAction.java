/*
 * Swing action shown with the given text whose only effect, when fired, is to cancel its host
 * paste history dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunScriptAction extends AbstractAction {

    final PasteHistoryDialog host;

    RunScriptAction(final PasteHistoryDialog host, final String text) {
        super(text);
        this.host = host;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        host.cancelDialog();
    }
}
