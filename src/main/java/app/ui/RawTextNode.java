package app.ui;

/**
 * Syntax node for text that the parser keeps as it stands, with no role of its own in a
 * statement: the placeholder of an empty part and the items of lists it does not analyse.
 */
public class RawTextNode extends SyntaxNode implements StatementTypes {
}
