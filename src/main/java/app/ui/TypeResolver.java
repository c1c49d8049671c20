/*
 * Looks up a frame listener's menu bar, button toolbar and status bar, each through a plain find
 * and a find-or-create variant that takes a resize flag.
 */
package app.ui;

import com.jidesoft.status.StatusBar;

public interface TypeResolver {

	ToolMenuBar findSource(FrameActionListener cpf);

	ToolMenuBar findSourceOrCreate(FrameActionListener cpf, boolean resize);

	ButtonToolBar findInfo(FrameActionListener cpf);

	ButtonToolBar findInfoOrCreate(FrameActionListener cpf, boolean resize);

	StatusBar findStatus(FrameActionListener cpf);

	StatusBar findStatusOrCreate(FrameActionListener cpf, boolean resize);

}
