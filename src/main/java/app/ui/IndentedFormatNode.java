package app.ui;

import antlr.collections.AST;

/**
 * Keeps every descendant one level deeper than its parent. The level passes down recursively
 * through setLevel.
 */
public class IndentedFormatNode extends SqlFormatNode {

	@Override
	public void addChild(AST paramAST) {
		SqlFormatNode localSqlFormatNode = (SqlFormatNode) paramAST;
		super.addChild(localSqlFormatNode);
		// The level is set after the node is added, so an attached subtree is relevelled from this
		// node.
		localSqlFormatNode.setLevel(this.level + 1);
	}

	@Override
	public void setLevel(int paramInt) {
		this.level = paramInt;
		SqlFormatNode localSqlFormatNode = (SqlFormatNode) getFirstChild();

		// children are always one level deeper than this node
		while (localSqlFormatNode != null) {
			localSqlFormatNode.setLevel(paramInt + 1);
			localSqlFormatNode = (SqlFormatNode) localSqlFormatNode.getNextSibling();
		}
	}
}
