/*
 * ANTLR LL(k) parser that turns a token stream into a tree of SqlFormatNode objects carrying
 * layout hints: upper case, newline before and after, and indent level. start() creates an
 * indented root and calls parseUntil, the central loop that dispatches on the lookahead type. The
 * loop hands tokens to helpers for subqueries, function calls, joins, case groups, clause pairs,
 * separators, parameters, whitespace and comments. Each helper consumes its tokens, attaches nodes
 * under the node it is given, and usually recurses into parseUntil with its own stop set.
 * formatOptions must be set through setFormatOptions before parsing, because most paths call its
 * methods directly. The two static token sets decide what counts as a join and which keyword types
 * may be called like functions.
 */
package app.ui;

import antlr.ASTFactory;
import antlr.LLkParser;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.impl.BitSet;

public class SqlFormatParser extends LLkParser implements SqlNode
{
    /**
     * Layout settings consulted for every node's case and line breaks; null until setFormatOptions
     * is called, so it must be set before start().
     */
    FormatOptions formatOptions;
    /**
     * Built once when the class loads and shared by all instances; parseJoinClause reads both, and
     * parseFunctionCall reads clauseStartSet.
     */
    public static final BitSet expressionStartSet = createExpressionSet();
    public static final BitSet clauseStartSet = createClauseSet();

    /**
     * k is the lookahead depth; the public constructors pass 4, which covers the LA(3) checks in
     * parseFunctionCall and parseJoinClause.
     */
    protected SqlFormatParser(TokenBuffer tokenBuf, int k) {
        super(tokenBuf, k);
        tokenNames = _tokenNames;
        astFactory = new ASTFactory(getTokenTypeToASTClassMap());
    }

    public SqlFormatParser(TokenBuffer tokenBuf) {
        this(tokenBuf, 4);
    }

    protected SqlFormatParser(TokenStream lexer, int k) {
        super(lexer, k);
        tokenNames = _tokenNames;
        astFactory = new ASTFactory(getTokenTypeToASTClassMap());
    }

    public SqlFormatParser(TokenStream lexer) {
        this(lexer, 4);
    }

    /**
     * Shares input state with another parser; lookahead is still fixed at 4.
     */
    public SqlFormatParser(ParserSharedInputState state) {
        super(state, 4);
        tokenNames = _tokenNames;
        astFactory = new ASTFactory(getTokenTypeToASTClassMap());
    }

    public void setFormatOptions(FormatOptions formatOptions)
    {
        this.formatOptions = formatOptions;
    }

    /**
     * The root has no token of its own, and the stop set holds only type 1, ANTLR's end-of-file
     * type, so the whole input goes under it. The tree is left in returnAST for callers to fetch.
     */
    public final void start() throws RecognitionException, TokenStreamException {
        SqlFormatNode start_AST = (SqlFormatNode) astFactory.create(IndentedFormatNode.class.getName());
        BitSet endSet = new BitSet();
        endSet.add(1);
        parseUntil(endSet, start_AST);
        returnAST = start_AST;
    }

