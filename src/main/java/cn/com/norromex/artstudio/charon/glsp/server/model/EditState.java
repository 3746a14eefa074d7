/*
 * Client identity, undo/redo and dirty-state queries that ModelState extends and DefaultModelState
 * implements.
 */
package cn.com.norromex.artstudio.charon.glsp.server.model;

interface EditState {
	public String getClientId();
	public void setClientId(String clientId);
	public boolean canUndo();
	public boolean canRedo();
	public void undo();
	public void redo();
	public boolean isDirty();
}
