/*
 * log4j appender that sends rendered log messages to an HTTP endpoint through a file-backed queue.
 * installAppender configures one and adds it to the root logger; the first append call starts it,
 * opening the queue file and a TaskThread, and any failure there marks it cancelled so later
 * events are dropped. append only queues the text; sendLoop posts the message from getMessage as a
 * form body and removes it from the queue only after the server answers 0, otherwise waiting and
 * retrying. close sets cancelled and interrupts the thread so the loop returns at its next check.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

public class RemoteLogAppender extends AppenderSkeleton
{
    private String host;
    private int port;
    private String service;
    private String username;
    private String password;
    private String filename;
    /**
     * PersistentQueue gets -1 when setMaxFileSize is never called.
     */
    private long maxFileSize = -1;
    private PersistentQueue fileQueue;
    private URL url;
    private Thread thread;
    /**
     * Set by a failed start or by close, and checked by append and, under the object's lock, by
     * sendLoop.
     */
    private boolean cancelled;
    /**
     * Defers start to the first event, so the setters called by installAppender have run by then.
     */
    private boolean firstAppend = true;

    public static void installAppender(String rhost, int rport, String rservice, String username, String password, String logQueueFile)
    {
        RemoteLogAppender appender = new RemoteLogAppender();
        appender.setHost(rhost);
        appender.setPort(rport);
        appender.setService(rservice);
        appender.setUserName(username);
        appender.setPassword(password);
        appender.setFileName(logQueueFile);

        Logger.getRootLogger().addAppender(appender);
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

    public void setUserName(String username)
    {
        this.username = username;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setService(String service)
    {
        this.service = service;
    }

    public void setFileName(String filename)
    {
        this.filename = filename;
    }

    public void setMaxFileSize(long size)
    {
        maxFileSize = size;
    }

    protected void start()
    {
        try
        {
            // Any exception here or below leaves cancelled set, and if it happens before
            // thread.start no sender runs.
            url = new URL("http", host, port, "/appendLog");

            fileQueue = new PersistentQueue(new File(filename), maxFileSize, false);
            fileQueue.open();

            thread = new TaskThread(this, "RemoteNetworkAppender");
            thread.start();
        }
        catch (Exception e)
        {
            cancelled = true;
        }
    }

    protected void append(LoggingEvent event)
    {
        if (firstAppend == true)
        {
            start();
            firstAppend = false;
        }

        if (cancelled == true)
        {
            return;
        }

        try
        {
            // Only the rendered text is queued, not the level or time, and any error while adding
            // it is swallowed.
            fileQueue.add(event.getRenderedMessage());
        }
        catch (Throwable ex)
        {
        }
    }

    public boolean requiresLayout()
    {
        return false;
    }

    public synchronized void close()
    {
        cancelled = true;
        if (thread != null)
        {
            // Interrupting lets a waiting thread reach the cancelled check sooner.
            thread.interrupt();
        }
    }

    protected void sendLoop()
    {
        while (true)
        {
            try
            {
                synchronized (this)
                {
                    if (cancelled == true)
                    {
                        return;
                    }
                }

                try
                {
                    // remove runs only if send returned normally, so a failed post leaves the
                    // message queued to be sent again.
                    send(fileQueue.getMessage());
                    // the message was sent
                    fileQueue.remove();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Any failure, from the server or the network, waits RETRY_DELAY_MS before the
                    // same message is tried again.
                    GuiUtils.sleep(RETRY_DELAY_MS);
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    protected void send(String message)
    {
        try
        {
            // ti: timestamp, sn: service name, h: host, u: username, p: password
            String msg =
                "t=l" + "&ti=" + System.currentTimeMillis() + "&sn=" + encode(service)
                + "&h=" + encode(InetAddress.getLocalHost().getHostAddress())
                + "&u=" + encode(username) + "&p=" + encode(password) + "&l=" + 1 + "&m=" + encode(message) + "\r\n";

            // post returns only the first line of the reply, which should hold a number.
            String resp = post(url, msg);
            int errorNo;

            try
            {
                // A null or non-numeric reply becomes -1, which the default case turns into a
                // "server error" exception.
                errorNo = Integer.parseInt(resp.trim());
            }
            catch (Exception e)
            {
                // unknown error
                errorNo = -1;
            }

            switch (errorNo)
            {
                case 0:
                    // success
                    return;
                case 1:
                    throw new IOException("server: permission denied");
                case 2:
                    throw new IOException("server: malformed input");
                default:
                    throw new IOException("server error: " + resp);
            }
        }
        catch (Throwable t)
        {
            // Failures, the IOExceptions above included, pass through rethrow unwrapped, so
            // sendLoop catches the original exception.
            throw rethrow(t);
        }
    }

    public static String encode(String value)
    {
        try
        {
            // URLEncoder throws NullPointerException on null, so a null service, username or
            // password makes every send fail.
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    public static String post(URL url, String body)
    {
        try
        {
            byte[] bytes = body.getBytes("UTF-8");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(4000);
            connection.setReadTimeout(4000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // The length is the UTF-8 byte count, not the character count: "é" counts as 2.
            connection.setRequestProperty("content-length", String.valueOf(bytes.length));
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.connect();

            OutputStream outputStream = connection.getOutputStream();
            String response;
            try
            {
                outputStream.write(bytes);
                outputStream.flush();
                // Only the first reply line is returned, or null if the reply body is empty.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                try
                {
                    response = reader.readLine();
                }
                finally
                {
                    GuiUtils.closeQuietly(reader);
                }
            }
            finally
            {
                GuiUtils.closeQuietly(outputStream);
            }
            return response;
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    // rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast is erased, so the original throwable escapes unchanged; the RuntimeException
        // return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    public static final int RETRY_DELAY_MS = 5000;
}