    /**
     * Appends one token or construct per pass and returns whichever node is current when LA(1) is
     * in endSet. The current node can move to its parent or into a newly opened clause, and
     * parseFunctionCall attaches its closing token to that returned node. Every caller in this
     * class puts type 1 in endSet, and each branch consumes at least one token, so the loop always
     * ends at end of input.
     */
    public final SqlFormatNode parseUntil(BitSet endSet, SqlFormatNode node)
            throws RecognitionException, TokenStreamException {
        while (true) {
            if (endSet.member(LA(1))) {
                return node;
            }
            // Join keywords are tested before the switch. Only a keyword-named function followed by
            // a parenthesis, such as left or right, reaches the cases below.
            if (parseJoinClause(node)) {
                // A true result means parseJoinClause has already consumed the whole join, up to
                // its own stop token, which is left for this loop.
                continue;
            }
            switch (LA(1)) {
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 226:
                {
                    // a clause keyword starts a new clause next to the current one
                    if (node.getParent() != null) {
                        node = node.getParent();
                    }
                    // The clause node wraps the keyword token itself and becomes the target for
                    // following tokens until the next clause keyword or stop type.
                    SqlFormatNode clause = (SqlFormatNode) astFactory.create(LT(1), SelectFormatNode.class.getName());
                    clause.inheritCase(formatOptions);
                    consume();
                    node.addChild(clause);
                    node = clause;
                    continue;
                }
                case 21:
                case 22:
                    // Types 21 and 22 also climb one level; parseOrderBy returns the node that
                    // receives the tokens after the pair.
                    if (node.getParent() != null) {
                        node = node.getParent();
                    }
                    node = parseOrderBy(node);
                    continue;
                case 24:
                {
                    // Type 24 becomes a keyword-cased leaf and leaves the current node unchanged.
                    SqlFormatNode aliasNode = (SqlFormatNode) astFactory.create(LT(1), AliasNode.class.getName());
                    aliasNode.inheritCase(formatOptions);
                    aliasNode.setUpperCase(formatOptions.isUpperCaseKeywords());
                    consume();
                    node.addChild(aliasNode);
                    continue;
                }
                case 26:
                    parseCase(node);
                    continue;
                case 30:
                case 31:
                {
                    // Types 30 and 31 become FormatOptionsCopier leaves with inherited casing;
                    // keyword upper-casing is not applied to them here.
                    SqlFormatNode operatorNode = (SqlFormatNode) astFactory.create(LT(1), FormatOptionsCopier.class.getName());
                    operatorNode.inheritCase(formatOptions);
                    consume();
                    node.addChild(operatorNode);
                    continue;
                }
                case 444:
                {
                    // Type 444 opens a clause only when node has no parent, as at the root or
                    // inside a call's arguments while the call node is still detached. Anywhere
                    // deeper it is a keyword leaf.
                    if (node.getParent() == null) {
                        SqlFormatNode clause = (SqlFormatNode) astFactory.create(LT(1), SelectFormatNode.class.getName());
                        clause.inheritCase(formatOptions);
                        consume();
                        node.addChild(clause);
                        node = clause;
                        continue;
                    }
                    SqlFormatNode keyword = (SqlFormatNode) astFactory.create(LT(1));
                    keyword.inheritCase(formatOptions);
                    keyword.setUpperCase(formatOptions.isUpperCaseKeywords());
                    consume();
                    node.addChild(keyword);
                    continue;
                }
                case 452:
                    // Type 452 is tried as a call first; when no opening token follows, it and any
                    // adjacent operator-type tokens become plain leaves through parseOperators.
                    if (!parseFunctionCall(node)) {
                        parseOperators(node);
                    }
                    continue;
                case 453:
                    // Type 453 starts a parameter declaration only directly inside a node of type
                    // 9; elsewhere it joins an operator run.
                    if (node.getType() == 9) {
                        parseParameterDeclaration(node);
                        continue;
                    }
                    parseOperators(node);
                    continue;
                case 454:
                case 455:
                case 458:
                case 473:
                    parseOperators(node);
                    continue;
                case 459:
                    parseSetClause(node);
                    continue;
                case 462:
                    parseSubquery(node);
                    continue;
                case 486:
                    parseWhitespace(node);
                    continue;
                case 487:
                case 488:
                    parseLineComment(node);
                    continue;
                default:
                {
                    // Any other token is a call if it is a clauseStartSet type followed by 462
                    // (with at most one 486 between); otherwise it becomes a keyword-cased leaf.
                    if (parseFunctionCall(node)) {
                        continue;
                    }
                    SqlFormatNode other = (SqlFormatNode) astFactory.create(LT(1));
                    other.inheritCase(formatOptions);
                    other.setUpperCase(formatOptions.isUpperCaseKeywords());
                    consume();
                    node.addChild(other);
                    continue;
                }
            }
        }
    }

