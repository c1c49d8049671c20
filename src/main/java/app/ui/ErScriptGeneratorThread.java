/*
 * Generates DDL scripts on a background thread for a list of diagram nodes and writes them to
 * disk, posting progress and completion to the Swing thread. run walks the selected nodes. Each
 * append method resolves a node to its metadata through a per-thread cache, renders SQL with the
 * SQL builder classes and adds it to one shared StringBuilder. writeScript drains that buffer into
 * a file, so in per-object mode each file holds only the statements appended since the previous
 * write. run reads the option fields without defaulting them (only _schema gets a default, in the
 * header), so they need their values before the thread starts.
 */
package app.ui;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.SwingUtilities;

public class ErScriptGeneratorThread extends CancellableOperationThread {

  /* Class fields */
  ERScriptGeneratorDialog context;
  private ArrayList<NodeItem> selectedObjects;
  private ConnectionProfile session;
  /**
   * Holds the statements for the current output file; takeScript empties it on every write, so
   * only statements meant for the same file may be appended between two writes.
   */
  private StringBuilder scriptBuffer = new StringBuilder();
  /**
   * processedObjects is changed only inside the synchronized incrementProcessed, which matches the
   * synchronized read in getProgress.
   */
  protected int totalObjects = 0;
  protected int processedObjects = 0;
  /**
   * Cleared by cancelOperation from another thread; volatile so the worker sees the change without
   * locking. Combined output checks it only before writing the file, while per-object output
   * checks it before each node.
   */
  private volatile boolean running = true;
  private static ServiceLogger log = ServiceLogger.getCallerLogger();
  /**
   * Maps each node (table, view node, index, relation or constraint) to the metadata built for it.
   * An object used by several statements, such as a table referenced by its drop, its indexes and
   * its constraints, is therefore read from the session only once.
   */
  protected HashMap<NodeItem, SchemaObject4> cache = new HashMap<NodeItem, SchemaObject4>();
  String _database;
  TextEncoding encoding;
  String newline;
  String _fileName;
  boolean writeHeader;
  boolean createOnly;
  boolean includeDrops;
  boolean unusedFlag;
  boolean quoteNames;
  boolean useSchemaPrefix;
  boolean includeConstraints;
  String _schema;
  boolean singleFile;
  boolean combinedOutput;
  String dialect;
  boolean utf8Output;
  String separator;
  String terminator;
  String delimiter;
  boolean dropIfExists;
  boolean commentOut;
  boolean overwriteFiles;

  public ErScriptGeneratorThread(ERScriptGeneratorDialog context, ConnectionProfile session, ArrayList<NodeItem> nodeList) {
    super("ERScriptGeneratorThread");
    this.context = context;
    this.session = session;
    this.selectedObjects = nodeList;
  }

  /**
   * Posts status text to the event dispatch thread, because this method is called from the worker
   * thread.
   */
  protected void message(String text) {
    SwingUtilities.invokeLater(new MessageRunnable(this, text));
  }

  /**
   * Queued with invokeLater, so it runs after any message this thread posted earlier.
   */
  protected void reportFinished(String errorMessage) {
    /*
     * Called at the end of the DDL generation with null on success or the error message on failure.
     */
    SwingUtilities.invokeLater(new RunTask(this, errorMessage));
  }

  @Override
  public void cancelOperation() {
    running = false;
  }

  /**
   * Returns a new snapshot instead of the live counters, so the caller reads both values without
   * holding the lock.
   */
  public synchronized ProgressModel getProgress() {
    return new ProgressModel(processedObjects, totalObjects);
  }

  protected synchronized void incrementProcessed() {
    processedObjects++;
  }

  /**
   * Builds table metadata on the first request and returns the cached entry after that, so a
   * table's drop, its index scripts and its constraint scripts share one entry.
   */
  protected TableInfo2 resolveTable(Table table) {
    TableInfo2 tableX = (TableInfo2) cache.get(table);
    if (tableX == null) {
      tableX = DdlBuilder.buildProcedure(session, table);
      cache.put(table, tableX);
    }
    return tableX;
  }

  /**
   * Same cache pattern for DiagramViewNode objects, built through DdlBuilder.buildView.
   */
  protected ViewEntry resolveSequence(DiagramViewNode seqX) {
    ViewEntry seqInfo = (ViewEntry) cache.get(seqX);
    if (seqInfo == null) {
      seqInfo = DdlBuilder.buildView(session, seqX);
      cache.put(seqX, seqInfo);
    }
    return seqInfo;
  }

