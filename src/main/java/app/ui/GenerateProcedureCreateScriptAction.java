/*
 * Builds a create script for the selected stored procedure and stores it in generatedScript. The
 * procedure context supplies the target. Settings supply the indent and the conditional-drop,
 * drop-and-create and permissions options. The profile supplies quoting, qualification and the
 * statement separator. After the lookup, chosen by whether the profile is DB2 LUW, parameters are
 * loaded onto the node. The optional drop, the create and optional permissions are then appended
 * in that order to one builder, which the field receives only at the end.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generates the create script (optionally preceded by a drop script and
 * followed by permissions) for the selected stored procedure.
 */
public class GenerateProcedureCreateScriptAction extends AppAction {

  protected String generatedScript = null;

  public GenerateProcedureCreateScriptAction(String name) {
    super(name);
  }

  public void performAction(WorkspaceFrame frame, ActionEvent ev) {
    // Read before the reset and used only when scripts.dropncreate is on, as the last argument of
    // the drop builder.
    boolean useConditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

    // Cleared first, so every early return below leaves null to signal that no script was
    // produced.
    generatedScript = null;

    ObjectIdentity2 pcx = ProcedureContextFinder.findProcedureContext(frame);

    // No procedure context, connection or profile means no script is produced.
    if (pcx == null) {
      return;
    }

    if (pcx.connection == null || pcx.profile == null) {
      return;
    }

    Properties  props = ProductSettings.getInstance2().readProperties();
    // A local copy of the inherited line separator, used both to start the script and in every
    // separator tail.
    String lineSeparator = GenerateProcedureCreateScriptAction.lineSeparator;
    // The profile's statement separator is appended after each generated statement.
    String dbProfileType = pcx.profile.getStatementSeparator();

    String spaceIndent = props.getProperty("scripts.spaceindent", "4");

    // Newline plus a tab is the fallback when scripts.spaceindent is not an integer; "4" gives a
    // newline plus four spaces.
    String indent = "\n\t";

    try {
      // For example, "abc" makes parseInt throw, so the indent stays "\n\t".
      int i = Integer.parseInt(spaceIndent);
      indent = "\n" + ProductSettings.repeatChar(' ', i);
    } catch (Exception ignored) {
      // keep the default indent
    }

    StringBuilder quoteIdentifierPrefix = new StringBuilder();
    StringBuilder quoteIdentifierPostfix = new StringBuilder();

    boolean qualify = DbVendorSettings.isQualifyObjectSupported(pcx.profile);
    // Fills both builders with the vendor's identifier quote prefix and postfix, which are reused
    // for the drop, create and permissions parts.
    DbVendorSettings.appendQuoteIdentifier(
        pcx.profile,
        quoteIdentifierPrefix,
        quoteIdentifierPostfix);

    StoredProcedure node = null;

    // With overloading, the lookup uses the signature so that same-named overloads are told apart.
    if (pcx.profile.isDb2Luw()) {
      node = ProcedureQueries.findProcedureBySignature(pcx.profile, pcx.connection,
          pcx._database, pcx._schema, pcx.objectName, pcx.signature);
    } else {
      node = ProcedureQueries.findProcedureDefault(pcx.profile, pcx.connection,
          pcx._database, pcx._schema, pcx.objectName, pcx.signature);
    }

    // A lookup that finds nothing ends the run before any parameters are loaded or text is built.
    if (node == null) {
      return;
    }

    // Parameters are loaded onto the node before any script is built from it.
    node = RoutineParamLoader.loadParameters(pcx.profile, pcx.connection, node);

    StringBuilder sb = new StringBuilder();
    sb.append(lineSeparator);

    boolean generateDrop = OptionSettings.getPropertyBool("scripts.dropncreate", false);

    // The script order is: an optional drop, then the create, then optional permissions, with each
    // statement followed by the separator.
    if (generateDrop) {
      // The drop text is joined to a line separator before it is appended, and the statement
      // separator and another line separator follow it.
      sb.append(RoutineScripter.dropRoutineScript
          (pcx.profile, node, indent, quoteIdentifierPrefix.toString(),
              quoteIdentifierPostfix.toString(), qualify, useConditionalDrop)
           + lineSeparator).append(dbProfileType).append(lineSeparator);
    }

    // The create builder takes the statement separator and true where the drop builder takes the
    // indent; the indent computed above is not used for the create.
    sb.append(RoutineScripter.buildCreateRoutine
        (pcx.profile, node, dbProfileType, true,
            quoteIdentifierPrefix.toString(), quoteIdentifierPostfix.toString(), qualify));

    // The create always gets the separator tail, whether or not a drop was written.
    sb.append(lineSeparator).append(dbProfileType).append(lineSeparator);

    boolean genPrivileges = OptionSettings.getPropertyBool("scripts.createincludesperms", false);

    if (genPrivileges) {
      // Unlike the type and nickname actions, this passes the loaded procedure node as the first
      // argument instead of null.
      sb.append(ScriptUtils.generateScript(node, pcx, quoteIdentifierPrefix,
          quoteIdentifierPostfix, qualify, dbProfileType, "Procedures"));
    }

    // Set only after every part is appended, so a caller sees either null or the whole script.
    generatedScript = sb.toString();
  }
}
