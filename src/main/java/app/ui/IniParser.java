/*
 * Parses a token stream of INI-style text into a CommonTree: a file is a run of bracketed sections
 * and blank lines, and each section holds key entries with optional comma-separated values.
 * parseFile is the entry point and calls parseSection, which calls parseNewLines and parseEntry;
 * parseEntry uses parseKeyword, parseValueList with parseValue, and parseNewLines. All rules share
 * the inherited input stream, backtracking depth, failed flag and follow stack, and each
 * pushFollow is undone by _fsp-- after the sub-rule call. While backtracking, rules set failed
 * instead of throwing, build no nodes and memoize outcomes under rule indices 1 to 7.
 */
package app.ui;

import java.util.HashMap;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.CommonTreeAdaptor;
import org.antlr.runtime.tree.TreeAdaptor;

public class IniParser extends Parser {

    /**
     * Indexed by token type, so tokenNames[5] is IDENTIFIER; entries 14 to 17 are the literal
     * tokens '[', ']', '=' and ',' that the rules below match by bare number, and error messages
     * read this array through getTokenNames.
     */
    public static final String[] tokenNames = new String[] { "<invalid>", "<EOR>", "<DOWN>", "<UP>", "NEW_LINE", "IDENTIFIER", "QUOTED", "RESERVED", "CHARACTER_SET", "OTHER", "ESCAPED", "WS", "COMMENT", "LINE_COMMENT", "'['", "']'", "'='", "','" };

    /**
     * These values must equal the tokenNames indices and the types the lexer emits; parseEntry and
     * parseValue test ranges such as NEW_LINE to QUOTED (4 to 6), so renumbering breaks those
     * checks.
     */
    public static final int WS = 11;

    public static final int OTHER = 9;

    public static final int RESERVED = 7;

    public static final int LINE_COMMENT = 13;

    public static final int QUOTED = 6;

    public static final int IDENTIFIER = 5;

    public static final int ESCAPED = 10;

    public static final int COMMENT = 12;

    public static final int CHARACTER_SET = 8;

    /**
     * No rule loop accepts -1, so reaching end of input simply ends parseFile's loop without an
     * error.
     */
    public static final int EOF = -1;

    public static final int NEW_LINE = 4;

    public IniParser(TokenStream input) {
        super(input);
        // One memo table per rule index; the rules use indices 1 to 7. memoize fills them while
        // backtracking, and alreadyParsedRule reads them to skip a repeated attempt at the same
        // token index.
        ruleMemo = new HashMap[16];
    }

    /**
     * Creates every tree node; the rules cast its nil, create and rulePostProcessing results to
     * CommonTree, so an adaptor passed to setTreeAdaptor must produce CommonTree nodes or those
     * casts throw ClassCastException.
     */
    protected TreeAdaptor adaptor = new CommonTreeAdaptor();

    public void setTreeAdaptor(TreeAdaptor adaptor) {
        this.adaptor = adaptor;
    }

    public TreeAdaptor getTreeAdaptor() {
        return adaptor;
    }

    public String[] getTokenNames() {
        return IniParser.tokenNames;
    }

    public String getGrammarFileName() {
        return "IniGrammar.g";
    }

    /**
     * While false, syntax errors are neither printed nor thrown; the rules still recover and
     * return whatever partial tree they built.
     */
    boolean debug = false;

    @Override
    public void reportError(RecognitionException e) {
        // Only the first error of a recovery run is handled; errorRecovery stays set until a
        // successful token match clears it, so one bad token does not produce a cascade of
        // reports.
        if (errorRecovery) return;
        errorRecovery = true;
        if (debug) displayRecognitionError(getTokenNames(), e);
    }