  protected IndexDefinition resolveIndex(IndexNode indexNode) {
    IndexDefinition indexInfo = (IndexDefinition) cache.get(indexNode);
    if (indexInfo == null) {
      indexInfo = DdlBuilder.buildIndex(session, indexNode);
      cache.put(indexNode, indexInfo);
    }
    return indexInfo;
  }

  /**
   * Relations are keyed by their ERelation node and built with buildTableDef, so a relation's drop
   * and create share one entry.
   */
  protected ConstraintInfo resolveConstraint(ERelation relX) {
    ConstraintInfo jq = (ConstraintInfo) cache.get(relX);
    if (jq == null) {
      jq = DdlBuilder.buildTableDef(session, relX);
      cache.put(relX, jq);
    }
    return jq;
  }

  /**
   * Constraint nodes are keyed by the ConstraintBase itself and built with buildConstraint.
   */
  protected ConstraintInfo resolveForeignKey(ConstraintBase constraint) {
    ConstraintInfo constraintInfo = (ConstraintInfo) cache.get(constraint);
    if (constraintInfo == null) {
      constraintInfo = DdlBuilder.buildConstraint(session, constraint);
      cache.put(constraint, constraintInfo);
    }
    return constraintInfo;
  }

  /**
   * Every statement passes through here, so the separator step in
   * DbObjectInfo2.appendWithSeparator, using the configured separator, newline and UTF-8 flag,
   * follows each one.
   */
  protected void append(String data) {
    scriptBuffer.append(data);
    DbObjectInfo2.appendWithSeparator(scriptBuffer, separator, newline, utf8Output);
  }

