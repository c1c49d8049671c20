package app.ui;

/**
 * Refreshes the panel's toolbar on every change event, whatever its source.
 */
class ModelChangeListener implements javax.swing.event.ChangeListener
{
   final StorageManagerPanel2 model;
   ModelChangeListener(StorageManagerPanel2 m)
   {
      model = m;
   }

   @Override
   public void stateChanged(javax.swing.event.ChangeEvent e)
   {
      model.updateToolBar();
   }
}
