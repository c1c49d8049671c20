/*
 * Enables the scheduled job behind the selected tree node by building its enable statement into
 * script. The node must supply a connection and a profile; the profile also gives the separator,
 * the quotes and the qualify flag. The job is then looked up, and its statement is wrapped in
 * newlines and the separator.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * An application action that takes an object from an editable tree pane and
 * generates SQL that will enable the object in the database.
 */
public class GenerateJobEnableScriptAction extends AppAction
{
  protected String script = null; // the script generated from this action

  /**
   * Creates a new <code>GenerateJobEnableScriptAction</code> instance.
   *
   * @param actionID the <code>String</code> identifier for this action
   */
  public GenerateJobEnableScriptAction(String actionID)
  {
    super(actionID);
  }

  @Override
  public void performAction(WorkspaceFrame wf, ActionEvent e)
  {
    // Cleared first, so a failed lookup or a missing job leaves script null instead of the
    // previous run's text.
    script = null;

    ObjectIdentity2 node = JobConnectionResolver.resolveJobConnection(wf);

    // All three checks share one condition, so a null node short-circuits before its fields are
    // read. Failing any check leaves script null.
    if (node != null && node.connection != null
      && node.profile != null)
    {
      // Only scripts.spaceindent is read from these settings.
      Properties settings = ProductSettings.getInstance().getProperties();
      ConnectionProfile profile = node.profile;

      // get the statement terminator to use
      String term = profile.getStatementSeparator();

      // indent width from the settings, a tab if it cannot be read
      String indent = settings.getProperty("scripts.spaceindent", "4");
      String tab = "\n\t";

      try
      {
        // A missing setting falls back to "4", which gives a newline and four spaces. The tab is
        // kept only when the value does not parse as an integer.
        int width = Integer.parseInt(indent);

        tab = "\n" + ProductSettings.repeatChar(' ', width);
      }
      catch(Exception e1)
      {
        // keep the default indent
      }

      StringBuilder startQuoteBuff = new StringBuilder();
      StringBuilder endQuoteBuff = new StringBuilder();
      // Taken from the profile and passed unchanged to the enable script builder.
      boolean isQualifyOk = DbVendorSettings.isQualifyObjectSupported(profile);
      DbVendorSettings.appendQuoteIdentifier(profile, startQuoteBuff, endQuoteBuff);

      // resolve the job details
      ScheduledJob2 _activeJob = DbaQueries.getJob(
        profile, node.connection, node.parentName);

      // No matching job leaves script null.
      if (_activeJob == null) return;

      // build the SQL used to enable the job in the database
      String temp = JobScriptBuilder.buildEnableJobScript(profile, _activeJob
        , tab, startQuoteBuff.toString(), endQuoteBuff.toString()
        , isQualifyOk);

      // The statement separator goes on its own line after the SQL. For example, with ";" the
      // result is "\n<sql>\n;\n".
      script =  "\n" + temp + "\n" + term + "\n";
    }
  }
}
