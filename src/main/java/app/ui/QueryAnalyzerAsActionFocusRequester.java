/*
 * Pairs a QueryAnalyzerAsAction with the component to focus as a task that can run later; run
 * reads comp, and owner is stored beside it but not read here.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Requests focus for the given component.
 */
class QueryAnalyzerAsActionFocusRequester implements Runnable {
   final QueryAnalyzerAsAction owner;
   final JComponent comp;

   QueryAnalyzerAsActionFocusRequester(final QueryAnalyzerAsAction owner, final JComponent comp) {
      this.owner = owner;
      this.comp = comp;
   }

   /**
    * Moves keyboard focus to comp; a Runnable so the request can be queued.
    */
   public void run() {
      this.comp.requestFocus();
   }
}
