/*
 * Turns a stream of SQL tokens into a loose tree of statements. start() looks at the first token
 * of each statement and calls one parse method per statement kind. Each of those builds a
 * TypedStatement node, attaches clause nodes as children and leaves its result in the inherited
 * returnAST field, so every caller reads returnAST right after a call and before the next call
 * overwrites it. Text the grammar does not model is skipped with consumeUntil and covered by one
 * RawTextNode that reaches a stop token, usually one from addStatementStarters. Sibling chains are
 * linked with setNextSibling and attached whole by addChild, while startAfter and
 * setExtentFromToken keep each node's text span in step with the tokens consumed.
 */
package app.ui;

import antlr.ANTLRException;
import antlr.ASTFactory;
import antlr.LLkParser;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;

/**
 * Lenient SQL statement parser.
 *
 * <p>Builds a tree of typed statements whose children are clauses and the
 * names they reference. Parts of a statement that are not interpreted are
 * skipped and covered by a single text node.</p>
 */
public class SqlStatementParser extends LLkParser implements StatementTypes, SqlTokens {
    /**
     * Token types 56 to 64 in _tokenNames (join through outer). parseTableRef, parseTableOrJoin
     * and parseJoinCondition test membership before they call join(), which then consumes every
     * consecutive member.
     */
    public static final BitSet joinKeywordSet = createJoinKeywordSet();
    /**
     * Token types 72, 87, 71, 82, 83, 74 and 84, which the table names DOT, DOUBLEDOT, COLON,
     * PLUS, MINUS, ASTERISK and DIVIDE; parseExpr merges the operands around any of them into one
     * node.
     */
    public static final BitSet comparisonOperatorSet = createComparisonOperatorSet();
    /**
     * Built by cloning joinKeywordSet, so this field must stay declared after it: static fields
     * initialize in textual order, and joinKeywordSet would still be null here otherwise.
     * parseAtom returns an empty node without consuming anything when the next token is in this
     * set.
     */
    public static final BitSet expressionEndSet = createExpressionEndSet();
    /**
     * ANTLR indexes this array by token type, so entry 33 is the text printed for type 33 in error
     * messages; an entry added or moved shifts every numeric token type tested in this parser.
     */
    public static final String[] _tokenNames = {
            "<0>", "EOF", "<2>", "NULL_TREE_LOOKAHEAD", "select", "insert", "update",
            "delete", "merge", "truncate", "use", "show", "replace", "create", "drop", "alter",
            "rename", "grant", "revoke", "exec", "execute", "declare", "begin", "commit",
            "rollback", "table", "view", "into", "set", "values", "union", "all", "distinct",
            "from", "where", "order", "by", "group", "as", "in", "on", "using", "low_priority",
            "high_priority", "delayed", "ignore", "quick", "having", "exists", "index", "trans",
            "transaction", "limit", "with", "force", "key", "join", "inner", "left", "right", "full",
            "cross", "straight", "natural", "outer", "ID_LETTER", "ID_DIGIT", "IDENTIFIER",
            "QUOTED_STRING", "BRACKET_STRING", "SEMI", "COLON", "DOT", "COMMA", "ASTERISK",
            "AT_SIGN", "OPEN_PAREN", "CLOSE_PAREN", "OPEN_BRACKET", "CLOSE_BRACKET",
            "OPEN_CURLY", "CLOSE_CURLY", "PLUS", "MINUS", "DIVIDE", "EQ", "PERCENTAGE", "DOUBLEDOT",
            "LT", "GT", "NOT", "CARET", "AMPERSAND", "QUESTION", "BACK_SLASH", "VERTBAR", "NUMBER",
            "N", "DOUBLE_QUOTE", "WS", "SL_COMMENT", "ML_COMMENT"
    };

    /**
     * Sets the token names and the node factory before any parse method runs, because every method
     * creates its nodes through astFactory, which picks a node class from the base parser's
     * type-to-class map.
     */
    protected SqlStatementParser(TokenBuffer tokenBuf, int k) {
        super(tokenBuf, k);
        tokenNames = _tokenNames;
        astFactory = new ASTFactory(getTokenTypeToASTClassMap());
    }

    /**
     * Fixes lookahead at four tokens; no method in this parser looks further ahead than LA(2).
     */
    public SqlStatementParser(TokenBuffer tokenBuf) {
        this(tokenBuf, 4);
    }

    protected SqlStatementParser(TokenStream lexer, int k) {
        super(lexer, k);
        tokenNames = _tokenNames;
        astFactory = new ASTFactory(getTokenTypeToASTClassMap());
    }

    public SqlStatementParser(TokenStream lexer) {
        this(lexer, 4);
    }

    /**
     * Reads from an existing shared input state instead of its own buffer, again with four tokens
     * of lookahead.
     */
    public SqlStatementParser(ParserSharedInputState state) {
        super(state, 4);
        tokenNames = _tokenNames;
        astFactory = new ASTFactory(getTokenTypeToASTClassMap());
    }

    /**
     * Parses statements until end of input and hangs each one under a single empty root node. Once
     * the end-of-input token is matched, that root is left in returnAST, which is what getAST()
     * returns.
     */
    public final void start() throws RecognitionException, TokenStreamException {
        try {
            AST start_AST = astFactory.create();

            // one statement per iteration until the end of input
            while (true) {
                // Dispatch uses only the first token. Token 76 (an opening parenthesis) is treated
                // like token 4, so a parenthesized select or union reaches parseExpression, and
                // tokens 19 and 20 share parseExec.
                switch (LA(1)) {
                    case 4:
                    case 76: {
                        parseExpression();
                        break;
                    }
                    case 5: {
                        parseInsert();
                        break;
                    }
                    case 6: {
                        parseUpdate();
                        break;
                    }
                    case 7: {
                        parseDelete();
                        break;
                    }
                    case 8: {
                        parseMerge();
                        break;
                    }
                    case 9: {
                        parseTruncate();
                        break;
                    }
                    case 10: {
                        parseUse();
                        break;
                    }
                    case 11: {
                        parseShow();
                        break;
                    }
                    case 12: {
                        parseReplace();
                        break;
                    }
                    case 13: {
                        parseCreate();
                        break;
                    }
                    case 14: {
                        parseDrop();
                        break;
                    }
                    case 15: {
                        parseAlter();
                        break;
                    }
                    case 16: {
                        parseRename();
                        break;
                    }
                    case 17: {
                        parseGrant();
                        break;
                    }
                    case 18: {
                        parseRevoke();
                        break;
                    }
                    case 19:
                    case 20: {
                        parseExec();
                        break;
                    }
                    case 21: {
                        parseDeclare();
                        break;
                    }
                    case 22: {
                        parseBegin();
                        break;
                    }
                    case 23: {
                        parseCommit();
                        break;
                    }
                    case 24: {
                        parseRollback();
                        break;
                    }
                    case 28: {
                        parseSet();
                        break;
                    }
                    case 53: {
                        parseWith();
                        break;
                    }
                    // Any token without a case above must be end of input, or match throws a
                    // MismatchedTokenException; each parse method therefore has to stop at a
                    // statement starter or at EOF.
                    default: {
                        returnAST = start_AST;
                        match(Token.EOF_TYPE);
                        return;
                    }
                }
                // parseExpression can leave returnAST null: for '(' followed by ')', parseTerm
                // builds nothing inside the parentheses. Empty results are not added to the root.
                if (returnAST != null) {
                    start_AST.addChild(returnAST);
                }
            }
        } catch (ANTLRException ex) {
            throw ex;
        }
    }

    /**
     * Builds an insert node whose children are, in order, the leading modifier tokens, the target
     * name, and then each column list, value group, subquery or FROM clause. Reading stops at the
     * first token that starts none of these, and that token is left for start().
     */
    public final void parseInsert() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement insertStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        insertStmt.configure(2, 0);

        match(5);