    // file : ( section | NEW_LINE )* ;
    public CommonTreeReturnScope parseFile() {
        // Loops on one token of lookahead: type 14 ('[') starts a section, NEW_LINE is taken as a
        // blank line, and any other type, EOF included, ends the loop without error, leaving later
        // tokens unread. Example: NL [ db ] NL k = v NL yields one subtree rooted at db with child
        // (= k v).
        CommonTreeReturnScope file = new CommonTreeReturnScope();
        file.start = input.LT(1);
        int file_StartIndex = input.index();
        CommonTree root_0 = null;
        Object NEW_LINE2 = null;
        Object section1 = null;
        Object NEW_LINE2_tree = null;
        try {
            // If a speculative pass already tried this rule here, alreadyParsedRule skips the
            // input past the remembered span, or sets failed when that attempt failed, and the
            // rule returns at once with no tree.
            if (backtracking > 0 && alreadyParsedRule(input, 1)) {
                return file;
            }
            // A nil root works as a list; rulePostProcessing later replaces a nil root that has a
            // single child by that child.
            root_0 = (CommonTree) adaptor.nil();
            loop1: do {
                int alt1 = 3;
                int LA1_0 = input.LA(1);
                if ((LA1_0 == 14)) {
                    alt1 = 1;
                } else if ((LA1_0 == NEW_LINE)) {
                    alt1 = 2;
                }
                switch(alt1) {
                    case 1:
                        {
                            // Adding a nil node splices its children into the parent, so the
                            // section subtree becomes a direct child of the file root.
                            CommonTree root_1 = (CommonTree) adaptor.nil();
                            pushFollow(fileSectionFollow);
                            CommonTreeReturnScope section = parseSection();
                            // Popped before the failed check so the follow stack stays balanced
                            // even when the sub-rule failed.
                            _fsp--;
                            if (failed) return file;
                            if (backtracking == 0) adaptor.addChild(root_1, section.tree);
                            if (backtracking == 0) adaptor.addChild(root_0, root_1);
                        }
                        break;
                    case 2:
                        {
                            CommonTree root_1 = (CommonTree) adaptor.nil();
                            // The newline creates no node: root_1 stays an empty nil, so blank
                            // lines leave nothing in the tree.
                            input.LT(1);
                            match(input, NEW_LINE, fileNewLineFollow);
                            if (failed) return file;
                            if (backtracking == 0) adaptor.addChild(root_0, root_1);
                        }
                        break;
                    default:
                        break loop1;
                }
            } while (true);
        } catch (RecognitionException e) {
            // Reports at most once per recovery run; recover then skips tokens until one in the
            // stacked follow sets, and the rule returns its partial tree.
            reportError(e);
            recover(input, e);
        } finally {
            // LT(-1) is the last consumed token, so start and stop bracket the rule's tokens; if
            // nothing was consumed, stop is the token before start.
            file.stop = input.LT(-1);
            if (backtracking > 0) {
                memoize(input, 1, file_StartIndex);
            }
            if (backtracking == 0) {
                // Nodes exist only at depth zero; speculative passes never set the tree.
                file.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
                adaptor.setTokenBoundaries(file.tree, file.start, file.stop);
            }
        }
        return file;
    }

