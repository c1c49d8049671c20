/*
 * Reports an interrupted operation: the constructor sets owner and then schedules itself on the
 * event thread, where process shows a failed icon and message.
 */
package app.ui;

class InterruptedMessageTask
    extends EdtTask
{
    final OutputDialog owner;

    InterruptedMessageTask(OutputDialog dialog)
    {
        owner = dialog;
        runOnEventThread();
    }

    @Override
    public void process()
    {
        owner.showSummary(IconLoader.loadElegantIcon("vc/failed.png"), Messages.get("VCOutputDialog.Msg-Interrupted", "Operation interrupted"));
    }
}
