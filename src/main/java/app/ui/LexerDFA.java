package app.ui;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.DFA;

    class LexerDFA extends DFA
    {

        final ServiceNameLexer lexer;

        
        public LexerDFA(ServiceNameLexer ruler, BaseRecognizer recognizer)
        {
            this.lexer = ruler;
            this.recognizer = recognizer;
            this.decisionNumber = 9;
            this.eot = DFA.unpackEncodedString("\u0001\f\u0004\uffff\u0002\u0013\u0001\u001a\u0001\u001b\u0003\u0013\u0001\uffff\u0001\u000f\u0002\uffff\u0001\u001a\u0003\uffff\u0001\f\u0001\uffff\u0001\f\u0001\uffff\u0001\u001f\u0001\f\u0004\uffff\u0001\f\u0001\uffff\u0001\f\u0001\uffff\u0001\f\u0001\uffff\u0003\f");
            this.eof = DFA.unpackEncodedString("'\uffff");
            this.min = DFA.unpackEncodedStringToUnsignedChars("\u0001\t\u0004\uffff\u0001\0\u0001\"\u0002!\u0003\0\u0001\uffff\u0001\n\u0002\uffff\u0001!\u0003\uffff\u0003\0\u0001\uffff\u0001!\u0001\0\u0004\uffff\u0001\0\u0001\uffff\u0003\0\u0001\uffff\u0003\0");
            this.max = DFA.unpackEncodedStringToUnsignedChars("\u0001z\u0004\uffff\u0001\ufffe\u0001]\u0002z\u0003\ufffe\u0001\uffff\u0001\n\u0002\uffff\u0001z\u0003\uffff\u0003\ufffe\u0001\uffff\u0001z\u0001\ufffe\u0004\uffff\u0001\ufffe\u0001\uffff\u0003\ufffe\u0001\uffff\u0003\ufffe");
            this.accept = DFA.unpackEncodedString("\u0001\uffff\u0001\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0007\uffff\u0001\n\u0001\uffff\u0001\u000b\u0001\f\u0001\uffff\u0001\u0001\u0001\u0002\u0001\u0005\u0003\uffff\u0001\u000e\u0002\uffff\u0001\u0006\u0001\u0007\u0001\t\u0001\u000b\u0001\uffff\u0001\b\u0003\uffff\u0001\r\u0003\uffff");
            this.special = DFA.unpackEncodedString("'\uffff}>");
            int numStates = ServiceNameLexer.DFA9_TRANSITIONS.length;
            this.transition = new short[numStates][];
            for (int i = 0; i < numStates; i++) {
                this.transition[i] = DFA.unpackEncodedString(ServiceNameLexer.DFA9_TRANSITIONS[i]);
            }
        }

        public String getDescription()
        {
            return "1:1: Tokens : ( T14 | T15 | T16 | T17 | RESERVED | CHARACTER_SET | OTHER | ESCAPED | QUOTED | IDENTIFIER | NEW_LINE | WS | COMMENT | LINE_COMMENT );";
        }
    }
