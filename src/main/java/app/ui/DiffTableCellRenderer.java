/*
 * Table cell renderer that paints comparison results: it maps each view row to a RowEntry in an
 * underlying RowTableModel2 and colours the cell as deleted, inserted or changed, using colours
 * read from CompareOptions when the renderer is built. Painting is done by a delegate component,
 * an opaque JLabel by default or one supplied by the caller. getTableCellRendererComponent
 * configures that delegate and returns it instead of the renderer, while the colour setters and
 * setValue forward to it.
 */
package app.ui;

import com.torsalor.datastudio.options.CompareOptions;
import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;
import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.SortableTableModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class DiffTableCellRenderer extends DefaultTableCellRenderer
{
  /**
   * The component actually returned for painting; it is still null while the superclass
   * constructor runs, which is why the colour setters check it.
   */
  private Component delegate         = null;
  protected static Border noFocusBorder   = new EmptyBorder(1, 1, 1, 1);
  private Color deletedColor = CompareOptions.getDeletedColor();
  private Color addedColor = CompareOptions.getAddedColor();
  private Color changedColor = CompareOptions.getChangedColor();
  private Color foreground;
  private Color background;

  public DiffTableCellRenderer()
  {
    JLabel comp = new JLabel();
    comp.setOpaque(true);
    this.delegate = comp;
    setBorder(noFocusBorder);
  }

  public DiffTableCellRenderer(Component delegate)
  {
    this.delegate = delegate;
    setBorder(noFocusBorder);
  }

  @Override
  public void setForeground(Color color)
  {
    // The superclass constructor reaches this through updateUI before delegate is assigned, so at
    // that point the colour goes to the renderer itself.
    if (this.delegate != null)
      this.delegate.setForeground(color);
    else
    {
      super.setForeground(color);
    }
    this.foreground = color;
  }

  @Override
  public void setBackground(Color color)
  {
    if (this.delegate != null)
      this.delegate.setBackground(color);
    else
    {
      super.setBackground(color);
    }
    this.background = color;
  }

  @Override
  public void updateUI()
  {
    super.updateUI();
    setForeground(null);
    setBackground(null);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    this.delegate.setFont(table.getFont());
    if (hasFocus)
      setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
    else
    {
      setBorder(noFocusBorder);
    }
    // Diff colouring applies only when the table model is a SortedFilteredTableModel whose
    // underlying model is a RowTableModel2; any other model gets the table background.
    TableModel tblModel2 = table.getModel();
    Object tblModel = tblModel2;
    SortedFilteredTableModel model = null;
    if ((tblModel2 instanceof SortedFilteredTableModel))
    {
      model = (SortedFilteredTableModel)tblModel2;
      TableModel actualModel = model.getActualModel();
      Object tm2 = ResultsetTableActions.getUnderlyingModel(model);
      if ((tm2 instanceof RowTableModel2))
      {
        if ((actualModel instanceof SortableTableModel))
        {
          // The view row passes through the sort layer and then the filter layer, so getRowObject
          // gets an underlying index: view row 0 sorted to 5, then filtered to 12, reads entry 12.
          row = ((SortableTableModel)actualModel).getActualRowAt(row);
          tblModel2 = ((SortableTableModel)actualModel).getActualModel();
          if ((tblModel2 instanceof FilterableTableModel))
          {
            row = ((FilterableTableModel)tblModel2).getActualRowAt(row);
          }
        }
        RowTableModel2 rtm2 = (RowTableModel2)tm2;
        RowEntry rentry = rtm2.getRowObject(row);
        // Checks run in priority order: deleted wins over inserted, and a cell counts as changed
        // only when setRowValue returns true for this row, column and value.
        if (rentry.deleted)
        {
          this.delegate.setBackground(this.deletedColor);
        }
        else if (rentry.inserted)
        {
          this.delegate.setBackground(this.addedColor);
        }
        else if (rtm2.setRowValue(row, column, value))
        {
          this.delegate.setBackground(this.changedColor);
        }
        else
          this.delegate.setBackground(table.getBackground());
      }
      else {
        this.delegate.setBackground(table.getBackground());
      }

    }
    else
    {
      this.delegate.setBackground(table.getBackground());
    }
    // Selection replaces the foreground but keeps the diff colour in play by passing 128, the
    // selection background and the colour chosen above to ColorTheme.blend.
    if (isSelected)
    {
      this.delegate.setForeground(UIManager.getColor("Table.selectionForeground"));
      this.delegate.setBackground(ColorTheme.blend(128, UIManager.getColor("Table.selectionBackground"), this.delegate.getBackground()));
    }
    else
    {
      this.delegate.setForeground(table.getForeground());
    }
    setValue(value);
    return this.delegate;
  }

  @Override
  public boolean isOpaque()
  {
    // Returns false when the delegate's background equals that of an opaque grandparent container,
    // because painting would add nothing; otherwise, or with no grandparent, the delegate's own
    // opacity decides.
    Color back = this.delegate.getBackground();
    Component p = getParent();
    if (p != null)
      p = p.getParent();
    boolean colorMatch = (back != null) && (p != null) && (back.equals(p.getBackground()));
    return ((p == null) || (!colorMatch) || (!p.isOpaque())) && (this.delegate.isOpaque());
  }

  @Override
  protected void setValue(Object value)
  {
    // Values are dispatched by type: Boolean affects only a JCheckBox delegate, CellValue2
    // requires an IconToggleButton delegate, ImageIcon affects only a JLabel, and anything else
    // becomes JLabel text, with null shown as empty.
    if ((value instanceof Boolean))
    {
      if ((this.delegate instanceof JCheckBox))
        ((JCheckBox)this.delegate).setSelected(((Boolean)value).booleanValue());
    }
    else if ((value instanceof CellValue2))
    {
      ((IconToggleButton)this.delegate).setState((CellValue2)value);
    }
    else if ((value instanceof ImageIcon))
    {
      if ((this.delegate instanceof JLabel))
        ((JLabel)this.delegate).setIcon((ImageIcon)value);
    }
    else if ((this.delegate instanceof JLabel))
      ((JLabel)this.delegate).setText(value == null ? "" : value.toString());
  }

  @Override
  public void setHorizontalAlignment(int horizontalAlignment)
  {
    if ((this.delegate instanceof JLabel))
      ((JLabel)this.delegate).setHorizontalAlignment(horizontalAlignment);
  }

  protected Component getDelegate()
  {
    return this.delegate;
  }
}
