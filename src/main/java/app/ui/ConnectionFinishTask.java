/*
 * Completes a connect: if initialization was reported and the panel's compileOption is 1, it fills
 * the object info and refreshes the title and state; connectionFinished runs in either case.
 */
package app.ui;

class ConnectionFinishTask
implements Runnable {

    final boolean initialized;
    final ScriptInfo info;
    final ConnectPanel panel;

    ConnectionFinishTask(ConnectPanel connectpanel, boolean flag, ScriptInfo profileinfo) {
        panel = connectpanel;
        initialized = flag;
        info = profileinfo;
    }

    @Override
    public void run() {
        if (initialized && panel.compileOption == 1) {
            // The value is set to 2 first, so later runs skip this block unless something sets it
            // back to 1.
            panel.compileOption = 2;
            if (!panel.session.isVersionAtLeast(5, ConnectionProfile.VERSION_7_2_B)) {
                panel.objectInfo.setSourceText(info.text);
            }
            panel.objectInfo.setObjectName(info.parentName);
            panel.dbObject.updateObjectTitle();
            panel.dbObject.updateObjectState();
        }
        panel.dbObject.connectionFinished();
    }
}
