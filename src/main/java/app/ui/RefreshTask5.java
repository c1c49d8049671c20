package app.ui;

class RefreshTask5 implements Runnable
{
    /**
     * The performing loader.
     */
    final ScriptGeneratorWorker loader;

    RefreshTask5(ScriptGeneratorWorker scriptGeneratorWorker)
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
