/*
 * Formats a parse tree of SQL tokens back into text. Each node keeps its parent, its level and
 * index among siblings, its text length as extent, and flags for newlines and upper case, with
 * addChild filling in parent, index and level. format walks the tree depth first: prepare, then
 * the node's own text through writeText, then optional operator padding among its children, then
 * each child in order.
 */
package app.ui;

import antlr.CommonAST;
import antlr.collections.AST;

import java.io.Writer;

import lombok.SneakyThrows;

/**
 * The common superclass for all AST nodes in a parse tree for the text formatter. It extends
 * the antlr CommonAST node and keeps back references to parent nodes.
 */
public class SqlFormatNode extends CommonAST implements SqlNode {
    private SqlFormatNode parent;

    static final String LF = "\n";
    /**
     * Text length kept by setText; alignOperators sums it to find where each operator starts on a
     * line.
     */
    int extent;
    int level;
    int index;
    boolean newlineBefore;
    boolean newlineAfter;
    boolean upperCase;

    public SqlFormatNode getParent() {
        return parent;
    }

    public void setParent(SqlFormatNode parent) {
        this.parent = parent;
    }

    @Override
    public void setText(String s) {
        super.setText(s);
        // Setting text recomputes extent, so the padding written by alignOperators also widens
        // that node; null text gives 0.
        this.extent = (getText() != null) ? getText().length() : 0;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        // Propagates to the whole subtree, overwriting any level its descendants already had.
        SqlFormatNode n = (SqlFormatNode) getFirstChild();
        while (n != null) {
            n.setLevel(level);
            n = (SqlFormatNode) n.getNextSibling();
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean isNewlineBefore() {
        return newlineBefore;
    }

    public void setNewlineBefore(boolean newlineBefore) {
        this.newlineBefore = newlineBefore;
    }

    public boolean isNewlineAfter() {
        return newlineAfter;
    }

    public void setNewlineAfter(boolean newlineAfter) {
        this.newlineAfter = newlineAfter;
    }

    public boolean isUpperCase() {
        return upperCase;
    }

    public void setUpperCase(boolean upperCase) {
        this.upperCase = upperCase;
    }

    public void inheritCase(FormatOptions p) {
        // Nodes of type 454 keep their case; all others take the upper-case-all option.
        if (this.getType() != 454) {
            setUpperCase(p.isUpperCaseAll());
        }
    }

    public int getExtent() {
        return extent;
    }

    public void setExtent(int extent) {
        this.extent = extent;
    }

    /**
     * Add given child node while setting parent references.
     *
     * @param a the AST node for the child
     */
    @Override
    public void addChild(AST a) {
        SqlFormatNode f = (SqlFormatNode) a;
        f.setParent(this);
        // The index is read before super.addChild, so the first child gets 0, the second 1, and so
        // on; isStart depends on this.
        f.setIndex(getNumberOfChildren());
        f.setLevel(level);
        super.addChild(a);
    }

    public SqlFormatNode getLastChild() {
        AST n = this.down;
        if (n != null) {
            while (n.getNextSibling() != null) {
                n = n.getNextSibling();
            }
        }
        return (SqlFormatNode) n;
    }

    /**
     * Format this node (and all its child nodes) with a format object using the given
     * writer.
     *
     * @param out the writer used
     * @param f   a format object
     */
    public void format(Writer out, IndentationWriter f) {
        if (getText() != null) {
            prepare(f);
            // The leading newline is skipped for the first child at level 1 and when the writer is
            // already at a line break, so no empty lines appear.
            if (newlineBefore && !isStart() && !f.isAtLineBreak()) {
                writeText(out, f, LF);
            }
            // Type 486 nodes are written only when not at a line break, are never upper-cased and
            // are not recorded as the current token; alignOperators fills their text with spaces.
            if (getType() != 486) {
                if (f.exceedsLineLength(getText())) {
                    writeText(out, f, LF);
                }
                writeText(out, f, (upperCase) ? getText().toUpperCase() : getText());
                f.setCurrentToken(this);
            } else if (!f.isAtLineBreak()) {
                writeText(out, f, getText());
            }
            if (newlineAfter) {
                writeText(out, f, LF);
            }
        }
        // Alignment runs before the children are written because it rewrites their text.
        if (f.isAlignmentOnOperator()) {
            alignOperators();
        }
        SqlFormatNode n = (SqlFormatNode) getFirstChild();
        while (n != null) {
            n.format(out, f);
            n = (SqlFormatNode) n.getNextSibling();
        }
    }

    @Override
    public String toString() {
        return getText() == null ? "" : getText();
    }

    /**
     * Do the preparation phase for this token.
     *
     * @param f a format object
     */
    public void prepare(IndentationWriter f) {
    }

    @SneakyThrows
    void writeText(Writer out, IndentationWriter f, String text) {
        // For example level 3 with a tab size of 4 gives an indent of 8; indentString is written
        // as long as fitsWithin reports room for it.
        int indent = (getLevel() - 1) * f.getTabSize();
        boolean didIndentation = false;
        String indentString = f.getIndentString();
        while (f.fitsWithin(indent)) {
            f.updatePosition(indentString);
            out.write(indentString);
            didIndentation = true;
        }
        // When indentation was written and the text itself equals indentString, the text is
        // dropped so it is not doubled.
        if (!didIndentation || !text.equals(indentString)) {
            f.updatePosition(text);
            out.write(text);
        }
    }

    boolean isStart() {
        return level == 1 && index == 0;
    }

    /**
     * Pads the type 486 node directly before each FormatOptionsCopier child so that operators on
     * separate lines start at the same offset. The first pass sums child extents per line and
     * keeps the largest sum reached before an operator. Example: line one "abc" (3), space (1),
     * operator at 4; line two "a" (1), space (1), operator at 2. maxSize is 4, so the second space
     * becomes three spaces and that operator also starts at 4.
     */
    void alignOperators() {
        int size = 0;
        int maxSize = 0;
        int nLines = 0;
        SqlFormatNode n = (SqlFormatNode) getFirstChild();
        while (n != null) {
            if (breaksLine(n)) {
                size = 0;
                nLines++;
                n = (SqlFormatNode) n.getNextSibling();
                continue;
            }
            if (n instanceof FormatOptionsCopier) {
                maxSize = Math.max(maxSize, size);
            }
            size += n.getExtent();
            n = (SqlFormatNode) n.getNextSibling();
        }

        //Now we have a max size of extents before an operator
        if (maxSize > 0 && nLines > 0) {
            size = 0;
            SqlFormatNode n2 = null;
            n = (SqlFormatNode) getFirstChild();
            while (n != null) {
                if (breaksLine(n)) {
                    size = 0;
                    n = (SqlFormatNode) n.getNextSibling();
                    continue;
                }
                if (n instanceof FormatOptionsCopier) {
                    if (n2 != null && n2.getType() == 486) {
                        if (maxSize > size) {
                            StringBuilder s = new StringBuilder();
                            for (; maxSize >= size; size++) {
                                s.append(" ");
                            }
                            n2.setText(s.toString());
                        }
                    }
                }
                size += n.getExtent();
                n2 = n;
                n = (SqlFormatNode) n.getNextSibling();
            }
        }
    }

    boolean breaksLine(SqlFormatNode n) {
        // && binds tighter than ||, so the null check guards the indexOf call.
        return n.newlineAfter || n.newlineBefore || n.getText() != null && n.getText().indexOf(LF) > -1;
    }
}
