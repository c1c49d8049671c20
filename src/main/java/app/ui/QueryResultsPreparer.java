/*
 * Builds the result tabs of a query run from the runner's executor, and posts progress and a final
 * status line through the runner. run() clears all tabs, then, unless the run is stopped, fills a
 * text tab, a history tab, a grid tab and a messages tab according to the runner's showResults,
 * keepConnection and silent flags. A MemoryException in any of these steps sets the runner's
 * stopped flag, which skips the later steps and ends with a cancelled message in the text tab. It
 * then shows the tabs, resumes host updates, reports the time and error count, and stores the
 * current database name in the runner's errorMessage.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanelUtil;
import com.torsalor.datastudio.queryanalyzer.QueryResultModel;
import com.torsalor.datastudio.queryanalyzer.ResultsetTabs;

import java.text.DateFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;

class QueryResultsPreparer implements Runnable
{
    /**
     * Runner whose flags, executor, host panel and properties this task reads, and whose stopped
     * flag it may set.
     */
    final ProcedureScriptRunner owner;
    
    QueryResultsPreparer(ProcedureScriptRunner owner)
    {
        this.owner = owner;
    }
    
    // prepare results and show on queryanalyzer's result panel and output document.
    public void run()
    {
        // show results in results panel
        String status = Messages.get("ProcQueryThread.statusPreparingResults",
                                                  " Preparing results ...");
        owner.setResult(status, false);
        
        // check if there are result tabs to display
        int iResultsTabCount = 0;        
        
        // Read once here and used only when the messages tab is built, where it empties the output
        // pane first.
        boolean clearMessages = OptionSettings.getPropertyBool("results.messages.clearonexecute"
                ,false);
        
        String strMaxTextLines = owner._props.getProperty("history.textlines", "3000");
        String strMessageLines = owner._props.getProperty("history.messagelines", "3000");

        // Both limits default to 3000; if the first value fails to parse, the second is not parsed
        // either, so a bad history.textlines leaves history.messagelines at 3000 too.
        int iMaxTextLines = 3000;
        int iMessageLines = 3000;
        try 
        {
            iMaxTextLines = Integer.parseInt(strMaxTextLines);
            iMessageLines = Integer.parseInt(strMessageLines);
        }
        catch (Exception ex) 
        {
        }
        
        // Every run starts from an empty tab strip, so the tabs added below appear in the order
        // text, history, grid, messages.
        owner.host.removeAllTabs(); // remove tabs if any ...
        
        if (!owner.stopped)
        {                    
            // Text output goes to the host's textPane, and the host's history is cleared first
            // through clearHistory.
            if (owner.showResults)
            {
                // show results in text output
                String preparingText = Messages.get("ProcQueryThread.statusPreparingTextResults",
                                                  " Preparing text results ...");
                owner.setResult(preparingText, false);
                
                owner.host.clearHistory();
                
                DocumentWriter out = new DocumentWriter(owner.host.textPane.getDocument());
                                
                try 
                {
                    // runStatement writes into the text pane's document through out; a
                    // MemoryException stops the whole run, while other exceptions and
                    // OutOfMemoryError are only reported and the tab is still added.
                    owner.executor.runStatement(out, owner.done, true);
                } 
                catch (MemoryException ex) 
                {
                    owner.stopped = true;
                }	
                catch (Exception ex) 
                {
                    ex.printStackTrace();
                }            
                catch (OutOfMemoryError ex)
                {
                    ProcedureScriptRunner.log.error("Ran out of memory while preparing text results.", ex);
                }
                
                // position text at top
                owner.host.textPane.setCaretPosition(0); 

                // show this tab
                ImageIcon icon = EditorResources.getIcon("MENU_SHOWTEXT");
                owner.host.addTab(ResourceStrings.qAnalyzerTabText, icon, owner.host.textWrapper);
                
                // activate this element
                if (owner._title.equals(ResourceStrings.qAnalyzerTabText))
                {
                    // Selects the text tab only when the runner's title names it, taking the last
                    // tab index as its position.
                    iResultsTabCount = owner.host.resultTabs.getTabCount() - 1;
                    owner.host.selectTab(iResultsTabCount);
                }

                // iResultsTabCount was used above as a tab index; resetting it makes it count grid
                // models from here on, so the later zero checks mean no grid results were built.
                iResultsTabCount = 0; // reset count.                
            }
                        
            // History output calls runStatement again into the history pane's document, so with
            // showResults and keepConnection both set the executor writes its results twice, once
            // per pane; without keepConnection the history pane is emptied instead.
            if (!owner.stopped && owner.keepConnection)
            {
                // prepare results in text HISTORY output
                String preparingText = Messages.get("ProcQueryThread.statusPreparingTextHistoryResults",
                                                    " Preparing text history results ...");
                
                owner.setResult(preparingText, false);
                                    
                DocumentWriter out = new DocumentWriter(owner.host.historyTextPane.getDocument());
                                
                try 
                {
                    owner.executor.runStatement(out, owner.done, true);
                } 
                catch (MemoryException ex) 
                {
                    owner.stopped = true;
                }	
                catch (Exception ex) 
                {
                    ex.printStackTrace();
                } 
                catch (OutOfMemoryError ex)
                {
                    ProcedureScriptRunner.log.error("Ran out of memory while preparing text results.", ex);
                }                          
                // The caret goes to the end of the history, clamped to 0 so an empty document does
                // not give -1.
                int iLen = Math.max(0, owner.host.historyTextPane.getDocument().getLength() - 1);
                owner.host.historyTextPane.setCaretPosition(iLen); 

                // show this tab
                ImageIcon icon = EditorResources.getIcon("MENU_SHOWTEXTHISTORY");
                owner.host.addTab(ResourceStrings.qAnalyzerTabTextHistory, icon, owner.host.historyWrapper);
                
                // activate this element
                if (owner._title.equals(ResourceStrings.qAnalyzerTabTextHistory))
                {
                    iResultsTabCount = owner.host.resultTabs.getTabCount() - 1;
                    owner.host.selectTab(iResultsTabCount);
                }
                iResultsTabCount = 0; // reset count.
                
                // remove last lines
                QueryPanelUtil.removeLastLines(owner.host.historyTextPane.getDocument(), iMaxTextLines);
                out = null; // ensure content is garbage collected if necessary.
            }
            else if (!owner.stopped)
            {
                // clear the buffer
                owner.host.historyTextPane.setText("");
            }

            if (!owner.stopped)
            {   
                if (owner.silent)
                {   
                    owner.setResult(Messages.get("ProcQueryThread.statusPreparingGridResults",
                                                                  " Preparing grid results ..."), false);
                    // prepare the grid results.
                    ArrayList rowSets = owner.executor.getRows();
                    // models is filled in result-set order and passed whole to ResultsetTabs
                    // below.
                    ArrayList models = new ArrayList();
                    ExecutionResult3 rowSet;
                    Object row;
                    ExecutionResult2 rowResult;
                    
                    // Each entry of getRows is an ExecutionResult3 whose resultRows may mix types;
                    // only ExecutionResult2 elements become grid models, so two such elements in
                    // one set give two models and a count of 2.
                    for (int i = 0; i < rowSets.size(); i++)
                    {
                        rowSet = (ExecutionResult3)rowSets.get(i);
                        if (rowSet != null && rowSet.resultRows != null)
                        {
                            for (int j = 0; j < rowSet.resultRows.size(); j++)
                            {
                                row = rowSet.resultRows.get(j);
                                
                                if (row instanceof ExecutionResult2)
                                {
                                    iResultsTabCount++;
                                    rowResult = (ExecutionResult2)row;
                                    QueryResultModel m = new QueryResultModel();
                                    m.setRows(rowResult.resultRows);
                                    m.initColumns(rowResult.resultColumns);                                
                                    models.add(m);
                                }
                            }
                        }
                    }
                    
                    // All grid models go into one ResultsetTabs component stored as the host's
                    // historyPane, its divider set to half the result tabs' current height.
                    owner.host.historyPane = new ResultsetTabs(owner.host.getOwnerFrame(), owner.host, owner.listener, 
                            models, true, false, "SAVE_RESULTS", "", owner.executor.getResultSettings());
                    owner.host.historyPane.setDividerLocation(owner.host.resultTabs.getHeight()/2);
                    ImageIcon icon = EditorResources.getIcon("MENU_SHOWGRID");
                    owner.host.addTab(ResourceStrings.qAnalyzerTabGrid, icon, owner.host.historyPane);
                    
                    if (owner._title.equals(ResourceStrings.qAnalyzerTabGrid))
                    {
                        owner.host.selectTab(owner.host.resultTabs.getTabCount() - 1);
                    }
                    
                    // If no grid model was built and text results were shown, tab 0, which is then
                    // the text tab, is selected instead.
                    if (iResultsTabCount == 0 && owner.showResults)
                        owner.host.selectTab(0);
                }
                
                // The messages tab is built only when neither text nor history output was produced
                // and silent is set.
                if (!owner.showResults && !owner.keepConnection && owner.silent)
                {
                    // prepare messages in debug txt area.
                    if (clearMessages)
                        owner.host.outputTextPane.setText("");
                    
                    // Results reach the output pane through writeResults; here only a
                    // MemoryException is caught, and it sets stopped.
                    DocumentWriter out = new DocumentWriter(owner
                            .host.outputTextPane.getDocument());
                                    
                    try 
                    {
                        owner.executor
                        .writeResults(out, owner.done, true);
                    } 
                    catch (MemoryException ex) 
                    {
                        owner.stopped = true;
                    }
                    
                    // The caret goes to the last character; for an empty document iLen is -1 and
                    // the caret is left alone.
                    int iLen = owner.host.outputTextPane.getDocument().getLength()-1;
                    if (iLen>=0)
                    {
                        owner.host.outputTextPane.setCaretPosition(iLen); 
                    }

                    // show this tab
                    ImageIcon icon = EditorResources.getIcon("MENU_SHOWTEXT");
                    
                    owner.host.addTab(
                            ResourceStrings.qAnalyzerTabMessages, icon,
                            owner.host.outputWrapper);

                    // With no grid models the messages tab becomes active; otherwise tab 0 is
                    // chosen only when the runner has an empty title.
                    if (iResultsTabCount == 0)
                    {
                        iResultsTabCount = owner.host.resultTabs.getTabCount() - 1;
                        owner.host.selectTab(iResultsTabCount);
                    }
                    else if (owner._title.length() == 0)
                        owner.host.selectTab(0);
                  
                    // activate the messages tab if there were errors.
                    if (owner.executor.getErrorCount() > 0)
                    {
                        // Any error then overrides the choice above and selects the messages tab.
                        iResultsTabCount = owner.host.resultTabs.getTabCount() - 1;
                        owner.host.selectTab(iResultsTabCount);
                    }
                    
                    // remove last lines
                    QueryPanelUtil.removeLastLines(owner.host.outputTextPane.getDocument(),iMessageLines);
                }
            }
        }
        
        // A stop at any earlier step, including a MemoryException caught above, replaces the text
        // pane content with the cancelled message and adds the text tab.
        if (owner.stopped)
        {
            owner.host.textPane.setText(QueryPanelUtil.cancelledMessage);
            owner.host.textPane.setCaretPosition(0);
            
            ImageIcon icon = EditorResources.getIcon("MENU_SHOWTEXT");
            owner.host.addTab(ResourceStrings.qAnalyzerTabText, icon, 
            		owner.host.textWrapper);
            
            // In the cancelled case tab 0 is selected regardless of the runner's title.
            owner.host.selectTab(0);
        }
                
        owner.resultPanel.interrupt();
        
        // enable result panel
        owner.host.resultTabs.setVisible(true);
        
        // publish history
        owner.host.resumeUpdates();
        
        int errorCount = owner.executor.getErrorCount();
        // The timestamp uses the default locale's short date and long time styles for the current
        // moment.
        String dateGenerated = DateFormat.getDateTimeInstance(
                                                DateFormat.SHORT,
                                                DateFormat.LONG).format(
                                                    new java.util.Date());
        
        // With 3 errors the default pattern gives " [timestamp] Script executed - (3) Error(s)".
        if (errorCount > 0)
        {
            status = Messages.getFormatted("ProcQueryThread.msgScriptExecutedWithErrors",
                                           " [{0}] Script executed - ({1}) Error(s)", 
                                           dateGenerated, 
                                           Integer.valueOf(errorCount));
        }
        else 
        {
            status = Messages.getFormatted("ProcQueryThread.msgScriptExecutedNoErrors",
                                           " [{0}] Script executed - No Errors", 
                                           dateGenerated);
        }
        owner.setResult(status, false);
        
        owner.errorMessage = owner.connectionInfo.getCurrentDatabaseName(owner._conn);
    }
}
