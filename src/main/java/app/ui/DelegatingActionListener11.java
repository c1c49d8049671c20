/*
 * Action listener that sends every action event to the owning PointInTimeDialog, so the dialog
 * recomputes which controls are enabled.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener11 implements ActionListener {
  final PointInTimeDialog owner;

  DelegatingActionListener11( PointInTimeDialog dialog ) {
    owner = dialog;
  }

  @Override
  public void actionPerformed( ActionEvent e ) {
    owner.updateEnabled();
  }
}
