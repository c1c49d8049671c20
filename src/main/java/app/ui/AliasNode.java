package app.ui;

/**
 * Format node for the AS keyword of an alias; the parser gives it the keyword case.
 */
public class AliasNode extends SqlFormatNode {
}
