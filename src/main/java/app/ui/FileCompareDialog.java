/*
 * Abstract frame that shows a side-by-side text diff of two files above a status bar. Escape
 * closes it. open() first shows the frame through the superclass, then starts a low-priority
 * DiffThread. Subclasses implement diffAndCallSetFiles and pass the two files to setFiles, which
 * loads the diff into the viewer and then calls done(). saveHTML exports the current viewer
 * through a SaveHtmlDialog.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

public abstract class FileCompareDialog extends PersistentFrame
{
   private DiffPanel diffPanel;
   DiffStatusBar metrics;

   /**
    * creates a new FileCompareDialog consisting of a text
    * panel and a statusbar.
    *
    * @param parent Frame parent
    */
   public FileCompareDialog(Window parent, String title)
   {
      super(title);
      setIconImage(AppLauncher.mainIcon);
      
      // Sizes the frame to 800 by 600 relative to the parent window before any content is added.
      BaseDialog2.reSize(this, parent, 800, 600);

      diffPanel = new DiffPanel(this);
      diffPanel.getViewer().setButtonsEnabled(true);

      JPanel tempPanel = new JPanel(new BorderLayout());
      tempPanel.setBorder(new EmptyBorder(5, 5, 0, 5));
      tempPanel.add(diffPanel.getViewer(), BorderLayout.CENTER);

      metrics = new DiffStatusBar();
      metrics.setBorder(new EmptyBorder(2, 4, 2, 4));

      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(tempPanel, BorderLayout.CENTER);
      getContentPane().add(metrics, BorderLayout.SOUTH);

      FileCompareDialogCloseAction closeAction = new FileCompareDialogCloseAction(this);
      JRootPane rootPane = getRootPane();
      // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape fire while any child, such as the diff
      // viewer, holds focus.
      rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
         .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), closeAction);
      // The action object itself is the key linking the input map entry to the action map entry;
      // both puts are needed for Escape to run closeAction.
      rootPane.getActionMap().put(closeAction, closeAction);
   }
    
   /**
    * @return String "FileCompareDialog".
    */
   @Override
   public String getName()
   {
      return "FileCompareDialog";
   }

   protected abstract void diffAndCallSetFiles();

   protected void setFiles(File leftFile, String leftPath, File rightFile, String rightPath)
   {
      // Any exception while setting paths or computing the diff is printed and swallowed, so
      // done() still runs afterwards.
      try {
         diffPanel.getViewer().setPaths(leftPath, rightPath);
         StreamSource2 sourceStream =  new StreamSource2(leftPath, rightPath, "text/plain", leftFile, rightFile);
         OptionedDiffProvider provider = new OptionedDiffProvider();
         diffPanel.showDiff(sourceStream, provider);
      }
      catch (Exception e) {
    	  e.printStackTrace();
      }
      done();
   }
	
   protected void done()
   {
      new ClearIconTask(this);
   }
    
   /**
    * Method that saves the diff viewer as HTML.
    */
   public void saveHTML()
   {
      FileDiffPanel diffViewer = diffPanel.getViewer();
      SaveHtmlDialog htmlsaver = new SaveHtmlDialog(this, false);
      htmlsaver.setVisible(true);
      // Export runs only when the user confirmed the dialog; cancelling leaves the viewer
      // untouched.
      if (htmlsaver.isOk())
         diffViewer.showDialog(htmlsaver.getSelectedFile(), htmlsaver);
   }
        
    
   @Override
   public boolean closeWindow()
   {
	   closeFrame();
	   return true;
   }

	@Override
	public void open()
	{
		super.open();
		
		// Priority MIN_PRIORITY + 1, which is 2, keeps the diff work below normal-priority threads
		// such as the event thread.
		Thread t = new DiffThread(this, "FileCompareDialog");
		t.setPriority(Thread.MIN_PRIORITY + 1);
		t.start();
	}
}
