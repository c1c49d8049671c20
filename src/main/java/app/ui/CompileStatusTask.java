/*
 * Runnable that reports a compile outcome: it counts the errors list and passes a timestamped
 * failure or success status line to the PackageCompileThread's setResult, with false as the second
 * argument.
 */
package app.ui;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

class CompileStatusTask
    implements Runnable
{

    CompileStatusTask(PackageCompileThread packagecompilethread, ArrayList arraylist)
    {
        outputPanel = packagecompilethread;
        errors = arraylist;
    }

    @Override
    public void run()
    {
        int i = errors.size();
        // Style 3 is DateFormat.SHORT for the date and 1 is DateFormat.LONG for the time.
        String s = DateFormat.getDateTimeInstance(3, 1).format(new Date());
        if(i > 0)
            outputPanel.setResult(Messages.getFormatted("PackageCompileThread.statusCompilationFailed", " [{0}] Compilation failed - ({1}) Errors", s, Integer.valueOf(i)), false);
        else
            outputPanel.setResult(Messages.getFormatted("PackageCompileThread.statusCompilationSuccess", " [{0}] Compiled - No Errors", s), false);
    }

    final PackageCompileThread outputPanel;
    final ArrayList errors;
}
