/*
 * Runnable built with a result count and an index. It reads the owning ArchiveSearchThread's
 * sizeLimit, limit, ids and progressDialog only when it runs, and uses them to set the progress
 * dialog's status line.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;

import java.awt.Color;

/**
 * Posts the search result count to the progress dialog's status text.
 */
class ArchiveSearchStatusUpdater implements Runnable {
   /**
    * resultCount is compared with the owner's limit. index is compared with the size of the
    * owner's ids to tell whether entries remain.
    */
   final int resultCount;
   final int index;
   final ArchiveSearchThread owner;

   ArchiveSearchStatusUpdater(ArchiveSearchThread owner, int resultCount, int index) {
      this.owner = owner;
      this.resultCount = resultCount;
      this.index = index;
   }

   @Override
   public void run() {
      // Example: a count of 50 and a sizeLimit of 1000 give "Search Results: 50 out of 1000
      // entries" with the default text.
      String message = Messages.getFormatted("ArchiveSearchThread.Msg-SearchResults", "Search Results: {0} out of {1} entries", Integer.valueOf(this.resultCount), Integer.valueOf(this.owner.sizeLimit));
      // The truncation note is added only when a limit is set, the results reached exactly that
      // limit, and ids remain past index. Warning colours are used only when message coloring is
      // enabled.
      if (this.owner.limit >= 0 && this.resultCount == this.owner.limit && this.index < this.owner.ids.size()) {
         message = message + Messages.get("ArchiveSearchThread.Msg-TruncatedByMaxResults", " [Truncated by Max Results] ");
         // Coloring is off unless the option is set, so plain status text is the default even when
         // truncated.
         if (OptionSettings.getPropertyBool("results.messagecoloring.enabled", false)) {
            Color background = OptionSettings.getPropertyColor("results.messagecoloring.warningbgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_BACKGROUND);
            Color foreground = OptionSettings.getPropertyColor("results.messagecoloring.warningfgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_FOREGROUND);
            this.owner.progressDialog.setStatusMessage(message, background, foreground);
         } else {
            this.owner.progressDialog.setStatusText(message);
         }
      } else {
         this.owner.progressDialog.setStatusText(message);
      }
   }
}
