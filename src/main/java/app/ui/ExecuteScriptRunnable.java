package app.ui;

// Prepares the host for running the script and shows the status message.
class ExecuteScriptRunnable implements Runnable {
   final ProcedureScriptRunner runner;

   ExecuteScriptRunnable(ProcedureScriptRunner runner) {
      this.runner = runner;
   }

   public void run() {
      // The previous script is released before registering this one, so only one task
      // stays active on the host.
      runner.host.removeAllTabs();

      // Unregister the other executing task.
      if (runner.host.activeScript != null)
         runner.host.activeScript.releaseResults();

      // Register in-flight task.
      runner.host.activeScript = runner.executor;

      // The result is not used here.
      MemoryException.isLowMemory();

      // Show the status message.
      runner.setResult(Messages.get("ProcQueryThread.statusExecutingScript",
            " Executing script ..."), false);
   }
}
