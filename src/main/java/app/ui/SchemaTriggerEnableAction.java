package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Action of generating the trigger enable statement. */
public class SchemaTriggerEnableAction extends AppAction
{
	public SchemaTriggerEnableAction()
	{
		super("SCHEMA_TRIGGER_ENABLE");
	}

	/**
	 * The action handler. */
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		/**
		 * Build the parent schema info of selected data source. */
		ObjectIdentity2 rd = TriggerInfoFactory.createTriggerInfo(frame);
		// Nothing happens without trigger info, a connection and profile, or a found trigger
		// definition.
		if (rd == null)
		{
			return;
		}
		
		if (rd.connection == null || rd.profile == null)
		{
			return;
		}

		/**
		 * Get the trigger definition. */		
		TriggerDef def = TriggerLoader.findTrigger(rd.profile, rd.connection, rd._database, rd._schema, rd.objectName, rd.tableSchema, rd._tableName);
		if (def == null)
		{
			return;
		}
		
		boolean enable = true;

		/**
		 * Some Sybase versions don't support the enable/disable options. */
		if (rd.profile.isSybaseAseVersion(5, ConnectionProfile.VERSION_11_5))
		{
			DialogUtils.showMessageWithTitle(frame,
				Messages.get("SchemaTriggerEnable.Msg-SybaseNoSupport", "This version of Sybase doesn't support enable/disable options"),
				Messages.get("SchemaTriggerEnable.OptionPaneTitle-EnableTrig", "Enable Trigger"), JOptionPane.ERROR_MESSAGE);
				
			return;
		}

		/**
		 * Show the trigger enable dialog. */
		TriggerStateDialog d = new TriggerStateDialog(frame, rd.profile, rd.connection, def, enable);
		d.setVisible(true);
	}
}
