/*
 * Hosts a FileDiffPanel that fills this panel through BorderLayout and passes diff, cancel and
 * clear requests straight to it; the constructors differ only in how the viewer is built and
 * whether a frame is kept.
 */
package app.ui;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.netbeans.spi.diff.DiffProvider;

public class DiffPanel extends JPanel { 

	private FileDiffPanel viewer;
	private JFrame frame;
	
	public DiffPanel() {
		super();
		this.viewer = new FileDiffPanel();
		init();
	}
	
	public DiffPanel(JFrame frame) {
		super();
		this.viewer = new FileDiffPanel(this, -1);
		this.frame = frame;
		init();
	}
	
	public DiffPanel(int splitPos) {
		super();
		this.viewer = new FileDiffPanel(this, splitPos);
		init();
	}

	public DiffPanel(File f1, File f2) {
		super();
		this.viewer = new FileDiffPanel(this, f1, f2);
		init();
	}

	private void init() {
		setLayout(new BorderLayout());
		add(viewer);
	}	

    public void close() {
        viewer.cancel();
    } 


    /**
     * Synchronized on this panel, so concurrent callers run their diffs on the shared viewer one
     * at a time.
     */
    public synchronized void showDiff(StreamSource2 s, DiffProvider provider) {
	    	viewer.diff(s, provider);        
	        
    }

	
	/**
	 * Accessor for inner FileDiffPanel.
	 */
	public FileDiffPanel getViewer() {
		return viewer;
	}
	

	public JFrame getFrame() {
		return frame;
	}


	public void clear() {
		viewer.clear(); 
	}

	
}
