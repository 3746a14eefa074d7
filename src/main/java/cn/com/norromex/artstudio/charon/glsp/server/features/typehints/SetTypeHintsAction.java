/*
 * Carries the shape and edge type hints to the client as a response action. Both lists start
 * empty, so an instance built without arguments reports no hints; the two-argument constructor
 * stores what it gets, so null arguments make the getters return null.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.typehints;

import cn.com.norromex.artstudio.charon.glsp.server.actions.ResponseAction;
import cn.com.norromex.artstudio.charon.glsp.server.types.EdgeTypeHint;
import cn.com.norromex.artstudio.charon.glsp.server.types.ShapeTypeHint;

import java.util.ArrayList;
import java.util.List;

/**
 * The shape and edge type hints of the diagram.
 */
public class SetTypeHintsAction extends ResponseAction {

	public static final String KIND = "setTypeHints";

	private List<ShapeTypeHint> shapeHints = new ArrayList<>();
	private List<EdgeTypeHint> edgeHints = new ArrayList<>();

	public SetTypeHintsAction() {
		super(KIND);
	}

	public SetTypeHintsAction(final List<ShapeTypeHint> shapeHints, final List<EdgeTypeHint> edgeHints) {
		this();
		// No copy is made, so the caller and this action share the lists.
		this.shapeHints = shapeHints;
		this.edgeHints = edgeHints;
	}

	public List<ShapeTypeHint> getShapeHints() {
		return shapeHints;
	}

	public List<EdgeTypeHint> getEdgeHints() {
		return edgeHints;
	}
}
