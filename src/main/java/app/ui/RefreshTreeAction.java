/*
 * Handles the TREE_REFRESH action. In tabbed mode it rebuilds the selected tree node when that
 * node is a container. Otherwise it takes the active document and runs the refresh that fits its
 * type: re-running a query, recompiling a procedure or package, reloading an HTML tab, or
 * recomputing a schema, directory, file or results diff. The type checks run in order, and only
 * the first match acts.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.torsalor.datastudio.queryanalyzer.HtmlFileTab;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class RefreshTreeAction extends AppAction
{
  public RefreshTreeAction()
    {
    // Registers under the "TREE_REFRESH" key handed to AppAction.
    super("TREE_REFRESH");
    }
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
    if(frame.isTabbed())
      {
      TreeSelection doc = (TreeSelection)frame.getDockedFrame(frame.getDocumentLimit());
      BaseTreeNode node = doc.getTable().getSelectedNode();
      // Only container nodes are refreshed; rebuild runs before afterUpdate, and other node types
      // are left alone.
      if(node instanceof TreeNodeContainer)
        {
        ((TreeNodeContainer)node).rebuild();
        ((TreeNodeContainer)node).afterUpdate();
        }
      }
    else
      {
      CPanelView view = frame.getActiveDocument();
      if(view != null)
        {
        if(view instanceof QueryPanel)
          {
          QueryPanel qryview = (QueryPanel)frame.getActiveDocument();
          // The wait cursor is shown while the query runs and is set back to the default once
          // executeQuery returns.
          frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
          qryview.executeQuery();
          frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          }
        else if (view instanceof ProcedureEditorPanel)
          {
          ProcedureEditorPanel procTabView = (ProcedureEditorPanel)frame.getActiveDocument();
          // Procedure and package editors get the same wait-cursor handling around compile.
          frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
          procTabView.compile();
          frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          }
        else if (view instanceof PackageEditorPanel)
          {
          PackageEditorPanel procTabView = (PackageEditorPanel)frame.getActiveDocument();
          frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
          procTabView.compile();
          frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          }
        else if(view instanceof HtmlFileTab)
          {
          view.refresh();
          }
        else if(view instanceof SchemaDiffResultsPanel)
          {
          ((SchemaDiffResultsPanel)view).refreshTree();
          }
        else if(view instanceof DirDiffResultsPanel)
          {
          ((DirDiffResultsPanel)view).getDirCompare().destroy();
          ((DirDiffResultsPanel)view).showProgress();
          }
        else if(view instanceof DiffPanelView)
          {
          // A diff view with no diff pane is skipped; otherwise the files are compared again only
          // when the viewer is in file mode.
          DiffPanel dp = ((DiffPanelView)view).getDiffPane();
          if(dp != null)
            {
            FileDiffPanel panel = ((DiffPanelView)view).getDiffPane().getViewer();
            if(panel.isFileMode())
              panel.compare(dp);
            }
          }
        else if(view instanceof ResultsDiffPanel)
          {
          ((ResultsDiffPanel)view).setHighlightEnabled(true);
          // Highlighting is turned on first; a standalone results diff is recomputed through
          // ResultsDiffAction, while an embedded one is rebuilt in place.
          if(((ResultsDiffPanel)view).isStandalone())
            new ResultsDiffAction().refreshDiff(frame, (ResultsDiffPanel)view);
          else
            ((ResultsDiffPanel)view).rebuild();
          }
        }
      }
    }
}
