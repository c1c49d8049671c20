/*
 * Drops the stored procedure selected in the workspace after a yes/no confirmation. It resolves
 * the procedure context and looks the procedure up. When the profile's visual-drop property allows
 * it, it loads the parameters, builds a drop script with GO as the delimiter and runs it; a
 * successful run removes the selected node from the object tree. Otherwise it shows a permission
 * error.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaProcedureDropAction extends AppAction {
  public SchemaProcedureDropAction() {
    super("SCHEMA_PROCEDURE_DROP");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent ae) {

    ObjectIdentity2 context = ProcedureContextFinder.findProcedureContext(frame);
    // Nothing happens without a context, connection or profile, or when the lookup finds no
    // procedure.
    if (context == null)
      return;

    if ((context.connection == null) || (context.profile == null))
      return;

    StoredProcedure sproc = null;

    // DB2 LUW looks the procedure up by signature, as SchemaProcedureEditAction does; the others
    // use the default lookup. The arguments are the same in both cases.
    if (!context.profile.isDb2Luw())
      sproc = ProcedureQueries.findProcedureDefault(context.profile, context.connection, context._database, context._schema,
          context.objectName, context.signature);
    else
      sproc = ProcedureQueries.findProcedureBySignature(context.profile, context.connection, context._database, context._schema,
          context.objectName, context.signature);

    if (sproc == null)
      return;

    // The property defaults to true, so a profile that lacks it allows the drop.
    if (context.profile.getPropertyBool("property.visualeditingdrop", true)) {
      // The procedure returned with its parameters loaded replaces the looked-up one, and it is
      // what the confirmation text and the drop script use.
      sproc = RoutineParamLoader.loadParameters(context.profile, context.connection, sproc);

      String msg = Messages.getFormatted("SchemaProcedureDrop.Msg-Confirm",
          "Are you sure you want to DROP the stored procedure {0}.{1}?  All data will be lost.", sproc._schema,
          sproc._name);

      // Popup the dialog box with YES/NO
      int result = DialogUtils.showOptionDialog(frame,
          msg,
          Messages.get("SchemaProcedureDrop.OptionPanetitle-Title", "Drop Procedure"),
          JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE);

      // Closing the dialog returns CLOSED_OPTION, which also cancels.
      if (result != JOptionPane.YES_OPTION)
        return;

      String delim = "GO";
      String quoteStart;
      String quoteEnd;
      String normalStart;
      String normalEnd;
      // quoteMarkers returns four strings, read here as quote start, quote end, normal start and
      // normal end.
      String[] markers = SqlStatementUtil.quoteMarkers(context.profile);
      quoteStart = markers[0];
      quoteEnd = markers[1];
      normalStart = markers[2];
      normalEnd = markers[3];

      String sql = RoutineScripter.dropRoutineScript(context.profile, sproc, delim, quoteStart, quoteEnd, true, false);

      // Send the drop statement for execution
      if (!SqlBatchRunner.runStatements(frame, context.profile, context.connection, true, sql)) {
        // A failed run returns before the tree refresh, so the node stays in the object tree.
        return;
      }

      // Update the Object Tree
      RefreshService.removeSelectedNode((TreeSelection) frame.getDockedFrame(0));

    } else {
      // Local Permission - visual drop not allowed

      DialogUtils.showOptionDialog(frame,
          Messages.get("SchemaProcedureDrop.Msg-PermissionFail",
              "Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."),
          accessDeniedMessage,
          JOptionPane.DEFAULT_OPTION,
          JOptionPane.ERROR_MESSAGE);

    }
  }
}
