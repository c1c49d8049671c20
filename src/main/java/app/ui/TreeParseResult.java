package app.ui;

import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.tree.CommonTree;

/**
 * Parser rule return scope carrying the tree built for the rule
 */
public class TreeParseResult extends ParserRuleReturnScope
{
	/**
	 * Null until the parser assigns it. getTree returns it unchanged.
	 */
	CommonTree tree;

	/** 
	 * {@inheritDoc}
	 * @see org.antlr.runtime.ParserRuleReturnScope#getTree()
	 */
	public Object getTree()
	{
		return tree;
	}

}
