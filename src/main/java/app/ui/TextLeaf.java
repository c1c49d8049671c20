/*
 * Syntax leaf that, when it has text, records that text as the scope's alias during a visit and
 * appends it to the batch's statements, and in each case then delegates to the base class.
 */
package app.ui;

public class TextLeaf extends SyntaxNode implements StatementTypes {
   @Override
   public boolean applyVisitor(CodeScopeInfo scope) {
      if(this.getText() != null) {
         scope.setAlias(this.getText());
      }

      return super.applyVisitor(scope);
   }

   @Override
   public void applyToTokens(StatementBatch batch) {
      if(this.getText() != null) {
         batch.getStatements().add(this.getText());
      }

      super.applyToTokens(batch);
   }
}
