/*
 * Carries a list of markers and the reason they were produced as a response action; the list
 * starts empty, and the two-argument constructor stores the given list without copying it.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.validation;

import cn.com.norromex.artstudio.charon.glsp.server.actions.ResponseAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends validation markers to the client.
 */
public class SetMarkersAction extends ResponseAction {

	public static final String KIND = "setMarkers";

	private List<Marker> markers = new ArrayList<>();
	private String reason;

	public SetMarkersAction() {
		super(KIND);
	}

	public SetMarkersAction(final List<Marker> markers, final String reason) {
		this();
		this.markers = markers;
		this.reason = reason;
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public String getReason() {
		return reason;
	}
}
