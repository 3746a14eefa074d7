/*
 * Carries, under the kind changeRoutingPoints, a list of edge entries. Each entry pairs an edge
 * element id with that edge's new routing points. Both the operation and its entries are plain
 * holders: their lists start empty, and setters replace them with the given list rather than
 * copying it.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations;

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes the routing points of edges.
 */
public class ChangeRoutingPointsOperation extends Operation {

	public static final String KIND = "changeRoutingPoints";

	/**
	 * Empty by default, so the no-argument constructor never leaves a null list.
	 */
	private List<ElementAndRoutingPoints> newRoutingPoints = new ArrayList<>();

	public ChangeRoutingPointsOperation() {
		super(KIND);
	}

	public ChangeRoutingPointsOperation(final List<ElementAndRoutingPoints> newRoutingPoints) {
		this();
		this.newRoutingPoints = newRoutingPoints;
	}

	public List<ElementAndRoutingPoints> getNewRoutingPoints() {
		return newRoutingPoints;
	}

	public void setNewRoutingPoints(final List<ElementAndRoutingPoints> newRoutingPoints) {
		this.newRoutingPoints = newRoutingPoints;
	}

	/**
	 * The new routing points of one edge.
	 */
	public static class ElementAndRoutingPoints {
		/**
		 * The nested class is static, so an entry is created on its own, with no enclosing
		 * operation.
		 */
		private String elementId;
		/**
		 * Starts empty; a setter given null leaves it null.
		 */
		private List<GPoint> newRoutingPoints = new ArrayList<>();

		public String getElementId() {
			return elementId;
		}

		public void setElementId(final String elementId) {
			this.elementId = elementId;
		}

		public List<GPoint> getNewRoutingPoints() {
			return newRoutingPoints;
		}

		public void setNewRoutingPoints(final List<GPoint> newRoutingPoints) {
			this.newRoutingPoints = newRoutingPoints;
		}
	}
}