    // section : '[' IDENTIFIER ']' cr_lf ( entry )* ;
    public CommonTreeReturnScope parseSection() {
        // Matches '[' (type 14), an IDENTIFIER, ']' (type 15), one or more NEW_LINEs, then entries
        // while the next token is an IDENTIFIER. Example: [ db ] NL a = x NL b NL gives a db node
        // with child (= a x); the bare entry b adds no node.
        CommonTreeReturnScope section = new CommonTreeReturnScope();
        section.start = input.LT(1);
        int section_StartIndex = input.index();
        CommonTree root_0 = null;
        Object char_literal3 = null;
        Object IDENTIFIER4 = null;
        Object char_literal5 = null;
        Object cr_lf6 = null;
        Object entry7 = null;
        Object char_literal3_tree = null;
        Object IDENTIFIER4_tree = null;
        Object char_literal5_tree = null;
        try {
            if (backtracking > 0 && alreadyParsedRule(input, 2)) {
                return section;
            }
            root_0 = (CommonTree) adaptor.nil();
            input.LT(1);
            match(input, 14, sectionOpenFollow);
            if (failed) return section;
            Token identifier = input.LT(1);
            match(input, IDENTIFIER, sectionNameFollow);
            if (failed) return section;
            // the section name becomes the root of the section subtree
            if (backtracking == 0) {
                CommonTree identifierTree = (CommonTree) adaptor.create(identifier);
                // becomeRoot makes the name node the parent of whatever root_0 holds, so every
                // later addChild hangs under the section name.
                root_0 = (CommonTree) adaptor.becomeRoot(identifierTree, root_0);
            }
            input.LT(1);
            match(input, 15, sectionCloseFollow);
            if (failed) return section;
            pushFollow(sectionEntryFollow);
            // At least one newline must follow ']'; with none, parseNewLines raises and handles an
            // EarlyExitException itself.
            CommonTreeReturnScope newLines = parseNewLines();
            _fsp--;
            if (failed) return section;
            if (backtracking == 0) adaptor.addChild(root_0, newLines.tree);
            loop2: do {
                int alt2 = 2;
                int LA2_0 = input.LA(1);
                // Entries continue only while the next token is an IDENTIFIER; '[' or anything
                // else ends the section and returns control to parseFile's loop.
                if ((LA2_0 == IDENTIFIER)) {
                    alt2 = 1;
                }
                switch(alt2) {
                    case 1:
                        {
                            CommonTree root_1 = (CommonTree) adaptor.nil();
                            pushFollow(entryFollow);
                            CommonTreeReturnScope entry = parseEntry();
                            _fsp--;
                            if (failed) return section;
                            if (backtracking == 0) adaptor.addChild(root_1, entry.tree);
                            if (backtracking == 0) adaptor.addChild(root_0, root_1);
                        }
                        break;
                    default:
                        break loop2;
                }
            } while (true);
        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
            section.stop = input.LT(-1);
            if (backtracking > 0) {
                memoize(input, 2, section_StartIndex);
            }
            if (backtracking == 0) {
                section.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
                adaptor.setTokenBoundaries(section.tree, section.start, section.stop);
            }
        }
        return section;
    }

