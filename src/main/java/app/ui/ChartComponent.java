/*
 * Hosts a chart drawn by OpenGL: init() builds a multisampled GLCanvas, places it inside a
 * GlChartView that is also its GL event listener, and sends the canvas's mouse, motion and wheel
 * events to one shared handler. If loading GL fails, the error is logged and a blank panel fills
 * the centre instead, with glEnabled recording which path ran. After either path, init() builds a
 * "Save as Image" popup and a popup of chart types whose items act on glContent. reset() tears
 * this down in reverse: it empties the menus and panels, detaches the listeners from the canvas,
 * then drops both references.
 */
package app.ui;

import java.awt.BorderLayout;

import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLCapabilities;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.ToolTipManager;

public class ChartComponent extends JPanel
{

   // this is the control that shows the opengl canvas
   GlChartView glContent;
   private GLCapabilities capabilities;

   // this is the GL canvas
   GLCanvas canvas;

   // this is the popup menu
   JPopupMenu _popupMenu;
   JPopupMenu actionMenu;

   // this handles mouse events on the canvas
   private CanvasMouseHandler mouseHandler = new CanvasMouseHandler(this);

   // indicates whether GL was successfully enabled
   private boolean glEnabled = false;

   int originX = 0;
   int originY = 0;

   public ChartComponent()
   {
      this.init();
   }

   /**
    * With glOK false no GL class is touched and buildPopupMenu() is never called, so canvas,
    * glContent and both popup menus stay null; reset() checks each of these for null.
    */
   public ChartComponent(boolean glOK)
   {
      if (glOK)
      {
         this.init();
      }
      else
      {
         this.canvas = null;
         this.setLayout(new BorderLayout());
         this.add(new JPanel(),BorderLayout.CENTER);// add dummy
         glEnabled = false;
      }
   }

   public void reset()
   {
      if (_popupMenu != null)
      {
         this._popupMenu.removeAll();
      }
      if (actionMenu != null)
      {
         this.actionMenu.removeAll();
      }

      // Removes every child of this panel, including glContent, before glContent is emptied and
      // reset below.
      this.removeAll();

      if (this.glContent != null)
      {
         this.glContent.removeAll();
         this.glContent.reset();
      }

      // Listeners are detached before canvas is set to null, because once the reference is gone
      // they can no longer be removed; glEnabled is left as it was.
      if (this.canvas != null)
      {
         if (this.glContent != null)
         {
            this.canvas.removeGLEventListener(this.glContent);
         }
         if (this.mouseHandler != null)
         {
            this.canvas.removeMouseListener(this.mouseHandler);
            this.canvas.removeMouseMotionListener(this.mouseHandler);
            this.canvas.removeMouseWheelListener(this.mouseHandler);
         }

      }

      this.glContent = null;
      this.canvas = null;
   }

   private void init()
   {
      // Popups are set to heavyweight windows because a lightweight popup is painted in the Swing
      // layer and would be hidden under the heavyweight GLCanvas.
      JPopupMenu.setDefaultLightWeightPopupEnabled(false);
      // ensure the tooltip is a heavyweight, since GLCanvas is a heavyweight component
      ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
      // setup and attached the canvas and listeners
      capabilities = new GLCapabilities();
      // Asks for multisampled buffers with 16 samples per pixel, used to smooth the edges of the
      // rendered chart.
      capabilities.setSampleBuffers(true);
      capabilities.setNumSamples(16);
      // The layout is set before the try so the canvas path and each fallback path can add their
      // child at CENTER.
      setLayout(new BorderLayout());

      try
      {
         // Creating the canvas is where missing GL native libraries or classes show up, sending
         // control to one of the catch blocks below.
         canvas = new GLCanvas(capabilities);
         // The same object is registered as the canvas's GL event listener and, below, is the
         // container that holds the canvas.
         glContent = new GLPopupListener(this, canvas);
         canvas.addGLEventListener(glContent);
         canvas.addMouseListener(mouseHandler);
         canvas.addMouseMotionListener(mouseHandler);
         canvas.addMouseWheelListener(mouseHandler);
         glContent.setLayout(new BorderLayout());
         glContent.add(canvas, BorderLayout.CENTER);
         add(glContent, BorderLayout.CENTER);
         // Set only after every listener is attached and the canvas is in place, so a failure at
         // any earlier step leaves it false.
         glEnabled = true;
      }
      catch (UnsatisfiedLinkError e)
      {
         ServiceLogger.getCallerLogger().logError(e);
         canvas = null;
         add(new JPanel(),BorderLayout.CENTER);// add dummy
         glEnabled = false;
      }
      catch (NoClassDefFoundError e)
      {
         ServiceLogger.getCallerLogger().logError(e);
         canvas = null;
         add(new JPanel(),BorderLayout.CENTER);// add dummy
         glEnabled = false;
      }
      catch (Exception e)
      {
         // Unlike the two catches above, this one also prints the stack trace; Errors of other
         // kinds are not caught and leave init().
         e.printStackTrace();
         ServiceLogger.getCallerLogger().logError(e);
         canvas = null;
         add(new JPanel(),BorderLayout.CENTER);// add dummy
         glEnabled = false;
      }

      // Runs after both the success path and each fallback, so the menus exist whenever init()
      // ran, even without GL.
      buildPopupMenu();
   }

   /**
    * Returns null when GL could not be created, when the component was built with glOK false, or
    * after reset().
    */
   public GlChartView getGlContent()
   {
      return this.glContent;
   }

   public boolean isGlEnabled()
   {
      return this.glEnabled;
   }

