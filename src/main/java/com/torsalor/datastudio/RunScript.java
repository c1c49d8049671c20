package com.torsalor.datastudio;

import app.ui.CommandLineRunner;

/**
 * CLI launcher
 */
public class RunScript {

   /**
    * Appwide main entry point
    * @param args command line arguments
    */
   public static void main(String[] args) {
      // This is a second entry point, separate from DataStudio. Arguments go to the command-line
      // runner unchanged.
      CommandLineRunner.run(args);
   }

}