    // entry : ( ( keyword '=' ( ( value_list )=> value_list )? cr_lf )=> keyword '='^^ ( ( value_list )=> value_list )? cr_lf
    // | keyword! ( ( value_list )=> value_list! )? cr_lf );
    public CommonTreeReturnScope parseEntry() {
        // Chooses between two forms by the token after the keyword: key = values newlines builds a
        // tree rooted at '=', while key values newlines consumes the same kinds of tokens but adds
        // no keyword or value nodes.
        CommonTreeReturnScope entry = new CommonTreeReturnScope();
        entry.start = input.LT(1);
        int entry_StartIndex = input.index();
        CommonTree root_0 = null;
        Object keyword7 = null;
        Object char_literal8 = null;
        Object value_list9 = null;
        Object cr_lf10 = null;
        Object keyword11 = null;
        Object value_list12 = null;
        Object cr_lf13 = null;
        Object char_literal8_tree = null;
        try {
            // Two try levels: the inner catch reports and recovers, and the outer finally then
            // records stop, memo and tree in every case, early returns included.
            try {
                if (backtracking > 0 && alreadyParsedRule(input, 3)) {
                    return entry;
                }
                int alt4 = 2;
                int LA4_0 = input.LA(1);
                // An entry must start with an IDENTIFIER; while backtracking this only sets
                // failed, otherwise a NoViableAltException for decision 5, state 0 is thrown and
                // caught by the inner handler.
                if ((LA4_0 != IDENTIFIER)) {
                    if (backtracking > 0) {
                        failed = true;
                        return entry;
                    }
                    NoViableAltException nvae = new NoViableAltException("52:1: entry : ( ( keyword '=' ( ( value_list )=> value_list )? cr_lf )=> keyword '='^^ ( ( value_list )=> value_list )? cr_lf | keyword! ( ( value_list )=> value_list! )? cr_lf );", 5, 0, input);
                    throw nvae;
                }
                // the token after the keyword decides between an assignment and a bare keyword
                int LA4_1 = input.LA(2);
                // Types 4 to 6 (NEW_LINE, IDENTIFIER, QUOTED) after the keyword select the bare
                // form, as in flag NL or flag x NL; type 16 ('=') selects the assignment form;
                // anything else is state 1 of the same no-viable error.
                if ((LA4_1 >= NEW_LINE && LA4_1 <= QUOTED)) {
                    alt4 = 2;
                } else if ((LA4_1 == 16)) {
                    alt4 = 1;
                } else {
                    if (backtracking > 0) {
                        failed = true;
                        return entry;
                    }
                    NoViableAltException nvae = new NoViableAltException("52:1: entry : ( ( keyword '=' ( ( value_list )=> value_list )? cr_lf )=> keyword '='^^ ( ( value_list )=> value_list )? cr_lf | keyword! ( ( value_list )=> value_list! )? cr_lf );", 5, 1, input);
                    throw nvae;
                }
                switch(alt4) {
                    case 1:
                        {
                            // Example: a = x , y NL. The keyword node a goes under the nil root,
                            // '=' then becomes root over it, and the value list splices x and y in
                            // as further children, giving (= a x y).
                            root_0 = (CommonTree) adaptor.nil();
                            pushFollow(entryKeywordFollow);
                            KeywordResult keyword = parseKeyword();
                            _fsp--;
                            if (failed) return entry;
                            if (backtracking == 0) adaptor.addChild(root_0, keyword.tree);
                            Token equals = input.LT(1);
                            match(input, 16, entryEqualsFollow);
                            if (failed) return entry;
                            if (backtracking == 0) {
                                CommonTree equalsTree = (CommonTree) adaptor.create(equals);
                                root_0 = (CommonTree) adaptor.becomeRoot(equalsTree, root_0);
                            }
                            int alt3 = 2;
                            int LA3_0 = input.LA(1);
                            // The value list is optional and entered only on IDENTIFIER or QUOTED,
                            // so a = NL yields just (= a).
                            if ((LA3_0 == IDENTIFIER || LA3_0 == QUOTED)) {
                                alt3 = 1;
                            }
                            switch(alt3) {
                                case 1:
                                    {
                                        CommonTree root_1 = (CommonTree) adaptor.nil();
                                        pushFollow(entryValueFollow);
                                        CommonTreeReturnScope valueList = parseValueList();
                                        _fsp--;
                                        if (failed) return entry;
                                        if (backtracking == 0) adaptor.addChild(root_1, valueList.tree);
                                        if (backtracking == 0) adaptor.addChild(root_0, root_1);
                                    }
                                    break;
                            }
                            pushFollow(entryNewLinesFollow);
                            CommonTreeReturnScope newLines = parseNewLines();
                            _fsp--;
                            if (failed) return entry;
                            if (backtracking == 0) adaptor.addChild(root_0, newLines.tree);
                        }
                        break;
                    case 2:
                        {
                            root_0 = (CommonTree) adaptor.nil();
                            pushFollow(entryKeywordOnlyFollow);
                            // The keyword's tree is dropped, matching the grammar's ! suffix, so
                            // only its token is consumed.
                            parseKeyword();
                            _fsp--;
                            if (failed) return entry;
                            int alt5 = 2;
                            int LA5_0 = input.LA(1);
                            if ((LA5_0 == IDENTIFIER || LA5_0 == QUOTED)) {
                                alt5 = 1;
                            }
                            switch(alt5) {
                                case 1:
                                    {
                                        CommonTree root_1 = (CommonTree) adaptor.nil();
                                        pushFollow(entryOptionalValueFollow);
                                        // Values are parsed for their tokens only; root_1 stays
                                        // empty, so nothing reaches the tree.
                                        parseValueList();
                                        _fsp--;
                                        if (failed) return entry;
                                        if (backtracking == 0) adaptor.addChild(root_0, root_1);
                                    }
                                    break;
                            }
                            pushFollow(entryTrailingNewLinesFollow);
                            CommonTreeReturnScope newLines = parseNewLines();
                            _fsp--;
                            if (failed) return entry;
                            if (backtracking == 0) adaptor.addChild(root_0, newLines.tree);
                        }
                        break;
                }
            } catch (RecognitionException e) {
                reportError(e);
                recover(input, e);
            }
        } finally {
            entry.stop = input.LT(-1);
            if (backtracking > 0) {
                memoize(input, 3, entry_StartIndex);
            }
            if (backtracking == 0) {
                entry.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
                adaptor.setTokenBoundaries(entry.tree, entry.start, entry.stop);
            }
        }
        return entry;
    }

