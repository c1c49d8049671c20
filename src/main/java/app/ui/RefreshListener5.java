package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener5 implements ActionListener {
    
    final HistoryDialog panel;
    
    RefreshListener5(HistoryDialog panel){
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Order matters: state is saved before the archive is reloaded.
        panel.saveAllState();
                panel.reloadArchive();
    }
}