   private void buildPopupMenu()
   {
      // Replaces the global default set at the start of init with AbstractChartView.verbose.
      JPopupMenu.setDefaultLightWeightPopupEnabled(AbstractChartView.verbose);

      // set the default popup menu: save as an image
      this._popupMenu = new JPopupMenu();
      this._popupMenu.setLightWeightPopupEnabled(AbstractChartView.verbose);

      // The save action gets this component, not glContent, so it is wired whether or not GL
      // loaded.
      JMenuItem saveItem = new JMenuItem("Save as Image");
      saveItem.addActionListener(new InvokeLaterListener(this));
      this._popupMenu.add(saveItem);

      // menu of chart types
      actionMenu = new JPopupMenu();
      actionMenu.setLightWeightPopupEnabled(AbstractChartView.verbose);

      JMenuItem columnItem = new JMenuItem(ChartRenderer.COLUMN_LABEL, ChartToolbarIcons.getColumnIcon());
      // Each chart-type item gets glContent as it stands now together with its own integer code;
      // if canvas creation failed, these listeners hold null.
      columnItem.addActionListener(new DeferredActionListener(this.glContent, 1));
      actionMenu.add(columnItem);

      JMenuItem clusterColumnItem = new JMenuItem(ChartRenderer.COLUMN_CLUSTER_LABEL, ChartToolbarIcons.getClusterColumnIcon());
      clusterColumnItem.addActionListener(new DeferredActionListener(this.glContent, 18));
      actionMenu.add(clusterColumnItem);

      JMenuItem stackedColumnItem = new JMenuItem(ChartRenderer.STACKED_COLUMN_LABEL, ChartToolbarIcons.getStackedIcon());
      stackedColumnItem.addActionListener(new DeferredActionListener(this.glContent, 2));
      actionMenu.add(stackedColumnItem);

      JMenuItem areaItem = new JMenuItem(ChartRenderer.AREA_LABEL, ChartToolbarIcons.getAreaIcon());
      areaItem.addActionListener(new DeferredActionListener(this.glContent, 6));
      actionMenu.add(areaItem);

      JMenuItem stackedAreaItem = new JMenuItem(ChartRenderer.STACKED_AREA_LABEL, ChartToolbarIcons.getStackedAreaIcon());
      stackedAreaItem.addActionListener(new DeferredActionListener(this.glContent, 13));
      actionMenu.add(stackedAreaItem);

      JMenuItem barItem = new JMenuItem(ChartRenderer.BAR_LABEL, ChartToolbarIcons.getBarIcon());
      barItem.addActionListener(new DeferredActionListener(this.glContent, 5));
      actionMenu.add(barItem);

      JMenuItem clusterBarItem = new JMenuItem(ChartRenderer.BAR_CLUSTER_LABEL, ChartToolbarIcons.getClusterBarIcon());
      clusterBarItem.addActionListener(new DeferredActionListener(this.glContent, 19));
      actionMenu.add(clusterBarItem);

      JMenuItem stackedBarItem = new JMenuItem(ChartRenderer.STACKED_BAR_LABEL, ChartToolbarIcons.getStackedBarIcon());
      stackedBarItem.addActionListener(new DeferredActionListener(this.glContent, 15));
      actionMenu.add(stackedBarItem);

      JMenuItem lineItem = new JMenuItem(ChartRenderer.LINE_LABEL, ChartToolbarIcons.getLineIcon());
      lineItem.addActionListener(new DeferredActionListener(this.glContent, 3));
      actionMenu.add(lineItem);

      JMenuItem stackedLineItem = new JMenuItem(ChartRenderer.STACKED_LINE_LABEL, ChartToolbarIcons.getStackedLineIcon());
      stackedLineItem.addActionListener(new DeferredActionListener(this.glContent, 14));
      actionMenu.add(stackedLineItem);

      JMenuItem pieItem = new JMenuItem(ChartRenderer.PIE_LABEL, ChartToolbarIcons.getPieIcon());
      pieItem.addActionListener(new DeferredActionListener(this.glContent, 4));
      actionMenu.add(pieItem);

      JMenuItem surfaceItem = new JMenuItem(ChartRenderer.SURFACE_LABEL, ChartToolbarIcons.getSurfaceIcon());
      surfaceItem.addActionListener(new DeferredActionListener(this.glContent, 12));
      actionMenu.add(surfaceItem);

      JMenuItem scatterItem = new JMenuItem(ChartRenderer.SCATTER_LABEL, ChartToolbarIcons.getScatterIcon());
      scatterItem.addActionListener(new DeferredActionListener(this.glContent, 7));
      actionMenu.add(scatterItem);

      JMenuItem bubbleItem = new JMenuItem(ChartRenderer.BUBBLE_LABEL, ChartToolbarIcons.getBubbleIcon());
      bubbleItem.addActionListener(new DeferredActionListener(this.glContent, 8));
      actionMenu.add(bubbleItem);

      JMenuItem highLowCloseItem = new JMenuItem(ChartRenderer.HIGH_LOW_CLOSE_LABEL, ChartToolbarIcons.getHighLowCloseIcon());
      highLowCloseItem.addActionListener(new DeferredActionListener(this.glContent, 16));
      actionMenu.add(highLowCloseItem);

      JMenuItem candlestickItem = new JMenuItem(ChartRenderer.CANDLESTICK_LABEL, ChartToolbarIcons.getCandlestickIcon());
      candlestickItem.addActionListener(new DeferredActionListener(this.glContent, 17));
      actionMenu.add(candlestickItem);
   }

}
