/*
 * Runnable that, when run, passes the stored connection config and version store to the static
 * TagBrowserPanel.saveTags, so the save can be queued or run on another thread.
 */
package app.ui;

class ModelRefreshTask implements Runnable {
   
   final TagBrowserPanel _this;
   final ConnectionConfig cp;
   final VersionStore listener;

   ModelRefreshTask(TagBrowserPanel _this, ConnectionConfig cp, VersionStore listener) { 
      this._this = _this;
      this.cp = cp;
      this.listener = listener;
   }

   @Override
   public void run() {
      TagBrowserPanel.saveTags(cp, listener);
   }

}
