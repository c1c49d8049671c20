/*
 * ANTLR rule return scope that adds a CommonTree field and returns it from getTree.
 */
package app.ui;

import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.tree.CommonTree;

public class EntryParseResult extends ParserRuleReturnScope
{
	CommonTree tree;

	/**
	 * Returns whatever the package-private tree field holds, null until something assigns it.
	 */
	public Object getTree() {
		return tree;
	}
	 
}
