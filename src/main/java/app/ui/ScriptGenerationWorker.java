/*
 * Generates scripts for a batch of schema objects for a MultipleObjectsDialog. process runs once
 * for each object: it builds a SchemaTextBuilder with createQuery, queues it in pendingScripts,
 * counts it in done, and schedules a DelegatingRunnable through runOn. prepare then walks the
 * queue in order and assembles each object's text according to host.mode. It stores each object's
 * text on the host and delivers the combined text from scriptBuffer. Both collections are filled
 * across calls, so prepare sees only the objects processed before it runs.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScriptGenerationWorker extends MultiObjectWorker
{
    /**
     * Builders from successful createQuery calls, kept in the order the objects were processed.
     */
    protected ArrayList<SchemaTextBuilder> pendingScripts = new ArrayList<SchemaTextBuilder>();
    protected StringBuilder scriptBuffer = new StringBuilder();

    public ScriptGenerationWorker(MultipleObjectsDialog scriptAllExportToDialog, List<Scriptable> arrayList, boolean stopOnError, boolean strict)
    {
        super(scriptAllExportToDialog, arrayList, stopOnError, strict);
    }

    /**
     * Writes the start message only when reporting is set, and only after the superclass's execute
     * has run.
     */
    public void execute()
    {
        super.execute();

        if(reporting)
            host.appendMessage(Messages.get("ScriptMultipleObjectsWorker.Msg-ScriptGenStarted", "Script Generation started ... \n"));
    }

    /**
     * A null or unselected object is only reported as not scriptable and does not advance done.
     */
    public void process(Scriptable object)
    {
        if(object!= null && object.isSelected())
        {
            SchemaTextBuilder desc = null;

            try{
                desc = createQuery(object);
            }
            catch (Exception sqlexception)
            {
                // onFailure receives the exception while desc stays null, so the branch below also
                // reports this object as failed.
                onFailure(sqlexception);
            }

            if(desc != null)
            {
                pendingScripts.add(desc);
                statusText = "STATUS_SUCCESS";
            }
            else
            {
                // The pattern's placeholders are filled in order: the source name, then the
                // database, the schema and the object name.
                showMessage(Messages.getFormatted("ScriptMultipleObjectsWorker.Msg-FailedToExtract", "Failed to extract object: {0}.{1}.{2}.{3}\n",object.getSource().getName(), object.getDatabase(),object.getSchema(),object.getName()));
                statusText = "STATUS_FAILURE";
            }
            // done counts every selected object, whether it succeeded or failed.
            done++;
            runOn(false, new DelegatingRunnable(this));
        }else
        {
            reportProgress("STATUS_NOT_SCRIPTABLE", done);
        }
    }

    /**
     * Relies on host.mode to decide which builder fields make up each object's text. A mode other
     * than create, drop or delete produces empty text for each object, but that text is still
     * stored on the host.
     */
    public void prepare()
    {
        for(Iterator iterator = pendingScripts.iterator(); iterator.hasNext();)
        {
            SchemaTextBuilder textBuilder = (SchemaTextBuilder)iterator.next();
            StringBuilder sb1 = new StringBuilder();
            // Create mode appends each non-empty section followed by a Scriptable.appendLine call
            // with the object's definition. The sections are visited in this order: title,
            // subtitle, line3, line5, line6, line9, line8, line7. title is appended without an
            // emptiness check.
            if(host.mode == MultipleObjectsDialog.MODE_CREATE)
            {
                sb1.append(textBuilder.title);
                Scriptable.appendLine(sb1, ((Scriptable)textBuilder.getCar()).getDefinition());
                if(textBuilder.subtitle != null && textBuilder.subtitle.length() > 0)
                {
                    sb1.append(textBuilder.subtitle);
                    Scriptable.appendLine(sb1, ((Scriptable)textBuilder.getCar()).getDefinition());
                }
                if(textBuilder.line3 != null && textBuilder.line3.length() > 0)
                {
                    sb1.append(textBuilder.line3);
                    Scriptable.appendLine(sb1, ((Scriptable)textBuilder.getCar()).getDefinition());
                }
                if(textBuilder.line5 != null && textBuilder.line5.length() > 0)
                {
                    sb1.append(textBuilder.line5);
                    Scriptable.appendLine(sb1, ((Scriptable)textBuilder.getCar()).getDefinition());
                }
                if(textBuilder.line6 != null && textBuilder.line6.length() > 0)
                {
                    sb1.append(textBuilder.line6);
                    Scriptable.appendLine(sb1, ((Scriptable)textBuilder.getCar()).getDefinition());
                }
                // line9 is the only section appended without a following appendLine call.
                if(textBuilder.line9 != null && textBuilder.line9.length() > 0)
                    sb1.append(textBuilder.line9);
                if(textBuilder.line8 != null && textBuilder.line8.length() > 0)
                {
                    sb1.append(textBuilder.line8);
                    Scriptable.appendLine(sb1, ((Scriptable)textBuilder.getCar()).getDefinition());
                }
                if(textBuilder.line7 != null && textBuilder.line7.length() > 0)
                {
                    sb1.append(textBuilder.line7);
                    Scriptable.appendLine(sb1, ((Scriptable)textBuilder.getCar()).getDefinition());
                }
            } else
            if(host.mode == MultipleObjectsDialog.MODE_DROP || host.mode == MultipleObjectsDialog.MODE_DELETE)
            {
                sb1.append(textBuilder.altTitle);
                Scriptable.appendLine(sb1, ((Scriptable)textBuilder.getCar()).getDefinition());
            }
            // Each object's text goes both into the combined buffer and, keyed by its Scriptable,
            // onto the host.
            scriptBuffer.append(sb1);
            host.putScriptBuffer((Scriptable)textBuilder.getCar(), sb1);
        }

        host.deliverScript(scriptBuffer.toString());
        // After drop or create, the OK button is hidden and the Cancel button takes closeLabel.
        // Delete mode leaves both buttons unchanged.
        if(host.mode == MultipleObjectsDialog.MODE_DROP || host.mode == MultipleObjectsDialog.MODE_CREATE)
        {
            host.cancelButton.setText(closeLabel);
            host.okButton.setVisible(false);
        }
        // The superclass's prepare runs only after the script has been delivered.
        super.prepare();
    }

}
