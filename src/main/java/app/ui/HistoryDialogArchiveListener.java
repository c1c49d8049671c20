/*
 * ActionListener that, for any action, has its HistoryDialog save all state and then reload the
 * archive.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistoryDialogArchiveListener implements ActionListener {
    
    final HistoryDialog panel;
    
    HistoryDialogArchiveListener(HistoryDialog panel){
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Order matters: state is saved before the archive is reloaded.
        panel.saveAllState();
                panel.reloadArchive();
    }
}
