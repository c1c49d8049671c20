/*
 * Prepares the procedure editor for a script run on behalf of a script runner, writing state
 * straight into the runner's fields. It first disables the host's controls except Cancel, records
 * the selected tab title and clears all tabs. With a null or empty script it restores the controls
 * and stops. Otherwise it starts a status thread, builds the executor, loads properties and posts
 * progress messages, leaving Cancel as the only enabled control.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryStatusThread;

class ProcedureQueryTask implements Runnable {
 final ProcedureScriptRunner owner;

 ProcedureQueryTask(ProcedureScriptRunner pScriptRunner) {
  owner = pScriptRunner;
 }

 @Override
 public void run() {
  // Flag -1 is toggled together with the named flags on both the disable and the restore paths.
  owner.host.setFlag(-1, false);
  owner.host.setFlag(ProcedureEditorPanel.FLAG_EDIT, false);
  owner.host.setFlag(ProcedureEditorPanel.FLAG_EXECUTE, false);
  owner.host.setFlag(ProcedureEditorPanel.FLAG_CANCEL, true);
  owner.host.setFlag(ProcedureEditorPanel.FLAG_CONNECT, false);
  owner.host.setFlag(ProcedureEditorPanel.FLAG_AUTOCOMPLETE, false);
  owner.host.setFlag(ProcedureEditorPanel.FLAG_AUTOCOMPLETE_ALL_SCHEMAS, false);
  owner.host.setFlag(ProcedureEditorPanel.FLAG_COMPILE, false);

  // Results are forced on unless the run is silent.
  if (!owner.showResults && !owner.silent) {
   owner.showResults = true;
  }

  // The title is captured before removeAllTabs clears the tabs.
  owner._title = owner.host.getSelectedTabTitle();

  owner.host.removeAllTabs();

  // don't have a script to run - setup environment
  if (owner.script == null) {
   owner.host.setFlag(-1, true);
   owner.host.setFlag(ProcedureEditorPanel.FLAG_EDIT, true);
   owner.host.setFlag(ProcedureEditorPanel.FLAG_EXECUTE, true);
   owner.host.setFlag(ProcedureEditorPanel.FLAG_CANCEL, false);
   // Connect is re-enabled only when the host does not use a shared connection.
   owner.host.setFlag(ProcedureEditorPanel.FLAG_CONNECT, !owner.host.isSharedConnection());
   owner.host.setFlag(ProcedureEditorPanel.FLAG_AUTOCOMPLETE, true);
   owner.host.setFlag(ProcedureEditorPanel.FLAG_AUTOCOMPLETE_ALL_SCHEMAS, true);
   owner.host.setFlag(ProcedureEditorPanel.FLAG_COMPILE, true);
   return;
  }

  // don't have any script statements - enable buttons and return
  if (owner.script.length() < 1) {
   owner.host.setFlag(-1, true);
   owner.host.setFlag(ProcedureEditorPanel.FLAG_EDIT, true);
   owner.host.setFlag(ProcedureEditorPanel.FLAG_EXECUTE, true);
   owner.host.setFlag(ProcedureEditorPanel.FLAG_CANCEL, false);
   owner.host.setFlag(ProcedureEditorPanel.FLAG_CONNECT, !owner.host.isSharedConnection());
   owner.host.setFlag(ProcedureEditorPanel.FLAG_AUTOCOMPLETE, true);
   owner.host.setFlag(ProcedureEditorPanel.FLAG_AUTOCOMPLETE_ALL_SCHEMAS, true);
   owner.host.setFlag(ProcedureEditorPanel.FLAG_COMPILE, true);
   return;
  }

  // The status thread gets the current time in milliseconds, the active tab title and the runner's
  // connection info.
  owner.resultPanel = new QueryStatusThread(owner, System.currentTimeMillis(), owner.host.getActiveTabTitle(),
    Messages.get("ProcQueryThread.Title-ProcedureEditor", "Procedure Editor"), owner.connectionInfo);
  owner.resultPanel.start();

  owner.setResult(Messages.get("ProcQueryThread.statusPreparingScript", " Preparing script ..."), false);
  owner.createExecutor();

  owner._props = owner.getProperties();

  String val = owner._props.getProperty("results.display.sql",
    String.valueOf(false));

  // done comes from the results.display.sql property and is false when the property is absent.
  owner.done = SqlValueUtils.parseBoolean(val);

  owner.setResult(Messages.get("ProcQueryThread.statusParsingScript",
    " Parsing script ..."), false);
 }
}