    /**
     * Called on type 462: adds that token to node, then an empty group exp to receive the
     * contents. When node's own type is in newlineSet, the group is indented and the opening token
     * breaks before and after. Otherwise the group is a plain AstWithExtent.
     */
    public final void parseSubquery(SqlFormatNode node) throws RecognitionException, TokenStreamException {
        returnAST = null;
        SqlFormatNode openParen = (SqlFormatNode) astFactory.create(LT(1));
        node.addChild(openParen);
        consume();

        // inside these statements the parentheses get line breaks before and after
        BitSet newlineSet = new BitSet();
        newlineSet.add(5);
        newlineSet.add(9);
        newlineSet.add(16);
        newlineSet.add(13);
        newlineSet.add(226);
        newlineSet.add(444);

        SqlFormatNode exp;
        if (newlineSet.member(node.getType())) {
            exp = (SqlFormatNode) astFactory.create(IndentedFormatNode.class.getName());
            openParen.setNewlineBefore(true);
            openParen.setNewlineAfter(true);
        } else {
            exp = (SqlFormatNode) astFactory.create(AstWithExtent.class.getName());
        }
        node.addChild(exp);
        // Contents starting with type 4 are built by parseParenthesized, which adds its own group
        // and closing token to node. For node type 444 the break after the opening token is then
        // dropped.
        if (parseParenthesized(node)) {
            if (node.getType() == 444) {
                openParen.setNewlineAfter(false);
            }
            return;
        }
        BitSet stopSet = new BitSet();
        stopSet.add(463);
        stopSet.add(1);
        // Tokens go into exp until 463 or end of input; a clause keyword inside climbs from exp to
        // node, not higher.
        parseUntil(stopSet, exp);
        // At end of input no closing node is added and no error is raised.
        if (LA(1) == 463) {
            SqlFormatNode closeParen = (SqlFormatNode) astFactory.create(LT(1));
            if (newlineSet.member(node.getType())) {
                closeParen.setNewlineBefore(true);
                closeParen.setNewlineAfter(true);
            }
            node.addChild(closeParen);
            consume();
        }
    }

    /**
     * Returns false without consuming anything unless node's type is outside excludedNodes, LA(1)
     * is 452 or a clauseStartSet type, and 462 follows. Example: 452 486 462 gives funcNode
     * holding the name, a single-space whitespace node and the 462 token. funcNode is added to
     * node only after its arguments are parsed, so during that parse it has no parent. A clause
     * keyword inside the arguments therefore opens a child clause of funcNode and does not climb
     * out.
     */
    public final boolean parseFunctionCall(SqlFormatNode node) throws RecognitionException, TokenStreamException {
        returnAST = null;
        BitSet excludedNodes = new BitSet();
        excludedNodes.add(5);
        excludedNodes.add(9);
        excludedNodes.add(16);
        excludedNodes.add(226);
        excludedNodes.add(444);
        // Inside nodes of these types, a name followed by 462 stays a leaf, and the 462 then
        // reaches parseSubquery.
        if (excludedNodes.member(node.getType())) {
            return false;
        }
        boolean isClauseStart = clauseStartSet.member(LA(1));
        if (LA(1) != 452 && !isClauseStart) {
            return false;
        }
        // a call needs an opening parenthesis, optionally after whitespace
        if (LA(2) != 462 && (LA(2) != 486 || LA(3) != 462)) {
            return false;
        }

        // pull the function and whitespace into its own node
        SqlFormatNode funcNode = (SqlFormatNode) astFactory.create(LT(1), ExtentTrackingAst.class.getName());
        funcNode.inheritCase(formatOptions);
        // Only keyword-typed names take the keyword upper-case setting; a 452 name keeps the
        // inherited case alone.
        if (isClauseStart) {
            // keyword-named functions follow the keyword case setting
            funcNode.setUpperCase(formatOptions.isUpperCaseKeywords());
        }
        consume();
        if (LA(1) == 486) {
            parseWhitespace(funcNode);
        }
        if (LA(1) == 462) {
            funcNode.addChild(astFactory.create(LT(1)));
            consume();
        }

        // Arguments starting with type 4 become an indented group with its closing token, added
        // directly to funcNode.
        if (parseParenthesized(funcNode)) {
            node.addChild(funcNode);
            return true;
        }

        BitSet endSet = new BitSet();
        endSet.add(463);
        endSet.add(1);

        // subNode may be a clause opened inside the arguments, so the closing token lands under
        // that clause rather than under funcNode.
        SqlFormatNode subNode = parseUntil(endSet, funcNode);
        if (LA(1) == 463) {
            subNode.addChild(astFactory.create(LT(1)));
            consume();
        }
        node.addChild(funcNode);
        return true;
    }

