package cn.com.norromex.artstudio.charon.glsp.server.diagram;

import cn.com.norromex.artstudio.charon.glsp.server.layout.ServerLayoutKind;
import cn.com.norromex.artstudio.charon.glsp.server.types.EdgeTypeHint;
import cn.com.norromex.artstudio.charon.glsp.server.types.ShapeTypeHint;

import java.util.List;

/**
 * The static configuration of a diagram type: its type hints and how its model is laid out and
 * updated.
 */
public interface DiagramConfiguration {

	String getDiagramType();

	List<ShapeTypeHint> getShapeTypeHints();

	List<EdgeTypeHint> getEdgeTypeHints();

	default ServerLayoutKind getLayoutKind() {
		return ServerLayoutKind.NONE;
	}

	/**
	 * True when the client computes the bounds of new models before they are shown.
	 */
	default boolean needsClientLayout() {
		return true;
	}

	default boolean animatedUpdate() {
		return true;
	}
}
