package app.ui;

/**
* Task for appending text to the debug log and showing the log tab.
* 
*/
class LogAppendTask implements Runnable
{
    final String message;
    final ProcedureDebugPanel owner;

    LogAppendTask(ProcedureDebugPanel owner, String message)
    {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run()
    {
        // This changes Swing components, so it belongs on the event dispatch thread. Each message
        // ends with the platform line separator.
        owner.textArea.append(message+System.getProperty("line.separator"));
        owner.lowerTabs.setSelectedComponent(owner.textScroll);
    }
}
