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

  public String buildRightOperand()
  {
    String operand = null;
    if (hasRightObject())
      operand = formatOperands(null, (ClusterInfo)getRightObject());
    return operand;
  }

  public String buildLeftOperand()
  {
    String operand = null;
    if (hasLeftObject())
      operand = formatOperands((ClusterInfo)getLeftObject(), null);
    return operand;
  }

  public String buildBothOperands()
  {
    String operand = null;
    if (hasBothObjects())
      operand = formatOperands((ClusterInfo)getLeftObject(), (ClusterInfo)getRightObject());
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
              getFormatOptions());
  }
}
