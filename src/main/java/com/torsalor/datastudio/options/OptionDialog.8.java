package com.torsalor.datastudio.options;
import com.torsalor.datastudio.options.beans.ExplainBean;
import com.torsalor.datastudio.options.beans.ExplainBeanRB;
import com.torsalor.datastudio.options.beans.FormatterBean;
import com.torsalor.datastudio.options.beans.FormatterBeanRB;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import app.ui.StrictComboBox;
import app.ui.DateFormatChars;
import app.ui.Messages;
import app.ui.ScrollablePanel;
import app.ui.TitledPaddedBorder;
import com.jidesoft.dialog.MultiplePageDialog;
import app.ui.CompactPropertyPane;

/**
 * Options dialog holding the per-database results-format grid, the explain settings table and the
 * SQL formatter settings table. It listens to its own combos.
 */
public class OptionDialog extends MultiplePageDialog implements ActionListener {

	/**
	 * Each bean is passed to createPropertyTable together with its RB counterpart from these
	 * fields.
	 */
	private ExplainBeanRB explainBeanRb = new ExplainBeanRB();
	private FormatterBeanRB formatterBeanRb = new FormatterBeanRB();
	
	private ExplainBean explainBean = new ExplainBean();
	private FormatterBean formatterBean = new FormatterBean();
	
	private PropertyPane explainPane;
	private PropertyPane explainPropertyPane;
	
	private JPanel explainPanel = new JPanel(new BorderLayout());
	private JPanel explainPanel2 = new JPanel(new BorderLayout());
	private JPanel formatterPanel = new JPanel(new BorderLayout());
	
    /**
     * Product names are fixed strings, while the column headers and border title are looked up
     * through Messages with English fallbacks.
     */
    private JLabel oracle9iLabel = new JLabel("Oracle 9i/10g/11g");
    private JLabel oracle8iLabel = new JLabel("Oracle 8i");
    private JLabel db2iSeriesLabel = new JLabel("DB2 iSeries");
    private JLabel db2Version72Label = new JLabel("DB2 7.x");
    private JLabel db2Version81Label = new JLabel("DB2 8.x/9.x");
    private JLabel productLabelSqlServer2000 = new JLabel("SQL Server 2000/5/8");
    private JLabel productLabelSqlServer7 = new JLabel("SQL Server 7");
    private JLabel productLabelSybaseAse = new JLabel("Sybase ASE");
    private JLabel productLabelSybaseAnywhere = new JLabel("Sybase Anywhere");
    private JLabel productLabelSybaseIq = new JLabel("Sybase IQ");
    private JLabel informixLabel = new JLabel("Informix");
    private JLabel postgresqlLabel = new JLabel("PostgreSQL");
    private JLabel mysqlLabel = new JLabel("MySQL");
    private JLabel derbyLabel = new JLabel("Apache Derby");
    private JLabel genericLabel = new JLabel("Generic JDBC/ODBC");
	
    /**
     * Datatype combos come first in each row. The format and NULLs combos in the next two groups
     * belong to the same database, in the same order.
     */
    private StrictComboBox oracle9iDatatype = new StrictComboBox(OptionDialog.oracle8iVersionList);
    private StrictComboBox oracle8iDatatype = new StrictComboBox(OptionDialog.oracle8iVersionList);
    private StrictComboBox db2iDatatypeKey = new StrictComboBox(OptionDialog.db2iSeriesList);
    private StrictComboBox db2Version72Combo = new StrictComboBox(OptionDialog.db2Version72List);
    private StrictComboBox db2Version81Combo = new StrictComboBox(OptionDialog.db2Version72List);
    private StrictComboBox sql2000DatatypeKey = new StrictComboBox(OptionDialog.sqlServer2000List);
    private StrictComboBox sql7DatatypeKey = new StrictComboBox(OptionDialog.sqlServer7List);
    private StrictComboBox sybase12_5DatatypeKey = new StrictComboBox(OptionDialog.sybaseAseList);
    private StrictComboBox sybaseAnywhereCombo = new StrictComboBox(OptionDialog.sybaseAnywhereList);
    private StrictComboBox sybaseIqCombo = new StrictComboBox(OptionDialog.sybaseIqList);
    private StrictComboBox ids93DatatypeKey = new StrictComboBox(OptionDialog.ids93List);
    private StrictComboBox postgreSqlDatatype = new StrictComboBox(OptionDialog.postgresqlList);
    private StrictComboBox mySqlDatatype = new StrictComboBox(OptionDialog.mysqlList);
    private StrictComboBox apacheDerbyDatatype = new StrictComboBox(OptionDialog.derbyList);
    private StrictComboBox genericCombo = new StrictComboBox(OptionDialog.genericList);
    
