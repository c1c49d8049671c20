package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JRadioButton;

public class SybaseSessionPanel extends DbaSessionPanel implements ActionListener
{
    /**
     * Tab indices; the switches in getHeaderSourceTable and getHeaderSourceView use these same
     * values as literals.
     */
    public static final int TAB_TREE = 0;
	public static final int TAB_DETAIL = 1;
    public static final int TAB_LOCKS = 2;
    
    // Sybase's tables            
    private static TableSpec2[] SESSION_TABLES =
    {
        new TableSpec2(false, "master.dbo", "sysprocesses"),
        new TableSpec2(false, "master.dbo", "sysdatabases")
    };

    /**
     * These keys are stored as the "groupby" setting and also used as filterOptions keys. Renaming
     * one makes a saved value no longer match any filter.
     */
    private static final String groupNoneKey = "GROUP_NONE";
    private static final String groupProcessIdKey = "GROUP_PROCESS_ID";
    private static final String groupFidKey = "GROUP_FID";
    private static final String groupKernelProcIdKey = "GROUP_KERNEL_PROC_ID";
    private static final String groupEngineNumKey = "GROUP_ENGINENUM";
    private static final String groupStatusKey = "GROUP_STATUS";
    private static final String groupSuidKey = "GROUP_SUID";
    private static final String groupHostnameKey = "GROUP_HOSTNAME";
    private static final String groupProgramNameKey = "GROUP_PROGRAMNAME";
    private static final String groupHostProcessKey = "GROUP_HOSTPROCESS";
    private static final String groupCommandKey = "GROUP_COMMAND";
    private static final String groupCpuKey = "GROUP_CPU";
    private static final String groupPhysicalIoKey = "GROUP_PHYSICALIO";
    private static final String groupMemoryUsageKey = "GROUP_MEMORYUSAGE";
    private static final String groupBlockedKey = "GROUP_BLOCKED";
    private static final String groupDatabaseKey = "GROUP_DATABASE";
    private static final String groupUserKey = "GROUP_USER";    
    
    public SybaseSessionPanel(ConnectionProfile pr)
    {
        super(pr);
    }

    public SybaseSessionPanel(ConnectionProfile pr, Connection cn)
    {
        super(pr, cn);
    }

    public SybaseSessionPanel(ConnectionProfile pr, Connection cn, boolean sharedConn)
    {
        super(pr, cn, sharedConn);
    }

	/**
	 * Return Sybase tables used in this monitor. */
	public static TableSpec2[] getTables()
	{
		return SESSION_TABLES;
	}

    /**
     * Can disconnect the session. */
    @Override
    public boolean canDisconnect()
    {
        // The base panel reads these flags. This monitor allows kill and color toggling only.
        return false;
    }

    /**
     * Can trace the session. */
	@Override
	public boolean canTrace()
	{
	    return false;
	}
	
    /**
     * Can kill the session. */
    @Override
    public boolean canKill()
    {
        return true;
    }

	/**
	 * Toggle status colors. */
	@Override
	public boolean canToggleColor()
	{
	    return true;
	}
	
	/**
	 * Create the table model that shows details of the current server session. */
	@Override
	public ListItemHolder createServerSessionModel()
	{
	    return new SybaseSessionSummaryModel(null);
	}

	/**
	 * Create the model that shows a list of sessions. */
	@Override
	public ObjectListModel createServerSessionListModel()
	{
	    return new ProfileColumnModel(null);    
	}

    /**
     * Not provided by this monitor. */
    @Override
    public ObjectListModel2 createLockModel()
    {
        // No lock model is created. Callers get null.
        return null;
    }

    /**
     * Return the session tree model. */
    @Override
    public TreeNodeBase createLockTreeNode(Integer colIdx, Integer colList, LockInfo colListOrder, boolean sel)
    {
        return new SybaseLockTreeModel(colIdx, colList, colListOrder, sel);
    }

    /**
     * Make up the root node of a session tree. */
	@Override
	public SessionNode createSessionTreeRoot()
	{
		// Falls back to grouping by user when no setting is stored, the same default
		// configureColumns uses.
		String column = OptionSettings.getProperty("dbatools.sybase.session.groupby", groupUserKey);
		return super.selectFilter(column);
	}
	
	/**
	 * Create the Sybase session model that has a multi-factor tree structure. */
	@Override
	public SessionNode createSessionNode(ArrayList sessions,
	    Integer categoryCol, Integer sessionEntryCol, RecordData startMarker, boolean limitGenerationDepth)
	{
		return new SybaseSessionModel(sessions, categoryCol, sessionEntryCol, startMarker, limitGenerationDepth);
	}

