/*
 * Runnable that applies one debugger status snapshot to a ProcedureDebugPanel: job state, step and
 * index, variable rows, stack items and breakpoint entries. The state decides what is refreshed,
 * so RUNNING leaves variables and stack alone and only END reloads breakpoints. Afterwards the
 * panel's runner, if set, is told that a step began or ended.
 */
package app.ui;

import java.util.List;

class ProcedureDebugPanelRefreshTask implements Runnable {
  final boolean silent;
  final JobStatus state;
  final QualifiedObjectName step;
  final int index;
  final List rows;
  final List items;
  final List entries;
  final ProcedureDebugPanel owner;

  ProcedureDebugPanelRefreshTask(ProcedureDebugPanel owner, boolean silent, JobStatus state, QualifiedObjectName step, int index, List rows, List items, List entries) {
    this.owner = owner;
    this.silent = silent;
    this.state = state;
    this.step = step;
    this.index = index;
    this.rows = rows;
    this.items = items;
    this.entries = entries;
  }

  @Override
  public void run() {
    // While owner.running is set the task does nothing at all, not even the runner callbacks
    // below.
    if(owner.running) {
      return;
    }

    // A silent refresh leaves every panel untouched; only the runner notification further down
    // still happens.
    if(!silent) {
      owner.setState(state);
      // getLineOffset is called with the step and index; its return value is not used here.
      owner.getLineOffset(step, index);
      // Variables, watches, stack and profiling refresh only for states other than RUNNING;
      // variables and watches both take rows.
      if(state != JobStatus.RUNNING) {
        owner.variablesPanel.setVariables(rows);
        owner.watchesPanel.setVariables(rows);
        owner.stackPanel.setFrames(items);
        owner.profilingPanel.refresh();
      }

      if(state == JobStatus.END) {
        owner.breakpointPanel.setBreakpoints(entries);
      }

      // Every non-silent refresh hides the target query window, whatever the state.
      if(owner.targetQueryWindow != null) {
        owner.targetQueryWindow.setVisible(false);
      }
    }

    // Runner callbacks run whether or not silent is set; states other than RUNNING and PAUSE
    // notify nothing.
    if(owner.runner != null) {
      if(state == JobStatus.RUNNING) {
        owner.runner.beginStep(index);
      } else if(state == JobStatus.PAUSE) {
        owner.runner.endStep();
      }
    }

  }
}
