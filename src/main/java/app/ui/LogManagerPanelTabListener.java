/*
 * Calls refreshToolBar on the owning LogManagerPanel for every ChangeListener event it receives.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LogManagerPanelTabListener implements ChangeListener {

   /**
    * Set once by the constructor and only read afterwards.
    */
   final LogManagerPanel _this;

   LogManagerPanelTabListener(LogManagerPanel _this) {
      this._this = _this;
   }

   /**
    * Every change event refreshes the toolbar; the event itself is not examined.
    */
   @Override
   public void stateChanged(ChangeEvent ce) {
      _this.refreshToolBar();
   }
}
