/*
 * Builds a call script for the procedure selected in the workspace and stores it in
 * generatedScript. performAction resolves the procedure context and derives the indent and
 * identifier quotes from settings and the connection profile. It then finds the procedure by its
 * specific name, loads its parameters and asks RoutineScripter for the call statement. Finally it
 * frames that statement with newlines and the statement separator.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateProcedureExecuteScriptAction extends AppAction
{
  /**
   * Constructor for the action.
   *
   */
  public GenerateProcedureExecuteScriptAction(String actionCode)
  {
    super(actionCode);
  }

  /**
   * Output of the last performAction; callers read it afterwards, and null means no script was
   * produced.
   */
  protected String generatedScript = null;

  @Override
  public void performAction(WorkspaceFrame frame,ActionEvent evt)
  {
    // Cleared first so every early return below leaves generatedScript null, meaning no script was
    // produced by this run.
    generatedScript = null;

    // Find the context.
    ObjectIdentity2 info = ProcedureContextFinder.findProcedureContext(frame);
    if (info == null)
      return;

    if (info.connection == null || info.profile == null)
      return;

    Properties props = ProductSettings.getInstance2().readProperties();
    String statementSeparator = info.profile.getStatementSeparator();
    String spaceIndent = props.getProperty("scripts.spaceindent","4");
    String indent = "\n\t";
    int numSpaces = 4;
    // A non-numeric scripts.spaceindent keeps the tab indent; a setting of "2" gives a newline
    // followed by two spaces.
    try
    {
      numSpaces = Integer.parseInt(spaceIndent);
      indent = "\n"+ProductSettings.repeatChar(' ',numSpaces);
    }
    catch (Exception e)
    {
    }

    StringBuilder sq = new StringBuilder();
    StringBuilder eq = new StringBuilder();
    // Determine if OWNER should be qualified.
    boolean qualifyOwner = DbVendorSettings.isQualifyObjectSupported(info.profile);
    DbVendorSettings.appendQuoteIdentifier(info.profile, sq, eq);

    // Make sure the procedure exists before allowing the user to proceed.
    StoredProcedure proc = ProcedureQueries.findProcedureMatchingSpecific(info.profile,info.connection,info._database,info._schema,info.packageName,info.objectName,info.specificName);
    // The lookup passes packageName and specificName in addition to the object name; a null result
    // stops the run with generatedScript still null.
    if (proc == null)
    {
      return;
    }

    // Load the signature.
    StoredProcedure storedProc = RoutineParamLoader.loadParameters(info.profile,info.connection,proc);

    // Uses storedProc, the value returned by loadParameters, rather than proc from the lookup,
    // together with the indent and quote strings derived above.
    String generated = RoutineScripter.buildCallScript(info.profile,storedProc,indent,sq.toString(),eq.toString(),qualifyOwner,null);

    // The script is wrapped in newlines and ended by the profile's statement separator on its own
    // line.
    generatedScript = "\n"+generated+"\n"+statementSeparator+"\n";
  }

}
