package app.ui;

import java.awt.CardLayout;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** ListSelectionListener for the panel list */
class NavSelectionListener implements ListSelectionListener {

 /** Owner */
 final VersionControlConfigDialog navigator;

 /** Sole constructor */
 NavSelectionListener(final VersionControlConfigDialog navigator) {
  this.navigator = navigator;
 }

 // See interface for documentation
 public void valueChanged(final ListSelectionEvent event) {
  // Skip the intermediate events fired while the selection is still moving, so the card switches
  // once per final choice.
  if ( ! event.getValueIsAdjusting()) { // Only react to one event
   final ServerConfigPanel panel =
    (ServerConfigPanel)(navigator.panelList.getSelectedValue());
   final CardLayout layout = (CardLayout)navigator.cardPanel.getLayout();
   // Each card must be registered under its panel's toString(), because show() looks cards up by
   // that name.
   layout.show(navigator.cardPanel, panel.toString());
   panel.activate();
  }
 }
}
