/*
 * Produces script text for an array type row by choosing which sides to pass to
 * QualifiedNameResolver.resolveName, along with the row's indent, quote characters and resolved
 * schema name.
 */
package app.ui;

/**
 * Formats an array type row's create, drop or replace script. Each build method returns null
 * when the side it needs is missing.
 */
public class OperandFormatter extends ObjectDiffRow
{
  public OperandFormatter(SchemaSyncScriptBuilder builder, SchemaDiffRow rootRow, int prefixLen, int maxLineLen)
  {
    super(builder, rootRow, prefixLen, maxLineLen);
  }

  public String getCreateScript()
  {
    String operand = null;
    if (isFrom2Only())
      operand = formatOperands(null, (ArrayTypeInfo)targetSchemaObject());
    return operand;
  }

  public String getDropScript()
  {
    String operand = null;
    if (isFrom1Only())
      operand = formatOperands((ArrayTypeInfo)sourceSchemaObject(), null);
    return operand;
  }

  public String getAlterScript()
  {
    String operand = null;
    if (isBothDifferent())
      operand = formatOperands((ArrayTypeInfo)sourceSchemaObject(), (ArrayTypeInfo)targetSchemaObject());
    return operand;
  }

  /**
   * A missing side is passed as null: create passes only the target, drop only the source, and
   * alter passes both.
   */
  private String formatOperands(ArrayTypeInfo left, ArrayTypeInfo right)
  {
    return QualifiedNameResolver.resolveName(getSourceSchema(),
              left, right,
              getIndent(), getQuoteLeft(), getQuoteRight(),
              resolveSchemaName());
  }
}
