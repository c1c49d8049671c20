/*
 * Runnable that sets the import thread's progress bar maximum to the specification's estimated row
 * count.
 */
package app.ui;

class ProgressMaxUpdater implements Runnable {

final ImportThread ivDelegate;

ProgressMaxUpdater(ImportThread delegate)
{
   ivDelegate = delegate;
}

public void run()
{
   ivDelegate.progressBar.setMaximum((int)ivDelegate.importSpecification.estimateRowCount());
}


}
