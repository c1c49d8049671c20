/*
 * Runnable that moves keyboard focus to the given TagDialog's name field when run.
 */
package app.ui;

 class FocusTask implements Runnable
   {
 
      final TagDialog dialog;

 FocusTask( TagDialog tagDialog)
    {
      dialog = tagDialog;
    }

      public void run()
      {
         dialog.nameField.requestFocusInWindow();
      }
   }
