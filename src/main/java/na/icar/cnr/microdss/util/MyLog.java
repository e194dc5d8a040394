/*
 * Keeps two static text buffers, one for messages and one for memory readings. Each buffer is
 * filled only when its active flag is on and the single instance exists. Nothing is recorded until
 * getLog has been called once, since every writer checks that the instance is not null. clearLogs
 * empties both buffers and also switches both flags off.
 */
package na.icar.cnr.microdss.util;

public class MyLog
{
	public static boolean logMsgActive = false;			
	public static boolean logMemActive = false;
	private static MyLog _this = null;
	private static String logMem = "";
	private static String logMsg = "";
	
	private MyLog() {	
	}

	public static void clearLogMsg() {
		logMsg = "";
	}
	
	public static void clearLogMem() {
		logMem = "";
	}

	public static void clearLogs() {
		logMsg = "";
		logMsgActive = false;
		logMem = "";
		logMemActive = false;
	}
	
	public static String getLogMem() {
		return logMem;
	}

	public static String getLogMsg() {
		return logMsg;
	}
		
	public static void logMessage(String msg) {
		logMessage(msg,logMsgActive);
	}
	
	public static void logMessageInTop(String msg) {
		logMessageInTop(msg,logMsgActive);
	}

	public static void logMessageInTop(String msg, boolean test) {
		// Prepends, so the newest message appears first in the buffer.
		if (_this != null && test)
			logMsg = msg + logMsg;
	}
	
	public static void logMessage(String msg, boolean test) {
		if (_this != null && test)
			logMsg += msg;
	}

	/**
	 * Requests garbage collection several times before sampling, then logs used heap as total
	 * minus free, divided by 1024 with truncation; for example, 5,242,880 bytes used gives 5120
	 * KBytes.
	 */
	public static void logMemory() {
		if (_this != null && logMemActive) {
			Runtime.getRuntime().gc();
			Runtime.getRuntime().gc();
			Runtime.getRuntime().gc();
			Runtime.getRuntime().gc();
			System.gc();
			System.gc();
			System.gc();
			System.gc();

			Long mem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
			mem = mem / 1024;
			logMem += "*** Mem: " +  mem.toString() + " KBytes ***\n";
		}
	}

	/**
	 * Creates the instance lazily on first call; that first call is what enables every logging
	 * method.
	 */
	public static MyLog getLog() {
		if (_this == null) {
			_this = new MyLog();
			return _this;
		} 
		else
			return _this;
	}
	
}
