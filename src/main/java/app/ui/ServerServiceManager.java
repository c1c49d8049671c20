/*
 * Keeps a name-keyed map of Derby network server configurations, loaded from and written to a
 * properties file, and runs start, stop, restart, command and database-creation work on background
 * threads. initialize() fills the map from disk once, tells listeners, then starts the entries
 * flagged for auto-start. putService and removeService change the map and notify listeners; only
 * putService also saves. Service actions are handed to task objects (ServerRestartTask,
 * CreateDerbyDatabase, CommandTask) that receive this manager and run on a new thread each.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.derby.drda.NetworkServerControl;

public class ServerServiceManager
{
    private File configFile;
    private HashMap<String, ServerConfig> services = new HashMap<String, ServerConfig>();
    private boolean initialized;
    private static ServerServiceManager instance;
    /**
     * Static, so listeners added through any instance are notified by every instance.
     */
    private static Vector<SelectionListener> listeners = new Vector<SelectionListener>();

    ServiceLogger log = ServiceLogger.getCallerLogger();

    public ServerServiceManager(File file) {
        configFile = file;
    }

    public void addListener(SelectionListener l) {
        listeners.add(l);
    }

    public void removeListener(SelectionListener l) {
        listeners.remove(l);
    }

    public synchronized void initialize() {
        // The flag is set before loading, so repeated calls load at most once; a missing file
        // leaves the map empty and sends no notification.
        if (initialized == false) {
            initialized = true;

            ArrayList<ServerConfig> autoStartList = new ArrayList<ServerConfig>();

            if (configFile.exists()) {
                Properties p = new Properties();
                try {
                    // A failed load is ignored and leaves p empty, so no services are read but
                    // listeners are still notified.
                    p.load(new FileInputStream(configFile));
                }
                catch (Exception e) {
                }

                Set<String> set = p.stringPropertyNames();

                for (String name: set) {
                    try {
                        String valueString = p.getProperty(name);

                        // Each value is comma-separated: host, port, root folder, auto-start flag,
                        // then any number of file paths; e.g. "localhost,1527,/db,true,init.sql"
                        // gives one service with one file child, started after loading.
                        StringTokenizer st = new StringTokenizer(valueString, ",");

                        ArrayList<FilePathRef> fileList = new ArrayList<FilePathRef>();;

                        while (st.hasMoreTokens() == true) {
                            // A value with fewer than four tokens throws on one of these reads;
                            // the catch below skips that property and nothing is stored for it.
                            String hostName = st.nextToken().trim();
                            String port = st.nextToken().trim();
                            String rootFolder = st.nextToken().trim();
                            String autoStart = st.nextToken().trim();

                            ServerConfig config = new ServerConfig(name, hostName, port, rootFolder);

                            // backup files

                            while (st.hasMoreTokens() == true) {
                                // This inner loop consumes every remaining token, so the outer
                                // loop runs once per property; tokens that are only blanks are
                                // skipped.
                                String file = st.nextToken().trim();
                                if (file.equals("") == false) {
                                    FilePathRef ref = new FilePathRef(file, config);
                                    fileList.add(ref);
                                    config.addChild(ref);
                                }
                            }

                            services.put(name, config);

                            // Boolean.valueOf is true only for "true" in any letter case; anything
                            // else means no auto-start.
                            if (Boolean.valueOf(autoStart).booleanValue() == true) {
                                autoStartList.add(config);
                            }
                        }
                    }
                    catch (Exception e) {
                    }
                }

                // Listeners refresh before the auto-starts, and those starts run asynchronously,
                // so listeners may still see the services stopped.
                notifyLoaded();

                for (ServerConfig config: autoStartList) {
                    startService(config);
                }
            }
        }
    }

    protected void notifyLoaded() {
        // Each listener's exception is swallowed so one failing listener does not keep the others
        // from being told.
        for (SelectionListener listener: listeners) {
            try {
                listener.notifyRefresh();
            }
            catch (Exception e) {
            }
        }
    }

    protected void notifyServiceChanged(ServerConfig config) {
        for (SelectionListener listener: listeners) {
            try {
                listener.handleSelection(config);
            }
            catch (Exception e) {
            }
        }
    }

    public synchronized ServerConfig[] getServices() {
        return services.values().toArray(new ServerConfig[services.size()]);
    }

    public synchronized boolean hasService(String name) {
        return services.containsKey(name);
    }

    protected void execute(Runnable runnable) {
        Thread t = new Thread(runnable);
        // Priority 3 is below Thread.NORM_PRIORITY (5); every task runs on a fresh thread rather
        // than a pool.
        t.setPriority(3);
        t.start();
    }

    protected synchronized void save() {
        Properties p = new Properties();

        synchronized(this) {
            for (ServerConfig config: services.values()) {
                // Each service is stored as its settings string under its name, and the whole file
                // is rewritten each time.
                p.setProperty(config.getName(), config.toSettingsString());
            }
        }

        try {
            FileOutputStream fos = new FileOutputStream(configFile);
            try {
                p.store(fos, "");
            }
            finally {
                fos.close();
            }
        }
        catch (Exception e) {
            // A write failure is only logged; the in-memory map keeps the change.
            log.warn("Failed to save " + configFile);
        }
    }

    public void putService(ServerConfig config, boolean autoRestart) {
        // The map is updated before saving so the file includes the new entry, and listeners
        // refresh before the optional start.
        storeService(config);

        save();
        notifyLoaded();

        if (autoRestart == true) {
            startService(config);
        }
    }

    protected synchronized void storeService(ServerConfig config) {
        services.put(config.getName(), config);
    }

    protected synchronized void delete(String name) {
        services.remove(name);
    }

    /**
     * The flags passed are (shutdown, restart): start is (false, true), stop is (true, false),
     * restart is (true, true).
     */
    public void startService(ServerConfig config) {
        runServiceAction(config, false, true, null);
    }

    public void stopService(ServerConfig config) {
        runServiceAction(config, true, false, null);
    }

    public void restartService(ServerConfig config) {
        runServiceAction(config, true, true, null);
    }

    public void stopServiceWithCallback(ServerConfig config, boolean wait) {
        // The callback is handed to the task together with the stop flags; its wait flag is passed
        // through unchanged.
        Runnable runnable = new ReplaceObjectRunnable(this, config, wait);
        runServiceAction(config, true, false, runnable);
    }

    public void removeService(ServerConfig config) {
        // A started service is stopped asynchronously, so it may still be shutting down when it
        // leaves the map; the removal reaches the file only at the next save().
        boolean started = config.isStarted();
        if (started == true) {
            runServiceAction(config, true, false, null);
        }

        delete(config.getName());
        notifyLoaded();
    }

    protected void runServiceAction(ServerConfig config, boolean shutdown, boolean restart, Runnable callback) {
        execute(new ServerRestartTask(this, shutdown, config, restart, callback));
    }

    protected boolean waitForServer(NetworkServerControl control) {
        try {
            int count = 0;

            // Pings every 500 ms until a ping succeeds (true) or the thread is interrupted
            // (false). An interrupt during sleep throws and also gives false, and with no server
            // and no interrupt the loop keeps going.
            while (Thread.currentThread().isInterrupted() == false) {
                count++;
                Thread.sleep(500);

                try {
                    control.ping();
                    return true;
                }
                catch (Exception e) {
                }
            }
        }
        catch (Exception e) {
        }

        return false;
    }

    public synchronized boolean hasStartedService() {
        for (ServerConfig config: services.values()) {
            if (config.isStarted() == true) {
                return true;
            }
        }

        return false;
    }

    public void runServiceCommand(ServerConfig config, String parm) {
        execute(new CreateDerbyDatabase(this, config, parm));
    }

    public void executeCommand(FilePathRef ref) {
        execute(new CommandTask(this, ref));
    }

    /**
     * Deletes depth first and stops visiting children at the first failure, yet still tries to
     * delete file itself; a plain file has null listFiles and is simply deleted.
     */
    boolean recursiveDelete(File file) {
        boolean retval = true;

        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (int i = 0; i < fileList.length && retval == true; i++) {
                if (fileList[i].isDirectory() == true) {
                    retval = recursiveDelete(fileList[i]);
                }
                else {
                    retval = fileList[i].delete();
                }
            }
        }

        // &= does not short-circuit, so delete still runs after a child failed, and the result
        // stays false.
        retval &= file.delete();

        return retval;
    }

    protected void shutdownService(ServerConfig config) throws Exception {
        // Connects to the configured host and port and asks the Derby network server there to shut
        // down; failures reach the caller.
        NetworkServerControl control = new NetworkServerControl(InetAddress.getByName(config.getHost()), config.getPort());
        control.shutdown();
    }

    public synchronized void shutdown() {
        // Stops each started service synchronously on the calling thread, ignoring failures so the
        // rest are still shut down.
        for (ServerConfig config: services.values()) {
            try {
                if (config.isStarted() == true) {
                    shutdownService(config);
                }
            }
            catch (Exception e) {
            }
        }
    }
}
