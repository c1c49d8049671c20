/*
 * Updates the job history dialog when the history selection changes: the error area shows the
 * chosen result's message and the operators field a summary of its file, object and type.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class HistorySelectionListener implements ListSelectionListener
{
  final JobHistoryDialog owner;
  
  HistorySelectionListener(final JobHistoryDialog dialog)
  {
    super();
    owner = dialog;
  }
  
  public void valueChanged(ListSelectionEvent lsx)
  {
    int historyRow = owner.historyTable.getSelectedRow();
    if (historyRow == -1)
    {
      // With nothing selected only the error area is cleared; the operators field keeps its
      // previous text.
      owner.errorArea.setText("");
    }
    else
    {
      // The view row is mapped to a model row before indexing job.arguments.
      int rowIndex = owner.historyPanel.getActualRowAt(historyRow);
      ExecutionResult r = owner.job.arguments.get(rowIndex);
      
      owner.errorArea.setText(r._message);
      
      // The delimiter is set only after a part is written, so no comma leads: an empty fileName,
      // objectName "T1" and objectType "TABLE" give "T1, TABLE".
      String delimiter = "";
      StringBuilder b = new StringBuilder();
      if (r.fileName != null && r.fileName.length() > 0)
      {
        b.append(r.fileName);
        delimiter = ", ";
      }
      
      if (r.objectName != null && r.objectName.length() > 0)
      {
        b.append(delimiter);
        b.append(r.objectName);
        delimiter = ", ";
      }
      
      if (r.objectType != null && r.objectType.length() > 0)
      {
        b.append(delimiter);
        b.append(r.objectType);
      }
      
      if (b.length() == 0)
        b.append(Messages.get("JobHistoryDialog.stringNone", "(None)"));
    
      owner.operatorsField.setText(b.toString());
    }
  }
}
