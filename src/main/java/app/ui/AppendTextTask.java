/*
 * Appends up to two strings to the end of the owner's preview pane document: text followed by a
 * newline, then suffix with no newline. Each insertion reads the document length again, so the
 * suffix always lands after the text. A failed insert is logged through ImportThread.logger and
 * does not stop the other one.
 */
package app.ui;

class AppendTextTask implements Runnable
{
  final String text;
  final String suffix;
  final ImportThread owner;

  AppendTextTask(ImportThread owner, String text, String suffix)
  {
    this.owner = owner;
    this.text = text;
    this.suffix = suffix;
  }

  @Override
  public void run()
  {
    if (text != null)
    {
      try
      {
        int insertPt = owner.previewPane.getDocument().getLength();
        owner.previewPane.getDocument().insertString(insertPt, text + "\n", null);
      }
      catch (Exception ignore)
      {
        ImportThread.logger.logError(ignore);
      }
    }
    if (suffix != null)
    {
      try
      {
        int insertPt = owner.previewPane.getDocument().getLength();
        owner.previewPane.getDocument().insertString(insertPt, suffix, null);
      }
      catch (Exception ignore)
      {
        ImportThread.logger.logError(ignore);
      }
    }
  }
}
