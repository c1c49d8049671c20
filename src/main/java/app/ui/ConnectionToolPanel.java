/*
 * Base for panels that work over one database connection, held in _conn together with its
 * ConnectionProfile. A connection arrives through openConnection, attach or attachShared.
 * closeConnection and promptReconnect drop or replace it under the object lock, which is the same
 * lock getConnection takes. Refreshing works by row: subclasses override countRows, onRefreshRow
 * and onRowsRefreshed, and refreshRows or refreshTab call these hooks and then start a
 * BatchRefreshTask on a new thread. An optional PeriodicRefreshTask thread is started by the
 * constructor and interrupted by queryState, while executeInto explains a script and fills a
 * target panel with the plans or the error text.
 */
package app.ui;

import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.queryanalyzer.ExplainResultsetPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

/**
 * <code>ConnectionToolPanel</code> is a base class for tools that use a shared
 * connection.
 *
 */
public abstract class ConnectionToolPanel extends CPanelView
{
	public static boolean verbose=false;
	/**
	 * Passed to onRefreshRow as its mode; this class only ever passes MODE_LOAD.
	 */
	public static int MODE_LOAD = 0;
	public static int MODE_RELOAD = 1;

	/**
	 * Set only by attachShared; openConnection and attach leave its earlier value in place.
	 */
	protected boolean sharedConnection = false;
	protected ConnectionProfile profile = null;
	protected Connection _conn = null;
	/**
	 * Final and created during field initialization, so it already exists when the constructor
	 * body registers the tab change listener.
	 */
	protected final PaddedTabbedPane tabs = new PaddedTabbedPane();  
	/**
	 * Non-null only when the constructor was asked for auto refresh; queryState interrupts it.
	 */
	private Thread refreshThread = null;
	boolean refreshing = false;
	private boolean busy = false;
	/**
	 * Held in seconds, as setRefreshInterval's parameter name says; the default is 10.
	 */
	int refreshInterval = 10;
	private ActionHandler actionHandler = null;
	/**
	 * executeInto passes this value to the script engine in info.port, then stores back whatever
	 * info.port holds after execution.
	 */
	private int rowLimit = 0;
	/**
	 * Both names are fetched from the profile on first use and cached; later calls do not ask the
	 * profile again.
	 */
	private String catalogName = null;
	private String schemaName = null;

	public ConnectionToolPanel()
	{
		this(false);
	}
	
	public ConnectionToolPanel(boolean autoRefresh)
	{
		this(autoRefresh, false);
		
	}
	
	/**
	 * The refresh thread is started inside this constructor, so the task may begin while subclass
	 * constructors are still running.
	 */
	public ConnectionToolPanel(boolean autoRefresh, boolean refreshOnChange)
	{
		if(autoRefresh)
		{
			refreshThread = new Thread(new PeriodicRefreshTask(this));
			refreshThread.start();
		}
		
		// Tab changes trigger a refresh through the listener only when refreshOnChange is set.
		if(refreshOnChange && tabs != null)
		{
			tabs.addChangeListener(new ConnectionToolPanelTabSelectionListener(this));
		}
	}
	/**
	 * Refreshes one tab by index. An index out of range returns without touching busy. Otherwise
	 * busy is set and the index goes through the same hook-then-batch sequence as refreshRows, but
	 * without refreshRows's check of busy.
	 */
	protected void refreshTab(int index)

	{
		int count = this.tabs.getTabCount();
		
		if(index < 0 || index >= count)
		{
			return;
		}
		
		setBusy(true);
		
		// Wraps the single index in an array so BatchRefreshTask gets the same kind of input that
		// refreshRows gives it.
		int[] rows = new int[]{index};
		
		for(int i = 0; i < rows.length; i++)
		{
			onRefreshRow(rows[i], MODE_LOAD);
			onRowsRefreshed();
		}

		new Thread(new BatchRefreshTask(this, this, rows, false)).start();
	}
	/**
	 * Binds Alt+Q, on key press while the table has focus, to the filter's filterHelper.
	 */
	protected void bindQuickFilter(JTable table, FilterableTableField filter)
	{
		// Set up quick filtering.
		table.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke(
						KeyEvent.VK_Q,
						ActionEvent.ALT_MASK,
						false), "GENERAL_FOCUS_QUICK_FILTER");

