/*
 * Renders result-grid cells: it picks table or alternating-row colors, tints rows and cells by
 * edit state from a TableDataModel or by diff state from a CompareTableModel reached through sort
 * and filter wrappers, formats the text, and marks null values with italics and highlighted cells
 * with bold. Colors live in static fields shared by all instances and are refreshed by loadColors,
 * which the constructor calls. The label is placed in a reused panel on its west or east edge
 * according to its alignment; a cell with empty text returns the label alone.
 */
package app.ui;

import com.torsalor.datastudio.options.CompareOptions;
import com.torsalor.datastudio.options.ResultsOptions;
import com.torsalor.datastudio.queryanalyzer.QueryResultModel;
import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;
import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.SortableTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class ResultCellRenderer extends DefaultTableCellRenderer
{

    /**
     * Drawn only around a focused cell that the table reports as editable.
     */
    protected final static Border editableBorder = new LineBorder(Color.gray);
    protected final static Border plainBorder = new EmptyBorder(1, 1, 1, 1);
    
    private static final String NULL = "(null)";
    
    /**
     * Shared by every renderer and filled by loadColors; option changes show only after loadColors
     * runs again.
     */
    private static boolean alternateRowsEnabled;
    private static Color alternateForeground;
    private static Color alternateBackground;
    private static Color deletedColor;
    private static Color addedColor;
    private static Color changedColor;
    
    /**
     * Reused on every call; the label is removed and re-added each time.
     */
    private final JPanel panel = new JPanel(new BorderLayout());   
    
    public ResultCellRenderer() {
        super();
        
        // Because the colors are static, constructing one renderer also refreshes the colors used
        // by all existing ones.
        loadColors();
        
        setOpaque(true);
        setBorder(plainBorder);
    }
    
    public static void loadColors()
    {
        alternateRowsEnabled = ResultsOptions.isAlternateRowColor();
        alternateForeground = ResultsOptions.getAlternateRowForeground();
        alternateBackground = ResultsOptions.getAlternateRowBackground();

        // Blend weight passed to ColorTheme.blend with the theme base color, applied the same way
        // to the deleted, added and changed colors.
        int alpha = 128;
        
        deletedColor = ColorTheme.blend(alpha, ColorTheme.getBaseColor(), CompareOptions.getDeletedColor());
        addedColor = ColorTheme.blend(alpha, ColorTheme.getBaseColor(), CompareOptions.getAddedColor());
        changedColor = ColorTheme.blend(alpha, ColorTheme.getBaseColor(), CompareOptions.getChangedColor());
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable jt, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        // (row & 1) != 0 selects odd view rows: row 3 gets the alternate colors, row 4 the table's
        // own.
        if (alternateRowsEnabled && (row & 1) != 0) {
            setBackground(alternateBackground);
            setForeground(alternateForeground);
        } else {
            setBackground(jt.getBackground());
            setForeground(jt.getForeground());
        }

        if (hasFocus) {
            if (jt.isCellEditable(row, column)) {
                setBorder(editableBorder);
            } else {
                setBorder(plainBorder);
            }
        } else {
            setBorder(plainBorder);
        }
        
        // modelColumn is the model index of the view column; later steps use it, or modelColumn -
        // 1, to index the models.
        FormattedValue4 cellValue = null; // null causes default rendering
        int modelColumn = jt.convertColumnIndexToModel(column);
        
        CompareTableModel compareModel = null;
        // Starts as the view row; only the SortedFilteredTableModel branch maps it through the
        // sort and filter layers.
        int modelRow = row;        
        
        // Marks a cell that gets a bold font and a darker tint further down.
        boolean focusCell = false;
        
        TableModel model = jt.getModel();
        if (model instanceof TableDataModel) {
            // color row based on dataModel.getRowState    
            TableDataModel dataModel = (TableDataModel) model;

            // Uses the view row as given; a row in any other state keeps the background chosen
            // above. An inserted row highlights every cell, a modified row only the cells
            // isCellChanged reports.
            switch (dataModel.getRowState(row)) {
                case TableDataModel.DELETED: // deleted
                    setBackground(deletedColor);
                    break;
                case TableDataModel.INSERTED: // added
                    setBackground(addedColor);
                    focusCell = true;
                    break;
                case TableDataModel.MODIFIED: // changed
                    setBackground(changedColor);
                    focusCell = dataModel.isCellChanged(row, modelColumn);
                    break;
            }

        } else if (model instanceof QueryResultModel) {
            cellValue = (FormattedValue4) ((QueryResultModel) model).getRawValue(row, modelColumn);
        } else if (model instanceof RowNumberTableModel) {
            cellValue = (FormattedValue4) ((RowNumberTableModel) model).getRawValueAt(row, modelColumn);
        } else if (model instanceof SortedFilteredTableModel) {
            // From here the underlying and compare models are indexed at modelColumn - 1, one
            // column left of the model column: model column 3 reads underlying column 2.
            cellValue = ResultsetTableActions.getCellValue(jt, (SortedFilteredTableModel) model, row, modelColumn - 1);

            TableModel underlyingModel = ResultsetTableActions.getUnderlyingModel((SortedFilteredTableModel) model);
            TableModel midModel = ((SortedFilteredTableModel) model).getActualModel();
            // The sort layer maps the view row first, then the filter layer maps that result: view
            // row 0 sorted to 5, then filtered 5 to 12, gives modelRow 12 for the underlying
            // model.
            modelRow = ((SortedFilteredTableModel) model).getSortModel().getActualRowAt(row);

            // The actual model may itself be sortable, so it is unwrapped one level before the
            // filter check.
            if (midModel instanceof SortableTableModel) {
                midModel = ((SortableTableModel) midModel).getActualModel();
            }
            if (midModel instanceof FilterableTableModel) {
                modelRow = ((FilterableTableModel) midModel).getActualRowAt(modelRow);
            }

            // A compare model is only recorded here; its colors are applied after the text is set.
            if (underlyingModel instanceof CompareTableModel) {
                compareModel = (CompareTableModel) underlyingModel;
            } else if (underlyingModel instanceof TableDataModel) {

                TableDataModel dataModel = (TableDataModel) underlyingModel;

                switch (dataModel.getRowState(modelRow)) {
                    case TableDataModel.DELETED: // deleted
                        setBackground(deletedColor);
                        break;
                    case TableDataModel.INSERTED: // added
                        setBackground(addedColor);
                        focusCell = true;
                        break;
                    case TableDataModel.MODIFIED: // changed
                        setBackground(changedColor);
                        focusCell = dataModel.isCellChanged(modelRow, modelColumn - 1);
                        break;
                }
            }
        }
        
        // Decides the italic font below.
        boolean nullValue = false;
        
        // With no FormattedValue4, byte arrays are decoded with the platform charset, and a null value
        // shows as "(null)" in italics.
        if (cellValue == null) {

            if (value instanceof byte[]) {
                setValue(new String((byte[]) value));
            } else {
                if (value == null) {
                    setValue(NULL);                            
                    nullValue = true;
                } else {
                    // A non-null value can still be flagged null by the model; this call passes
                    // the view column as given.
                    if ((model instanceof TableDataModel)) {
                        nullValue = ((TableDataModel) model).isCellNull(row, column);
                    }

                    setValue(value);    
                }
            }
        }
        else {        	       
            if (cellValue.isNull()) {
                nullValue = true;
            }
            // a null base node also marks the cell as null
            if ( cellValue instanceof NamedValueNode){
            	FormattedValue4 base = ((NamedValueNode)cellValue).getBaseNode() ;
            	
            	if (base != null && base.isNull())
            		nullValue = true;
            	
            }
            // Formats through the cell's FormattedValue4 rather than the default path.
            setDisplayText(value, cellValue);
        }
        
        // keep the cell text from being rendered as HTML
        putClientProperty("html", null);
        
        // Row states are checked in order, inserted before deleted before modified cell; column
        // states are checked afterwards and override them, so a cell in an added column of a
        // deleted row ends up in the added color.
        if (compareModel != null) {
            
            if (compareModel.isInsertedVisibleRow(modelRow)) {
                setBackground(addedColor);
            } else if (compareModel.isDeletedVisibleRow(modelRow)) {
                 setBackground(deletedColor);
            } else if (compareModel.isCellModifiedVisible(modelRow, modelColumn - 1)) {
                setBackground(changedColor);
            }
            
            if (compareModel.isInsertedVisibleRow(modelRow)
            	||	compareModel.isDeletedVisibleRow(modelRow)
                || compareModel.isCellModifiedVisible(modelRow, modelColumn - 1) ) {
            	// Highlighting needs the row selected and the column at index modelColumn - 1
            	// selected in the table.
            	if (jt.isRowSelected(row) && jt.isColumnSelected(modelColumn-1))
            		focusCell = true;
            }
            
            if (compareModel.isAddedColumn(modelColumn - 1)) {
                setBackground(addedColor);
            } else if (compareModel.isRemovedColumn(modelColumn - 1)) {
                 setBackground(deletedColor);
            }
            
            if (compareModel.isAddedColumn(modelColumn - 1) 
                || compareModel.isRemovedColumn(modelColumn - 1)) {
            	if (jt.isRowSelected(row) && jt.isColumnSelected(modelColumn-1))
            		focusCell = true;
            }
        }


        // Set the font
        Font font = jt.getFont();

        // Focus gives bold, a null value italic, and both together bold italic.
        if (focusCell) {
        	if (nullValue)
        		setFont(font.deriveFont(Font.BOLD+Font.ITALIC));
        	else
        		setFont(font.deriveFont(Font.BOLD));
        }
        else {
        	if (nullValue)
        		setFont(font.deriveFont(Font.ITALIC));
        	else
        		setFont(font);
        }

        // If the cell is selected use our selection colors
        if (isSelected) {                
        	// Selection colors replace every background chosen so far, including the diff tints;
        	// only the focus tint below is applied on top.
        	setForeground(UIManager.getColor("Table.selectionForeground"));
        	setBackground(UIManager.getColor("Table.selectionBackground"));   
        }
        
        panel.removeAll();
        
        // LEFT or LEADING puts the label on the west edge; RIGHT, CENTER and TRAILING all put it
        // on the east edge.
        int sindex = this.getHorizontalAlignment();
                
        if (sindex == JLabel.LEFT || sindex == JLabel.LEADING) {
            panel.add(this, BorderLayout.WEST);
        } else {            
            panel.add(this, BorderLayout.EAST);
        }
               
        // The panel copies the background before the focus tint, so only the label itself is
        // darkened and the rest of the cell keeps the plain color.
        panel.setBackground(this.getBackground());
        
        if (focusCell) {
            
            // Blends the background toward the theme text color with weight 30.
            setBackground(ColorTheme.blend(30, ColorTheme.getTextColor(), getBackground()));
        }
        
        // With no text the panel is not used, and the label takes back the untinted background, so
        // an empty focused cell shows no tint.
        if (getText() == null || getText().length() == 0) {
            this.setBackground(panel.getBackground());
            return this;
        }

        return panel;
    }

    /**
     * Default rendering goes through setDisplayText with no FormattedValue4.
     */
    @Override
    protected void setValue(Object value)
    {
        // Passing no FormattedValue4 leaves isNull false in setDisplayText.
        setDisplayText(value, null);
    }

    protected void setDisplayText(Object value, FormattedValue4 cellValue)
    {
        // isNull comes only from the FormattedValue4, never from the value itself.
        boolean isNull = false;
        
        if (cellValue != null) {
            isNull = cellValue.isNull();
        }
        
        // An Icon value shows only the image, with no text.
        if (value instanceof Icon) {
            setIcon((Icon) value);
            setText(null);
        } else {
            setIcon(null);
            // Shows the node's own value and, when the base value differs, the base value after "
            // / ". Own 10 and base 12 gives "10 / 12"; a base of 10 empties the right part and
            // gives "10". The left part is empty when the node is not null but its value is.
            if (value instanceof NamedValueNode) {
                Object backup = ((NamedValueNode)value).getValue();
                
                boolean bnull = ((NamedValueNode)value).isNull();
                
                Object resverse = null;
                boolean rnull = false;
                
                FormattedValue4 base = ((NamedValueNode)value).getBaseNode();
                if (base != null) {
                    resverse = base.getValue();
                    rnull = base.isNull();
                }
                
                String left = (bnull || backup != null) ? ((NamedValueNode)value).formatValue(backup) : "";
                String right = (rnull || resverse != null) ? (GuiUtils.equals(resverse, backup) ? "" : base.formatValue(resverse)) : "";
                                
                // The separator depends on the FormattedValue4 null flag or a non-null own value,
                // and on a non-empty right part.
                String sep = (isNull || backup != null) ? ((right.equals("")) ? "" : " / ") : "";
                
                setText(left+sep+right);
            } else if (cellValue instanceof FormattedValue4) {
                String text = cellValue.formatValue(value);
                setText(text);
            } else {
                // A null value from a null FormattedValue4 shows as empty text rather than a formatted
                // null.
                String text = (isNull && value == null) ? "" : SqlValueFormatter.toDisplayString(value);
                setText(text);
            }
        }
        
    }
}
