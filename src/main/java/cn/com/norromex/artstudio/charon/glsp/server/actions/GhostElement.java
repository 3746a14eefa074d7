package cn.com.norromex.artstudio.charon.glsp.server.actions;

import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement;

/**
 * The element the client shows while a creation tool is active: an element type id or a whole
 * model element; dynamic asks the client to refresh it while moving.
 */
public class GhostElement {

	private Object template;
	private boolean dynamic;

	public GhostElement(final String template) {
		this(template, false);
	}

	public GhostElement(final GModelElement template) {
		this(template, false);
	}

	public GhostElement(final Object template, final boolean dynamic) {
		this.template = template;
		this.dynamic = dynamic;
	}

	public Object getTemplate() {
		return template;
	}

	public boolean isDynamic() {
		return dynamic;
	}
}
