/*
 * Runs a schema comparison and then shows its results in one tool window. The constructor calls
 * showProgress, which builds a status view with two progress bars, a hidden message list and a
 * cancel button, then starts a ProcessingTask that reports back through setStatus,
 * updateExtractProgress, updateDdlProgress and addMessage. Once initResultView is called, it
 * clears diffLoader and swaps the layout for a sortable, filterable result table above a diff
 * pane, where row selection drives showDiff. The comparison's diffResult model is shared by the
 * table, the filter controls, the compare-data action and the HTML export, which writes
 * index.html, list.html and one diff page per row. queryState uses whether diffLoader is null to
 * decide between cancelling the load and tearing down the comparison.
 */
package app.ui;

import com.torsalor.datastudio.mainframe.MainFrame;
import com.jidesoft.grid.FilterableTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.netbeans.api.diff.Difference;

public class SchemaDiffResultsPanel extends CPanelView implements ActionListener {

	/**
	 * Action command of the compare-data toolbar button; actionPerformed matches on this string to
	 * open a data comparison for the selected row.
	 */
	public static final String COMPARE_DATA_COMMAND = "TOOLS_COMPARE_DATA";

	public static final String SYNCHRONIZE_COMMAND = "SYNCHRONIZE_SCHEMA";

	/**
	 * While this is false, initResultView builds the synchronize button but never adds it to the
	 * toolbar.
	 */
	private static boolean synchronizeEnabled = false;

	public static final String MIME_TEXT_PLAIN = "text/plain";

	SchemaDiffSession comparison;

	private JSplitPane splitPane;

	private DiffPanel diffPane;

	private ButtonToolBar toolBar;

	OffsetSortableTableModel resultTable;

	/**
	 * Non-null from showProgress until initResultView clears it; queryState reads a null value as
	 * "loading finished" and then destroys the comparison on close.
	 */
	ProcessingTask diffLoader;

	private JProgressBar ddlProgress;

	private JProgressBar extractProgress;

	private JLabel statusLabel;

	private JList messageList;

	private DefaultListModel messageModel;

	private JScrollPane messageScroll;

	private JButton cancelButton;

	private SchemaDiffDialog dbContext;

	private WorkspaceFrame owner;

	private Action _cancelAction;

	private SchemaDiffPanel session;
	/**
	 * Set only by saveHtmlReport, so previewInBrowser opens the last report saved from this panel
	 * and passes null if none was saved.
	 */
	private File indexFile;

	protected JCheckBox enableFilterBox;

	public SchemaDiffResultsPanel(WorkspaceFrame owner, SchemaDiffDialog dbContext, SchemaDiffSession comparison,
			SchemaDiffPanel session) {
		// Created here rather than in showProgress, so a refresh reuses the same label and
		// setStatus never meets a null label.
		statusLabel = new JLabel();
		this.owner = owner;
		this.dbContext = dbContext;
		this.comparison = comparison;
		this.session = session;
		showProgress();
	}

