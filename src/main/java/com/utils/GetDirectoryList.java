/*
 * Finds the app's storage root and lists files by name ending. getDirectory and getDirectoryPath
 * pick the external storage directory when SaveImage.isExternalStorageAvailable reports it, and
 * the app's internal files directory otherwise. The list methods filter File.list or listFiles by
 * an exact, case-sensitive ending and give null when the folder cannot be listed. getFileList1
 * also orders its results by modification time.
 */
package com.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import com.gl.core.SaveImage;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

public class GetDirectoryList {

	public static String[] getJPGFileList(File file) {
		String[] array = file.list(new FilenameFilter() {
			public boolean accept(File dir, String filename) {

				return filename.endsWith(".cjpg");

			}
		});
		return array;
	}
	public static String[] getCFDFileList(File file) {
		String[] array = file.list(new FilenameFilter() {
			public boolean accept(File dir, String filename) {

				return filename.endsWith(".cd");

			}
		});
		return array;
	}
	public static String[] getBINFileList(File file) {
		return file.list(new FilenameFilter() {
			public boolean accept(File dir, String filename) {

				return filename.endsWith(".bin");

			}
		});

	}
	public static File getDirectory(Context con, String path) {
		String sdCard;
		if (SaveImage.isExternalStorageAvailable()) {
			sdCard = Environment.getExternalStorageDirectory().getPath();
		} else {
			ContextWrapper cw = new ContextWrapper(con);
			 sdCard = cw.getFilesDir().getPath();
			 System.out.println("in no SD card");
		}
		// The path is resolved under the chosen root; BitmapUtils passes it with a leading slash,
		// e.g. "/photos".
		return new File(sdCard, path);
	}
	public static String getDirectoryPath(Context con) {
		String sdCard="";
		if (SaveImage.isExternalStorageAvailable()) {
			sdCard = Environment.getExternalStorageDirectory().getPath();
		} else {
			ContextWrapper cw = new ContextWrapper(con);
			 sdCard = cw.getFilesDir().getPath();
		}
		return sdCard;
	}
	public static String[] getFileList(File file,final String fileExt){
		String[] array = file.list(new FilenameFilter() {
			public boolean accept(File dir, String filename) {
				// The dot is added here, so fileExt is given without it: "png" matches "a.png" but
				// not "apng".
				return filename.endsWith("."+fileExt);

			}
		});
		return array;
	}
	/**
	 * Names ending in "." + fileExt, sorted oldest first by lastModified; returns null if the
	 * directory cannot be listed.
	 */
	public static String[] getFileList1(File file,final String fileExt){
		File[] files = file.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String filename) {
				return filename.endsWith("."+fileExt);
			}
		});
		if(files!=null){
		Arrays.sort(files, new Comparator<File>() {
			 public int compare(File f1, File f2) {
		        // Long.compare avoids the overflow that a subtraction cast to int could give, and
		        // ties keep listing order because Arrays.sort on objects is stable.
		        return Long.compare(f1.lastModified(), f2.lastModified());

		      }
		});
		String[] array=new String[files.length];
		for (int i = 0; i < array.length; i++) {
			array[i]=files[i].getName();
		}
		return array;
		}
		return null;
	}
}
