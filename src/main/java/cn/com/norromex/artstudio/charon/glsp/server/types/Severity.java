package cn.com.norromex.artstudio.charon.glsp.server.types;

/**
 * Severity of a message shown to the user.
 */
public enum Severity {
	NONE, INFO, WARNING, ERROR, FATAL, OK;

	public static String toString(final Severity severity) {
		return severity == null ? "NONE" : severity.toString();
	}
}
