/*
 * Operation of kind "paste" that carries clipboard data as a string-to-string map plus the editor
 * context. Both fields start null, and the setters store the given objects as they are.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations;

import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;

import java.util.Map;

/**
 * Operation to paste elements.
 *
 */
public class PasteOperation extends Operation {
	public static final String KIND = "paste";

	private Map<String, String> clipboardData;
	private EditorContext editorContext;

	public PasteOperation() {
		super(KIND);
	}

	public Map<String, String> getClipboardData() {
		return clipboardData;
	}

	public void setClipboardData(Map<String, String> clipboardData) {
		this.clipboardData = clipboardData;
	}

	public EditorContext getEditorContext() {
		return editorContext;
	}

	public void setEditorContext(EditorContext editorContext) {
		this.editorContext = editorContext;
	}
}
