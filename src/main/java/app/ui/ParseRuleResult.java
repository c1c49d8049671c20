package app.ui;

import org.antlr.runtime.ParserRuleReturnScope;

/**
 * Empty rule return object for the parser.
 */
public class ParseRuleResult extends ParserRuleReturnScope
{
}