	/**
	 * Initialize the session filters. */
	@Override
	public void initFilters()
	{
		JRadioButton noneButton = new JRadioButton(SessionGroupLabels.NONE);
		JRadioButton processIdButton = new JRadioButton(SybaseSessionModel.processIdColumn, true);
		JRadioButton fidButton = new JRadioButton(SybaseSessionModel.fidColumn);
		JRadioButton statusButton = new JRadioButton(SybaseSessionModel.COL_STATUS);
		JRadioButton userButton = new JRadioButton(SybaseSessionModel.userColumn);
		JRadioButton hostnameButton = new JRadioButton(SybaseSessionModel.hostNameColumn);
		JRadioButton programnameButton = new JRadioButton(SybaseSessionModel.programNameColumn);
		JRadioButton commandButton = new JRadioButton(SybaseSessionModel.commandColumn);
		JRadioButton hostProcessButton = new JRadioButton(SybaseSessionModel.hostProcessColumn);
		JRadioButton databaseButton = new JRadioButton(SybaseSessionModel.databaseColumn);
		
		// Only the keys registered here can be restored by configureColumns. A saved key without
		// an entry selects no button.
		filterOptions.put(groupNoneKey, new RadioButtonHolder(this,
		    groupNoneKey, SybaseSessionModel.COL_SESSIONS, noneButton, this));
		filterOptions.put(groupStatusKey, new RadioButtonHolder(this, groupStatusKey, SybaseSessionModel.COL_STATUS,  statusButton, this));
		filterOptions.put(groupUserKey, new RadioButtonHolder(this, groupUserKey, SybaseSessionModel.userColumn,  userButton, this));
		filterOptions.put(groupHostnameKey, new RadioButtonHolder(this, groupHostnameKey, SybaseSessionModel.hostNameColumn,  hostnameButton, this));
		filterOptions.put(groupProgramNameKey, new RadioButtonHolder(this, groupProgramNameKey, SybaseSessionModel.programNameColumn,  programnameButton, this));
		filterOptions.put(groupCommandKey, new RadioButtonHolder(this, groupCommandKey, SybaseSessionModel.commandColumn,  commandButton, this));
		filterOptions.put(groupDatabaseKey, new RadioButtonHolder(this, groupDatabaseKey, SybaseSessionModel.databaseColumn,  databaseButton, this));
	}

    /**
     * Gets the session id. */	
	@Override
	public String getSessionId(RecordData session)
	{
	    return session.processId;
	}
	
	/**
	 * Gets the session sql id specified in the record. */
	@Override
	public String getSqlId(RecordData session)
	{
	    return session.sqlId;
	}

    /**
     * Gets the session id to be displayed. */	
	@Override
	public String getSerial(RecordData session)
	{
	    return session.processId;
	}

	/**
	 * Gets the session status. */
    @Override
    public String getStatus(RecordData session)
    {
        return session.status;
    }
	    
	@Override
	public void selectRow(int row, boolean clearOthers)
	{
		super.selectRow(row, clearOthers);	
	}
	
	/**
	 * Whether the second record is blocked by the first one. */
	@Override
	public boolean isBlocking(LockInfo blockingRd, LockInfo blockedRd)
	{
	    // False whenever the blocked record has no loginTime.
	    return (blockedRd.loginTime != null && blockedRd.loginTime.equals(blockingRd.objectName));
	}
	
	/**
	 * Save the monitor settings to the settings store. */
	@Override
	public void toggleStatusColor()
	{
		// Falls back to no grouping when no button is selected. Otherwise the first selected
		// holder in map order wins.
		String filter = groupNoneKey;
		for (RadioButtonHolder c : filterOptions.values())
		{
			if (c.radioButton.isSelected())
			{
				filter = c.actionCommand;
				break;
			}
		}
		
		Properties p = SettingsStore.getProperties();
		p.setProperty("dbatools.sybase.session.autorefresh", Boolean.toString(refreshOnChangeCheck.isSelected()));
		p.setProperty("dbatools.sybase.session.refreshsec", refreshIntervalSpinner.getValue().toString());
	    // configureColumns reads this value back as a filterOptions key.
	    p.setProperty("dbatools.sybase.session.groupby", filter);
		p.setProperty("dbatools.sybase.session.colorstatus", Boolean.toString(colorToggleAction.isSelected()));
		
		SettingsStore.saveProperties();		
	}

