/*
 * Drops the tablespace picked in the workspace once the user confirms. performAction resolves a
 * target through TablespaceTargetFactory and looks the tablespace up in a way that depends on the
 * database type. It then builds the DROP statement with TablespaceSqlBuilder and runs it through
 * SqlBatchRunner. On success it removes the selected node from the schema tree.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DropTablespaceAction extends AppAction
{

    public DropTablespaceAction()
    {
        super("MANAGE_TABLESPACE_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent e)
    {
        ObjectIdentity2 context =
            TablespaceTargetFactory.createTarget(cp);

        // With no target, connection or profile there is nothing to drop, so the action returns
        // without any message.
        if (context == null)
        {
            return;
        }

        if (context.connection == null || context.profile == null)
        {
            return;
        }

        TablespaceInfo spaceInfo = null;

        if (context.profile.isOracle())
        {
            // For Oracle the lookup is by example: the object name goes into tableSpaceType of a
            // blank TablespaceInfo that is passed to findTablespace.
            TablespaceInfo oraTliitem = new TablespaceInfo();
            oraTliitem.tableSpaceType = context.objectName;
            spaceInfo = TablespaceQuery.findTablespace(
                context.profile, context.connection, 
                oraTliitem);        
        }
        else
        {
            spaceInfo = TablespaceQuery.getTablespace(
                context.profile, context.connection, context.objectName);
        }

        if (spaceInfo == null)
        {
            return;
        }

        // Each database type shows the name from a different field in the prompt. Any type not
        // matched below shows an empty name and keeps postgresPlaceholder true; only Postgres 8.0
        // or later passes false to runStatements.
        String txt = "";
        boolean postgresPlaceholder = true;

        if (context.profile.isOracle())
        {
            txt = spaceInfo.tableSpaceType;
        }
        else if (context.profile.isDb2Luw())
        {
            txt = spaceInfo.name;
        }
        else if (context.profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, 
            ConnectionProfile.VERSION_8_0_D))
        {
            txt = spaceInfo.rawSetting;
            postgresPlaceholder = false;
        }

        int ans = DialogUtils.showOptionDialog(
            cp,
            Messages.getFormatted(
                "ManageTablespaceDrop.msgConfirmDropTablespace",
                "Are you sure you want to DROP the tablespace {0}?",
                txt),
            Messages.get(
                "ManageTablespaceDrop.titleDropTablespace",
                "Drop Tablespace"),
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE);

        if (ans == JOptionPane.YES_OPTION)
        {
            String[] quote = SqlStatementUtil.quoteMarkers(
                context.profile);
            String start1 = quote[0];
            String end1 = quote[1];
            String start2 = quote[2];
            String end2 = quote[3];

            String stmt = TablespaceSqlBuilder.dropTablespace(context.profile, 
                spaceInfo, "\n\t", start1, end1, true, false);
            // A false result from runStatements ends the action here and leaves the tree node in
            // place.
            if (!SqlBatchRunner.runStatements(
                cp, context.profile,
                context.connection, postgresPlaceholder, stmt))
            {
                return;
            }

            // Remove tablespace from schema tree.
            RefreshService.removeSelectedNode((TreeSelection) cp
                .getDockedFrame(0));
        }
    }
}
