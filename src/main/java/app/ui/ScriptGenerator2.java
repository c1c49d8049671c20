/*
 * Generates SQL scripts for the database objects selected in a ScriptGeneratorDialog, optionally
 * with INSERT statements for table rows, as a ThreadedTask that reports progress to that dialog.
 * execute opens the output, resets the counters and creates objectIterator. It must run before
 * onStart and prepare, which use that iterator and the writer. Each onStart call takes the next
 * type entry from objects and scripts every selected object in that type's list from objectsByType
 * into scripts. prepare then optionally sorts the collected SchemaTextBuilder results by
 * dependency and writes them, either grouped by part into one output or as one .sql file per
 * object, with table rows placed between the main statements and the trailing parts. onFailure
 * clears running for severity-0 TitledException3 errors, which stops the object, data and row
 * loops.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import javax.swing.text.Document;

public class ScriptGenerator2 extends ThreadedTask {
  /**
   * Prefix of the SQL Server / Sybase ASE statement that brackets row inserts into tables with
   * identity columns.
   */
  private static final String IDENTITY_INSERT_PREFIX = "SET IDENTITY_INSERT";
  /**
   * Added to the file name of package specifications so that a package and its body, which share a
   * generated name, land in different files.
   */
  private static final String HEADER_SUFFIX = "_HEADER";
  private static final String BODY_SUFFIX = "_BODY";

  /**
   * Result codes of the output-path checks; validateOutputPath returns YES or throws, and
   * checkOutputFiles maps NO to false and STOP to true.
   */
  protected static final int YES = 1;
  protected static final int STOP = 2;
  protected static final int NO = 0;

  protected ScriptGeneratorDialog dialog;
  /**
   * Wall-clock start of the run in milliseconds; writeRows also measures its elapsed time and row
   * estimates from this value, not from the start of each table.
   */
  protected long start;
  /**
   * totalCount is the number of selected objects across all type lists; doneCount counts those
   * handled by scriptObject, and prepare compares the two to decide between "Complete." and
   * "Operation Cancelled.".
   */
  protected int totalCount, doneCount;
  /**
   * Current output: the single file, the StringWriter for the editor preview, or, in per-object
   * mode, the file of the object being written, replaced for each object.
   */
  protected Writer _writer = null;
  /**
   * Set by execute and cleared by onFailure on severity 0 and at the end of prepare; the scripting
   * and row loops stop as soon as it is false.
   */
  protected boolean running;
  /**
   * In single-file mode this is the output file path; in per-object mode it is the directory that
   * receives one .sql file per object.
   */
  protected String _fileName;
  protected Connection _conn;
  protected ConnectionProfile dialect;
  protected String _database, _schema;

  /**
   * Maps an object type key to the ArrayList of DbObjectInfo2 objects of that type; both the
   * scripting loop and the data loop read it.
   */
  protected HashMap objectsByType;
  /**
   * SchemaTextBuilder results in the order they were extracted, reordered by dependency in prepare
   * when sortScripts is set.
   */
  protected ArrayList<SchemaTextBuilder> scripts;
  /**
   * Type entries iterated by onStart and by the data loop in prepare; an entry only matters when
   * it is selected and its type has a list in objectsByType.
   */
  protected ArrayList<DbObjectInfo2> objects;
  protected Iterator objectIterator;
  /**
   * With singleFile or toEditor all scripts go into one writer; with neither, each object gets its
   * own file; singleFile wins when both are set.
   */
  protected boolean singleFile, toEditor, withHeader;
  protected String objectType;
  protected boolean scriptDrops,
      scriptKeys,
      scriptDefaults,
      scriptIndexes,
      insertsIdentity,
      scriptCollation,
      functionNames,
      scriptOwners,
      scriptComments,
      scriptHeadParts,
      scriptBodyParts,
      scriptData,
      scriptConstraints;
  protected String lineTerminator;
  protected TextEncoding encoding;
  protected String schemaFilter;
  protected boolean sortScripts;
  protected boolean terminateLast;
  protected boolean scriptLogins;
  protected String statementTerminator, quoteStart, quoteEnd;
  /**
   * Accumulators for the combined output. prepare fills the header buffers and tableTail from the
   * alt* parts of each script and the body buffers from title, subtitle and line3 to line9, then
   * writes them in a fixed order. Nothing clears them, so their content builds up if prepare runs
   * more than once on the same instance.
   */
  protected StringBuilder tableTail = new StringBuilder();
  protected StringBuilder bodyMain = new StringBuilder();
  protected StringBuilder headerCheck = new StringBuilder();
  protected StringBuilder bodyCab = new StringBuilder();
  protected StringBuilder headerCae = new StringBuilder();
  protected StringBuilder bodyCad = new StringBuilder();
  protected StringBuilder spareBuffer = new StringBuilder();
  protected StringBuilder bodyCaf = new StringBuilder();
  protected StringBuilder headerCai = new StringBuilder();
  protected StringBuilder bodyCah = new StringBuilder();
  protected StringBuilder headerCak = new StringBuilder();
  protected StringBuilder bodyCaj = new StringBuilder();
  protected StringBuilder bodyCaq = new StringBuilder();
  protected StringBuilder headerCan = new StringBuilder();
  protected StringBuilder bodyCam = new StringBuilder();
  protected StringBuilder headerCap = new StringBuilder();
  protected StringBuilder bodyCao = new StringBuilder();

  /**
   * Only the script list is created here; objects, objectsByType and the option fields must be set
   * on the instance before execute runs.
   */
  public ScriptGenerator2(ScriptGeneratorDialog dialog) {
    this.scripts = new ArrayList<>();
    this.dialog = dialog;
  }

  @Override
  public void execute() throws TitledException3 {
    running = true;
    dialog.appendMessage(Messages.get("ScriptGeneratorWorker.Msg-ScriptGen", "Script Generation started ... \n"));
    dialog.stopCellEditing();

    // Local copies of the mode flags; when both are false _writer stays null here and prepare
    // opens one file per object instead.
    boolean singleFile = this.singleFile, toEditor = this.toEditor;

    dialog.removePreviewTab();

    if (singleFile) {
      // A single file is created or truncated now and, if withHeader is set, gets the comment
      // header before any script text.
      this._writer =
          openWithHeader(
              this._fileName,
              this.encoding,
              this.withHeader,
              this.objectType,
              this.lineTerminator,
              this._database,
              this._schema);
    } else if (toEditor) {
      // The editor preview collects everything in memory; prepare later casts _writer back to
      // StringWriter to read the text.
      this._writer = newTextWriter();
    }

    start = System.currentTimeMillis();
    // The total comes from every list in objectsByType, not just the lists whose type entries
    // onStart will visit.
    totalCount = countSelected();
    doneCount = 0;
    dialog.setProgress(totalCount, doneCount);

    objectIterator = objects.iterator();
  }

  @Override
  public boolean isRetryable() {
    // Reports true while type entries remain and the run has not been stopped.
    return objectIterator.hasNext() && running;
  }

  @Override
  public void onStart() {
    // Takes one type entry per call; an unselected or null entry, or a type with no list, is
    // skipped without touching doneCount.
    DbObjectInfo2 obj = (DbObjectInfo2) objectIterator.next();
    if ((obj == null) || !obj.isSelected()) {
      return;
    }
    ArrayList typeObjects = (ArrayList) objectsByType.get(obj.getType());
    if (typeObjects == null) {
      return;
    }
    Iterator i = typeObjects.iterator();
    // Scripts the whole list of this type in one call, checking running before each object so a
    // stop takes effect between objects.
    while (i.hasNext() && running) {
      scriptObject(i);
    }
  }

  /**
   * Advances the caller's iterator by exactly one object. Only selected objects are extracted. A
   * null result is reported as a failed extraction but still counts as done, and any exception is
   * reported as a message and swallowed so the rest of the list keeps going.
   */
  public void scriptObject(Iterator i) {
    DbObjectInfo2 o = null;
    SchemaTextBuilder sb = null;
    try {
      o = (DbObjectInfo2) i.next();
      if (o.isSelected()) {
        sb = extractScript(o);
        if (sb != null) {
          scripts.add(sb);
        } else {
          dialog.appendMessage(
              Messages.getFormatted(
                  "ScriptGeneratorWorker.Msg-FailedExtractObj",
                  "Failed to extract object: {0}.{1}\n",
                  o.getSchema(),
                  o.getName()));
        }
        // Counted after the attempt whether or not a script came back, so a failed extraction does
        // not make the run look cancelled.
        doneCount++;
        runOn(false, new ExplorerRefreshTask(this));
      }
    } catch (Exception e) {
      dialog.appendMessage(e.getMessage());
    }
  }

  @Override
  public void onSuccess() {
    // Refreshes the progress bar and timing labels from the counters updated by scriptObject.
    dialog.setProgress(totalCount, doneCount);
    dialog.updateStats(start, doneCount, totalCount);
  }

  @Override
  public void prepare() throws IOException, TitledException3 {
    // Dependency sorting happens before any text is written, so both the combined and per-object
    // outputs follow the sorted order.
    if (sortScripts) {
      scripts = ObjectDependencySorter.sortByDependencies(scripts);
    }

    // Combined mode gathers each part type across all objects first, so for example every object's
    // line7 statements end up together rather than interleaved per object.
    if (singleFile || toEditor) {
      for (SchemaTextBuilder s : scripts) {
        if (scriptBodyParts) {
          if ((s.subtitle) != null && (s.subtitle).length() > 0) {
            bodyCab.append(s.subtitle);
            DbObjectInfo2.appendWithSeparator(
                bodyCab, statementTerminator, lineTerminator, terminateLast);
          }
          if ((s.line3) != null && (s.line3).length() > 0) {
            bodyCad.append(s.line3);
            DbObjectInfo2.appendWithSeparator(
                bodyCad, statementTerminator, lineTerminator, terminateLast);
          }
          if ((s.line5) != null && (s.line5).length() > 0) {
            bodyCah.append(s.line5);
            DbObjectInfo2.appendWithSeparator(
                bodyCah, statementTerminator, lineTerminator, terminateLast);
          }
          if ((s.line6) != null && (s.line6).length() > 0) {
            bodyCaj.append(s.line6);
            DbObjectInfo2.appendWithSeparator(
                bodyCaj, statementTerminator, lineTerminator, terminateLast);
          }
          if ((s.line4) != null && (s.line4).length() > 0) {
            bodyCaf.append(s.line4);
            DbObjectInfo2.appendWithSeparator(
                bodyCaf, statementTerminator, lineTerminator, terminateLast);
          }
          // line9 is appended without a statement terminator, unlike the other body parts.
          if ((s.line9) != null && (s.line9).length() > 0) {
            bodyCaq.append(s.line9);
          }
          if ((s.line8) != null && (s.line8).length() > 0) {
            bodyCao.append(s.line8);
            DbObjectInfo2.appendWithSeparator(
                bodyCao, statementTerminator, lineTerminator, terminateLast);
          }
          if ((s.line7) != null && (s.line7).length() > 0) {
            bodyCam.append(s.line7);
            DbObjectInfo2.appendWithSeparator(
                bodyCam, statementTerminator, lineTerminator, terminateLast);
          }
          // The main statement gets the usual terminator unless it already ends with ';' and the
          // terminator is ';'. In that case an empty terminator and terminateLast false are
          // passed, so "CREATE VIEW v AS SELECT 1;" is not followed by a second ';'.
          bodyMain.append(s.title);
          if ((s.title == null) || (!(s.title).endsWith(";")) || (!(statementTerminator).equals(";"))) {
            DbObjectInfo2.appendWithSeparator(
                bodyMain, statementTerminator, lineTerminator, terminateLast);
          } else {
            DbObjectInfo2.appendWithSeparator(bodyMain, "", lineTerminator, false);
          }
        }
      }

      // Header parts are collected from the last script to the first, so with dependency sorting
      // the objects that depend on others come first in this section.
      for (int index = scripts.size() - 1; index >= 0; index--) {
        SchemaTextBuilder s = scripts.get(index);
        if (scriptHeadParts) {
          if ((s.altLine6) != null && (s.altLine6).length() > 0) {
            headerCak.append(s.altLine6);
            DbObjectInfo2.appendWithSeparator(
                headerCak, statementTerminator, lineTerminator, terminateLast);
          }
          if ((s.altLine5) != null && (s.altLine5).length() > 0) {
            headerCai.append(s.altLine5);
            DbObjectInfo2.appendWithSeparator(
                headerCai, statementTerminator, lineTerminator, terminateLast);
          }
          if ((s.altLine3) != null && (s.altLine3).length() > 0) {
            headerCae.append(s.altLine3);
            DbObjectInfo2.appendWithSeparator(
                headerCae, statementTerminator, lineTerminator, terminateLast);
          }
          if ((s.altSubtitle) != null && (s.altSubtitle).length() > 0) {
            headerCheck.append(s.altSubtitle);
            DbObjectInfo2.appendWithSeparator(
                headerCheck, statementTerminator, lineTerminator, terminateLast);
          }
          if ((s.altLine7) != null && (s.altLine7).length() > 0) {
            headerCap.append(s.altLine7);
            DbObjectInfo2.appendWithSeparator(
                headerCap, statementTerminator, lineTerminator, terminateLast);
          }
          if ((s.altLine8) != null && (s.altLine8).length() > 0) {
            headerCan.append(s.altLine8);
            DbObjectInfo2.appendWithSeparator(
                headerCan, statementTerminator, lineTerminator, terminateLast);
          }
          tableTail.append(s.altTitle);
          DbObjectInfo2.appendWithSeparator(
              tableTail, statementTerminator, lineTerminator, terminateLast);
        }
      }

      // Output order in combined mode: header parts grouped by kind, then tableTail, then the main
      // statements, then table rows, then the trailing body parts.
      if (scriptHeadParts) {
        if (headerCak != null && headerCak.length() > 0) {
          this._writer.write(headerCak.toString());
        }
        if (headerCai != null && headerCai.length() > 0) {
          this._writer.write(headerCai.toString());
        }
        if (headerCae != null && headerCae.length() > 0) {
          this._writer.write(headerCae.toString());
        }
        if (headerCheck != null && headerCheck.length() > 0) {
          this._writer.write(headerCheck.toString());
        }
        if (headerCap != null && headerCap.length() > 0) {
          this._writer.write(headerCap.toString());
        }
        if (headerCan != null && headerCan.length() > 0) {
          this._writer.write(headerCan.toString());
        }
        this._writer.write(tableTail.toString());
        this._writer.write(this.lineTerminator);
      }
      if (scriptBodyParts) {
        // Main statements go through replaceNewlines so that every newline form in the generated
        // text becomes the chosen line terminator.
        this._writer.write(replaceNewlines(bodyMain, this.lineTerminator));
        this._writer.write(this.lineTerminator);
      }
      // Rows are written after all main statements and before the trailing parts. The data loop
      // walks the type entries again and writes rows only for selected objects that are tables.
      if (scriptData) {
        Iterator iterator = objects.iterator();
        while (iterator.hasNext() && running) {
          DbObjectInfo2 object = (DbObjectInfo2) iterator.next();
          if (object != null && object.isSelected()) {
            ArrayList container = (ArrayList) this.objectsByType.get(object.getType());
            if (container != null) {
              Iterator iter = container.iterator();
              while (iter.hasNext() && running) {
                DbObjectInfo2 obj = (DbObjectInfo2) iter.next();
                try {
                  if (obj.isSelected() && obj.isTable()) {
                    writeRows(this._writer, start, obj);
                  }
                } catch (Exception e) {
                  dialog.appendMessage(e.getMessage());
                }
              }
            }
          }
        }
      }

      if (scriptBodyParts) {
        // The line7 buffer is written first, ahead of subtitle, line3, line5, line6, line4, line9
        // and line8, even though it was filled later in the loop above.
        if (bodyCam != null && bodyCam.length() > 0) {
          this._writer.write(replaceNewlines(bodyCam, this.lineTerminator));
        }
        if (bodyCab != null && bodyCab.length() > 0) {
          this._writer.write(replaceNewlines(bodyCab, this.lineTerminator));
        }
        if (bodyCad != null && bodyCad.length() > 0) {
          this._writer.write(replaceNewlines(bodyCad, this.lineTerminator));
        }
        if (bodyCah != null && bodyCah.length() > 0) {
          this._writer.write(replaceNewlines(bodyCah, this.lineTerminator));
        }
        if (bodyCaj != null && bodyCaj.length() > 0) {
          this._writer.write(replaceNewlines(bodyCaj, this.lineTerminator));
        }
        if (bodyCaf != null && bodyCaf.length() > 0) {
          this._writer.write(replaceNewlines(bodyCaf, this.lineTerminator));
        }
        if (bodyCaq != null && bodyCaq.length() > 0) {
          this._writer.write(replaceNewlines(bodyCaq, this.lineTerminator));
        }
        if (bodyCao != null && bodyCao.length() > 0) {
          this._writer.write(replaceNewlines(bodyCao, this.lineTerminator));
        }
      }

      // Closing a StringWriter has no effect, so the editor text stays readable below after this
      // close.
      this._writer.flush();
      this._writer.close();
    } else {
      // Per-object mode: each script gets its own file holding header parts, the main statement,
      // table rows and then the trailing parts. The file is flushed and closed before the next
      // script. This loop does not check running.
      for (SchemaTextBuilder s : scripts) {
        // getCar must return the DbObjectInfo2 the script was built from; the file name and
        // table rows come from it.
        DbObjectInfo2 obj = (DbObjectInfo2) s.getCar();
        // Opens a new file and writes its comment header if withHeader is set; an open failure
        // raises TitledException3 and ends prepare.
        this._writer = openScriptFile(obj, this.dialect);
        if (scriptHeadParts) {
          if ((s.altLine6) != null && (s.altLine6).length() > 0) {
            this._writer.write(s.altLine6);
            DbObjectInfo2.writeWithSeparator(
                this._writer, this.statementTerminator, this.lineTerminator, this.terminateLast);
          }
          if ((s.altLine5) != null && (s.altLine5).length() > 0) {
            this._writer.write(s.altLine5);
            DbObjectInfo2.writeWithSeparator(
                this._writer, this.statementTerminator, this.lineTerminator, this.terminateLast);
          }
          if ((s.altLine3) != null && (s.altLine3).length() > 0) {
            this._writer.write(s.altLine3);
            DbObjectInfo2.writeWithSeparator(
                this._writer, this.statementTerminator, this.lineTerminator, this.terminateLast);
          }
          if ((s.altSubtitle) != null && (s.altSubtitle).length() > 0) {
            this._writer.write(s.altSubtitle);
            DbObjectInfo2.writeWithSeparator(
                this._writer, this.statementTerminator, this.lineTerminator, this.terminateLast);
          }
          if ((s.altLine7) != null && (s.altLine7).length() > 0) {
            this._writer.write(s.altLine7);
            DbObjectInfo2.writeWithSeparator(
                this._writer, this.statementTerminator, this.lineTerminator, this.terminateLast);
          }
          if ((s.altLine8) != null && (s.altLine8).length() > 0) {
            this._writer.write(s.altLine8);
            DbObjectInfo2.writeWithSeparator(
                this._writer, this.statementTerminator, this.lineTerminator, this.terminateLast);
          }
          // altTitle is written even when empty or null, unlike the optional alt parts above it.
          this._writer.write(s.altTitle);
          DbObjectInfo2.writeWithSeparator(
              this._writer, this.statementTerminator, this.lineTerminator, this.terminateLast);
        }
        if (scriptBodyParts) {
          // replaceNewlines turns a null title into an empty string; the condition below then
          // still appends a terminator.
          this._writer.write(replaceNewlines(s.title, this.lineTerminator));
          if ((s.title == null)
              || (!(s.title).endsWith(";"))
              || (!(this.statementTerminator).equals(";"))) {
            DbObjectInfo2.writeWithSeparator(
                this._writer, this.statementTerminator, this.lineTerminator, this.terminateLast);
          } else {
            DbObjectInfo2.writeWithSeparator(this._writer, "", this.lineTerminator, false);
          }
        }
        if (scriptData && obj.isTable()) {
          writeRows(this._writer, this.start, obj);
        }
        if (scriptBodyParts) {
          if ((s.line7) != null && (s.line7).length() > 0) {
            this._writer.write(replaceNewlines(s.line7, this.lineTerminator));
            DbObjectInfo2.writeWithSeparator(
                this._writer, this.statementTerminator, this.lineTerminator, this.terminateLast);
          }
          if ((s.subtitle) != null && (s.subtitle).length() > 0) {
            this._writer.write(replaceNewlines(s.subtitle, this.lineTerminator));
            DbObjectInfo2.writeWithSeparator(
                this._writer, this.statementTerminator, this.lineTerminator, this.terminateLast);
          }
          if ((s.line3) != null && (s.line3).length() > 0) {
            this._writer.write(replaceNewlines(s.line3, this.lineTerminator));
            DbObjectInfo2.writeWithSeparator(
                this._writer, this.statementTerminator, this.lineTerminator, this.terminateLast);
          }
          if ((s.line5) != null && (s.line5).length() > 0) {
            this._writer.write(replaceNewlines(s.line5, this.lineTerminator));
            DbObjectInfo2.writeWithSeparator(
                this._writer, this.statementTerminator, this.lineTerminator, this.terminateLast);
          }
          if ((s.line6) != null && (s.line6).length() > 0) {
            this._writer.write(replaceNewlines(s.line6, this.lineTerminator));
            DbObjectInfo2.writeWithSeparator(
                this._writer, this.statementTerminator, this.lineTerminator, this.terminateLast);
          }
          if ((s.line4) != null && (s.line4).length() > 0) {
            this._writer.write(replaceNewlines(s.line4, this.lineTerminator));
            DbObjectInfo2.writeWithSeparator(
                this._writer, this.statementTerminator, this.lineTerminator, this.terminateLast);
          }
          // line9 is written as is, without newline conversion or terminator.
          if ((s.line9) != null && (s.line9).length() > 0) {
            this._writer.write(s.line9);
          }
          if ((s.line8) != null && (s.line8).length() > 0) {
            this._writer.write(replaceNewlines(s.line8, this.lineTerminator));
            DbObjectInfo2.writeWithSeparator(
                this._writer, this.statementTerminator, this.lineTerminator, this.terminateLast);
          }
        }
        this._writer.flush();
        this._writer.close();
      }
    }
    // Only the editor-only mode shows a preview; if singleFile is also set, the text went to the
    // file instead.
    if (toEditor && !singleFile) {
      dialog.addPreviewTab();
      // The cast holds because execute created a StringWriter in this mode.
      StringWriter writer = (StringWriter) this._writer;
      StringBuffer buffer = writer.getBuffer();
      dialog.previewPane.setText(buffer.toString());
      dialog.previewPane.setCaretPosition(0);
      dialog.nextTab();
    }
    dialog.updateStats(this.start, this.doneCount, this.totalCount);
    // For example, 5 selected objects with a stop after 3 leaves doneCount 3 < 5, which reports a
    // cancellation.
    if (this.doneCount < this.totalCount) {
      dialog.appendMessage(
          Messages.get(
              "ScriptGeneratorWorker.Msg-OperationCancelled", "Operation Cancelled."));
    } else {
      dialog.appendMessage(
          Messages.get("ScriptGeneratorWorker.Msg-Compete", "Complete."));
      // On completion the bar is forced full and the remaining-time label set to zero, whatever
      // the last row estimates showed.
      final int count = this.totalCount;
      dialog._statusLabel.setText(
          Messages.get("ScriptGeneratorWorker.Label-Complete", "Complete."));
      dialog.progressBar.setMaximum(count);
      dialog.progressBar.setValue(count);
      dialog.progressBar.repaint();
      dialog.estimateLabel.setText(Messages.get("ScriptGeneratorWorker.Label-ZeroSeconds", "0 s"));
    }
    // Clearing running also makes isRetryable report false from here on.
    this.running = false;
    dialog.closeButton.setText(Messages.get("ScriptGeneratorWorker.Btn-Close", "Close"));
    dialog.previousButton.setEnabled(true);
  }

  /**
   * Every failure is logged. A TitledException3 is also shown to the user, and severity 0
   * stops the run; every TitledException3 raised in this class uses severity 0.
   */
  @Override
  public void onFailure(Exception e) {
    e.printStackTrace();
    dialog.appendMessage(e.getMessage());
    if (e instanceof TitledException3) {
      TitledException3 ex = (TitledException3) e;
      int severity = ex.getSeverity();
      DialogUtils.showMessageWithTitle(dialog, ex.getMessage(), ex.getTitle(), ex.getSeverity());
      if (severity == 0) {
        this.running = false;
      }
    }
  }

  /**
   * Forwards the generator's options to createScript. scriptObject treats a null result as a
   * failed extraction.
   */
  protected SchemaTextBuilder extractScript(DbObjectInfo2 obj) {
    return obj.createScript(
        this.scriptDrops,
        this.scriptKeys,
        this.scriptIndexes,
        this.dialect,
        this._conn,
        this.lineTerminator,
        this.statementTerminator,
        this.schemaFilter,
        this.quoteStart,
        this.quoteEnd,
        this.scriptDefaults,
        this.sortScripts,
        this.terminateLast,
        this.scriptLogins,
        this.scriptCollation,
        false,
        false,
        this.scriptOwners,
        this.scriptComments,
        false);
  }

  /**
   * Normalizes every newline form to lineSeparator. "\r\n" counts as one break, and a lone '\r' or
   * '\n' is one break each. For example, "a\r\nb\rc\n" with "\r\n" becomes "a\r\nb\r\nc\r\n". Null
   * input gives "".
   */
  private String replaceNewlines(String value, String lineSeparator) {
    StringBuilder builder = new StringBuilder();
    if (value == null) {
      return builder.toString();
    }
    int length = value.length();
    for (int i = 0; i < length; i++) {
      char ch = value.charAt(i);
      if (ch == '\n') {
        builder.append(lineSeparator);
      } else if (ch == '\r') {
        // A '\r' at the last position cannot be followed by '\n', so it is converted alone without
        // reading past the end.
        if (i != length - 1) {
          if (((value).charAt(i + 1)) == '\n') {
            // Skips the '\n' of a "\r\n" pair so the pair yields one separator, not two.
            i++;
            builder.append(lineSeparator);
          } else {
            builder.append(lineSeparator);
          }
        } else {
          builder.append(lineSeparator);
        }
      } else {
        builder.append(ch);
      }
    }
    return builder.toString();
  }

  /**
   * Same conversion as the String overload, applied to the content of an accumulated buffer.
   */
  private String replaceNewlines(StringBuilder value, String lineSeparator) {
    StringBuilder builder = new StringBuilder();
    int length = value.length();
    for (int i = 0; i < length; i++) {
      char ch = value.charAt(i);
      if (ch == '\n') {
        builder.append(lineSeparator);
      } else if (ch == '\r') {
        if (i != length - 1) {
          if (((value).charAt(i + 1)) == '\n') {
            i++;
            builder.append(lineSeparator);
          } else {
            builder.append(lineSeparator);
          }
        } else {
          builder.append(lineSeparator);
        }
      } else {
        builder.append(ch);
      }
    }
    return builder.toString();
  }

  /**
   * Streams every row of table o as statements from buildScript, updating the dialog's progress
   * labels after each row. The timing uses startTime, so the figures include the time spent before
   * this table. A failing row is logged to the message area and skipped. An SQLException aborts
   * the table with a message, and the statement and result set are closed in finally.
   */
  protected void writeRows(Writer writer, long startTime, DbObjectInfo2 o) {
    ResultSet rs = null;
    Statement st = null;

    try {
      String statement;
      StringBuilder message = new StringBuilder();
      ResultSetMetaData columnMetaData = null;
      String error = null;
      // Initial guess for the row count, used only for the progress display; it doubles whenever
      // the count reaches it.
      int countTotal = 1000;
      TableInfo2 table = (TableInfo2) o.getObject();
      int countDone = 0;

      table.addColumnsFromMetadata(this.dialect, columnMetaData);

      // The dialect's quote markers are used only for the SELECT; the column lists and row
      // statements below use the generator's quoteStart and quoteEnd fields.
      String[] markers = SqlStatementUtil.quoteMarkers(this.dialect);
      String quoteStart = markers[0];
      String quoteEnd = markers[1];
      String select =
          SqlStatements.select(this.dialect, table, "", quoteStart, quoteEnd, true);

      st = this._conn.createStatement();
      rs = st.executeQuery(select);
      ResultSetMetaData md = rs.getMetaData();

      while (rs.next() && this.running) {
        // Identity insert is switched on once, just before the first row, and only if there is at
        // least one row.
        if (countDone == 0) {
          if (this.needsIdentityInsert() && table.hasIdentityColumn()) {
            statement =
                identityInsertStatement(
                    table.buildColumnListForTable(
                        this.dialect, true, this.quoteStart, this.quoteEnd),
                    true,
                    this.lineTerminator,
                    this.statementTerminator,
                    false);
            writer.write(statement);
          }
        }
        error = null;
        try {
          statement =
              o.buildScript(
                  dialect,
                  _conn,
                  rs,
                  md,
                  lineTerminator,
                  statementTerminator,
                  scriptDefaults,
                  this.quoteStart,
                  this.quoteEnd,
                  isInsertIdentity());
          writer.write(statement);
        } catch (Exception e) {
          e.printStackTrace();
          error = e.getMessage();
        }
        countDone++;
        if (error != null) {
          try {
            Document doc = this.dialog.messageArea.getDocument();
            int position = doc.getLength();
            doc.insertString(position, error + "\n", null);
          } catch (Exception e1) {
            e1.printStackTrace();
          }
        }
        // The row total is unknown; double the estimate whenever it is reached.
        if (countDone >= countTotal) {
          countTotal *= 2;
        }
        this.dialog.setProgress(countTotal, countDone);
        long currentTime = System.currentTimeMillis();
        // Keeps the elapsed time at least 1 ms so the duration label and the averages below never
        // work from zero elapsed time.
        if (currentTime == startTime) {
          currentTime++;
        }
        message.setLength(0);
        message.append(
            Messages.getFormatted(
                "ScriptGeneratorWorker.Msg-InsertingX",
                "Inserting {0} of ~{1}",
                Integer.valueOf(countDone),
                Integer.valueOf(countTotal)));

        this.dialog._statusLabel.setText(message.toString());
        this.dialog.messageArea.setCaretPosition(
            dialog.messageArea.getDocument().getLength() - 1);

        this.dialog.elapsedLabel.setText(TimeUtils2.formatDuration(startTime, currentTime));

        // Remaining time is scaled from the average so far: 500 rows done in 1000 ms with an
        // estimate of 1000 gives (1000-500)*1000/500 = 1000 ms.
        this.dialog.estimateLabel.setText(
            TimeUtils2.formatDuration(
                0L, (countTotal - countDone) * (currentTime - startTime) / countDone));

        this.dialog.averageLabel.setText(
            Messages.getFormatted(
                "ScriptGeneratorWorker.Msg-XMilliseconds",
                "{0} milliseconds",
                Long.valueOf((currentTime - startTime) / countDone)));

        try {
          // Rows per second is 1000 divided by the whole milliseconds per row. 500 rows in 1000 ms
          // gives 2 ms per row and "500 rows/sec". When rows take under 1 ms each, the integer
          // average is 0 and the label is left as it was.
          long duration = currentTime - startTime;
          // Prevent division by 0
          if ((countDone != 0) && ((duration / countDone) != 0)) {
            dialog.itemsPerSecondLabel.setText(
                Messages.getFormatted(
                    "ScriptGeneratorWorker.Label-XRowsSeconds",
                    "{0} rows/sec",
                    Long.valueOf(1000L / (duration / countDone))));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      // Switches identity insert off again after the last row, using terminateLast; skipped when
      // the table had no rows, since nothing was switched on.
      if (countDone > 0) {
        if (this.needsIdentityInsert() && table.hasIdentityColumn()) {
          statement =
              identityInsertStatement(
                  table.buildColumnListForTable(
                      this.dialect, true, this.quoteStart, this.quoteEnd),
                  false,
                  this.lineTerminator,
                  this.statementTerminator,
                  this.terminateLast);
          writer.write(statement);
        }
      }
      // The +1 keeps the maximum above zero, so an empty table still shows a full bar (1 of 1).
      dialog.setProgress(countDone + 1, countDone + 1);
      dialog.progressBar.repaint();
    } catch (SQLException sqlex) {
      sqlex.printStackTrace();
      dialog.appendMessage(sqlex.getMessage());
      rs = null;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (rs != null) {
          rs.close();
        }
        if (st != null) {
          st.close();
        }
      } catch (SQLException sqlex) {
      }
    }
  }

  /**
   * Picks the file name: package specifications get _HEADER and package bodies _BODY. With
   * functionNames set, functions and procedures use their schema-qualified name; every other
   * object uses generateScript. The file goes into the _fileName directory with a .sql extension.
   */
  private OutputStreamWriter openScriptFile(DbObjectInfo2 obj, ConnectionProfile dialect)
      throws TitledException3 {
    String fileName = "";
    if (obj.isPackage()) {
      fileName = obj.generateScript(dialect) + HEADER_SUFFIX;
    } else if (obj.isPackageBody()) {
      fileName = obj.generateScript(dialect) + BODY_SUFFIX;
    } else if (usesFunctionNames() && (obj.isFunction() || obj.isProcedure())) {
      fileName =
          SchemaObject4.buildQualifiedName(
              dialect, true, "", "", obj.getSchema(), obj.getName());
    } else {
      fileName = obj.generateScript(dialect);
    }

    StringBuilder b = new StringBuilder(this._fileName);
    b.append(File.separator);
    b.append(fileName);
    b.append(".sql");
    File file = new File(b.toString());

    // An existing file is overwritten only when the scriptGenerator.overwrite option is true;
    // otherwise a numbered name is chosen.
    if (file.exists()
        && !OptionSettings.getPropertyBool("scriptGenerator.overwrite", false)) {
      b = new StringBuilder(uniqueFileName(fileName));
      file = new File(b.toString());
    }
    OutputStreamWriter writer = openFile(file.getAbsolutePath(), this.encoding);
    if (this.withHeader) {
      writeHeader(
          writer, obj.getType(), this.lineTerminator, this._database, this._schema);
    }
    return writer;
  }

  /**
   * Returns the full path of the first free numbered variant. If T_1.sql exists but T_2.sql does
   * not, the result is <dir>/T_2.sql. The loop keeps trying until a name is free.
   */
  private String uniqueFileName(String fileName) {
    int counter = 1;
    boolean success = false;
    String result = null;
    while (!success) {
      StringBuilder b = new StringBuilder(this._fileName);
      b.append(File.separator);
      b.append(fileName);
      b.append("_");
      b.append(Integer.toString(counter++));
      b.append(".sql");
      File file = new File(b.toString());
      if (!file.exists()) {
        success = true;
        result = b.toString();
      }
    }
    return result;
  }

  /**
   * Builds "SET IDENTITY_INSERT <columnList> ON" or "... OFF" followed by the statement separator,
   * depending on on.
   */
  private String identityInsertStatement(
      String columnList,
      boolean on,
      String lineTerminator,
      String statementTerminator,
      boolean terminateLast) {
    String state = on ? "ON" : "OFF";
    StringBuilder b = new StringBuilder();
    b.append(IDENTITY_INSERT_PREFIX + " " + columnList + " " + state);
    DbObjectInfo2.appendWithSeparator(b, statementTerminator, lineTerminator, terminateLast);
    return b.toString();
  }

  /**
   * Identity insert statements are produced only for SQL Server or Sybase ASE connections, and
   * only when the insertsIdentity option is set.
   */
  private boolean needsIdentityInsert() {
    return ((dialect.isSqlServer() || dialect.isSybaseAse()) && isInsertIdentity());
  }

  private boolean isInsertIdentity() {
    return this.insertsIdentity;
  }

  private boolean usesFunctionNames() {
    return this.functionNames;
  }

  private static void writeHeader(
      OutputStreamWriter writer,
      String objectType,
      String lineTerminator,
      String database,
      String schema)
      throws TitledException3 {
    try {
      String tab = lineTerminator;
      if (schema == null) {
        schema = DatabaseSchemaPanel.ALL_SCHEMAS_LABEL;
      }
      // 12-hour clock with an AM/PM marker, formatted in the default locale and time zone.
      SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd-yyyy hh:mm:ss a");
      String now = sdf.format(new Date());

      writer.write("/*" + tab);
      writer.write(
          Messages.getFormatted(
              "ScriptGeneratorWorker.Msg-ScriptGenerated",
              "Script generated by {0} {1} on {2}",
              ProductInfo.APP_NAME,
              ProductInfo.VERSION,
              now + tab));
      writer.write(
          Messages.getFormatted(
              "ScriptGeneratorWorker.Label-Database", "Database: {0}", database + tab));
      writer.write(
          Messages.getFormatted(
              "ScriptGeneratorWorker.Label-Schema", "Schema: {0}", schema + tab));
      writer.write(
          Messages.getFormatted(
              "ScriptGeneratorWorker.Label-Objects", "Objects: {0}", objectType + tab));
      writer.write("*/" + tab);
    } catch (IOException ie) {
      throw new TitledException3(
          Messages.get(
              "ScriptGeneratorWorker.Msg-IOException",
              "IO Exception while writing header"),
          Messages.get("ScriptGeneratorWorker.OptionPaneTitle-IOException", "IO Exception"),
          0,
          ie);
    }
  }

  /**
   * Creates or truncates the file first, then writes the header if asked; the caller owns the
   * writer and must close it.
   */
  protected static OutputStreamWriter openWithHeader(
      String fileName,
      TextEncoding encoding,
      boolean withHeader,
      String objectType,
      String lineTerminator,
      String database,
      String schema)
      throws TitledException3 {
    OutputStreamWriter writer = openFile(fileName, encoding);
    if (withHeader) {
      writeHeader(writer, objectType, lineTerminator, database, schema);
    }
    return writer;
  }

  /**
   * Checks the default output path of every selected object reachable through the selected type
   * entries. It returns false on the first NO and true on the first STOP. A TitledException3 from
   * validateOutputPath propagates to the caller.
   */
  protected static boolean checkOutputFiles(
      String fileName, ArrayList objects, HashMap objectsByType, ConnectionProfile dialect)
      throws TitledException3 {
    boolean ok = true;
    Iterator i = objects.iterator();
    while (i.hasNext()) {
      DbObjectInfo2 obj = (DbObjectInfo2) i.next();
      if (obj == null || !obj.isSelected()) {
        continue;
      }
      ArrayList typeObjects = (ArrayList) objectsByType.get(obj.getType());
      if (typeObjects == null) {
        continue;
      }
      Iterator iter = typeObjects.iterator();
      while (iter.hasNext()) {
        DbObjectInfo2 o = (DbObjectInfo2) iter.next();
        if (o.isSelected()) {
          int result = checkOutputPath(fileName, o, dialect);
          if (result == NO) {
            return false;
          } else if (result == STOP) {
            return true;
          }
        }
      }
    }
    return ok;
  }

  /**
   * The path built here has no _HEADER, _BODY or numbered suffix added.
   */
  private static int checkOutputPath(
      String fileName, DbObjectInfo2 o, ConnectionProfile dialect)
      throws TitledException3 {
    StringBuilder b = new StringBuilder(fileName);
    b.append(File.separator);
    b.append(o.generateScript(dialect));
    b.append(".sql");
    return validateOutputPath(b.toString());
  }

  protected Writer newTextWriter() {
    return new StringWriter();
  }

  /**
   * FileOutputStream truncates an existing file. A null encoding falls back to the platform
   * default charset. Any failure, including an unknown charset name, is reported as the file being
   * in use.
   */
  private static OutputStreamWriter openFile(String fileName, TextEncoding encoding)
      throws TitledException3 {
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(new File(fileName));
      if (encoding != null) {
        return new OutputStreamWriter(fos, encoding.getCode());
      }
      return new OutputStreamWriter(fos);
    } catch (Exception e) {
      throw new TitledException3(
          Messages.getFormatted(
              "ScriptGeneratorWorker.Msg-FileInUse",
              "The file '{0}' is currently in use.",
              fileName),
          Messages.get("ScriptGeneratorWorker.Label-FileName", "File Name"),
          0,
          e);
    }
  }

  /**
   * Rejects an empty or null path and creates missing parent directories. An existing file must be
   * writable and not a directory. It must also open in append mode, which leaves its content
   * untouched. That stream is closed again right away.
   */
  protected static int validateOutputPath(String path) throws TitledException3 {
    if (path == null || path.length() < 1) {
      throw new TitledException3(
          Messages.get(
              "ScriptGeneratorWorker.Msg-SpecifyPath",
              "You must specify a path name to save the results."),
          Messages.get(
              "ScriptGeneratorWorker.OptionPaneTitle-FileName", "File Name"),
          0);
    }
    File file = new File(path);
    File parent = file.getParentFile();
    if (parent != null && !parent.exists()) {
      parent.mkdirs();
    }
    // A path that does not exist yet passes without further checks.
    if (file.exists()) {
      if (!file.canWrite()) {
        throw new TitledException3(
            Messages.getFormatted(
                "ScriptGeneratorWorker.Msg-AccessDenied",
                "The file '{0}' is read-only. Access was denied",
                file.getAbsolutePath()),
            Messages.get(
                "ScriptGeneratorWorker.OptionPaneTitle-AccessDenied",
                "Access Denied"),
            0);
      } else if (file.isDirectory()) {
        throw new TitledException3(
            Messages.getFormatted(
                "ScriptGeneratorWorker.Msg-FileIsDir",
                "The file '{0}' is a Directory.",
                file.getAbsolutePath()),
            Messages.get(
                "ScriptGeneratorWorker.OptionPaneTitle-InvalidFile", "Invalid File"),
            0);
      }

      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream(path, true);
      } catch (Exception e) {
        throw new TitledException3(
            Messages.getFormatted(
                "ScriptGeneratorWorker.Msg-FileUsedByApp",
                "The file '{0}' is in use by another application and cannot be accessed.",
                file.getAbsolutePath()),
            Messages.get(
                "ScriptGeneratorWorker.OptionPaneTitle-OpenFile", "Open File"),
            0);
      }
      try {
        fos.close();
      } catch (Exception e) {
      }
    }
    return YES;
  }

  /**
   * Counts selected objects in all type lists, skipping null lists; the unchecked cast assumes
   * every value in objectsByType is an ArrayList of DbObjectInfo2.
   */
  protected int countSelected() {
    int count = 0;
    for (ArrayList<DbObjectInfo2> list :
        (Collection<ArrayList<DbObjectInfo2>>) this.objectsByType.values()) {
      if (list == null) {
        continue;
      }
      for (DbObjectInfo2 val : list) {
        if (val.isSelected()) {
          count++;
        }
      }
    }
    return count;
  }
}
