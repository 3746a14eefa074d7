package cn.com.norromex.artstudio.charon.glsp.server.utils;

import cn.com.norromex.artstudio.charon.glsp.graph.GBoundsAware;
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement;
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory;

/**
 * Position helpers for graph models.
 */
public final class LayoutUtil {

	private LayoutUtil() {
	}

	/**
	 * The given absolute (diagram) location relative to the container: the positions of the
	 * container and of all its bounded ancestors are subtracted. Null stays null.
	 */
	public static GPoint getRelativeLocation(final GPoint absoluteLocation, final GModelElement container) {
		if (absoluteLocation == null) {
			return null;
		}
		double x = absoluteLocation.getX();
		double y = absoluteLocation.getY();
		for (GModelElement current = container; current != null; current = current.getParent()) {
			if (current instanceof GBoundsAware bounded && bounded.getPosition() != null) {
				x -= bounded.getPosition().getX();
				y -= bounded.getPosition().getY();
			}
		}
		GPoint relative = GraphFactory.eINSTANCE.createGPoint();
		relative.setX(x);
		relative.setY(y);
		return relative;
	}
}
