/*
 * Panel that shows two tables in a horizontal collapsible split: indexes on the left and index
 * columns on the right. setTable and clearTable add or remove one query table's indexes in the
 * left model. A selection listener built with this panel is attached to the left table's selection
 * model. The panel and both scroll panes are made non-focusable, so focus traversal reaches the
 * tables themselves rather than their containers.
 */
package com.torsalor.datastudio.tools.querybuilder;

import com.jidesoft.swing.JideSplitPane;
import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

import app.ui.CollapsibleSplitPane;
import app.ui.ContextTable;
import app.ui.Messages;

public class IndexPanel extends JPanel
{
  IndexTableModel           indexModel   = new IndexTableModel();
  ContextTable              indexTable   = new ContextTable(indexModel);
  private JScrollPane       indexScroll   = new JScrollPane(indexTable);
  IndexPreviewTableModel    indexColumnModel   = new IndexPreviewTableModel();
  private ContextTable      indexColumnTable   = new ContextTable(indexColumnModel);
  private JScrollPane       indexColumnScroll  = new JScrollPane(indexColumnTable);
  QueryBuilderFrame         frame;

  public IndexPanel(QueryBuilderFrame owner)
  {
    super(new BorderLayout());
    setBorder(new EmptyBorder(2, 2, 2, 2));
    frame = owner;
    initComponents();
    setFocusable(false);
    indexScroll.setFocusable(false);
    indexColumnScroll.setFocusable(false);
  }

  void initComponents()
  {
    JPanel indexesPanel = new JPanel(new BorderLayout());
    // The listener is given this panel rather than a model, so it can reach both tables and their
    // models through the package-private fields.
    indexTable.getSelectionModel().addListSelectionListener(new IndexSelectionListener(this));
    indexesPanel.add(new JLabel(Messages.get("IndexPreview.lblIndexes", "Indexes")), "North");
    indexesPanel.add(indexScroll, "Center");
    JPanel columnsPanel = new JPanel(new BorderLayout());
    columnsPanel.add(new JLabel(Messages.get("IndexPreview.lblIndexColumns", "Index Columns")), "North");
    columnsPanel.add(indexColumnScroll, "Center");
    CollapsibleSplitPane splitPane = new CollapsibleSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
    splitPane.add(indexesPanel);
    splitPane.add(columnsPanel);
    add(splitPane, "Center");
  }

  public void setTable(QueryTable table)
  {
    indexModel.addIndexes(table);
  }

  public void clearTable(QueryTable table)
  {
    indexModel.removeIndexes(table);
  }

  public void selectRow(int row)
  {
    // Selects exactly one row; JTable throws IllegalArgumentException when row is outside 0 to
    // getRowCount()-1.
    indexTable.setRowSelectionInterval(row, row);
  }

  public int getSelectedRow()
  {
    // Returns -1 when nothing is selected, as JTable does.
    return indexTable.getSelectedRow();
  }

  public int getRowCount()
  {
    return indexTable.getRowCount();
  }

  public JTable getIndexTable()
  {
    return indexTable;
  }

  public JTable getIndexColumnTable()
  {
    return indexColumnTable;
  }
}
