package app.ui;

import java.util.List;

/**
 * <p>Title: TypedStatement</p><p>
 * <p/>
 * Description: Syntax node that represents a statement with a type.
 * <p>
 */
public class TypedStatement extends SyntaxNode {

    /**
     * Numeric statement type copied into each StatementBatch; 0 until set.
     */
    int stmtType = 0;
    boolean flagged = false;

    /**
     * Get the statement type.
     *
     * @return statement type
     */
    public int getStatementType() {
        return stmtType;
    }

    /**
     * Set the statement type.
     *
     * @param type statement type
     */
    public void setStatementType(int type) {
        stmtType = type;
    }

    /**
     * Configure the type and visitation count.
     *
     * @param type       statement type
     * @param visitCount visitation count
     */
    public void configure(int type, int visitCount) {
        setStatementType(type);
        setVisitFlag(visitCount);
    }

    /**
     * Has the statement been flagged?
     *
     * @return true if the statement has been flagged
     */
    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Set the flag.
     *
     * @param flag Has the statement been flagged?
     */
    public void setFlagged(boolean flag) {
        flagged = flag;
    }

    /**
     * Apply a visitor to the SyntaxNode. The CodeScopeInfo's type will be set allow other nodes to
     * implicitly determine the statement type.
     *
     * @param visitor visitor
     * @return true if the node is applicable, otherwise false
     */
    @Override
    public boolean applyVisitor(CodeScopeInfo visitor) {
        // A visitor this node does not accept makes it report not applicable. When allMatch fails,
        // it has already set the type and applied the visitor, and both happen again below.
        if (visitor.accepts(this)) {
            if (allMatch(visitor)) {
                return true;
            }
            visitor.setType(stmtType);
            return super.applyVisitor(visitor);
        } else {
            return false;
        }
    }

    /**
     * Collect the tokens for a statement.
     *
     * @param stmts Parsed statements
     */
    @Override
    public void collectTokens(List<StatementBatch> stmts) {
        StatementBatch stmt = new StatementBatch();
        stmt.setStatementType(stmtType);

        // These types collect tokens in reverse order; every other type collects them in forward
        // order.
        switch (stmtType) {
            case 1:
            case 5:
            case 6:
            case 23:
                applyToTokensReverse(stmt);
                break;
            default:
                applyToTokens(stmt);
                break;
        }

        // Type 3 whose only token is "statistics", in any letter case, is marked verbose.
        if (stmtType == 3) {
            List<String> tokens = stmt.getStatements();
            if (tokens.size() == 1 && tokens.get(0).equalsIgnoreCase("statistics")) {
                stmt.setVerbose(true);
            }
        }

        // record whether the statement has a 'where' or an 'into' clause
        stmt.setIgnoreErrors(findChild(RowSetCollector.class, "where") != null);
        stmt.setAutoCommit(findChild(RowSetCollector.class, "into") != null);

        stmts.add(stmt);
    }

    @Override
    public boolean allMatch(CodeScopeInfo matcher) {
        // When the base match succeeds, marked children are visited and the visitor's type is left
        // as it is.
        if (super.allMatch(matcher)) {
            super.visitMarked(matcher);
            return true;
        }
        matcher.setType(stmtType);
        return super.applyVisitor(matcher);
    }
}