    private StrictComboBox formatCombo1 = new StrictComboBox(OptionDialog.defaultFormats, false);
    private StrictComboBox formatCombo2 = new StrictComboBox(OptionDialog.defaultFormats, false);
    private StrictComboBox db2iFormatValue = new StrictComboBox(OptionDialog.defaultFormats, false);
    private StrictComboBox db2_72FormatValue = new StrictComboBox(OptionDialog.defaultFormats, false);
    private StrictComboBox db2_81FormatValue = new StrictComboBox(OptionDialog.defaultFormats, false);
    private StrictComboBox formatCombo6 = new StrictComboBox(OptionDialog.defaultFormats, false);
    private StrictComboBox formatCombo7 = new StrictComboBox(OptionDialog.defaultFormats, false);
    private StrictComboBox formatCombo8 = new StrictComboBox(OptionDialog.defaultFormats, false);
    private StrictComboBox formatCombo9 = new StrictComboBox(OptionDialog.defaultFormats, false);
    private StrictComboBox formatCombo10 = new StrictComboBox(OptionDialog.defaultFormats, false);
    private StrictComboBox formatCombo11 = new StrictComboBox(OptionDialog.defaultFormats, false);
    private StrictComboBox formatCombo12 = new StrictComboBox(OptionDialog.defaultFormats, false);
    private StrictComboBox formatCombo13 = new StrictComboBox(OptionDialog.defaultFormats, false);
    private StrictComboBox apacheDerbyFormat = new StrictComboBox(OptionDialog.defaultFormats, false);
    private StrictComboBox formatCombo15 = new StrictComboBox(OptionDialog.defaultFormats, false);
    
    /**
     * The database each NULLs combo belongs to is set by its row in the grid, not by its field
     * name. For example, nullLabelCombo6 is placed at row 6, SQL Server 2000/5/8.
     */
    private StrictComboBox nullLabelCombo1 = new StrictComboBox(OptionDialog.nullLabels, false);
    private StrictComboBox nullLabelCombo2 = new StrictComboBox(OptionDialog.nullLabels, false);
    private StrictComboBox db2V72NullFormat = new StrictComboBox(OptionDialog.nullLabels, false);
    private StrictComboBox db2iNullFormat = new StrictComboBox(OptionDialog.nullLabels, false);
    private StrictComboBox db2V81NullFormat = new StrictComboBox(OptionDialog.nullLabels, false);
    private StrictComboBox nullLabelCombo6 = new StrictComboBox(OptionDialog.nullLabels, false);
    private StrictComboBox nullLabelCombo7 = new StrictComboBox(OptionDialog.nullLabels, false);
    private StrictComboBox nullLabelCombo8 = new StrictComboBox(OptionDialog.nullLabels, false);
    private StrictComboBox nullLabelCombo9 = new StrictComboBox(OptionDialog.nullLabels, false);
    private StrictComboBox nullLabelCombo10 = new StrictComboBox(OptionDialog.nullLabels, false);
    private StrictComboBox ids93NullFormat = new StrictComboBox(OptionDialog.nullLabels, false);
    private StrictComboBox nullLabelCombo12 = new StrictComboBox(OptionDialog.nullLabels, false);
    private StrictComboBox mySqlNulls = new StrictComboBox(OptionDialog.nullLabels, false);
    private StrictComboBox apacheDerbyNulls = new StrictComboBox(OptionDialog.nullLabels, false);
    private StrictComboBox genericJdbcNullFormat = new StrictComboBox(OptionDialog.nullLabels, false);
    
