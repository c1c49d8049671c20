package app.ui;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.DFA;
import org.antlr.runtime.NoViableAltException;

class ItemDeclarationPredictor extends DFA {

	@Override
	public String getDescription() {
		return "282:1: item_declaration : ( ( variable_declaration )=> variable_declaration | ( collection_declaration )=> collection_declaration | ( constant_declaration )=> constant_declaration | ( cursor_declaration )=> cursor_declaration | ( exception_declaration )=> exception_declaration | record_declaration );";
	}

	final GeneratedParser parser;
	
    public ItemDeclarationPredictor(GeneratedParser parser, BaseRecognizer recognizer) {
        this.parser = parser;
        this.recognizer = recognizer;
        this.decisionNumber = 65;
        this.eot = DFA.unpackEncodedString("\u001a\uffff");
        this.eof = DFA.unpackEncodedString("\u001a\uffff");
        this.min = DFA.unpackEncodedStringToUnsignedChars("\u0003\u0007\u0001\uffff\u0003\u0007\u0001\uffff\u0005\0\u0002\uffff\u0001\b\u0005\0\u0001\u0007\u0002\uffff\u0001\u0007\u0001\uffff");
        this.max = DFA.unpackEncodedStringToUnsignedChars("\u0003\u00a4\u0001\uffff\u0003\u00a4\u0001\uffff\u0005\0\u0002\uffff\u0001\f\u0005\0\u0001\u00a4\u0002\uffff\u0001\u00a4\u0001\uffff");
        this.accept = DFA.unpackEncodedString("\u0003\uffff\u0001\u0004\u0003\uffff\u0001\u0001\u0005\uffff\u0001\u0005\u0001\u0003\u0007\uffff\u0001\u0002\u0001\u0006\u0001\uffff\u0001\u0002");
        this.special = DFA.unpackEncodedString("\b\uffff\u0001\u0006\u0001\0\u0001\u0001\u0001\b\u0001\u0005\u0003\uffff\u0001\t\u0001\u0002\u0001\u0004\u0001\u0003\u0001\u0007\u0005\uffff}>");
        final int numberOfStates = GeneratedParser.dfa65Transitions.length;
        this.transition = new short[numberOfStates][];
        for (int i = 0; i < numberOfStates; i++) {
            transition[i] = DFA.unpackEncodedString(GeneratedParser.dfa65Transitions[i]);
        }
    }

    // Resolves the ambiguous states by evaluating the syntactic predicates
    @Override
	public int specialStateTransition(int s) {
        int _s = s;
        switch ( s ) {
                case 0 : 
                    parser.input.rewind();
                    s = -1;
                    if ( (parser.synpredVariableDeclaration()) ) {s = 7;}

                    else if ( (parser.synpredCollectionDeclaration()) ) {s = 22;}

                    else if ( (true) ) {s = 23;}

                    if ( s>=0 ) return s;
                    break;
                case 1 : 
                    parser.input.rewind();
                    s = -1;
                    if ( (parser.synpredVariableDeclaration()) ) {s = 7;}

                    else if ( (parser.synpredCollectionDeclaration()) ) {s = 22;}

                    else if ( (true) ) {s = 23;}

                    if ( s>=0 ) return s;
                    break;
                case 2 : 
                    parser.input.rewind();
                    s = -1;
                    if ( (parser.synpredVariableDeclaration()) ) {s = 7;}

                    else if ( (parser.synpredCollectionDeclaration()) ) {s = 25;}

                    if ( s>=0 ) return s;
                    break;
                case 3 : 
                    parser.input.rewind();
                    s = -1;
                    if ( (parser.synpredVariableDeclaration()) ) {s = 7;}

                    else if ( (parser.synpredCollectionDeclaration()) ) {s = 25;}

                    if ( s>=0 ) return s;
                    break;
                case 4 : 
                    parser.input.rewind();
                    s = -1;
                    if ( (parser.synpredVariableDeclaration()) ) {s = 7;}

                    else if ( (parser.synpredCollectionDeclaration()) ) {s = 25;}

                    if ( s>=0 ) return s;
                    break;
                case 5 : 
                    parser.input.rewind();
                    s = -1;
                    if ( (parser.synpredVariableDeclaration()) ) {s = 7;}

                    else if ( (parser.synpredCollectionDeclaration()) ) {s = 22;}

                    else if ( (true) ) {s = 23;}

                    if ( s>=0 ) return s;
                    break;
                case 6 : 
                    parser.input.rewind();
                    s = -1;
                    if ( (parser.synpredVariableDeclaration()) ) {s = 7;}

                    else if ( (parser.synpredCollectionDeclaration()) ) {s = 22;}

                    else if ( (true) ) {s = 23;}

                    if ( s>=0 ) return s;
                    break;
                case 7 : 
                    parser.input.rewind();
                    s = -1;
                    if ( (parser.synpredVariableDeclaration()) ) {s = 7;}

                    else if ( (parser.synpredCollectionDeclaration()) ) {s = 25;}

                    if ( s>=0 ) return s;
                    break;
                case 8 : 
                    parser.input.rewind();
                    s = -1;
                    if ( (parser.synpredVariableDeclaration()) ) {s = 7;}

                    else if ( (parser.synpredCollectionDeclaration()) ) {s = 22;}

                    else if ( (true) ) {s = 23;}

                    if ( s>=0 ) return s;
                    break;
                case 9 : 
                    parser.input.rewind();
                    s = -1;
                    if ( (parser.synpredVariableDeclaration()) ) {s = 7;}

                    else if ( (parser.synpredCollectionDeclaration()) ) {s = 25;}

                    if ( s>=0 ) return s;
                    break;
            }
        if (parser.backtracking>0) {parser.failed=true; return -1;}
        NoViableAltException nvae =
            new NoViableAltException(getDescription(), 65, _s, parser.input);
        error(nvae);
        throw nvae;
    }

}
