/*
 * Turns the finished result of a QueryExecutionThread into a table data editor window. run reads
 * the first ExecutionResult3 from the query runner, wraps each ExecutionResult2 in it as a
 * QueryResultModel, and branches on how many were found. With none, or with more than one, it
 * shows a warning and stops. With exactly one, it loads column metadata for every source table
 * with several fallbacks, checks the editor permission, maps result columns to tables for
 * multi-table queries, and opens an EditorFrame. Each return path after the first pass sets
 * resultsDone, and the warning paths release the connection's query through cancelQueryAsync.
 */
package com.torsalor.datastudio.tools.querybuilder;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;
import com.torsalor.datastudio.queryanalyzer.QueryResultModel;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.AsyncConnectionCloser;
import app.ui.TableColumn2;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.DialogUtils;
import app.ui.EditorFrame;
import app.ui.Messages;
import app.ui.AssignTableDialog;
import app.ui.ExecutionResult2;
import app.ui.SynonymInfo;
import app.ui.SynonymQueries;
import app.ui.TableInfo2;
import app.ui.ExecutionResult3;
import javax.swing.JOptionPane;

class TableEditorLauncher implements Runnable {
    final QueryExecutionThread executeThread;

    TableEditorLauncher(QueryExecutionThread executeThread) {
        this.executeThread = executeThread;
    }

