package com.torsalor.datastudio;

import app.ui.AppLauncher;

/**
 * DataStudio
 */
public class DataStudio {

   /**
    * Appwide main entry point
    * @param args command line arguments
    */
   public static void main(String[] args) {
      // Startup work all happens in the launcher. Arguments are passed through unchanged.
      AppLauncher.startApplication(args);
   }
}
