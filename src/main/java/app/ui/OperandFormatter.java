package app.ui;

/**
 * Formats a cluster row's operands as a qualified name. Each build method returns null when the
 * side it needs is missing.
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
      operand = formatOperands(null, (ClusterInfo)targetSchemaObject());
    return operand;
  }

  public String getDropScript()
  {
    String operand = null;
    if (isFrom1Only())
      operand = formatOperands((ClusterInfo)sourceSchemaObject(), null);
    return operand;
  }

  public String getAlterScript()
  {
    String operand = null;
    if (isBothDifferent())
      operand = formatOperands((ClusterInfo)sourceSchemaObject(), (ClusterInfo)targetSchemaObject());
    return operand;
  }

  /**
   * Pass null for a side that is not wanted. The right-only build passes a null left, and the
   * left-only build passes a null right.
   */
  private String formatOperands(ClusterInfo left, ClusterInfo right)
  {
    return QualifiedNameBuilder.buildQualifiedName(getSourceSchema(),
              left, right,
              getIndent(), getQuoteLeft(), getQuoteRight(),
              resolveSchemaName());
  }
}
