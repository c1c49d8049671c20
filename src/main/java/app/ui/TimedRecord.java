/*
 * Plain record of source and target names, a timestamp, a row count, a byte size and flags, all
 * held in public fields. The constructor reformats the timestamp from yyyy-MM-dd HH:mm:ss to
 * MM/dd/yyyy h:mm:ss a for display.
 */
package app.ui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimedRecord {
        /** Input date formatter */
        private final static DateFormat fmtIn = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
        /** Output date formatter */
        private final static DateFormat fmtOut = new SimpleDateFormat(
                        "MM/dd/yyyy h:mm:ss a");

        public String sourceName;
        public String targetName;
        /** Formatted timestamp */
        public String timestamp;
        public int rowCount;
        public int sizeBytes;
        public int flags;

        /**
         * Creates a new <code>TimedRecord</code> instance.
         * 
         * @param timestamp
         *            timestamp string, reformatted for display
         */
        public TimedRecord(String sourceName, String targetName, String timestamp,
                        int rowCount, int sizeBytes, int flags) {
                this.sourceName = sourceName;
                this.targetName = targetName;

                // If the string is null or does not fit the input pattern, parse throws. The stack
                // trace is printed and the time of construction is shown instead.
                Date dt = new Date();
                try {
                        dt = fmtIn.parse(timestamp);
                } catch (Exception ex) {
                        ex.printStackTrace();
                }
                // For example, a time part of 13:05:09 becomes 1:05:09 PM, and the date is
                // reordered to month/day/year.
                this.timestamp = fmtOut.format(dt);

                this.rowCount = rowCount;
                this.sizeBytes = sizeBytes;
                this.flags = flags;
        }
}
