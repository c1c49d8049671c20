/*
 * Table cell renderer that draws through a wrapped component, an opaque label by default or one
 * supplied by the caller, instead of painting itself. Colours set on the renderer are remembered
 * and used for unselected cells, and row state from a BaseTableModel then overrides the
 * foreground: green for inserted rows, red for deleted ones, and yellow or blue for modified
 * cells. The value is shown as a check box state, a toggle state, an icon or text depending on its
 * type.
 */
package app.ui;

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

public class PermissionCellRenderer extends DefaultTableCellRenderer {
   /**
    * Receives every colour, font and value update, and is the component returned for painting.
    */
   private Component _component = null;
   protected static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
   private Color colorDarkYellow = new Color(232, 235, 40);
   private Color colorGreen = new Color(0, 255, 0);
   private Color colorRed = new Color(255, 0, 0);
   private Color colorBlue = new Color(0, 0, 255);
   private Color colorYellow = new Color(196, 196, 0);
   private Color colorDarkGreen = new Color(0, 128, 0);
   private Color colorDarkRed = new Color(196, 0, 0);
   private Color colorDarkBlue = new Color(0, 0, 196);
   private Color customForeground;
   private Color customBackground;

   public PermissionCellRenderer() {
      JLabel label = new JLabel();
      label.setOpaque(true);
      this._component = label;
      this.setBorder(noFocusBorder);
   }

   public PermissionCellRenderer(Component component) {
      this._component = component;
      this.setBorder(noFocusBorder);
   }

   @Override
   public void setForeground(Color color) {
      // updateUI runs during the superclass constructor, before _component is assigned, so the
      // null case routes the colour to the superclass.
      if (this._component != null) {
         this._component.setForeground(color);
      } else {
         super.setForeground(color);
      }

      // Remembered colour replaces the table's foreground for unselected cells; null falls back to
      // the table's colour.
      this.customForeground = color;
   }

   @Override
   public void setBackground(Color color) {
      if (this._component != null) {
         this._component.setBackground(color);
      } else {
         super.setBackground(color);
      }

      this.customBackground = color;
   }

   @Override
   public void updateUI() {
      super.updateUI();
      // Clearing both colours after a look-and-feel change makes unselected cells follow the
      // table's colours again.
      this.setForeground((Color)null);
      this.setBackground((Color)null);
   }

   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      if (isSelected) {
         this._component.setForeground(table.getSelectionForeground());
         this._component.setBackground(table.getSelectionBackground());
      } else {
         this._component.setForeground(this.customForeground != null ? this.customForeground : table.getForeground());
         this._component.setBackground(this.customBackground != null ? this.customBackground : table.getBackground());
      }

      this._component.setFont(table.getFont());
      if (hasFocus) {
         this.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
         // Editable cells holding focus take the look-and-feel focus colours, overriding the
         // selection colours set above.
         if (table.isCellEditable(row, column)) {
            this._component.setForeground(UIManager.getColor("Table.focusCellForeground"));
            this._component.setBackground(UIManager.getColor("Table.focusCellBackground"));
         }
      } else {
         this.setBorder(noFocusBorder);
      }

      // Row-state colours are applied last, so they override selection and focus foregrounds;
      // backgrounds are left as set above.
      TableModel model = table.getModel();
      if (model instanceof BaseTableModel) {
         BaseTableModel tableModel = (BaseTableModel)model;
         RowEntry entry = tableModel.getRowObject(row);
         // A row both inserted and deleted also enters the deleted branch below, so red wins.
         // Selected cells without focus get the bright shade, others the dark one.
         if (entry.inserted && !entry.deleted) {
            if (isSelected && !hasFocus) {
               this._component.setForeground(this.colorGreen);
            } else {
               this._component.setForeground(this.colorDarkGreen);
            }
         }

         if (entry.deleted) {
            // Deleted rows show bright red whenever selected, with or without focus.
            if (isSelected) {
               this._component.setForeground(this.colorRed);
            } else {
               this._component.setForeground(this.colorDarkRed);
            }
         }

         // Only modified rows that are neither inserted nor deleted reach the model call, and its
         // true result picks dark yellow for selected unfocused cells and dark blue otherwise.
         if (entry.modified && !entry.inserted && !entry.deleted && tableModel.setRowValue(row, column, value)) {
            if (isSelected && !hasFocus) {
               this._component.setForeground(this.colorDarkYellow);
            } else {
               this._component.setForeground(this.colorDarkBlue);
            }
         }
      }

      this.setValue(value);
      return this._component;
   }

   @Override
   public boolean isOpaque() {
      Color background = this._component.getBackground();
      // Goes two levels up the hierarchy to find the container whose background is compared.
      Component parent = this.getParent();
      if (parent != null) {
         parent = parent.getParent();
      }

      // not opaque when the cell has the same background as an opaque grandparent
      boolean sameAsParent = background != null && parent != null && background.equals(parent.getBackground()) && parent.isOpaque();

      return sameAsParent ? false : this._component.isOpaque();
   }

   @Override
   protected void setValue(Object value) {
      // A Boolean needs the wrapped component to be a JCheckBox and a CellValue2 needs an
      // IconToggleButton, or the cast throws; icons are ignored for non-label components, and null
      // shows as empty text.
      if (value instanceof Boolean) {
         ((JCheckBox)this._component).setSelected((Boolean)value);
      } else if (value instanceof CellValue2) {
         ((IconToggleButton)this._component).setState((CellValue2)value);
      } else if (value instanceof ImageIcon) {
         if (this._component instanceof JLabel) {
            ((JLabel)this._component).setIcon((ImageIcon)value);
         }
      } else if (this._component instanceof JLabel) {
         ((JLabel)this._component).setText(value == null ? "" : value.toString());
      }

   }

   @Override
   public void setHorizontalAlignment(int alignment) {
      // Alignment applies only to label components; any other wrapped component ignores it.
      if (this._component instanceof JLabel) {
         ((JLabel)this._component).setHorizontalAlignment(alignment);
      }

   }
}
