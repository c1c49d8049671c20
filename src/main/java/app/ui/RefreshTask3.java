package app.ui;

 class RefreshTask3
   implements Runnable
   {
 final  SelectionChangeHandler owner;

 RefreshTask3( SelectionChangeHandler selectionChangeHandler)
      {
           this.owner = selectionChangeHandler;
      }

      public void run()
      {
         // Runs the refresh through the handler's owner whenever the task executes.
         owner.owner.refresh();
      }

   }