    @Override // java.lang.Runnable
    public void run() {
        String results;
        // Used as the dialog title for the no-result and multiple-result warnings only; the other
        // warnings use the connection or table editor titles.
        String results2 = Messages.get("QueryBuilderExecuteEditThread.titleResults", "Results");
        ArrayList resultList = this.executeThread.queryRunner.getRows();
        ArrayList realResults = new ArrayList();
        boolean hadTruncation = false;
        // Only the first entry of the runner's rows is read, and an empty list throws here.
        ExecutionResult3 rows = (ExecutionResult3) resultList.get(0);
        int x = 0;
        // First pass: wrap each ExecutionResult2 in a QueryResultModel and skip every other entry.
        // When the pass ends, the method branches on how many models were collected: none, one, or
        // more.
        while (true) {
            // Entries that are not ExecutionResult2, such as exceptions, are passed over, and x
            // still advances by one, so every entry is examined exactly once.
            if (x < rows.resultRows.size()) {
                Object res = rows.resultRows.get(x);
                if (res instanceof ExecutionResult2) {
                    ExecutionResult2 rm = (ExecutionResult2) res;
                    // Any single truncated result set marks the whole run as truncated; this later
                    // picks the status text shown in the editor.
                    if (rm.truncated) {
                        hadTruncation = true;
                    }
                    QueryResultModel resultModel = new QueryResultModel();
                    resultModel.setRows(rm.resultRows);
                    resultModel.initColumns(rm.resultColumns);
                    realResults.add(resultModel);
                }
                x++;
            } else {
                // No result set at all: release the query, build a warning, clear the wait state
                // and report.
                if (realResults.size() == 0) {
                    AsyncConnectionCloser.cancelQueryAsync(this.executeThread.connection3, 0L);
                    String results3 = Messages.get("QueryBuilderExecuteEditThread.msgQueryReturnedNoResults", "Your query did not return any results.");
                    // A top-level exception's message is appended in brackets; only when there is
                    // none are exception entries from the list appended, so two failed statements
                    // add two bracketed lines under the message.
                    if (rows.exception != null) {
                        results = results3 + "\n[" + rows.exception.getMessage() + "]";
                    } else {
                        for (int x2 = 0; x2 < rows.resultRows.size(); x2++) {
                            Object res2 = rows.resultRows.get(x2);
                            if (res2 instanceof Exception) {
                                results3 = results3 + "\n[" + ((Exception) res2).getMessage() + "]";
                            }
                        }
                        results = results3;
                    }
                    this.executeThread.resultsDone = true;
                    // Interrupts the wait thread if it exists and is not yet interrupted, and
                    // disposes the editor window only otherwise; this branch never does both.
                    if (this.executeThread.waitThread != null && !this.executeThread.waitThread.isInterrupted()) {
                        this.executeThread.waitThread.interrupt();
                    } else if (this.executeThread.editorWindow != null) {
                        this.executeThread.editorWindow.dispose();
                    }
                    DialogUtils.showMessageWithTitle(this.executeThread.queryFrame, results, results2, JOptionPane.WARNING_MESSAGE);
                    return;
                }
                // Zero was handled above, so this branch means exactly one result set.
                if (realResults.size() <= 1) {
                    QueryResultModel resultModel2 = (QueryResultModel) realResults.get(0);
                    // One metadata entry per source table, filled in order; when the loop ends,
                    // the else below carries on to the permission check with every entry non-null.
                    TableInfo2[] tableInfo = new TableInfo2[this.executeThread.tableNames.length];
                    int x3 = 0;
                    while (true) {
                        if (x3 < this.executeThread.tableNames.length) {
                            // schemaNames receives the step's schema and tableNames its table.
                            // databaseNames is replaced by the current database only for generic
                            // connections.
                            this.executeThread.schemaNames[x3] = this.executeThread.steps[x3].getSchemaName();
                            this.executeThread.tableNames[x3] = this.executeThread.steps[x3].getTableName();
                            if (this.executeThread.resultHandler.isGenericConnection()) {
                                this.executeThread.databaseNames[x3] = this.executeThread.queryFrame.getCurrentDatabase();
                            }
                            // A null result starts a chain of retries: the default schema for some
                            // databases, then a synonym in the current schema, then a PUBLIC
                            // synonym.
                            tableInfo[x3] = ColumnReader.readColumnsChecked(this.executeThread.resultHandler, this.executeThread.connection3, this.executeThread.databaseNames[x3], this.executeThread.schemaNames[x3], this.executeThread.tableNames[x3], false, false, false);
                            if (tableInfo[x3] == null) {
                                // For SQL Server and Sybase ASE the lookup is retried under dbo,
                                // unless the schema already was dbo; the array keeps dbo, so the
                                // error message shows it.
                                if (this.executeThread.resultHandler.isSqlServer() || this.executeThread.resultHandler.isSybaseAse()) {
                                    if (!this.executeThread.schemaNames[x3].equals("dbo")) {
                                        this.executeThread.schemaNames[x3] ="dbo";
                                        tableInfo[x3] = ColumnReader.readColumnsChecked(this.executeThread.resultHandler, this.executeThread.connection3, this.executeThread.databaseNames[x3], this.executeThread.schemaNames[x3], this.executeThread.tableNames[x3], false, false, false);
                                    }
                                } else if ((this.executeThread.resultHandler.isPostgres() || this.executeThread.resultHandler.isNCluster()) && (this.executeThread.resultHandler.isPostgresVersion(4, ConnectionProfile.VERSION_7_3) || this.executeThread.resultHandler.isNCluster())) {
                                    if (!this.executeThread.schemaNames[x3].equalsIgnoreCase("public")) {
                                        this.executeThread.schemaNames[x3] ="public";
                                        tableInfo[x3] = ColumnReader.readColumnsChecked(this.executeThread.resultHandler, this.executeThread.connection3, this.executeThread.databaseNames[x3], this.executeThread.schemaNames[x3], this.executeThread.tableNames[x3], false, false, false);
                                    }
                                }
                                if (tableInfo[x3] == null) {
                                    // Searches the current schema's synonyms for one named like
                                    // the table and, if found, reads the columns of its target
                                    // owner and name instead.
                                    SynonymInfo synInfo= SynonymQueries.addSynonyms(null, this.executeThread.resultHandler, this.executeThread.connection3, this.executeThread.databaseNames[x3], this.executeThread.schemaNames[x3], false, false).findObject(this.executeThread.tableNames[x3]);

                                    if (synInfo != null) {
                                        tableInfo[x3] = ColumnReader.readColumnsChecked(this.executeThread.resultHandler, this.executeThread.connection3, this.executeThread.databaseNames[x3], synInfo.targetOwner, synInfo.targetName, false, false, false);
                                    } else {
                                        // Last fallback: a synonym in PUBLIC filtered by the table
                                        // name, read through its target the same way.
                                        SynonymInfo synInfo2 = SynonymQueries.addSynonymsFiltered(null, this.executeThread.resultHandler, this.executeThread.connection3, this.executeThread.databaseNames[x3], "PUBLIC", this.executeThread.tableNames[x3], false, false, false).findObject(this.executeThread.tableNames[x3]);

                                        if (synInfo2 != null) {
                                            tableInfo[x3] = ColumnReader.readColumnsChecked(this.executeThread.resultHandler, this.executeThread.connection3, this.executeThread.databaseNames[x3], synInfo2.targetOwner, synInfo2.targetName, false, false, false);
                                        }
                                    }
                                }
                                // Still null after every fallback: the run is abandoned, and the
                                // message names database, schema and table as last tried, which
                                // may be the dbo or public retry.
                                if (tableInfo[x3] == null) {
                                    AsyncConnectionCloser.cancelQueryAsync(this.executeThread.connection3, 0L);
                                    this.executeThread.resultsDone = true;
                                    // Unlike the other endings, this path disposes the editor
                                    // window and also interrupts the wait thread, each when
                                    // present.
                                    if (this.executeThread.editorWindow != null) {
                                        this.executeThread.editorWindow.dispose();
                                    }
                                    if (this.executeThread.waitThread != null && !this.executeThread.waitThread.isInterrupted()) {
                                        this.executeThread.waitThread.interrupt();
                                    }
                                    DialogUtils.showMessageWithTitle(this.executeThread.queryFrame, Messages.getFormatted("QueryBuilderExecuteEditThread.msgFailedLocateTable", "Failed to locate table {0}.{1}.{2}", this.executeThread.databaseNames[x3], this.executeThread.schemaNames[x3], this.executeThread.tableNames[x3]), this.executeThread.connectionTitle, JOptionPane.WARNING_MESSAGE);
                                    return;
                                }
                            }
                            x3++;
                        } else {
                            // allowEdit stays false for any status text other than Production,
                            // Development or Test; for those three the same property is read,
                            // defaulting to true.
                            boolean allowEdit = false;
                            if (this.executeThread.statusText.equals("Production")) {
                                allowEdit = this.executeThread.resultHandler.getPropertyBool("property.tabledataeditoropenwindow", true);
                            } else if (this.executeThread.statusText.equals("Development")) {
                                allowEdit = this.executeThread.resultHandler.getPropertyBool("property.tabledataeditoropenwindow", true);
                            } else if (this.executeThread.statusText.equals("Test")) {
                                allowEdit = this.executeThread.resultHandler.getPropertyBool("property.tabledataeditoropenwindow", true);
                            }
                            if (!allowEdit) {
                                AsyncConnectionCloser.cancelQueryAsync(this.executeThread.connection3, 0L);
                                this.executeThread.resultsDone = true;
                                if (this.executeThread.waitThread != null && !this.executeThread.waitThread.isInterrupted()) {
                                    this.executeThread.waitThread.interrupt();
                                } else if (this.executeThread.editorWindow != null) {
                                    this.executeThread.editorWindow.dispose();
                                }
                                DialogUtils.showMessageWithTitle(this.executeThread.queryFrame, Messages.get("QueryBuilderExecuteEditThread.msgTDEWindowNotAllowed", "Open Table Editor Window operation for this connection is not allowed."), this.executeThread.tableEditorTitle, JOptionPane.WARNING_MESSAGE);
                                return;
                            }
                            // The wait state is cleared here, before the cancel check and before
                            // any dialog, so the remaining paths need not clear it again.
                            this.executeThread.resultsDone = true;
                            if (this.executeThread.waitThread != null && !this.executeThread.waitThread.isInterrupted()) {
                                this.executeThread.waitThread.interrupt();
                            } else if (this.executeThread.editorWindow != null) {
                                this.executeThread.editorWindow.dispose();
                            }
                            // A canceled run releases the connection and stops here without
                            // opening the editor.
                            if (this.executeThread.cancelFlag.isCanceled()) {
                                AsyncConnectionCloser.cancelQueryAsync(this.executeThread.connection3, 0L);
                                return;
                            }
                            // Only queries over more than one table need each result column
                            // assigned to a table.
                            if (tableInfo.length > 1) {
                                HashMap ambiguousCols = new HashMap();
                                int cols = resultModel2.getColumnCount();
                                ArrayList tableNames = new ArrayList();
                                int y = 0;
                                while (y < tableInfo.length) {
                                    // Labels in the form database.schema.name, at the same index
                                    // as tableInfo, are what AssignTableDialog shows.
                                    String o = tableInfo[y]._database + "." + tableInfo[y]._schema + "." + tableInfo[y]._name;
                                    tableNames.add(o);
                                    y++;
                                }
                                int z = 0;
                                // For each result column, al gathers the indexes of the tables
                                // holding a column with exactly the same name, compared
                                // case-sensitively; the scan of a table stops at its first match.
                                while (z < cols) {
                                    String colName = resultModel2.getColumnName(z);
                                    ArrayList al = new ArrayList();
                                    int y2 = 0;
                                    while (true) {
                                        if (y2 < tableInfo.length) {
                                            ArrayList columns = tableInfo[y2].getColumns();
                                            boolean found = false;
                                            int y3 = 0;
                                            while (true) {
                                                if (y3 >= columns.size()) {
                                                    break;
                                                } else if (((TableColumn2) columns.get(y3))._name.equals(colName)) {
                                                    found = true;
                                                    al.add(Integer.valueOf(y2));
                                                    break;
                                                } else {
                                                    y3++;
                                                }
                                            }
                                            if (found) {
                                                // The first matching table sets the column's filter
                                                // index and any further match clears it. For
                                                // example, column id found in tables 0 and 2 gets
                                                // addFilterIndex(z, 0), then clearFilterIndex(z),
                                                // and ambiguousCols maps id to [0, 2].
                                                if (al.size() == 1) {
                                                    resultModel2.addFilterIndex(z, y2);
                                                } else {
                                                    resultModel2.clearFilterIndex(z);
                                                }
                                            }
                                            y2++;
                                        } else {
                                            break;
                                        }
                                    }
                                    if (al.size() > 1) {
                                        ambiguousCols.put(colName, al);
                                    }
                                    z++;
                                }
                                // When prompting is on, which is the default, each ambiguous
                                // column is offered in result order; cancelling any dialog ends
                                // the run without an editor and without cancelling the query. When
                                // prompting is off, ambiguous columns keep their cleared filter.
                                if (OptionSettings.getPropertyBool("tabledataeditor.promptambcolumns", true)) {
                                    for (int z2 = 0; z2 < cols; z2++) {
                                        String colName2 = resultModel2.getColumnName(z2);
                                        if (ambiguousCols.containsKey(colName2)) {
                                            AssignTableDialog okDialog = new AssignTableDialog(this.executeThread.queryFrame, tableNames, (ArrayList) ambiguousCols.get(colName2), colName2);
                                            okDialog.setVisible(true);
                                            if (!okDialog.isOk()) {
                                                return;
                                            }
                                            ArrayList tablesList = okDialog.getTableIds();
                                            // An empty choice leaves the column's filter cleared.
                                            if (!tablesList.isEmpty()) {
                                                resultModel2.setFilterIndex(z2, tablesList);
                                            }
                                        }
                                    }
                                }
                            }
                            // The editor receives the single result model together with the
                            // metadata and table names settled above, plus the runner's state and
                            // the thread's finished and cancelled flags.
                            EditorFrame mwf = new EditorFrame(this.executeThread.queryRunner, this.executeThread.resultHandler, this.executeThread.connection3, this.executeThread.sqlText, this.executeThread.queryFrame.getCurrentDatabase(), this.executeThread.tableNames, resultModel2, tableInfo, this.executeThread.defaultMaxResults(), this.executeThread.finished, this.executeThread.cancelled);
                            mwf.showAt(this.executeThread.getConnection2());
                            // Read after the window is shown; it selects which truncation label
                            // applies.
                            boolean maxRows = mwf.getResultGrid().isMaxResultsExceeded();
                            StringBuilder res4 = new StringBuilder();
                            // A non-empty status appears only when some result set was truncated:
                            // the global-max label when the grid exceeded its maximum, otherwise
                            // the max-results label, in warning colors if message coloring is
                            // enabled.
                            if (hadTruncation) {
                                if (maxRows) {
                                    res4.append(Messages.get("QueryBuilderExecuteEditThread.statusTruncatedGlobalMaxResults", " [Truncated by Global Max Results]"));
                                } else {
                                    res4.append(Messages.get("QueryBuilderExecuteEditThread.statusTruncationMaxResults", " [Truncated by Max Results]"));
                                }
                                if (OptionSettings.getPropertyBool("results.messagecoloring.enabled", false)) {
                                    mwf.getEditorPanel().setStatusMessage(res4.toString(), OptionSettings.getPropertyColor("results.messagecoloring.warningbgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_BACKGROUND), OptionSettings.getPropertyColor("results.messagecoloring.warningfgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_FOREGROUND));
                                    return;
                                } else {
                                    mwf.getEditorPanel().setStatusText(res4.toString());
                                    return;
                                }
                            }
                            // Without truncation the status line is cleared.
                            mwf.getEditorPanel().setStatusText("");
                            return;
                        }
                    }
                } else {
                    // More than one result set: editing needs exactly one, so this reports like
                    // the empty case, with its own message.
                    AsyncConnectionCloser.cancelQueryAsync(this.executeThread.connection3, 0L);
                    String results4 = Messages.get("QueryBuilderExecuteEditThread.msgQueryReturnedMultipleResults", "Your query returned multiple resultsets, and only one is allowed for edits.");
                    if (rows.exception != null) {
                        results = results4 + "\n[" + rows.exception.getMessage() + "]";
                    } else {
                        for (int x4 = 0; x4 < rows.resultRows.size(); x4++) {
                            Object res5 = rows.resultRows.get(x4);
                            if (res5 instanceof Exception) {
                                results4 = results4 + "\n[" + ((Exception) res5).getMessage() + "]";
                            }
                        }
                        results = results4;
                    }
                    this.executeThread.resultsDone = true;
                    if (this.executeThread.waitThread != null && !this.executeThread.waitThread.isInterrupted()) {
                        this.executeThread.waitThread.interrupt();
                    } else if (this.executeThread.editorWindow != null) {
                        this.executeThread.editorWindow.dispose();
                    }
                    DialogUtils.showMessageWithTitle(this.executeThread.queryFrame, results, results2, JOptionPane.WARNING_MESSAGE);
                    return;
                }
            }
        }
    }
}
