/*
 * A macOS application-menu listener that turns About and Preferences into ordinary ActionEvents.
 * Each event carries the ActionHandler command string and has the frame as its source, and it goes
 * to one FrameActionListener.
 */
package com.torsalor.datastudio.mainframe;

import com.apple.eawt.ApplicationEvent;
import com.apple.eawt.ApplicationListener;

import java.awt.event.ActionEvent;

import app.ui.FrameActionListener;

/**
 * Routes the macOS application menu's About and Preferences items to the frame's action handler,
 * as the Help: About and File: Options commands.
 */
class MacApplicationHandler implements ApplicationListener {
    private final FrameActionListener handler;
    private final MainFrame frame;

    MacApplicationHandler(FrameActionListener handler, MainFrame frame) {
        this.handler = handler;
        this.frame = frame;
    }

    public void handleAbout(ApplicationEvent event) {
        handler.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, ActionHandler.ABOUT));
        // Marking the event handled stops the system from running its own default response as
        // well.
        event.setHandled(true);
    }

    public void handlePreferences(ApplicationEvent event) {
        handler.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, ActionHandler.OPTIONS));
        event.setHandled(true);
    }
}
