// Stand-in for JIDE's CommandMenuBar (the menu bar kind of CommandBar), written from this project's callers.
package com.jidesoft.action;

public class CommandMenuBar extends CommandBar {
    public CommandMenuBar() {
    }

    public CommandMenuBar(String key) {
        super(key);
    }
}
