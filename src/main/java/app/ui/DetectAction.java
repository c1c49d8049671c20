/*
 * Swing action with a label supplied by the caller; triggering it only calls detect on the proxy
 * settings dialog it was built with.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DetectAction extends AbstractAction {
   final ProxySettingsDialog detector;

   DetectAction(final ProxySettingsDialog detector, final String text) {
      super(text);
      this.detector = detector;
   }

   public void actionPerformed(final ActionEvent e) {
      detector.detect();
   }
}
