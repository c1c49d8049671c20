/*
 * Links a cancel notification to a size calculation task by stopping that task when cancel is
 * performed.
 */
package app.ui;

public class ProcessCancelHandler implements CancelListener {
    private SizeCalculator task;

    public ProcessCancelHandler(SizeCalculator task) {
        super();
        this.task = task;
    }

    @Override
    public void cancelPerformed() {
        this.task.stop();
    }
}