	private void buildDatatypeGrid()  {

		oracle9iDatatype.addActionListener(this);
		oracle8iDatatype.addActionListener(this);
		db2iDatatypeKey.addActionListener(this);
		db2Version72Combo.addActionListener(this);
		db2Version81Combo.addActionListener(this);
		sql2000DatatypeKey.addActionListener(this);
		sql7DatatypeKey.addActionListener(this);
		sybase12_5DatatypeKey.addActionListener(this);
		sybaseAnywhereCombo.addActionListener(this);
		sybaseIqCombo.addActionListener(this);
		ids93DatatypeKey.addActionListener(this);
		postgreSqlDatatype.addActionListener(this);
		mySqlDatatype.addActionListener(this);
		apacheDerbyDatatype.addActionListener(this);
		genericCombo.addActionListener(this);
		
		// All combos share this dialog as their listener, so the command string is what tells the
		// rows apart. DATATYPE_ and VALUE_ commands for the same database must keep the same
		// suffix, for example DATATYPE_MYSQL and VALUE_MYSQL.
		oracle9iDatatype.setActionCommand("DATATYPE_ORACLE9I");
		oracle8iDatatype.setActionCommand("DATATYPE_ORACLE8I");
		db2iDatatypeKey.setActionCommand("DATATYPE_DB2i");
		db2Version72Combo.setActionCommand("DATATYPE_DB2_72");
		db2Version81Combo.setActionCommand("DATATYPE_DB2_81");
		sql2000DatatypeKey.setActionCommand("DATATYPE_SQLSERVER2000");
		sql7DatatypeKey.setActionCommand("DATATYPE_SQLSERVER7");
		sybase12_5DatatypeKey.setActionCommand("DATATYPE_SYBASE12_5");
		sybaseAnywhereCombo.setActionCommand("DATATYPE_SYANY");
		sybaseIqCombo.setActionCommand("DATATYPE_SYIQ");
		ids93DatatypeKey.setActionCommand("DATATYPE_IDS93");
		postgreSqlDatatype.setActionCommand("DATATYPE_POSTGRESQL");
		mySqlDatatype.setActionCommand("DATATYPE_MYSQL");
		apacheDerbyDatatype.setActionCommand("DATATYPE_DERBY");
		genericCombo.setActionCommand("DATATYPE_GENERIC");
		
		formatCombo1.addActionListener(this);
		formatCombo2.addActionListener(this);
		db2iFormatValue.addActionListener(this);
		db2_72FormatValue.addActionListener(this);
		db2_81FormatValue.addActionListener(this);
		formatCombo6.addActionListener(this);
		formatCombo7.addActionListener(this);
		formatCombo8.addActionListener(this);
		formatCombo9.addActionListener(this);
		formatCombo10.addActionListener(this);
		formatCombo11.addActionListener(this);
		formatCombo12.addActionListener(this);
		formatCombo13.addActionListener(this);
		apacheDerbyFormat.addActionListener(this);
		formatCombo15.addActionListener(this);
		
		formatCombo1.setActionCommand("VALUE_ORACLE9I");
		formatCombo2.setActionCommand("VALUE_ORACLE8I");
		db2iFormatValue.setActionCommand("VALUE_DB2i");
		db2_72FormatValue.setActionCommand("VALUE_DB2_72");
		db2_81FormatValue.setActionCommand("VALUE_DB2_81");
		formatCombo6.setActionCommand("VALUE_SQLSERVER2000");
		formatCombo7.setActionCommand("VALUE_SQLSERVER7");
		formatCombo8.setActionCommand("VALUE_SYBASE12_5");
		formatCombo9.setActionCommand("VALUE_SYANY");
		formatCombo10.setActionCommand("VALUE_SYIQ");
		formatCombo11.setActionCommand("VALUE_IDS93");
		formatCombo12.setActionCommand("VALUE_POSTGRESQL");
		formatCombo13.setActionCommand("VALUE_MYSQL");
		apacheDerbyFormat.setActionCommand("VALUE_DERBY");
		formatCombo15.setActionCommand("VALUE_GENERIC");
		
		// Format and NULLs combos are editable, so the user can type a value that is not in
		// defaultFormats or nullLabels. Datatype combos stay non-editable and accept only listed
		// entries.
		formatCombo1.setEditable(true);
		formatCombo2.setEditable(true);
		db2iFormatValue.setEditable(true);
		db2_72FormatValue.setEditable(true);
		db2_81FormatValue.setEditable(true);
		formatCombo6.setEditable(true);
		formatCombo7.setEditable(true);
		formatCombo8.setEditable(true);
		formatCombo9.setEditable(true);
		formatCombo10.setEditable(true);
		formatCombo11.setEditable(true);
		formatCombo12.setEditable(true);
		formatCombo13.setEditable(true);
		apacheDerbyFormat.setEditable(true);
		formatCombo15.setEditable(true);
		
		nullLabelCombo1.setEditable(true);
		nullLabelCombo2.setEditable(true);
		db2iNullFormat.setEditable(true);
		db2V72NullFormat.setEditable(true);
		db2V81NullFormat.setEditable(true);
		nullLabelCombo6.setEditable(true);
		nullLabelCombo7.setEditable(true);
		nullLabelCombo8.setEditable(true);
		nullLabelCombo9.setEditable(true);
		nullLabelCombo10.setEditable(true);
		ids93NullFormat.setEditable(true);
		nullLabelCombo12.setEditable(true);
		mySqlNulls.setEditable(true);
		apacheDerbyNulls.setEditable(true);
		genericJdbcNullFormat.setEditable(true);
		
		JLabel label;
		JLabel label2;
		JLabel label3;
		
		// Header labels occupy row 0. The second argument to Messages.get is the text used when no
		// translation is found.
		label = new JLabel(Messages.get("OptionDialog.Label-Datatype", "Datatype"));
		label2 = new JLabel(Messages.get("OptionDialog.Label-DatatypeFormat", "Format"));
		label3 = new JLabel(Messages.get("OptionDialog.Label-NULLsFormat", "NULLs"));
		
		// Column 0 holds product names, 1 the datatype combo, 2 and 3 the format combo (with the
		// explain button over column 3 in the header row), and 4 the NULLs combo. Column 2 is the
		// only one sized differently from the others.
		double[] columns = new double[] {-2.0, -2.0, -1.0, -2.0, -2.0};

		// Sixteen rows: row 0 holds the column headers and rows 1 to 15 hold one database each, so
		// adding a database means adding an entry here as well as a new row index in every add
		// call below.
		double[] rows = new double[] {-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0,
									  -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0};
		
		ScrollablePanel datatypePanel = new ScrollablePanel(columns, rows); 

		datatypePanel.setHorizontalGap(5);
		datatypePanel.setVerticalGap(10);
		datatypePanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		
		// Product labels start at row 1. Column 0 of row 0 stays empty so each header lines up
		// above its column.
		datatypePanel.add(oracle9iLabel, "0,1");
		datatypePanel.add(oracle8iLabel, "0,2");
		datatypePanel.add(db2iSeriesLabel, "0,3");
		datatypePanel.add(db2Version72Label, "0,4");
		datatypePanel.add(db2Version81Label, "0,5");
		datatypePanel.add(productLabelSqlServer2000, "0,6");
		datatypePanel.add(productLabelSqlServer7, "0,7");
		datatypePanel.add(productLabelSybaseAse, "0,8");
		datatypePanel.add(productLabelSybaseAnywhere, "0,9");
		datatypePanel.add(productLabelSybaseIq, "0,10");
		datatypePanel.add(informixLabel, "0,11");
		datatypePanel.add(postgresqlLabel, "0,12");
		datatypePanel.add(mysqlLabel, "0,13");
		datatypePanel.add(derbyLabel, "0,14");
		datatypePanel.add(genericLabel, "0,15");
		
		datatypePanel.add(label, "1,0");
		datatypePanel.add(oracle9iDatatype, "1,1");
		datatypePanel.add(oracle8iDatatype, "1,2");
		datatypePanel.add(db2iDatatypeKey, "1,3");
		datatypePanel.add(db2Version72Combo, "1,4");
		datatypePanel.add(db2Version81Combo, "1,5");
		datatypePanel.add(sql2000DatatypeKey, "1,6");
		datatypePanel.add(sql7DatatypeKey, "1,7");
		datatypePanel.add(sybase12_5DatatypeKey, "1,8");
		datatypePanel.add(sybaseAnywhereCombo, "1,9");
		datatypePanel.add(sybaseIqCombo, "1,10");
		datatypePanel.add(ids93DatatypeKey, "1,11");
		datatypePanel.add(postgreSqlDatatype, "1,12");
		datatypePanel.add(mySqlDatatype, "1,13");
		datatypePanel.add(apacheDerbyDatatype, "1,14");
		datatypePanel.add(genericCombo, "1,15");
		
		datatypePanel.add(label2, "2,0");
		// The explain button sits in the header row at column 3, above the right half of the
		// spanned format combos.
		datatypePanel.add(DateFormatChars.createExplainButton(this), "3,0");
		
		// Each format combo spans columns 2 to 3 ("2,1,3,1" means column 2 row 1 through column 3
		// row 1), so it sits under both the "Format" header and the explain button.
		datatypePanel.add(formatCombo1, "2,1,3,1");
		datatypePanel.add(formatCombo2, "2,2,3,2");
		datatypePanel.add(db2iFormatValue, "2,3,3,3");
		datatypePanel.add(db2_72FormatValue, "2,4,3,4");
		datatypePanel.add(db2_81FormatValue, "2,5,3,5");
		datatypePanel.add(formatCombo6, "2,6,3,6");
		datatypePanel.add(formatCombo7, "2,7,3,7");
		datatypePanel.add(formatCombo8, "2,8,3,8");
		datatypePanel.add(formatCombo9, "2,9,3,9");
		datatypePanel.add(formatCombo10, "2,10,3,10");
		datatypePanel.add(formatCombo11, "2,11,3,11");
		datatypePanel.add(formatCombo12, "2,12,3,12");
		datatypePanel.add(formatCombo13, "2,13,3,13");
		datatypePanel.add(apacheDerbyFormat, "2,14,3,14");
		datatypePanel.add(formatCombo15, "2,15,3,15");
		
		datatypePanel.add(label3, "4,0");
		datatypePanel.add(nullLabelCombo1, "4,1");
		datatypePanel.add(nullLabelCombo2, "4,2");
		datatypePanel.add(db2iNullFormat, "4,3");
		datatypePanel.add(db2V72NullFormat, "4,4");
		datatypePanel.add(db2V81NullFormat, "4,5");
		datatypePanel.add(nullLabelCombo6, "4,6");
		datatypePanel.add(nullLabelCombo7, "4,7");
		datatypePanel.add(nullLabelCombo8, "4,8");
		datatypePanel.add(nullLabelCombo9, "4,9");
		datatypePanel.add(nullLabelCombo10, "4,10");
		datatypePanel.add(ids93NullFormat, "4,11");
		datatypePanel.add(nullLabelCombo12, "4,12");
		datatypePanel.add(mySqlNulls, "4,13");
		datatypePanel.add(apacheDerbyNulls, "4,14");
		datatypePanel.add(genericJdbcNullFormat, "4,15");
		
		// Horizontal scrolling is off, so the grid must fit the width it is given. Only vertical
		// scrolling appears when the 16 rows do not fit.
		JScrollPane scrollPane = new JScrollPane(datatypePanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setViewportBorder(new EmptyBorder(0,0,0,0));
		// The scroll pane carries no border of its own, so the only frame is the titled etched
		// border set on explainPanel.
		scrollPane.setBorder(null);
		
		explainPanel.add(scrollPane, BorderLayout.CENTER);
		explainPanel.setBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
												Messages.get("OptionDialog.BorderTitle-ResultsFormat", "Results Format")));
		
