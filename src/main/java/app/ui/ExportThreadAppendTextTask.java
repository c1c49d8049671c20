/*
 * Captures the target thread and the text at construction, and defers the document insertion until
 * run is called.
 */
package app.ui;

/**
 * Appends one line to the export thread's preview pane. It is queued as a Runnable.
 */
class ExportThreadAppendTextTask
    implements Runnable
{

  final String text;
  final ExportThread exporter;

  ExportThreadAppendTextTask(ExportThread thread, String s)
  {
    exporter = thread;
    text = s;
  }

  @Override
  public void run()
  {
    try
    {
      // The end offset is read when the task runs, so lines queued in order show up in that order.
      int textPosition = exporter.previewPane.getDocument().getLength();
      exporter.previewPane.getDocument().insertString(textPosition, text + '\n', null);
    }
    catch (Exception ex)
    {
    }
  }
}
