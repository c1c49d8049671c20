/*
 * Parses SQL text with an ANTLR-generated lexer and parser, then answers questions about it.
 * setPart must run first: it stores the parser and a SymbolInfo built for one cursor position.
 * Most getters forward to that node, and the tree queries walk the parser's AST. Before setPart,
 * node and parser are null.
 */
package app.ui;

import antlr.ANTLRException;
import antlr.collections.AST;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public final class SqlParsingContext extends NameParser {

    private static ServiceLogger log = ServiceLogger.getCallerLogger();
    /**
     * Holds the visitor results for the position last given to setPart; every node-based getter
     * reads it.
     */
    protected CodeScopeInfo node;
    protected SqlStatementParser parser;

    public SqlParsingContext() {
    }

    @Override
    public int getPartCount() {
        // The part count is whatever type the visitor recorded for the position.
        return node.getType();
    }

    @Override
    public int getDepth() {
        return node.getLocation();
    }

    /**
     * Returns -1 when nothing has been parsed or the position has no owning token; otherwise it
     * returns that token's column.
     */
    public int columnStart() {
        
        if(node == null) {
            return -1;
        }
        else {
            
            if(node.getOwner() == null) {
                return -1;
            }
            else {
                return node.getOwner().column;
            }
        }
    }

    public int tokenExtent() {

        if(node.getOwner() == null) {
            return -1;
        }
        else {
            return node.getOwner().extent;
        }
    }

    @Override
    public ArrayList getParts() {
        return node.getNames();
    }

    @Override
    public String resolvePart(String alias) {
        return resolveParts(alias)[0];
    }

    /**
     * An alias with no entries resolves to itself, for example "t" gives ["t"]. Otherwise it gives
     * the text of each aliased entry, in order.
     */
    @Override
    public String[] resolveParts(String alias) {

        List entries = node.getEntriesFor(alias);
        if(entries == null) {
            return (new String[] { alias });
        }
        else {

            String arr[] = new String[entries.size()];
            
            for(int i = 0; i < entries.size(); i++) {
                AliasedTextNode entry = (AliasedTextNode)entries.get(i);
                arr[i] = entry.getText();
            }

            return arr;
        }
    }

    @Override
    public String quotePart(String alias) {
        return node.resolveName(alias);
    }

    @Override
    public boolean isQuoted() {
        return node.isFlagged();
    }

    @Override
    public String getFunctionName() {
        return node.getFunctionName();
    }

    @Override
    public int getIndex() {
        return node.getIndex();
    }

    public ArrayList variables() {
        return node.getChildren();
    }

    @Override
    public void setPart(String sql, int position) {

        try {

            // Line endings are normalised to "\n" and the tab size is set to 1, so columns count
            // characters and line up with the position.
            String sql2 = sql.replaceAll("\r\n", "\n");
            
            SqlFormatLexer lexer = SqlFormatLexer.forStatements(new StringReader(sql2));
            lexer.setTabSize(1);
            
            // A parse error is only logged, so whatever AST the parser built up to the error is
            // still visited.
            try {
                parser = new SqlStatementParser(lexer);
                parser.setASTNodeClass(SyntaxNode.class.getName());
                parser.start();
            }
            catch (ANTLRException e) {
                log.debug(e.getMessage(), e);
            }
            
            // The position picks which statement and names the visitor records while it walks the
            // tree.
            node = new SymbolInfo(position);

            if (parser.getAST() != null)
                ((SyntaxNode) parser.getAST()).applyVisitor(node);

            log.debug("pos=" + position + ",type=" + node.getType() + ",loc=" + node.getLocation() +
                (node.isFlagged() ? ",fname=" + node.getFunctionName() + ",idx=" + node.getIndex() : ""));
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects token batches from the whole AST, or returns an empty list when nothing was parsed.
     */
    public List<StatementBatch> references() {
        
        List<StatementBatch> references = new ArrayList<StatementBatch>();

        if (parser.getAST() != null)
            ((SyntaxNode) parser.getAST()).collectTokens(references);

        return references;
    }

    /**
     * Returns one statement type per collected statement, so two statements give an array of
     * length 2. With no AST it returns an empty array.
     */
    @Override
    public int[] getPositions() {

        ArrayList statements = new ArrayList();
        int[]     positions  = new int[0];

        if (parser.getAST() != null) {
            ((SyntaxNode) parser.getAST()).collectStatements(statements);
            positions = new int[statements.size()];
            for (int n = 0; n < statements.size(); n++)
                positions[n] = ((TypedStatement) statements.get(n)).getStatementType();
        }

        return positions;
    }

    public boolean hasWhere() {
        // hasWhere and hasInto search the tree for a RowSetCollector named "where" or "into".
        return parser.getAST() != null && ((SyntaxNode)parser.getAST()).findChild(RowSetCollector.class, "where") != null;
    }

    public boolean hasInto() {
        return parser.getAST() != null && ((SyntaxNode)parser.getAST()).findChild(RowSetCollector.class, "into") != null;
    }

    public ArrayList identifiers() {

        ArrayList identifiers = new ArrayList();

        if (parser.getAST() != null)
            collectIdentifiers(parser.getAST(), identifiers);

        return identifiers;
    }

    private void collectIdentifiers(AST node, List<String> identifiers) {

        if (node instanceof AliasedTextNode)
            identifiers.add(node.getText());

        // Names below a "where" collector are not collected, because its children are never
        // visited.
        if (node instanceof RowSetCollector && "where".equalsIgnoreCase(node.getText()))
            return;

        for (AST child = node.getFirstChild(); child != null; child = child.getNextSibling())
            collectIdentifiers(child, identifiers);
    }
}