    /**
     * Succeeds only when LA(1) is 4, or 486 followed by 4; that whitespace is consumed without a
     * node. The type-4 token heads a SelectFormatNode clause inside a new indented group. The
     * closing 463 is added to node, outside the group, with breaks on both sides.
     */
    public final boolean parseParenthesized(SqlFormatNode node) throws RecognitionException, TokenStreamException {
        if (LA(1) != 4 && (LA(1) != 486 || LA(2) != 4)) {
            return false;
        }
        if (LA(1) == 486) {
            consume();
        }
        SqlFormatNode parenGroup = (SqlFormatNode) astFactory.create(IndentedFormatNode.class.getName());
        node.addChild(parenGroup);
        SqlFormatNode tmp19_AST = (SqlFormatNode) astFactory.create(LT(1), SelectFormatNode.class.getName());
        tmp19_AST.inheritCase(formatOptions);
        tmp19_AST.setNewlineBefore(false);
        consume();
        parenGroup.addChild(tmp19_AST);

        BitSet paren_endSet = new BitSet();
        paren_endSet.add(463);
        paren_endSet.add(1);
        // The clause's parent is parenGroup, so another clause keyword inside climbs to parenGroup
        // and becomes a sibling clause within the same indentation.
        parseUntil(paren_endSet, tmp19_AST);

        if (LA(1) == 463) {
            SqlFormatNode tmp20_AST = (SqlFormatNode) astFactory.create(LT(1));
            tmp20_AST.setNewlineBefore(true);
            tmp20_AST.setNewlineAfter(true);
            node.addChild(tmp20_AST);
            consume();
        }
        return true;
    }

    /**
     * Groups a case construct. Example: 26 x 27 y 28 z 19 gives caseGroup holding x, a 27 node
     * holding y and a 28 node holding z, then the 19 token beside caseGroup under parent. Each 27,
     * 28 or 29 token becomes a child of caseGroup and the target for the following tokens. The 19
     * token ends the construct.
     */
    public final void parseCase(SqlFormatNode parent) throws RecognitionException, TokenStreamException {
        // both alignment settings use the same group class
        Class sgClass = IndentedFormatNode.class;
        if (formatOptions.isAlignmentOnAlias()) {
        }

        SqlFormatNode caseGroup = (SqlFormatNode) astFactory.create(LT(1), sgClass.getName());
        caseGroup.inheritCase(formatOptions);
        caseGroup.setUpperCase(formatOptions.isUpperCaseKeywords());
        caseGroup.setNewlineBefore(formatOptions.isBreakForCaseKeywords());
        // Matching the lookahead against its own type always succeeds; it only consumes the case
        // token.
        match(LA(1));
        parent.addChild(caseGroup);

        BitSet node_endSet = new BitSet();
        node_endSet.add(27);
        node_endSet.add(28);
        node_endSet.add(29);
        node_endSet.add(19);
        node_endSet.add(1);
        SqlFormatNode whenGroup = caseGroup;

        while (true) {
            parseUntil(node_endSet, whenGroup);
            // At end of input the default branch returns without adding a closing node.
            switch (LA(1)) {
                case 19:
                {
                    SqlFormatNode endNode = (SqlFormatNode) astFactory.create(LT(1));
                    endNode.inheritCase(formatOptions);
                    endNode.setUpperCase(formatOptions.isUpperCaseKeywords());
                    endNode.setNewlineBefore(formatOptions.isBreakForCaseKeywords());
                    consume();
                    parent.addChild(endNode);
                    break;
                }
                case 27:
                case 28:
                case 29:
                {
                    SqlFormatNode whenNode = (SqlFormatNode) astFactory.create(LT(1));
                    whenNode.inheritCase(formatOptions);
                    whenNode.setUpperCase(formatOptions.isUpperCaseKeywords());
                    whenNode.setNewlineBefore(formatOptions.isBreakForCaseKeywords());
                    consume();
                    caseGroup.addChild(whenNode);
                    whenGroup = whenNode;
                    continue;
                }
                default:
                    break;
            }
            return;
        }
    }

