/*
 * Forwards each action event from its source to DialogHost.changeDetailFile and does not read the
 * event itself.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DetailFileActionListener implements ActionListener {
    final DialogHost owner;

    DetailFileActionListener(DialogHost owner) {
      this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
      this.owner.changeDetailFile();
    }
  }
