/*
 * Holds twenty-six int event identifiers, EVENT_ID_01 through EVENT_ID_26, with consecutive values
 * from 2000 to 2025.
 */
package app.ui;

public class EventIds {
	/**
	 * Each value is 1999 plus the two-digit suffix, for example EVENT_ID_10 is 2009, so the run
	 * has no gaps and no duplicates.
	 */
	public static final int EVENT_ID_01 = 2000;
	public static final int EVENT_ID_02 = 2001;
	public static final int EVENT_ID_03 = 2002;
	public static final int EVENT_ID_04 = 2003;
	public static final int EVENT_ID_05 = 2004;
	public static final int EVENT_ID_06 = 2005;
	public static final int EVENT_ID_07 = 2006;
	public static final int EVENT_ID_08 = 2007;
	public static final int EVENT_ID_09 = 2008;
	public static final int EVENT_ID_10 = 2009;
	public static final int EVENT_ID_11 = 2010;
	public static final int EVENT_ID_12 = 2011;
	public static final int EVENT_ID_13 = 2012;
	public static final int EVENT_ID_14 = 2013;
	public static final int EVENT_ID_15 = 2014;
	public static final int EVENT_ID_16 = 2015;
	public static final int EVENT_ID_17 = 2016;
	public static final int EVENT_ID_18 = 2017;
	public static final int EVENT_ID_19 = 2018;
	public static final int EVENT_ID_20 = 2019;
	public static final int EVENT_ID_21 = 2020;
	public static final int EVENT_ID_22 = 2021;
	public static final int EVENT_ID_23 = 2022;
	public static final int EVENT_ID_24 = 2023;
	public static final int EVENT_ID_25 = 2024;
	public static final int EVENT_ID_26 = 2025;
}
