/*
 * Parses a token stream of name = value entries into an ANTLR 3 tree. parseList calls parseEntry
 * repeatedly. Each entry reads one identifier, the '=' sign and one or more value lists, and a
 * value list is either a single identifier or quoted token or a parenthesised nested entry. All
 * rules share the runtime's backtracking and failed flags, follow-set stack and per-rule memo
 * table, and build nodes only when backtracking is zero. For example, a = b (c = d) gives a ROOT
 * holding ^('=' a b ^('=' c d)). Recognition errors are recovered from and printed only when debug
 * is set.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

public class ListExprParser extends Parser {
	/**
	 * Indexed by token type, so the literal types 13, 14 and 15 passed to match below are '=', '('
	 * and ')'.
	 */
	public static final String[] tokenNames = new String[] { "<invalid>", "<EOR>", "<DOWN>", "<UP>", "ROOT", "IDENTIFIER",
			"QUOTED", "RESERVED", "CHARACTER_SET", "ESCAPED", "WS", "COMMENT", "LINE_COMMENT", "'='", "'('", "')'" };
	public static final int WS = 10;
	public static final int RESERVED = 7;
	public static final int LINE_COMMENT = 12;
	public static final int QUOTED = 6;
	public static final int IDENTIFIER = 5;
	public static final int ESCAPED = 9;
	public static final int COMMENT = 11;
	public static final int CHARACTER_SET = 8;
	public static final int EOF = -1;
	public static final int ROOT = 4;
	/**
	 * Creates and links every tree node; replace it through setAdaptor before parsing starts.
	 */
	protected TreeAdaptor adaptor = new CommonTreeAdaptor();
	/**
	 * Only decides whether reportError prints; recovery runs either way.
	 */
	boolean debug = false;

	public void setAdaptor(TreeAdaptor adaptor) {
		this.adaptor = adaptor;
	}

	public TreeAdaptor getTreeAdaptor() {
		return adaptor;
	}

	public ListExprParser(TokenStream input) {
		super(input);
		// One memo slot per rule number; the rules here memoize under numbers 1 to 5 while
		// backtracking.
		ruleMemo = new HashMap[9];
	}

	public String[] getTokenNames() {
		return tokenNames;
	}

	public String getGrammarFileName() {
		return "oragrammar.g";
	}

	public void reportError(RecognitionException e) {
		// After the first error, further reports are dropped until a token is matched again, which
		// clears errorRecovery (parseValue clears it by hand).
		if (errorRecovery)
			return;
		errorRecovery = true;

		if (debug) {
			displayRecognitionError(getTokenNames(), e);
		}

	}

	/**
	 * Follow sets are pushed before each subrule call or passed to match, and the runtime uses
	 * them to resynchronise after a mismatch.
	 */
	public final static BitSet followList = new BitSet(new long[] { 34L });
	public final static BitSet followEntryHead = new BitSet(new long[] { 8192L });
	public final static BitSet followAssign = new BitSet(new long[] { 16480L });
	public final static BitSet followValueList = new BitSet(new long[] { 16482L });
	public final static BitSet followOpenParen = new BitSet(new long[] { 32L });

	public final static BitSet followEntryInner = new BitSet(new long[] { 32768L });

	public final static BitSet followCloseParen = new BitSet(new long[] { 2L });
	public final static BitSet followValue = new BitSet(new long[] { 2L });
	public final static BitSet followIdentifier = new BitSet(new long[] { 2L });
	public final static BitSet followValueSet = new BitSet(new long[] { 2L });

	// list : entry* -> ^(ROOT entry*)
	public ListParseResult parseList() {
		ListParseResult retval = new ListParseResult();
		retval.start = input.LT(1);

		// The start index is the memo key recorded in the finally block when backtracking.
		int parseList_StartIndex = input.index();

		CommonTree root_0 = null;

		List<Object> list = new ArrayList<Object>();

		try {
			// While backtracking, a rule already tried at this position returns at once with its
			// memoized outcome.
			if (backtracking > 0 && alreadyParsedRule(input, 1))
				return retval;
			for (;;) {
				int alt1 = 2;
				int entryLA1_0 = input.LA(1);

				// Only an identifier can start an entry; any other token, EOF included, ends the
				// list without being consumed, so trailing tokens stay in the stream.
				if ((entryLA1_0 == IDENTIFIER)) {
					alt1 = 1;
				}

				switch (alt1) {
				case 1: {
					pushFollow(followList);
					EntryParseResult entry = parseEntry();
					// Pops the follow set pushed above; each pushFollow is paired with this pop
					// after the call returns.
					_fsp--;
					// A failed speculative parse is passed upward without building anything.
					if (failed)
						return retval;
					if (backtracking == 0)
						list.add(entry.tree);
				}
					break;
				default:
					// build ^(ROOT entry*) from the collected entries
					if (backtracking == 0) {
						retval.tree = root_0;
						// A fresh ROOT node receives each collected entry tree, so input with no
						// entries still yields a lone ROOT.
						root_0 = (CommonTree) adaptor.nil();
						CommonTree root_1 = (CommonTree) adaptor.nil();
						root_1 = (CommonTree) adaptor.becomeRoot(adaptor.create(ROOT, "ROOT"), root_1);
						int n = list == null ? 0 : list.size();
						for (int i = 0; i < n; i++) {
							adaptor.addChild(root_1, list.get(i));
						}
						adaptor.addChild(root_0, root_1);
					}
					return retval;
				}
			}
		} finally {
			// Runs on every exit, early returns included, so the stop token and the memo entry are
			// recorded on each path.
			retval.stop = input.LT(-1);
			if (backtracking > 0) {
				memoize(input, 1, parseList_StartIndex);
			}
			if (backtracking == 0) {
				// rulePostProcessing removes the nil wrapper, leaving ROOT as the result tree.
				retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
				adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
			}
		}
	}

	// entry : IDENTIFIER '=' value_list+
	public EntryParseResult parseEntry() {
		EntryParseResult retval = new EntryParseResult();
		retval.start = input.LT(1);

		int parseEntry_StartIndex = input.index();

		CommonTree root_0 = null;

		Token char_literal7 = null;
		CommonTree char_literal7_tree = null;
		try {
			if (backtracking > 0 && alreadyParsedRule(input, 2))
				return retval;
			root_0 = (CommonTree) adaptor.nil();

			// The identifier is parsed first so its node can become the child of the '=' node.
			pushFollow(followEntryHead);
			ParserResult2 parserResult2 = parseIdentifier();
			_fsp--;
			if (failed)
				return retval;
			if (backtracking == 0) {
				adaptor.addChild(root_0, parserResult2.tree);
			}
			char_literal7 = input.LT(1);
			match(input, 13, followAssign);
			if (failed)
				return retval;
			if (backtracking == 0) {
				char_literal7_tree = (CommonTree) adaptor.create(char_literal7);
				// becomeRoot makes the '=' token the parent of the identifier, giving ^('=' name
				// values...).
				root_0 = (CommonTree) adaptor.becomeRoot(char_literal7_tree, root_0);
			}
			// one or more value lists
			int countValueList = 0;
			for (;;) {
				int alt5 = 2;
				// An identifier starts another value list only when the token after it is EOF, an
				// identifier, a quoted token, '(' or ')'; one followed by '=' is left for the next
				// entry. For a = b c = d, b is taken because c follows it, then c stops the loop
				// because '=' follows it.
				int alt5_0 = input.LA(1);
				if (alt5_0 == IDENTIFIER) {
					int alt5_d1 = input.LA(2);
					if ((alt5_d1 == EOF) || (alt5_d1 >= IDENTIFIER && alt5_d1 <= QUOTED)
							|| (alt5_d1 >= 14 && alt5_d1 <= 15)) {
						alt5 = 1;
					}
				} else if (alt5_0 == QUOTED || alt5_0 == 14) {
					alt5 = 1;
				}
				switch (alt5) {
				default: {
					// With at least one value list read, the entry is complete; with none it is an
					// early exit, which fails quietly while backtracking and otherwise throws.
					if (countValueList >= 1)
						return retval;
					if (backtracking > 0) {
						failed = true;
						return retval;
					}
					EarlyExitException eee = new EarlyExitException(2, input);
					throw eee;
				}

				case 1: {
					// The value list tree is gathered in a nil node and added to the '=' root,
					// which flattens it in; root_0 is restored so later lists attach to the same
					// parent.
					CommonTree _save_last_2 = root_0;
					CommonTree root_2 = (CommonTree) adaptor.nil();
					pushFollow(followValueList);
					ParseTreeResult value_list8 = parseValueList();
					_fsp--;
					if (failed)
						return retval;
					if (backtracking == 0) {
						adaptor.addChild(root_2, value_list8.tree);
					}
					if (backtracking == 0) {
						adaptor.addChild(root_0, root_2);
					}
					root_0 = _save_last_2;
				}
					break;
				}
				countValueList++;
			}
		} catch (RecognitionException re) {
			// The EarlyExitException thrown above is caught here too, and the entry returns
			// whatever tree was built so far.
			reportError(re);
			recover(input, re);
			return retval;
		} finally {
			retval.stop = input.LT(-1);
			if (backtracking > 0) {
				memoize(input, 2, parseEntry_StartIndex);
			}
			if (backtracking == 0) {
				retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
				adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
			}
		}
	}

	// value_list : '(' entry ')' | value ; the parentheses are not kept in the tree
	public ParseTreeResult parseValueList() {
		ParseTreeResult retval = new ParseTreeResult();
		retval.start = input.LT(1);

		int value_list_StartIndex = input.index();

		CommonTree root_0 = null;

		Token char_literal9 = null;
		Token char_literal11 = null;

		try {
			try {
				if (backtracking > 0 && alreadyParsedRule(input, 3))
					return retval;
				int alt6 = 2;
				int alt6_0 = input.LA(1);
				// '(' selects the nested entry, an identifier or quoted token selects a plain
				// value, and any other token has no viable alternative.
				if (alt6_0 == 14) {
					alt6 = 1;
				} else if (alt6_0 >= IDENTIFIER && alt6_0 <= QUOTED) {
					alt6 = 2;
				} else {
					if (backtracking > 0) {
						failed = true;
						return retval;
					}
					NoViableAltException nvae = new NoViableAltException(
							"56:1: value_list : ( ( '(' entry ')' )=> '('! entry ')'! | value );", 3, 0, input);
					throw nvae;
				}

				switch (alt6) {
				case 1: {
					{
						root_0 = (CommonTree)adaptor.nil();
						char_literal9 = input.LT(1);
						// The parentheses are matched but never turned into nodes.
						match(input, 14, followOpenParen);
						if (failed)
							return retval;
						pushFollow(followEntryInner);
						EntryParseResult entry = parseEntry();
						_fsp--;
						if (failed)
							return retval;
						if (backtracking == 0) {
							adaptor.addChild(root_0, entry.tree);
						}
						char_literal11 = input.LT(1);
						match(input, 15, followCloseParen);
					}
					if (failed)
						return retval;
				}
					break;
				case 2: {
					root_0 = (CommonTree)adaptor.nil();
					pushFollow(followValue);
					ValueParseResult value12 = parseValue();
					_fsp--;
					if (failed)
						break;

					if (backtracking == 0) {
						adaptor.addChild(root_0, value12.tree);
					}
				}
					break;

				}
			} catch (RecognitionException re) {
				// After reporting and resynchronising, the method still returns retval with
				// whatever root_0 holds.
				reportError(re);
				recover(input, re);
			}
		} finally {
			retval.stop = input.LT(-1);
			if (backtracking > 0) {
				memoize(input, 3, value_list_StartIndex);
			}
			if (backtracking == 0) {
				retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
				adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
			}
		}
		return retval;
	}

	// identifier : IDENTIFIER
	public ParserResult2 parseIdentifier() {
		ParserResult2 retval = new ParserResult2();
		retval.start = input.LT(1);

		int identifier_StartIndex = input.index();

		CommonTree root_0 = null;

		Token IDENTIFIER13 = null;

		CommonTree IDENTIFIER13_tree = null;

		try {
			if (backtracking > 0 && alreadyParsedRule(input, 4))
				return retval;
			{
				root_0 = (CommonTree)adaptor.nil();

				IDENTIFIER13 = input.LT(1);
				// Matches exactly one IDENTIFIER token; the node made from it is the rule's whole
				// tree.
				match(input, IDENTIFIER, followIdentifier);
				if (failed)
					return retval;
				if (backtracking == 0) {
					IDENTIFIER13_tree = (CommonTree)adaptor.create(IDENTIFIER13);
					adaptor.addChild(root_0, IDENTIFIER13_tree);
				}

			}
		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
			return retval;
		} finally {
			retval.stop = input.LT(-1);
			if (backtracking > 0) {
				memoize(input, 4, identifier_StartIndex);
			}
			if (backtracking == 0) {
				retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
				adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
			}
		}
		return retval;
	}

	// value : IDENTIFIER | QUOTED
	public ValueParseResult parseValue() {
		ValueParseResult retval = new ValueParseResult();
		retval.start = input.LT(1);

		int value_StartIndex = input.index();

		CommonTree root_0 = null;

		Token set14 = null;

		try {
			if (backtracking > 0 && alreadyParsedRule(input, 5))
				return retval;
			{
				root_0 = (CommonTree)adaptor.nil();

				set14 = input.LT(1);
				// Types 5 and 6 are IDENTIFIER and QUOTED, so either token is accepted as a value.
				if ((input.LA(1) >= IDENTIFIER && input.LA(1) <= QUOTED)) {
					if (backtracking == 0) {
						adaptor.addChild(root_0, adaptor.create(set14));
					}
					input.consume();
					// Consuming by hand bypasses match, so the recovery and failure flags are
					// cleared here as a successful match would clear them.
					errorRecovery = false;
					failed = false;
				} else {
					if (backtracking > 0) {
						failed = true;
						return retval;
					}
					// Outside backtracking, the parser first resynchronises with the value follow
					// set, then throws the mismatch so the catch below reports it.
					MismatchedSetException mse = new MismatchedSetException(null, input);
					recoverFromMismatchedSet(input, mse, followValueSet);
					throw mse;
				}
			}
		} catch (RecognitionException re) {
			reportError(re);
			recover(input, re);
			return retval;
		} finally {
			retval.stop = input.LT(-1);
			if (backtracking > 0) {
				memoize(input, 5, value_StartIndex);
			}
			if (backtracking == 0) {
				retval.tree = (CommonTree) adaptor.rulePostProcessing(root_0);
				adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);
			}
		}
		return retval;
	}

}
