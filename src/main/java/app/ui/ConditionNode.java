package app.ui;

/**
 * Syntax node for an expression of a clause: the condition of WHERE and HAVING, and each item of
 * the GROUP BY, ORDER BY and LIMIT lists.
 */
public class ConditionNode extends SyntaxNode implements StatementTypes {
}
