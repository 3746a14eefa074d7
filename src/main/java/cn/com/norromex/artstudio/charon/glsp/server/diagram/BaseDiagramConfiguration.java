package cn.com.norromex.artstudio.charon.glsp.server.diagram;

import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramType;

import com.google.inject.Inject;

/**
 * A diagram configuration whose diagram type is the one bound for the diagram session.
 */
public abstract class BaseDiagramConfiguration implements DiagramConfiguration {

	@Inject
	@DiagramType
	protected String diagramType;

	@Override
	public String getDiagramType() {
		return diagramType;
	}
}
