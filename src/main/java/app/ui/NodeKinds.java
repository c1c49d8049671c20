/*
 * Declares seventeen int constants with consecutive values 1 through 17; as interface fields they
 * are implicitly public static final and usable unqualified in implementing classes. None of them
 * uses 0.
 */
package app.ui;

public interface NodeKinds
{
    public static final int KIND_01 = 1;
    public static final int KIND_02 = 2;
    public static final int KIND_03 = 3;
    public static final int KIND_04 = 4;
    public static final int KIND_05 = 5;
    public static final int KIND_06 = 6;
    public static final int KIND_07 = 7;
    public static final int KIND_08 = 8;
    public static final int KIND_09 = 9;
    public static final int KIND_10 = 10;
    public static final int KIND_11 = 11;
    public static final int KIND_12 = 12;
    public static final int KIND_13 = 13;
    public static final int KIND_14 = 14;
    public static final int KIND_15 = 15;
    public static final int KIND_16 = 16;
    public static final int KIND_17 = 17;
}
