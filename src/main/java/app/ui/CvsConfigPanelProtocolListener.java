/*
 * Action listener that makes CvsConfigPanel rebuild its CVS root on any action event; the event
 * itself is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds only its panel, and every action event reruns buildCvsRoot on that panel.
 */
class CvsConfigPanelProtocolListener implements ActionListener
{
  final CvsConfigPanel target;

  CvsConfigPanelProtocolListener(CvsConfigPanel target)
  {
    this.target = target;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    target.buildCvsRoot();
  }
}
