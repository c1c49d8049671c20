/*
 * Runnable that calls onSuccess on the ScriptGeneratorWorker given to its constructor; running it
 * twice calls onSuccess twice.
 */
package app.ui;

class ScriptGeneratorWorkerSuccessTask implements Runnable
{
    /**
     * The performing loader.
     */
    final ScriptGeneratorWorker loader;

    ScriptGeneratorWorkerSuccessTask(ScriptGeneratorWorker scriptGeneratorWorker)
    {
        this.loader = scriptGeneratorWorker;
    }

    @Override
    public void run()
    {
        // Wraps the success callback as a Runnable so it can be queued.
        this.loader.onSuccess();
    }
}
