package app.ui;

/**
 * Syntax node for a parenthesized expression or subquery, which can carry an alias; an aliased
 * one is registered in the scope under its alias.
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

  @Override
  public boolean applyVisitor(CodeScopeInfo scope) {
    if (alias != null)
      scope.putEntry(alias, this);
    return super.applyVisitor(scope);
  }
}
