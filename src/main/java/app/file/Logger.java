package app.file;

import android.util.Log;

/**
 * A named logger over android.util.Log. Messages may carry String.format arguments.
 */
public class Logger {

	private final String tag;

	private Logger(String tag) {
		this.tag = tag;
	}

	public static Logger getLogger(Class<?> cls) {
		return new Logger(cls.getSimpleName());
	}

	public static Logger forClass(Class<?> cls) {
		return getLogger(cls);
	}

	private static String format(String msg, Object... args) {
		if (msg == null) return "null";
		if (args == null || args.length == 0) return msg;
		try {
			return String.format(msg, args);
		} catch (RuntimeException e) {
			return msg;
		}
	}

	public void debug(String msg, Object... args) {
		Log.d(tag, format(msg, args));
	}

	public void info(String msg, Object... args) {
		Log.i(tag, format(msg, args));
	}

	public void warn(String msg, Object... args) {
		Log.w(tag, format(msg, args));
	}

	public void error(String msg, Object... args) {
		Log.e(tag, format(msg, args));
	}

	public void log(String msg, Object... args) {
		Log.v(tag, format(msg, args));
	}
}
