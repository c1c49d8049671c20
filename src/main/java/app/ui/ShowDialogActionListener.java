package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDialogActionListener implements ActionListener {

    final UserGrantsPanel panel;

    ShowDialogActionListener(final UserGrantsPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // The user is read at click time, so the browser opens for whichever user is current at
        // that moment.
        final String userName = this.panel.current.userName;
        new DbObjectBrowser(this.panel.context, 3, this.panel.dbInfo, this.panel._conn, this.panel._database, userName, 0).setVisible(true);
    }
}
