/*
 * Runs the owner's prepare step and passes any Exception it throws to the owner's onFailure.
 */
package app.ui;

class ErrorHandlingTask
    implements Runnable
{
    ErrorHandlingTask( ThreadedTask threadedtask ) {
        super();
        owner = threadedtask;
    }

    public void run() {
        try {
            owner.prepare();
        }
        catch ( Exception e ) {
            owner.onFailure(e);
        }
    }

    final ThreadedTask owner;
}
