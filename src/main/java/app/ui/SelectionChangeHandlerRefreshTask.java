/*
 * Wraps a SelectionChangeHandler so that a refresh of its owner can be handed to code that takes a
 * Runnable.
 */
package app.ui;

 class SelectionChangeHandlerRefreshTask
   implements Runnable
   {
 final  SelectionChangeHandler owner;

 SelectionChangeHandlerRefreshTask( SelectionChangeHandler selectionChangeHandler)
      {
           this.owner = selectionChangeHandler;
      }

      public void run()
      {
         // Runs the refresh through the handler's owner whenever the task executes.
         owner.owner.refresh();
      }

   }
