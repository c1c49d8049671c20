/*
 * Drops the object type under the current context after a yes/no confirmation. It looks the type
 * up through TypeCatalogQueries, builds a drop script with GO as separator, and runs it through
 * SqlBatchRunner. The selected tree node is removed only if the run reports success. A missing
 * context, connection, profile or type ends the action silently, and a false visual-drop property
 * shows a permission error instead.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Drops the selected object type after confirmation.
 * 
 */
public class SchemaObjectTypeDropAction extends AppAction
{
  public SchemaObjectTypeDropAction()
  {
    super("SCHEMA_OBJECTTYPE_DROP");
  }

  @Override
  public void performAction(WorkspaceFrame DStudio, ActionEvent event)
  {
    ObjectIdentity2 si = ContextInfoFactory.createFromContext(DStudio);
    if (si == null) return;

    if (si.connection != null && si.profile != null)
    {
      // Look up the object type definition:
      TypeObject spt = TypeCatalogQueries.findType(si.profile, si.connection, si._database, si._schema, si.objectName);
      // A type not found in the catalog aborts without any message.
      if (spt == null) return;

      // Defaults to true, so confirmation is shown unless the property disables it.
      boolean visual = si.profile.getPropertyBool("property.visualeditingdrop", true);
      if (visual)
      {
        int choice = DialogUtils.showOptionDialog(DStudio, Messages.getFormatted("SchemaObjectTypeDrop.Msg-Confirm", "Are you sure you want to DROP the object type {0}.{1}?", spt._schema, spt._name), Messages.get("SchemaObjectTypeDrop.OptionPanetitle-Title", "Drop Object Type"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

        // Any answer other than Yes, including closing the dialog, drops nothing.
        if (choice == JOptionPane.YES_OPTION)
        {
          String[] delimiters = SqlStatementUtil.quoteMarkers(si.profile);
          String startQuote = delimiters[0];
          String endQuote = delimiters[1];
          String lEscQ = delimiters[2];
          String rEscQ = delimiters[3];
          String statement = TypeScriptGenerator.buildDropTypeScript(si.profile, spt, "GO", startQuote, endQuote, true, false);
          if (!SqlBatchRunner.runStatements(DStudio, si.profile, si.connection, true, statement)) return;
          RefreshService.removeSelectedNode((TreeSelection) DStudio.getDockedFrame(0));
        }
      } else
      {
        String defMess = "Local Permission: DROP not allowed. [Change in Server Registration->Permissions].";
        DialogUtils.showOptionDialog(DStudio, Messages.get("SchemaObjectTypeDrop.Msg-PermissionFail", defMess), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      }
    }
  }
}
