/*
 * Integer codes for levels 0 to 4 and actions 0 to 23, where 16 is named STMT_EXECUTE. The two
 * groups overlap, so a value alone doesn't show which group it belongs to.
 */
package app.ui;

public interface StatementTypes {

    int LEVEL_0 = 0;
    int LEVEL_1 = 1;
    int LEVEL_2 = 2;
    int LEVEL_3 = 3;
    int LEVEL_4 = 4;

    int ACTION_0 = 0;
    int ACTION_1 = 1;
    int ACTION_2 = 2;
    int ACTION_3 = 3;
    int ACTION_4 = 4;
    int ACTION_5 = 5;
    int ACTION_6 = 6;
    int ACTION_7 = 7;
    int ACTION_8 = 8;
    int ACTION_9 = 9;
    int ACTION_10 = 10;
    int ACTION_11 = 11;
    int ACTION_12 = 12;
    int ACTION_13 = 13;
    int ACTION_14 = 14;
    int ACTION_15 = 15;
    int STMT_EXECUTE = 16;
    int ACTION_17 = 17;
    int ACTION_18 = 18;
    int ACTION_19 = 19;
    int ACTION_20 = 20;
    int ACTION_21 = 21;
    int ACTION_22 = 22;
    int ACTION_23 = 23;

}