        // statement modifiers are kept as plain children
        while (LA(1) == 27 || LA(1) == 42 || LA(1) == 43 || LA(1) == 44 || LA(1) == 45) {
            // Tokens 27 and 42 to 45 may appear in any order and any number of times. Matching
            // LA(1) against itself cannot fail, so the loop only advances.
            insertStmt.addChild(astFactory.create(LT(1)));
            match(LA(1));
        }

        // The target is read with parseExpr, so a qualified name such as db.t arrives as a single
        // node. Its span is set to begin after the statement keyword.
        parseExpr(false);
        ((SyntaxNode)returnAST).startAfter(insertStmt);
        insertStmt.addChild(returnAST);
        while (true) {
            // A '(' not followed by token 4 is a column list, turned into one raw node by
            // parseParamRef. Example: INSERT INTO t (a, b) VALUES (1, 2), (3, 4) gives the
            // children into and t, then raw nodes for (a, b), (1, 2) and (3, 4).
            if (LA(1) == 76 && LA(2) != 4) {
                parseParamRef();
                insertStmt.addChild(returnAST);
                continue;
            }

            // Token 29, or a comma between value groups, is dropped; only the parenthesized part
            // after it is kept, as one raw node.
            if ((LA(1) == 29 || LA(1) == 73) && LA(2) == 76) {
                match(LA(1));
                parseParamRef();
                insertStmt.addChild(returnAST);
                continue;
            }

            // Only token 4, or a '(' followed by token 4, gets past this test to parseTerm. A FROM
            // clause is read and the loop goes on; any other token ends the statement.
            if (LA(1) != 76 && LA(1) != 4) {
                if (LA(1) == 33) {
                    parseFrom(false);
                    insertStmt.addChild(returnAST);
                    continue;
                }
                returnAST = insertStmt;
                return;
            }

            // parseTerm always consumes at least the select keyword or the '(' here, so the loop
            // keeps moving.
            parseTerm();
            insertStmt.addChild(returnAST);
        }
    }

    /**
     * Builds an update node from three parts read in this order: the target table reference,
     * marked as modified so its name gets a copied leaf; an optional SET node; and optional FROM
     * and WHERE clauses.
     */
    public final void parseUpdate() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement updateStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        updateStmt.configure(3, 0);

        match(6);

        parseTableRef(true);
        ((SyntaxNode)returnAST).startAfter(updateStmt);
        updateStmt.addChild(returnAST);
        // The SET node is built from token 28 itself, and what follows it decides its children.
        if (LA(1) == 28) {
            AST setStmt = astFactory.create(LT(1));
            consume();
            switch (LA(1)) {
                // SET followed directly by FROM or WHERE leaves the SET node without children.
                case 33:
                case 34: {
                    break;
                }
                // Tuple form: the '(' column list becomes one raw node. If EQ follows, the EQ
                // token is kept as a child, and the right side is either another raw tuple or,
                // when a select follows the '(', a parenthesized expression read by
                // parseParenExpr.
                case 76: {
                    parseParamRef();
                    setStmt.addChild(returnAST);
                    if (LA(1) == 85) {
                        setStmt.addChild(astFactory.create(LT(1)));
                        consume();
                        if (LA(1) == 76 && LA(2) != 4) {
                            parseParamRef();
                        } else {
                            parseParenExpr();
                        }
                        setStmt.addChild(returnAST);
                    }
                    break;
                }
                // Plain assignments. parseValue returns the column node with its value already
                // linked as next sibling, so each addChild attaches both. currentAST tracks the
                // column node, so the next assignment's span starts after the previous column, not
                // after its value.
                default: {
                    parseValue();
                    ((SyntaxNode)returnAST).startAfter(setStmt);
                    setStmt.addChild(returnAST);
                    AST currentAST = returnAST;
                    while (LA(1) == 73) {
                        match(73);
                        parseValue();
                        ((SyntaxNode)returnAST).startAfter(currentAST);
                        setStmt.addChild(returnAST);
                        currentAST = returnAST;
                    }
                    break;
                }
            }
            updateStmt.addChild(setStmt);
        }

        // Tables in this FROM clause are read with modifies false, so they get no copied leaves.
        if (LA(1) == 33) {
            parseFrom(false);
            updateStmt.addChild(returnAST);
        }

        if (LA(1) == 34) {
            parseWhere();
            updateStmt.addChild(returnAST);
        }

        returnAST = updateStmt;
    }

    /**
     * Callers call this only when the current token is '('. It consumes that token, everything up
     * to the first token 77 (')'), and that token too, then returns one RawTextNode spanning from
     * the first token to the last. Inner parentheses are not counted: for (a, f(b), c) the span
     * ends after f(b). If no ')' is left, consumeUntil stops at EOF and the EOF token closes the
     * span.
     */
    public final void parseParamRef() throws RecognitionException, TokenStreamException {
        returnAST = null;
        Token oName = LT(1);
        consume();
        consumeUntil(77);
        Token cName = LT(1);
        consume();

        // a single node spans the whole parenthesized part
        SyntaxNode nullNode = (SyntaxNode)astFactory.create(RawTextNode.class.getName());
        nullNode.spanFromTokens(oName, cName);
        returnAST = nullNode;
    }

    /**
     * Reads one assignment for UPDATE ... SET. The left side is a possibly qualified column; when
     * EQ follows, the right side runs up to ')', token 30, FROM, WHERE, ',' or EOF. The right side
     * is linked as the next sibling of the left node, not as its child, and the left node is
     * returned.
     */
    public final void parseValue() throws RecognitionException, TokenStreamException {
        BitSet follow = new BitSet();
        follow.add(77);
        follow.add(30);
        follow.add(33);
        follow.add(34);
        follow.add(73);
        follow.add(Token.EOF_TYPE);
        returnAST = null;
        AST comparisonAST;

        // A left side that starts with IDENTIFIER, QUOTED_STRING or BRACKET_STRING goes through
        // parseComparison, so a.b becomes one RawTextNode. Any other token becomes a single raw
        // node and is consumed, so the call always advances.
        switch (LA(1)) {
            case 67:
            case 68:
            case 69: {
                parseComparison(RawTextNode.class);
                comparisonAST = returnAST;
                break;
            }
            default: {
                comparisonAST = astFactory.create(LT(1), RawTextNode.class.getName());
                ((SyntaxNode)comparisonAST).setExtentFromToken(LT(1));
                consume();
                break;
            }
        }

        // Example: for x = a + 1, y = 2 the right side holds a, + and 1 and stops at the comma.
        // Without EQ the left node is returned with no sibling.
        if (LA(1) == 85) {
            consume();
            parseNodeUntil(RawTextNode.class, follow);
            ((SyntaxNode)returnAST).startAfter(comparisonAST);
            comparisonAST.setNextSibling(returnAST);
        }

        returnAST = comparisonAST;
    }

    /**
     * Builds a delete node. The tables come either from a FROM clause or directly after the
     * keyword, marked as modified either way. Optional USING tables, WHERE and ORDER BY clauses
     * follow.
     */
    public final void parseDelete() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement deleteStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        deleteStmt.configure(4, 0);

        match(7);

        // Modifier tokens 42, 45 and 46 are skipped without creating nodes, unlike in parseInsert.
        while (LA(1) == 42 || LA(1) == 45 || LA(1) == 46) {
            match(LA(1));
        }

        // With FROM, an AliasedTextNode is added before the FROM node, and spanBetween gives it
        // the span between the statement node and the FROM node.
        if (LA(1) == 33) {
            parseFrom(true);

            AST thisAST = returnAST;
            SyntaxNode dummyNode = (SyntaxNode)astFactory.create(AliasedTextNode.class.getName());
            dummyNode.spanBetween(deleteStmt, thisAST);
            deleteStmt.addChild(dummyNode);
            deleteStmt.addChild(thisAST);
        } else {
            parseTableRef(true);
            ((SyntaxNode)returnAST).startAfter(deleteStmt);
            deleteStmt.addChild(returnAST);
        }

        // Tables after token 41 are read with modifies false, so they get no copied leaves. Their
        // span starts after the statement node.
        if (LA(1) == 41) {
            match(41);
            parseTableRef(false);
            ((SyntaxNode)returnAST).startAfter(deleteStmt);
            deleteStmt.addChild(returnAST);
        }

        if (LA(1) == 34) {
            parseWhere();
            deleteStmt.addChild(returnAST);
        }

        // ORDER BY is taken only when token 36 follows token 35 directly.
        if (LA(1) == 35 && LA(2) == 36) {
            parseOrderBy();
            deleteStmt.addChild(returnAST);
        }

        returnAST = deleteStmt;
    }

    /**
     * Builds a create node. Tokens between CREATE and the first token 26, 25 or 49 are dropped
     * without a node, and the token found picks the branch. If none of the three appears,
     * consumeUntil stops at EOF and the node has no children.
     */
    public final void parseCreate() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement createStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        createStmt.configure(10, 0);

        match(13);

        BitSet recoverySet = new BitSet();
        recoverySet.add(26);
        recoverySet.add(25);
        recoverySet.add(49);

        consumeUntil(recoverySet);

        // Token 26 goes to parseTableDefinition, which also reads a column list and a trailing
        // select.
        if (LA(1) == 26) {
            parseTableDefinition();
            createStmt.addChild(returnAST);
        } else if (LA(1) == 25) {
            SyntaxNode viewNode = (SyntaxNode)astFactory.create(LT(1));
            match(LA(1));

            parseComparison(TextLeaf.class);
            viewNode.addChild(returnAST);

            BitSet stmtRecovery = new BitSet();
            addStatementStarters(stmtRecovery);
            consumeUntil(stmtRecovery);

            SyntaxNode nullNode = (SyntaxNode)astFactory.create(RawTextNode.class.getName());
            nullNode.spanFromNodeAndToken(viewNode, LT(1));
            viewNode.addChild(nullNode);
            createStmt.addChild(viewNode);
        } else if (LA(1) == 49) {
            createStmt.configure(23, 0);
            SyntaxNode indexNode = (SyntaxNode)astFactory.create(LT(1));
            match(LA(1));

            parseComparison(TextLeaf.class);
            indexNode.addChild(returnAST);
            createStmt.addChild(indexNode);

            consumeUntil(40);
            match(40);

            parseExpr(false);
            SyntaxNode objectNode = (SyntaxNode)returnAST;
            objectNode.startAfter(indexNode);

            BitSet stmtRecovery = new BitSet();
            addStatementStarters(stmtRecovery);
            consumeUntil(stmtRecovery);

            SyntaxNode nullNode = (SyntaxNode)astFactory.create(RawTextNode.class.getName());
            nullNode.spanFromNodeAndToken(objectNode, LT(1));
            objectNode.addChild(nullNode);
            createStmt.addChild(objectNode);
        }

        returnAST = createStmt;
    }

    /**
     * Works like parseCreate with only tokens 26 and 25 as targets. In the 25 branch the raw
     * remainder runs to end of input, not to the next statement starter, so no later statement
     * gets its own node.
     */
    public final void parseAlter() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement alterStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        alterStmt.configure(12, 0);

        match(15);

        BitSet recoverySet = new BitSet();
        recoverySet.add(26);
        recoverySet.add(25);

        consumeUntil(recoverySet);

        if (LA(1) == 26) {
            parseTableDefinition();
            alterStmt.addChild(returnAST);
        } else if (LA(1) == 25) {
            SyntaxNode viewNode = (SyntaxNode)astFactory.create(LT(1));
            match(LA(1));

            parseComparison(TextLeaf.class);
            viewNode.addChild(returnAST);

            consumeUntil(Token.EOF_TYPE);
            SyntaxNode nullNode = (SyntaxNode)astFactory.create(RawTextNode.class.getName());
            nullNode.spanFromNodeAndToken(viewNode, LT(1));
            viewNode.addChild(nullNode);
            alterStmt.addChild(viewNode);
        }
        returnAST = alterStmt;
    }

    /**
     * The current token, whichever it is, becomes the node. Under it come the name, an optional
     * parenthesized column list, an optional AS token kept as a child, and an optional select
     * expression.
     */
    public final void parseTableDefinition() throws RecognitionException, TokenStreamException {
        returnAST = null;
        SyntaxNode tableNode = (SyntaxNode)astFactory.create(LT(1));
        match(LA(1));

        parseComparison(TextLeaf.class);
        tableNode.addChild(returnAST);
        // parseColumnList does not consume the '(' itself; parseNodeUntil's '(' case does. The
        // column list therefore comes back as one container node, with the columns as its child
        // chain.
        if (LA(1) == 76) {
            parseColumnList();
            tableNode.addChild(returnAST);
        }

        if (LA(1) == 38) {
            tableNode.addChild(astFactory.create(LT(1)));
            match(LA(1));
        }

        // Only a TypedStatement result is flagged. A union comes back as a node built from the
        // union token, which may be of another class, hence the instanceof check.
        if (LA(1) == 4) {
            parseExpression();
            if (returnAST instanceof TypedStatement) {
                ((TypedStatement)returnAST).setFlagged(true);
            }
            tableNode.addChild(returnAST);
        }

        returnAST = tableNode;
    }

    /**
     * Records only SHOW CREATE followed by token 25. Tokens up to the first token 13 are skipped
     * without a node; the keyword, the 25 token and the name after them then form a sibling chain
     * under the show node. If token 13 is not followed by 25, it stays in the stream and start()
     * passes it to parseCreate next.
     */
    public final void parseShow() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement showStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        showStmt.configure(8, 0);

        match(11);

        consumeUntil(13);

        if (LA(1) == 13 && LA(2) == 25) {
            SyntaxNode createNode = (SyntaxNode)astFactory.create(LT(1));
            match(LA(1));
            createNode.startAfter(showStmt);

            SyntaxNode tableNode = (SyntaxNode)astFactory.create(LT(1));
            match(LA(1));
            tableNode.startAfter(createNode);
            createNode.setNextSibling(tableNode);

            parseExpr(false);
            ((SyntaxNode)returnAST).startAfter(tableNode);
            tableNode.setNextSibling(returnAST);

            showStmt.addChild(createNode);
        }
        returnAST = showStmt;
    }

    /**
     * Reads selects joined by token 30 into a left-nested tree. A 30 B 30 C gives op(op(A, B), C),
     * each op node built from its own token 30. A token 31 or 32 right after the operator is
     * dropped without a node.
     */
    public final void parseExpression() throws RecognitionException, TokenStreamException {
        returnAST = null;

        parseTerm();
        while (LA(1) == 30) {
            AST operatorAST = astFactory.create(LT(1));
            operatorAST.addChild(returnAST);
            returnAST = operatorAST;
            match(30);
            if (LA(1) == 31 || LA(1) == 32) {
                consume();
            }
            parseTerm();
            operatorAST.addChild(returnAST);
            returnAST = operatorAST;
        }
    }

    /**
     * Token 4 reads a select, and '(' reads a nested expression plus a ')' if one is present. Any
     * other token leaves returnAST null and consumes nothing.
     */
    public final void parseTerm() throws RecognitionException, TokenStreamException {
        returnAST = null;

        switch (LA(1)) {
            case 4:
                parseSelectCore();
                break;
            case 76: {
                match(76);
                parseExpression();
                if (LA(1) == 77) {
                    match(77);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Reads SELECT and then the optional clauses in this fixed order: INTO, FROM, WHERE, GROUP BY,
     * HAVING, ORDER BY, LIMIT. A clause written after a later one is not read here and is left for
     * the caller.
     */
    public final void parseSelectCore() throws RecognitionException, TokenStreamException {
        TypedStatement selectStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        selectStmt.configure(1, 0);

        returnAST = null;
        match(4);
        // The column list always yields a node, even an empty one, because parseNodeUntil returns
        // its container at once when the first token is already a stop token. The cast and
        // startAfter that follow rely on this.
        parseColumnList();
        ((SyntaxNode)returnAST).startAfter(selectStmt);
        selectStmt.addChild(returnAST);
        if (LA(1) == 27) {
            parseInto();
            selectStmt.addChild(returnAST);
        }

        if (LA(1) == 33) {
            parseFrom(false);
            selectStmt.addChild(returnAST);
        }

        if (LA(1) == 34) {
            parseWhere();
            selectStmt.addChild(returnAST);
        }

        if (LA(1) == 37 && LA(2) == 36) {
            parseGroupBy();
            selectStmt.addChild(returnAST);
        }

        if (LA(1) == 47) {
            parseHaving();
            selectStmt.addChild(returnAST);
        }

        if (LA(1) == 35 && LA(2) == 36) {
            parseOrderBy();
            selectStmt.addChild(returnAST);
        }

        if (LA(1) == 52) {
            parseLimit();
            selectStmt.addChild(returnAST);
        }

        returnAST = selectStmt;
    }

    /**
     * The INTO target is a table reference marked as modified, so its name gets a copied leaf.
     */
    public final void parseInto() throws RecognitionException, TokenStreamException {
        returnAST = null;
        AST IntoAST = astFactory.create(LT(1), GroupNodeStub.class.getName());

        match(27);
        parseTableRef(true);
        ((SyntaxNode)returnAST).startAfter(IntoAST);
        IntoAST.addChild(returnAST);
        returnAST = IntoAST;
    }

    /**
     * The condition runs until ')', token 30, HAVING, ORDER, GROUP, LIMIT or a statement starter.
     * Commas are not in this set, so they stay inside the single ConditionNode, whose span then
     * runs from the WHERE node to the stop token.
     */
    public final void parseWhere() throws RecognitionException, TokenStreamException {
        returnAST = null;
        AST whereAST = astFactory.create(LT(1), GroupNodeStub.class.getName());

        match(34);

        BitSet follow = new BitSet();
        follow.add(77);
        follow.add(30);
        follow.add(47);
        follow.add(35);
        follow.add(37);
        follow.add(52);

        addStatementStarters(follow);
        parseNodeUntil(ConditionNode.class, follow);
        ((SyntaxNode)returnAST).spanFromNodeAndToken(whereAST, LT(1));
        whereAST.addChild(returnAST);

        returnAST = whereAST;
    }

    /**
     * BY is matched if present, though parseSelectCore calls this only when BY follows. Comma is
     * in the stop set, so parseList splits the items at commas into a ConditionNode chain under
     * the GROUP node.
     */
    public final void parseGroupBy() throws RecognitionException, TokenStreamException {
        returnAST = null;

        AST groupByAST = astFactory.create(LT(1));

        match(37);
        if (LA(1) == 36) {
            match(36);
        }

        BitSet follow = new BitSet();
        follow.add(77);
        follow.add(30);
        follow.add(47);
        follow.add(35);
        follow.add(52);
        follow.add(73);

        addStatementStarters(follow);

        parseList(ConditionNode.class, follow);
        ((SyntaxNode)returnAST).startAfter(groupByAST);

        groupByAST.addChild(returnAST);

        returnAST = groupByAST;
    }

    /**
     * The stop set has ',' but not token 47 itself, so HAVING items split at commas and end at
     * ORDER, LIMIT, ')', token 30 or a statement starter.
     */
    public final void parseHaving() throws RecognitionException, TokenStreamException {
        returnAST = null;

        AST havingAST = astFactory.create(LT(1));

        match(47);

        BitSet follow = new BitSet();
        follow.add(77);
        follow.add(30);
        follow.add(35);
        follow.add(52);
        follow.add(73);

        addStatementStarters(follow);

        parseList(ConditionNode.class, follow);
        ((SyntaxNode)returnAST).startAfter(havingAST);

        havingAST.addChild(returnAST);

        returnAST = havingAST;
    }

    /**
     * Same comma-split list as GROUP BY. The stop set lacks token 35, so a second ORDER inside the
     * list would be read as an item.
     */
    public final void parseOrderBy() throws RecognitionException, TokenStreamException {
        returnAST = null;

        AST orderByAST = astFactory.create(LT(1));

        match(35);
        if (LA(1) == 36) {
            match(36);
        }

        BitSet follow = new BitSet();
        follow.add(77);
        follow.add(30);
        follow.add(47);
        follow.add(52);
        follow.add(73);

        addStatementStarters(follow);

        parseList(ConditionNode.class, follow);
        ((SyntaxNode)returnAST).startAfter(orderByAST);

        orderByAST.addChild(returnAST);

        returnAST = orderByAST;
    }

    /**
     * Unlike the other list clauses, the stop set has no comma. LIMIT 10, 20 therefore yields one
     * item whose children are 10, ',' and 20.
     */
    public final void parseLimit() throws RecognitionException, TokenStreamException {
        returnAST = null;

        AST limitAST = astFactory.create(LT(1));

        match(52);

        BitSet follow = new BitSet();
        follow.add(77);
        follow.add(30);
        follow.add(47);
        follow.add(35);
        follow.add(37);

        addStatementStarters(follow);
        parseList(ConditionNode.class, follow);
        ((SyntaxNode)returnAST).startAfter(limitAST);
        limitAST.addChild(returnAST);
        returnAST = limitAST;
    }

    /**
     * The FROM node's only child is the table reference chain. modifies is passed through, so the
     * caller decides whether table names get copied leaves.
     */
    public final void parseFrom(boolean modifies) throws RecognitionException, TokenStreamException {
        returnAST = null;
        AST fromAST = astFactory.create(LT(1));

        match(33);
        parseTableRef(modifies);
        ((SyntaxNode)returnAST).startAfter(fromAST);
        fromAST.addChild(returnAST);

        returnAST = fromAST;
    }

    /**
     * Reads one table reference, or a comma-separated list of them, and returns the first; the
     * others and any copied name leaves follow it as next siblings. A leading '(' groups a nested
     * reference with its own joins. parseJoinCondition may already have consumed the closing ')',
     * so it is matched only if still present.
     */
    final public void parseTableRef(boolean modifies) throws RecognitionException, TokenStreamException {
        AST currentAST;

        if (LA(1) == 76) {
            match(76);
            parseTableRef(modifies);
            currentAST = returnAST;

            if (joinKeywordSet.member(LA(1))) {
                join();
                ((SyntaxNode)returnAST).startAfter(currentAST);
                currentAST.addChild(returnAST);
            }
            if (LA(1) == 77) {
                match(77);
            }
            ((SyntaxNode)currentAST).setExtentFromToken(LT(1));

            returnAST = currentAST;
        } else {
            returnAST = null;
            parseTableOrJoin();
        }
        currentAST = returnAST;

        // A join after the reference, or after the closing parenthesis, becomes a child of that
        // reference, so joins nest under the table they follow.
        if (joinKeywordSet.member(LA(1))) {
            join();
            ((SyntaxNode)returnAST).startAfter(currentAST);
            currentAST.addChild(returnAST);
        }

        returnAST = currentAST;

        AST firstAST = returnAST;
        AST nextAST = returnAST;
        // a modified table gets a copy of its name as an extra leaf
        if (modifies && !TextUtils.isEmpty(nextAST.getText())) {
            // The copy takes the same text, column and extent plus visit flag 4, and is spliced in
            // right after the reference. FROM a, b with modifies true yields a, copy of a, b, copy
            // of b. A name for which TextUtils.isEmpty is true gets no copy.
            SyntaxNode thisNode = (SyntaxNode)nextAST;
            TextLeaf copyLeaf = (TextLeaf)astFactory.create(TextLeaf.class.getName());
            copyLeaf.setText(thisNode.getText());
            copyLeaf.setColumn(thisNode.getColumn());
            copyLeaf.setExtent(thisNode.getExtent());
            copyLeaf.setVisitFlag(4);
            nextAST.setNextSibling(copyLeaf);
            nextAST = copyLeaf;
        }

        // Consecutive commas are collapsed, so 'a,,b' reads like 'a, b'. Each later reference is
        // linked after the previous node, which may be a copied leaf.
        while (LA(1) == 73) {
            while (LA(1) == 73) {
                match(73);
            }

            parseTableOrJoin();
            ((SyntaxNode)returnAST).startAfter(nextAST);
            nextAST.setNextSibling(returnAST);
            nextAST = returnAST;

            if (modifies && !TextUtils.isEmpty(nextAST.getText())) {
                AliasedTextNode aliasedNode = (AliasedTextNode)nextAST;
                TextLeaf copyLeaf = (TextLeaf)astFactory.create(TextLeaf.class.getName());
                copyLeaf.setText(aliasedNode.getText());
                copyLeaf.setColumn(aliasedNode.getColumn());
                copyLeaf.setExtent(aliasedNode.getExtent());
                copyLeaf.setVisitFlag(4);
                nextAST.setNextSibling(copyLeaf);
                nextAST = copyLeaf;
            }
        }

        // firstAST was fixed before the list was read, so the caller always gets the head of the
        // chain, not its tail.
        returnAST = firstAST;
    }

    /**
     * Reads comma-separated RawTextNode items, stopping at ')', token 30, FROM, INTO or a
     * statement starter. It returns the first item, with the others as its siblings.
     */
    final public void parseColumnList() throws RecognitionException, TokenStreamException {
        BitSet recoverySet = new BitSet();
        recoverySet.add(77);
        recoverySet.add(30);
        recoverySet.add(33);
        recoverySet.add(27);
        recoverySet.add(73);

        addStatementStarters(recoverySet);

        parseList(RawTextNode.class, recoverySet);
    }

    /**
     * Reads one table item: either a '(' group handled as in parseTableRef, or an expression read
     * by parseExpr in column-list context, so that name(...) is taken as a function call. A join
     * right after it becomes its child.
     */
    final public void parseTableOrJoin() throws RecognitionException, TokenStreamException {
        AST currentAST;

        if (LA(1) == 76) {
            match(76);
            parseTableOrJoin();
            currentAST = returnAST;

            if (joinKeywordSet.member(LA(1))) {
                join();
                ((SyntaxNode)returnAST).startAfter(currentAST);
                currentAST.addChild(returnAST);
            }
            if (LA(1) == 77) {
                match(77);
            }
            ((SyntaxNode)currentAST).setExtentFromToken(LT(1));
            returnAST = currentAST;
        } else {
            returnAST = null;
            parseExpr(true);
        }

        currentAST = returnAST;

        if (joinKeywordSet.member(LA(1))) {
            join();
            ((SyntaxNode)returnAST).startAfter(currentAST);
            currentAST.addChild(returnAST);
        }

        returnAST = currentAST;
    }

    /**
     * Commas split items only when token 73 is in follow. Otherwise the first parseNodeUntil
     * consumes the commas as ordinary children, and this loop never runs.
     */
    public final void parseList(Class parentNodeClass, BitSet follow) throws RecognitionException, TokenStreamException {
        // comma-separated items; the first item is returned, the rest are its siblings
        returnAST = null;
        parseNodeUntil(parentNodeClass, follow);

        AST currentAST = returnAST;
        AST nextAST = returnAST;

        while (LA(1) == 73) {
            match(73);
            parseNodeUntil(parentNodeClass, follow);
            ((SyntaxNode)returnAST).startAfter(nextAST);
            nextAST.setNextSibling(returnAST);
            nextAST = returnAST;
        }

        returnAST = currentAST;
    }

    /**
     * Collects tokens and sub-structures as children of one new node of the given class until the
     * current token is in follow; that token is not consumed and sets the container's extent. The
     * only way out is a follow token, so follow has to contain EOF, as every set built in this
     * parser does. Each iteration consumes at least one token.
     */
    public final void parseNodeUntil(Class thisNodeClass, BitSet follow) throws RecognitionException, TokenStreamException {
        returnAST = null;
        AST containerAST = astFactory.create(thisNodeClass.getName());

        while (true) {
            if (follow.member(LA(1))) {
                ((SyntaxNode)containerAST).setExtentFromToken(LT(1));
                returnAST = containerAST;
                return;
            }
            switch (LA(1)) {
                // Sets built with addStatementStarters contain token 4, so this case is reached
                // only with other sets, such as parseValue's or parseJoinCondition's, or with the
                // copy from which token 4 was removed below.
                case 4: {
                    parseParenExpr();
                    break;
                }
                // Tokens 39 and 48 become a node. A following '(' holds either a value list, whose
                // parentheses are matched here, or a select, whose '(' is left for the nested
                // call's '(' case to hand to parseParenExpr.
                case 39:
                case 48: {
                    AST operandAST = astFactory.create(LT(1), thisNodeClass.getName());
                    consume();

                    if (LA(1) == 76) {
                        boolean valueList = LA(2) != 4;
                        if (valueList) {
                            match(76);
                        }
                        parseList(thisNodeClass, follow);
                        ((SyntaxNode)returnAST).startAfter(operandAST);
                        operandAST.addChild(returnAST);
                        if (valueList && LA(1) == 77) {
                            match(77);
                        }
                    }
                    returnAST = operandAST;
                    break;
                }
                // IDENTIFIER followed by '(' is a function call. Otherwise IDENTIFIER,
                // QUOTED_STRING and BRACKET_STRING go through parseComparison, so dotted names
                // arrive as one node.
                case 67: {
                    if (LA(2) == 76) {
                        parseFunctionCall(follow);
                        break;
                    }
                    parseComparison(thisNodeClass);
                    break;
                }
                case 68:
                case 69: {
                    parseComparison(thisNodeClass);
                    break;
                }
                // A '(' before token 4 is a subquery. Any other '(' opens a nested list whose
                // first item is stretched to span from the '(' to the stop token, and the ')' is
                // matched if present.
                case 76: {
                    if (LA(2) == 4) {
                        parseParenExpr();
                        break;
                    }
                    Token oParenToken = LT(1);
                    match(76);
                    parseList(thisNodeClass, follow);
                    ((SyntaxNode)returnAST).spanFromTokens(oParenToken, LT(1));
                    if (LA(1) == 77) {
                        match(77);
                    }
                    break;
                }
                // Any other token followed by '(' is also read as a function call, but with token
                // 4 removed from a copy of follow, so a select among the arguments reaches the
                // select case instead of ending the argument. The caller's set is left unchanged.
                // Without a '(', the token becomes one node, which is how operators, numbers and
                // keywords inside a condition are kept.
                default: {
                    if (LA(2) == 76) {
                        BitSet newFollow = (BitSet)follow.clone();
                        newFollow.remove(4);
                        parseFunctionCall(newFollow);
                        break;
                    }
                    returnAST = astFactory.create(LT(1), thisNodeClass.getName());
                    consume();
                    break;
                }
            }
            // Every case leaves its result in returnAST; the select case's can be null, which
            // addChild ignores.
            containerAST.addChild(returnAST);
        }
    }

    /**
     * Builds a FlaggedTextNode from the name token, consumes the name and the '(' (match throws if
     * the '(' is missing), and reads each argument as an IndexedItem. The first argument becomes
     * the function's child, and the later ones follow it as siblings.
     */
    public final void parseFunctionCall(BitSet follow) throws RecognitionException, TokenStreamException {
        returnAST = null;

        SyntaxNode functionAST = (SyntaxNode)astFactory.create(LT(1), FlaggedTextNode.class.getName());
        consume();

        //advance past the opening parenthesis
        match(76);

        parseNodeUntil(IndexedItem.class, follow);
        ((SyntaxNode)returnAST).startAfter(functionAST);

        AST nextAST = returnAST;
        AST currentAST = returnAST;

        //each argument ends at a comma or the closing parenthesis
        while (LA(1) == 73) {
            ((SyntaxNode)nextAST).setExtentFromToken(LT(1));
            // Each argument's extent is set to its comma before the comma is consumed. Splitting
            // needs ',' in follow: with the WHERE set, which lacks it, f(a, b) has a single
            // argument holding a, ',' and b.
            match(73);
            parseNodeUntil(IndexedItem.class, follow);
            ((SyntaxNode)returnAST).startAfter(nextAST);
            nextAST.setNextSibling(returnAST);
            nextAST = returnAST;
        }

        // If the argument stopped at some other token, such as EOF, its extent is left as it was
        // and nothing more is consumed.
        if (LA(1) == 77) {
            ((SyntaxNode)nextAST).setExtentFromToken(LT(1));
            match(77);
        }

        functionAST.addChild(currentAST);

        returnAST = functionAST;
    }

    /**
     * Builds a node of type 56 with the text join, whichever join keywords were written. Every
     * consecutive join keyword is consumed, and the extent ends on the last character of the last
     * keyword: in LEFT OUTER JOIN with JOIN at column 20, the extent is 20 + 4 - 1 = 23. The
     * joined table becomes a child, followed by an ON condition or a USING column list.
     */
    public final void join() throws RecognitionException, TokenStreamException {
        returnAST = null;
        SyntaxNode joinNode = (SyntaxNode)astFactory.create(56, "join");

        //advance token pointer
        Token joinToken;
        while (joinKeywordSet.member(LA(1))) {
            joinToken = LT(1);
            joinNode.setExtent(joinToken.getColumn() + joinToken.getText().length() - 1);
            consume();
        }

        parseTableOrJoin();
        ((SyntaxNode)returnAST).startAfter(joinNode);
        joinNode.addChild(returnAST);

        // Token 41 may take a parenthesized column list; its parentheses are matched here, so
        // parseColumnList reads the columns directly.
        if (LA(1) == 40) {
            parseJoinCondition();
            joinNode.addChild(returnAST);
        } else if (LA(1) == 41) {
            match(41);
            if (LA(1) == 76) {
                match(76);
                parseColumnList();
                joinNode.addChild(returnAST);
                if (LA(1) == 77) {
                    match(77);
                }
            }
        }
        returnAST = joinNode;
    }

    /**
     * Reads ON and a condition up to a join keyword, ',', ')', WHERE or EOF. A ')' that ends the
     * condition is consumed here, and the span runs from ON to the token after it. A chained join
     * becomes the ON node's next sibling, so join() adds both as children.
     */
    public final void parseJoinCondition() throws RecognitionException, TokenStreamException {
        returnAST = null;

        AST joinConstraintAST = astFactory.create(LT(1));

        match(40);
        BitSet follow = (BitSet)joinKeywordSet.clone();
        follow.add(73);
        follow.add(77);
        follow.add(34);
        follow.add(Token.EOF_TYPE);
        parseNodeUntil(ConditionNode.class, follow);

        if (LA(1) == 77) {
            consume();
        }
        ((SyntaxNode)returnAST).spanFromNodeAndToken(joinConstraintAST, LT(1));

        joinConstraintAST.addChild(returnAST);

        if (joinKeywordSet.member(LA(1))) {
            join();
            ((SyntaxNode)returnAST).startAfter(joinConstraintAST);
            joinConstraintAST.setNextSibling(returnAST);
        }

        returnAST = joinConstraintAST;
    }

    /**
     * Example: for db.dbo.t with db at column 1, the atom db, then '.' and dbo, give one node at
     * column 1 whose text is concatAll of db, '.' and dbo; the next '.' and t extend it the same
     * way. The surviving node is always the right-hand atom, so earlier atoms, and any alias set
     * on them, are dropped.
     */
    public final void parseExpr(boolean columnListContext) throws RecognitionException, TokenStreamException {
        returnAST = null;
        AST currentAST;

        parseAtom(columnListContext);
        currentAST = returnAST;

        // operands joined by an operator are merged into one node
        while (comparisonOperatorSet.member(LA(1))) {
            Token opToken = LT(1);
            consume();
            parseAtom(columnListContext);

            SyntaxNode thisNode = (SyntaxNode)returnAST;
            thisNode.setColumn(currentAST.getColumn());
            int tempExtent = thisNode.getExtent();
            thisNode.setText(TextUtils.concatAll(currentAST.getText(), opToken.getText(), returnAST.getText()));
            // The extent from before setText is compared with the one after it, and the larger is
            // kept.
            thisNode.setExtent(Math.max(thisNode.getExtent(), tempExtent));
            currentAST = thisNode;
        }

        returnAST = currentAST;
    }

    /**
     * Reads one operand, with an optional alias and trailing hints. At a token in expressionEndSet
     * nothing is consumed and an empty node of type 67 is returned, so FROM followed directly by
     * WHERE still yields a node.
     */
    public final void parseAtom(boolean columnListContext) throws RecognitionException, TokenStreamException {
        returnAST = null;
        AST atomAST;

        if (expressionEndSet.member(LA(1))) {
            // nothing to read here: an empty node ending at the current token
            atomAST = astFactory.create(67, "", AliasedTextNode.class.getName());
            ((SyntaxNode)atomAST).setExtentFromToken(LT(1));
        } else {
            switch (LA(1)) {
                case 4: {
                    atomAST = astFactory.create(CompoundNode.class.getName());
                    parseParenExpr();
                    atomAST.addChild(returnAST);

                    // The alias is the token after an optional AS; without AS, an IDENTIFIER,
                    // QUOTED_STRING or BRACKET_STRING right after the operand is the alias.
                    // Example: (select 1) AS x sets alias x and moves the extent to x before x is
                    // consumed.
                    if (LA(1) == 38 || LA(1) == 67 || LA(1) == 68 || LA(1) == 69) {
                        parseOptionalAs();
                        ((Flaggable)atomAST).setAlias(LT(1).getText());
                        ((SyntaxNode)atomAST).setExtentFromToken(LT(1));
                        consume();
                    }

                    break;
                }
                default: {
                    // Only in column-list context, which parseTableOrJoin uses, does IDENTIFIER
                    // followed by '(' become a function call. Its stop set of ')', ',' and EOF
                    // makes the arguments split at commas. Elsewhere the token becomes a plain
                    // AliasedTextNode.
                    if (columnListContext && LA(1) == 67 && LA(2) == 76) {
                        BitSet recoverySet = new BitSet();
                        recoverySet.add(77);
                        recoverySet.add(73);
                        recoverySet.add(Token.EOF_TYPE);
                        parseFunctionCall(recoverySet);
                        if (returnAST instanceof FlaggedTextNode) {
                            ((FlaggedTextNode)returnAST).setFlagged(true);
                        }
                        atomAST = returnAST;
                    } else {
                        atomAST = astFactory.create(LT(1), AliasedTextNode.class.getName());
                        match(LA(1));
                    }

                    if (LA(1) == 38 || LA(1) == 67 || LA(1) == 68 || LA(1) == 69) {
                        parseOptionalAs();
                        ((Flaggable)atomAST).setAlias(LT(1).getText());
                        ((SyntaxNode)atomAST).setExtentFromToken(LT(1));
                        consume();
                    }

                    // When the operand ends right before a stop token, its extent is moved up to
                    // that token.
                    if (expressionEndSet.member(LA(1))) {
                        ((SyntaxNode)atomAST).setExtentFromToken(LT(1));
                    }

                    // a parenthesized hint after the name is read and covered by the node
                    if ((LA(1) == 10 || LA(1) == 45 || LA(1) == 54)
                            && (LA(2) == 49 || LA(2) == 55)) {
                        // Token 10, 45 or 54 followed by 49 or 55 starts a hint. Both tokens are
                        // consumed, anything up to '(' is skipped, and the contents are read as
                        // raw items up to ')', after which the extent reaches the token following
                        // ')'.
                        consume();
                        consume();
                        consumeUntil(76);
                        match(76);
                        BitSet recoverySet = new BitSet();
                        recoverySet.add(77);
                        recoverySet.add(Token.EOF_TYPE);
                        parseList(RawTextNode.class, recoverySet);
                        if (LA(1) == 77) {
                            consume();
                        }
                        ((SyntaxNode)atomAST).setExtentFromToken(LT(1));
                    }

                    // Token 53 followed by '(' is a second hint form. It is read the same way, but
                    // with nothing skipped before the '('.
                    if (LA(1) == 53 && LA(2) == 76) {
                        match(53);
                        match(76);

                        BitSet recoverySet = new BitSet();
                        recoverySet.add(77);
                        recoverySet.add(Token.EOF_TYPE);
                        parseList(RawTextNode.class, recoverySet);

                        if (LA(1) == 77) {
                            consume();
                        }
                        ((SyntaxNode)atomAST).setExtentFromToken(LT(1));
                    }
                    break;
                }
            }
        }

        returnAST = atomAST;
    }

    /**
     * Merges operands around DOT, DOUBLEDOT or COLON only, so a.b.c becomes one node with the
     * column of a and the concatenated text. Unlike parseExpr, the merged node keeps the last
     * operand's extent. If no name follows an operator, the right operand is empty and adds no
     * text.
     */
    public final void parseComparison(Class nodeClass) throws RecognitionException, TokenStreamException {
        returnAST = null;
        AST currentAST;

        parseOperand(nodeClass);
        currentAST = returnAST;

        // qualified names are merged into one node
        while (LA(1) == 72 || LA(1) == 87 || LA(1) == 71) {
            Token opToken = LT(1);
            consume();
            parseOperand(nodeClass);
            ((SyntaxNode)returnAST).setColumn(currentAST.getColumn());
            returnAST.setText(TextUtils.concatAll(currentAST.getText(), opToken.getText(), returnAST.getText()));
            currentAST = returnAST;
        }
        returnAST = currentAST;
    }

    /**
     * Takes an IDENTIFIER, QUOTED_STRING or BRACKET_STRING token as a node of the given class. For
     * any other token nothing is consumed and an empty node of type 67 is placed at the current
     * token, so callers always get a node back.
     */
    public final void parseOperand(Class nodeClass) throws RecognitionException, TokenStreamException {
        SyntaxNode operandNode;
        returnAST = null;

        switch (LA(1)) {
            case 67:
            case 68:
            case 69: {
                operandNode = (SyntaxNode)astFactory.create(LT(1), nodeClass.getName());
                match(LA(1));
                break;
            }
            default: {
                operandNode = (SyntaxNode)astFactory.create(67, "", nodeClass.getName());
                operandNode.setExtentFromToken(LT(1));
                break;
            }
        }
        returnAST = operandNode;
    }

    /**
     * Both parentheses are optional, so callers can use this for a bare select as well as a
     * parenthesized one.
     */
    public final void parseParenExpr() throws RecognitionException, TokenStreamException {
        returnAST = null;
        if (LA(1) == 76) {
            match(76);
        }

        parseExpression();

        if (LA(1) == 77) {
            match(77);
        }
    }

    /**
     * Callers read LT(1) as the alias right after this, whether or not AS was present.
     */
    public final void parseOptionalAs() throws RecognitionException, TokenStreamException {
        if (LA(1) == 38) {
            match(38);
        }
    }

    /**
     * Only the keyword is recorded, and every token to end of input is consumed. start() then
     * finds EOF, so any statement after this one gets no node.
     */
    public final void parseMerge() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement mergeStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        mergeStmt.configure(5, 0);

        match(8);

        consumeUntil(Token.EOF_TYPE);

        returnAST = mergeStmt;
    }

    /**
     * Only token 25 followed by a name is recorded. The node built from token 25 serves only to
     * place the name's span and is not added to the tree. Without token 25, only the keyword is
     * consumed.
     */
    public final void parseTruncate() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement truncateStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        truncateStmt.configure(6, 0);

        match(9);

        if (LA(1) == 25) {
            AST tableNode = astFactory.create(LT(1));
            consume();
            parseExpr(false);
            SyntaxNode objectNode = (SyntaxNode)returnAST;
            objectNode.startAfter(tableNode);
            truncateStmt.addChild(objectNode);
        }

        returnAST = truncateStmt;
    }

    /**
     * Same pattern as parseMerge: the keyword node, with the rest of the input consumed.
     */
    public final void parseUse() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement useStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        useStmt.configure(7, 0);

        match(10);

        consumeUntil(Token.EOF_TYPE);

        returnAST = useStmt;
    }

    /**
     * Same pattern as parseMerge: the keyword node, with the rest of the input consumed.
     */
    public final void parseReplace() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement replaceStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        replaceStmt.configure(9, 0);

        match(12);

        consumeUntil(Token.EOF_TYPE);

        returnAST = replaceStmt;
    }

    /**
     * The first token 26, 25 or 49 picks the form, and tokens before it are skipped. For 26 and
     * 49, one name is recorded and the rest up to a statement starter becomes a raw node; for 25,
     * a comma-separated list of names is read.
     */
    public final void parseDrop() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement dropStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        dropStmt.configure(11, 0);

        match(14);

        BitSet recoverySet = new BitSet();
        recoverySet.add(26);
        recoverySet.add(25);
        recoverySet.add(49);

        consumeUntil(recoverySet);

        if (LA(1) == 26) {
            SyntaxNode tableNode = (SyntaxNode)astFactory.create(LT(1));
            match(LA(1));

            parseComparison(TextLeaf.class);
            tableNode.addChild(returnAST);

            BitSet stmtRecovery = new BitSet();
            addStatementStarters(stmtRecovery);
            consumeUntil(stmtRecovery);

            SyntaxNode nullNode = (SyntaxNode)astFactory.create(RawTextNode.class.getName());
            nullNode.spanFromNodeAndToken(tableNode, LT(1));
            tableNode.addChild(nullNode);

            dropStmt.addChild(tableNode);
        } else if (LA(1) == 25) {
            SyntaxNode viewNode = (SyntaxNode)astFactory.create(LT(1));
            match(LA(1));

            // The stop set holds ',' and the statement starters, so items split at commas. Each
            // item is a TextLeaf container holding its name's tokens.
            BitSet viewRecoverySet = new BitSet();
            viewRecoverySet.add(73);
            addStatementStarters(viewRecoverySet);
            parseList(TextLeaf.class, viewRecoverySet);
            ((SyntaxNode)returnAST).startAfter(viewNode);
            viewNode.addChild(returnAST);

            dropStmt.addChild(viewNode);
        } else if (LA(1) == 49) {
            SyntaxNode indexNode = (SyntaxNode)astFactory.create(LT(1));
            match(LA(1));

            parseComparison(TextLeaf.class);
            indexNode.addChild(returnAST);

            BitSet stmtRecovery = new BitSet();
            addStatementStarters(stmtRecovery);
            consumeUntil(stmtRecovery);

            SyntaxNode nullNode = (SyntaxNode)astFactory.create(RawTextNode.class.getName());
            nullNode.spanFromNodeAndToken(indexNode, LT(1));
            indexNode.addChild(nullNode);

            dropStmt.addChild(indexNode);
        }
        returnAST = dropStmt;
    }

    /**
     * After token 25, everything up to the next statement starter is covered by one
     * AliasedTextNode whose span starts at a node built on token 25. That node is not added, and
     * consumeUntil consumes token 25 along with the rest because it is not a stop token.
     */
    public final void parseRename() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement renameStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        renameStmt.configure(13, 0);

        match(16);

        if (LA(1) == 25) {
            AST stmtRoot = astFactory.create(LT(1));
            BitSet stmtRecovery = new BitSet();
            addStatementStarters(stmtRecovery);
            consumeUntil(stmtRecovery);

            SyntaxNode renameTable = (SyntaxNode)astFactory.create(AliasedTextNode.class.getName());
            renameTable.spanFromNodeAndToken(stmtRoot, LT(1));
            renameStmt.addChild(renameTable);
        }
        returnAST = renameStmt;
    }

    /**
     * Same pattern as parseMerge: the keyword node, with the rest of the input consumed.
     */
    public final void parseGrant() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement grantStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        grantStmt.configure(14, 0);

        match(17);

        consumeUntil(Token.EOF_TYPE);

        returnAST = grantStmt;
    }

    /**
     * Same pattern as parseMerge: the keyword node, with the rest of the input consumed.
     */
    public final void parseRevoke() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement revokeStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        revokeStmt.configure(15, 0);

        match(18);

        consumeUntil(Token.EOF_TYPE);

        returnAST = revokeStmt;
    }

    /**
     * Consumes token 19 or 20 without matching it, skips to the first IDENTIFIER, and records the
     * dotted procedure name, followed by a raw node from the name up to the next statement
     * starter. If no IDENTIFIER appears, consumeUntil stops at EOF and the name node is empty.
     */
    public final void parseExec() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement execStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        execStmt.configure(16, 0);

        consume();

        consumeUntil(67);

        parseComparison(TextLeaf.class);
        AST procAST = returnAST;
        execStmt.addChild(returnAST);

        BitSet recoverySet = new BitSet();
        addStatementStarters(recoverySet);
        consumeUntil(recoverySet);

        SyntaxNode nullNode = (SyntaxNode)astFactory.create(RawTextNode.class.getName());
        nullNode.spanFromNodeAndToken(procAST, LT(1));
        execStmt.addChild(nullNode);

        returnAST = execStmt;
    }

    /**
     * Only start() calls this; a SET inside UPDATE is read by parseUpdate. The rest of the
     * statement becomes one raw node.
     */
    public final void parseSet() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement setStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        setStmt.configure(17, 0);

        match(28);

        BitSet recoverySet = new BitSet();
        addStatementStarters(recoverySet);
        consumeUntil(recoverySet);

        SyntaxNode nullNode = (SyntaxNode)astFactory.create(RawTextNode.class.getName());
        nullNode.spanFromNodeAndToken(setStmt, LT(1));
        setStmt.addChild(nullNode);

        returnAST = setStmt;
    }

    public final void parseDeclare() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement declareStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        declareStmt.configure(18, 0);

        match(21);

        BitSet recoverySet = new BitSet();
        addStatementStarters(recoverySet);
        consumeUntil(recoverySet);

        SyntaxNode nullNode = (SyntaxNode)astFactory.create(RawTextNode.class.getName());
        nullNode.spanFromNodeAndToken(declareStmt, LT(1));
        declareStmt.addChild(nullNode);

        returnAST = declareStmt;
    }

    /**
     * A token 50 or 51 after the keyword is dropped without a node; the rest up to a statement
     * starter becomes one raw node.
     */
    public final void parseBegin() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement beginStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        beginStmt.configure(19, 0);

        match(22);

        if (LA(1) == 50 || LA(1) == 51) {
            consume();
        }

        BitSet recoverySet = new BitSet();
        addStatementStarters(recoverySet);
        consumeUntil(recoverySet);

        SyntaxNode nullNode = (SyntaxNode)astFactory.create(RawTextNode.class.getName());
        nullNode.spanFromNodeAndToken(beginStmt, LT(1));
        beginStmt.addChild(nullNode);

        returnAST = beginStmt;
    }

    /**
     * Same as parseBegin: an optional token 50 or 51 is dropped and the remainder becomes one raw
     * node.
     */
    public final void parseCommit() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement commitStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        commitStmt.configure(20, 0);

        match(23);

        if (LA(1) == 50 || LA(1) == 51) {
            consume();
        }

        BitSet recoverySet = new BitSet();
        addStatementStarters(recoverySet);
        consumeUntil(recoverySet);

        SyntaxNode nullNode = (SyntaxNode)astFactory.create(RawTextNode.class.getName());
        nullNode.spanFromNodeAndToken(commitStmt, LT(1));
        commitStmt.addChild(nullNode);

        returnAST = commitStmt;
    }

    /**
     * Same as parseBegin: an optional token 50 or 51 is dropped and the remainder becomes one raw
     * node.
     */
    public final void parseRollback() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement rollbackStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        rollbackStmt.configure(21, 0);

        match(24);

        if (LA(1) == 50 || LA(1) == 51) {
            consume();
        }

        BitSet recoverySet = new BitSet();
        addStatementStarters(recoverySet);
        consumeUntil(recoverySet);

        SyntaxNode nullNode = (SyntaxNode)astFactory.create(RawTextNode.class.getName());
        nullNode.spanFromNodeAndToken(rollbackStmt, LT(1));
        rollbackStmt.addChild(nullNode);

        returnAST = rollbackStmt;
    }

    /**
     * Reads the comma-separated common table expressions as a sibling chain under the with node,
     * then returns. The statement after the list is not read here, so start() parses it as a
     * separate top-level node.
     */
    public final void parseWith() throws RecognitionException, TokenStreamException {
        returnAST = null;
        TypedStatement withStmt = (TypedStatement)astFactory.create(LT(1), TypedStatement.class.getName());
        withStmt.configure(22, 0);

        match(53);

        parseCommonTableExpr();
        AST withAST = returnAST;
        AST currentAST = returnAST;

        while (LA(1) == 73) {
            match(73);
            parseCommonTableExpr();
            ((SyntaxNode)returnAST).startAfter(currentAST);
            currentAST.setNextSibling(returnAST);
            currentAST = returnAST;
        }

        ((SyntaxNode)withAST).startAfter(withStmt);

        withStmt.addChild(withAST);

        returnAST = withStmt;
    }

    /**
     * Builds an unnamed root from the factory's default node class. Under it go the name as a
     * RawTextNode, an optional raw column list and an optional parenthesized body read by
     * parseTerm; an AS between them is dropped.
     */
    public final void parseCommonTableExpr() throws RecognitionException, TokenStreamException {
        AST commonTableExprAST = astFactory.create();

        parseComparison(RawTextNode.class);
        commonTableExprAST.addChild(returnAST);

        if (LA(1) == 76) {
            parseParamRef();
            commonTableExprAST.addChild(returnAST);
        }

        if (LA(1) == 38) {
            consume();
        }

        if (LA(1) == 76) {
            parseTerm();
            commonTableExprAST.addChild(returnAST);
        }
        returnAST = commonTableExprAST;
    }

    /**
     * Adds EOF and the 19 statement keyword tokens 4 to 21 and 28 to the given set, the common
     * stop set for skipping to the next statement. Tokens 22 to 24 and 53, which start() also
     * dispatches on, are not added, so those keywords do not end such a skip.
     */
    void addStatementStarters(BitSet followSet) {
        followSet.add(Token.EOF_TYPE);
        followSet.add(4);
        followSet.add(5);
        followSet.add(6);
        followSet.add(7);
        followSet.add(8);
        followSet.add(9);
        followSet.add(10);
        followSet.add(28);
        followSet.add(11);
        followSet.add(12);
        followSet.add(13);
        followSet.add(14);
        followSet.add(15);
        followSet.add(16);
        followSet.add(17);
        followSet.add(18);
        followSet.add(19);
        followSet.add(20);
        followSet.add(21);
    }

    public static BitSet createJoinKeywordSet() {
        BitSet joinSet = new BitSet();
        joinSet.add(56);
        joinSet.add(57);
        joinSet.add(58);
        joinSet.add(59);
        joinSet.add(60);
        joinSet.add(61);
        joinSet.add(62);
        joinSet.add(63);
        joinSet.add(64);
        return joinSet;
    }

    /**
     * Of these, only DOT, DOUBLEDOT and COLON also join names in parseComparison; the other four
     * are merged only by parseExpr.
     */
    public static BitSet createComparisonOperatorSet() {
        BitSet comparisonOperatorSet = new BitSet();
        comparisonOperatorSet.add(72);
        comparisonOperatorSet.add(87);
        comparisonOperatorSet.add(71);
        comparisonOperatorSet.add(82);
        comparisonOperatorSet.add(83);
        comparisonOperatorSet.add(74);
        comparisonOperatorSet.add(84);
        return comparisonOperatorSet;
    }

    /**
     * Adds '(', FROM, WHERE, HAVING, ORDER, GROUP and EOF to the join keywords, the tokens at
     * which parseAtom has nothing to read.
     */
    public static BitSet createExpressionEndSet() {
        BitSet expressionEndSet = (BitSet)joinKeywordSet.clone();
        expressionEndSet.add(76);
        expressionEndSet.add(33);
        expressionEndSet.add(34);
        expressionEndSet.add(47);
        expressionEndSet.add(35);
        expressionEndSet.add(37);
        expressionEndSet.add(Token.EOF_TYPE);
        return expressionEndSet;
    }
}
