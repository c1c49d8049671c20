package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Action of generating the trigger disable statement. */
public class SchemaTriggerDisableAction extends AppAction
{
	/** True for the enable command, which shares this action. */
	private final boolean enable;

	public SchemaTriggerDisableAction()
	{
		this("SCHEMA_TRIGGER_DISABLE", false);
	}

	protected SchemaTriggerDisableAction(String name, boolean enable)
	{
		super(name);
		this.enable = enable;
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
		

		/**
		 * Some Sybase versions don't support the enable/disable options. */
		if (rd.profile.isSybaseAseVersion(5, ConnectionProfile.VERSION_11_5))
		{
			DialogUtils.showMessageWithTitle(frame,
				Messages.get("SchemaTriggerDisable.Msg-SybaseNoSupport", "This version of Sybase doesn't support enable/disable options"),
				Messages.get("SchemaTriggerDisable.OptionPaneTitle-EnableTrig", "Enable Trigger"), JOptionPane.ERROR_MESSAGE);
				
			return;
		}

		/**
		 * Show the trigger disable dialog. */
		TriggerStateDialog d = new TriggerStateDialog(frame, rd.profile, rd.connection, def, enable);
		d.setVisible(true);
	}
}
