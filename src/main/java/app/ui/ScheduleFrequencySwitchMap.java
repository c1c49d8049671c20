/*
 * Builds a table from each schedule frequency's ordinal to a case number from 1 to 5, so a switch
 * can branch on that number; any constant not set below keeps the default 0.
 */
package app.ui;

/**
 * Maps schedule frequencies to switch case indexes.
 */
class ScheduleFrequencySwitchMap {

    static final int[] caseNumbers = new int[ScheduleFrequency.values().length];

    static {
        // Each assignment has its own catch, so a constant that is missing at run time skips only
        // its own entry and leaves the rest filled.
        try {
            caseNumbers[ScheduleFrequency.HOURLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) { }
        try {
            caseNumbers[ScheduleFrequency.DAILY.ordinal()] = 2;
        } catch (NoSuchFieldError e) { }
        try {
            caseNumbers[ScheduleFrequency.WEEKLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) { }
        try {
            caseNumbers[ScheduleFrequency.MONTHLY.ordinal()] = 4;
        } catch (NoSuchFieldError e) { }
        try {
            caseNumbers[ScheduleFrequency.ONCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) { }
    }
    
}
