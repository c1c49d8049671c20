/*
 * Interface with a read and write pair for one alias string.
 */
package app.ui;

/**
 * A syntax node that can carry an alias for its text.
 */
public interface Flaggable {
    String getAlias();

    void setAlias(String alias);
}
