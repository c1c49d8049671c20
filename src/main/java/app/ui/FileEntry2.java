/*
 * Wraps a file for listing. Directories sort before plain files, and files sort by ascending
 * length; the text form shows the size in kilobytes.
 */
package app.ui;

import java.io.File;

public class FileEntry2 implements Comparable<FileEntry2>{

	File file;
	
	public FileEntry2(File file){
		this.file = file;
	}
	
	public boolean isDirectory(){
		return file.isDirectory();
	}
	
	public double getSizeKb(){
		return (double)file.length()/1024;
	}
	
	public double getSizeMb(){
		return (double)file.length()/1024/1024;
	}
	
	@Override
	public int compareTo(FileEntry2 other) {		
		
		if(this.file.isDirectory() && !other.file.isDirectory())
			return -1;
		else if(other.file.isDirectory() && !this.file.isDirectory())
			return 1;
		
		if(this.file.length() < other.file.length())
			return -1;
		else if(this.file.length() > other.file.length())
			return 1;
		
		return 0;
	}
	
	@Override
	public String toString(){
		
		// Directories show a blank cell; a 1536-byte file shows 1.50 KB.
		return isDirectory()?"":String.format("%.2f KB", getSizeKb());
	}
	
}
