/*
 * Holds the label, description, element id and kind of one validation finding; the four-argument
 * constructor is the only way to set them, and the no-argument one leaves all four null.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.validation;

/**
 * A validation finding on one model element.
 */
public class Marker {

	private String label;
	private String description;
	private String elementId;
	private String kind;

	public Marker() {
	}

	public Marker(final String label, final String description, final String elementId, final String kind) {
		this.label = label;
		this.description = description;
		this.elementId = elementId;
		this.kind = kind;
	}

	public String getLabel() {
		return label;
	}

	public String getDescription() {
		return description;
	}

	public String getElementId() {
		return elementId;
	}

	public String getKind() {
		return kind;
	}
}
