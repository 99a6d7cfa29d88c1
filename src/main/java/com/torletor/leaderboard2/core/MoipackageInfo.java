/*
 * Plain holder for appname, pname, versionName and versionCode, defaulting to empty strings and
 * zero.
 */
package com.torletor.leaderboard2.core;

public class MoipackageInfo 
{
	public String appname ="";
	public String pname ="";
	public String versionName ="";
	public int versionCode = 0;
}
