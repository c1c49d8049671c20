package app.ui;

/**
 * Exposes the methods needed by the user interface to display task progress.
 */
public interface ProgressTask {

    public void cancelTask();

    public void pauseTask();

    public boolean isCancelled();

    public void restart();

    public boolean isRunning();

    public void finishTask();

    public boolean isDone();

    public boolean isFailed();

    public void setRetryable(boolean rt);

    public boolean isReady();

    public void setMessage(String msg);

    public void setStatus(String msg);

    public boolean isAtStep(int step);

    /**
     * The result uses the same CPanelView type that getActiveDocument returns.
     */
    public CPanelView getResult();
}
