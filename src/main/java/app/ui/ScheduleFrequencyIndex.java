/*
 * Lookup from ScheduleFrequency ordinal to a case number, from HOURLY 1 through ONCE 5; other
 * ordinals stay 0. Each entry is guarded, so a constant missing at runtime leaves its slot at 0
 * instead of failing class initialization.
 */
package app.ui;

class ScheduleFrequencyIndex {
  static final int[] caseNumbers = new int[ScheduleFrequency.values().length];

  static {
    try {
      caseNumbers[ScheduleFrequency.HOURLY.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      caseNumbers[ScheduleFrequency.DAILY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      caseNumbers[ScheduleFrequency.WEEKLY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      caseNumbers[ScheduleFrequency.MONTHLY.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      caseNumbers[ScheduleFrequency.ONCE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
  }
}
