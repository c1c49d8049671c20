package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener11 implements ActionListener {
    final DialogHost target;

    ForwardingActionListener11(DialogHost target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Every action event adds a database. The event itself is not read.
        this.target.addDatabase();
    }
}
