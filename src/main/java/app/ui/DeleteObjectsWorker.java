/*
 * Deletes each selected Scriptable by building its schema text with createQuery and running that
 * text through SqlBatchRunner on the scriptable's own profile and connection. The base worker
 * drives the sequence: prepare puts the dialog into a close-only state, execute logs that deletion
 * started, and process handles one scriptable. For each one, process sets statusText, counts it in
 * done and queues a ViewRefreshTask. A failed build and a failed run both show a message and end
 * as STATUS_FAILURE.
 */
package app.ui;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;

/**
 * Deletes the objects modelled by Scriptable passed in
 */
public class DeleteObjectsWorker extends MultiObjectWorker
{

    protected HashMap<Scriptable, StringBuilder> outputs = new HashMap<Scriptable, StringBuilder>();

    protected boolean stopOnError;

    public DeleteObjectsWorker(MultipleObjectsDialog host,
			       List<Scriptable> scriptables,
			       boolean stopOnError,
			       boolean ok,
			       HashMap<Scriptable, StringBuilder> outputs)
    {
        super(host, scriptables, stopOnError, ok);
        // Replaces the default map, so this worker uses the caller's map.
        this.outputs = outputs;
    }

    @Override
    public void execute()
    {
        super.execute();
        host.appendMessage(Messages.get("DeleteMultipleObjectsWorker.msgDeletionStarted","Deletion started ... \n"));
    }

    @Override
    public void process(Scriptable scriptable)
    {
    	// Null or unselected entries report progress and return before done is incremented, so
    	// they are not counted.
    	if (scriptable == null || !scriptable.isSelected())
	{
	    reportProgress("STATUS_NOT_SCRIPTABLE", done);
	    return;
	}
        ConnectionProfile profile = scriptable.getSource();
        Connection connection = scriptable.getConnection();                
        
        String script = "";
        SchemaTextBuilder builder = null;
        try 
        {            
        	builder = createQuery(scriptable);            
        } 
        catch (Exception e) 
        {
		onFailure(e);
        }
        if (builder != null) {
            script = builder.altTitle;
            if (SqlBatchRunner.runStatements(host, profile, connection, true, script)) 
        	statusText = "STATUS_SUCCESS";
	    else 
	    {
            
		showMessage(Messages.getFormatted("DeleteMultipleObjectsWorker.msgFailedToDelete",
			"Failed to delete object: {0}.{1}.{2}.{3}\n",
			new String[]
		    {
			scriptable.getSource().getName(),
			scriptable.getDatabase(),
			scriptable.getSchema(),
			scriptable.getName()
		    }));
		statusText = "STATUS_FAILURE";
		onFailure(new Exception());
	    }
        }else{
            	showMessage(Messages.getFormatted("DeleteMultipleObjectsWorker.Msg-FailedToExtract","Failed to extract object: {0}.{1}.{2}.{3}\n",
            new String [] {scriptable.getSource().getName(),scriptable.getDatabase(),scriptable.getSchema(), scriptable.getName()}));
		// When createQuery threw, onFailure has already run in the catch above.
		statusText = "STATUS_FAILURE";
        }

        done++;
	runOn(false, new ViewRefreshTask(this));
    }

    @Override
    public void prepare()
    {
        super.prepare();
        host.removePreviewTab();
        host.cancelButton.setText(closeLabel);
        host.okButton.setVisible(false);
        runOn(true, new DeleteObjectsWorkerRepaintRunnable(this));

    }
}
