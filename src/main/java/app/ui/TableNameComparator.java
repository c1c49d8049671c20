/*
 * Sort order for tables keyed on getName() alone, so tables with equal names compare as equal and
 * no other property breaks the tie.
 */
package app.ui;

import java.util.Comparator;

/**
 * Orders tables by name only, using GuiUtils.compare.
 */
class TableNameComparator  implements Comparator<Table>
{
    TableNameComparator(DiagramModel diagrammodel)
    {
        model = diagrammodel;
    }

    @Override
    public int compare(Table t1, Table t2)
    {
        return GuiUtils.compare(t1.getName(), t2.getName());
    }

    final DiagramModel model;
}
