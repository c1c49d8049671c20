/*
 * Adds a path under an action type to the owning RepositoryDiffDialog's data model, with the work
 * handed to runOnEventThread.
 */
package app.ui;

class LoadPathTask extends EdtTask
{
   final RepositoryDiffDialog owner;
   final ActionType  target;
   final String path;

   LoadPathTask ( RepositoryDiffDialog owner, ActionType target
                , String path
                )
   {
      this.owner = owner;
      this.target = target;
      this.path = path;
      // Called last, after all three fields are set, because process reads them.
      runOnEventThread();
   }

   public void process ()
   {
      owner.dataModel.addEntry ( target, path );

   }
}
