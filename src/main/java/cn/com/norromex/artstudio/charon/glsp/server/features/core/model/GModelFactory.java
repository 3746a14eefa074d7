package cn.com.norromex.artstudio.charon.glsp.server.features.core.model;

import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot;

/**
 * Builds the graph model (GModel) of a diagram from its notation and semantic model and stores it
 * as the diagram's root in the model state.
 */
public interface GModelFactory {

	/**
	 * Builds the model of the session's own diagram.
	 */
	void createGModel();

	/**
	 * Builds and returns the model of the given diagram.
	 */
	GModelRoot createGModel(String diagramId);
}
