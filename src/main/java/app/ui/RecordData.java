package app.ui;

/**
 * Plain holder with public fields and no accessors. Callers read and write the fields directly,
 * and only _name affects isEmpty.
 */
public final class RecordData
{
	//<editor-fold defaultstate="collapsed" desc=" Fields ">
	public String _name;
	public String text1;
	public String text2;
	public String text3;
	public String text4;
	public String text5;
	public String text6;
	public String text7;
	public String text8;
	public String text9;
	public String text10;
	public String text11;
	public String text12;
	public String text13;
	public String text14;
	public String text15;
	public String text16;
	/**
	 * Timestamp, BigDecimal and String fields stay null until assigned. Readers must allow null
	 * for any of them.
	 */
	public java.sql.Timestamp timestamp1;
	public String text17;
	public java.sql.Timestamp timestamp2;
	public String text18;
	public String text19;
	public String text20;
	public String text21;
	public String text22;
	public String text23;
	public String text24;
	public String text25;
	public String text26;
	public String text27;
	public String text28;
	public String text29;
	public String text30;
	public String text31;
	public String text32;
	public String text33;
	public String text34;
	public String text35;
	public String text36;
	public String text37;
	public String text38;
	public String text39;
	public String text40;
	public String text41;
	public String text42;
	public String text43;
	public String text44;
	public String text45;
	public String text46;
	public String text47;
	public String text48;
	public String text49;
	public String text50;
	public String text51;
	public String text52;
	public String text53;
	public String text54;
	public String text55;
	public String text56;
	public String text57;
	public String text58;
	public String text59;
	public String text60;
	public String text61;
	public String text62;
	public String text63;
	public String text64;
	public String text65;
	public String text66;
	public String text67;
	public String text68;
	public String text69;
	public String text70;
	public String text71;
	public String text72;
	public String text73;
	public String text74;
	public String text75;
	public String text76;
	public String text77;
	public String text78;
	public String text79;
	public String text80;
	public String text81;
	public String text82;
	public String text83;
	public String text84;
	public String text85;
	public String text86;
	public String text87;
	public String text88;
	public String text89;
	public String text90;
	public String text91;
	public String text92;
	public String text93;
	public java.sql.Timestamp timestamp3;
	public String text94;
	/**
	 * BigDecimal keeps exact decimal values, so these fields are free of float rounding.
	 */
	public java.math.BigDecimal decimal1;
	public java.math.BigDecimal decimal2;
	public java.math.BigDecimal decimal3;
	public java.math.BigDecimal decimal4;
	public java.math.BigDecimal decimal5;
	public String text95;
	public String text96;
	public String text97;
	public String text98;
	public String text99;
	public String text100;
	public String text101;
	public String text102;
	public String text103;
	public java.sql.Timestamp timestamp4;
	public String text104;
	public String text105;
	public String text106;
	public String text107;
	public String text108;
	public String text109;
	public String text110;
	public String text111;
	public String text112;
	public String text113;
	public String text114;
	public String text115;
	public String text116;
	public String text117;
	public String text118;
	public String text119;
	public String text120;
	public String text121;
	public String text122;
	public String text123;
	public String text124;
	public String text125;
	public String text126;
	public String text127;
	public String text128;
	public String text129;
	public String text130;
	public String text131;
	/**
	 * A primitive long, so an unset record reads 0 here, not null. A zero therefore cannot be told
	 * apart from an unset value.
	 */
	public long number;
	public String text132;
	public String text133;
	public String text134;
	public String text135;
	public String text136;
	public String text137;
	public String text138;
	public String text139;
	public String text140;
	public String text141;
	public String text142;
	public java.sql.Timestamp timestamp5;
	public java.sql.Timestamp timestamp6;
	public String text143;
	public String text144;
	public String text145;
	/**
	 * count1, count2 and ratio are primitives too. They default to 0 and 0.0f.
	 */
	public int count1;
	public int count2;
	/**
	 * A java.sql.Date, unlike the Timestamp fields above.
	 */
	public java.sql.Date date;
	public float ratio;
	public String text146;
	//</editor-fold>

	public RecordData()
	{
	}

	/**
	 * Sets only the name; every other field keeps its default.
	 */
	public RecordData(String aName)
	{
		_name = aName;
	}

	/**
	 * True when _name is null or "". A name of only spaces counts as non-empty, and all other
	 * fields are ignored.
	 */
	public boolean isEmpty()
	{
		boolean rc = false;

		if (_name == null || _name.length() == 0)
			rc = true;

		return rc;
	}
}
