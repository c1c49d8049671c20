package app.ui;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.DFA;
import org.antlr.runtime.NoViableAltException;

class SqlParserDfa extends org.antlr.runtime.DFA
{
    final GeneratedParser parser;
    
    public SqlParserDfa(final GeneratedParser parser, final org.antlr.runtime.BaseRecognizer recognizer)
    {
        this.parser = parser;
        this.recognizer = recognizer;
        decisionNumber = 24;
        this.eot = DFA.unpackEncodedString("\r\uffff");
        this.eof = DFA.unpackEncodedString("\r\uffff");
        this.min = DFA.unpackEncodedStringToUnsignedChars("\u0001\u0007\u0001\uffff\u0001\u0007\u0001\uffff\u0001\u0004\u0001\u0007\u0001\0\u0006\u0004");
        this.max = DFA.unpackEncodedStringToUnsignedChars("\u0001\u00a4\u0001\uffff\u0001\u00a4\u0001\uffff\u0002\u00a4\u0001\0\u0006\u00a4");
        this.accept = DFA.unpackEncodedString("\u0001\uffff\u0001\u0001\u0001\uffff\u0001\u0002\t\uffff");
        this.special = DFA.unpackEncodedString("\u0006\uffff\u0001\0\u0006\uffff}>");
        final int numStates = GeneratedParser.DFA24_transitionS.length;
        this.transition = new short[numStates][];
        for (int i = 0; i < numStates; ++i) {
            this.transition[i] = DFA.unpackEncodedString(GeneratedParser.DFA24_transitionS[i]);
        }
    }
    
    public String getDescription() {
        return "112:17: ( ( plsql_block )=> plsql_block | call_spec )";
    }
    
    public int specialStateTransition(final int s) {
        final int _s = s;
        switch (s) {
            case 0: {
                this.parser.input.rewind();
                int s2 = -1;
                if (this.parser.synpredPlsqlBlock()) {
                    s2 = 1;
                }
                else {
                    s2 = 3;
                }
                if (s2 >= 0) {
                    return s2;
                }
                break;
            }
        }
        if (this.parser.backtracking > 0) {
            this.parser.failed = true;
            return -1;
        }
        final NoViableAltException nvae = new NoViableAltException(this.getDescription(), 24, _s, this.parser.input);
        this.error(nvae);
        throw nvae;
    }
}