    // value_list : value ( ',' value )* ;
    public CommonTreeReturnScope parseValueList() {
        // Requires one value, then repeats ',' (type 17) plus a value while the next token is ','.
        // Example: x , "y z" , w gives three sibling nodes in a nil list that callers splice into
        // their parent; a single value collapses to that one node.
        CommonTreeReturnScope value_list = new CommonTreeReturnScope();
        value_list.start = input.LT(1);
        int value_list_StartIndex = input.index();
        CommonTree root_0 = null;
        Object value16 = null;
        Object char_literal17 = null;
        Object value18 = null;
        Object char_literal17_tree = null;
        try {
            if (backtracking > 0 && alreadyParsedRule(input, 4)) {
                return value_list;
            }
            root_0 = (CommonTree) adaptor.nil();
            pushFollow(valueListFollow);
            CommonTreeReturnScope firstValue = parseValue();
            _fsp--;
            if (failed) return value_list;
            if (backtracking == 0) adaptor.addChild(root_0, firstValue.tree);
            loop7: do {
                int alt7 = 2;
                int LA7_0 = input.LA(1);
                if ((LA7_0 == 17)) {
                    alt7 = 1;
                }
                switch(alt7) {
                    case 1:
                        {
                            CommonTree root_1 = (CommonTree) adaptor.nil();
                            input.LT(1);
                            // The comma creates no node; only the value after it is added.
                            match(input, 17, valueListSeparatorFollow);
                            if (failed) return value_list;
                            pushFollow(valueListItemFollow);
                            CommonTreeReturnScope nextValue = parseValue();
                            _fsp--;
                            if (failed) return value_list;
                            if (backtracking == 0) adaptor.addChild(root_1, nextValue.tree);
                            if (backtracking == 0) adaptor.addChild(root_0, root_1);
                        }
                        break;
                    default:
                        break loop7;
                }
            } while (true);
        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
            value_list.stop = input.LT(-1);
            if (backtracking > 0) {
                memoize(input, 4, value_list_StartIndex);
            }
            if (backtracking == 0) {
                value_list.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
                adaptor.setTokenBoundaries(value_list.tree, value_list.start, value_list.stop);
            }
        }
        return value_list;
    }

