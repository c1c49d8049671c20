/*
 * Holds one schedule definition: its identity, a trigger type, repeat frequency and mode, offsets,
 * day of period, start and end keys, and descriptive fields. The set methods rewrite groups of
 * these fields together. Calling setDaily, setMonthly, setYearly or setWeekly after setStartAndEnd
 * keeps the dates while replacing the recurrence. createDefault and reset give a monthly,
 * simple-mode schedule that starts now and has no end. equals and copyFrom cover the schedule
 * fields but not schema, _type, nameParts or the fields declared after nameParts.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;

public class ScheduleInfo {

    /**
     * Type values are single bits; isRepeating tests the four repeating bits as a mask, while
     * isDaily and the like require an exact match.
     */
    public static final int TYPE_ONCE = 0x1;

    public static final int TYPE_DAILY = 0x4;
    public static final int TYPE_MONTHLY = 0x8;
    public static final int TYPE_YEARLY = 0x10;
    public static final int TYPE_WEEKLY = 0x20;

    /**
     * AUTO and IDLE lie outside the repeating mask, so isRepeating returns false for those
     * triggers and for TYPE_ONCE.
     */
    public static final int AUTO = 0x40;
    public static final int IDLE = 0x80;

    /**
     * Each day is its own bit, so days can be combined with OR; for example MONDAY | FRIDAY is
     * 0x22.
     */
    public static final int SUNDAY = 0x1;
    public static final int MONDAY = 0x2;
    public static final int TUESDAY = 0x4;
    public static final int WEDNESDAY = 0x8;
    public static final int THURSDAY = 0x10;
    public static final int FRIDAY = 0x20;
    public static final int SATURDAY = 0x40;

    /**
     * Unlike the day constants, these are consecutive counts from 1 to 10 rather than bits, so
     * OR-ing them does not keep them apart.
     */
    public static final int FIRST_OCCURRENCE = 0X1;
    public static final int SECOND_OCCURRENCE = 0X2;
    public static final int THIRD_OCCURRENCE = 0X3;
    public static final int FOURTH_OCCURRENCE = 0X4;
    public static final int FIFTH_OCCURRENCE = 0X5;
    public static final int SIXTH_OCCURRENCE = 0X6;
    public static final int SEVENTH_OCCURRENCE = 0X7;
    public static final int EIGHTH_OCCURRENCE = 0X8;
    public static final int NINTH_OCCURRENCE = 0X9;
    public static final int TENTH_OCCURRENCE = 0XA;

    /**
     * isOffsetMode checks for MODE_REPEAT_AFTER, not MODE_OFFSET; setOffset picks between the two
     * repeat modes.
     */
    public static final int MODE_SIMPLE = 0x1;
    public static final int MODE_OFFSET = 0x2;
    public static final int MODE_REPEAT_AFTER = 0x4;
    public static final int MODE_REPEAT_BEFORE = 0x8;
    public static final int MODE_EXTENDED = 0x10;

    private static final int DEFAULT_ZERO = 0;
    private static final int DEFAULT_ONE = 1;
    private static final int DEFAULT_FOUR = 4;
    private static final int DEFAULT_EIGHT = 8;

    public static final int MAX_DATE = 99991231;
    public static final int MAX_TIME = 235959;

    /**
     * One shared end key built from MAX_DATE and MAX_TIME, assigned by the trigger setters and
     * setOnce.
     */
    private static final DateTimeKey FOREVER = new DateTimeKey(MAX_DATE, MAX_TIME);

    public String scheduleName;
    public String scheduleId;
    public int version;
    public int type;
    public int frequency;
    public int mode;
    public int offset;
    public int secondOffset;
    public int dayOfPeriod;
    public DateTimeKey startDateTime;
    public DateTimeKey endDateTime;
    public Date lastModifiedDate;
    public String description;
    public DateTimeKey lastRunWindow;
    public String _type;
    public String schema = null;

    public static ScheduleInfo createDefault() {
        ScheduleInfo sc = new ScheduleInfo();
        sc.reset();
        // Set after reset, because reset leaves version untouched.
        sc.version = 1;
        return sc;
    }

    /**
     * The start becomes the current time with no end. The recurrence becomes monthly with day 1
     * and frequency 1, and the mode becomes simple with zero offset.
     */
    public void reset() {
        // Default to now to never.
        setStartAndEnd(null, null, null, null);

        // Default frequency and date of period to 1.
        setMonthly(DEFAULT_ONE, DEFAULT_ONE);

        setSimple();
    }

    public boolean isRepeating() {
        return (type & (TYPE_DAILY | TYPE_MONTHLY | TYPE_YEARLY | TYPE_WEEKLY)) != 0;
    }

    public boolean isDaily() {
        return (type == TYPE_DAILY);
    }

    public boolean isMonthly() {
        return (type == TYPE_MONTHLY);
    }

    public boolean isYearly() {
        return (type == TYPE_YEARLY);
    }

    public boolean isWeekly() {
        return (type == TYPE_WEEKLY);
    }

    public boolean isSimple() {
        return (mode == MODE_SIMPLE);
    }

    /**
     * Requires endDateTime to be set, as reset, setStartAndEnd, setOnce and the trigger setters
     * do; an end at MAX_DATE means no end.
     */
    public boolean hasEndDate() {
        return endDateTime.getDateKey() != MAX_DATE;
    }

    public int getFrequency() {
        return frequency;
    }

    public Date getStartDate() {
        return startDateTime.toDate();
    }

    public boolean isOffsetMode() {
        return (mode == MODE_REPEAT_AFTER);
    }

    public boolean isRepeatBeforeMode() {
        return (mode == MODE_REPEAT_BEFORE);
    }

    /**
     * Mode 0 matches no MODE_ constant, so after this, and after setAutoTrigger or setOnce,
     * isSimple, isOffsetMode and isRepeatBeforeMode all return false.
     */
    public void setIdleTrigger() {
        type = IDLE;
        frequency = 1;
        mode = 0;
        offset = 0;
        secondOffset = 0;
        dayOfPeriod = 1;
        startDateTime = DateTimeKey.now();
        endDateTime = FOREVER;
    }

    public void setAutoTrigger() {
        type = AUTO;
        frequency = 1;
        mode = 0;
        offset = 0;
        secondOffset = 0;
        dayOfPeriod = 1;
        startDateTime = DateTimeKey.now();
        endDateTime = FOREVER;
    }

    /**
     * The start key combines the separate date and time arguments; the end is the shared FOREVER
     * key.
     */
    public void setOnce(Date date, Date time) {
        type = TYPE_ONCE;
        frequency = 1;
        mode = 0;
        offset = 0;
        secondOffset = 0;
        dayOfPeriod = 1;
        startDateTime = new DateTimeKey(date, time);
        endDateTime = FOREVER;
    }

    public void setSimple() {
        mode = MODE_SIMPLE;
        offset = 0;
    }

    /**
     * true selects MODE_REPEAT_AFTER and false MODE_REPEAT_BEFORE; the offset is stored for
     * either.
     */
    public void setOffset(int offset, boolean repeatAfterFirst) {
        mode = (repeatAfterFirst) ? MODE_REPEAT_AFTER : MODE_REPEAT_BEFORE;
        this.offset = offset;
    }

    /**
     * The argument is stored as frequency; secondOffset resets to 0 and dayOfPeriod to 1.
     */
    public void setDaily(int type) {
        this.type = TYPE_DAILY;
        frequency = type;
        secondOffset = 0;
        dayOfPeriod = 1;
    }

    /**
     * The first argument becomes dayOfPeriod and the second frequency: setMonthly(15, 2) stores
     * dayOfPeriod 15 and frequency 2, and reset's setMonthly(1, 1) sets both to 1.
     */
    public void setMonthly(int frequency1, int frequency12) {
        type = TYPE_MONTHLY;
        frequency = frequency12;
        dayOfPeriod = frequency1;
        secondOffset = 0;
    }

    /**
     * day is stored in frequency and month in dayOfPeriod; setYearly(10, 3) gives frequency 10 and
     * dayOfPeriod 3.
     */
    public void setYearly(int day, int month) {
        type = TYPE_YEARLY;
        frequency = day;
        dayOfPeriod = month;
        secondOffset = 0;
    }

    /**
     * Unlike the other recurrence setters, this one writes secondOffset from its first argument;
     * occurrence goes to frequency and hour to dayOfPeriod.
     */
    public void setWeekly(int type, int occurrence, int hour) {
        this.type = TYPE_WEEKLY;
        this.dayOfPeriod = hour;
        this.secondOffset = type;
        this.frequency = occurrence;
    }

    /**
     * A null start date means now. A null end date or time falls back to MAX_DATE or MAX_TIME
     * independently, so setStartAndEnd(null, null, d, null) ends on d at MAX_TIME.
     */
    public void setStartAndEnd(Date startDate, Date startTime, Date endDate, Date endTime) {
        if (startDate == null) {
            startDate = new Date();
        }

        int dateKey = (endDate == null) ? MAX_DATE : DateTimeKey.toDateKey(endDate);
        int timeKey = (endTime == null) ? MAX_TIME : DateTimeKey.toTimeKey(endTime);

        startDateTime = new DateTimeKey(startDate, startTime);
        endDateTime = new DateTimeKey(dateKey, timeKey);
    }

    public boolean isEmpty() {
        return ((scheduleName == null) || (scheduleName.length() == 0));
    }

    /**
     * Compares identity, recurrence, the three date-time keys, lastModifiedDate and description,
     * with nulls equal only to nulls; schema, _type, nameParts and the later fields are ignored.
     */
    public boolean equals(Object other) {
        if (other != null && other instanceof ScheduleInfo) {
            ScheduleInfo infos = (ScheduleInfo) other;

            if (!equalStrings(scheduleId, infos.scheduleId)) {
                return false;
            }
            if (!equalStrings(scheduleName, infos.scheduleName)) {
                return false;
            }
            if (version != infos.version) {
                return false;
            }
            if (type != infos.type) {
                return false;
            }
            if (frequency != infos.frequency) {
                return false;
            }
            if (mode != infos.mode) {
                return false;
            }
            if (offset != infos.offset) {
                return false;
            }
            if (secondOffset != infos.secondOffset) {
                return false;
            }
            if (dayOfPeriod != infos.dayOfPeriod) {
                return false;
            }
            if (!equalKeys(startDateTime, infos.startDateTime)) {
                return false;
            }
            if (!equalKeys(endDateTime, infos.endDateTime)) {
                return false;
            }
            if (!equalDates(lastModifiedDate, infos.lastModifiedDate)) {
                return false;
            }
            if (!equalStrings(description, infos.description)) {
                return false;
            }
            if (!equalKeys(lastRunWindow, infos.lastRunWindow)) {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Hashes only fields that equals also compares, so equal objects get equal hashes even though
     * the date-time keys are left out.
     */
    public int hashCode() {
        return Objects.hash(scheduleId, scheduleName, version, type, frequency, mode, offset,
                secondOffset, dayOfPeriod, lastModifiedDate, description);
    }

    public ScheduleInfo copy() {
        ScheduleInfo copy = new ScheduleInfo();
        copy.copyFrom(this);

        return copy;
    }

    /**
     * Two nulls are equal, and a null never equals a non-null value in either order.
     */
    private boolean equalStrings(String v1, String v2) {
        if ((v1 == null) && (v2 == null)) {
            return true;
        }

        if (v1 != null) {
            return (v1.equals(v2));
        }

        return false;
    }

    private boolean equalDates(Date d1, Date d2) {
        if ((d1 == null) && (d2 == null)) {
            return true;
        }

        if (d1 != null) {
            return (d1.equals(d2));
        }

        return false;
    }

    private boolean equalKeys(DateTimeKey k1, DateTimeKey k2) {
        if ((k1 == null) && (k2 == null)) {
            return true;
        }

        if (k1 != null) {
            return (k1.equals(k2));
        }

        return false;
    }

    /**
     * DateTimeKey fields get fresh copies through the copy constructor, while lastModifiedDate is
     * assigned by reference; fields outside this list keep the target's values.
     */
    public void copyFrom(ScheduleInfo other) {
        scheduleId = other.scheduleId;
        scheduleName = other.scheduleName;
        version = other.version;
        type = other.type;
        frequency = other.frequency;
        mode = other.mode;
        offset = other.offset;
        secondOffset = other.secondOffset;
        dayOfPeriod = other.dayOfPeriod;
        startDateTime = (other.startDateTime == null) ? null : new DateTimeKey(other.startDateTime);
        endDateTime = (other.endDateTime == null) ? null : new DateTimeKey(other.endDateTime);
        lastModifiedDate = other.lastModifiedDate;
        description = other.description;
        lastRunWindow = (other.lastRunWindow == null) ? null : new DateTimeKey(other.lastRunWindow);
    }

    public String toString() {
        // An empty or null schema gives the bare name; schema HR and name NIGHTLY give HR.NIGHTLY,
        // and a null name appends the text null.
        String str = (schema != null && schema.length() > 0) ? schema + "." : "";
        str += scheduleName;

        return str;
    }

    public String getQualifiedName() {
        String str = (schema != null && schema.length() > 0) ? schema + "." : "";
        str += scheduleName;

        return str;
    }

    public String[] nameParts;

    /**
     * Only a two-element array counts: its first entry if non-null, else the second, which may
     * itself be null.
     */
    public String getNamePart() {
        if (nameParts != null && nameParts.length == 2) {
            if (nameParts[0] != null) {
                return nameParts[0];
            } else {
                return nameParts[1];
            }
        }

        return null;
    }

    public Timestamp createdAt;
    public Timestamp modifiedAt;
    public String notes;
    public String owner;
    public String creator;
    public String group;
    public String tag;

}
