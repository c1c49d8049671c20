package app.ui;

import java.util.Comparator;

class NodeLevelComparator implements Comparator<SourceLocation>
{
    final DebugSession owner;

    NodeLevelComparator( DebugSession owner )
    {
        this.owner = owner;
    }

    public int compare( SourceLocation o1, SourceLocation o2 )
    {
        // Sorts highest level first; every element must be a StackFrame2 or the cast throws
        // ClassCastException.
        return ( ( (StackFrame2)o2 ).getLevel() -
            ( (StackFrame2)o1 ).getLevel() );
    }
}
