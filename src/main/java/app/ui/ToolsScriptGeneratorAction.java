/*
 * Opens the script generator. It first walks up from the schema tree selection to note a database
 * name, then asks for a connection in a ConnectionSelectDialog and rejects generic profiles. Next
 * it opens a JDBC connection if the dialog did not supply one, and finally shows a
 * ScriptGeneratorDialog for that profile and connection. Every failure on the way returns early
 * without opening the generator.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;

import javax.swing.JOptionPane;

/**
 * 	Launches the script generator tool.
 */
public class ToolsScriptGeneratorAction extends AppAction
{
	//	CONSTRUCTORS


	/**
	 * 	Initialize this object.
	 */
	public ToolsScriptGeneratorAction()	{ super("TOOLS_SCRIPTGENERATOR"); }


	//	OVERRIDDEN METHODS


	/**
	 * 	Execute script generator action.
	 *
	 *	@param		app			Reference to <code>WorkspaceFrame</code>
	 *	@param		ev			Reference to <code>ActionEvent</code>
	 */
	@Override
	public void performAction(WorkspaceFrame app, ActionEvent ev)
	{
		// Both start as null and are filled only from the connection dialog or, for sqlcon, from
		// the profile.
		Connection			sqlcon	=	null;
		ConnectionProfile			con		=	null;

		// Starts empty and changes only if the tree walk meets a database node of one of the
		// listed vendors.
		String				database	=	"";


		// For any other value of getDocumentLimit the tree is not looked at and database stays
		// empty.
		if (app.getDocumentLimit() == 0 )
		{
			// The casts expect docked frame 0 to be a TreeSelection and the selected node a
			// BaseTreeNode.
			BaseTreeNode	selectedItem	=	((TreeSelection)app.getDockedFrame(0)).getTable().getSelectedNode();


			// A selected connection node skips the walk, leaving database empty. A null selection
			// passes this test, but the walk then stops at once.
			if (!(selectedItem instanceof DirConnectionNode))
			{
				// tp starts at the selection itself, so a selected database node counts as well as
				// its ancestors.
				BaseTreeNode tp	=	selectedItem;
				boolean		done	=	false;

				// Walk up to the connection node, remembering the database name
				while ( tp!=null && !done )
				{
					// Later matches overwrite earlier ones, so the name kept is the database node
					// nearest the connection node.
					if ( tp instanceof InfDatabaseNode )
						database = tp.toString();
					else if ( tp instanceof MyDatabaseNode )
						database = tp.toString();
					else if ( tp instanceof MSDatabaseNode)
						database = tp.toString();
					else if ( tp instanceof SybaseDatabaseNode)
						database = tp.toString();
					else if ( tp instanceof SyAnyDatabaseNode)
						database = tp.toString();

					// The walk stops at the first DirConnectionNode ancestor or at the root.
					tp = (BaseTreeNode)tp.getParent();
					if ( tp!=null )
					{
						if ( tp instanceof DirConnectionNode )
						{
							done	=	true;
						}
					}
				}
			}
		}


		// con is still null here, so the connection dialog is always shown; cancelling it ends the
		// action.
		if (con == null)
		{
			ConnectionSelectDialog	dialog	=	new ConnectionSelectDialog(app);

			dialog.setVisible(true);
			if (dialog.isOk())
			{
				// The profile and any connection the dialog already opened are both read from its
				// fields.
				con	=	dialog.connectionSettings;
				sqlcon	=	dialog.connection;
			}
		}

		// No connection was selected.
		if (con == null) return;


		// Generic JDBC/ODBC profiles are turned away with a warning and no generator is opened.
		if (con.isGenericConnection())
		{
			DialogUtils.showMessageWithTitle(app,
				Messages.get("ScriptGenerator.Msg-NoSupportGeneric","The Script Generator Tool does not support Generic JDBC/ODBC connection types."),
				Messages.get("ScriptGenerator.OptionPaneTitle-ConnNotSupported", "Connection Not Supported"),
				JOptionPane.WARNING_MESSAGE);
			return;
		}


		// Open a connection if the dialog did not supply one.
		if (sqlcon == null)
		{
			// A failure here is reported and ends the action; a null return ends it without a
			// message.
			try
			{
				sqlcon	=	con.getConnection();
			}

			catch (Exception e)
			{
				showError(app, e);
				return;
			}
		}

		// The connection could not be opened.
		if (sqlcon	==	null)
		{
			return;
		}


		if ( database.length() > 0 )
		{
			// the database name is not used yet
		}


		// Open the script generator.
		new ScriptGeneratorDialog(app,con,sqlcon,"","").open();
	}
}