    /**
     * Returns false without consuming when LA(1) is outside expressionStartSet. It also returns
     * false for a clauseStartSet type followed by 462: 34 and 35 lie in both sets, so 34 followed
     * by 462 is left for parseFunctionCall. Otherwise an untyped group collects the join tokens
     * and whitespace. Everything up to 463, 11 or end goes into the group. Each 25 token becomes
     * an upper-cased child starting a new line, and parsing resumes after it.
     */
    public final boolean parseJoinClause(SqlFormatNode node) throws RecognitionException, TokenStreamException {
        returnAST = null;
        if (!expressionStartSet.member(LA(1))) {
            return false;
        }
        // A keyword-named function followed by a parenthesis is a call, not a join.
        if (clauseStartSet.member(LA(1)) && (LA(2) == 462 || LA(2) == 486 && LA(3) == 462)) {
            return false;
        }
        SqlFormatNode joinNode = (SqlFormatNode) astFactory.create(SqlFormatNode.class.getName());
        node.addChild(joinNode);
        // The group gets one extra indent level unless join alignment is on and node is not a
        // SelectFormatNode; under a SelectFormatNode it is always indented.
        if (!formatOptions.isAlignmentOnJoin() || node instanceof SelectFormatNode) {
            joinNode.setLevel(joinNode.getLevel() + 1);
        }
        // The first join token starts a new line; later join tokens and whitespace stay on that
        // line.
        SqlFormatNode tmp11_AST = (SqlFormatNode) astFactory.create(LT(1));
        tmp11_AST.setUpperCase(formatOptions.isUpperCaseKeywords());
        tmp11_AST.setNewlineBefore(true);
        consume();
        joinNode.addChild(tmp11_AST);

        // further join keywords and whitespace belong to the same join
        while (true) {
            if (expressionStartSet.member(LA(1))) {
                SqlFormatNode tmp12_AST = (SqlFormatNode) astFactory.create(LT(1));
                tmp12_AST.setUpperCase(formatOptions.isUpperCaseKeywords());
                joinNode.addChild(tmp12_AST);
                consume();
                continue;
            }
            if (LA(1) != 486) {
                break;
            }
            parseWhitespace(joinNode);
        }

        BitSet endSet = new BitSet();
        endSet.add(463);
        endSet.add(25);
        endSet.add(11);
        endSet.add(1);
        while (true) {
            parseUntil(endSet, joinNode);
            switch (LA(1)) {
                case 25:
                {
                    SqlFormatNode onNode = (SqlFormatNode) astFactory.create(LT(1));
                    onNode.setUpperCase(formatOptions.isUpperCaseKeywords());
                    onNode.setNewlineBefore(true);
                    consume();
                    joinNode.addChild(onNode);
                    continue;
                }
                default:
                    // The stop token (463, 11 or end) is left unconsumed for the caller's
                    // parseUntil.
                    return true;
            }
        }
    }

    /**
     * Adds the current token as a leaf of node, then parses the following tokens into node itself,
     * not into the leaf, until 23 or end. On 23, the first token gets a break before it and
     * keyword case. The 23 token becomes a SelectFormatNode without a break and is returned as the
     * new target. Without a 23, the leaf is returned, so later tokens nest under it.
     */
    public final SqlFormatNode parseOrderBy(SqlFormatNode node) throws RecognitionException, TokenStreamException {
        SqlFormatNode clause = (SqlFormatNode) astFactory.create(LT(1));
        clause.inheritCase(formatOptions);
        consume();
        node.addChild(clause);

        BitSet endSet = new BitSet();
        endSet.add(23);
        endSet.add(1);
        parseUntil(endSet, node);
        if (LA(1) == 23) {
            SqlFormatNode byNode = (SqlFormatNode) astFactory.create(LT(1), SelectFormatNode.class.getName());
            byNode.inheritCase(formatOptions);
            byNode.setNewlineBefore(false);
            clause.setNewlineBefore(true);
            clause.setUpperCase(formatOptions.isUpperCaseKeywords());
            node.addChild(byNode);
            consume();
            return byNode;
        }
        return clause;
    }