	/**
	 * Read the monitor settings and apply them. */
	@Override
	public void configureColumns()
	{
	    // Defaults when nothing is stored: no auto refresh, 10 seconds, group by user, status
	    // colors on.
	    boolean autoRefresh = OptionSettings.getPropertyBool("dbatools.sybase.session.autorefresh", false);
	    int refreshSec = OptionSettings.getPropertyInt("dbatools.sybase.session.refreshsec", 10);
	    String filter = OptionSettings.getProperty("dbatools.sybase.session.groupby", groupUserKey);

	    refreshOnChangeCheck.setSelected(autoRefresh);
	    refreshIntervalSpinner.setValue(refreshSec);
	    
	    // The refresh state and interval are read back from the widgets after they are set. The
	    // spinner value must be an Integer, or the cast fails.
	    setRefreshing(refreshOnChangeCheck.isSelected());
        setRefreshInterval((Integer)refreshIntervalSpinner.getValue());

	    RadioButtonHolder holder = filterOptions.get(filter);
	    if (holder != null)
	    {
	        holder.radioButton.setSelected(true);
	        // The tree columns are rebuilt only when the saved grouping matches a registered
	        // filter.
	        sessionTreeRoot.buildColumns(holder._columnName);
	    }
	    
		colorToggleAction.setSelected(OptionSettings.getPropertyBool("dbatools.sybase.session.colorstatus", true));
	}

	/**
	 * Factory method creates the table properties for the tree panel. */
	@Override
	public SettingsBinding createSessionTreeBinding(ResultScrollPane sc)
	{
	    return new TreeTableProperties("dbatools.sybase.session.table.sessiontree", sc);    
	}

    /**
     * Factory method creates the table properties for the detail panel. */
    @Override
    public SettingsBinding createServerSessionBinding(DataTablePanel sc)
    {
        return new ColumnHeaderState("dbatools.sybase.session.table.sessiondetail", sc);
    }

    /**
     * Factory method creates the table properties for the statistics panel. */
    @Override
    public SettingsBinding createServerSessionTableBinding(DataTablePanel sc)
    {
        return new ColumnHeaderState("dbatools.sybase.session.table.sessionstats", sc);
    }

    /**
     * Sybase monitor has no database tab. */
    @Override
    public SettingsBinding createCursorTableBinding(DataTablePanel sc)
    {
        return null;
    }

    /**
     * Sybase monitor has no history tab. */    
    @Override
    public SettingsBinding createServerStatsBinding(DataTablePanel sc)
    {
        return null;
    }

    /**
     * Sybase monitor has no wait tab. */
    @Override
    public SettingsBinding createOpenCursorBinding(DataTablePanel sc)
    {
        return null;
    }
    
    /**
     * Factory method creates the table properties for the lock panel. */
    @Override
    public SettingsBinding createLockTreeBinding(ResultScrollPane sc)
    {
        return new TreeTableProperties("dbatools.sybase.session.table.lock", sc);    
    }

    /**
     * Factory method creates the table properties for the system-lock panel. */    
    @Override
    public SettingsBinding createSystemLockBinding(DataTablePanel sc)
    {
        return new ColumnHeaderState("dbatools.sybase.session.table.locksystem", sc);
    }
    
    /**
     * Sybase monitor has no blocking tab. */
    @Override
    public SettingsBinding createCursorOpenBinding(DataTablePanel sc)
    {
        return null;
    }
    
    /**
     * Get the top view of current active tab. */
    @Override
    public DataTablePanel getHeaderSourceTable()
    {
        DataTablePanel table = null;
        // Only the detail tab has a table view. The tree and lock tabs return null here and are
        // served by getHeaderSourceView.
        switch (tabs.getSelectedIndex())
        {
            case TAB_DETAIL:
                table = getSessionTableView();
                break;
            default:
                break;
        }

        return table;
    }
    
    /**
     * Get the top view of current active tab. */
    @Override
    public ResultScrollPane getHeaderSourceView()
    {
        ResultScrollPane sc = null;
        // Covers the tree and lock tabs. The detail tab returns null here.
        switch (tabs.getSelectedIndex())
        {
            case TAB_TREE:
                sc = getServerSessionView();
                break;
            case TAB_LOCKS:
                sc = getLockTableView();
                break;
            default:
                break;
        }
                
        return sc;
    }
}
