/*
 * Tree table for explain plan results that decides, once at construction, which critical-highlight
 * kinds the plan has, which of them are switched on, and the colors for each. The cell renderer is
 * given this table, and all these settings are public fields. For Oracle, DB2 LUW and SQL Server
 * profiles the switches come from vendor-specific options, with Oracle's critical path always off;
 * for other profiles each switch stays on only if the plan has that kind. Every color is read from
 * options with a default from OptionSettingsDefaults.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;
import com.jidesoft.grid.TreeTableModel;

import java.awt.Color;

public class ExplainPlanTreeTable extends TreeGrid {

	/**
	 * Taken from the plan tree's isRequired, isHidden and isExpanded results; only vendors other
	 * than the three named use them to turn switches off.
	 */
	public boolean    		hasCriticalPath       = false ;
	public boolean          hasCriticalNode       = false ;
	public boolean          hasCriticalOper       = false ;

    /**
     * Default on; the constructor may turn each off, and for the named vendors replaces each with
     * an option value.
     */
    public boolean          criticalPathOption    = true ;
    public boolean          criticalNodeOption    = true ;
    public boolean          criticalOperOption    = true ;

    public Color            criticalPathBgColor   = null ; // critical path color by user
    public Color            criticalPathFgColor   = null ;

    /**
     * Each critical node and operation level, first to third, has its own background and
     * foreground pair.
     */
    public Color            criticalNode1stBgColor = null ; // critical node color by user
    public Color            criticalNode1stFgColor = null ;
    public Color            criticalNode2ndBgColor = null ; // critical node color by user
    public Color            criticalNode2ndFgColor = null ;
    public Color            criticalNode3rdBgColor = null ; // critical node color by user
    public Color            criticalNode3rdFgColor = null ;

    public Color            criticalOper1stBgColor = null ; // critical oper color by user
    public Color            criticalOper1stFgColor = null ;
    public Color            criticalOper2ndBgColor = null ; // critical oper color by user
    public Color            criticalOper2ndFgColor = null ;
    public Color            criticalOper3rdBgColor = null ; // critical oper color by user
    public Color            criticalOper3rdFgColor = null ;

	/**
	 * Profile passed at construction; it also selects the vendor branch there.
	 */
	private ConnectionProfile connection = null;

    public ExplainPlanTreeTable( ConnectionProfile _connection, PlanTree _tree, TreeTableModel model, boolean _checkedYN  ) {
		super( model );
		this.connection = _connection;
        // Set before applyCellRenderer is called so that call sees this renderer.
        this.setCellRenderer2( new ExplainCellRenderer(this) );
        this.applyCellRenderer();
		this.hasCriticalPath = _tree.isRequired();
		this.hasCriticalNode = _tree.isHidden();
		this.hasCriticalOper = _tree.isExpanded();
		// Branches are tested in order, so a profile matching more than one vendor test takes the
		// first.
		if( _connection.isOracle() ) {	// disable critical path option for Oracle explain plan
			this.criticalPathOption = false;
			this.criticalNodeOption = OptionSettings.getPropertyBool("explain.criticalnode.oracle", true);
			this.criticalOperOption = OptionSettings.getPropertyBool("explain.criticaloper.oracle", false);
		} else if( _connection.isDb2Luw() ) {
			// For DB2 and SQL Server only the node switch defaults to on when no option is stored.
			this.criticalPathOption = OptionSettings.getPropertyBool("explain.criticalpath.db2", false);
			this.criticalNodeOption = OptionSettings.getPropertyBool("explain.criticalnode.db2", true);
			this.criticalOperOption = OptionSettings.getPropertyBool("explain.criticaloper.db2", false);
		} else if( _connection.isSqlServer() ) {
			this.criticalPathOption = OptionSettings.getPropertyBool("explain.criticalpath.mssql", false);
			this.criticalNodeOption = OptionSettings.getPropertyBool("explain.criticalnode.mssql", true);
			this.criticalOperOption = OptionSettings.getPropertyBool("explain.criticaloper.mssql", false);
		} else {
			// Example: a plan with a critical node but no path or operation, on another vendor,
			// leaves only criticalNodeOption on.
			if( this.hasCriticalPath == false ) this.criticalPathOption = false;
			if( this.hasCriticalNode == false ) this.criticalNodeOption = false;
			if( this.hasCriticalOper == false ) this.criticalOperOption = false;
		}

		// set colors
		this.criticalPathBgColor = OptionSettings.getPropertyColor("explain.criticalpath.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_PATH_BGCOLOR);
		// Colors are read here even when the matching switch is off.
		this.criticalPathFgColor = OptionSettings.getPropertyColor("explain.criticalpath.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_PATH_FGCOLOR);

		this.criticalNode1stBgColor = OptionSettings.getPropertyColor("explain.criticalnode.1st.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_1ST_BGCOLOR);
		this.criticalNode1stFgColor = OptionSettings.getPropertyColor("explain.criticalnode.1st.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_1ST_FGCOLOR);

		this.criticalNode2ndBgColor = OptionSettings.getPropertyColor("explain.criticalnode.2nd.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_2ND_BGCOLOR);
		this.criticalNode2ndFgColor = OptionSettings.getPropertyColor("explain.criticalnode.2nd.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_2ND_FGCOLOR);

		this.criticalNode3rdBgColor = OptionSettings.getPropertyColor("explain.criticalnode.3rd.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_3RD_BGCOLOR);
		this.criticalNode3rdFgColor = OptionSettings.getPropertyColor("explain.criticalnode.3rd.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_3RD_FGCOLOR);

		this.criticalOper1stBgColor = OptionSettings.getPropertyColor("explain.criticaloper.1st.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_1ST_BGCOLOR);
		this.criticalOper1stFgColor = OptionSettings.getPropertyColor("explain.criticaloper.1st.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_1ST_FGCOLOR);

		this.criticalOper2ndBgColor = OptionSettings.getPropertyColor("explain.criticaloper.2nd.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_2ND_BGCOLOR);
		this.criticalOper2ndFgColor = OptionSettings.getPropertyColor("explain.criticaloper.2nd.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_2ND_FGCOLOR);

		this.criticalOper3rdBgColor = OptionSettings.getPropertyColor("explain.criticaloper.3rd.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_3RD_BGCOLOR);
		this.criticalOper3rdFgColor = OptionSettings.getPropertyColor("explain.criticaloper.3rd.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_3RD_FGCOLOR);

	}

	/**
	 * Returns the profile given to the constructor.
	 */
	public ConnectionProfile getConnection() {
		return this.connection;
	}

}
