package app.ui;

public class DefaultCounterPanel extends SyntaxNode
        implements StatementTypes {
    
    /** Creates a new instance of DefaultCounterPanel */
    public DefaultCounterPanel() {
        // Every instance starts with visitFlag set to 2.
        visitFlag = 2;
    }
    
}
