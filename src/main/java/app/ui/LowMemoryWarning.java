/*
 * Runnable that shows a low memory error dialog over the query thread's session, but only if that
 * thread's outOfMemory flag is set when run() executes.
 */
package app.ui;

import javax.swing.JOptionPane;

class LowMemoryWarning implements Runnable {
    final QueryExecutionThread resultModel;

    LowMemoryWarning(QueryExecutionThread resultModel) {
        this.resultModel = resultModel;
    }

    @Override
    public void run() {
        // The flag is read when run() executes, so a flag cleared before then shows nothing.
        if (this.resultModel.outOfMemory) {
            DialogUtils.showMessageWithTitle(this.resultModel.session,
                    Messages.get("PackageQueryThread.Msg-VeryLowOnMemory",
                    "Very Low On Memory. Unable to display resultset.\nIncrease memory capacity and restart application as described in text results."),
                    Messages.get("PackageQueryThread.OptionPaneTitle-LowOnMemory", "Low On Memory"), JOptionPane.ERROR_MESSAGE);
        }
    }
}
