/*
 * Reports a failure in an output dialog on the event thread: construction schedules the work,
 * which logs the error message, shows a failed summary and queues a focus task.
 */
package app.ui;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

class FailureReportTask extends EdtTask 
{
	final OutputDialog outputLog;
	
	final Throwable cause;
	
	FailureReportTask(OutputDialog out, Throwable e)
	{
		outputLog = out;
		
		cause = e;
		runOnEventThread();
	}
	
	@Override
	public void process()
	{
		outputLog.log("\n");
		
		String errorMessage = cause.getMessage();
		
		outputLog.log(errorMessage);

		Icon resultImage =
		IconLoader.loadElegantIcon("vc/failed.png");

		outputLog.showSummary(resultImage,
		Messages.get(
			"VCOutputDialog.Msg-Failed",
			"Operation failed"));

		SwingUtilities.invokeLater(new WindowFocusTask(this));
	}
}
