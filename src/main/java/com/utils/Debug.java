/*
 * Static logging gates: every method writes to Log.d only while the public isDebug flag is true,
 * and it starts false. The default-tag methods use TAG, the others take a tag, and the value
 * overloads append the value with no separator, so "count" and 5 log "count5".
 */
package com.utils;

import android.util.Log;

public  class Debug {
		public static String TAG="";
		public static boolean isDebug=false;
	public static void showLogWithDefaultTAG(String log){
		if(isDebug)
		Log.d(TAG, log) ;
	}
	public static void showLogWithDefaultTAG(String log,int value){
		if(isDebug)
		Log.d(TAG, log+value) ;
	}
	public static void showLogWithDefaultTAG(String log,float value){
		if(isDebug)
		Log.d(TAG, log+value) ;
	}
	public static void showLogWithDefaultTAG(String log,String value){
		if(isDebug)
		Log.d(TAG, log+value) ;
	}
	public static void showLogWithCustomTag(String tag,String log){
		if(isDebug)
		Log.d(tag, log) ;
	}
	public static void showLogWithCustomTag(String tag,String log,int value){
		if(isDebug)
		Log.d(tag, log+value) ;
	}
	public static void showLogWithCustomTag(String tag,String log,float value){
		if(isDebug)
		Log.d(tag, log+value) ;
	}
	public static void showLogWithCustomTag(String tag,String log,String value){
		if(isDebug)
		Log.d(tag, log+value) ;
	}
	public static void showLogWithCustomTag(String tag,Object log){
		if(isDebug)
		Log.d(tag, ""+log) ;
	}
}