		//Init combo values
		updatedDataType("DATATYPE_ORACLE9I");
		updatedDataType("DATATYPE_ORACLE8I");
		updatedDataType("DATATYPE_DB2i");
		updatedDataType("DATATYPE_DB2_72");
		updatedDataType("DATATYPE_DB2_81");
		updatedDataType("DATATYPE_SQLSERVER2000");
		updatedDataType("DATATYPE_SQLSERVER7");
		updatedDataType("DATATYPE_SYBASE12_5");
		updatedDataType("DATATYPE_SYANY");
		updatedDataType("DATATYPE_SYIQ");
		updatedDataType("DATATYPE_IDS93");
		updatedDataType("DATATYPE_POSTGRESQL");
		updatedDataType("DATATYPE_MYSQL");
		updatedDataType("DATATYPE_DERBY");
		updatedDataType("DATATYPE_GENERIC");
		
    }
    
    /**
     * Copies stored explain options into explainBean. Each getter falls back to the given default
     * when the key is absent, so on a first run the Oracle table name is plan_table and the colors
     * come from OptionSettingsDefaults.
     */
    private void loadExplainSettings() {
    	
		explainBean.setOraCreateExplainTable(OptionSettings.getPropertyBool("explain.oracle.createexplaintable", true));
		explainBean.setOraDropExplainTable(OptionSettings.getPropertyBool("explain.oracle.dropexplaintable", true));
		explainBean.setOraDynamicExplainTable(OptionSettings.getPropertyBool("explain.oracle.tablenamedynamic", true));
		explainBean.setOraExplainSchema(OptionSettings.getProperty("explain.oracle.tableschema", ""));
		explainBean.setOraExplainTable(OptionSettings.getProperty("explain.oracle.tablename", "plan_table"));
		explainBean.setOraExplainCommitWarning(OptionSettings.getPropertyBool("explain.oracle.commitwarning", true)); 
		
		// Critical node and operation highlighting is read separately for Oracle, DB2 and SQL
		// Server. Oracle has no critical-path key, while DB2 and SQL Server do.
		explainBean.setCriticalNodeOracle(OptionSettings.getPropertyBool("explain.criticalnode.oracle", true)); 
		explainBean.setCriticalOperOracle(OptionSettings.getPropertyBool("explain.criticaloper.oracle", false)); 
		
		explainBean.setDB2CreateExplain(OptionSettings.getPropertyBool("explain.db2.createexplaintable", true));
		explainBean.setDB2DropExplain(OptionSettings.getPropertyBool("explain.db2.dropexplaintable", false));

		explainBean.setCriticalPathDB2(OptionSettings.getPropertyBool("explain.criticalpath.db2", false)); 
		explainBean.setCriticalNodeDB2(OptionSettings.getPropertyBool("explain.criticalnode.db2", true)); 
		explainBean.setCriticalOperDB2(OptionSettings.getPropertyBool("explain.criticaloper.db2", false)); 
		
		explainBean.setCriticalPathMSSQL(OptionSettings.getPropertyBool("explain.criticalpath.mssql", false)); 
		explainBean.setCriticalNodeMSSQL(OptionSettings.getPropertyBool("explain.criticalnode.mssql", true)); 
		explainBean.setCriticalOperMSSQL(OptionSettings.getPropertyBool("explain.criticaloper.mssql", false)); 
		
   		// The critical-path colors are a single background and foreground pair, shared by every
   		// database that reads a criticalpath flag.
   		explainBean.setCriticalPathBGColor(OptionSettings.getPropertyColor("explain.criticalpath.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_PATH_BGCOLOR));
   		explainBean.setCriticalPathFGColor(OptionSettings.getPropertyColor("explain.criticalpath.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_PATH_FGCOLOR));
		
   		// Nodes and operations each have three ranked color pairs (1st, 2nd, 3rd). Each rank has
   		// its own key and default.
   		explainBean.setCriticalNode1stBGColor(OptionSettings.getPropertyColor("explain.criticalnode.1st.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_1ST_BGCOLOR));
   		explainBean.setCriticalNode1stFGColor(OptionSettings.getPropertyColor("explain.criticalnode.1st.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_1ST_FGCOLOR));
   		
		explainBean.setCriticalNode2ndBGColor(OptionSettings.getPropertyColor("explain.criticalnode.2nd.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_2ND_BGCOLOR));
		explainBean.setCriticalNode2ndFGColor(OptionSettings.getPropertyColor("explain.criticalnode.2nd.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_2ND_FGCOLOR));
		
   		explainBean.setCriticalNode3rdBGColor(OptionSettings.getPropertyColor("explain.criticalnode.3rd.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_3RD_BGCOLOR));
   		explainBean.setCriticalNode3rdFGColor(OptionSettings.getPropertyColor("explain.criticalnode.3rd.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_3RD_FGCOLOR));
   		
   		explainBean.setCriticalOper1stBGColor(OptionSettings.getPropertyColor("explain.criticaloper.1st.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_1ST_BGCOLOR));
   		explainBean.setCriticalOper1stFGColor(OptionSettings.getPropertyColor("explain.criticaloper.1st.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_1ST_FGCOLOR));
   		
   		explainBean.setCriticalOper2ndBGColor(OptionSettings.getPropertyColor("explain.criticaloper.2nd.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_2ND_BGCOLOR));
   		explainBean.setCriticalOper2ndFGColor(OptionSettings.getPropertyColor("explain.criticaloper.2nd.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_2ND_FGCOLOR));
   		
   		explainBean.setCriticalOper3rdBGColor(OptionSettings.getPropertyColor("explain.criticaloper.3rd.bgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_3RD_BGCOLOR));
   		explainBean.setCriticalOper3rdFGColor(OptionSettings.getPropertyColor("explain.criticaloper.3rd.fgcolor", OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_3RD_FGCOLOR));
    }
    
    /**
     * Builds the explain property table from the same explainBean instance that
     * loadExplainSettings fills, together with its RB companion and the bean's category list and
     * map.
     */
    private void buildExplainPanel() {
    	
    	PropertyTable pt = createPropertyTable(ExplainBean.class, explainBean, explainBeanRb, explainBean.categories(), explainBean.categoriesHash());
    	
    	explainPane = new CompactPropertyPane(pt);
    	
    	// explainPanel2 holds the explain property table. explainPanel holds the datatype grid.
    	explainPanel2.add(explainPane, BorderLayout.CENTER);

    }
    
    /**
     * Copies stored formatter options into formatterBean, with each key falling back to the
     * default given in the call when absent.
     */
    private void loadFormatterSettings() {
    	
    	formatterBean.setShowOptionsDialog(OptionSettings.getPropertyBool("beautify.show.options.dialog", true)); 
    	
    	//Line Break
		formatterBean.setBreakBeforeComma(OptionSettings.getPropertyBool("beautify.lineBreak.beforeComma", false)); 
		formatterBean.setBreakAfterComma(OptionSettings.getPropertyBool("beautify.lineBreak.afterComma", true));
		formatterBean.setBreakBeforeLogical(OptionSettings.getPropertyBool("beautify.lineBreak.beforeLogical", false)); 
		formatterBean.setBreakAfterLogical(OptionSettings.getPropertyBool("beautify.lineBreak.afterLogical", true));
		formatterBean.setBreakAfterKeywords(OptionSettings.getPropertyBool("beautify.lineBreak.afterKeyword", true));
		formatterBean.setBreakAfterKeywords(OptionSettings.getPropertyBool("beautify.lineBreak.afterKeyword", true));
		formatterBean.setBreakForBrackets(OptionSettings.getPropertyBool("beautify.lineBreak.forBracket", true));
		formatterBean.setBreakForCaseKeywords(OptionSettings.getPropertyBool("beautify.lineBreak.forCase", true));
		formatterBean.setWrapLine(OptionSettings.getPropertyBool("beautify.lineBreak.wrapLine", true));
		// The line length defaults to 80 and applies with the wrapLine flag read just above.
		formatterBean.setLineLength(OptionSettings.getPropertyInt("beautify.lineBreak.lineLength", 80)); 
		
		//Upper Case
		formatterBean.setUpperCaseKeywords(OptionSettings.getPropertyBool("beautify.uppercase.keyword", true)); 
		// Keyword uppercasing and full-SQL uppercasing are stored under separate keys and loaded
		// independently, so both can be true at once.
		formatterBean.setUpperCaseAll(OptionSettings.getPropertyBool("beautify.uppercase.fullSQL", false));
		
		//Indent
		formatterBean.setUseTabIdent(OptionSettings.getPropertyBool("beautify.indent.useTab", true));
		// The indent width defaults to 4 spaces. It is stored alongside the useTab flag, whose
		// default is true.
		formatterBean.setIndentSpaces(OptionSettings.getPropertyInt("beautify.indent.spaces", 4));
		
		//Alignment
		formatterBean.setAlignmentOnOperator(OptionSettings.getPropertyBool("beautify.alignment.operator", true));
		formatterBean.setAlignmentOnJoin(OptionSettings.getPropertyBool("beautify.alignment.join", false));
    }

    /**
     * Builds the formatter property table the same way buildExplainPanel does, but from
     * formatterBean and its RB companion.
     */
    private void buildFormatterPanel() {

    	PropertyTable pt = createPropertyTable(FormatterBean.class, formatterBean, formatterBeanRb, formatterBean.categories(), formatterBean.categoriesHash());
    	
    	// Despite its name, explainPropertyPane holds the formatter pane. The explain pane is kept
    	// in explainPane.
    	explainPropertyPane = new CompactPropertyPane(pt);
    	formatterPanel.add(explainPropertyPane, BorderLayout.CENTER);
    }
    
}
