/*
 * Runnable that builds an editor frame for a table's data and stores it on the owning thread. It
 * shows the frame and then sets the frame's status bar to describe result truncation. The
 * constructor only captures the query, connection and display settings, and all the work happens
 * in run. The status text and its colors come from localized messages and from option settings
 * that are read when the runnable runs.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;
import com.torsalor.datastudio.queryanalyzer.QueryResultModel;

import java.awt.Color;
import java.sql.Connection;

/**
 * Gets truncation status and updates background color.
 */
class TruncationStatusUpdater implements Runnable {
   /**
    * Receives the new frame in its resultHolder field, which the rest of run reads back from it.
    */
   final TableDataEditorThread owner;
   
   final ConnectionProfile frame;
   final Connection connection;
   final String queryText;
   final String resultName;
   final String filterText;
   final QueryResultModel query;
   final TableInfo2 options;
   final boolean flagOne;
   final boolean flagTwo;
   final boolean showTruncation;
   
   TruncationStatusUpdater(
      final TableDataEditorThread owner,
      final ConnectionProfile frame,
      final Connection connection,
      final String queryText,
      final String resultName,
      final String filterText,
      final QueryResultModel query,
      final TableInfo2 options,
      final boolean flagOne,
      final boolean flagTwo,
      final boolean showTruncation) {
      this.owner = owner;
      this.frame = frame;
      this.connection = connection;
      this.queryText = queryText;
      this.resultName = resultName;
      this.filterText = filterText;
      this.query = query;
      this.options = options;
      this.flagOne = flagOne;
      this.flagTwo = flagTwo;
      this.showTruncation = showTruncation;
   }
   
   /**
    * Create, show, then set the status: the status calls go through owner.resultHolder, so they
    * depend on the frame already being stored there.
    */
   public void run() {
      // The owner's query runner and default max-results value are passed through together with
      // the captured query arguments.
      owner.resultHolder = new EditorFrame(owner.queryRunner, frame,
         connection, queryText,
         resultName, filterText, query, options, owner.defaultMaxResults(),
         flagOne, flagTwo);

      // The frame is placed using the owner's connection field, not the connection captured by
      // this runnable.
      owner.resultHolder.showAt(owner.connection);

      // --- Get truncation status and background color

      final boolean didTruncateWithGlobalSet;

      // True only when the frame's result grid reports that its max-results limit was exceeded.
      if (owner.resultHolder.getResultGrid().isMaxResultsExceeded()) {
         didTruncateWithGlobalSet = true;
      } else {
         didTruncateWithGlobalSet = false;
      }

      StringBuilder statusBuffer = new StringBuilder();

      // When showTruncation is false, the status text is cleared whatever the grid reports.
      if (showTruncation) {
         if (didTruncateWithGlobalSet) {
            statusBuffer.append(Messages.get("EditTableDataThread.statusTruncatedByGlobalMaxResults", " [Truncated by Global Max Results]"));
         } else {
            // Used whenever showTruncation is set but the grid did not exceed its limit.
            statusBuffer.append(Messages.get("EditTableDataThread.statusTruncationByMaxResults", " [Truncated by Max Results]"));
         }

         /*
         ==============================================================================
         Set up background color for truncation status
         ==============================================================================
         */

         if (OptionSettings.getPropertyBool("results.messagecoloring.enabled",
            false)) {
            // Color the status text with the warning colors to indicate truncation
            Color backgroundColor = OptionSettings.getPropertyColor(
               "results.messagecoloring.warningbgr",
               OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_BACKGROUND);
            // Both colors fall back to built-in defaults when their options are missing, and
            // message coloring itself is off unless the option is set.
            Color foregroundColor = OptionSettings.getPropertyColor(
               "results.messagecoloring.warningfgr",
               OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_FOREGROUND);
            // The colored form sets the text and both colors in one call, while the uncolored form
            // only replaces the text.
            owner.resultHolder.getEditorPanel().setStatusMessage(statusBuffer.toString(), backgroundColor,
               foregroundColor);
         } else {
            // Update truncation status text
            owner.resultHolder.getEditorPanel().setStatusText(statusBuffer.toString());
         }
      } else {
         // Clear status msg in status bar of the edit grid panel
         owner.resultHolder.getEditorPanel().setStatusText("");
      }
   }
}
