/*
 * Maps connection names to handler class names and builds handlers from them through one shared
 * instance. The map starts with one built-in entry, then loads a properties resource found first
 * through this class's loader or, failing that, the system loader; a loaded key replaces the
 * built-in one on a clash. createHandler looks up the connection's name, instantiates the named
 * class reflectively and hands it the connection.
 */
package app.ui;

import com.torsalor.debugger.mssql.impl.SqlServerDebuggerImpl;

import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public final class DatabaseFactory {
  private static DatabaseFactory instance = null;
  private final Properties registry = new Properties();

  private DatabaseFactory() throws SqlFailure {
    registry.put("sqlserver_2005", SqlServerDebuggerImpl.class.getName());

    try {
      ClassLoader loader = DatabaseFactory.class.getClassLoader();
      Set<URL> urls = new HashSet<URL>();

      if (null != loader) {
        Enumeration<URL> srvresources = loader.getResources("supporteddbs.properties");

        // Only the first matching resource is read, even when several are on the class path.
        if (srvresources.hasMoreElements()) {
          urls.add(srvresources.nextElement());
        }
      }

      if (0 == urls.size()) {
        Enumeration<URL> clsresources = ClassLoader.getSystemResources("supporteddbs.properties");

        if (clsresources.hasMoreElements()) {
          urls.add(clsresources.nextElement());
        }
      }

      for (URL url : urls) {
        String put = url.getPath();

        // A file URL's path lacks the scheme, so it is rebuilt as a file URL; a jar URL's path
        // already starts with "file:", so that URL is opened unchanged.
        if (!put.startsWith("file:")) {
          url = new URL("file:" + put);
        }

        InputStream strm = url.openConnection().getInputStream();
        registry.load(strm);

        strm.close();
      }
    } catch (Exception ex1) {
      throw new SqlFailure(1, ex1);
    }

    if (registry.isEmpty()) {
      throw new SqlFailure(2);
    }
  }

  /**
   * The instance is built lazily under the class lock; if construction throws, instance stays null
   * and the next call tries again.
   */
  public static synchronized DatabaseFactory getInstance() throws SqlFailure {
    if (instance == null) {
      instance = new DatabaseFactory();
    }

    return instance;
  }

  public ClientHandler createHandler(SerializableProperties conn) throws SqlFailure {
    String put = registry.getProperty(conn.name);

    if (put == null) {
      throw new SqlFailure(3);
    }

    ClientHandler dbInfo = null;

    try {
      // The named class needs a public no-argument constructor and must be a ClientHandler; an
      // unknown name gives code 3, and any reflective or context failure gives code 4.
      Class info = Class.forName(put);
      dbInfo = (ClientHandler) info.newInstance();

      dbInfo.setDebuggerContext(conn);
    } catch (Exception ex1) {
      throw new SqlFailure(4, ex1);
    }

    return dbInfo;
  }
}