  @Override
  public void run() {
    message(Messages.get("ERScriptGeneratorThread.started", "Processing..."));
    // createScript is false only when createOnly is off and includeDrops is on. Example:
    // createOnly false with includeDrops true gives drops only; createOnly true with includeDrops
    // true gives drops then creates; both false gives creates only.
    boolean createScript = createOnly ? true : includeDrops ? false : true;
    this.totalObjects = selectedObjects.size();
    try {
      // Combined mode builds one buffer for all nodes. Drops run in the order indexes, view nodes,
      // relation constraints, foreign keys, tables, and creates run in the reverse order. Indexes
      // and constraints are thus removed before the tables they reference and added after those
      // tables exist.
      if (singleFile || combinedOutput) {
        /* Multiple tables in a single file */
        if (createScript && includeDrops) {
          // Each table, view node and index is counted once in the drop pass and once in the
          // create pass. Example: 3 tables and 1 index give 8 steps. Constraint statements add no
          // steps.
          this.totalObjects *= 2;
        }

        /* Processing Indexes */
        if (includeDrops) {
          for (NodeItem obX : selectedObjects) {
            if (IndexNode.isIndex(obX)) {
              appendIndexDrop((IndexNode) obX);
              incrementProcessed();
            }
          }
        }

        /* Processing Sequence */
        if (includeDrops) {
          for (NodeItem objX : selectedObjects) {
            if (DiagramViewNode.isTableLike(objX)) {
              appendSequenceDrop((DiagramViewNode) objX);
              incrementProcessed();
            }
          }
        }

        /* Processing Foreign Keys */
        if (includeDrops && includeConstraints) {
          for (NodeItem obX : selectedObjects) {
            if (Table.isTableLike(obX)) {
              Table Y = (Table) obX;
              for (ERelation relX : Y.getRelations()) {
                // A relation appears on both of its tables; scripting it only from its parent
                // table keeps it to one statement when both tables are selected.
                if (relX.getParentTable() == Y) {
                  appendConstraintDrop(relX);
                }
              }
            }
          }

          for (NodeItem obX : selectedObjects) {
            if (Table.isTableLike(obX)) {
              Table Y = (Table) obX;
              for (ConstraintBase constraint : Y.getConstraints()) {
                // Only constraints whose isValid is false are dropped, which matches
                // appendForeignKeyScript scripting only those.
                if (!constraint.isValid()) {
                  appendForeignKeyDrop(constraint);
                }
              }
            }
          }
        }

        if (includeDrops) {
          for (NodeItem obX : selectedObjects) {
            if (Table.isTableLike(obX)) {
              appendTableDrop((Table) obX);
              incrementProcessed();
            }
          }
        }

        if (createScript) {
          for (NodeItem obX : selectedObjects) {
            if (Table.isTableLike(obX)) {
              appendTableScript((Table) obX);
              incrementProcessed();
            }
          }
        }

        if (createScript && includeConstraints) {
          for (NodeItem obX : selectedObjects) {
            if (Table.isTableLike(obX)) {
              Table Y = (Table) obX;
              for (ConstraintBase fkX : Y.getConstraints()) {
                appendForeignKeyScript(fkX);
              }
            }
          }

          for (NodeItem obX : selectedObjects) {
            if (Table.isTableLike(obX)) {
              Table Y = (Table) obX;
              for (ERelation relX : Y.getRelations()) {
                if (relX.getParentTable() == Y) {
                  appendConstraintScript(relX);
                }
              }
            }
          }
        }

        if (createScript) {
          /* Processing Sequence */
          for (NodeItem objX : selectedObjects) {
            if (DiagramViewNode.isTableLike(objX)) {
              appendSequenceScript((DiagramViewNode) objX);
              incrementProcessed();
            }
          }

          /* Processing Indexes */
          for (NodeItem obX : selectedObjects) {
            if (IndexNode.isIndex(obX)) {
              appendIndexScript((IndexNode) obX);
              incrementProcessed();
            }
          }
        }

        /* Completed Creating String Buffer - Time for File Writing */
        if (!singleFile && running) {
          // The whole buffer goes to _fileName only when singleFile is off, so this branch was
          // chosen by combinedOutput, and no cancel arrived. With singleFile set, this method
          // writes nothing itself.
          writeScript(_fileName);
        }
      }
      else {
        // In per-object mode _fileName is a directory, and each table, view node or index gets its
        // own file under it. createOutputDir throws if that path is a regular file, which ends the
        // run through the catch below.
        createOutputDir(_fileName);
        for (NodeItem obX : selectedObjects) {
          /* Let's Get the Individual Items and Process them One at a Time */
          if (!running) {
            // Cancelling stops the loop before the next node; files already written stay on disk.
            break;
          }
          if (Table.isTableLike(obX)) {
            /* Processing Table */
            Table table = (Table) obX;
            // A table's file gets its relation drops, its invalid-foreign-key drops and its table
            // drop first, then its create with constraints, all drained together by writeScript.
            if (includeDrops) {
              for (ERelation relX : table.getRelations()) {
                if (relX.getParentTable() == table) {
                  appendConstraintDrop(relX);
                }
              }
              for (ConstraintBase fkX : table.getConstraints()) {
                if (!fkX.isValid()) {
                  appendForeignKeyDrop(fkX);
                }
              }
              appendTableDrop(table);
            }
            /* Processing Table and Foreign Key Constraints */
            if (createScript) {
              appendTableScript(table);
              for (ConstraintBase fkX : table.getConstraints()) {
                appendForeignKeyScript(fkX);
              }
              for (ERelation relX : table.getRelations()) {
                if (relX.getParentTable() == table) {
                  appendConstraintScript(relX);
                }
              }
            }
            // createScript is false only when includeDrops is true, so every file gets at least
            // one of the drop or create groups.
            writeScript(outputPathFor(obX));
            incrementProcessed();
          }
          else if (DiagramViewNode.isTableLike(obX)) {
            /* Processing sequence */
            if (includeDrops) {
              appendSequenceDrop((DiagramViewNode) obX);
            }
            if (createScript) {
              appendSequenceScript((DiagramViewNode) obX);
            }
            writeScript(outputPathFor(obX));
            incrementProcessed();
          }
          else if (IndexNode.isIndex(obX)) {
            /* Processing Index */
            if (includeDrops) {
              appendIndexDrop((IndexNode) obX);
            }
            if (createScript) {
              appendIndexScript((IndexNode) obX);
            }
            writeScript(outputPathFor(obX));
            incrementProcessed();
          }
        }
      }
      // writeScript reports its own write errors through message and does not throw them, so the
      // run still ends here with null.
      reportFinished(null);
    }
    catch (Exception e) {
      // Any exception ends the run, including the bare one from createOutputDir, whose getMessage
      // is null; that text is formatted into the error sent to the UI.
      log.logError(e);
      String errorText = Messages.getFormatted("ERScriptGeneratorThread.error",
              "Error occurred while generating DDL script\n{0}", e.getMessage());
      reportFinished(errorText);
    }
  }


  /**
   * Returns the accumulated statements and empties the buffer, so the next file starts blank.
   */
  protected String takeScript() {
    String script = scriptBuffer.toString();
    scriptBuffer.setLength(0);
    return script;
  }

