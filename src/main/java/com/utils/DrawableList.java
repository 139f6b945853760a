package com.utils;

import android.app.Activity;

public class DrawableList {
	/**
	 * @param con
	 * @param numberOfFile
	 * @param startFileName
	 * @param startWithZero
	 * @eg if file name is face0.png then start file name=face then startWithZero =true;
	 * @return id of Drawable file
	 */

	public static int[] getImgListFromDrawble(Activity con,int numberOfFile, String startFileName,boolean startWithZero) {
		int[] iconList = new int[numberOfFile];
		for (int i = 0; i < numberOfFile; i++) {
			String fileName=startFileName+(!startWithZero?i+1:i);
			iconList[i] = con.getResources().getIdentifier(fileName,
					"drawable", con.getPackageName());
		}
		return iconList;

	}

}
