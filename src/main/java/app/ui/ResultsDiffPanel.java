/*
 * Compares two result sets cell by cell and shows the differences as a document inside the host
 * workspace. The result sets come either from two existing result entries or from running query1
 * and query2 on two connections through runQueries. Each constructor gathers sources and title
 * text, then calls init, which shows a progress view and starts a ResultSetCompareThread. The
 * thread reports back through onGenerated, which builds the diff model and the full layout, or
 * closes the document when no results arrive. The key columns checked in the key table decide how
 * buildRows describes each row, and rebuild restarts the cycle.
 */
package app.ui;

import com.torsalor.datastudio.options.CompareOptions;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;
import com.torsalor.datastudio.queryanalyzer.QueryResultModel;
import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;
import com.torsalor.datastudio.queryanalyzer.ResultsetTabs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;

/**
 * Document panel that moves between two layouts: a progress view while a comparison runs, and the
 * result view built by buildLayout once onGenerated receives rows.
 */
public class ResultsDiffPanel extends CPanelView {
	/**
	 * Action-command strings for the ten previous/next navigation buttons. getRowForDiff,
	 * getColumnForDiff and getCellForDiff compare against the same literal text, so a change here
	 * must be made there as well.
	 */
	public static final String PREV_DELETED_COLUMN_DIFF = "prev_deleted_column_diff";
	public static final String NEXT_DELETED_COLUMN_DIFF = "next_deleted_column_diff";
	public static final String PREV_ADDED_COLUMN_DIFF = "prev_added_column_diff";
	public static final String NEXT_ADDED_COLUMN_DIFF = "next_added_column_diff";
	public static final String PREV_DELETED_ROW_DIFF = "prev_deleted_row_diff";
	public static final String NEXT_DELETED_ROW_DIFF = "next_deleted_row_diff";
	public static final String PREV_ADDED_ROW_DIFF = "prev_added_row_diff";
	public static final String NEXT_ADDED_ROW_DIFF = "next_added_row_diff";
	public static final String PREV_MODIFIED_CELL_DIFF = "prev_modified_cell_diff";
	public static final String NEXT_MODIFIED_CELL_DIFF = "next_modified_cell_diff";

	/**
	 * Tab 0 holds the diff grid and tab 1 holds the key-selection panel once buildLayout has run;
	 * setSelectedTab(1) relies on this order.
	 */
	protected final PaddedTabbedPane tabs = new PaddedTabbedPane();

	// 1st Set of results
	private ExecutionResult2 resqA;
	// 2nd Set of results
	private ExecutionResult2 resqB;

	/**
	 * Legend and counter labels are created in createToolbar and createStatusBar, so they stay
	 * null until buildLayout has run.
	 */
	private JPanel legendPanel;
	private JLabel statColsDeletedLabel;
	private JLabel statColsAddedLabel;
	private JLabel statRowsDeletedLabel;
	private JLabel statRowsAddedLabel;
	private JLabel statCellsModifiedLabel;

	private ShortcutButton prevDelColButton;
	private ShortcutButton nextDelColButton;
	private ShortcutButton prevAddColButton;
	private ShortcutButton nextAddColButton;
	private ShortcutButton prevDelRowButton;
	private ShortcutButton nextDelRowButton;
	private ShortcutButton prevAddRowButton;
	private ShortcutButton nextAddRowButton;
	private ShortcutButton prevModCellButton;
	private ShortcutButton nextModCellButton;

	/**
	 * Grid of the two raw result sets, filled only by createResultsTab.
	 */
	public ResultsetTabs gridPanel;
	/**
	 * Key-selection table; after setupKeyTable its model is a CheckableListTableModel, which
	 * getKeyColumns, buildRows and buildLayout cast to.
	 */
	JTable resultTable;
	private DataTablePanel resultTableView;
	private CheckAllPanel keySelectPanel;  // Key Selection Panel
	/**
	 * Holds the compared rows and answers every inserted, deleted and modified query made by the
	 * preview, the HTML export and the counters.
	 */
	CompareTableModel diffModel;  // Diff table model
	ResultsetTabs diffPanel;  // Result diff panel
	/**
	 * When set, truncated results are flagged with code 2 instead of 1 in the models.
	 */
	private boolean keyOrdered;
	private ActionListener actionListener;
	WorkspaceFrame host;

	/**
	 * Replaced with a new bar each time showLoading runs, so updateProgress and setBusy act on the
	 * bar that is currently shown.
	 */
	private JProgressBar progressBar = new JProgressBar();
	/**
	 * The compare thread that is running, or null once it has reported or been cancelled;
	 * onGenerated and confirmCancel compare against it to ignore stale callbacks.
	 */
	private ResultSetCompareThread generatorTask;
	/**
	 * Becomes true at the end of the first buildLayout; onGenerated uses it to tell a first run
	 * from a rebuild when choosing a duplicate-row warning.
	 */
	private boolean resultsLoaded;
	boolean highlightChanges = true;

	/**
	 * Copy of the checked key columns taken when the layout was last built.
	 */
	ArrayList<String> keyColumns;
	private Connection connection1;
	private Connection connection2;
	private ConnectionProfile dataSource1;
	private ConnectionProfile dataSource2;

	private String query1 = "";
	private String query2 = "";
	private ScriptEngine resultSet1;
	private ScriptEngine resultSet2;
	/**
	 * Passed into the two ScriptEngine instances; runQueries and queryState read them to tell
	 * whether a query was already cancelled.
	 */
	private final CancelFlag cancelFlag1 = new CancelFlag();
	private final CancelFlag cancelFlag2 = new CancelFlag();

	/**
	 * Stays true for the result-entry constructor and is set false by the table constructor;
	 * sendReset only acts when it is true.
	 */
	boolean standalone = true;
	private TableInfo2 table1;
	private TableInfo2 table2;

	// 最后使用的文件名
	private File lastFile;

	// 状态信息面板
	private JPanel statusPanel = new JPanel(new BorderLayout());
	private JLabel statusLabel = new JLabel();

	// 标题
	private String _title = Messages.get("ResultsDiffPanel.titleResultsCompareFor", "Results Compare for ");
	private String sourceLabel1 = Messages.get("ResultsDiffPanel.txtSource1","Result Compare Source 1:");
	private String sourceLabel2 = Messages.get("ResultsDiffPanel.txtSource2","Result Compare Source 2:");
	private String name1 = Messages.get("ResultsDiffPanel.txtResults1", "Results1");
	private String name2 = Messages.get("ResultsDiffPanel.txtResults2", "Results2");
	private String connLabel1 = Messages.get("ResultsDiffPanel.txtConn1", " [Connection1] ");
	private String connLabel2 = Messages.get("ResultsDiffPanel.txtConn2", " [Connection2] ");
	/**
	 * Row counts shown in the title; -1 means not yet known, which is what the table constructor
	 * leaves until setResultSets runs.
	 */
	private int rowCount1 = -1;
	private int rowCount2 = -1;
	// 上面标题
	JLabel titleLabel1 = new JLabel();
	JLabel titleLabel2 = new JLabel();
	JPanel _titlePanel;