    // keyword : IDENTIFIER ;
    public KeywordResult parseKeyword() {
        // Matches one IDENTIFIER and wraps that token in a single node.
        KeywordResult keyword = new KeywordResult();
        keyword.start = input.LT(1);
        int keyword_StartIndex = input.index();
        CommonTree root_0 = null;
        Object IDENTIFIER19 = null;
        Object IDENTIFIER19_tree = null;
        try {
            if (backtracking > 0 && alreadyParsedRule(input, 5)) {
                return keyword;
            }
            root_0 = (CommonTree) adaptor.nil();
            Token identifier = input.LT(1);
            match(input, IDENTIFIER, keywordFollow);
            if (failed) return keyword;
            if (backtracking == 0) {
                CommonTree identifierTree = (CommonTree) adaptor.create(identifier);
                adaptor.addChild(root_0, identifierTree);
            }
        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
            // The finally block still runs before this return, so stop and tree are set as in the
            // other rules.
            return keyword;
        } finally {
            keyword.stop = input.LT(-1);
            if (backtracking > 0) {
                memoize(input, 5, keyword_StartIndex);
            }
            if (backtracking == 0) {
                keyword.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
                adaptor.setTokenBoundaries(keyword.tree, keyword.start, keyword.stop);
            }
        }
        return keyword;
    }

    // value : ( IDENTIFIER | QUOTED );
    public CommonTreeReturnScope parseValue() {
        // Accepts any token whose type lies from IDENTIFIER to QUOTED (5 to 6) by a range test
        // instead of match, so it consumes the token and clears errorRecovery and failed itself,
        // as a successful match does.
        CommonTreeReturnScope value = new CommonTreeReturnScope();
        value.start = input.LT(1);
        int value_StartIndex = input.index();
        CommonTree root_0 = null;
        Object set20 = null;
        Object set20_tree = null;
        try {
            if (backtracking > 0 && alreadyParsedRule(input, 6)) {
                return value;
            }
            root_0 = (CommonTree) adaptor.nil();
            Token set = input.LT(1);
            if ((input.LA(1) >= IDENTIFIER && input.LA(1) <= QUOTED)) {
                if (backtracking == 0) {
                    adaptor.addChild(root_0, adaptor.create(set));
                }
                input.consume();
                errorRecovery = false;
                failed = false;
            } else {
                // While backtracking a mismatch only sets failed; at depth zero
                // recoverFromMismatchedSet runs with valueSetFollow and the exception then goes to
                // the catch below, which reports and recovers.
                if (backtracking > 0) {
                    failed = true;
                    return value;
                }
                MismatchedSetException mse = new MismatchedSetException(null, input);
                recoverFromMismatchedSet(input, mse, valueSetFollow);
                throw mse;
            }
        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
            value.stop = input.LT(-1);
            if (backtracking > 0) {
                memoize(input, 6, value_StartIndex);
            }
            if (backtracking == 0) {
                value.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
                adaptor.setTokenBoundaries(value.tree, value.start, value.stop);
            }
        }
        return value;
    }

    // cr_lf : ( NEW_LINE )+ ;
    public CommonTreeReturnScope parseNewLines() {
        // Matches one or more NEW_LINE tokens and builds no nodes; each pass checks the token type
        // and synpred8, and cnt8 counts matches. Example: NL NL a stops at a with cnt8 = 2; with
        // no newline at all, a depth-zero parse throws EarlyExitException for decision 7 and a
        // speculative one sets failed.
        CommonTreeReturnScope newLines = new CommonTreeReturnScope();
        newLines.start = input.LT(1);
        int cr_lf_StartIndex = input.index();
        CommonTree root_0 = null;
        Object NEW_LINE21 = null;
        Object NEW_LINE21_tree = null;
        try {
            if (backtracking > 0 && alreadyParsedRule(input, 7)) {
                return newLines;
            }
            root_0 = (CommonTree) adaptor.nil();
            int cnt8 = 0;
            loop8: do {
                int alt8 = 2;
                if (input.LA(1) == NEW_LINE && synpred8()) {
                    alt8 = 1;
                }
                switch(alt8) {
                    case 1:
                        {
                            CommonTree root_1 = (CommonTree) adaptor.nil();
                            input.LT(1);
                            match(input, NEW_LINE, newLinesFollow);
                            if (failed) return newLines;
                            if (backtracking == 0) adaptor.addChild(root_0, root_1);
                        }
                        break;
                    default:
                        if (cnt8 >= 1) break loop8;
                        if (backtracking > 0) {
                            failed = true;
                            return newLines;
                        }
                        EarlyExitException eee = new EarlyExitException(7, input);
                        throw eee;
                }
                cnt8++;
            } while (true);
        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
            newLines.stop = input.LT(-1);
            if (backtracking > 0) {
                memoize(input, 7, cr_lf_StartIndex);
            }
            if (backtracking == 0) {
                newLines.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
                adaptor.setTokenBoundaries(newLines.tree, newLines.start, newLines.stop);
            }
        }
        return newLines;
    }

