/*
 * Empty ANTLR ParserRuleReturnScope subclass that adds no fields or behavior.
 */
package app.ui;

import org.antlr.runtime.ParserRuleReturnScope;

public class ParserResult extends ParserRuleReturnScope {}
