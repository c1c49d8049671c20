/*
 * Lists ordinal choices with localized labels, which toString returns. Each choice holds a
 * power-of-two value (1, 2, 4, 8, 16), so each one owns a separate bit.
 */
package app.ui;

enum OccurrenceCount
{
  First(Messages.get("JobRecurringScheduleDialog.countFirst", "1st"), 1), 
  Second(Messages.get("JobRecurringScheduleDialog.countSecond", "2nd"), 2), 
  Third(Messages.get("JobRecurringScheduleDialog.countThird", "3rd"), 4), 
  Fourth(Messages.get("JobRecurringScheduleDialog.countForth", "4th"), 8), 
  Last(Messages.get("JobRecurringScheduleDialog.countLast", "Last"), 16);

  String _name;
  int _value;

  public static OccurrenceCount[] getValues() {
    return values().clone();
  }

  /**
   * Matches the constant name, such as "Third", not the localized label; any other string throws
   * IllegalArgumentException.
   */
  public static OccurrenceCount fromName(String name) { return Enum.valueOf(OccurrenceCount.class, name); }

  private OccurrenceCount(String name, int value)
  {
    this._name = name;
    this._value = value;
  }

  public String toString() {
    return this._name;
  }
}
