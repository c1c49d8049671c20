package app.ui;

/**
 * Syntax node that groups the parts of one clause of a statement, such as the target of INTO or
 * the condition of WHERE, under the clause keyword.
 */
public class GroupNodeStub extends SyntaxNode implements StatementTypes {
}
