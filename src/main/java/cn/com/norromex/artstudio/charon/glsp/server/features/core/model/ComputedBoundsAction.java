/*
 * The client's answer to a bounds request. It carries the position and size measured for each
 * listed element and the model revision they were measured on. ComputedBoundsActionHandler applies
 * them only when that revision equals the revision of the current model.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.core.model;

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ResponseAction;
import cn.com.norromex.artstudio.charon.glsp.server.types.ElementAndBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * The bounds the client computed for the elements of a model revision.
 */
public class ComputedBoundsAction extends ResponseAction {

	public static final String KIND = "computedBounds";

	private List<ElementAndBounds> bounds = new ArrayList<>();
	/**
	 * Boxed so a missing revision stays null; getRevision wraps it in an Optional, and the handler
	 * ignores an action without one.
	 */
	private Integer revision;
	/**
	 * Keyed by string; it starts as an empty map, and the two-argument constructor leaves it that
	 * way.
	 */
	private Map<String, GPoint> alignments = new HashMap<>();

	public ComputedBoundsAction() {
		super(KIND);
	}

	/**
	 * Sets bounds and revision only; alignments stays the empty map.
	 */
	public ComputedBoundsAction(final List<ElementAndBounds> bounds, final Integer revision) {
		this();
		this.bounds = bounds;
		this.revision = revision;
	}

	public List<ElementAndBounds> getBounds() {
		return bounds;
	}

	public void setBounds(final List<ElementAndBounds> bounds) {
		this.bounds = bounds;
	}

	public Optional<Integer> getRevision() {
		return Optional.ofNullable(revision);
	}

	public void setRevision(final Integer revision) {
		this.revision = revision;
	}

	public Map<String, GPoint> getAlignments() {
		return alignments;
	}

	public void setAlignments(final Map<String, GPoint> alignments) {
		this.alignments = alignments;
	}
}
