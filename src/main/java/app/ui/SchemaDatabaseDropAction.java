/*
 * Drops the database selected in the schema tree. It resolves the object identity from the frame,
 * looks up the database, checks the profile's drop permission and asks the user to confirm. On Yes
 * it builds a DROP script, points the connection at a system database for some server types, and
 * runs the script. It removes the tree node only when the run succeeds. A missing identity,
 * connection, profile or database ends the action without a message.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaDatabaseDropAction extends AppAction
{
    public SchemaDatabaseDropAction()
    {
        super("SCHEMA_DATABASE_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
        ObjectIdentity2 oi = DatabaseInfoFactory.createDatabaseInfo(frame);
        if (oi == null)
        {
            return;
        }
        // Both a connection and a profile are needed for the lookup and for running the script.
        if ((oi.connection == null) || (oi.profile == null))
        {
            return;
        }
        DatabaseInfo database = DatabaseInfoQuery.getDatabase(oi.profile,
                                                              oi.connection,
                                                              oi._database);
        if (database == null)
        {
            return;
        }
        // Dropping is allowed when the property is absent; false shows the permission error dialog
        // instead of the confirmation.
        boolean hasPermission = oi.profile.getPropertyBool("property.visualeditingdrop",
                                                           true);
        if (hasPermission)
        {
            int value = DialogUtils.showOptionDialog(frame,
                                                     Messages.getFormatted("SchemaDatabaseDrop.Msg-Confirm",
                                                                           "Are you sure you want to DROP the database {0}?",
                                                                           database._database),
                                                     Messages.get("SchemaDatabaseDrop.OptionPanetitle-Title",
                                                                  "Drop Database"),
                                                     JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Only Yes goes ahead; any other result leaves the database untouched.
            if (value == JOptionPane.YES_OPTION)
            {
                // Entries 0 and 1 are the opening and closing marks that are passed to the script
                // builder.
                String[] marks = SqlStatementUtil.quoteMarkers(oi.profile);
                String open = marks[0];
                String close = marks[1];
                String quote = marks[2];
                String escapedQuote = marks[3];

                String stmtSep = oi.profile.getStatementSeparator();

                // The script is built with the profile's own statement separator and quote marks.
                String sql = DatabaseScriptBuilder.dropDatabaseScript(oi.profile,
                                                                      database,
                                                                      stmtSep,
                                                                      open,
                                                                      close,
                                                                      true,
                                                                      false);
                // On SQL Server and Sybase ASE the session is moved to master first, since a
                // database in use cannot be dropped there; a failed switch is ignored and the drop
                // is still attempted.
                if ((oi.profile.isSqlServer())
                    || (oi.profile.isSybaseAse()))
                {
                    try
                    {
                        oi.profile.useDatabase(oi.connection,
                                               "master");
                    }
                    catch (Exception e)
                    {
                    }
                }
                else if (oi.profile.isInformix())
                {
                    // On Informix the session is moved to sysmaster before the drop, and a failure
                    // is ignored.
                    try
                    {
                        oi.profile.useDatabase(oi.connection,
                                               "sysmaster");
                    }
                    catch (Exception e)
                    {
                    }
                }
                boolean run = SqlBatchRunner.runStatements(frame,
                                                           oi.profile,
                                                           oi.connection,
                                                           true,
                                                           sql);
                // A false result leaves the tree node in place.
                if (run == false)
                {
                    return;
                }
                if (oi.profile.isInformix())
                {
                    // On Informix the session is pointed at sysmaster again after the drop, with
                    // any failure ignored.
                    try
                    {
                        oi.profile.useDatabase(oi.connection,
                                               "sysmaster");
                    }
                    catch (Exception e)
                    {
                    }
                }
                // Docked frame 0 must be a TreeSelection. The tree node is removed only after the
                // drop succeeds.
                TreeSelection schemaFrame = (TreeSelection)frame.getDockedFrame(0);
                RefreshService.removeSelectedNode(schemaFrame);
            }
        }
        else
        {
            // The inherited accessDeniedMessage is used as the dialog title.
            DialogUtils.showOptionDialog(frame,
                                         Messages.get("SchemaDatabaseDrop.Msg-PermissionFail",
                                                      "Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."),
                                         accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
    }
}
