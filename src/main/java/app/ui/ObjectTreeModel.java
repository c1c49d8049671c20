/*
 * Tree-table model over ColumnarRecord nodes supplied by a MapProvider. setSource takes the
 * provider's data source as root, loads the root's children as the original rows, and makes this
 * model the parent of every node in the provider's map. Column names, classes and widths all come
 * from the root, with fixed fallbacks when there is none. Child lookups copy the node's child list
 * on each call. A settable size unit drives the BigDecimal conversions and the column header
 * formatting.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableColumnModel;

public class ObjectTreeModel extends ColumnHeaderTreeTableModel
{
    public MapProvider source   = null;
    private SizeUnit sizeUnit   = SizeUnit.SIZE_BYTES;
    private ColumnarRecord root = null;

    public ObjectTreeModel(MapProvider source)
    {
        setSource(source);
    }

    public ColumnarRecord getRoot()
    {
        return root;
    }

    public void setSource(MapProvider source)
    {
        this.source = source;
        // The root may be null; the column methods then report zero columns, but attachNodes still
        // runs.
        this.root   = source.getDataSource();
        if (root != null)
        {
            setOriginalRows(root.getChildren());
        }
        attachNodes(source);
    }

    public void attachNodes(MapProvider source)
    {
        for (Iterator it = source.getMap().values().iterator(); it.hasNext();)
        {
            ColumnarRecord node = (ColumnarRecord)it.next();
            node.setParent(this);
        }
    }

    protected Object[] getChildArray(Object parent)
    {
        List children = ((ColumnarRecord)parent).getChildren();
        // A fresh array is built on each call, so getChild and getChildCount each cost a copy of
        // the child list.
        return children.toArray(new Object[children.size()]);
    }

    public int getChildCount(Object parent)
    {
        Object[] result = getChildArray(parent);
        return (result == null) ? 0 : result.length;
    }

    public Object getChild(Object parent, int index)
    {
        Object[] array = getChildArray(parent);
        // An index outside the child list throws ArrayIndexOutOfBoundsException.
        return array[index];
    }

    public boolean isLeaf(Object node)
    {
        return (getChildCount(node) > 0) ? false : true;
    }

    public int getColumnCount()
    {
        return (root != null) ? root.getColumnCount() : 0;
    }

    public String getColumnName(int columnIndex)
    {
        return (root != null) ? root.getColumnName(columnIndex) : null;
    }

    public Class getColumnClass(int columnIndex)
    {
        return (root != null) ? root.getColumnClass(columnIndex) : null;
    }

    public int getColumnWidth(int j)
    {
        return (root != null) ? root.getColumnWidth(j) : 100;
    }

    public Object getCellValue(Object object, int columnIndex)
    {
        ColumnarRecord node = (ColumnarRecord)object;
        return node.getCell(columnIndex);
    }

    public BigDecimal floatToDecimal(float value)
    {
        // new BigDecimal(float) widens the value to double exactly, so 0.1f arrives as
        // 0.100000001490116119384765625 before conversion.
        return roundValue(new BigDecimal(value));
    }

    public BigDecimal doubleToDecimal(double value)
    {
        return roundValue(new BigDecimal(value));
    }

    public BigDecimal roundValue(BigDecimal value)
    {
        // A null unit or a null value yields null instead of a conversion.
        if (sizeUnit == null) return null;
        if (value == null) return null;
        return sizeUnit.convert(value);
    }

    public BigDecimal parseDecimal(String str)
    {
        if (str == null) return null;
        try
        {
            return roundValue(new BigDecimal(str));
        }
        catch (Exception e)
        {
            // Any exception maps to null, whether a NumberFormatException for text like "12a" or
            // one thrown by the conversion.
            return null;
        }
    }

    public void setSizeUnit(SizeUnit sizeUnit)
    {
        this.sizeUnit = sizeUnit;
        onSizeUnitChanged();
    }

    public void onSizeUnitChanged()
    {

    }

    public void applySizeUnitToColumn(int jj)
    {
        // Requires a root; indices at or past the column count are ignored.
        if (jj < root.getColumnCount())
        {
            NamedTypedColumn col = root.getColumns().get(jj);
            if (col != null)
            {
                col._name = SizeUnit.formatHeader(col._name, sizeUnit);
            }
        }
    }

    public void applyColumnModel(TableColumnModel columnModel)
    {
        setColumnHeaders(columnModel, root.getColumns());
    }
}
