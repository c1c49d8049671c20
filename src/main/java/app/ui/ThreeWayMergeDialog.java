/*
 * Frame for a three-way merge: the constructor sets the icon, layout and size, and showMergeDialog
 * builds local, base and remote sources from three files, places a DiffPanel4 view in the centre
 * and opens the frame.
 */
package app.ui;

import java.awt.BorderLayout;
import java.io.File;

/**
 * Three way merge dialog.
 *
 */
public class ThreeWayMergeDialog extends PersistentFrame {

    private FileDialogHost mainFrame;

    private DiffView3 mergeView;
    
    public ThreeWayMergeDialog(FileDialogHost mainFrame) {

        this.mainFrame = mainFrame;
        // mainFrame and the frame it returns must be non-null here, or construction fails.
        setIconImage(this.mainFrame.getFrame().getIconImage());

        getRootPane().setLayout(new BorderLayout());
        setSize(750, 550);
    }

    @Override
    public String getTitle() {
        return Messages.get("SvnThreeWayMergeDialog.title", "Three Way Merge");
    }

    @Override
    public boolean closeWindow() {
        // closeFrame runs first, and the method always reports true.
        closeFrame();
        return true;
    }
    
    @Override
    public String getName() {
        return "SvnThreeWayMergeDialog";
    }
    
    public void showMergeDialog() {
        
        try {
            String mimeType = "text/plain";

            File source1 = new File("d:/a/diff1.txt");
            File source2 = new File("d:/a/diff2.txt");
            File source3 = new File("d:/a/diff3.txt");
            
            ReaderStreamSource local = new ReaderStreamSource(source1.getName(), source1.getName() + " " + Messages.get("SvnThreeWayMergeDialog.label.local copy", "(Local)"), mimeType, source1);
            // Only the base source is built with the extra true argument.
            ReaderStreamSource base = new ReaderStreamSource(source2.getName(), source2.getName() + " " + Messages.get("SvnThreeWayMergeDialog.label.base revision", "(Base)"), mimeType, source2, true);
            ReaderStreamSource remote = new ReaderStreamSource(source3.getName(), source3.getName() + " " + Messages.get("SvnThreeWayMergeDialog.label.remote revision", "(Remote)"), mimeType, source3);

            // DiffPanelAdapter wraps the panel so the frame can take its Swing component through
            // getJComponent.
            mergeView = new DiffPanelAdapter(new DiffPanel4(local, base, remote));
            getRootPane().add(mergeView.getJComponent(), BorderLayout.CENTER);
            open();
            
        } catch (Exception ex) {
            // Any exception while building the view is shown in an error dialog owned by this
            // frame, and open is skipped.
            DialogUtils.showError(this, ex);
        }
    }
}
