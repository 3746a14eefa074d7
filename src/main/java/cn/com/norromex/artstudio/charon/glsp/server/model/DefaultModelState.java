/*
 * Holds the per-session state of a diagram editor: the semantic and notation XML resources, the
 * SysML root namespace, the viewpoint, the current graph root, client options, edit mode and a
 * free-form property map. Edits go through the editing domain's command stack, so undo, redo and
 * dirty tracking follow it, while executeWithoutHistory bypasses that stack. One model index,
 * built in the constructor, serves all root lookups and updates. Setting the semantic resource
 * fires the init hooks with this state, so they see only what was set before that call.
 */
package cn.com.norromex.artstudio.charon.glsp.server.model;

import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint;
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot;
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator;
import cn.com.norromex.artstudio.charon.glsp.server.model.resource.Notation;
import cn.com.norromex.artstudio.charon.glsp.server.model.resource.ResourceProvider;
import cn.com.norromex.artstudio.charon.glsp.server.model.resource.Semantic;
import cn.com.norromex.artstudio.charon.glsp.server.util.ModelStateInitHooks;

import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.syson.sysml.GlobalNamespace;

public class DefaultModelState implements ModelState {
	/**
	 * Taken from the editing domain in the constructor; while it is null, undo and redo do nothing
	 * and the can/dirty checks report false.
	 */
	protected CommandStack commandStack;

	protected IdGenerator idGenerator;

	/**
	 * Created once and then reused; later getOrUpdateIndex calls return it unchanged, whatever
	 * root they pass.
	 */
	protected ModelIndex index;
	
	
	protected GModelRoot currentModel;

	protected UViewpoint viewpoint;
	protected GlobalNamespace model;
	
	protected ResourceProvider semanticResourceProvider;
	protected XMLResource semanticResource;
	
	protected ResourceProvider notationResourceProvider;
	protected XMLResource notationResource;

	protected String editMode;
	
	protected Map<String, String> options;
	
	final protected Map<String, Object> properties = new HashMap<>();
	@Override
	public void setClientId(String clientId) {
		// do nothing
	}

	@Override
	public String getClientId() {
		return "";
	}

	@Inject
	public DefaultModelState(EditingDomain editingDomain,
							 @Semantic ResourceProvider semanticResourceProvider,
							 @Notation ResourceProvider notationResourceProvider,
							 IdGenerator idGenerator) {
		this.commandStack = editingDomain.getCommandStack();

		this.semanticResourceProvider = semanticResourceProvider;
		
		this.notationResourceProvider = notationResourceProvider;
		
		
		this.idGenerator = idGenerator;
		// Called with a null root because no graph exists yet; this creates the index instance
		// that the state keeps for its lifetime.
		this.index = this.getOrUpdateIndex(null);
	}

	@Override
	public void indexAllElement() {
		this.getModelIndex().indexAllElement(this.semanticResource, this.notationResource);
	}

	@Override
	public void execute(Command command) {
		if (this.commandStack != null) {
			this.commandStack.execute(command);
		}
	}

	/**
	 * Runs the command directly, so it is not recorded on the stack: it cannot be undone and does
	 * not change isDirty. A command that cannot execute is skipped silently.
	 */
	@Override
	public void executeWithoutHistory(Command command) {
		if (command != null && command.canExecute()) {
			command.execute();
		}
	}
	
	@Override
	public UViewpoint getViewpoint() {
		return this.viewpoint;
	}
	
	@Override
	public void setViewpoint(UViewpoint viewpoint) {
		this.viewpoint = viewpoint;
	}

	@Override
	public GlobalNamespace getModel() {
		return this.model;
	}

	@Override
	public void setModel(GlobalNamespace model) {
		this.model = model;
	}

	@Override
	public XMLResource getNotationResource() {
		return this.notationResource;
	}
	
	@Override
	public void setNotationResource(XMLResource notationResource) {
		this.notationResource = notationResource;
	}
	
	@Override
	public XMLResource getSemanticResource() {
		return this.semanticResource;
	}
	
	@Override
	public void setSemanticResource(XMLResource semanticResource) {
		this.semanticResource = semanticResource;
		
		// Hooks run after the field is assigned, so they read the new semantic resource through
		// this state.
		ModelStateInitHooks.fire(this);
	}

	public boolean canUndo() {
		return this.commandStack != null && this.commandStack.canUndo();
	}

	public boolean canRedo() {
		return this.commandStack != null && this.commandStack.canRedo();
	}

	public void undo() {
		if (this.commandStack != null) {
			this.commandStack.undo();
		}
	}

	public void redo() {
		if (this.commandStack != null) {
			this.commandStack.redo();
		}
	}

	public boolean isDirty() {
		// Only a BasicCommandStack tracks a save point; any other stack, or none, reports clean.
		return this.commandStack instanceof BasicCommandStack && ((BasicCommandStack)this.commandStack).isSaveNeeded();
	}

	@Override
	public ModelIndex getModelIndex() {
		return this.getIndex();
	}

	@Override
	public ModelIndex getIndex() {
		return this.getOrUpdateIndex(null);
	}

	@Override
	public ModelIndex getOrUpdateIndex(GModelRoot newRoot) {
		// newRoot is used only when no index exists yet; the constructor's call passes null, and a
		// later call with a real root returns that same index.
		this.index = this.index != null ? this.index : DefaultModelIndex.Companion.createModelIndex(newRoot, this.idGenerator);
		return this.index;
	}

	@Override
	public void saveIsDone() {
		if (this.commandStack instanceof BasicCommandStack) {
			((BasicCommandStack)this.commandStack).saveIsDone();
		}
	}
	
	@Override
	public Map<String, String> getClientOptions() {
		return options;
	}
	
	/**
	 * Merges into the existing map: keys already present are overwritten and none are removed.
	 * getClientOptions stays null until the first call, and a null argument makes putAll throw.
	 */
	@Override
	public void setClientOptions(Map<String, String> options) {
		if (this.options == null) {
			this.options = new HashMap<>();
		}
		this.options.putAll(options);
	}

	@Override
	public GModelRoot getRoot() {
		return currentModel;
	}

	@Override
	public void updateRoot(GModelRoot newRoot) {
		this.setRoot(newRoot);
		this.index.indexGModel(newRoot);
	}

	/**
	 * Unlike the one-argument form, this only updates the index for that diagram and leaves
	 * getRoot unchanged.
	 */
	@Override
	public void updateRoot(String diagramId, GModelRoot newRoot) {
		this.index.updateRoot(diagramId, newRoot);
	}

	protected void setRoot(GModelRoot newRoot) {
		this.currentModel = newRoot;
	}

	@Override
	public GModelRoot getRootByDiagramId(String diagramId) {
		return this.index.getRootByDiagramId(diagramId);
	}


	@Override
	public String getEditMode() {
		return editMode;
	}
	
	@Override
	public void setEditMode(String editMode) {
		this.editMode = editMode;
	}

	@Override
	public <P> P setProperty(String key, P property) {
		// Returns the previous value, or null if the key was absent; the cast is unchecked.
		return (P) properties.put(key, property);
	}

	@Override
	public <P> Optional<P> getProperty(String key, Class<P> type) {
		// A missing key gives an empty Optional; a stored value of another type makes cast throw
		// ClassCastException.
		return Optional.ofNullable(type.cast(properties.get(key)));
	}

	@Override
	public void clearProperty(String key) {
		properties.remove(key);
	}

	@Override
	public CommandStack getCommandStack() {
		return commandStack;
	}
}
