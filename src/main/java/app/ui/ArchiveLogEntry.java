/*
 * Holds one archive log record as public, mutable fields that callers read and write directly.
 * Only archiveName is set by the constructor; every other field starts as null until a caller
 * assigns it.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Timestamp;

public final class ArchiveLogEntry {

   /**
    * Display name for this kind of entry, looked up through Messages with "Archive Log" passed as
    * the fallback text.
    */
   public static final String NAME = Messages.get("AFArchiveLog.name", "Archive Log");

   public String schemaName;
   public String logName;
   public String archiveName;
   public String logType;
   public String userName;
   public String sessionId;
   public String hostName;
   public String appName;
   public String objectName;
   public String objectType;
   public String statusText;
   public String messageText;
   public BigDecimal rowCount;
   public BigDecimal byteCount;
   public String startTime;
   public String endTime;
   public String durationText;
   public String errorCode;
   public String errorText;
   public String sqlText;
   public String status;
   public Timestamp loggedAt;
   public String batchId;
   public String requestId;
   public String clientInfo;
   public String comments;
   public String serverName;
   public String extraInfo;

   public ArchiveLogEntry(String archiveName) {
      this.archiveName = archiveName;
   }
}
