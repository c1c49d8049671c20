package app.ui;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.DFA;
import org.antlr.runtime.NoViableAltException;

class PlsqlOrCallSpecDFA extends DFA
{
    final GeneratedParser parser;

    public PlsqlOrCallSpecDFA(GeneratedParser parser, BaseRecognizer recognizer) {
        super();
        this.parser = parser;
        super.recognizer = recognizer;
        super.decisionNumber = 28;
        super.eot = DFA.unpackEncodedString("\r\uffff");
        super.eof = DFA.unpackEncodedString("\r\uffff");
        super.min = DFA.unpackEncodedStringToUnsignedChars("\001\007\001\uffff\001\007\001\004\001\uffff\001\0\001\007\006\004");
        super.max = DFA.unpackEncodedStringToUnsignedChars("\u0001\u00a4\u0001\uffff\u0002\u00a4\u0001\uffff\u0001\0\u0007\u00a4");
        super.accept = DFA.unpackEncodedString("\001\uffff\001\001\002\uffff\001\002\b\uffff");
        super.special = DFA.unpackEncodedString("\005\uffff\001\0\007\uffff}>");
        int number = GeneratedParser.DFA28_TRANSITION.length;
        super.transition = new short[number][];
        for(int i = 0; i < number; i++) {
            super.transition[i] = DFA.unpackEncodedString(GeneratedParser.DFA28_TRANSITION[i]);
        }

    }

    public String getDescription() {
        return "121:17: ( ( plsql_block )=> plsql_block | call_spec )";
    }

    public int specialStateTransition(int i) {
        int j = i;
        switch(i) {
        case 0:
            parser.input.rewind();
            int alt = -1;
            if(parser.synpredPlsqlBlock())
                alt = 1;
            else
                alt = 4;
            if(alt >= 0) {
                return alt;
            }
            break;

        default:
            break;
        }
        if(parser.backtracking > 0) {
            parser.failed = true;
            return -1;
        }
        NoViableAltException nvae = new NoViableAltException(getDescription(), 28, j, parser.input);
        error(nvae);
        throw nvae;
    }
}
