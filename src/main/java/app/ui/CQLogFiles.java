package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

/**
 * Provides access to CQLog files and their meta-data.
 */
public class CQLogFiles {
  private static final String PREFIX = "cqlog.";
  static final String META_FILE_NAME = PREFIX + "meta";
  static final String DATA_FILE_NAME = PREFIX + "data";
  static final String ERROR_FILE_NAME = PREFIX + "error";
  final static String FQCN_KEY = "fqcn";
  private final static String LINE_SEPARATOR = LogHelper.getLineSeparator();

  /**
   * Writes the meta information to a meta file.
   *
   * @throws NullPointerException if <var>logDir</var> or <var>record</var> is
   *                              null.
   */
  public static void writeMeta(File logDir, ValidatingFileWriter record) throws IOException {
    if (logDir == null || record == null) {
      throw new NullPointerException();
    }
    if (!logDir.exists()) {
      // If the directories cannot be created, opening the file below throws the IOException.
      logDir.mkdirs();
    }
    File metaFile = new File(logDir, META_FILE_NAME);

    Properties meta = new Properties();
    // Only the concrete class name of the record is stored, under FQCN_KEY. An existing meta file
    // is overwritten.
    meta.setProperty(FQCN_KEY, record.getClass().getName());
    String header = "";

    FileOutputStream out = null;
    try {
      out = new FileOutputStream(metaFile);
      meta.store(out, header);
    } finally {
      closeStream(out);
    }
  }

  /**
   * Failures in flush and close are swallowed, so they never replace an exception already thrown
   * from the try block.
   */
  private static void closeStream(FileOutputStream out) {
    if (out != null) {
      try {
        out.flush();
      } catch (Exception e) {
        // Intentionally ignored.
      }
      try {
        out.close();
      } catch (Exception e) {
        // Intentionally ignored.
      }
    }
  }

  /**
   * Returns a <code>Properties</code> object containing the meta information of the log directory.
   *
   * @param logDir The directory containing the meta file.
   * @return The meta information.
   * @throws NullPointerException     if <var>logDir</var> is null.
   * @throws IllegalArgumentException if <var>logDir</var> does not exist or is not a directory or if the meta file
   *                                  does not exist.
   * @throws IOException              if there was any error reading from the file.
   */
  public static Properties readMeta(File logDir) throws IOException {
    if (logDir == null) {
      throw new NullPointerException();
    }
    if (!logDir.exists()) {
      throw new IllegalArgumentException("CQLog directory not found [" + logDir.getAbsolutePath() + "]");
    }
    if (!logDir.isDirectory()) {
      throw new IllegalArgumentException("Not a CQLog directory [" + logDir.getAbsolutePath() + "]");
    }
    File metaFile = new File(logDir, META_FILE_NAME);
    if (!metaFile.exists()) {
      throw new IllegalArgumentException("CQLog meta file not found [" + metaFile.getAbsolutePath() + "]");
    }

    Properties meta = new Properties();
    FileInputStream in = null;
    try {
      in = new FileInputStream(metaFile);
      meta.load(in);
    } finally {
      // Resolves to the FileInputStream overload, which only closes.
      closeStream(in);
    }
    return meta;
  }

  private static void closeStream(FileInputStream in) {
    if (in != null) {
      try {
        in.close();
      } catch (Exception e) {
        // Intentionally ignored.
      }
    }
  }

  /**
   * Writes the error text to the error file.
   *
   * @param logDir       The directory containing the error file.
   * @param errorMessage The error message to be written to the error file.
   * @throws NullPointerException if <var>logDir</var> or <var>errorMessage</var> is null.
   * @throws IOException          if there was any error writing to the file.
   */
  public static void writeError(File logDir, String errorMessage) throws IOException {
    if (logDir == null || errorMessage == null) {
      throw new NullPointerException();
    }
    if (!logDir.exists()) {
      logDir.mkdirs();
    }
    File errorFile = new File(logDir, ERROR_FILE_NAME);

    FileWriter out = null;
    try {
      // Opened in append mode, so every call adds an entry and the file keeps growing.
      out = new FileWriter(errorFile, true);
      // Each entry is a "==> " line with the current time, then the message on its own line.
      out.write("==> " + new Date().toString() + LINE_SEPARATOR);
      out.write(errorMessage + LINE_SEPARATOR);
    } finally {
      closeWriter(out);
    }
  }

  private static void closeWriter(FileWriter out) {
    if (out != null) {
      try {
        out.flush();
      } catch (Exception e) {
        // Intentionally ignored.
      }
      try {
        out.close();
      } catch (Exception e) {
        // Intentionally ignored.
      }
    }
  }

  /**
   * Tests whether a log record is valid.
   *
   * @return <code>true</code> if the record is valid, <code>false</code> if not.
   */
  public static boolean isValid(ValidatingFileWriter record) {
    // A null record or any exception from validate counts as invalid. The exception itself is
    // dropped.
    boolean valid = false;
    if (null != record) {
      try {
        record.validate();
        valid = true;
      } catch (Exception ex) {
        // Intentionally ignored.
      }
    }
    return valid;
  }

}
