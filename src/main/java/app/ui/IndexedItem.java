package app.ui;

/**
 * Parse tree node for one argument of a function call; the parser sets its extent to end at the
 * comma or closing parenthesis that follows it.
 */
public class IndexedItem extends SyntaxNode implements StatementTypes {
}
