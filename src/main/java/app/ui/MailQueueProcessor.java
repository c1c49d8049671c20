/*
 * Runnable that, once started on its own thread, takes mail messages from a ConnectionQueue one at
 * a time and writes each to a file. Messages that pass validate go to the outstanding directory,
 * after which the MailFileWatcher, if present, is given the new file id. Messages that fail go to
 * the problem directory together with an appended error entry. start and stop share the thread
 * field: run loops only while that field still refers to the running thread, so stop ends the loop
 * by clearing it. processMail holds the object's lock and sets busy while a message is handled.
 */
package app.ui;

import java.io.File;

/**
 * Processor responsible for reading a mail queue and writing mail files to disk.
 * 
 */
public class MailQueueProcessor implements Runnable
{
    private static ServiceLogger log = ServiceLogger.getCallerLogger();
    
    private ConnectionQueue queueReader;
    /**
     * May be null, in which case written files are not reported to anything.
     */
    private MailFileWatcher        condition;

    private boolean busy;

    /**
     * Result of MailUtils.ensureDirectory; null means valid mail has nowhere to go.
     */
    private String outstandingDir;

    private String problemDir;
    
    /**
     * Current worker thread, or null when never started or stopped; run compares itself against
     * it.
     */
    private Thread thread;
    
    public MailQueueProcessor(ConnectionQueue queueReader, MailFileWatcher condition,  String outstandingPath, String problemPath)
    {
        this.queueReader = queueReader;
        this.condition   = condition;

        setOutstandingDir(outstandingPath);
        setProblemDir(problemPath);
    }

    /**
     * Starts the processor
     */
    void start()
    {
        // A second start while a thread is recorded does nothing; after stop, start creates a new
        // thread.
        if (thread != null)
            return;
        
        thread = MailUtils.newMailThread( this, "Consumer" );
        thread.start();
    }
    
    /**
     * Stops the processor
     */
    void stop()
    {
        if (thread == null)
            return;
        
        // The field is cleared before interrupting, so once the worker's current take returns or
        // throws, the loop test fails and run ends.
        Thread tmp = thread;
        thread = null;
        tmp.interrupt();
    }
    
    /**
     * Reads from the mail queue until it is stopped
     */
    @Override
    public void run()
    {
         Thread thisThread = Thread.currentThread();
         
         // Each exception is logged and the loop continues, so one bad message does not stop the
         // consumer; only Throwables that are not Exceptions get a stack trace in the log.
         while( thread == thisThread )
         {
             try
             {
                 MailMessage2 message = queueReader.take();
                 processMail( message );
             }
             catch( Exception ex )
             {
                 log.error( "Caught exception while reading mail queue - " + ex.getMessage() );
             }
             catch( Throwable t )
             {
                 log.error( "Caught system error while reading mail queue", t );
             }
         }
    }
    
    /**
     * Indicates whether the reader is actively processing a mail message.
     * @return True if a mail message is being processed, False otherwise
     */
    public synchronized boolean isBusy()
    {
        return busy;
    }
    
    private synchronized void processMail( MailMessage2 message )
    {
        try
        {
            busy = true;

            handleMail( message );
        }
        finally
        {
            busy = false; 
        }
    }
    
    /**
     * A null message, or having neither directory, makes it return without logging. One generated
     * file id names the output in whichever directory is used.
     */
    private void handleMail( MailMessage2 message )
    {
        if( null == message )
            return;
        
        if( !( hasOutstandingDir() || hasProblemDir() ) )
            return;
        
        MailFileId fileId = MailFileId.create();
        
        try
        {
            message.validate();
        }
        catch( Exception ex )
        {
            // For an invalid message, the validation error is appended to the problem file first
            // and the message is written to that same file afterwards; each step logs its own
            // failure without stopping the other. With no problem directory, the message is
            // dropped with a warning.
            if( hasProblemDir() )
            {
                String pathname = getProblemDir() + File.separator + fileId.getFileName();
                File file = new File( pathname );
                
                try
                {
                    MailMessage2.appendErrorLog( file, ex.getMessage() );
                }
                catch( Throwable t )
                {
                    log.error( "Error writing mail error message to [" + pathname + "] - " + t.getMessage() );
                }

                try
                {
                    message.write( file );
                    
                    if( log.isInfoEnabled() )
                        log.info( "Mail with invalid contents relocated to [" + pathname + "]" );
                }
                catch( Throwable t )
                {
                    log.error( "Error writing mail with invalid contents to [" + pathname + "] - " + t.getMessage() );
                }
            }
            else
            {
                log.warn( "Mail with invalid contents detected and dropped." );
            }
            return;
        }
        
        if( !hasOutstandingDir() )
        {
            log.warn( "Unable to locate outstanding mail directory, mail dropped" );
            return;
        }
        
        String pathname = getOutstandingDir() + File.separator + fileId.getFileName();
        
        try
        {
            message.write( new File( pathname ) );
            
            if( log.isDebugEnabled() )
                log.debug( "New mail file written [" + fileId.getFileName() + "]" );
            
            // The watcher is told about the file only after the write succeeded; a failure inside
            // it is logged and does not undo the write.
            if( null != condition )
            {
                try
                {
                    condition.setMailFile( fileId );
                }
                catch( Throwable t )
                {
                    log.error( "Error updating condition variable - " + t.getMessage() );
                }
            }
        }
        catch( Throwable t )
        {
            log.error( "Error writing outstanding mail to [" + pathname + "] - " + t.getMessage() );
        }
    }
    
    private boolean hasOutstandingDir() { return null != getOutstandingDir(); }
    
    private String getOutstandingDir() { return outstandingDir; }
    
    private boolean hasProblemDir() { return null != getProblemDir(); }
    
    private String getProblemDir() { return problemDir; }
    
    /**
     * Stores whatever ensureDirectory returns and logs only when that is non-null.
     */
    private synchronized void setOutstandingDir( String path )
    {
        outstandingDir = MailUtils.ensureDirectory( path );
        
        if( hasOutstandingDir() && log.isInfoEnabled() )
            log.info( "Outstanding mail directory is being set to [" + path + "]" );
    }

    private synchronized void setProblemDir( String path )
    {
        problemDir = MailUtils.ensureDirectory( path );
        
        if( hasProblemDir() && log.isInfoEnabled() )
            log.info( "Problem mail directory is being set to [" + path + "]" );
    }
}
