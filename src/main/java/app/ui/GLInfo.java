/*
 * Records what an OpenGL context reports about itself. The query method fills a new instance from
 * GL strings and the canvas's chosen capabilities, and the rest are plain accessors.
 */
package app.ui;

import javax.media.opengl.GL;
import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLCapabilities;

public class GLInfo 
{
	private String              vendor;
	private String              renderer;
	private String              _version;
	private String              extensions;
	private boolean             multisample;
	private boolean             hardwareAccelerated;
	private boolean             pixelBuffer;

	/**
	 * Reads vendor, renderer, version and extension strings from the given GL. It then derives the
	 * three feature flags and returns a new snapshot.
	 */
	static public GLInfo query(GL gl,GLCanvas canvas)
	{
		GLInfo info = new GLInfo();

		info.setVendor(gl.glGetString(GL.GL_VENDOR));
		info.setRenderer(gl.glGetString(GL.GL_RENDERER));
		info.setVersion(gl.glGetString(GL.GL_VERSION));
		info.setExtensions(gl.glGetString(GL.GL_EXTENSIONS));
		// Every flag starts false, so any check that cannot run leaves its feature reported as
		// absent.
		info.setMultisample(false);
		info.setHardwareAccelerated(false);
		info.setPixelBuffer(false);
 
		if (info.getExtensions() != null) 
		{
			// The flags come from case-insensitive substring tests. For example,
			// "GL_ARB_multisample" lowercases to contain "multisample", which sets multisample to
			// true.
			String ext = info.getExtensions().toLowerCase();
			info.setMultisample(ext.indexOf("multisample") >= 0);
			info.setPixelBuffer(ext.indexOf("pixel_buffer") >= 0);
		}
 
		// If the canvas has no chosen capabilities yet, hardware acceleration stays false.
		GLCapabilities caps = canvas.getChosenGLCapabilities();
		if ( caps != null )
		{
			info.setHardwareAccelerated(caps.getHardwareAccelerated());
		}

		return info;
	}

	public String getVendor()
	{
		return vendor;
	}

	public void setVendor(String s)
	{
		vendor = s;
	}

	public String getRenderer()
	{
		return renderer;
	}

	public void setRenderer(String s)
	{
		renderer = s;
	}

	public String getVersion()
	{
		return _version;
	}

	public void setVersion(String s)
	{
		_version = s;
	}

	public String getExtensions()
	{
		return extensions;
	}

	public void setExtensions(String s)
	{
		extensions = s;
	}

	public boolean isMultisample()
	{
		return multisample;
	}

	public void setMultisample(boolean b)
	{
		multisample = b;
	}

	public boolean isHardwareAccelerated()
	{
		return hardwareAccelerated;
	}

	public void setHardwareAccelerated(boolean b)
	{
		hardwareAccelerated = b;
	}

	public boolean isPixelBuffer()
	{
		return pixelBuffer;
	}

	public void setPixelBuffer(boolean b)
	{
		pixelBuffer = b;
	}
}
