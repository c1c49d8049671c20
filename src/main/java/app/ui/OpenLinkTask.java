/*
 * Opens the given command with the operating system's shell, through "open" on macOS or "cmd /c"
 * on Windows; on any other platform run does nothing.
 */
package app.ui;

import java.io.IOException;

final class OpenLinkTask implements Runnable {

  final String command;

  OpenLinkTask(String command) {
    this.command = command;
  }

  @Override
  public void run() {
    try {
      if (PlatformUtils.isMacOs()) {
        Runtime.getRuntime().exec("open " + command);
      } else if (PlatformUtils.isWindows()) {
        Runtime.getRuntime().exec("cmd /c " + escapeForCmd(command));
      }
    } catch (IOException e) {
      // Launch failures are only printed; the task does not report them to its caller.
      e.printStackTrace();
    }
  }

  /**
   * Puts a caret before each cmd metacharacter in the list, e.g. "a&b(1)" becomes "a^&b^(1^)".
   */
  private static String escapeForCmd(String value) {
    StringBuilder sb = new StringBuilder(value.length() + 16);
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if ("^&|<>()%!\"".indexOf(c) >= 0) {
        sb.append('^');
      }
      sb.append(c);
    }
    return sb.toString();
  }
}
