/*
 * Shared holder for an offscreen OpenGL pbuffer and the GlChartView listener that renders into it,
 * used to read chart images as BufferedImage. getInstance creates the context lazily and rebuilds
 * it whenever the current pbuffer is null, for example after destroy or a failed init. On any
 * failure, init logs the error and leaves pbuffer null and initialized false, so callers should
 * check isInitialized. getImage releases the pbuffer's GL context after each read.
 */
package app.ui;

import java.awt.image.BufferedImage;

import javax.media.opengl.DefaultGLCapabilitiesChooser;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLDrawableFactory;
import javax.media.opengl.GLPbuffer;

public class PbufferRenderContext
{
	/**
	 * Runs at class load, before any pbuffer exists, turning off Java2D's DirectDraw pipeline on
	 * Windows.
	 */
	static
	{
		System.setProperty("sun.java2d.noddraw", "true");
	}

	private static PbufferRenderContext instance;
	public static final int MAX_WIDTH = 2560;
	public static final int MAX_HEIGHT = 1600;
	private GlChartView renderer;
	private GLCapabilities capabilities;
	public GLPbuffer pbuffer;
	private boolean initialized = false;
	private int width = 512;
	private int height = 512;

	public static PbufferRenderContext getInstance()
	{
		return PbufferRenderContext.getInstance(512, 512);
	}

	/**
	 * The size arguments matter only when a new context is built; an existing instance with a live
	 * pbuffer is returned as is, even if it was created at a different size.
	 */
	public static PbufferRenderContext getInstance(int width, int height)
	{
		if ((PbufferRenderContext.instance == null) || (PbufferRenderContext.instance.pbuffer == null))
		{
			PbufferRenderContext.instance = new PbufferRenderContext(width, height);
		}
		return PbufferRenderContext.instance;
	}

	private PbufferRenderContext()
	{
		init(512, 512);
	}

	private PbufferRenderContext(int width, int height)
	{
		init(width, height);
	}

	/**
	 * Requires a live pbuffer, because the context is made current before destruction; a second
	 * call throws NullPointerException.
	 */
	public void destroy()
	{
		pbuffer.getContext().makeCurrent();
		pbuffer.destroy();
		pbuffer = null;
		initialized = false;
	}

	/**
	 * The width and height fields keep their default of 512 here; only the pbuffer is created at
	 * the passed size.
	 */
	private void init(int width, int height)
	{
		capabilities = new GLCapabilities();
		capabilities.setSampleBuffers(true);
		capabilities.setNumSamples(16);

		try
		{
			GLDrawableFactory factory = GLDrawableFactory.getFactory();

			boolean canPbuffer = factory.canCreateGLPbuffer();
			if (!canPbuffer)
			{
				throw new Exception("Can't create pbuffer");
			}

			DefaultGLCapabilitiesChooser chooser = new DefaultGLCapabilitiesChooser();

			pbuffer = factory.createGLPbuffer(capabilities, chooser, width, height, null);

			renderer = new GlChartView(pbuffer);

			pbuffer.addGLEventListener(renderer);
			initialized = true;
		} catch (UnsatisfiedLinkError e)
		{
			ServiceLogger.getCallerLogger().logError(e);
			pbuffer = null;
			initialized = false;
		} catch (NoClassDefFoundError e)
		{
			ServiceLogger.getCallerLogger().logError(e);
			pbuffer = null;
			initialized = false;
		} catch (Exception e)
		{
			e.printStackTrace();
			ServiceLogger.getCallerLogger().logError(e);
			pbuffer = null;
			initialized = false;
		}
	}

	public BufferedImage getImage()
	{
		BufferedImage image = null;

		if (renderer != null)
		{
			image = getRenderer().getImage();

			// Releases the GL context after the read so that it is not left current on this
			// thread.
			if (pbuffer != null && pbuffer.getContext() != null)
			{
				pbuffer.getContext().release();
			}
		}

		return image;
	}

	public GlChartView getRenderer()
	{
		return renderer;
	}

	public boolean isInitialized()
	{
		return initialized;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	/**
	 * Requires a successful init, because renderer and pbuffer are null otherwise. Updates the
	 * stored size and the renderer's viewport without recreating the pbuffer.
	 */
	public void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;

		renderer.setViewportSize(width, height);
		renderer.reshape(pbuffer, 0, 0, width, height);
	}
}