	/**
	 * Top pane holds the tabs and bottom pane holds the selected-cell preview.
	 */
	private CollapsibleSplitPane splitPane = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT);

	/**
	 * Preview editors: cellTable shows the first source's value and cellEditor the second, both
	 * read-only.
	 */
	SqlEditorPane2 cellTable;
	JEditorPane cellEditor;

	JScrollPane cellScroll;
	JScrollPane editorScroll;

	// 预览
	JPanel previewPanel = new JPanel(new BorderLayout());

	/**
	 * Both flags are loaded by setProperties during init and written back by saveProperties, so
	 * they survive between sessions.
	 */
	boolean previewVisible = true;
	boolean headerVisible = true;
	// 指示预览面板显示的开关，下面是显示与隐藏按钮
	private KeyStrokeToggleButton previewToggle;
	private KeyStrokeToggleButton headerToggle;

	/**
	 * Finds the previous or next difference; created at the end of buildLayout, so the navigation
	 * methods must not run before it.
	 */
	TableCellCursor navigator;

	// 用户在取消对话框中选择了“New Compare”，关闭后需要重新开始比较
	private boolean pendingReset;

	private static ServiceLogger logger = ServiceLogger.getCallerLogger();

	// 以两个表构造
	public ResultsDiffPanel(ConnectionProfile ds1, ConnectionProfile ds2, Connection connection1, Connection connection2, String queryA,
			String queryB, TableInfo2 table1, TableInfo2 table2, ActionListener actionListener, WorkspaceFrame host) {
		// Table constructor: title text is built from each table's database, schema and name, for
		// example "db.dbo.orders", plus the connection name wrapped as " [ name ]".
		this.connection1 = connection1;
		this.connection2 = connection2;
		this.dataSource1 = ds1;
		this.dataSource2 = ds2;
		this.query1 = queryA;
		this.query2 = queryB;
		this.actionListener = actionListener;
		this.host = host;
		this.diffModel = new CompareTableModel(this);
		// Marks a table comparison, so a "New Compare" choice closes the document without sending
		// a reset.
		this.standalone = false;
		this.resultsLoaded = false;
		this.highlightChanges = true;
		this.table1 = table1;
		this.table2 = table2;

		this._title = Messages.get("ResultsDiffPanel.titleCompareDataFor","Compare Data for ");
		this.sourceLabel1 = Messages.get("ResultsDiffPanel.txtTable1", "Table 1: ");
		// db.schema.tbl
		this.name1 = this.table1._database+  "." + this.table1._schema + "." + this.table1._name;
		// [连接名称]
		this.connLabel1 = " [" + " "+this.dataSource1.getName()+" "+ "]";

		this.sourceLabel2 = Messages.get("ResultsDiffPanel.txtTable2", "Table 2: ");
		// db.schema.tbl
		this.name2 = this.table2._database + "." + this.table2._schema+"."+this.table2._name;
		// [连接名称]
		this.connLabel2 = " [" + " " + this.dataSource2.getName() + " "+ "]";

		// init must come last because it starts the compare thread, which reads the fields set
		// above.
		init();
	}

	// 以两个结果集构造
	public ResultsDiffPanel(ResultSetEntry entry1, ResultSetEntry entry2, String queryA, String queryB,
			ActionListener actionList, WorkspaceFrame host) {
		// Result-entry constructor: rows are already loaded, so row counts are known at once from
		// each source's row list.
		this.resqA = entry1.getResultSource();
		this.resqB = entry2.getResultSource();

		this.actionListener = actionList;
		this.host = host;
		this.diffModel = new CompareTableModel(this);
		this.resultsLoaded = false;
		this.highlightChanges = true;

		this._title = Messages.get("ResultsDiffPanel.titleResultsCompareTo", "Results Compare for ");
		this.sourceLabel1 = Messages.get("ResultsDiffPanel.txtResultSet1", "Result Set 1: ");
		// result name
		this.name1 = "\""+entry1.toString()+"\"";
		// connection name [connection name]
		this.connLabel1 = " [" + " "+entry1.getConnectionProfile().getName()+" "+ "]";

		this.sourceLabel2 = Messages.get("ResultsDiffPanel.txtResultSet2", "Result Set 2: ");
		// result name
		this.name2 = "\""+entry2.toString()+"\"";
		// connection name [connection name]
		this.connLabel2 = " [" + " " + entry2.getConnectionProfile().getName() + " " + "]";		
				
		this.rowCount1 = resqA.resultRows.size();
		this.rowCount2 = resqB.resultRows.size();

		init();
	}

	private void init() {
		// Runs once per instance: registers the tab listener, adds this panel to the host's
		// documents, restores the header and preview flags, then shows the progress view that
		// starts the compare.
		this.tabs.addChangeListener(new ResultsDiffPanelTabChangeListener(this));

		this.host.addDocument(this);

		// With this prefix the keys read are "resdiff.properties.showHeader" and
		// "resdiff.properties.showPreview".
		setProperties(ProductSettings.getInstance2().readProperties(), "resdiff.properties");

		// 生成进度面板 以显示生成进度
		showLoading();

	}
	
	// 获得结果差异compare的数据模型
	public CompareTableModel getModel() {
		return this.diffModel;
	}

	// 设置数据源(连接、SQL与数据源信息)
	public void setDataSources(ConnectionProfile ds1, ConnectionProfile ds2, Connection connection1, Connection connection2, String realQuery1, String realQuery2) {
		// Replaces the connections, data sources and query text that runQueries uses; it does not
		// start a new comparison by itself.
		this.connection1 = connection1;
		this.connection2 = connection2;
		this.dataSource1 = ds1;
		this.dataSource2 = ds2;
		this.query1 = realQuery1;
		this.query2 = realQuery2;
	}

	// 显示加载进度
	public void showLoading() {
		// 先移去所有基本面板，再重构加载进度面板
		removeAll();
		// 因为只在中部有一个进度面板 故用流式布局足以 进度面板用网格布局
		setLayout(new FlowLayout());
		
		//2个面板：上下
		JPanel _iPanel = new JPanel(new GridLayout(2, 1, 10, 10));
		// Status box on top and the Cancel button below it, placed in the two cells of the 2x1
		// grid.
		JPanel _ngPanel = new JPanel(new BorderLayout());
		_ngPanel.setBorder(new EtchedTitledBorder(Messages.get("ResultsDiffPanel.borderStatus", "Status")));
		_ngPanel.setPreferredSize(new Dimension(600, 200));
		// 用网格布局水平约束显示一个进度条
		JPanel barPanel = new JPanel(new GridLayout(1, 1));
		barPanel.setBorder(new EmptyBorder(20, 10, 0, 10));
		barPanel.add(new JLabel(Messages.get("ResultsDiffPanel.statusGeneratingResults", "Generating results differences...")));

		// 进度条
		progressBar = new JProgressBar(0, 100);
		progressBar.setValue(0);
		progressBar.setPreferredSize(new Dimension(400, 20));
		progressBar.setStringPainted(true);
		barPanel.add(progressBar);

		_ngPanel.add(barPanel, BorderLayout.NORTH);

		// 中间面板有一个 取消操作 按钮
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));
		// The Cancel button leads to cancelOperation, which offers Yes, New Compare and No.
		btnPanel.add(new AutoSizeButton(new CancelOperationAction(this, ButtonStrings.CANCEL)));

		// 再次移去面板上的内容
		removeAll();
		// 将进度面板的上下两部分，加到生成差异进度面板上
		_iPanel.add(_ngPanel);
		_iPanel.add(btnPanel);
		// 将进度条面板加到顶层面板
		add(_iPanel);
		// 再刷新
		validate();
		repaint();

		// 等进度面板显示完后，再启动生成差异的线程
		generatorTask = new ResultSetCompareThread(this);
		generatorTask.start();
	}

	// 刷新标题上的各个元素(字面量、行数、表名、连接名)
	private void updateCountLabels() {
		// Builds each line as label, name, count and connection, for example "Table 1: db.dbo.t,
		// 12 Row(s)  [ conn ]"; a count of -1 is shown as is.
		String rowtxt = Messages.get("ResultsDiffPanel.stringRows", "Row(s)");
		
		this.titleLabel1.setText(this.sourceLabel1+this.name1+", "+this.rowCount1+ " "+rowtxt+" "+this.connLabel1);
		this.titleLabel2.setText(this.sourceLabel2+this.name2+", "+this.rowCount2+ " "+rowtxt +" "+this.connLabel2);
	}

	/**
	 * Replaces the progress view with the result view. It needs diffPanel from buildDiffModel and
	 * keySelectPanel and resultTable from setupKeyTable, and createStatusBar reads counts from
	 * diffModel, so all three must be filled first.
	 */
	public void buildLayout() {

		// 移去进度面板
		removeAll();
		// Tabs are cleared so a rebuild does not stack a second grid and key tab next to the old
		// ones.
		this.tabs.removeAll();

		setLayout(new BorderLayout());

		this.tabs.addTab(ResourceStrings.qAnalyzerTabGrid, EditorResources.getIcon("MENU_RESULTS_DIFF"),
				this.diffPanel);
		this.tabs.addTab(ResourceStrings.tabPrimaryKey, EditorResources.getIcon("TAB_PRIMARYKEY"), this.keySelectPanel);

		/**
		 * 拆分面板带内容
		 * 1 上面主结果差异比较面板
		 * 2 下面预览面板
		 */
		this.splitPane.addPane(tabs);
		// 创建单元内容面板及滑动面板
		this.cellTable = new SqlEditorPane2();
		// 设置右键菜单
		this.cellTable.buildContextMenu();
		// The preview only shows values, so both editors are read-only.
		this.cellTable.setEditable(false);
		// 创建 编辑面板及滑动面板
		this.cellEditor = new JEditorPane();
		this.cellEditor.setEditable(false);
		this.cellScroll = new JScrollPane(this.cellTable);
		this.editorScroll = new JScrollPane(this.cellEditor);

		String prevtitle = Messages.get("ResultsDiffPanel.selectedCell", "Selected Cell Content");
		this.previewPanel.removeAll();
		JLabel label = new JLabel(prevtitle);
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(getWidth(), 60));
		panel.add(label);
		this.previewPanel.add(new JLabel(prevtitle), BorderLayout.NORTH);

		// Two equal rows: the first source's value on top and the second source's value below.
		JPanel _cPanel = new JPanel(new GridLayout(2, 1, 4, 4));
		_cPanel.add(this.cellScroll);
		_cPanel.add(this.editorScroll);
		// 充到预览面板中间
		this.previewPanel.add(_cPanel, BorderLayout.CENTER);
		// Honours the saved preview flag from setProperties and the preview toggle.
		this.previewPanel.setVisible(this.previewVisible);
		this.splitPane.addPane(this.previewPanel);
		
		JTable table = this.diffPanel.getMainTable();
		DataTablePanel scrollPane = this.diffPanel.getResultPane();
		// Listening on both the row and the column selection models refreshes the preview when the
		// user moves only across columns as well as across rows.
		table.getSelectionModel().addListSelectionListener(new ResultsDiffPanelTableSelectionListener(this, table, scrollPane));
		table.getColumnModel().getSelectionModel()
				.addListSelectionListener(new ResultsDiffPanelTableSelectionListener(this, table, scrollPane));

		JPanel centerPanel = new JPanel(new BorderLayout());
		JPanel toppanel = new JPanel(new BorderLayout());
		toppanel.add(createToolbar(), BorderLayout.NORTH);
		toppanel.add(createStatusBar(), BorderLayout.SOUTH);
		centerPanel.add(toppanel, BorderLayout.CENTER);
		JPanel _nPanel = new JPanel(new BorderLayout());
		// Status panel stays hidden until setStatus receives a non-empty message.
		this.statusPanel.setPreferredSize(new Dimension(getWidth(), 20));
		// 状态标签填充状态面板
		this.statusPanel.add(this.statusLabel, BorderLayout.NORTH);
		// Two-row title: one line per source, filled by updateCountLabels.
		this._titlePanel = new JPanel(new GridLayout(2, 1, 4, 4));
		// 带边框的标题
		this._titlePanel.setBorder(new TitledPaddedBorder(this._title));
		this._titlePanel.setPreferredSize(new Dimension(getWidth(), 60));

		updateCountLabels();
		// 2个标题标签填充标题面板
		this._titlePanel.add(this.titleLabel1);
		this._titlePanel.add(this.titleLabel2);
		// 标题面板与状态面板填充上下部面板
		_nPanel.add(this._titlePanel, BorderLayout.NORTH);
		_nPanel.add(this.statusPanel, BorderLayout.SOUTH);
		centerPanel.add(_nPanel, BorderLayout.SOUTH);
		this._titlePanel.setVisible(headerVisible);
		add(centerPanel, BorderLayout.NORTH);
		add(this.splitPane, BorderLayout.CENTER);

		// Navigator is built last so it works on the finished diff grid.
		createNavigator();

		validate();
		repaint();

		// Marks the panel as loaded and snapshots the checked key columns that this comparison
		// used.
		resultsLoaded = true;
		keyColumns = new ArrayList<>(((CheckableListTableModel) this.resultTable.getModel()).getSelectedItems());
	}

	// 显示当前选定单元的内容
	public void showSelectedCell(JTable table, DataTablePanel scrollPane, CompareTableModel differ) {
		// Reads the view selection; -1 in either index means nothing is selected, and the preview
		// is cleared.
		int row = table.getSelectedRow();
		int col = table.getSelectedColumn();

		String t1 = "";
		String t2 = "";

		// 如果选定的行列都有效
		if ((row > -1) && (col > -1)) {
			// The view row goes through the panel's sort and filter mapping, and the view column
			// through column reordering, to reach model indexes.
			row = scrollPane.getActualRowAt(row);
			col = table.convertColumnIndexToModel(col);

			boolean added = differ.isInsertedVisibleRow(row);
			boolean unchanged = differ.isUnchangedVisibleRow(row);

			// The diff model is addressed with col - 1, one less than the table's model column;
			// the grid export uses the same offset.
			Object value = differ.getValueAt(row, col - 1);
			if ((value instanceof NamedValueNode)) {
				Object dataA = ((NamedValueNode) value).getValue();
				Object dataB = null;

				// 对应于列的基值
				FormattedValue4 base = ((NamedValueNode) value).getBaseNode();
				// The base node, when present, carries the other source's value for this cell.
				if ((base != null) && ((base instanceof FormattedValue4))) {
					dataB = base.getValue();
				}

				t1 = SqlValueFormatter.toDisplayString(dataA);
				// 有对应的基值时显示基值
				if (dataB != null) {
					// A cell with both values shows them one per editor, for example "10" on top
					// and "12" below.
					t2 = SqlValueFormatter.toDisplayString(dataB);
				} else {
					// Without a base value, an inserted row shows its value only in the lower
					// editor, and any other row leaves the lower editor empty.
					if (added) {
						t2 = t1;
						t1 = "";
					} else {
						t2 = "";
					}
				}
				// 如果没有变化
				if (unchanged) {
					// For an unchanged row both editors show the same text.
					t2 = t1;
				}
			}

			// 将文本设置到每个编辑器里
			SwingUtilities.invokeLater(new SetFieldTextTask(this, t1, t2));
		} else {
			// 清空预览面板文本域
			SwingUtilities.invokeLater(new ClearFieldsTask(this));
		}
	}

	// 创建两个结果集的网格页
	private void createResultsTab() {
				// Builds one QueryResultModel per source and passes both to a single ResultsetTabs
				// grid.
				ArrayList results = new ArrayList();

				// 第一个结果集
				QueryResultModel model = new QueryResultModel();
				model.setRows(resqA.resultRows);
				model.initColumns(resqA.resultColumns);
				model.setStartTime(resqA.elapsedMillis);
				model.setEndTime(resqA.rowCount);
				// 标识数据集被截
				if (resqA.truncated) {
					// Truncation code: 0 when complete, 1 when truncated, 2 when truncated and
					// keyOrdered is set.
					if (keyOrdered)
						model.setTruncated(2);
					else {
						model.setTruncated(1);
					}

				} else {
					model.setTruncated(0);
				}
				results.add(model);

				// 第二个结果集
				model = new QueryResultModel();
				model.setRows(resqB.resultRows);
				model.initColumns(resqB.resultColumns);
				model.setStartTime(resqB.elapsedMillis);
				model.setEndTime(resqB.rowCount);
				if (resqB.truncated) {
					if (keyOrdered)
						model.setTruncated(2);
					else {
						model.setTruncated(1);
					}

				} else {
					model.setTruncated(0);
				}
				results.add(model);

				// 传进了结果管理面板
				this.gridPanel = new ResultsetTabs(getHost(), null, this.actionListener, results, true, true,
						"SAVE_RESULTS", "gridresults.querywindow.header");
				// Splits the grid at half the tabs' current height, which is 0 until the tabs have
				// been laid out.
				this.gridPanel.setDividerLocation(getTabHeight() / 2);
				this.gridPanel.setCellSelectionEnabled(false);
				// 启用过滤和排序
				this.gridPanel.getPanels().get(0).getTableScrollPane().getFilterableModel().setFilteringPaused(false);
				this.gridPanel.getPanels().get(0).getTableScrollPane().getSortableTableModel().setSortingPaused(false);
				this.tabs.addTab(ResourceStrings.qAnalyzerTabGrid, EditorResources.getIcon("MENU_SHOWGRID"), this.gridPanel);

				this.tabs.setSelectedIndex(0);
	}

	// 从一个执行结果中取出两个结果集
	public void setResultSet(ScriptEngine resultSet) {
		// Collects every ExecutionResult2 found inside the groups' row lists; resqA and resqB
		// change only when exactly two are found, otherwise the previous results are kept.
		ArrayList resultGroup = resultSet.getRows();
		ArrayList resultset = new ArrayList();
		for (int i = 0; i < resultGroup.size(); i++) {
			ExecutionResult3 group = (ExecutionResult3) resultGroup.get(i);
			if ((group != null) && (group.resultRows != null)) {
				for (int j = 0; j < group.resultRows.size(); j++) {
					Object item = group.resultRows.get(j);
					if ((item instanceof ExecutionResult2)) {
						resultset.add((ExecutionResult2) item);
					}
				}
			}
		}
		// 存在两个结果 设置
		if (resultset.size() == 2) {
			this.resqA = ((ExecutionResult2) resultset.get(0));
			this.resqB = ((ExecutionResult2) resultset.get(1));
		}
	}

	// 从两个执行结果中各取出一个结果集
	public void setResultSets(ScriptEngine resultSet1, ScriptEngine resultSet2) {
		// Flattens each engine's groups the same way as setResultSet, but takes one result from
		// each engine and only when each yields exactly one.
		ArrayList resultGroup1 = resultSet1.getRows();
		ArrayList resultGroup2 = resultSet2.getRows();

		ArrayList results1 = new ArrayList();
		ArrayList results2 = new ArrayList();

		for (int i = 0; i < resultGroup1.size(); i++) {
			ExecutionResult3 group = (ExecutionResult3) resultGroup1.get(i);
			if ((group != null) && (group.resultRows != null)) {
				for (int j = 0; j < group.resultRows.size(); j++) {
					Object item = group.resultRows.get(j);
					if ((item instanceof ExecutionResult2)) {
						results1.add((ExecutionResult2) item);
					}
				}
			}
		}

		for (int i = 0; i < resultGroup2.size(); i++) {
			ExecutionResult3 group = (ExecutionResult3) resultGroup2.get(i);
			if ((group != null) && (group.resultRows != null)) {
				for (int j = 0; j < group.resultRows.size(); j++) {
					Object item = group.resultRows.get(j);
					if ((item instanceof ExecutionResult2)) {
						results2.add((ExecutionResult2) item);
					}
				}
			}
		}
		// 存在2个结果才算设置成功
		if ((results1.size() == 1) && (results2.size() == 1)) {
			this.resqA = ((ExecutionResult2) results1.get(0));
			this.resqB = ((ExecutionResult2) results2.get(0));
		}
		// Title counts are refreshed from whichever results are now held, so a call that assigned
		// nothing still refreshes from the previous pair.
		this.rowCount1 = this.resqA.resultRows.size();
		this.rowCount2 = this.resqB.resultRows.size();
	}

	// 在两个连接上执行查询
	public void runQueries() {
		// Both engines share the same result cap and binary-to-hex setting read from the options;
		// -1 is the cap's default.
		boolean maxBinary = OptionSettings.getPropertyBool("results.retrieve.binarytohex", true);
		int maxResults = OptionSettings.getLockPropertyInt("results.appscopemaxresults", -1);

		// 设置结果集
		this.resultSet1 = new ScriptEngine(this.dataSource1, 
				connection1, null, 
				cancelFlag1, null, false, 
				false, false, true, false,
				false, 
				false, maxResults, false, maxBinary);

		this.resultSet2 = new ScriptEngine(this.dataSource2, 
				connection2, null, 
				cancelFlag2, null, false, 
				false, false, true, false,
				false, 
				false, maxResults, false, maxBinary);

		// 设置SQL语句后 执行并获得结果集
		if ((resultSet1 != null) && (resultSet2 != null)) {
			try {
				// Each engine gets its own query text; a failure here is logged and execution
				// still goes ahead.
				resultSet1.setScript(query1);
				resultSet2.setScript(query2);
			} catch (Exception e) {
				logger.logError(e);
			}

			try {
				if (resultSet1 == null || resultSet2 == null) {
					return;
				}

				// The first query finishes before the second one starts; an exception from either
				// is logged, not rethrown.
				this.resultSet1.execute3();
				this.resultSet2.execute3();
			} catch (Exception e) {
				logger.logError(e);
			}

			if ((resultSet1 == null) || (resultSet2 == null)) {
				return;
			}
			// A cancel on either side leaves resqA and resqB untouched, so no partial pair is
			// stored.
			if ((cancelFlag1.isCanceled()) || (cancelFlag2.isCanceled())) {
				return;
			}

			setResultSets(resultSet1, resultSet2);
		}
	}

	private void closeConnections() {
		// 异步取消查询连接
		AsyncConnectionCloser.cancelQueryAsync(connection1, 0L);
		AsyncConnectionCloser.cancelQueryAsync(connection2, 0L);
		
		resultSet1 = null;
		resultSet2 = null;

		setBusy(false);
	}

	public void setSources(ResultSetEntry resultSet1, ResultSetEntry resultSet2) {
		// Switches to two new result entries and refreshes the title text and counts; like
		// setDataSources, it does not restart the comparison.
		this.resqA = resultSet1.getResultSource();
		this.resqB = resultSet2.getResultSource();

		// 设置查询结果页名称
		this.name1 = "\"" + resultSet1.toString() + "\"";
		this.name2 = "\"" + resultSet2.toString() + "\"";

		this.connLabel1 = " [" + " " + resultSet1.getConnectionProfile().getName()
				+ " " + "]";
		this.connLabel2 = " [" + " " + resultSet2.getConnectionProfile().getName()
				+ " " + "]";

		// 设置行数
		this.rowCount1 = this.resqA.resultRows.size();
		this.rowCount2 = this.resqB.resultRows.size();
	}

	/**
	 * 主键面板设置
	 * 1 获得左右表的：主键与其它唯一键
	 * 2 取两个结果集共有的列，其中属于键的列默认选中（没有键列时全部选中）
	 * 3 由这些列创建可勾选的表模型和键选择面板
	 */
	public void setupKeyTable() {
		// Gathers the key constraints that both tables agree on; when either table is absent, no
		// keys are gathered and the fallback below checks every common column.
		ArrayList<ConstraintInfo> keys = new ArrayList();
		if ((table1 != null) && (table2 != null)) {
			// 主键约束(所有主键字段）
			ConstraintInfo key1 = table1.getPrimaryKey();
			ConstraintInfo key2 = table2.getPrimaryKey();
			// A primary key is taken only when the first table has none or its key covers every
			// column of the second table's key. On that path key2 is used if present; otherwise
			// key1 is used if present.
			if ((key1 == null)
					|| ((key1 != null) && (key1.containsAllColumns(key2)))) {
				if (key2 != null) { // key1为空或包含key2时取key2
					keys.add(key2);
				} else { // key2为空
					if ((key2 == null)
							|| ((key2 != null) && (key2.containsAllColumns(key1)))) {
						if (key1 != null) {
							keys.add(key1);
						}
					}
				}
			}
			// 唯一键
			ArrayList<ConstraintInfo> uniques1 = table1.getUniqueKeys();
			ArrayList uniques2 = table2.getUniqueKeys();

			Iterator uniqueIter1 = uniques1.iterator();
			// Compares each unique key of the first table with every unique key of the second. The
			// inner loop runs until the second iterator is exhausted, then jumps to the next key
			// of the first table.
			nextUnique:
			//左表唯一键中某个与右表唯一键中某个循环做判断
			while (uniqueIter1.hasNext()) {
				// 第1个KEY
				ConstraintInfo hi1;
				hi1 = (ConstraintInfo) uniqueIter1.next();
				Iterator uniqueIter2 = uniques2.iterator();

				while (true) {
					while (true) {
						if (!uniqueIter2.hasNext()) {
							continue nextUnique;
						}

						ConstraintInfo hi2 = (ConstraintInfo) uniqueIter2
								.next();
						// Of two keys where one covers the other, the one being covered, that is
						// the narrower key, is kept; unrelated pairs add nothing.
						if (hi1.containsAllColumns(hi2)) {
							keys.add(hi2);
						} else if (hi2.containsAllColumns(hi1)) {
							keys.add(hi1);
						}
					}
				}
			}
		}
		
		// 结果模型
		Object pkColumns = new ArrayList(); // 主键列表
		ArrayList allColumns = new ArrayList();
		ArrayList commonColumns = new ArrayList(); // 两个结果集共有的列
		ArrayList columns = new ArrayList();  // 默认选中的键列
		// 收集所有键的列名
		Iterator keyIter = keys.iterator();
		// 主键对
		while (keyIter.hasNext()) {
			ConstraintInfo key = (ConstraintInfo) keyIter.next();
			Iterator keyColumnIter = key.columns.iterator();

			while (keyColumnIter.hasNext()) {
				ConstraintColumn key_col = (ConstraintColumn) keyColumnIter
						.next();
				// Gathers column names from all chosen keys without duplicates, whichever key they
				// came from.
				if (!((ArrayList) pkColumns).contains(key_col._name)) {
					((ArrayList) pkColumns).add(key_col._name);
				}
			}
		}
		// 没有键列时所有共有列都作为键
		boolean defaultKeys = ((ArrayList) pkColumns).isEmpty();

		// A column counts as common when its name from the second result was already seen in the
		// first. Example: A has id,name,qty and B has id,name,price with key id, giving common
		// [id,name] and checked [id]; with no key columns both id and name are checked.
		Iterator columnIter = this.resqA.resultColumns.iterator();

		while (columnIter.hasNext()) {
			SizedColumnDef column = (SizedColumnDef) columnIter.next();
			allColumns.add(column.columnName);
		}

		columnIter = this.resqB.resultColumns.iterator();

		while (columnIter.hasNext()) {
			SizedColumnDef column = (SizedColumnDef) columnIter.next();
			String name2 = column.columnName;
			// 没有当前列名
			if (!allColumns.contains(name2)) {
				// A column only in the second result is added to the full list but cannot be
				// chosen as a key.
				allColumns.add(name2);
			} else {
				// When keys exist but none of their columns are common, nothing starts checked.
				if ((defaultKeys) || (((ArrayList) pkColumns).contains(name2))) {
					columns.add(name2);
				}
				commonColumns.add(name2);
			}
		}

		//结果可选择模型	
		CheckableListTableModel tableModel = new CheckableListTableModel(columns, commonColumns);
		// The table view is created once and then reused; later calls only swap in the new model
		// and column model.
		DiffKeyColumnModel tableColumnModel = new DiffKeyColumnModel();
		if (this.resultTableView == null) {
			RowNumberTableModel rowModel = new RowNumberTableModel(tableModel);
			this.resultTableView = new DataTablePanel(rowModel, false);
			this.resultTable = this.resultTableView.getMainTable();
		}

		this.resultTable.setModel(tableModel);
		this.resultTable.setColumnModel(tableColumnModel);
		this.resultTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// A new key-selection panel is made on every call, so buildLayout picks up the latest one.
		this.keySelectPanel = new ToggleAction(this, Messages.get("ResultsDiffPanel.groupSelectKeys", "Select Keys"),
				this.resultTableView, tableModel);

		// Tells the table to redraw with the new columns and check states.
		tableModel.fireTableDataChanged();
	}

	/** The key columns checked now in the key table. setupKeyTable must run first. */
	public ArrayList<String> getKeyColumns() {
		// Reads the check state live, so it reflects edits made after the layout was built, unlike
		// keyColumns.
		return ((CheckableListTableModel) this.resultTable.getModel()).getSelectedItems();
	}

	public ArrayList<RowBuffer> getSource1Rows() {
		// Wraps each row of the first source with its column definitions and the key columns
		// checked now.
		return buildRows(this.resqA.resultColumns, this.resqA.resultRows);
	}

	public ArrayList<RowBuffer> getSource2Rows() {
		return buildRows(this.resqB.resultColumns, this.resqB.resultRows);
	}

	/**
	 * Produces one RowBuffer per row in the original order; an empty row list gives an empty list.
	 */
	private ArrayList<RowBuffer> buildRows(ArrayList<SizedColumnDef> columns, ArrayList<ArrayList> rows) {
		ArrayList list = new ArrayList();

		Iterator rowIter = rows.iterator();

		while (rowIter.hasNext()) {
			ArrayList values = (ArrayList) rowIter.next();
			// The checked key columns are read again for each row, so every buffer in one call
			// sees the same keys only if they are not changed while it runs.
			RowBuffer buf = new RowBuffer(values, columns, ((CheckableListTableModel)this.resultTable.getModel()).getSelectedItems());
			list.add(buf);
		}

		return list;
	}

	// 构建对比数据模型
	public void buildDiffModel(ArrayList rows) {
		// Loads the compared rows into the shared diff model and applies a fresh filter setting.
		this.diffModel.setRows(rows);

		DiffFilterSettings filter = new DiffFilterSettings(true);
		this.diffModel.setFilter(filter);

		// 被截标识
		if ((this.resqA.truncated) || (this.resqB.truncated)) {
			// Either source being truncated marks the whole diff, with the same 1 or 2 coding used
			// for the grid.
			if (this.keyOrdered) {
				this.diffModel.setTruncated(2);
			} else {
				this.diffModel.setTruncated(1);
			}
		} else {
			this.diffModel.setTruncated(0);
		}

		// 传入diff table model
		ArrayList results = new ArrayList();
		// The grid is given only the diff model, so its first panel shows the comparison itself.
		results.add(diffModel);
		
		// 画对比面板的主面板
		this.diffPanel = new ResultsetTabs(getHost(), null, this.actionListener, results, false, true, true, "", "", true,
				null);
		// Filtering and sorting are resumed on the grid's first panel, the only one it has.
		this.diffPanel.setCellSelectionEnabled(false);
		// 启用过滤和排序
		this.diffPanel.getPanels().get(0).getTableScrollPane().getFilterableModel().setFilteringPaused(false);
		this.diffPanel.getPanels().get(0).getTableScrollPane().getSortableTableModel().setSortingPaused(false);
	}

	private JComponent createToolbar() {
		// Left side holds refresh, HTML save, browser preview, filter options, the filter checkbox
		// and the preview and header toggles; addExpansion pushes the legend to the right edge.
		ButtonToolBar toolbar = new ButtonToolBar();

		ApplyActionListener applyListener = new ApplyActionListener(this);
		toolbar.add(new ShortcutButton(EditorResources.getIcon("MENU_REFRESH"), "TREE_REFRESH", applyListener, ResourceStrings.toolbarRefresh));
		toolbar.addSeparator();
		SaveHtmlListener saveListener = new SaveHtmlListener(this);
		toolbar.add(
				new ShortcutButton("", EditorResources.getIcon("MENU_SAVE"), "SAVE_QUERY", saveListener, ResourceStrings.toolbarSaveHtml));
		ResultsDiffPanelPreviewListener browserListener = new ResultsDiffPanelPreviewListener(this);
		toolbar.add(new ShortcutButton("", EditorResources.getIcon("MENU_PREVIEWINBROWSER"), "PREVIEW_IN_BROWSER", browserListener,
				ResourceStrings.toolbarPreviewInBrowser));
		toolbar.addSeparator();
		ConnectionDialogListener filterListener = new ConnectionDialogListener(this);
		ImageIcon icon = EditorResources.getIcon("TOOLBAR_DIFF_FILTER");
		ShortcutButton button = new ShortcutButton(
				Messages.get("ResultsDiffPanel.btnFilterResults", "Filter Results ..."), icon, "filter", filterListener,
				Messages.get("ResultsDiffPanel.Label-ChangeFilterOptions", "Change filter options"));
		button.setHorizontalTextPosition(SwingConstants.RIGHT);
		button.setVerticalTextPosition(SwingConstants.CENTER);
		toolbar.add(button);
		JCheckBox chkEnable = new JCheckBox(Messages.get("ResultsDiffPanel.chkEnableFilter", "Enable filter"), false);
		ResultsDiffPanelFilterListener enableListener = new ResultsDiffPanelFilterListener(this);
		chkEnable.setFocusable(false);
		chkEnable.setOpaque(false);
		chkEnable.addActionListener(enableListener);
		chkEnable.setBorder(new EmptyBorder(0, 0, 0, 0));
		toolbar.add(chkEnable);
		toolbar.addSeparator();
		ToggleAndRefreshListener previewListener = new ToggleAndRefreshListener(this);
		JPanel togpanel = new JPanel(new BorderLayout());
		togpanel.setOpaque(false);
		previewToggle = new KeyStrokeToggleButton(EditorResources.getIcon("MENU_SHOWQUERYRESULTS"), "showpreview",
				previewListener, Messages.get("ResultsDiffPanel.Label-ShowPreviewPanel", "Show/Hide Preview Panel"));
		// Toggles start in the state loaded by setProperties, so the buttons match the panes.
		previewToggle.setSelected(previewVisible);
		togpanel.add(previewToggle, BorderLayout.WEST);
		ResultsDiffPanelHeaderListener showListener = new ResultsDiffPanelHeaderListener(this);
		headerToggle = new KeyStrokeToggleButton(EditorResources.getIcon("MENU_SHOWQUERYTOOLBAR"), "showheader",
				showListener, Messages.get("ResultsDiffPanel.Label-ShowHeader", "Show/Hide Header"));
		headerToggle.setSelected(headerVisible);
		togpanel.add(headerToggle, BorderLayout.EAST);
		toolbar.add(togpanel);
		// The legend sits at the right edge after the expansion.
		this.legendPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		this.legendPanel.setBorder(new EmptyBorder(4, 0, 0, 0));
		// Legend swatches use the deleted, changed and added colours; the number is the gap to the
		// right of each label, 16, 16 and 32 pixels.
		this.legendPanel.add(createLabel(Messages.get("ResultsDiffPanel.legendDeleted", "Deleted"), 16, new DeletedRowColor(this)));
		this.legendPanel.add(createLabel(Messages.get("ResultsDiffPanel.legendChanged", "Changed"), 16, new ChangedColorProvider(this)));
		this.legendPanel.add(createLabel(Messages.get("ResultsDiffPanel.legendAdded", "Added"), 32, new DiffAddedColorOption(this)));
		this.legendPanel.setOpaque(false);
		toolbar.addExpansion();
		toolbar.add(this.legendPanel);
		return toolbar;
	}

	private void updateStatusLabels() {
		// Each counter text takes its count from the diff model, for example " Rows added: 3".
		this.statColsDeletedLabel.setText(Messages.getFormatted("ResultsDiffPanel.statColsDeleted", " Columns deleted: {0}",
				Integer.valueOf(this.diffModel.getRemovedColumnCount())));
		this.statColsAddedLabel.setText(Messages.getFormatted("ResultsDiffPanel.statColsAdded", " Columns added: {0}",
				Integer.valueOf(this.diffModel.getAddedColumnCount())));
		this.statRowsDeletedLabel.setText(Messages.getFormatted("ResultsDiffPanel.statRowsDeleted", " Rows deleted: {0}",
				Integer.valueOf(this.diffModel.countDeletedRows())));
		this.statRowsAddedLabel.setText(Messages.getFormatted("ResultsDiffPanel.statRowsAdded", " Rows added: {0}",
				Integer.valueOf(this.diffModel.countInsertedRows())));
		this.statCellsModifiedLabel.setText(Messages.getFormatted("ResultsDiffPanel.statCellsModified", " Cell values modified: {0}",
				Integer.valueOf(this.diffModel.countModifiedCells())));
	}

	private JComponent createStatusBar() {
		// Five groups of a count label followed by previous and next buttons, right-aligned by
		// addExpansion.
		ButtonToolBar toolbar = new ButtonToolBar();

		this.statColsDeletedLabel = new JLabel();
		this.statColsAddedLabel = new JLabel();
		this.statRowsDeletedLabel = new JLabel();
		this.statRowsAddedLabel = new JLabel();
		this.statCellsModifiedLabel = new JLabel();

		ResultsDiffPanelRowListener rowListener = new ResultsDiffPanelRowListener(this);
		ResultsDiffPanelColumnListener colListener = new ResultsDiffPanelColumnListener(this);
		ResultsDiffPanelCellListener cellListener = new ResultsDiffPanelCellListener(this);

		// Column buttons share one listener, as do the row buttons and the cell buttons; each
		// button carries one of the constant command strings.
		this.prevDelColButton = new ShortcutButton(EditorResources.getIcon("TOOLBAR_DIFF_PREV"),
				"prev_deleted_column_diff", colListener,
				Messages.get("ResultsDiffPanel.Btn-ViewPrevDiffDelCol", "View previous difference"));
		this.nextDelColButton = new ShortcutButton(EditorResources.getIcon("TOOLBAR_DIFF_NEXT"),
				"next_deleted_column_diff", colListener,
				Messages.get("ResultsDiffPanel.Btn-ViewNextDiffDelCol", "View next difference"));
		this.prevAddColButton = new ShortcutButton(EditorResources.getIcon("TOOLBAR_DIFF_PREV"),
				"prev_added_column_diff", colListener,
				Messages.get("ResultsDiffPanel.Btn-ViewPrevDiffAddCol", "View previous difference"));
		this.nextAddColButton = new ShortcutButton(EditorResources.getIcon("TOOLBAR_DIFF_NEXT"),
				"next_added_column_diff", colListener,
				Messages.get("ResultsDiffPanel.Btn-ViewNextDiffAddCol", "View next difference"));

		this.prevDelRowButton = new ShortcutButton(EditorResources.getIcon("TOOLBAR_DIFF_PREV"),
				"prev_deleted_row_diff", rowListener,
				Messages.get("ResultsDiffPanel.Btn-ViewPrevDiffDelRow", "View previous difference"));
		this.nextDelRowButton = new ShortcutButton(EditorResources.getIcon("TOOLBAR_DIFF_NEXT"),
				"next_deleted_row_diff", rowListener,
				Messages.get("ResultsDiffPanel.Btn-ViewNexDiffDelRow", "View next difference"));
		this.prevAddRowButton = new ShortcutButton(EditorResources.getIcon("TOOLBAR_DIFF_PREV"), "prev_added_row_diff",
				rowListener, Messages.get("ResultsDiffPanel.Btn-ViewPrevDiffAddRow", "View previous difference"));
		this.nextAddRowButton = new ShortcutButton(EditorResources.getIcon("TOOLBAR_DIFF_NEXT"), "next_added_row_diff",
				rowListener, Messages.get("ResultsDiffPanel.Btn-ViewNextDiffAddRow", "View next difference"));

		this.prevModCellButton = new ShortcutButton(EditorResources.getIcon("TOOLBAR_DIFF_PREV"),
				"prev_modified_cell_diff", cellListener,
				Messages.get("ResultsDiffPanel.Btn-ViewPrevDiffModCell", "View previous difference"));
		this.nextModCellButton = new ShortcutButton(EditorResources.getIcon("TOOLBAR_DIFF_NEXT"),
				"next_modified_cell_diff", cellListener,
				Messages.get("ResultsDiffPanel.Btn-ViewNextDiffModCell", "View next difference"));

		// Counts are filled now, so the diff model must already hold its rows.
		updateStatusLabels();

		toolbar.addExpansion();
		toolbar.add(this.statColsDeletedLabel);
		toolbar.add(this.prevDelColButton);
		toolbar.add(this.nextDelColButton);
		toolbar.addSeparator();

		toolbar.add(this.statColsAddedLabel);
		toolbar.add(this.prevAddColButton);
		toolbar.add(this.nextAddColButton);
		toolbar.addSeparator();

		toolbar.add(this.statRowsDeletedLabel);
		toolbar.add(this.prevDelRowButton);
		toolbar.add(this.nextDelRowButton);
		toolbar.addSeparator();

		toolbar.add(this.statRowsAddedLabel);
		toolbar.add(this.prevAddRowButton);
		toolbar.add(this.nextAddRowButton);
		toolbar.addSeparator();

		toolbar.add(this.statCellsModifiedLabel);
		toolbar.add(this.prevModCellButton);
		toolbar.add(this.nextModCellButton);

		return toolbar;
	}

	/**
	 * A null or empty message hides the status area and resets its colours to the look-and-feel
	 * defaults. Any other message shows it, with warning colours only when message colouring is
	 * enabled in the options.
	 */
	public void setStatus(String aMessage) {
		this.statusLabel.setText(aMessage);
		if ((aMessage != null) && (!aMessage.equals(""))) {
			if (OptionSettings.getPropertyBool("results.messagecoloring.enabled", false)) {
				Color WarningBackground = OptionSettings.getPropertyColor(
						"results.messagecoloring.warningbgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_BACKGROUND);
				Color WarningForeground = OptionSettings.getPropertyColor(
						"results.messagecoloring.warningfgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_FOREGROUND);
				this.statusPanel.setBackground(WarningBackground);
				this.statusLabel.setForeground(WarningForeground);
			}
			this.statusLabel.setVisible(true);
			this.statusPanel.setVisible(true);
		} else {
			this.statusPanel.setBackground((Color) UIManager.getDefaults().get("Panel.background"));
			this.statusLabel.setForeground((Color) UIManager.getDefaults().get("Panel.foreground"));
			this.statusLabel.setVisible(false);
			this.statusPanel.setVisible(false);
		}
	}

	/**
	 * Makes a legend label with its colour swatch before the text and the given padding on the
	 * right.
	 */
	protected Component createLabel(String labelTxt, int pad, ColorSwatchIcon colorIcon) {
		JLabel label = new JLabel(labelTxt, colorIcon, SwingConstants.LEADING);
		label.setBorder(new EmptyBorder(0, 0, 0, pad));
		return label;
	}

	/**
	 * Selects the whole row of the next or previous added or deleted row. A result of -1, or any
	 * index outside the grid, leaves the selection unchanged.
	 */
	final void selectRow(String types) {
		int rowIndex = getRowForDiff(types);
		JTable table = this.diffPanel.getMainTable();
		if ((rowIndex >= 0) && (rowIndex < table.getRowCount())) {
			table.clearSelection();
			// All columns are selected first so the row shows as fully highlighted;
			// changeSelection then moves the focus to its first cell and scrolls it into view when
			// autoscroll is on.
			table.setColumnSelectionInterval(0, table.getColumnCount() - 1);
			table.setRowSelectionInterval(rowIndex, rowIndex);
			table.changeSelection(rowIndex, 0, true, true);
		}
	}

	/**
	 * Column version of selectRow: every row is selected within the one target column.
	 */
	final void selectColumn(String types) {
		int colIndex = getColumnForDiff(types);
		JTable table = this.diffPanel.getMainTable();
		if ((colIndex >= 0) && (colIndex < table.getColumnCount())) {
			this.diffPanel.getResultPane();
			table.clearSelection();
			table.setRowSelectionInterval(0, table.getRowCount() - 1);
			table.setColumnSelectionInterval(colIndex, colIndex);
			table.changeSelection(0, colIndex, true, true);
		}
	}

	/**
	 * The point's x is the row and y is the column; (-1, -1) is rejected by the range check.
	 */
	final void selectCell(String types) {
		Point point = getCellForDiff(types);
		JTable table = this.diffPanel.getMainTable();

		if ((point.y >= 0) && (point.y < table.getColumnCount()) && (point.x >= 0) && (point.x < table.getRowCount())) {
			// Without toggle or extend, the selection becomes this single cell.
			table.changeSelection(point.x, point.y, false, false);
		}
	}

	// 创建单元导航对象
	public void createNavigator() {
		this.navigator = new TableCellCursor(this);
	}

	/**
	 * Maps a command string to the navigator's next or previous added or deleted row; any other
	 * string gives -1.
	 */
	public int getRowForDiff(String types) {
		if (types.equals("prev_deleted_row_diff")) {
			return this.navigator.prevDeletedRow();
		}
		if (types.equals("prev_added_row_diff")) {
			return this.navigator.prevAddedRow();
		}
		if (types.equals("next_deleted_row_diff")) {
			return this.navigator.nextDeletedRow();
		}
		if (types.equals("next_added_row_diff")) {
			return this.navigator.nextAddedRow();
		}
		return -1;
	}

	/**
	 * Same mapping for columns; any other string gives -1.
	 */
	public int getColumnForDiff(String types) {
		if (types.equals("prev_deleted_column_diff")) {
			return this.navigator.prevDeletedColumn();
		}
		if (types.equals("prev_added_column_diff")) {
			return this.navigator.prevAddedColumn();
		}
		if (types.equals("next_deleted_column_diff")) {
			return this.navigator.nextDeletedColumn();
		}
		if (types.equals("next_added_column_diff")) {
			return this.navigator.nextAddedColumn();
		}
		return -1;
	}

	/**
	 * Only the two modified-cell commands find a cell; any other string gives (-1, -1).
	 */
	public Point getCellForDiff(String types) {
		if (types.equals("prev_modified_cell_diff")) {
			return this.navigator.prevModifiedCell();
		}
		if (types.equals("next_modified_cell_diff")) {
			return this.navigator.nextModifiedCell();
		}
		return new Point(-1, -1);
	}

	/**
	 * Negative x with y set selects every row of column y; negative y selects every column of row
	 * x; otherwise one cell is selected. Counts come from the diff model, not the table.
	 */
	private void selectPoint(Point point) {
		int _x = point.x;
		int _y = point.y;
		JTable table = this.diffPanel.getMainTable();
		int colCount = this.diffModel.getColumnCount();
		int rowCount = this.diffModel.getRowCount();

		table.clearSelection();
		if (_x < 0) {
			if (_y >= 0) {
				for (int i = 0; i < rowCount; i++) {
					table.changeSelection(i, _y, true, false);
				}
			}
		} else if (_y < 0) {
			for (int j = 0; j < colCount; j++) {
				table.changeSelection(_x, j, false, true);
			}
		} else {
			table.changeSelection(_x, _y, false, true);
		}
	}

	public void refreshColumns() {
		// Runs the column comparison again on the two column lists held now.
		this.diffModel.compareColumns(this.resqA.resultColumns, this.resqB.resultColumns);
	}

	// 重建差异
	public void rebuild() {
		// Clears the diff model before the new compare thread starts, so stale rows are not shown.
		this.diffModel.reset();
		showLoading();
	}

	public boolean isHighlightEnabled() {
		return this.highlightChanges;
	}

	public void setHighlightEnabled(boolean enabled) {
		this.highlightChanges = enabled;
	}

	public boolean isLoaded() {
		return this.resultsLoaded;
	}

	public boolean isStandalone() {
		return this.standalone;
	}

	public WorkspaceFrame getHost() {
		return this.host;
	}

	/**
	 * Returns the tabs' current pixel height, 0 before they have been laid out.
	 */
	private int getTabHeight() {
		HashMap vals = new HashMap();
		vals.put("VALUE", Integer.valueOf(this.tabs.getHeight()));
		return ((Integer) vals.get("VALUE")).intValue();
	}

	protected void cancelOperation() {
		// Reads the thread into a local first so the check and the cancel act on the same object.
		// Passing true offers the New Compare choice.
		ResultSetCompareThread task = this.generatorTask;
		if ((task != null) && (confirmCancel(true))) {
			task.cancel();
		}
	}

	@Override
	public int queryState(boolean initialized, boolean typeComplete, boolean fromTestComplete) {
		// Called when the document is about to close: with no compare running it closes at once;
		// otherwise the user must confirm before the thread and any unfinished queries are
		// stopped.
		ResultSetCompareThread task = this.generatorTask;
		if (task == null) {
			closeConnections();
			return CLOSE;
		}
		if (confirmCancel(false)) {
			task.cancel();
			this.generatorTask = null;
			// Only queries not already cancelled are told to cancel.
			if ((this.resultSet1 != null) && (!this.cancelFlag1.isCanceled())) {
				this.resultSet1.cancelQuery();
			}
			if ((this.resultSet2 != null) && (!this.cancelFlag2.isCanceled())) {
				this.resultSet2.cancelQuery();
			}
			closeConnections();

			return CLOSE;
		}
		// Declining keeps the document open while the comparison continues.
		return CANCEL;
	}

	public void closeDocument() {
		// Closes whichever document the host reports as active, found by its name.
		WorkspaceFrame host = getHost();
		String name = host.getDocumentTabs().getActiveDocumentName();
		host.getDocumentTabs().closeSingleDocument(name);
	}

	@Override
	public String getDisplayName() {
		return Messages.get("ResultsDiffPanel.docName", "Compare Results");
	}

	@Override
	public Icon getIcon() {
		return EditorResources.getIcon("MENU_RESULTS_DIFF");
	}

	@Override
	public String getTitle() {
		return Messages.get("ResultsDiffPanel.titleResultsCompare", "Results Compare");
	}

	@Override
	public boolean isModified() {
		// Nothing here is ever saved as a document, so closing never asks about unsaved changes.
		return false;
	}

	@Override
	public void refresh() {
		this.tabs.repaint();
	}

	@Override
	public void setProperties(Properties props) {
	}

	public void setProperties(Properties props, String prefix) {
		// A missing key counts as "true"; any value other than "true", in any case, turns the flag
		// off.
		if (props != null)
			try {
				String shead = props.getProperty(prefix + ".showHeader", "true");
				String sprev = props.getProperty(prefix + ".showPreview", "true");
				this.headerVisible = Boolean.valueOf(shead).booleanValue();
				this.previewVisible = Boolean.valueOf(sprev).booleanValue();
			} catch (Exception exc) {
			}
	}

	public Properties saveProperties(Properties props, String prefix) {
		// Writes the same keys that setProperties reads, so a save followed by a load keeps both
		// flags.
		props.setProperty(prefix + ".showHeader", String.valueOf(this.headerVisible));
		props.setProperty(prefix + ".showPreview", String.valueOf(this.previewVisible));
		return props;
	}

	public void exportHtml(File file, String family, String size) {
		// Remembers the file so exportToFile can offer it next time.
		saveHtml(this.host, file, family, size, this.diffPanel, this._title, this.name1 + this.connLabel1, this.name2 + this.connLabel2);

		this.lastFile = file;
	}

	public static void saveHtml(WorkspaceFrame host, File file, String family, String size, ResultsetTabs resultTabs, String _title,
			String source1, String source2) {
		// The whole page is built in memory first, then written as UTF-8; the writer is closed in
		// all cases.
		String html = buildHtml(file, family, size, resultTabs, _title, source1, source2);
		try {
			// 编码为UTF-8
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
			try {
				out.write(html);
			} finally {
				GuiUtils.closeQuietly(out);
			}
		} catch (Exception exc) {
			// On any failure the error is logged and the user sees the file's full path.
			logger.logError(exc);
			DialogUtils.showMessageWithTitle(host, Messages.getFormatted("ResultsDiffPanel.msgFailedSaveFile", "Failed to save file '{0}'", file.getAbsolutePath()),
					Messages.get("ResultsDiffPanel.titleSave", "Save"), JOptionPane.INFORMATION_MESSAGE);
		}
	}

	public static String buildHtml(File file, String family, String size, ResultsetTabs resultTabs, String _title,
			String source1, String source2) {
		// getRGB returns ARGB, so for an opaque colour the hex text has eight digits and dropping
		// the first two leaves RRGGBB, for example ffff0000 giving ff0000.
		String nocol = Integer.toHexString(CompareOptions.getDeletedColor().getRGB()).substring(2);
		String addcol = Integer.toHexString(CompareOptions.getAddedColor().getRGB()).substring(2);
		String changecol = Integer.toHexString(CompareOptions.getChangedColor().getRGB()).substring(2);
		// Title text is built from the document title and both source names, and escaped each time
		// it is written.
		String stitle = Messages.getFormatted("ResultsDiffPanel.htmlTitle", "{0} {1} and {2}", new Object[]{_title, source1, source2 });
		
		StringBuffer sb = new StringBuffer();
		sb.append("<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">\n");
		sb.append("<title>" + escapeHtml(stitle) + "</title>\n");

		JTable table = resultTabs.getMainTable();
		DataTablePanel scrollPane = resultTabs.getResultPane();

		// 取得底层数据模型
		SortedFilteredTableModel mapper = (SortedFilteredTableModel) table.getModel();
		// The table's model must be a SortedFilteredTableModel; the underlying model supplies the
		// colours and values, while the table supplies the visible order.
		TableModel model = ResultsetTableActions.getUnderlyingModel(mapper);
		
		int rowCount = table.getRowCount();
		int colCount = table.getColumnCount();
		
		// The font family and size are written into the style as given.
		sb.append("<p style= \'font-family:" + family + ";font-size:larger\'>" + escapeHtml(stitle) + "</p>\n");
		sb.append("<table style= \'border-width:1px;border-style:solid;border-color:gray;" + "width:100%;max-width:1400px;_width:1400px;font-family:" + family + ";"
				+ "font-size:" + size + "px\'>\n");
		sb.append("<tr>\n");
		// #DDDDDD : gray 
		sb.append("<th style = 'border-width:1px;border-style:solid;border-color:gray;border-spacing:0px;background:#DDDDDD;width:20px'>&nbsp;</th>\n");
		// Headers follow the table's current column order and names.
		for (int i = 0; i < colCount; i++) {
			sb.append("<th style = \'border-width:1px;border-style:solid;border-color:gray;border-spacing:0px;background:#DDDDDD\'>");
			sb.append(escapeHtml(table.getColumnName(i)));
			sb.append("</th>\n");
		}
		// Rows are written in display order, so sorting and filtering in the grid carry into the
		// file; the first cell numbers them from 1.
		for (int i = 0; i < rowCount; i++) {
			int row = scrollPane.getActualRowAt(i);
			sb.append("<tr>\n");
			sb.append("<td style = \'border-width:1px;border-style:solid;border-color:gray;border-spacing:0px;background:#DDDDDD\'>");
			sb.append(i + 1);
			sb.append("</td>\n");
			for (int j = 0; j < colCount; j++) {
				// Colour priority per cell: an added row or column wins, then a deleted row or
				// removed column, then a modified cell; any other cell stays white.
				int c = table.convertColumnIndexToModel(j);
				String bkg = "white";
				if ((model instanceof CompareTableModel)) {
					if ((((CompareTableModel) model).isInsertedVisibleRow(row))
							|| (((CompareTableModel) model).isAddedColumn(c - 1))) // added
						bkg = '#' + addcol;
					else if ((((CompareTableModel) model).isDeletedVisibleRow(row))
							|| (((CompareTableModel) model).isRemovedColumn(c - 1))) // removed
						bkg = '#' + nocol;
					else if (((CompareTableModel) model).isCellModifiedVisible(row, c - 1)) // modified
						bkg = '#' + changecol;
				}
				sb.append("<td style = \'border-width:1px;border-style:solid;border-color:gray;" + "background:" + bkg + "\'>\n");
				// Values are read with the same col - 1 offset used by the preview and escaped
				// before writing.
				sb.append(escapeHtml(model.getValueAt(row, c - 1)) + "\n");
				sb.append("</td>\n");
			}
			sb.append("</tr>\n");
		}
		sb.append("</table>\n");
		sb.append("</html>\n");

		return sb.toString();
	}

	// 转义 HTML 特殊字符
	private static String escapeHtml(Object value) {
		// Escapes the five characters that are special in HTML; a null value becomes the text
		// "null". Example: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
		String text = String.valueOf(value);
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			switch (ch) {
			case '&':
				out.append("&amp;");
				break;
			case '<':
				out.append("&lt;");
				break;
			case '>':
				out.append("&gt;");
				break;
			case '"':
				out.append("&quot;");
				break;
			case '\'':
				out.append("&#39;");
				break;
			default:
				out.append(ch);
			}
		}
		return out.toString();
	}

	public void exportToFile() {
		// Opens the preview with the last exported file, which is null until exportHtml has run.
		PreviewAction.openPreview(this, this.lastFile);
	}

	public void updateProgress(long value, long total) {
		// Integer division gives the percentage, truncated: value 37 of total 200 gives 3700 / 200
		// = 18.
		int i = Math.round(value * 100 / total);
		this.progressBar.setValue(i);
		this.progressBar.repaint();
	}

	public void setBusy(boolean busy) {
		// True shows the indeterminate animation instead of a percentage.
		this.progressBar.setIndeterminate(busy);
	}

	public void setSelectedTab(int index) {
		// Ignores an index past the last tab, so asking for the key tab before the layout exists
		// does nothing.
		if (this.tabs.getTabCount() > index) {
			this.tabs.setSelectedIndex(index);
		}
	}

	// 第一个查询语句
	public String getSource1Name() {
		return this.query1;
	}

	// 第一个查询语句
	public String getSource1Label() {
		return this.query1;
	}

	// 2个结果集行数之和
	public int getTotalRowCount() {
		// Sum of both sources' row counts, for example 120 + 95 = 215.
		return this.resqA.resultRows.size() + this.resqB.resultRows.size();
	}

	public void onGenerated(ResultSetCompareThread compare, ArrayList results, boolean hasDuplicates) {
		// A callback from a thread that is no longer the current one is ignored, so a cancelled or
		// replaced comparison cannot overwrite the view.
		if (compare != this.generatorTask) {
			return;
		}
		this.generatorTask = null;
		// A null result list means the comparison produced nothing to show.
		if (results != null) {
			
			buildDiffModel(results);
		}

		boolean warn = false;
		// On a rebuild, duplicates point at the chosen key columns; on the first run they point at
		// the query returning duplicate rows. Only the rebuild case sets warn.
		if (this.resultsLoaded) {
			if (hasDuplicates) {
				warn = true;
				setStatus(Messages.get("ResultsDiffGenerator.Msg-PKNotDefined",
						"WARNING: The results might be misleading because the Primary Keys you've defined don't identify a unique row.\nConsider changing your Primary Key."));
			}
		} else if (hasDuplicates) {
			setStatus(Messages.get("ResultsDiffGenerator.Msg-DuplicateRows",
					"WARNING: The results might be misleading because your query has returned duplicate rows.\nConsider changing your column selection in the query."));
		}

		if (results == null) {
			
			// With no results the document closes; when the user picked New Compare, a reset is
			// sent after closing.
			closeSingleDocument2();
			if (this.pendingReset) {
				this.pendingReset = false;

				sendReset();
			}
		} else {
			
			buildLayout();
			// After a key-related duplicate warning the key tab is shown, so the user can change
			// the key columns.
			if ((hasDuplicates) && (warn)) {
				setSelectedTab(1);
			}
		}
	}

	public void closeSingleDocument2() {
		// Like closeDocument, it closes the host's active document by name.
		WorkspaceFrame host = getHost();
		String name = host.getDocumentTabs().getActiveDocumentName();
		host.getDocumentTabs().closeSingleDocument(name);
	}

	public void sendReset() {
		// Only a comparison built from result entries restarts itself; for a table comparison the
		// reset is dropped.
		if (isStandalone()) {
			WorkspaceFrame host = getHost();
			ResultsDiffAction action = new ResultsDiffAction();
			action.performAction(host, new ActionEvent(host, 0, "Reset"));
		}
	}

	/**
	 * Returns true when the user chooses Yes, or New Compare when it is offered, which also sets
	 * pendingReset. No, closing the dialog, or a compare that finished while the dialog was open
	 * all return false.
	 */
	protected boolean confirmCancel(boolean non) {
		ResultSetCompareThread task = this.generatorTask;
		String yesText = Messages.get("ResultsDiffTableModel.yes", "Yes");
		String noText = Messages.get("ResultsDiffTableModel.no", "No");
		String newText = Messages.get("ResultsDiffTableModel.new", "New Compare");
		String[] options = null;
		if (non)
			options = new String[] { yesText, newText, noText };
		else {
			options = new String[] { yesText, noText };
		}
		// Options are Yes, New Compare, No when non is true, otherwise Yes, No; the returned index
		// refers to that array.
		int ret = DialogUtils.showCustomOptionDialog(this.generatorTask.getCompare(),
				Messages.get("ResultsDiffPanel.confirmCancel", "Would you like to cancel this operation?"), getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, yesText);

		// The dialog blocks, so the compare may have finished and cleared generatorTask meanwhile;
		// in that case the answer no longer applies.
		if (task != this.generatorTask) {
			return false;
		}
		if (ret < 0) {
			this.pendingReset = false;
			return false;
		}
		if (ret == 0) {
			this.pendingReset = false;
			return true;
		}

		// 新的结果差异比较
		this.pendingReset = (options[ret] == newText);
		// The choice is recognised by comparing with the same newText object placed in the array;
		// choosing No leaves pendingReset false.
		if (this.pendingReset)
			return true;
		return false;
	}
}
