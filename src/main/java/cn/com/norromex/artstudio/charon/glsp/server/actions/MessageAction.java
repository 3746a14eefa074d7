/*
 * Holds a message for the user, its severity and optional details, all kept as strings for the
 * wire.
 */
package cn.com.norromex.artstudio.charon.glsp.server.actions;

import cn.com.norromex.artstudio.charon.glsp.server.types.Severity;

/**
 * A message for the user, with optional details.
 */
public class MessageAction extends Action {

	public static final String KIND = "message";

	private String severity;
	private String message;
	private String details;

	public MessageAction() {
		super(KIND);
	}

	public MessageAction(final Severity severity, final String message, final String details) {
		this();
		// The Severity value is stored in its string form through Severity.toString, so the action
		// carries text rather than the enum.
		this.severity = Severity.toString(severity);
		this.message = message;
		this.details = details;
	}

	public String getSeverity() {
		return severity;
	}

	public String getMessage() {
		return message;
	}

	public String getDetails() {
		return details;
	}
}
