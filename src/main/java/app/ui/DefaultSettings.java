package app.ui;

/**
 * Only sets the inherited visitFlag to 1 at construction.
 */
public class DefaultSettings extends SyntaxNode implements StatementTypes {

    public DefaultSettings() {
        visitFlag = 1;
    }
}
