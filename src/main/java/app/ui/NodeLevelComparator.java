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
        // Sorts highest level first; every element must be a Db2StackFrame or the cast throws
        // ClassCastException.
        return ( ( (Db2StackFrame)o2 ).getLevel() -
            ( (Db2StackFrame)o1 ).getLevel() );
    }
}