	public void showProgress() {
		// Clears whichever view is showing, which lets refreshTree call this from the result view
		// as well as the constructor.
		removeAll();
		setLayout(new FlowLayout());
		JPanel workPanel = new JPanel(new GridLayout(2, 1, 10, 10));
		JPanel progressPanel = new JPanel(new BorderLayout());
		progressPanel.setBorder(new EtchedTitledBorder(Messages.get("SchemaDiffResults.BorderTitle-Status", "Status")));
		progressPanel.setPreferredSize(new Dimension(600, 300));
		JPanel p1 = new JPanel(new BorderLayout());
		p1.setBorder(new EmptyBorder(20, 10, 0, 10));
		final Dimension labelSize = new Dimension(250, 20);

		JPanel statusLabelc = new JPanel(new BorderLayout());
		JLabel label = new JLabel(Messages.get("SchemaDiffResults.Label-Status", "Status: "));
		label.setPreferredSize(labelSize);
		statusLabelc.add(label, BorderLayout.WEST);
		statusLabelc.add(statusLabel, BorderLayout.CENTER);
		p1.add(statusLabelc);

		JPanel p2 = new JPanel(new BorderLayout());
		label = new JLabel(
				Messages.get("SchemaDiffResults.Label-ExtractingList", "Extracting list of objects for requested types..."));
		label.setPreferredSize(labelSize);
		p2.add(label, BorderLayout.WEST);
		extractProgress = new JProgressBar(0, 100);
		extractProgress.setPreferredSize(new Dimension(400, 20));
		extractProgress.setStringPainted(true);
		p2.add(extractProgress, BorderLayout.CENTER);
		p1.add(p2);

		JPanel p3 = new JPanel(new BorderLayout());
		label = new JLabel(Messages.get("SchemaDiffResults.Label-GeneratingDDL", "Generating DDL for requested types..."));
		label.setPreferredSize(labelSize);
		p3.add(label, BorderLayout.WEST);
		ddlProgress = new JProgressBar(0, 100);
		ddlProgress.setPreferredSize(new Dimension(400, 20));
		ddlProgress.setStringPainted(true);
		p3.add(ddlProgress, BorderLayout.CENTER);
		p1.add(p3);

		messageModel = new DefaultListModel<>();
		messageList = new JList(messageModel);
		// Gives the message list the panel background so it does not stand out before any message
		// arrives.
		messageList.setBackground(p3.getBackground());
		messageScroll = new WhiteScrollPane(messageList);
		messageScroll.setBorder(
				BorderFactory.createCompoundBorder(new EmptyBorder(20, 20, 20, 20), messageScroll.getBorder()));
		// Stays hidden until addMessage shows it on the first message.
		messageScroll.setVisible(false);
		progressPanel.add(p1, BorderLayout.NORTH);
		progressPanel.add(messageScroll, BorderLayout.CENTER);
		JPanel p4 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));
		_cancelAction = new SchemaDiffResultsPanelCancelAction(this, ButtonStrings.CANCEL);
		cancelButton = new AutoSizeButton(_cancelAction);
		p4.add(cancelButton);
		removeAll();
		workPanel.add(progressPanel);
		workPanel.add(p4);
		add(workPanel);
		validate();
		repaint();
		// The loader starts only after the layout is validated, because it reports into the label,
		// bars and list built above.
		diffLoader = new ProcessingTask(session.getSelectedObjects(), this);
		diffLoader.start();
	}

	/**
	 * Appends a line, reveals the list on the first message (validate re-lays the panel for the
	 * newly visible scroll pane) and scrolls so the newest entry is in view.
	 */
	public void addMessage(String message) {
		messageModel.addElement(message);
		if (!messageScroll.isVisible()) {
			messageScroll.setVisible(true);
			validate();
		}
		messageList.ensureIndexIsVisible(messageModel.size() - 1);
	}

	/**
	 * Wraps comparison.diffResult in a row-number model and then a filter wrapper, whose display
	 * model feeds a SyncedColumnTable. The cast of its main table to OffsetSortableTableModel is
	 * what getResultTable, getSelectedItem and the export rely on.
	 */
	public void initResultView() {
		diffLoader = null;
		removeAll();
		setLayout(new BorderLayout());
		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);
		SchemaDiffTableModel table = comparison.diffResult;
		TableColumnModel columnModel = SchemaDiffTableModel.getDefaultColumnModel();
		RowNumberTableModel numberTable = new RowNumberTableModel(table);
		FilterableTableField filtered = new FilterableTableField(numberTable);
		FilterableTableModel diffFiltered = filtered.getDisplayTableModel();
		diffFiltered.addTableModelListener(new ResultTableChangeListener(this));
		SyncedColumnTable resultView = new SyncedColumnTable(diffFiltered, true, columnModel);
		resultTable = (OffsetSortableTableModel) resultView.getMainTable();
		int[] initialSortColumns = SchemaDiffTableModel.getDefaultColumnIndexes();
		// Sorts once per listed column, in the order that
		// SchemaDiffTableModel.getDefaultColumnIndexes returns.
		for (int i : initialSortColumns) {
			resultTable.sortColumn(i);
		}
		// Single selection keeps getSelectedItem and the compare-data action working on exactly
		// one row.
		resultTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		resultTable.getSelectionModel().addListSelectionListener(new SchemaDiffResultsPanelRowSelectionHandler(this));
		diffPane = new DiffPanel();
		splitPane.setTopComponent(resultView);
		splitPane.setBottomComponent(diffPane);
		// Uses the panel's current height. For example, a height of 600 puts the divider at
		// 2*600/3 = 400, giving the table two thirds of the space.
		splitPane.setDividerLocation(2 * getHeight() / 3);
		add(splitPane, BorderLayout.CENTER);
		toolBar = new ButtonToolBar();
		ShortcutButton b = new ShortcutButton(EditorResources.getIcon("MENU_REFRESH"), "TREE_REFRESH", this,
				ResourceStrings.toolbarRefresh);
		toolBar.add(b);
		b = new ShortcutButton("", EditorResources.getIcon("MENU_SAVE"), "SAVE_QUERY", this,
				ResourceStrings.toolbarSaveHtml);
		b.setOpaque(false);
		toolBar.add(b);
		b = new ShortcutButton("", EditorResources.getIcon("MENU_PREVIEWINBROWSER"), "PREVIEW_IN_BROWSER", this,
				ResourceStrings.toolbarPreviewInBrowser);
		toolBar.add(b);
		toolBar.addSeparator();
		b = new ShortcutButton("", EditorResources.getIcon("TOOLBAR_DIFF_COMPARE_DATA"), COMPARE_DATA_COMMAND, this,
				ResourceStrings.toolbarCompareData);
		b.setOpaque(false);
		toolBar.add(b);
		String toolTipText = Messages.get("SchemaDiffResults.Tooltip-SynchronizeSchema", "Synchronize Schema");
		b = new ShortcutButton("", EditorResources.getIcon("TABLE_SCHEMA"), SYNCHRONIZE_COMMAND, this, toolTipText);
		if (synchronizeEnabled) {
			toolBar.add(b);
			// Enabled only when the owner is a MainFrame and SchemaSyncScriptBuilder reports the
			// comparison as comparable.
			b.setEnabled(isSynchronizeAllowed());
		}
		toolBar.addSeparator();
		SchemaDiffResultsPanelFilterOptionsListener al = new SchemaDiffResultsPanelFilterOptionsListener(this);
		ImageIcon filterIcon = EditorResources.getIcon("TOOLBAR_DIFF_FILTER");
		toolTipText = Messages.get("SchemaDiffResults.Button.Filter.Options", "Filter Options");

		ShortcutButton filter = new ShortcutButton(toolTipText, filterIcon, "filter", al,
				Messages.get("SchemaDiffResults.Btn-ChangeFilterOptions", "Change filter options"));
		filter.setHorizontalTextPosition(SwingConstants.RIGHT);
		filter.setVerticalTextPosition(SwingConstants.CENTER);
		toolBar.add(filter);
		// Starts unchecked, matching the table model, whose constructor installs a filter with
		// filtering switched off.
		enableFilterBox = new JCheckBox(Messages.get("SchemaDiffResults.CheckBox-EnableFilter", "Enable Filter"), false);
		enableFilterBox.setBorder(new EmptyBorder(0, 5, 0, 0));
		enableFilterBox.setFocusable(false);
		enableFilterBox.setOpaque(false);
		enableFilterBox.addActionListener(new SchemaDiffResultsPanelFilterCheckListener(this));
		toolBar.add(enableFilterBox);
		add(toolBar, BorderLayout.NORTH);
		validate();
		repaint();
	}

	/**
	 * Reads the dialog's result after setVisible returns. On OK it installs the filter with
	 * filtering on and ticks the box; setSelected fires no action event, so the check listener is
	 * not triggered again.
	 */
	public void showFilterOptions() {
		SchemaDiffFilterDialog dlg = new SchemaDiffFilterDialog(owner, comparison.diffResult);
		dlg.setVisible(true);
		if (dlg.getDialogResult() == JOptionPane.OK_OPTION) {
			comparison.diffResult.setFilter(dlg.getFilter(), true);
			enableFilterBox.setSelected(true);
		}
	}

	public void setFilterEnabled(boolean enabled) {
		comparison.diffResult.setFiltered(enabled);
	}

	/**
	 * Shows an absent side as empty text. The MIME type is plain text when the source is absent;
	 * otherwise it is the source's type, then the target's type if the source's is null, then
	 * plain text. Any failure is only printed, and the diff pane keeps its previous content.
	 */
	final void showDiff(DatabaseObjectScript sourceRow, DatabaseObjectScript targetRow) {
		try {
			String name1 = comparison.sourceConnection.toString();
			String data1 = sourceRow == null ? "" : sourceRow.toString();
			String type1 = sourceRow == null ? MIME_TEXT_PLAIN : sourceRow.getMIMEType();
			String name2 = comparison.targetConnection.toString();
			String data2 = targetRow == null ? "" : targetRow.toString();
			if (type1 == null) {
				type1 = targetRow == null ? MIME_TEXT_PLAIN : targetRow.getMIMEType();
			}
			if (type1 == null) {
				type1 = MIME_TEXT_PLAIN;
			}
			StreamSource2 source = new StreamSource2(name1, name2, type1, data1, data2);
			OptionedDiffProvider provider = new OptionedDiffProvider();
			diffPane.showDiff(source, provider);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Converts to a percentage with integer division; for example, 3 of 8 gives 300/8 = 37. A
	 * total of zero throws ArithmeticException.
	 */
	public void updateExtractProgress(int count, int total) {
		extractProgress.setValue(count * 100 / total);
		extractProgress.repaint();
	}

	/**
	 * Uses the same percentage rule as the extract bar, including the exception on a zero total.
	 */
	public void updateDdlProgress(int count, int total) {
		ddlProgress.setValue(count * 100 / total);
		ddlProgress.repaint();
	}

	public void setStatus(String status) {
		statusLabel.setText(status);
		statusLabel.repaint();
	}

	public OffsetSortableTableModel getResultTable() {
		return resultTable;
	}

	/**
	 * Maps the table's view row through the sort model when the table model is a
	 * SortedFilteredTableModel, then lets diffResult map it through its own filter index. With no
	 * selection the row is -1, which is why the selection handler checks first.
	 */
	public SchemaDiffRow getSelectedItem() {
		int row = resultTable.getSelectedRow();
		TableModel model = resultTable.getModel();
		if (model instanceof SortedFilteredTableModel) {
			row = ((SortedFilteredTableModel) model).getSortModel().getActualRowAt(row);
		}
		return comparison.diffResult.getRowAt(row);
	}

	public WorkspaceFrame getOwner() {
		return owner;
	}

	public SchemaDiffDialog getDbContext() {
		return dbContext;
	}

	public SchemaDiffSession getComparison() {
		return comparison;
	}

	public SchemaDiffPanel getSession() {
		return session;
	}

	public JScrollPane getMessageScroll() {
		return messageScroll;
	}

	/**
	 * Range 0 exports every row ignoring the filter, 1 the selected rows and 2 the rows currently
	 * displayed; any other value yields the frame and list pages but no diff pages. The first
	 * exception is shown to the user and stops any further pages from being written.
	 */
	public void saveHtmlReport(OffsetSortableTableModel model, File target, int range, SaveHtmlDialog dlg) {
		indexFile = new File(target, "index.html");
		try {
			String name1 = comparison.sourceConnection.toString();
			String name2 = comparison.targetConnection.toString();
			DiffHtmlExport.writeFile(indexFile, buildFramesHtml(name1, name2));
			DiffHtmlExport.writeFile(new File(target, "list.html"),
					buildTableHtml(target, dlg.getFontName(), dlg.getFontSize(), range, model, comparison, name1, name2));
			// Stays -1 for an unknown range, so the loop below does not run.
			int rows = -1;
			int selectedRowsList[] = model.getSelectedRows();
			if (range == 2) {
				rows = comparison.diffResult.getRowCount();
			} else if (range == 0) {
				rows = comparison.diffResult.getTotalRowCount();
			} else if (range == 1) {
				rows = selectedRowsList.length;
			}
			for (int row = 0; row < rows; row++) {
				SchemaDiffRow diffRow = null;
				TableModel tableModel = resultTable.getModel();
				int modelRow;
				// Displayed and selected rows are mapped through the table's sort model before
				// diffResult applies its filter, the same path getSelectedItem takes.
				if (range == 2) { // displayed rows
					modelRow = row;
					if (tableModel instanceof SortedFilteredTableModel) {
						modelRow = ((SortedFilteredTableModel) tableModel).getSortModel().getActualRowAt(modelRow);
					}
					diffRow = comparison.diffResult.getRowAt(modelRow);
				} else if (range == 0) { // all rows
					diffRow = comparison.diffResult.getRowUnfiltered(row);
				} else if (range == 1) { // selected rows

					modelRow = selectedRowsList[row];
					if (tableModel instanceof SortedFilteredTableModel) {
						modelRow = ((SortedFilteredTableModel) tableModel).getSortModel().getActualRowAt(modelRow);
					}
					diffRow = comparison.diffResult.getRowAt(modelRow);
				} else {
					diffRow = comparison.diffResult.getRowAt(row);
				}

				DatabaseObjectScript sourceDefinition = null;
				DatabaseObjectScript targetDefinition = null;
				// diffRow is assumed non-null for every index reached here.
				sourceDefinition = diffRow.getSourceDef();
				targetDefinition = diffRow.getTargetDef();
				String sourceContent = sourceDefinition == null ? "" : sourceDefinition.toString();
				String targetContent = targetDefinition == null ? "" : targetDefinition.toString();
				String fileName = getReportFileName(diffRow);
				File diffFile = new File(target, fileName);
				String sourceLabel = sourceDefinition == null ? "" : sourceDefinition.getName();
				String targetLabel = targetDefinition == null ? "" : targetDefinition.getName();
				// The diff is computed once, and the export then gets its own new readers over the
				// same two strings for writing the page.
				Difference[] diffset = new OptionedDiffProvider().computeDiff(StreamSource2.toReader(sourceContent),
						StreamSource2.toReader(targetContent));
				DiffHtmlExport.writeDiffHtml(diffFile, StreamSource2.toReader(sourceContent),
						StreamSource2.toReader(targetContent), diffset,
						Messages.get("SchemaDiffResults.HtmlTitle-SchemaCompare", "Schema Compare"), sourceLabel, targetLabel,
						dlg);
			}
		} catch (Exception ex) {
			GuiUtils.showError(this, ex);
		}
	}

	/**
	 * Builds sourceSchema_sourceName_and_targetSchema_targetName.html with placeholders for an
	 * absent side. For example, source HR.EMP with no target gives
	 * HR_EMP_and_empty_schema_empty_name.html. A null schema or name from a present definition is
	 * appended as the text null, and two rows with the same four parts get the same file name, so
	 * the later page overwrites the earlier one.
	 */
	public static String getReportFileName(SchemaDiffRow diffRow) {
		DatabaseObjectScript sourceDefinition;
		DatabaseObjectScript targetDefinition;
		sourceDefinition = diffRow.getSourceDef();
		targetDefinition = diffRow.getTargetDef();
		String sourceSchemaName = "empty_schema";
		String targetSchemaName = "empty_schema";
		String sourceTableName = "empty_name";
		String targetTableName = "empty_name";
		if (sourceDefinition != null) {
			sourceSchemaName = sourceDefinition.getSchema();
			sourceTableName = sourceDefinition.getName();
		}
		if (targetDefinition != null) {
			targetSchemaName = targetDefinition.getSchema();
			targetTableName = targetDefinition.getName();
		}
		StringBuilder sb = new StringBuilder();
		sb.append(toFileNamePart(sourceSchemaName)).append("_");
		sb.append(toFileNamePart(sourceTableName)).append("_and_");
		sb.append(toFileNamePart(targetSchemaName)).append("_");
		sb.append(toFileNamePart(targetTableName));
		sb.append(".html");
		String fileName = sb.toString();
		return fileName;
	}

	/**
	 * Passes null through unchanged and turns both slash kinds into underscores, so "a/b" becomes
	 * "a_b" and a name cannot add directory levels.
	 */
	private static String toFileNamePart(String part) {
		if (part == null) {
			return null;
		}
		return part.replace('/', '_').replace('\\', '_');
	}

	/**
	 * Writes list.html as one table: a header row of the model's column names, then one numbered
	 * row per exported object, selected by range as in saveHtmlReport. Every cell's onmousedown
	 * loads that row's report page into the second frame, cells that have an ImageIcon embed a PNG
	 * named after the cell text, and cell text appears only where isEditable is true.
	 */
	public static String buildTableHtml(File exportDir, String name, String size, int range,
			OffsetSortableTableModel model, SchemaDiffSession comparison, String name1, String name2) {
		int columnCount = model.getColumnCount();
		int rowCount = -1;
		int[] selectedRowIndices = model.getSelectedRows();
		if (range == 2) {
			rowCount = comparison.diffResult.getRowCount();
		} else if (range == 0) {
			rowCount = comparison.diffResult.getTotalRowCount();
		} else if (range == 1) {
			rowCount = selectedRowIndices.length;
		}
		// Maps cell text to image, so each distinct type is written to disk once however many rows
		// show it.
		HashMap imageMap = new HashMap();
		String title = Messages.getFormatted("SchemaDiffResults.HtmlTitle-CompareFiles", "Schema Compare {0} and {1}",
				name1, name2);
		StringBuffer sb = new StringBuffer();
		sb.append("<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">\n");
		sb.append("<title>" + title + "</title>\n");
		sb.append("<table style= '"
				+ "border-collapse:collapse;" + "border-width:1px;" + "border-style:solid;" + "border-color:gray;"
				+ "width:100%;" + "max-width:1400px;" + "_width:1400px;"
				+ "font-family:\"" + name + "\";" + "font-size:" + size + "px" + "'>\n");
		sb.append("<tr>\n");
		sb.append("<th style = '" + "border-width:1px;" + "border-style:solid;" + "border-color:gray;"
				+ "border-spacing:0px;" + "background:#DDDDDD" + ";width:20px" + "'" + ">&nbsp;</th>\n");
		for (int i = 0; i < columnCount; i++) {
			sb.append("<th style = '" + "border-width:1px;" + "border-style:solid;" + "border-color:gray;"
					+ "border-spacing:0px;" + "background:#DDDDDD" + "'" + ">");
			sb.append(model.getColumnName(i));
			sb.append("</th>\n");
		}
		sb.append("</tr>\n");
		for (int row = 0; row < rowCount; row++) {
			SchemaDiffRow diffRow = null;
			TableModel tableModel = model.getModel();
			int modelRow;
			if (range == 2) {
				modelRow = row;
				if (tableModel instanceof SortedFilteredTableModel) {
					modelRow = ((SortedFilteredTableModel) tableModel).getSortModel().getActualRowAt(modelRow);
				}
				diffRow = comparison.diffResult.getRowAt(modelRow);
			} else if (range == 0) {
				diffRow = comparison.diffResult.getRowUnfiltered(row);
			} else if (range == 1) { // selected rows
				modelRow = selectedRowIndices[row];
				if (tableModel instanceof SortedFilteredTableModel) {
					modelRow = ((SortedFilteredTableModel) tableModel).getSortModel().getActualRowAt(modelRow);
				}
				diffRow = comparison.diffResult.getRowAt(model.getActualRowAt(selectedRowIndices[row]));
			} else {
				diffRow = comparison.diffResult.getRowAt(row);
			}
			sb.append("<tr>\n");
			sb.append("<td style = '" + "border-width:1px;" + "border-style:solid;" + "border-color:gray;"
					+ "border-spacing:0px;" + "background:#DDDDDD" + "'" + ">");
			// The first column shows a 1-based row number, so the third exported row reads 3.
			sb.append(row + 1);
			sb.append("</td>\n");
			for (int i = 0; i < columnCount; i++) {
				sb.append("<td style = '" + "border-width:1px;" + "border-style:solid;" + "border-color:gray;"
						+ "background:white" + "' ");
				sb.append("onmousedown");
				sb.append(" = \"parent.frames[1].location.href = '");
				// JavaScript escaping happens first and HTML escaping second, because the browser
				// decodes the attribute's entities before it runs the script.
				sb.append(DirDiffResultsPanel.escapeHtml(DirDiffResultsPanel.escapeJsString(String.valueOf(getReportFileName(diffRow)))));
				sb.append("';return true;\">\n");
				Icon icon = diffRow.getIconAt(i);
				if (icon != null && icon instanceof ImageIcon) {
					Image img = ((ImageIcon) icon).getImage();
					BufferedImage bImg = new BufferedImage(img.getWidth(null), img.getHeight(null),
							BufferedImage.TYPE_INT_ARGB);
					Graphics g = bImg.getGraphics();
					g.drawImage(img, 0, 0, null);
					g.dispose();
					String type = diffRow.getValueAt(i).toString();
					// The PNG is named after the cell's text. For example, a value "Table" gives
					// Table.png, shared by every row of that type.
					File imgFile = new File(exportDir, toFileNamePart(type) + ".png");
					if (!imageMap.containsKey(type)) {
						imageMap.put(type, bImg);
						try {
							ImageIO.write(bImg, "png", imgFile);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					String imgName = imgFile.getName();
					sb.append("<img src = '");
					sb.append(DirDiffResultsPanel.escapeHtml(imgName));
					sb.append("'");
					sb.append(" style = '" + "border-width:0px;" + "border-style:none;" + "background:white"
							+ "'/>\n");
				}
				if (diffRow.isEditable(i)) {
					sb.append(DirDiffResultsPanel.escapeHtml(String.valueOf(diffRow.getValueAt(i))));
				}
				sb.append("</td>\n");
			}
			sb.append("</tr>\n");
		}
		sb.append("</table>\n");
		sb.append("</html>\n");
		return sb.toString();
	}

	/**
	 * Splits the browser window 60/40: list.html in the top frame and an empty lower frame that
	 * the list's onmousedown handlers fill with a row's diff page.
	 */
	public static String buildFramesHtml(String name1, String name2) {
		String title = Messages.getFormatted("SchemaDiffResults.HtmlTitle-CompareFilesDiff",
				"Schema Compare {0} and {1}", name1, name2);
		StringBuffer sb = new StringBuffer();
		sb.append("<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">\n");
		sb.append("<title>" + title + "</title>\n");
		sb.append("<frameset rows=\"60%,40%\">\n");
		sb.append("<frame name = \"list\" src=\"list.html\">\n");
		sb.append("<frame name = \"difference\" src=\"\">\n");
		sb.append("</frameset>\n");
		sb.append("</html>\n");
		return sb.toString();
	}

	public void previewInBrowser() {
		PreviewAction.openPreview(this, indexFile);
	}

	public void showLoadedView() {
		SwingUtilities.invokeLater(new CompareCancelTask(this));
	}

	public void closeDiffPane() {
		if (diffPane != null) {
			diffPane.close();
		}
	}

	/**
	 * While loading, it cancels the loader if that has not happened yet. If the loader is done, it
	 * destroys the comparison only when nothing is still running and allows closing; otherwise it
	 * schedules showLoadedView and refuses to close. Once loading has finished (diffLoader is
	 * null), it always destroys the comparison and closes.
	 */
	@Override
	public int queryState(boolean calledFromQueryState, boolean byForce, boolean closing) {
		if (diffLoader != null) {
			if (!diffLoader.isCancelled()) {
				diffLoader.cancel();
			}
			if (diffLoader.isDone()) {
				if (!diffLoader.isRunning()) {
					comparison.destroy();
				}
				return CLOSE;
			}
			showLoadedView();
			return CANCEL;
		}
		comparison.destroy();
		return CLOSE;
	}

	@Override
	public String getDisplayName() {
		return getTitle();
	}

	@Override
	public Icon getIcon() {
		return EditorResources.getIcon("MENU_SCHEMA_DIFF");
	}

	@Override
	public String getTitle() {
		return Messages.get("SchemaDiffResults.Title-SchemaCompareResults", "Schema Compare Results");
	}

	@Override
	public boolean isModified() {
		return false;
	}

	@Override
	public void refresh() {
	}

	@Override
	public void setProperties(Properties props) {
	}

	/**
	 * Dispatches on the action command string; commands it does not recognise are ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		String title = Messages.get("SchemaDiffResults.Title-CompareData", "Compare Data");
		if (ae.getActionCommand().equals(COMPARE_DATA_COMMAND)) {
			// Requires a selection; the view row is then mapped to a model row the same way
			// getSelectedItem does.
			int rowIndex = resultTable.getSelectedRow();
			if (rowIndex < 0) {
				DialogUtils.showMessageWithTitle(owner,
						Messages.get("SchemaDiffResults.Msg-ConfirmItemSelect",
								"You have to select an item from the table before comparing data"),
						title, JOptionPane.WARNING_MESSAGE);
				return;
			}
			TableModel myModel = resultTable.getModel();
			if (myModel instanceof SortedFilteredTableModel) {
				rowIndex = ((SortedFilteredTableModel) myModel).getSortModel().getActualRowAt(rowIndex);
			}
			SchemaDiffRow diffRow = comparison.diffResult.getRowAt(rowIndex);
			String type = "", type2 = "";
			DatabaseObjectScript sourceDefinition = null;
			DatabaseObjectScript targetDefinition = null;
			sourceDefinition = diffRow.getSourceDef();
			targetDefinition = diffRow.getTargetDef();
			if (sourceDefinition == null) {
				DialogUtils.showMessageWithTitle(owner,
						Messages.get("SchemaDiffResults.Msg-ObjectEmpty", "The first object is empty"), title, JOptionPane.WARNING_MESSAGE);
				return;
			}
			type = diffRow.getSourceDef().getType();
			if (targetDefinition == null) {
				DialogUtils.showMessageWithTitle(owner,
						Messages.get("SchemaDiffResults.Msg-SecondObjectEmpty", "The second object is empty"), title, JOptionPane.WARNING_MESSAGE);
				return;
			}
			type2 = diffRow.getTargetDef().getType();
			// Rejects the row only when neither side is a table and neither side is a view, so a
			// table on one side lets any type through on the other.
			if ((!type.equals(TableInfo2.TYPE_LABEL)) && (!type2.equals(TableInfo2.TYPE_LABEL))
					&& (!type.equals(ViewEntry.VIEW_LABEL)) && (!type2.equals(ViewEntry.VIEW_LABEL))) {
				DialogUtils.showMessageWithTitle(owner,
						Messages.get("SchemaDiffResults.Msg-SelectTableView", "You must select a table or a view"), title,
						JOptionPane.WARNING_MESSAGE);
				return;
			}
			// Opens one connection per side from its authenticated profile, because the source and
			// target may be different servers.
			ConnectionProfile sp = comparison.sourceConnection.getAuthenticatedInfo(owner);
			Connection sConn = ConnectionHolder.openConnection(owner, sp);
			ConnectionProfile tp = comparison.targetConnection.getAuthenticatedInfo(owner);
			Connection tConn = ConnectionHolder.openConnection(owner, tp);
			String catalog1 = comparison.sourceConnection.getDatabaseName();
			String catalog2 = comparison.targetConnection.getDatabaseName();
			String schema1 = diffRow.getSourceDef().getSchema();
			String schema2 = diffRow.getTargetDef().getSchema();
			String tableName1 = diffRow.getSourceDef().getName();
			String tableName2 = diffRow.getTargetDef().getName();
			String[] quoteMarks = SqlStatementUtil.quoteMarkers(sp);
			final String leftStartQuote = quoteMarks[0];
			final String leftEndQuote = quoteMarks[1];
			final String rhsOpenQuote = quoteMarks[2];
			final String rhsCloseQuote = quoteMarks[3];
			quoteMarks = SqlStatementUtil.quoteMarkers(tp);
			final String rightStartQuote = quoteMarks[0];
			final String rightEndQuote = quoteMarks[1];
			final String r2lOpenQuote = quoteMarks[2];
			final String r2lCloseQuote = quoteMarks[3];
			// A null result from the column reader ends the action without a message.
			TableInfo2 sTable = ColumnReader.readColumnsChecked(sp, sConn, catalog1, schema1, tableName1, false, true,
					true);
			if (sTable == null) {
				return;
			}
			TableInfo2 sResolved = ConstraintLoader.resolveWithDba(sp, sConn, sTable);
			TableInfo2 tTable = ColumnReader.readColumnsChecked(tp, tConn, catalog2, schema2, tableName2, false, true,
					true);
			if (tTable == null) {
				return;
			}
			TableInfo2 tResolved = ConstraintLoader.resolveWithDba(tp, tConn, tTable);
			// Each side's SELECT uses that side's own quote marks and resolved table; both queries
			// go to ResultsDiffPanel with both connections.
			String query1 = SqlStatements.select(sp, sResolved, "", leftStartQuote, leftEndQuote, true);
			String query2 = SqlStatements.select(tp, tResolved, "", rightStartQuote, rightEndQuote, true);
			new ResultsDiffPanel(sp, tp, sConn, tConn, query1, query2, sResolved, tResolved, null, owner);
		} else if (ae.getActionCommand().equals("SAVE_QUERY")) {
			new SaveQueryAction().performAction(owner, new ActionEvent(this, 0, "Save HTML"));
		} else if (ae.getActionCommand().equals("PREVIEW_IN_BROWSER")) {
			previewInBrowser();
		} else if (ae.getActionCommand().equals("TREE_REFRESH")) {
			refreshTree();
		} else if (ae.getActionCommand().equals(SYNCHRONIZE_COMMAND)) {
			synchronizeSchema();
		}

	}

	/**
	 * Empties the comparison before showProgress, so the new loader fills a fresh result set and
	 * the result view is rebuilt when loading is done again.
	 */
	public void refreshTree() {
		getComparison().clear();
		showProgress();
	}

	/**
	 * Does nothing unless the owner is a MainFrame, the same condition that enables the button.
	 */
	public void synchronizeSchema() {
		if (owner instanceof MainFrame) {
			MainFrame mainFrame = (MainFrame) owner;
			new SchemaSyncScriptBuilder(mainFrame).synchronize(session, resultTable, comparison);
		}
	}

	private boolean isSynchronizeAllowed() {
		boolean result = false;
		if (owner instanceof MainFrame) {
			result = SchemaSyncScriptBuilder.isComparable(comparison);
		}
		return result;
	}

}
