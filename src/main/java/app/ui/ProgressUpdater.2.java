package app.ui;

/**
 * Runnable that pushes the context's current progress and total to its task.
 */
class ProgressUpdater
implements Runnable {

    final RefreshContext context;

    ProgressUpdater(RefreshContext refreshcontext) {
        context = refreshcontext;
    }

    @Override
    public void run() {
        context.task.updateProgress(context.progress, context.total);
    }
}
