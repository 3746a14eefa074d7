/*
 * Operation of kind "cut" carrying the editor context of the request; the context starts null and
 * is set only through the setter.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations;

import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;

/**
 * Operation to cut selected elements.
 *
 */
public class CutOperation extends Operation {
	public static final String KIND = "cut";

	private EditorContext editorContext;

	public CutOperation() {
		super(KIND);
	}

	public EditorContext getEditorContext() {
		return editorContext;
	}

	public void setEditorContext(EditorContext editorContext) {
		this.editorContext = editorContext;
	}
}