    /**
     * Puts the parameter token on a new line under node and collects the tokens after it into it.
     * Parsing stops at 459, 24, 463 or end. The stop token stays for parseUntil, so a 459 then
     * goes to parseSetClause before the next parameter. The result is always true.
     */
    public final boolean parseParameterDeclaration(SqlFormatNode node) throws RecognitionException, TokenStreamException {
        SqlFormatNode param = (SqlFormatNode) astFactory.create(LT(1));
        param.inheritCase(formatOptions);
        param.setNewlineBefore(true);
        consume();
        node.addChild(param);
        BitSet endSet = new BitSet();
        endSet.add(459);
        endSet.add(24);
        endSet.add(463);
        endSet.add(1);
        parseUntil(endSet, param);
        return true;
    }

    public final void parseSetClause(SqlFormatNode node) throws RecognitionException, TokenStreamException {
        // The 459 token is consumed before the lookahead test, so LA(1) below is the token after
        // it. Example: 459 486 487 clears the break after; 459 486 452 keeps it.
        SqlFormatNode comma = (SqlFormatNode) astFactory.create(LT(1), CommaBreakStyle.class.getName());
        comma.inheritCase(formatOptions);
        consume();

        // no break after the comma when a comment follows it
        BitSet set = new BitSet();
        set.add(487);
        set.add(488);
        if (set.member(LA(1)) || LA(1) == 486 && set.member(LA(2))) {
            comma.setNewlineAfter(false);
        }
        node.addChild(comma);
    }

    /**
     * Reduces a 486 token to a single-space node, whatever its text. The exception is text with a
     * line feed followed by 487 or 488: the comment is parsed and marked to start a new line, and
     * no space node is added. Example: "\n  " before 487 keeps the comment on its own line; "  "
     * before it gives a space node, and the comment follows through parseUntil.
     */
    public final void parseWhitespace(SqlFormatNode node) throws RecognitionException, TokenStreamException {
        Token t = LT(1);
        consume();

        if (t.getText().indexOf("\n") > -1 && (LA(1) == 487 || LA(1) == 488)) {
            parseLineComment(node);
            // parseLineComment has just appended the comment to node, so the last child is that
            // comment.
            node.getLastChild().setNewlineBefore(true);
        } else {
            node.addChild((SqlFormatNode) astFactory.create(486, " "));
        }
    }

    /**
     * Adds the comment token as a leaf. A following 486 token whose text holds a line feed is
     * consumed here and becomes the comment's newline-after, so the break is kept without a
     * whitespace node. Whitespace without a line feed is left for parseUntil to reduce to a space.
     */
    public final void parseLineComment(SqlFormatNode node) throws RecognitionException, TokenStreamException {
        SqlFormatNode tmp24_AST = (SqlFormatNode) astFactory.create(LT(1));
        consume();
        tmp24_AST.inheritCase(formatOptions);
        if (LA(1) == 486 && LT(1).getText().indexOf("\n") > -1) {
            consume();
            tmp24_AST.setNewlineAfter(true);
        }
        node.addChild(tmp24_AST);
    }

    /**
     * Appends a run of consecutive 452, 453, 454, 455, 458 and 473 tokens as leaves with inherited
     * casing, stopping at the first other type, including whitespace. Callers invoke it only when
     * LA(1) is one of these types, so at least one token is always consumed.
     */
    public final void parseOperators(SqlFormatNode parent) throws RecognitionException, TokenStreamException {
        returnAST = null;
        while (true) {
            switch (LA(1)) {
                case 452:
                case 453:
                case 454:
                case 455:
                case 458:
                case 473:
                {
                    SqlFormatNode tmp25_AST = (SqlFormatNode) astFactory.create(LT(1));
                    tmp25_AST.inheritCase(formatOptions);
                    consume();
                    parent.addChild(tmp25_AST);
                    continue;
                }
                default:
                    return;
            }
        }
    }

    /**
     * Types 32 through 40: the tokens that can open a join and continue it in parseJoinClause.
     */
    public static BitSet createExpressionSet() {
        BitSet tokenSet = new BitSet();
        tokenSet.add(32);
        tokenSet.add(33);
        tokenSet.add(34);
        tokenSet.add(35);
        tokenSet.add(36);
        tokenSet.add(37);
        tokenSet.add(38);
        tokenSet.add(39);
        tokenSet.add(40);
        return tokenSet;
    }

