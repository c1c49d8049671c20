package app.ui;

/**
 * Only sets the inherited mode to 1 at construction.
 */
public class DefaultSettings extends SyntaxNode implements StatementTypes {

    public DefaultSettings() {
        mode = 1;
    }
}
