package cn.com.norromex.artstudio.charon.glsp.server.operations;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates an element of the given element type; args carry what the creation tool was triggered
 * with (values of any type, e.g. a GDimension).
 */
public abstract class CreateOperation extends Operation {

	private String elementTypeId;
	private Map<String, Object> args = new HashMap<>();

	public CreateOperation(final String kind) {
		super(kind);
	}

	public CreateOperation(final String kind, final String elementTypeId) {
		this(kind, elementTypeId, new HashMap<>());
	}

	@SuppressWarnings("unchecked")
	public CreateOperation(final String kind, final String elementTypeId, final Map<String, ?> args) {
		super(kind);
		this.elementTypeId = elementTypeId;
		this.args = args == null ? new HashMap<>() : (Map<String, Object>) args;
	}

	public String getElementTypeId() {
		return elementTypeId;
	}

	public void setElementTypeId(final String elementTypeId) {
		this.elementTypeId = elementTypeId;
	}

	public Map<String, Object> getArgs() {
		return args;
	}

	@SuppressWarnings("unchecked")
	public void setArgs(final Map<String, ?> args) {
		this.args = (Map<String, Object>) args;
	}
}
