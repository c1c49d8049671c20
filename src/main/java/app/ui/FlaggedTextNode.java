/*
 * Syntax-tree node with a flag and an alias. When visited, it may add an aliased copy of its text
 * to the scope and mark the scope with its text as the function name, then hands the visit on to
 * the parent class.
 */
package app.ui;

public class FlaggedTextNode extends IndexedItem implements Flaggable
{
    boolean flagged;
    String alias;
    
    @Override
    public boolean applyVisitor(final CodeScopeInfo scope) {
        // A flagged node that the scope does not accept is recorded as a new AliasedTextNode with
        // the same text.
        if (!scope.accepts(this) && this.flagged) {
            final AliasedTextNode aliasNode = new AliasedTextNode();
            aliasNode.setText(this.getText());
            scope.addEntry(aliasNode);
        }
        for (SyntaxNode node = (SyntaxNode)this.getFirstChild(); node != null; node = (SyntaxNode)node.getNextSibling()) {
            // The test uses this node rather than the child, so the loop body runs at most once,
            // and only when at least one child exists.
            if (scope.accepts(this)) {
                scope.setFlag(true);
                scope.setFunctionName(this.getText());
                break;
            }
        }
        return super.applyVisitor(scope);
    }
    
    public boolean isFlagged() {
        return this.flagged;
    }
    
    public void setFlagged(final boolean yn) {
        this.flagged = yn;
    }
    
    @Override
    public String getAlias() {
        return this.alias;
    }
    
    @Override
    public void setAlias(final String name) {
        this.alias = name;
    }
}
