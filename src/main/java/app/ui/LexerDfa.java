/*
 * ANTLR DFA for decision 8 of ConfigLexer, choosing which token rule named in getDescription
 * matches at the current input. The constructor unpacks the encoded tables into the eot, eof, min,
 * max, accept and special arrays used by the inherited prediction code. It also builds one
 * transition row per entry of ConfigLexer.DFA8_transitionS.
 */
package app.ui;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.DFA;

class LexerDfa extends DFA
{
    final ConfigLexer lexer;

    public LexerDfa(ConfigLexer lexer, BaseRecognizer recognizer)
    {
        super();
        this.lexer = lexer;
        this.recognizer = recognizer;
        this.decisionNumber = 8;
        this.eot = DFA.unpackEncodedString(
            "\1\11\3\uffff\1\17\1\21\3\17\2\uffff\1\21\2\uffff\1\24\1\uffff\1" +
            "\11\4\uffff\1\11\2\uffff\3\11");
        this.eof = DFA.unpackEncodedString("\33\uffff");
        this.min = DFA.unpackEncodedStringToUnsignedChars(
            "\1\11\3\uffff\1\42\1\41\3\0\2\uffff\1\41\2\uffff\1\41\1\uffff\1\0" +
            "\4\uffff\2\0\1\uffff\3\0");
        this.max = DFA.unpackEncodedStringToUnsignedChars(
            "\1\172\3\uffff\1\134\1\172\3\ufffe\2\uffff\1\172\2\uffff\1\172\1" +
            "\uffff\1\ufffe\4\uffff\2\ufffe\1\uffff\3\ufffe");
        this.accept = DFA.unpackEncodedString("\1\uffff\1\1\1\2\1\3\5\uffff\1\10\1\11\1\uffff\1\2\1\3\1\uffff\1\4\1\uffff\1\5\1" +
            "\7\1\13\1\6\2\uffff\1\12\3\uffff");
        this.special = DFA.unpackEncodedString(
            "\33\uffff\175\76");

        // The transition table is sized from the lexer's string array, so the two always have the
        // same number of states.
        int numStates = ConfigLexer.DFA8_transitionS.length;
        this.transition = new short[numStates][];
        for ( int i=0; i < numStates; i++ )
        {
            transition[i] = DFA.unpackEncodedString(ConfigLexer.DFA8_transitionS[i]);
        }
    }

    public String getDescription()
    {
        // ANTLR reports this text when no alternative of the decision matches.
        return "1:1: Tokens : ( T13 | T14 | T15 | RESERVED | CHARACTER_SET | ESCAPED | QUOTED | IDENTIFIER | WS | COMMENT | LINE_COMMENT );";
    }
}