  /**
   * When enabled, the header is written ahead of the statements. A failure while writing posts a
   * message and returns normally instead of throwing, and the writer is passed to
   * GuiUtils.closeQuietly in the finally block.
   */
  protected void writeScript(String path) throws FileNotFoundException {
    File outputFile = new File(path);
    // The script is taken before the file is opened, so if opening throws, these statements are
    // already cleared and do not carry over into the next object's file.
    String script = takeScript();
    BufferedWriter writer = TextEncoding.openWriter(outputFile, this.encoding);
    try {
      if (writeHeader != false) {
        writeHeaderComment(writer);
      }
      writer.write(script);
    }
    catch (Exception e) {
      String errorWrite = Messages.getFormatted("ERScriptGeneratorThread.error.writing.file", "Error writing script file {0}.", path);
      message(errorWrite);
      return;
    } finally {
      GuiUtils.closeQuietly(writer);
    }
  }

  /**
   * Generate the output path for file.
   *
   * @param object - The current table/object being written out.
   * @return      The path for the object
   */
  protected String outputPathFor(NodeItem object) {
    // Names the file after the node's type name. Example: _fileName "out" and type name "T" give
    // out/T.sql, using the platform separator.
    String className = object.getTypeName();
    String fileXX = _fileName + File.separator + className + ".sql";
    File tryPath = new File(fileXX);
    // Without overwriteFiles an existing file is kept, and a numbered name is chosen instead.
    if (tryPath.exists() && overwriteFiles == false) {
      fileXX = uniquePath(className);
    }
    return fileXX;
  }

  /**
   * Returns a file path which does not exist yet.
   *
   * @param className  Name of the class
   * @return The path for the file
   */
  protected String uniquePath(String className) {
    // Numbering starts at 1 and rises until a name is free. Example: if T_1.sql and T_2.sql exist,
    // the result is T_3.sql.
    int count = 1;
    File tryPath = null;
    String fileXX = _fileName + File.separator + className + "_" + count++ + ".sql";
    tryPath = new File(fileXX);

    while (tryPath.exists()) {
      fileXX = _fileName + File.separator + className + "_" + count++ + ".sql";
      tryPath = new File(fileXX);
    }
    return fileXX;
  }

  protected void createOutputDir(String dirX) throws Exception {
    File dirFile = new File(dirX);
    // An existing directory is reused; only a regular file at that path stops the export.
    if (dirFile.exists()) {
      /* If File exists, then throw an error message and cancel script export */
      if (dirFile.isFile()) {
        String errorDirExists = Messages.getFormatted("ERScriptGeneratorThread.error.file.exists",
                "Unable to create directory - file {0} exists", dirX);
        message(errorDirExists);
        // Thrown without a message; the specific text has already been posted above.
        throw new Exception();
      }
    }
    dirFile.mkdirs();
  }

  protected void writeHeaderComment(Writer pw) throws IOException {
    // The default is stored in the field itself, so later headers in the same run reuse it.
    if (_schema == null) {
      _schema = ERScriptGeneratorDialog.ALL_SCHEMAS;
    }
    // Gives the month abbreviation, day and year, then the 12-hour time with an AM/PM marker, in
    // the default locale.
    String date = (new SimpleDateFormat("MMM-dd-yyyy hh:mm:ss a")).format(new Date());
    String headerText;

    pw.write("/*" + newline);
    // The newline is appended to the last argument, so it ends the line only as long as that
    // placeholder ends the message pattern.
    headerText = Messages.getFormatted("ERScriptGeneratorThread.Msg-ScriptGenerated", "Script generated by {0} {1} on {2}",
            ProductInfo.APP_NAME, ProductInfo.VERSION, date + newline);
    pw.write(headerText);
    headerText = Messages.getFormatted("ERScriptGeneratorThread.Label-Database", "Database: {0}", _database + newline);
    pw.write(headerText);
    headerText = Messages.getFormatted("ERScriptGeneratorThread.Label-Schema", "Schema: {0}", _schema + newline);
    pw.write(headerText);
    pw.write("*/" + newline);
    pw.write(newline);
  }

