/*
 * Requests keyboard focus for the stored component each time it runs; the owning action is kept
 * alongside it.
 */
package app.ui;

import javax.swing.JComponent;

class FocusRunnable implements Runnable {
  
  final JComponent component;
  final ToolsQueryProfilerAction owner;
  
  FocusRunnable(ToolsQueryProfilerAction owner, JComponent component) {
    this.owner = owner;
    this.component = component;
  }
  
  @Override
  public void run() {
    component.requestFocus();
  }
    
}
