/*
 * Adds an alias field to SyntaxNode through the getAlias and setAlias overrides; it stays null
 * until set.
 */
package app.ui;

/**
 * Syntax node for a parenthesized expression or subquery, which can carry an alias.
 */
public class CompoundNode extends SyntaxNode implements StatementTypes, Flaggable {
  String alias;

  @Override
  public String getAlias() {
    return alias;
  }

  @Override
  public void setAlias(String alias) {
    this.alias = alias;
  }
}
