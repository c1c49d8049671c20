/*
 * Syntax node whose text, when present, is registered in a code scope and added to a statement
 * batch before the superclass handles either visit. If an alias is set, the scope also gets an
 * entry under that alias.
 */
package app.ui;

public class AliasedTextNode extends SyntaxNode
  implements StatementTypes, Flaggable
{
  String alias;

  public AliasedTextNode()
  {
    this.visitFlag = 4;
  }

  @Override
  public String getAlias()
  {
    return this.alias;
  }

  @Override
  public void setAlias(String alias)
  {
    this.alias = alias;
  }

  @Override
  public boolean applyVisitor(CodeScopeInfo scope)
  {
    String text = getText();
    // A node without text adds nothing here but is still passed to the superclass.
    if (text != null) {
      scope.addEntry(this);
      if (this.alias != null)
        scope.putEntry(this.alias, this);
    }
    return super.applyVisitor(scope);
  }

  @Override
  public void applyToTokensReverse(StatementBatch list)
  {
    String text = getText();
    if (text != null) {
      list.getStatements().add(text);
    }

    super.applyToTokensReverse(list);
  }
}
