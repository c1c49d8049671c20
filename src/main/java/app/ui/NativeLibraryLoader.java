/*
 * Makes the JOGL and GlueGen native libraries available in the working directory by copying them
 * from the classpath when absent. loadNativeLibraries checks each of the four libraries by its
 * platform file name under user.dir and extracts only the missing ones. Extraction opens the
 * bundled resource as a plain file or as a classpath stream, copies it to that path and marks it
 * for deletion when the JVM exits.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;

public class NativeLibraryLoader {

	public static final String NATIVE_RESOURCE_DIR = "com/torsalor/openapi/chart/jogl/native";
	
	public static final String JOGL_LIB = "jogl";
	public static final String JOGL_AWT_LIB = "jogl_awt";
	public static final String JOGL_CG_LIB = "jogl_cg";
	public static final String GLUEGEN_LIB = "gluegen-rt";
	
	public static void loadNativeLibraries() {
	    extractMissingLibraries();
	}
	
	private static void extractMissingLibraries() {
		if (!new File(getLibraryPath(NativeLibraryLoader.JOGL_LIB)).exists()) {
			extractLibrary(JOGL_LIB);
		}
		if (!new File(getLibraryPath(NativeLibraryLoader.JOGL_AWT_LIB)).exists()) {
			extractLibrary(JOGL_AWT_LIB);
		}
		if (!new File(getLibraryPath(NativeLibraryLoader.JOGL_CG_LIB)).exists()) {
			extractLibrary(JOGL_CG_LIB);
		}
		if (!new File(getLibraryPath(NativeLibraryLoader.GLUEGEN_LIB)).exists()) {
			extractLibrary(GLUEGEN_LIB);
		}
	}
	
	private static String getLibraryPath(String libName) {
		// System.mapLibraryName adds the platform prefix and suffix, so jogl becomes libjogl.so on
		// Linux or jogl.dll on Windows.
		return System.getProperty("user.dir") + File.separatorChar + System.mapLibraryName(libName);
	    }
	
	private static String getResourcePath(String libName) {
		return NATIVE_RESOURCE_DIR + "/" + System.mapLibraryName(libName);
		}

	private static void extractLibrary(String libName) {
	    String resourceName = getResourcePath(libName);
	    URL resource = GlChartView.class.getClassLoader().getResource(resourceName);
	    InputStream is = null;
	    FileOutputStream os = null;

	    // The resource must exist, since getResource returns null otherwise; file URLs are
	    // URL-decoded and opened directly.
	    if (resource.getProtocol().toLowerCase().equals("file")) {
	    	File libResource = new File(URLDecoder.decode(resource.getPath()));
	    	try {
				is = new FileInputStream(libResource);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
	    } else {
	    	is = GlChartView.class.getClassLoader().getResourceAsStream(resourceName);
	    	
	    	if (is == null) {
	    		throw new Error("Can't obtain library InputStream");
	    	}
	    }

	    File lib;
	    try {
	        lib = new File(getLibraryPath(libName));
	        lib.createNewFile();
	        // With deleteOnExit the extracted copy lasts only for this run, so the next start
	        // finds it missing and extracts it again.
	        lib.deleteOnExit();
	    } catch (IOException e) {
	        throw new Error("Failed to create temporary file for library: " + e);
	    }

	    try {
	        os = new FileOutputStream(lib);
	        byte[] buf = new byte[1024];
	        int read;
	        // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
	        while((read = is.read(buf, 0, buf.length)) > 0) {
	            os.write(buf, 0, read);
	       }
	    } catch (IOException e) {
	        throw new Error("Failed to create temporary file for jnidispatch library: " + e);
	    } finally {
	        try {
	            is.close();
	        } catch (IOException e) {
	            // Intentionally ignored
	        }
	        if (os != null) {
	            try {
	                os.close();
	            } catch (IOException e) {
	                // Intentionally ignored
	            }
	        }
	    }
	}
	
}
