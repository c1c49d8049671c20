/*
 * Runnable that appends one line of text, followed by a newline, to the end of an import thread's
 * previewPane document. Each instance carries one line, so queuing several in order builds the
 * preview line by line.
 */
package app.ui;

/**
 * Appends one line to the preview pane. It is queued as a Runnable.
 */
class ImportThreadAppendLineTask
    implements Runnable
{

  final String text;
  final ImportThread scriptEditor;

  ImportThreadAppendLineTask(ImportThread thread, String s)
  {
    scriptEditor = thread;
    text = s;
  }

  @Override
  public void run()
  {
    try
    {
      // The length is read on every run, so each line lands after all earlier text.
      int textPosition = scriptEditor.previewPane.getDocument().getLength();
      scriptEditor.previewPane.getDocument().insertString(textPosition,
          text + '\n', null);
    }
    catch (Exception ex)
    {
    }
  }
}
