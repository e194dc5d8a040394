/*
 * Holds database locations and three integer levels 1 to 3; PATH_DB_SD is read from external
 * storage once, when the class loads.
 */
package it.sh.wellness.util;

import android.os.Environment;

public class DbConstant {

	public static final String PATH_DB_INTERNO = "//data//data//it.zenvarix.mls//databases//";

	public static final String PATH_DB_SD = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	public static final int LEGGERA = 1;
	public static final int MEDIA = 2;
	public static final int INTENSA = 3;
}
