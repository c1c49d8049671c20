/*
 * Forwards every Swing change event to the panel's updateToolBar, ignoring the event's contents.
 */
package app.ui;

class ModelChangeListener implements javax.swing.event.ChangeListener
{
   final MssqlStorageManagerPanel model;
   ModelChangeListener(MssqlStorageManagerPanel m)
   {
      model = m;
   }

   @Override
   public void stateChanged(javax.swing.event.ChangeEvent e)
   {
      model.updateToolBar();
   }
}
