/*
 * Sends log records to an HTTP endpoint as form-encoded POST bodies and reads the server's
 * one-line numeric reply. The constructor builds the target URL and a suffix of encoded host,
 * application and process fields once. handle then validates each record, appends that suffix to
 * its formatted string and, if enabled, posts it through the static post method. A failure while
 * building either one is only logged and leaves it null, which turns handle into a silent no-op.
 * Any failure inside handle, checked or not, escapes undeclared through rethrow.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

public class HttpLogAppender implements ResultHandler, LogKeys {

  private static ServiceLogger logger = ServiceLogger.getCallerLogger();

  private static final String PROTOCOL = "http";
  private static final String defaultPath = ServiceLogger.getAppendLogPath();
  /**
   * Both timeouts are handed to HttpURLConnection in milliseconds, so 5 * 1000 is five seconds.
   */
  private static final int DEFAULT_CONNECT_TIMEOUT = 5 * 1000;
  private static final int DEFAULT_READ_TIMEOUT = 5 * 1000;

  private String host = null;
  private int port = 0;
  private String path = null;
  private String appName = null;
  private String processName = null;
  private boolean enabled = false;
  private int connectTimeout = 0;
  private int readTimeout = 0;

  private URL url;
  private String agentFields;

  public HttpLogAppender(String host, int port, String appName, String processName) {
    this(host, port, defaultPath, appName, processName);
  }

  public HttpLogAppender(String host, int port, String path, String appName, String processName) {
    super();
    this.host = host;
    this.port = port;
    this.path = path;
    this.appName = (appName == null ? "" : appName);
    this.processName = (processName == null ? "" : processName);

    setEnabled(true);
    setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
    setReadTimeout(DEFAULT_READ_TIMEOUT);

    try {
      this.url = new URL(PROTOCOL, this.host, this.port, this.path);
    } catch (Exception e) {
      LogUtils.error(logger, "!!! Failed to construct URL - " + e.getMessage());
    }

    String ipAddress = null;

    try {
      InetAddress ip = InetAddress.getLocalHost();
      ipAddress = ip.getHostAddress() + " [" + ip.getHostName() + "]";
    } catch (Exception e) {
      LogUtils.error(logger, "!!! Failed to get local host information - " + e.getMessage());
    }

    try {
      ipAddress = (ipAddress == null ? "" : ipAddress);
      String amp = "&";
      String eq = "=";
      // Suffix appended to every record: keys h, u and p carry the local address with host name,
      // the application name and the process name, followed by a trailing ampersand and CRLF.
      agentFields = amp + "h" + eq + encode(ipAddress)
          + amp + "u" + eq + encode(this.appName)
          + amp + "p" + eq + encode(this.processName)
          + amp + "\r\n";
    } catch (Exception e) {
      LogUtils.error(logger, "!!! Failed to construct agent URL fields - " + e.getMessage());
    }
  }

  @Override
  public void handle(ValidatingFileWriter record) {
    if ((url == null) || (agentFields == null) || (record == null)) {
      return;
    }

    try {
      try {
        // A validation failure is logged here and still reaches the caller through the outer
        // catch.
        record.validate();
      } catch (Exception e) {
        LogUtils.error(logger, "!!! - failed to validate log record: " + e.getMessage());
        throw e;
      }

      String file = record.getFormatName();

      if (file == null) {
        throw new Exception("Failed to convert log record to URL string!");
      }

      file += agentFields;

      if (logger.isTraceEnabled()) {
        LogUtils.trace(logger, "==>Log record dump=[" + record.toString() + "]");
        LogUtils.trace(logger, "Encoded URL string=[" + file + "]");
      }

      // Enabled is checked only after validation and tracing, so a disabled appender still
      // validates records but posts nothing.
      if (!isEnabled()) {
        return;
      }

      String reply = post(url, file, connectTimeout, readTimeout);

      // Starts at 3 so a null or non-numeric reply falls to the generic error; a reply of " 0 "
      // trims to 0 and returns normally, while "1" raises permission denied.
      int logReply = 3;

      try {
        logReply = Integer.parseInt(reply.trim());
      } catch (Exception e) {
      }

      switch (logReply) {
        case 0:
          return;

        case 1:
          throw new IOException("Log server: permission denied");

        case 2:
          throw new IOException("Log server: malformed input");

        default:
          throw new IOException("Log server error: " + reply);
      }
    } catch (Throwable e) {
      // The IOExceptions thrown by the switch are caught here as well and rethrown unchanged.
      throw rethrow(e);
    }
  }

  public void setEnabled(boolean enableLogging) {
    this.enabled = enableLogging;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  public void setConnectTimeout(int timeout) {
    // Zero or negative values fall back to the five-second default.
    connectTimeout = (timeout > 0 ? timeout : DEFAULT_CONNECT_TIMEOUT);
  }

  public void setReadTimeout(int timeout) {
    readTimeout = (timeout > 0 ? timeout : DEFAULT_READ_TIMEOUT);
  }

  public static String encode(String s) throws UnsupportedEncodingException {
    return LogUtils.urlEncode(s);
  }

  /**
   * Returns only the first line of the response body, or null if it is empty; null arguments raise
   * NullPointerException before any connection is opened.
   */
  public static String post(URL url, String request, int connectTimeout, int readTimeout) throws IOException {
    if ((url == null) || (request == null)) {
      throw new NullPointerException();
    }

    String encoding = "UTF-8";
    byte[] raw = request.getBytes(encoding);
    HttpURLConnection con = (HttpURLConnection) url.openConnection();
    con.setConnectTimeout(connectTimeout);
    con.setReadTimeout(readTimeout);
    con.setDoInput(true);
    con.setDoOutput(true);
    con.setRequestMethod("POST");
    // The length is the UTF-8 byte count, not the character count, so non-ASCII text is sized
    // correctly.
    con.setRequestProperty("content-length", String.valueOf(raw.length));
    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    con.connect();

    OutputStream out = null;
    InputStream in = null;
    InputStreamReader inr = null;
    BufferedReader br = null;

    try {
      out = con.getOutputStream();
      out.write(raw);
      out.flush();
      in = con.getInputStream();
      inr = new InputStreamReader(in, encoding);
      br = new BufferedReader(inr);
      return br.readLine();
    } finally {
      GuiUtils.closeQuietly(br);
      GuiUtils.closeQuietly(inr);
      GuiUtils.closeQuietly(in);
      GuiUtils.closeQuietly(out);

      try {
        // A failing disconnect is ignored so it does not replace the returned line or the original
        // exception.
        con.disconnect();
      } catch (Exception e) {
      }
    }
  }

  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets T be inferred as RuntimeException at the call site, so checked
    // exceptions pass without a throws clause; the method never returns normally.
    throw (T) thrown;
  }
}
