/*
 * Shows one query table's columns in an internal frame on a desktop pane. The frame also gives
 * that table a title-bar context menu whose commands edit the table model. initComponents puts an
 * EntityTable in a scroll pane and hooks the popup listener onto the title pane when one is found.
 * Menu items send their command strings back to actionPerformed, which changes the model and fires
 * a data-changed event. Vertical scrolling and alias checks cast the desktop pane to
 * QueryDesktopPane. lockSize collapses the frame to its title bar and unlockSize restores it, so
 * they must be called in that order.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import app.ui.AcceleratedMenuItem;
import app.ui.DialogUtils;
import app.ui.EditorResources;
import app.ui.Messages;
import app.ui.ResourceStrings;
import app.ui.WrappingPopupMenu;

/**
 * The QueryTableFrame is used to provide a view onto a
 * {@link QueryTable}, within a desktop pane.
 */
public class QueryTableFrame extends JInternalFrame implements ActionListener, AdjustmentListener
	{
	public static final float defaultMargin = 5f;

	/**
	 * These command strings are shared by createContextMenu and actionPerformed, so a menu item
	 * only works while its string matches a branch there.
	 */
	static final String renameCommand = "RENAME";
	static final String selectAllColumnsCommand = "SELECT_ALL_COLUMNS";
	static final String unselectAllColumnsCommand = "UNSELECT_ALL_COLUMNS";
	static final String selectIndexedColumnsCommand =
		"SELECT_INDEXED_COLUMNS";
	static final String selectLeadingIndexedColumnsCommand =
		"SELECT_LEADING_INDEXED_COLUMNS";
	static final String addShortcutToToolbarCommand =
		"ADD_SHORTCUT_TO_TOOLBAR";
	static final String addToggleShortcutToToolbarCommand =
		"ADD_TOGGLE_SHORTCUT_TO_TOOLBAR";

	private QueryTable tableModel;
	private EntityTable columnTable;

	/**
	 * Written by lockSize and read by unlockSize. It is null until lockSize has run.
	 */
	Dimension savedSize;
	WrappingPopupMenu popupMenu;

	public QueryTableFrame(String title, QueryTable model)
		{
		// Title, resizable, closable, not maximizable, iconifiable.
		super(title, true, true, false, true);

		tableModel = model;

		setSize(175, 120);
		initComponents();
		Icon i = null;
		// Views and tables get different frame icons.
		setFrameIcon(EditorResources.getIcon(model.isView() ? "TREE_CONN_VIEWS" : "TREE_CONN_TABLES"));
		}

	void initComponents()
		{
		columnTable = new EntityTable(this, this, tableModel);

		JPanel pp = new JPanel(new BorderLayout());
		JScrollPane sp = new JScrollPane(columnTable);
		// Every vertical scroll change calls adjustmentValueChanged, which makes the whole desktop
		// pane refresh.
		sp.getVerticalScrollBar().addAdjustmentListener(this);
		pp.add(sp, BorderLayout.CENTER);
		setContentPane(pp);

		popupMenu = createContextMenu();
		QueryTableFramePopupMenuMouseListener mcl =
			new QueryTableFramePopupMenuMouseListener(this,
				this,
				tableModel,
				popupMenu);
		// If no BasicInternalFrameTitlePane is among the frame's direct children, the context menu
		// is never attached.
		JComponent comp = findTitlePane();
		if (comp != null)
			{
			comp.addMouseListener(mcl);
			}
		}

	public QueryTable getTableModel()
		{
		return tableModel;
		}

	public EntityTable getColumnTable()
		{
		return columnTable;
		}

	public void adjustmentValueChanged(AdjustmentEvent e)
		{
		((QueryDesktopPane) getDesktopPane()).refreshAll();
		}

	/**
	 * Keeps the current width and sets the height to the top border inset plus the north pane
	 * height plus the bottom border inset. For example, 4 + 20 + 4 gives 28. This assumes the UI
	 * is a BasicInternalFrameUI.
	 */
	public void lockSize()
		{
		savedSize = getSize();
		JComponent comp =
			((BasicInternalFrameUI) getUI()).getNorthPane();
		Insets insets = getBorder().getBorderInsets(this);
		setSize(savedSize.width, insets.top + comp.getHeight()
			+ insets.bottom);
		setResizable(false);
		}

	/**
	 * Restores the size saved by the last lockSize call, so lockSize must come first.
	 */
	public void unlockSize()
		{
		setSize(savedSize);
		setResizable(true);
		}

	public void actionPerformed(ActionEvent e)
		{
		if (e.getActionCommand().equals(renameCommand))
			{
			String name =
				DialogUtils
					.showInputDialogWithDefault(this,
						Messages.get("GraphEntityFrame.msgEnterNewAlias",
							"Enter new alias"),
						Messages.get("GraphEntityFrame.titleAliasName",
							"Alias Name"),
						JOptionPane.WARNING_MESSAGE,
						tableModel.getAlias());

			// Prompts again while the name is non-null, differs from the current alias, and is
			// already used on the desktop. Keeping the current alias is accepted, and cancelling
			// yields null, which ends the loop.
			while (name != null
				&& !tableModel.getAlias().equals(name)
				&& ((QueryDesktopPane) getDesktopPane())
					.aliasExists(name))
				{
				name =
					DialogUtils
						.showInputDialogWithDefault(this,
							Messages.get("GraphEntityFrame.msgChooseUniqueAlias",
								"The alias has already been used, please choose a unique name"),
							Messages.get("GraphEntityFrame.titleUniqueAliasName",
								"Alias Name"),
							JOptionPane.WARNING_MESSAGE,
							name);
				}

			// A null name means the user cancelled, so the title and alias stay unchanged.
			if (name != null)
				{
				setTitle(name);
				tableModel.setAlias(name);
				tableModel.fireTableDataChanged();
				}
			}
		else if (e.getActionCommand().equals(selectAllColumnsCommand))
			{
			tableModel.setAllOutputs(true);
			tableModel.fireTableDataChanged();
			}
		else if (e.getActionCommand().equals(unselectAllColumnsCommand))
			{
			tableModel.setAllOutputs(false);
			tableModel.fireTableDataChanged();
			}
		else if (e.getActionCommand().equals(selectIndexedColumnsCommand))
			{
			// Each column's output flag is set to whether it is indexed, so this also clears
			// output on columns that are not indexed.
			Iterator it = tableModel.getRows().iterator();
			while (it.hasNext())
				{
				ColumnInfo ci = (ColumnInfo) it.next();
				ci.setOutput(ci.isIndexed());
				}
			tableModel.fireTableDataChanged();
			}
		else if (e.getActionCommand().equals(selectLeadingIndexedColumnsCommand))
			{
			Iterator it = tableModel.getRows().iterator();
			while (it.hasNext())
				{
				ColumnInfo ci = (ColumnInfo) it.next();
				// As above, but each column's output flag follows isLeadingIndexed instead.
				ci.setOutput(ci.isLeadingIndexed());
				}
			tableModel.fireTableDataChanged();
			}
		else if (e.getActionCommand().equals(addShortcutToToolbarCommand))
			{
			((QueryDesktopPane) getDesktopPane()).getQueryFrame().addShortcutTable(tableModel, false);
			}
		}

	private WrappingPopupMenu createContextMenu()
		{
		WrappingPopupMenu result = new WrappingPopupMenu();

		result.add(new AcceleratedMenuItem(ResourceStrings.qbMenuEditRename,
			EditorResources.getIcon("MENU_EMPTY"),
			this,
			renameCommand));

		result.add(new AcceleratedMenuItem(ResourceStrings.qbMenuEditSelectAllColumns,
			EditorResources.getIcon("MENU_EMPTY"),
			this,
			selectAllColumnsCommand));

		result.add(new AcceleratedMenuItem(ResourceStrings.qbMenuEditUnselectAllColumns,
			EditorResources.getIcon("MENU_EMPTY"),
			this,
			unselectAllColumnsCommand));

		result.add(new AcceleratedMenuItem(ResourceStrings.qbMenuEditSelectIndexedColumns,
			EditorResources.getIcon("MENU_EMPTY"),
			this,
			selectIndexedColumnsCommand));

		result.add(new AcceleratedMenuItem(ResourceStrings.qbMenuEditSelectLeadingIndexedColumns,
			EditorResources.getIcon("MENU_EMPTY"),
			this,
			selectLeadingIndexedColumnsCommand));

		// The separator sets the toolbar-shortcut item apart from the column-selection commands.
		result.addSeparator();

		result.add(new AcceleratedMenuItem(ResourceStrings.qbMenuEditAddShortcutToToolbar,
			EditorResources.getIcon("MENU_EMPTY"),
			this,
			addShortcutToToolbarCommand));

		return result;
		}

	/**
	 * Returns the first direct child that is a BasicInternalFrameTitlePane, or null if there is
	 * none.
	 */
	private BasicInternalFrameTitlePane findTitlePane()
		{
		Component[] children = getComponents();
		for (int i = 0; i < children.length; ++i)
			{
			if (children[i] instanceof BasicInternalFrameTitlePane)
				{
				return (BasicInternalFrameTitlePane) children[i];
				}
			}

		return null;
		}
	}
