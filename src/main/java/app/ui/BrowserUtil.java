package app.ui;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.net.URL;

import javax.swing.JEditorPane;

/**
 * Helper class to handle some common browser operations, such as displaying a URL
 * in the default browser.
 */
public class BrowserUtil {
  /**
   * Open a URL in a browser window
   */
  public static final boolean openUrl(URL url) {
    // A null URL returns false without trying any browser.
    if (url != null) {
      return browse2(url.toString());
    }
    
    return false;
  }
  
  /**
   * Opens a url in the user's default browser.  Assumes MacOS, or Windows, or Linux/Unix
   *  that has the "firefox" command in the path.
   */
  public static final boolean browse2(String url) {
    
    // attempt to open with Desktop API first.
    if(Desktop.isDesktopSupported()) {
      // Any exception from the Desktop API, including a malformed URI, falls through to launching
      // a command.
      boolean success = true;
      
      try {
        Desktop.getDesktop().browse(new URI(url));
        
      } catch (Exception ex) {
        success = false;
      }
      
      if (success) {
        return true;
      }
    }
    
    // TODO- throw an Exception if error occurs?
    String browserCommand = buildBrowserCommand(url);

    try {
      Runtime rt = Runtime.getRuntime();
      // True means a process was started, not that a page opened. Launch failures return false.
      return (rt.exec(browserCommand) != null);
    } catch (Exception e) {
      // Ignore, we were not able to launch the browser.
      return false;
    }
  }
  
  private static final String buildBrowserCommand(String url) {
    String browserPath = null;
    String browserCommand;
    
    if (PlatformUtils.isWindows()) {
      browserCommand = "rundll32 url.dll,FileProtocolHandler " + url;

    } else if (PlatformUtils.isMacOs()) {
      browserCommand = "open " + url + "";

    } else {
      // try this first
      File firefoxFile = new File("/usr/bin/firefox");
    
      // On other systems, /usr/bin/firefox is tried first, then /usr/local/mozilla/mozilla, and
      // otherwise a bare "firefox" is resolved from the path.
      if (firefoxFile.exists()) {
        browserPath = firefoxFile.getAbsolutePath();
      }
    
      // try this second
      if (browserPath == null) {
        File mozillaFile = new File("/usr/local/mozilla/mozilla");
      
        if (mozillaFile.exists()) {
          browserPath = mozillaFile.getAbsolutePath();
        }
      }
    
      if (browserPath == null) {
        browserCommand = "firefox " + url + "";
        
      } else {
        browserCommand = browserPath + " " + url + "";
      }
    }
    
    return browserCommand;
  }
  
  public static JEditorPane createHtmlPane(String htmlContent) {
    HtmlPane pane = new HtmlPane();
    pane.setText(htmlContent);
    
    return pane;
  }
  
  public static String mailLink(String email) {
    // The same address serves as link target and visible text.
    return "<a href='mailto:" + email + "'>" + email + "</a>";
  }
  
  public static String htmlLink(String url) {
    return "<a href='" + url + "'>" + url + "</a>";
  }
  
  public static String labeledHtmlLink(String url, String display) {
    return "<a href='" + url + "'>" + display + "</a>";
  }
}
