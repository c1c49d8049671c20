/*
 * Persists a FIFO queue of byte messages: bodies are appended to the main file, while an index of
 * size and offset pairs is saved alternately to two sidecar files, so one copy is written while
 * the other still holds the previous save. open must run first; it loads the newer readable index,
 * falls back to the older one or starts empty, and opens the data file. Writers append, save the
 * index and notifyAll; readers wait until entries exist, and a consuming read drops the head pair
 * and saves.
 */
package app.ui;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A persistent queue implemented by double file buffering.  
 * 
 */
public class PersistentQueue
{
    public static final String FILE_SUFFIX_1 = ".1.dat";
    public static final String FILE_SUFFIX_2 = ".2.dat";

    public static final String ENCODING = "UTF-8";
    
    private File file;
    private File file1;
    private File file2;
    /**
     * Holds two entries per queued message, its size then its offset, and the next append offset.
     */
    private RecordIndex index = new RecordIndex();
    private long sizeLimit;
    private boolean useFirstFile;
    private RandomAccessFile raf;
    private String mode;

    public PersistentQueue(File file, long sizeLimit, boolean sync)
    {
        this.file = file;
        this.sizeLimit = sizeLimit;
        this.mode = sync ? "rwd" : "rw";
    }

    public PersistentQueue(File file)
    {
        this(file, -1, false);
    }
    
    public void open() throws IOException
    {
        try
        {
            if(file.isDirectory())
                throw new IOException("must be a file: " + file);
            file1 = new File(file.getAbsolutePath() + FILE_SUFFIX_1);
            file2 = new File(file.getAbsolutePath() + FILE_SUFFIX_2);
            long lm1 = file1.lastModified();
            long lm2 = file2.lastModified();
            RecordIndex ix = null;
            // A file that does not exist reports lastModified 0, so with neither index present the
            // flag is false and file2 is tried first.
            useFirstFile = lm1 > lm2;
            
            try 
            {
                ix = new RecordIndex();
                ix.load(currentFile());
            } 
            catch(Exception e) 
            {
                ix = null;
            }

            // If the newer copy fails to load, the other one is tried; if both fail the queue
            // opens empty.
            if(ix == null)
            {
                try 
                {
                    swapFile();
                    ix = new RecordIndex();
                    ix.load(currentFile());
                } 
                catch(Exception e) 
                {
                    ix = null;
                }
            }
            
            if(ix == null)
            {
                ix = new RecordIndex();
            }
            
            // The next save goes to the copy that was not loaded.
            swapFile();
            raf = new RandomAccessFile(file, mode);

            index = ix;
        }
        catch(Exception e)
        {
            GuiUtils.closeQuietly(raf);
            raf = null;
            throw e;
        }
    }

    protected File currentFile()
    {
        return useFirstFile ? file1 : file2;
    }

    protected void swapFile()
    {
        useFirstFile = !useFirstFile;
    }

    public synchronized int getMessageCount()
    {
        return index.size();
    }

    /**
     * Calls wait(), so the caller must hold this object's monitor, which the synchronized
     * peekBytes, takeBytes and remove supply; it blocks until a writer's notifyAll.
     */
    protected byte[] readMessage(boolean consume) throws IOException, InterruptedException
    {
        while(getMessageCount() == 0) wait();
        
        long size = index.get(0);
        long offset = index.get(1);
        // A size outside 0 to Integer.MAX_VALUE cannot be buffered, so the whole queue is cleared
        // before failing.
        if(isInvalidSize(size))
        {
            reset();
            throw new IOException("invalid size, stale file?");
        }
        int remain = (int)size;
        byte[] data = new byte[remain];
        
        raf.seek(offset);
        int read = 0;
        int c = 0;
        // read may return fewer bytes than asked, so this loops; a -1 before the message is
        // complete clears the queue and fails.
        while(remain > 0)
        {
            c = raf.read(data, read, remain);
            if(c < 0)
            {
                reset();
                throw new IOException("unexpected EOF");
            }
            
            read += c;
            remain -= c;
        }

        if(consume)
        {
            index.removeFirst();
            index.removeFirst();
            
            // When the last entry is removed, the data file is cut to zero length before the index
            // is saved.
            if(index.isEmpty())
                raf.setLength(0);
            save();
        }
        return data;
    }

    protected void reset() throws IOException
    {
        raf.setLength(0);
        index.clear();
        save();
    }
    
    public String takeMessage() throws IOException, InterruptedException
    {
        byte[] b = takeBytes();
        if(b != null)
        {
            try
            {
                return new String(b, ENCODING);
            }
            catch(Exception e)
            {
            }
        }
        return null;
    }

    public synchronized byte[] takeBytes() throws IOException, InterruptedException
    {
        return readMessage(true);
    }

    /**
     * Drops the head message if there is one; any failure while reading or saving is swallowed, so
     * callers get no signal.
     */
    public synchronized void remove()
    {
        try
        {
            if(getMessageCount() > 0)
            {
                readMessage(true);
            }
            
        } 
        catch(Exception e)
        {
        }
    }
    
    public String getMessage() throws IOException, InterruptedException
    {
        byte[] b = peekBytes();
        if(b != null)
        {
            try
            {
                return new String(b, ENCODING);
            }
            catch(Exception e)
            {
            }
        }
        return null;
    }

    public synchronized byte[] peekBytes() throws IOException, InterruptedException
    {
        return readMessage(false);
    }

    public synchronized void writeBytes(byte[] msg) throws IOException
    {
        long offset = index.getOffset();
        // The limit is checked against the current end before writing, so one message may run past
        // it: with limit 100, end 90 and 50 bytes, the write ends at 140 and the next one is
        // refused.
        if(sizeLimit > 0 && offset > sizeLimit) 
            throw new IOException("queue size limit exceeded");
        int sz = msg.length;
        raf.seek(offset);
        raf.write(msg);
        index.add(sz);
        index.add(offset);
        index.setOffset(offset + sz);
        
        save();
        notifyAll();
    }
    
    public void add(String msg) throws IOException
    {
        writeBytes(msg.getBytes(ENCODING));
    }

    /**
     * Writes the index to the current sidecar and then flips, so consecutive saves alternate
     * between the two files.
     */
    protected void save() throws IOException
    {
        File file = currentFile();
        index.save(file);
        swapFile();
    }
    
    public static boolean isInvalidSize(long sz)
    {
        return (sz < 0 || sz > Integer.MAX_VALUE);
    }
}
