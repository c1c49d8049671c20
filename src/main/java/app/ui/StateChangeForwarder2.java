package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeForwarder2 implements ChangeListener {

   final LogManagerPanel _this;

   StateChangeForwarder2(LogManagerPanel _this) {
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
