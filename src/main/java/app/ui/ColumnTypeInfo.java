/*
 * Turns a PostgreSQL type name, its reported length and its type modifier into display strings for
 * type name, size, precision and scale. The name is lower-cased, bpchar becomes char and
 * timestamptz becomes timestamp, and size and scale are decoded from the modifier per type.
 * Negative results become empty strings.
 */
package app.ui;

public class ColumnTypeInfo
{
	public String _name;
	public int _length;
	public int typmod;
	
	public String typeName;
	public String size;
	public String scale;
	public String precision;
	
	private ColumnTypeInfo(String name, int length, int typmod) {
		_name = name;
		_length = length;
		this.typmod = typmod;
	}
	
	public static ColumnTypeInfo create(ConnectionProfile connectionInfo, String typeName, int length, int typmod) {
		if (typeName == null) return null;
		
		ColumnTypeInfo ret = new ColumnTypeInfo(typeName, length, typmod);
		
		String typeName2 = typeName.trim().toLowerCase();
		
		int size = length;
		int scale = typmod;
		int size2 = -1;
		int scale2 = -1;

		// PostgreSQL -1 for length indicates variable length field, 4 is length of length field
		
		if (typeName2.equals("bpchar")) typeName2 = "char";
		else if (typeName2.equals("timestamptz")) typeName2 = "timestamp";
		
		
		// A varchar(20) reports modifier 24, so size becomes 20; the type checks below may still
		// replace it.
		if (length < 0) size = typmod - 4; // size is length field for strings
				
		// Numeric packs precision in the high 16 bits and scale plus 4 in the low 16 bits. For
		// numeric(10,2) the modifier is 655366, giving size and precision 10 and scale 6 - 4 = 2.
		if (typeName2.equals("numeric")) {
			size = (typmod & 0xffff0000) >> 16;
			size2 = (typmod & 0xffff0000) >> 16;
		}
		else if (typeName2.equals("int2")) size = 5;
		else if (typeName2.equals("int4")) size = 10;
		else if (typeName2.equals("int8")) size = 19;		
		else if (typeName2.equals("float4")) size = 6;				
		else if (typeName2.equals("float8")) size = 15;		
		else if (typeName2.equals("varchar") || typeName2.equals("bpchar") || typeName2.equals("char")) size = typmod - 4;		
		else if (typeName2.equals("varbit") ||typeName2.equals("bit")) size = typmod;		
		
		if (typeName2.equals("numeric")) scale = (typmod & 0x0000ffff) - 4;	// NUMERIC has a magic 4 here
		else if (typeName2.equals("int2")) scale = -1;		
		else if (typeName2.equals("int4")) scale = -1;		
		else if (typeName2.equals("int8")) scale = -1;		
		else if (typeName2.equals("float4")) scale = -1;				
		else if (typeName2.equals("float8")) scale = -1;
		else scale = -1;
		
		String scale3 = "";
		
		// An unconstrained numeric reports modifier -1. Its high half shifts to -1, giving empty
		// size and precision, and its low half gives 65535 - 4, which this check turns into an
		// empty scale.
		if (scale == (0x0000ffff - 4)) scale3 = "";
		else if (scale > -1) scale3 = String.valueOf(scale);

		ret.typeName = typeName2;
		ret.size = size < 0 ? "" : String.valueOf(size);
		ret.scale = scale3;
		ret.precision = size2 == -1 ? "" : String.valueOf(size2);					
		
		return ret;
	}
}