  protected void appendTableScript(Table table) {
    TableInfo2 tableX;
    // With a primary key, fresh metadata is built and the key is added to its keys. The cached
    // entry used by drops, indexes and constraints therefore never receives that key. Without a
    // key, the cached entry is used as it is.
    PrimaryKey primaryKeyConstraint = table.getPrimaryKey();
    if (primaryKeyConstraint == null) {
      tableX = resolveTable(table);
    }
    else {
      tableX = DdlBuilder.buildProcedure(session, table);
      ConstraintInfo jq = DdlBuilder.buildConstraint(session, primaryKeyConstraint);
      tableX.keys.add(jq);
    }
    String createTable = SqlStatements.createTable(session, tableX, separator, dialect, quoteNames, terminator, delimiter, useSchemaPrefix);
    append(createTable);
  }

  protected void appendTableDrop(Table table) {
    TableInfo2 tableX = resolveTable(table);
    String dropTableScript = SqlStatements.dropTable(session, tableX, dialect, terminator, delimiter, useSchemaPrefix, false);
    append(dropTableScript);
  }

  protected void appendSequenceScript(DiagramViewNode seqX) {
    // A create statement stored on the node is used first; metadata is resolved only when the node
    // has none.
    String sequenceScript = seqX.getCreateStatement();
    if (sequenceScript == null) {
      ViewEntry seqInfo = resolveSequence(seqX);
      sequenceScript = ViewSqlBuilder.createViewSql(session, seqInfo, separator, dialect, terminator, delimiter, useSchemaPrefix);
    }
    append(sequenceScript);
  }

  protected void appendSequenceDrop(DiagramViewNode seqX) {
    ViewEntry seqInfo = resolveSequence(seqX);
    String dropScriptForSequence = ViewSqlBuilder.dropViewSql(session, seqInfo, dialect, terminator, delimiter, useSchemaPrefix, false);
    append(dropScriptForSequence);
  }

  protected void appendIndexScript(IndexNode indexX) {
    IndexDefinition indexInfo = this.resolveIndex(indexX);
    // The index's owning table comes from getConnection and shares the table cache.
    TableInfo2 tableInfo = resolveTable(indexX.getConnection());
    String sqlCreateIndex = IndexSqlWriter.createIndexSql(session, indexInfo, tableInfo, dialect, terminator, delimiter, useSchemaPrefix);
    append(sqlCreateIndex);
  }

  protected void appendIndexDrop(IndexNode indexX) {
    IndexDefinition indexInfo = this.resolveIndex(indexX);
    TableInfo2 tableInfo = resolveTable(indexX.getConnection());
    String sqlDropIndex = IndexSqlWriter.dropIndexSql(session, indexInfo, tableInfo, dialect, terminator, delimiter, useSchemaPrefix, false);
    append(sqlDropIndex);
  }

  protected void appendForeignKeyScript(ConstraintBase constraint) {
    ConstraintInfo constraintInfo;
    if (constraint.isValid()) {
      /* Do not save FK if it is valid */
      return;
    }
    // Only constraints with isValid false reach this point; the ALTER TABLE targets the table
    // returned by getOwner.
    constraintInfo = resolveForeignKey(constraint);

    TableInfo2 parentTable = resolveTable(constraint.getOwner());
    String alterTableAddConstraint = AlterTableSql.alterTableAdd(session, constraintInfo, parentTable, dialect, separator, terminator, delimiter, useSchemaPrefix);
    append(alterTableAddConstraint);
  }

  protected void appendForeignKeyDrop(ConstraintBase constraint) {
    ConstraintInfo constraintInfo = resolveForeignKey(constraint);
    TableInfo2 parentTable = resolveTable(constraint.getOwner());
    String dropForeignKey = AlterTableSql.alterTableDrop(session, constraintInfo, parentTable, dialect, terminator, delimiter, useSchemaPrefix, false);
    append(dropForeignKey);
  }

  protected void appendConstraintScript(ERelation relX) {
    ConstraintInfo jq = resolveConstraint(relX);
    // The ALTER TABLE is issued against the relation's child table, not the parent it was found
    // on.
    TableInfo2 child = resolveTable(relX.getChildTable());
    String constraintScript = AlterTableSql.alterTableAdd(session, jq, child, dialect, separator, terminator, delimiter, useSchemaPrefix);
    append(constraintScript);
  }

  protected void appendConstraintDrop(ERelation relX) {
    ConstraintInfo constraintX = resolveConstraint(relX);
    TableInfo2 child = resolveTable(relX.getChildTable());
    String constraintDropScript = AlterTableSql.alterTableDrop(session, constraintX, child, dialect, terminator, delimiter, useSchemaPrefix, false);
    append(constraintDropScript);
  }
}
