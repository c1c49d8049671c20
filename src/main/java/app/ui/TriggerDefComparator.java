/*
 * Orders TriggerDef objects with TriggerDef.compare and treats any other pair of objects as equal.
 */
package app.ui;

import java.util.Comparator;

class TriggerDefComparator implements Comparator
{
    final DbObjectInfo2 owner;

    TriggerDefComparator(final DbObjectInfo2 _owner)
    {
        owner = _owner;
    }

    @Override
    public int compare(final Object o1, final Object o2)
    {
        if ((o1 instanceof TriggerDef) &&
            (o2 instanceof TriggerDef))
            return TriggerDef.compare(o1, o2);

        return 0;
    }
}
