package app.ui;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.DFA;

class TypeDefinitionDfa extends DFA
{

	public TypeDefinitionDfa(ParserBase paramParserBase, BaseRecognizer _rec)
	{
		owner = paramParserBase;

		recognizer = _rec;
		decisionNumber = 51;
		eot = DFA.unpackEncodedString("\u000f\uffff");
		eof = DFA.unpackEncodedString("\u000f\uffff");
		min = DFA.unpackEncodedStringToUnsignedChars("\u0001=\u0001\u0007\u0001\uffff\u0002\u0018\u0001\u0004\u0001\u0007\u0001\u0019\u0001\u0004\u0005\uffff\u0001\u0018");
		max = DFA.unpackEncodedStringToUnsignedChars("\u0001D\u0001\u00a4\u0001\uffff\u0002\u008f\u0002\u00a4\u0001\u0019\u0001\u00a4\u0005\uffff\u0001\u008f");
		accept = DFA.unpackEncodedString("\u0002\uffff\u0001\u0005\u0006\uffff\u0001\u0002\u0001\u0003\u0001\u0004\u0001\u0006\u0001\u0001\u0001\uffff");
		special = DFA.unpackEncodedString("\u000f\uffff}>");
		int i = ParserBase.transitionEncodings.length;
		transition = new short[i][];
		for (int j = 0; j < i; j++)
			transition[j] = DFA.unpackEncodedString(ParserBase.transitionEncodings[j]);
	}

	public String getDescription()
	{
		return "210:2: ( ( simple_type_definition )=> simple_type_definition | ( record_type_definition )=> record_type_definition | ( ref_cursor_type_definition )=> ref_cursor_type_definition | ( table_type_definition )=> table_type_definition | ( subtype_definition )=> subtype_definition | varray_type_definition )";
	}

	final ParserBase owner;
}
