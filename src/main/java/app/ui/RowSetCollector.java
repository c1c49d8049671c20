/*
 * Syntax node whose visitor pass, once the base class accepts it, gathers symbol entries from the
 * statements enclosing this node.
 */
package app.ui;

import java.util.HashSet;
import java.util.Set;

public class RowSetCollector extends SyntaxNode {



    @Override
    public boolean applyVisitor(CodeScopeInfo visitor) {
        if ( super.applyVisitor(visitor) ) {
            // collect the entries of each enclosing statement of kinds 1, 3 and 4 into the visitor
            Set<Integer> t = new HashSet<Integer>();
            t.add( 1 );
            t.add( 3 );
            t.add( 4 );
            TypedStatement d = findEnclosingStatement( t );
            // The walk starts at the statement enclosing d, not at d itself, and goes outward. At
            // each level it applies a fresh SymbolInfo and copies its entries and keyed entries
            // into the caller's visitor.
            if ( d != null ) {
                for( TypedStatement c = d.findEnclosingStatement( t ); c != null; c = c.findEnclosingStatement( t ) ) {
                    CodeScopeInfo childVisitor = new SymbolInfo( c.getColumn() );
                    c.applyVisitor( childVisitor );
                    visitor.setEntries( childVisitor.getEntries() );
                    for( String key : childVisitor.getKeys() ) {
                        visitor.putEntries( key, childVisitor.getEntriesFor( key ) );
                    }
                }
            }
            return true;
        }
        return false;
    }

}
