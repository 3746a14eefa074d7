package cn.com.norromex.artstudio.charon.glsp.server.model;

import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint;
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot;

import java.util.Map;
import java.util.Optional;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.syson.sysml.GlobalNamespace;

/**
 * State of one editing session: model, notation and semantic resources, diagram roots, their index
 * and client options.
 */
public interface ModelState extends EditState{

	public ModelIndex getModelIndex();
	
	/**
	 * Prefer getModelIndex.
	 */
	@Deprecated
	public ModelIndex getIndex();
	@Deprecated
	public ModelIndex getOrUpdateIndex(GModelRoot newRoot);	
	public GModelRoot getRoot();
	public void saveIsDone();
	
	public void execute(Command command);
	/**
	 * Changes made this way are not recorded and cannot be undone.
	 */
	public void executeWithoutHistory(Command command);
	
	public UViewpoint getViewpoint();
	
	public void setViewpoint(UViewpoint viewpoint);
	
	public GlobalNamespace getModel();

	public void setModel(GlobalNamespace model);
	
	public XMLResource getNotationResource();
	
	public void setNotationResource(XMLResource notationResource);
	
	public XMLResource getSemanticResource();
	
	public void setSemanticResource(XMLResource semanticResource);

	public void indexAllElement();
	
	public Map<String, String> getClientOptions();
	
	public void setClientOptions(Map<String, String> options);
	
	
	public void updateRoot(GModelRoot newRoot);
	public void updateRoot(String diagramId, GModelRoot newRoot);
	
	public GModelRoot getRootByDiagramId(String diagramId);
	
	public String getEditMode();
	public void setEditMode(String editMode);
	
	/**
	 * Set an arbitrary state property identified by the given name to the given new property. If a
	 * property was already present, the property is replaced and the old property is returned.
	 */
	<P> P setProperty(String key, P property);
	
	/**
	 * Return an arbitrary state property identified by the given name, cast to the given type.
	 */
	<P> Optional<P> getProperty(String key, Class<P> type);
	
	/**
	 * Clear an arbitrary state property identified by the given name.
	 */
	void clearProperty(String key);
	
	/**
	 * Read-only only when the edit mode is exactly "readonly". The match is case-sensitive, and a
	 * null mode counts as editable.
	 */
	public default boolean isReadonly() {
		return "readonly".equals(getEditMode());
	}
	
	CommandStack getCommandStack();
}