		table.getActionMap().put("GENERAL_FOCUS_QUICK_FILTER",
				filter.filterHelper);
		// Tells the filter which table it works on.
		filter.setDisplayComponent(table);
	}

	/**
	 * A null toolbar does nothing. Otherwise the method adds a separator, then an expansion, then
	 * a right-aligned FlowLayout holding the count panel, which pushes the count to the toolbar's
	 * far end. A null filter gets a blank label with vertical padding in place of the count panel.
	 */
	protected void addFilterToolbar(FilterableTableField filter,
			ButtonToolBar toolbar)
	{
		if(toolbar == null)
			return;
		
		// Add filter count toolbar.
		javax.swing.JComponent c;
		if (filter == null) // just use blank filtercount
        {
            c = new JLabel(" ");
        } 
        else
        {
            c = filter.createCountPanel();
        }
		if(filter == null)
		{
			c.setBorder(new EmptyBorder(2,0,2,0));
		}
		
		toolbar.addSeparator();
		JPanel tmpP;
		tmpP = new JPanel (new FlowLayout(FlowLayout.RIGHT));
        tmpP.setOpaque(false);
        tmpP.add(c);
        toolbar.addExpansion();
        toolbar.add(tmpP);
        
	}

	
	/**
	 * Always answers CLOSE, so closing is never vetoed here; any periodic refresh thread is
	 * interrupted first.
	 */
	public int queryState(boolean canceled, boolean forced, boolean exiting)
	{
		if(refreshThread != null)
		{
			// Stop refreshing the data.
			refreshThread.interrupt();
		}
		
		return CLOSE;
	}

	/**
	 * The profile is stored even when getConnection fails; the exception is then printed and _conn
	 * keeps its previous value.
	 */
	public void openConnection(ConnectionProfile profile)
	{
		this.profile = profile;
		try
		{
			this._conn = profile.getConnection();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

	/**
	 * Unlike attachShared, this leaves sharedConnection unchanged.
	 */
	public void attach(ConnectionProfile profile,
			Connection connection)
	{
		this.profile = profile;
		this._conn = connection;
	}

	public void attachShared(ConnectionProfile profile,
			Connection connection, boolean shareConnection)
	{
		this.sharedConnection = shareConnection;
		this.profile = profile;
		this._conn = connection;
	}

	public void onInit()
	{

	}

	public void setRefreshing(boolean refreshing)
	{
		this.refreshing = refreshing;
	}

	public boolean isRefreshing()
	{
		return refreshing;
	}

	public void setBusy(boolean busy)
	{
		this.busy = busy;
	}

	public boolean isBusy()
	{
		return busy;
	}

	public void setRefreshInterval(int seconds)
	{
		refreshInterval = seconds;
	}

	public int getRefreshInterval()
	{
		return refreshInterval;
	}

	/**
	 * Called for each row before a refresh starts.
	 * 
	 * @param row Row index.
	 * @param mode Mode of refresh.
	 */
	public void onRefreshRow(int row, int mode)
	{

	}

	public void onRowsRefreshed()
	{

	}

	public boolean isRowEditable(int index)
	{
		return false;
	}

	/**
	 * Returns the indices 0 to countRows()-1. The base countRows returns 0, so refreshAll does
	 * nothing unless a subclass overrides countRows.
	 */
	public int[] allRowIndices()
	{
		int[] rows = new int[countRows()];
		
		for(int i = 0; i < rows.length; i++)
		{
			rows[i] = i;
		}
		
		return rows;
	}

	public void refreshAll()
	{
		refreshRows(allRowIndices());
	}

	/**
	 * Null input is ignored, and a call made while busy is dropped rather than queued. Each row
	 * gets onRefreshRow in MODE_LOAD followed by onRowsRefreshed, so for rows {0, 1, 2}
	 * onRowsRefreshed runs three times, and only then does the batch start on a new thread.
	 */
	public void refreshRows(int[] rows)
	{
		if(rows == null)
		{
			return;
		}
		
		if(!busy)
		{
			setBusy(true);
			
			for(int i = 0; i < rows.length; i++)
			{
				onRefreshRow(rows[i], MODE_LOAD);
				onRowsRefreshed();
			}

			new Thread(new BatchRefreshTask(this, this, rows, false)).start();
		}
	}

	/**
	 * Return the number of rows.
	 */
	public int countRows()
	{
		return 0;
	}

	/**
	 * Moves focus to the row without scrolling; the base focusRow does nothing.
	 */
	public void refreshRow(int rowIndex)
	{
		focusRow(rowIndex, false);
	}
	
	public void selectRow(int rowIndex, boolean allowScroll)
	{
	}

	public void focusRow(int rowIndex, boolean allowScroll)
	{
	}

	public void onShow()
	{

	}
    
    public void collapseTree()
    {
        // To be overridden.
    }
	

	public void onPanelHidden()
	{

	}
	
	
    /**
     * Explains <code>script</code> on this panel's connection and shows the
     * resulting plans, or the errors, in <code>target</code>.
     */
    public void executeInto(ConnectionProfile profile, Connection sysConn, String schemaName, String script, JPanel target)
    {
        Object srcC = null;

        // Vendor settings for the profile decide which index options the script engine receives,
        // and whether an explain table is created or dropped, and under which schema and name.
        boolean createIndexes = DbVendorSettings.isBbsscSupported(getProfile());
        boolean prepareIndexes = DbVendorSettings.isSsscSupported(getProfile());
        boolean createSafetyIndexes = DbVendorSettings.isDdsscSupported(getProfile());
        boolean explainAnalyzer = false;
        boolean eta = DbVendorSettings.shouldCreateExplainTable(getProfile());
        boolean tempEta = DbVendorSettings.shouldDropExplainTable(getProfile());
        String eta_schema = DbVendorSettings.getExplainTableSchema(getProfile());
        String eta_name = DbVendorSettings.getExplainTableName(getProfile());

        JTextArea errorTextArea = null;
        
        // A null or blank script shows a fixed message in target and never reaches the engine.
        if(script == null || script.trim().length() == 0)
        {
            errorTextArea = new JTextArea(Messages.get("DbaToolsPanel.msgNoStatementToExplain", "No statement to explain"));
            
            target.removeAll();
            target.setLayout(new BorderLayout());
            target.add(new JScrollPane(errorTextArea), BorderLayout.CENTER);            
            
            return;
        }        
        
        // ConnectionInfo2 carries the row limit, catalog name, schema name and explain-table
        // settings into the engine, in the fields assigned below.
        ConnectionInfo2 info = new ConnectionInfo2();
        info.port = getRowLimit();
        info.host = getCatalogName();
        info.database = getSchemaName();
        info.schema = eta_schema;
        info.charset = eta_name;
        info.sslEnabled = eta;
        info.trustServerCertificate = tempEta;

        ScriptEngine eth = new ScriptEngine(this.profile, _conn, null, null, info, false, false, false, false, true, false, false, -1, createIndexes, prepareIndexes, createSafetyIndexes, true, explainAnalyzer);
        
        boolean memoryFailed = false;

        try
        {
            try
            {
                eth.setScript(script);
            }
            catch(java.lang.Exception svex)
            {
                svex.printStackTrace();
            }

            MemoryException.isLowMemory();

            String oldSchema = null;
            String localSchema = schemaName;

            // Switch to the requested schema and remember the previous one.
            String[] localSchemaNames = profile.getSchemaNames(sysConn);
            // The first schema name the profile reports is treated as the current one and restored
            // after execution; if getSchemaNames returns null, no switch is made.
            if(localSchemaNames != null)
            {
                oldSchema = localSchemaNames[0];
                profile.setCurrentSchema(sysConn, localSchema, true);
            }

            // A MemoryException suppresses all output to target; other exceptions and
            // OutOfMemoryError are reported, and output still follows.
            try
            {
                eth.execute3();	                    
            }
            catch(MemoryException mex)
            {
                memoryFailed = true;
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
            catch(OutOfMemoryError oomerr)
            {
                System.out.println("Ran out of memory while executing scripts.");
            }

            // Restoring runs whether or not execute3 threw, because the catches above handle every
            // exception it raises.
            if(oldSchema != null)
            {
                profile.setCurrentSchema(sysConn, oldSchema, true);
            }

            this.setRowLimit(info.port);

            if(!memoryFailed)
            {
                StringBuilder sb = new StringBuilder();
                ArrayList resultList = eth.getRows();
                ExecutionResult3 er = null;                
                
                // Each result's columnNames entries are cast to Exception, and their messages are
                // collected one per line.
                for(int i = 0; i <  resultList.size(); i++)
                {
                    er = (ExecutionResult3)resultList.get(i);
                    if(er.columnNames != null)
                    {
                        for(int j = 0; j < er.columnNames.size(); j++)
                        {
                            Exception t = (Exception)er.columnNames.get(j);
                            sb.append(t.getMessage());
                            sb.append("\n");
                        }
                    }
                }
                
                
                // Error text is shown only when messages exist and there are no explain trees;
                // otherwise the explain panel is built from the tree map even if that map is empty
                // or null.
                if(sb.length() > 0 && (eth.explainTrees == null || eth.explainTrees.size() == 0))
                {
                    errorTextArea = new JTextArea(sb.toString());
                    
                    target.removeAll();
                    target.setLayout(new BorderLayout());
                    target.add(new JScrollPane(errorTextArea), BorderLayout.CENTER);
                }
                else           
                {
                    ExplainResultsetPanel explainPanel = null;
                    TreeMap trees = eth.explainTrees;
                    explainPanel = new ExplainResultsetPanel(this.profile, actionHandler, trees, this.getFrame5());
                    
                    
                    
                    target.removeAll();
                    target.setLayout(new BorderLayout());
                    target.add(explainPanel, BorderLayout.CENTER);
                }
            }
        }
        catch(java.lang.Exception ex)
        {
            ex.printStackTrace();
        }

    }
    
	public ConnectionProfile getProfile()
	{
		return profile;
	}

	/**
	 * Shares the object lock with closeConnection and with the swap in promptReconnect.
	 */
	public synchronized Connection getConnection()
	{
		return _conn;
	}
	
	/**
	 * Fetched from the profile for the current _conn and cached; a profile must already be set.
	 */
	public String getCatalogName()
	{
		if(catalogName == null)
		{
			catalogName = profile.getSessionIdentifier(_conn);
		}
		
		return catalogName;
	}
	
	public String getSchemaName()
	{
		if(schemaName == null)
		{
			schemaName = profile.getFallbackId(_conn);
		}
		
		return schemaName;
	}
	
	public int getRowLimit()
	{
		return rowLimit;
	}
	
	public void setRowLimit(int i)
	{
		this.rowLimit = i;
	}

    /**
     * Null entries are skipped; text fields stay enabled but become read-only, and every other
     * component is disabled.
     */
    public static void disableComponents(JComponent[] components)
    {
        for(int i = 0; i < components.length; i++)
        {
            if(components[i] == null)
            {
                continue;
            }
            
            if(components[i] instanceof JTextField)
            {
                ((JTextField)components[i]).setEditable(false);
            }
            else
            {
                components[i].setEnabled(false);
            }
        }
    }
	

	/**
	 * Reads the profile without a null check, so a profile must already be set.
	 */
	public String getTitle()
	{
		return profile.getDecodedUsername() + "@" + profile.getName();
	}
	
	public boolean isModified()
	{
		return false;
	}	
	
	/**
	 * Returns true only when the user chooses Yes and a new connection is obtained. The new
	 * connection is opened before the old one is closed, so a failure leaves the old connection in
	 * place; the swap itself runs under the object lock.
	 */
	public boolean promptReconnect()
	{
		int option = DialogUtils.showOptionDialog(frame, Messages.get("DbaToolPanel.Message-ReestablishConnection", "Would you like to disconnect and reestablish a connection?"), Messages.get("DbaToolPanel.Title-ReestablishConnection", "Reconnect"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		Connection newConn = null;
		
		if(option == JOptionPane.YES_OPTION)
		{
			// Close the existing connection and reassign the instance variable.
			try
			{
				newConn = profile.getConnection();
				synchronized(this)
				{
					closeConnection();
					_conn = newConn;
				}
			}
			catch(Exception ex)
			{
				DialogUtils.showMessageWithTitle(frame, Messages.getFormatted("DbaToolPanel.Message-ReestablishConnectionFailed", "Failed to establish new connection: {0}", ex.getMessage()), Messages.get("DbaToolPanel.Title-ReestablishConnectionFailed", "Reconnect Failed"), JOptionPane.WARNING_MESSAGE);
			}
		}
		
		return newConn != null;
	}
	
	public synchronized void closeConnection()
	{
		if(_conn != null)
		{
			// Cancellation is handed to AsyncConnectionCloser, and the field is cleared at once so
			// later getConnection calls return null.
			AsyncConnectionCloser.cancelQueryAsync(_conn, 0L);
			_conn = null;
		}
	}	
	
	public void reconnect()
	{
		promptReconnect();
	}
}