    /**
     * Types that parseFunctionCall accepts as call names when 462 follows, and that
     * parseJoinClause then declines.
     */
    public static BitSet createClauseSet() {
        BitSet fset = new BitSet();
        fset.add(41);
        fset.add(240);
        fset.add(249);
        fset.add(16);
        fset.add(417);
        fset.add(422);
        fset.add(431);
        fset.add(128);
        fset.add(247);
        fset.add(80);
        fset.add(123);
        fset.add(415);
        fset.add(97);
        fset.add(152);
        fset.add(182);
        fset.add(279);
        fset.add(309);
        fset.add(433);
        fset.add(63);
        fset.add(125);
        fset.add(186);
        fset.add(203);
        fset.add(237);
        fset.add(253);
        fset.add(258);
        fset.add(392);
        fset.add(153);
        fset.add(327);
        fset.add(438);
        fset.add(142);
        fset.add(34);
        fset.add(259);
        fset.add(260);
        fset.add(264);
        fset.add(35);
        fset.add(358);
        fset.add(375);
        fset.add(402);
        fset.add(448);
        fset.add(270);
        fset.add(84);
        fset.add(391);
        fset.add(26);
        fset.add(132);
        fset.add(133);
        fset.add(90);
        fset.add(208);
        fset.add(127);
        fset.add(77);
        fset.add(86);
        fset.add(283);
        fset.add(239);
        fset.add(408);
        fset.add(72);
        fset.add(207);
        fset.add(280);
        fset.add(20);
        fset.add(206);
        fset.add(69);
        fset.add(311);
        fset.add(131);
        fset.add(138);
        fset.add(396);
        fset.add(367);
        return fset;
    }