    /**
     * Body of the synpred8 test: a single NEW_LINE match run while backtracking, so a mismatch
     * sets failed instead of throwing.
     */
    public void synpred8_fragment() throws RecognitionException {
        match(input, NEW_LINE, newLineFragmentFollow);
        if (failed) return;
    }

    public boolean synpred8() {
        // Raising the depth puts match and every rule in speculative mode; mark and rewind restore
        // the input so no token is consumed, and failed is cleared afterwards so the caller's
        // state is untouched. Returns true when a NEW_LINE would match here.
        backtracking++;
        int start = input.mark();
        try {
            synpred8_fragment();
        } catch (RecognitionException re) {
            // While backtracking, match signals mismatches through failed, so this catch only
            // prints and is not expected to run.
            System.err.println("impossible: " + re);
        }
        boolean success = !failed;
        input.rewind(start);
        backtracking--;
        failed = false;
        return success;
    }

    /**
     * Each BitSet marks the token types that may follow the call or match it is named for;
     * pushFollow stacks them before sub-rule calls, match receives them directly, and recovery
     * uses them to resynchronize, so they must stay in step with the token numbers above.
     */
    public static final BitSet fileSectionFollow = new BitSet(new long[] { 0x0000000000004012L });

    public static final BitSet fileNewLineFollow = new BitSet(new long[] { 0x0000000000004012L });

    public static final BitSet sectionOpenFollow = new BitSet(new long[] { 0x0000000000000020L });

    public static final BitSet sectionNameFollow = new BitSet(new long[] { 0x0000000000008000L });

    public static final BitSet sectionCloseFollow = new BitSet(new long[] { 0x0000000000000010L });

    public static final BitSet sectionEntryFollow = new BitSet(new long[] { 0x0000000000000022L });

    public static final BitSet entryFollow = new BitSet(new long[] { 0x0000000000000022L });

    public static final BitSet entryKeywordFollow = new BitSet(new long[] { 0x0000000000010000L });

    public static final BitSet entryEqualsFollow = new BitSet(new long[] { 0x0000000000000070L });

    public static final BitSet entryValueFollow = new BitSet(new long[] { 0x0000000000000010L });

    public static final BitSet entryNewLinesFollow = new BitSet(new long[] { 0x0000000000000002L });

    public static final BitSet entryKeywordOnlyFollow = new BitSet(new long[] { 0x0000000000000070L });

    public static final BitSet entryOptionalValueFollow = new BitSet(new long[] { 0x0000000000000010L });

    public static final BitSet entryTrailingNewLinesFollow = new BitSet(new long[] { 0x0000000000000002L });

    public static final BitSet valueListFollow = new BitSet(new long[] { 0x0000000000020002L });

    public static final BitSet valueListSeparatorFollow = new BitSet(new long[] { 0x0000000000000060L });

    public static final BitSet valueListItemFollow = new BitSet(new long[] { 0x0000000000020002L });

    public static final BitSet keywordFollow = new BitSet(new long[] { 0x0000000000000002L });

    public static final BitSet valueSetFollow = new BitSet(new long[] { 0x0000000000000002L });

    public static final BitSet newLinesFollow = new BitSet(new long[] { 0x0000000000000012L });

    public static final BitSet newLineFragmentFollow = new BitSet(new long[] { 0x0000000000000002L });
}
