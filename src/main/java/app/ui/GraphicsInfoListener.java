/*
 * Collects OpenGL driver details for the about dialog when its GL canvas is first initialised.
 * init queries the vendor, renderer and version and three capability flags through GLInfo, builds
 * one label/value row per item, and queues a GraphicsInfoRefreshTableTask on the Swing event
 * thread with those rows. The reshape, display and displayChanged callbacks do nothing.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;
import javax.swing.SwingUtilities;

class GraphicsInfoListener implements GLEventListener {

    final AboutDialogBase owner;

    GraphicsInfoListener(final AboutDialogBase owner) {
        this.owner = owner;
    }

    @Override
    public void init(GLAutoDrawable glDrawable) {
        final GL gl = glDrawable.getGL();
        final GLInfo graphicsInfo = GLInfo.query(gl, owner.glCanvas);

        // Each row is a two-element list: a localised label followed by the value as text, with
        // the capability flags written as "true" or "false" by Boolean.toString.
        ArrayList<List<String>> data = new ArrayList<List<String>>();
            
            ArrayList<String> vendorRow = new ArrayList<String>();
            vendorRow.add(Messages.get("CAboutDialog.Graphics.Vendor", "Vendor"));
            vendorRow.add(graphicsInfo.getVendor());

            ArrayList<String> rendererRow = new ArrayList<String>();
            rendererRow.add(Messages.get("CAboutDialog.Graphics.Renderer", "Renderer"));
            rendererRow.add(graphicsInfo.getRenderer());

            ArrayList<String> versionRow = new ArrayList<String>();
            versionRow.add(Messages.get("CAboutDialog.Graphics.OpenGLVersion", "OpenGL Version"));
            versionRow.add(graphicsInfo.getVersion());

            ArrayList<String> aaRow = new ArrayList<String>();
            aaRow.add(Messages.get("CAboutDialog.Graphics.SupportAntialias", "Supports Anti-Aliasing"));
            aaRow.add(Boolean.toString(graphicsInfo.isMultisample()));

            ArrayList<String> haRow = new ArrayList<String>();
            haRow.add(Messages.get("CAboutDialog.Graphics.SupportHardwareAcceleration", "Supports Hardware Acceleration"));
            haRow.add(Boolean.toString(graphicsInfo.isHardwareAccelerated()));

            ArrayList<String> offscreenRow = new ArrayList<String>();
            offscreenRow.add(Messages.get("CAboutDialog.Graphics.SupportOffscreenRendering", "Supports Offscreen Rendering"));
            offscreenRow.add(Boolean.toString(graphicsInfo.isPixelBuffer()));

            // The order of these adds fixes the order of the six rows handed to the refresh task.
            data.add(vendorRow);
            data.add(rendererRow);
            data.add(versionRow);
            data.add(aaRow);
            data.add(haRow);
            data.add(offscreenRow);

        // GL callbacks are not guaranteed to run on the event dispatch thread, so the Swing-side
        // update is deferred with invokeLater instead of being done here.
        SwingUtilities.invokeLater(new GraphicsInfoRefreshTableTask(this, data));
    }

    @Override
    public void reshape(GLAutoDrawable glDrawable, int x, int y, int width, int height) {}

    @Override
    public void display(GLAutoDrawable glDrawable) {}

    @Override
    public void displayChanged(GLAutoDrawable glDrawable, boolean modeChanged, boolean deviceChanged) {}
}