    /**
     * Display names that ANTLR looks up by token type for messages; every constructor assigns this
     * array to tokenNames.
     */
    public static final String[] _tokenNames = {"<0>", "EOF", "<2>", "NULL_TREE_LOOKAHEAD", "select", "insert",
            "update", "delete", "drop", "create", "from", "where", "union", "values", "set", "having", "replace",
            "alter", "begin", "end", "plan", "order", "group", "by", "as", "on", "case", "when", "then", "else", "and",
            "or", "join", "inner", "left", "right", "full", "cross", "straight", "natural", "outer", "abs", "absolute",
            "action", "ada", "add", "admin", "after", "aggregate", "alias", "all", "allocate", "any", "are", "array",
            "asc", "asensitive", "assertion", "assignment", "asymmetric", "at", "atomic", "authorization", "avg",
            "before", "between", "binary", "bit", "bitvar", "bit_length", "blob", "boolean", "both", "breadth", "c",
            "call", "called", "cardinality", "cascade", "cascaded", "cast", "catalog", "catalog_name", "chain", "char",
            "character", "character_length", "character_set_catalog", "character_set_name", "character_set_schema",
            "char_length", "check", "checked", "class", "class_origin", "clob", "close", "coalesce", "cobol", "collate",
            "collation", "collation_catalog", "collation_name", "collation_schema", "column", "column_name",
            "command_function", "command_function_code", "commit", "committed", "completion", "condition_number",
            "connect", "connection", "connection_name", "constraint", "constraints", "constraint_catalog",
            "constraint_name", "constraint_schema", "constructor", "contains", "continue", "convert", "corresponding",
            "count", "cube", "current", "current_date", "current_path", "current_role", "current_time",
            "current_timestamp", "current_user", "cursor", "cursor_name", "cycle", "data", "database", "date",
            "datetime_interval_code", "datetime_interval_precision", "day", "deallocate", "dec", "decimal", "declare",
            "default", "deferrable", "deferred", "defined", "definer", "depth", "deref", "desc", "describe",
            "descriptor", "destroy", "destructor", "deterministic", "diagnostics", "dictionary", "disconnect",
            "dispatch", "distinct", "domain", "double", "dynamic", "dynamic_function", "dynamic_function_code", "each",
            "end-exec", "equals", "escape", "every", "except", "exception", "exec", "execute", "existing", "exists",
            "external", "extract", "false", "fetch", "final", "first", "float", "for", "foreign", "fortran", "found",
            "free", "function", "g", "general", "generated", "get", "global", "go", "goto", "grant", "granted",
            "grouping", "hierarchy", "hold", "host", "hour", "identity", "ignore", "immediate", "implementation", "in",
            "indicator", "infix", "initialize", "initially", "inout", "input", "insensitive", "instance",
            "instantiable", "int", "integer", "intersect", "interval", "into", "invoker", "is", "isolation", "iterate",
            "k", "key", "key_member", "key_type", "language", "large", "last", "lateral", "leading", "length", "less",
            "level", "like", "limit", "local", "localtime", "localtimestamp", "locator", "lower", "m", "map", "match",
            "max", "message_length", "message_octet_length", "message_text", "method", "min", "minute", "mod",
            "modifies", "modify", "module", "month", "more", "mumps", "name", "names", "national", "nchar", "nclob",
            "new", "next", "no", "none", "not", "null", "nullable", "nullif", "number", "numeric", "object",
            "octet_length", "of", "off", "old", "only", "open", "operation", "option", "options", "ordinality", "out",
            "output", "overlaps", "overlay", "overriding", "pad", "parameter", "parameters", "parameter_mode",
            "parameter_name", "parameter_ordinal_position", "parameter_specific_catalog", "parameter_specific_name",
            "parameter_specific_schema", "partial", "pascal", "path", "pli", "position", "ostfix", "precision",
            "prefix", "preorder", "prepare", "preserve", "primary", "prior", "privileges", "procedure", "public",
            "read", "reads", "real", "recursive", "ref", "references", "referencing", "relative", "rename",
            "repeatable", "restrict", "result", "return", "returned_length", "returned_octet_length",
            "returned_sqlstate", "returns", "revoke", "role", "rollback", "rollup", "routine", "routine_catalog",
            "routine_name", "routine_schema", "row", "rows", "row_count", "savepoint", "scale", "schema", "schema_name",
            "scope", "scroll", "search", "second", "section", "security", "self", "sensitive", "sequence",
            "serializable", "server_name", "session", "session_user", "sets", "similar", "simple", "size", "smallint",
            "some", "source", "space", "specific", "specifictype", "specific_name", "sql", "sqlexception", "sqlstate",
            "sqlwarning", "start", "state", "statement", "static", "structure", "style", "subclass_origin", "sublist",
            "substring", "sum", "symmetric", "sysid", "system", "system_user", "table", "table_name", "temporary",
            "terminate", "than", "time", "timestamp", "timezone_hour", "timezone_minute", "to", "toast", "trailing",
            "transaction", "transactions_committed", "transactions_rolled_back", "transaction_active", "transform",
            "transforms", "translate", "translation", "treat", "trigger", "trigger_catalog", "trigger_name",
            "trigger_schema", "trim", "true", "type", "uncommitted", "under", "unique", "unknown", "unnamed", "unnest",
            "upper", "usage", "user", "user_defined_type_catalog", "user_defined_type_name", "user_defined_type_schema",
            "using", "value", "varchar", "variable", "varying", "view", "whenever", "with", "without", "work", "write",
            "year", "zone", "ID_START_LETTER", "ID_LETTER", "IDENTIFIER", "AT_PARAM", "QUOTED_STRING", "BRACKET_STRING",
            "SEMI", "COLON", "DOT", "COMMA", "ASTERISK", "AT_SIGN", "OPEN_PAREN", "CLOSE_PAREN", "OPEN_BRACKET",
            "CLOSE_BRACKET", "OPEN_CURLY", "CLOSE_CURLY", "PLUS", "MINUS", "DIVIDE", "EQ", "PERCENTAGE", "DOUBLEDOT",
            "LT", "GT", "NOT", "CARET", "AMPERSAND", "QUESTION", "BACK_SLASH", "VERTBAR", "TILDE", "DOUBLE_COLON",
            "DOUBLE_VERTBAR", "NUMBER", "N", "DOUBLE_QUOTE", "WS", "SL_COMMENT", "ML_COMMENT"};
}
