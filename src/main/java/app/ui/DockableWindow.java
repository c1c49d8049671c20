package app.ui;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.DefaultDockableBarDockableHolder;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.Workspace;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

import org.apache.commons.codec.binary.Hex;

/**
 * Utility class that serves as the base for all docking windows
 */
public abstract class DockableWindow extends DefaultDockableBarDockableHolder implements PreferenceStore,
		ClosableWindow
{
	/**
	 * Reference to current docking index
	 */
	private int frameIndex = 0;

	/**
	 * Identify the window by name
	 */
	@Override
	public abstract String getName();

	/**
	 * Constructor
	 */
	public DockableWindow()
	{
		// The frame does nothing by itself on close; the close request is left to the listener
		// added next.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new DockableWindowCloseListener(this));

		DockingManager dockingManager = getDockingManager();
		dockingManager.setFloatable(true);
		dockingManager.setAutoDocking(true);
		dockingManager.setEasyTabDock(true);
		dockingManager.setShowContextMenu(false);
		dockingManager.setRearrangable(true);
		dockingManager.setShowGripper(true);
		dockingManager.setDragGripperOnly(false);
		dockingManager.setOutlineMode(2);
	}

	/**
	 * Retrieve the workspace associated with this dockable window
	 * 
	 * @return workspace reference
	 */
	public Workspace getWorkspace()
	{
		return getDockingManager().getWorkspace();
	}

	public CommandBar createToolBar(String title)
	{
		CommandBar toolbar = new CommandBar();
		toolbar.setStretch(true);
		toolbar.setRearrangable(false);
		toolbar.setFocusable(false);
		toolbar.setFloatable(false);
		toolbar.setHidable(false);
		toolbar.setInitMode(2);
		toolbar.setInitSide(1);
		toolbar.setKey("toolbar");
		toolbar.setTitle(title);
		toolbar.setAllowedDockSides(3);

		getDockableBarManager().addDockableBar(toolbar);

		return toolbar;
	}

	/**
	 * Create a new dockable frame in the space
	 * 
	 * @param name
	 *            of frame
	 * @param title
	 *            of the frame
	 * @param side
	 *            to place the frame along
	 * @return instance of created frame
	 */
	protected DockableFrame createFrame(String name, String title, int side)
	{
		DockableFrame frame = new DockableFrame(name);
		frame.setTitle(title);
		frame.setTabTitle(title);
		frame.setInitMode(4);
		frame.setInitSide(side);
		frame.setSlidingAutohide(false);
		frame.setHidable(true);
		frame.setAvailable(true);
		frame.setFloatable(true);
		frame.setVisible(true);
		frame.setMaximizable(false);
		frame.setAvailableButtons(8);
		// Each frame takes the next init index, starting at 0, so frames keep their creation
		// order.
		frame.setInitIndex(frameIndex++);

		this.getDockingManager().addFrame(frame);
		return frame;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see app.ui.ClosableWindow#closeWindow()
	 */
	@Override
	public boolean closeWindow()
	{
		closeFrame();
		return true;
	}

	/**
	 * Open the dockable frame
	 */
	public void open()
	{
		WindowRegistry registry = WindowRegistry.getInstance();
		// Saved geometry is restored under the assigned name before the window is registered and
		// shown, so it first appears at its saved place.
		registry.restoreFramePreferences(this, registry.assignName(this));
		registry.addWindow(this);

		this.setVisible(true);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see app.ui.ClosableWindow#closeFrame()
	 */
	@Override
	public void closeFrame()
	{
		WindowRegistry registry = WindowRegistry.getInstance();
		// Preferences are stored under the released name before the window is removed and
		// disposed.
		registry.storeFramePreferences(this, registry.releaseName(this));
		registry.removeWindow(this);

		this.setVisible(false);
		dispose();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see app.ui.PreferenceStore#restorePreferences(java.lang.String,
	 *      java.util.Properties)
	 */
	@Override
	public void restorePreferences(String keyName, Properties p)
	{
		try
		{
			// A missing layout key yields null, and calling toCharArray on it throws. That, like
			// bad hex, falls back to the default layout.
			byte data[] = Hex.decodeHex(p.getProperty(keyName + ".layout").toCharArray());
			getLayoutPersistence().setLayoutRawData(data);
		}
		catch (Exception e)
		{
			getLayoutPersistence().resetToDefault();
		}

		// Geometry is restored through the static overload after the layout.
		restorePreferences(this, keyName, p);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see app.ui.PreferenceStore#storePreferences(java.lang.String,
	 *      java.util.Properties)
	 */
	@Override
	public void storePreferences(String keyName, Properties p)
	{
		byte data[] = getLayoutPersistence().getLayoutRawData();
		// The raw layout bytes are kept as hex text so they fit in a string property.
		String layout = new String(Hex.encodeHex(data));
		p.setProperty(keyName + ".layout", layout);

		storePreferences(this, keyName, p);
	}

	/**
	 * Save the frame geometry needed to re-create the window
	 * 
	 * @param frame
	 *            of the window
	 * @param keyname
	 *            unique name
	 * @param p
	 *            preferences structure
	 */
	public static void storePreferences(Frame frame, String keyname, Properties p)
	{
		StringBuilder builder = new StringBuilder();
		// Format is "x,y,width,height,max". For example, a maximized 800x600 window at (10,20)
		// gives "10,20,800,600,1".
		builder.append(frame.getX()).append(',').append(frame.getY()).append(',');
		builder.append(frame.getWidth()).append(',').append(frame.getHeight()).append(',');
		builder.append((frame.getExtendedState() == Frame.MAXIMIZED_BOTH) ? "1" : "0");
		p.setProperty(keyname + ".location", builder.toString());
	}

	/**
	 * Restore the window rectangle to what it was before
	 * 
	 * @param frame
	 *            of the window
	 * @param keyname
	 *            unique name
	 * @param p
	 *            preferences structure
	 */
	public static void restorePreferences(Frame frame, String keyname, Properties p)
	{
		String location = p.getProperty(keyname + ".location", null);
		if (location != null)
		{
			try
			{
				// A missing token or a non-numeric value throws, and the exception is swallowed,
				// so the frame keeps its current geometry.
				StringTokenizer tokens = new StringTokenizer(location, ",");
				int x = Integer.parseInt(tokens.nextToken());
				int y = Integer.parseInt(tokens.nextToken());
				int width = Integer.parseInt(tokens.nextToken());
				int height = Integer.parseInt(tokens.nextToken());
				Rectangle bounds = new Rectangle(x, y, width, height);
				boolean maximized = Integer.parseInt(tokens.nextToken()) != 0;

				// A y from -29 to -1, just above the top edge, is moved to 0.
				if (y < 0 && y > -1 * 30)
					y = 0;

				// The window counts as on screen if its saved rectangle overlaps any screen
				// device.
				boolean isOnScreen = false;
				GraphicsDevice[] gs = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
				for (GraphicsDevice gd : gs)
				{
					if (bounds.intersects(gd.getDefaultConfiguration().getBounds()))
					{
						isOnScreen = true;
						break;
					}
				}

				// Off-screen windows are pushed into the maximum window bounds and shrunk to that
				// width or height if they still do not fit. For example, with bounds
				// 0,0,1920,1040, x=2500 and width=800 gives x=1120.
				if (!isOnScreen)
				{
					Rectangle r = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
					if (x < r.x)
						x = r.x;
					if (y < r.y)
						y = r.y;
					if (x + width > r.width)
					{
						x = r.width - width;
						if (x < r.x)
						{
							width = r.width;
							x = r.x;
						}
					}
					if (y + height > r.height)
					{
						y = r.height - height;
						if (y < r.y)
						{
							height = r.height;
							y = r.y;
						}
					}
				}
				frame.setBounds(x, y, width, height);
				if (maximized)
					frame.setExtendedState(Frame.MAXIMIZED_BOTH);
			}
			catch (Exception ignore)
			{
			}
		}
	}

	/**
	 * Set the initial position/dimensions of a docking window based on the
	 * parent component
	 * 
	 * @param parent
	 *            component
	 * @param width
	 *            of window
	 * @param height
	 *            of window
	 */
	public void setInitialPosition(Component parent, int width, int height)
	{
		// With no parent the window is centred on the screen. A 1920x1080 screen and an 800x600
		// window give (560, 240).
		if (parent == null)
		{
			Dimension desktop = Toolkit.getDefaultToolkit().getScreenSize();
			setBounds((desktop.width - width) / 2, (desktop.height - height) / 2, width, height);
		}
		else
		{
			// With a parent it is centred on the parent's window, or on the parent's own bounds
			// when it has no window ancestor.
			Window parentWindow = SwingUtilities.getWindowAncestor(parent);
			Rectangle bounds = null;
			if (parentWindow == null)
			{
				bounds = parent.getBounds();
			}
			else
			{
				bounds = parentWindow.getBounds();
			}
			setBounds(bounds.x + (bounds.width - width) / 2, bounds.y + (bounds.height - height) / 2, width, height);
		}
	}
}
