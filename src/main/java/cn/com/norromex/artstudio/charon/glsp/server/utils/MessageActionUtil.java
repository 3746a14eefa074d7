/*
 * Builds ERROR and INFO message actions; only the error variant with a cause fills the details,
 * the others pass an empty string.
 */
package cn.com.norromex.artstudio.charon.glsp.server.utils;

import cn.com.norromex.artstudio.charon.glsp.server.actions.MessageAction;
import cn.com.norromex.artstudio.charon.glsp.server.types.Severity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Builds messages for the user.
 */
public final class MessageActionUtil {

	private MessageActionUtil() {
	}

	/**
	 * An error message whose details are the stack trace of the cause.
	 */
	public static MessageAction error(final String message, final Throwable cause) {
		// Stays empty when cause is null, so the result then equals error(message).
		String details = "";
		if (cause != null) {
			StringWriter writer = new StringWriter();
			// Writes the whole stack trace, including nested causes, into the in-memory writer.
			cause.printStackTrace(new PrintWriter(writer));
			details = writer.toString();
		}
		return new MessageAction(Severity.ERROR, message, details);
	}

	public static MessageAction error(final String message) {
		return new MessageAction(Severity.ERROR, message, "");
	}

	public static MessageAction info(final String message) {
		return new MessageAction(Severity.INFO, message, "");
	}
}
