package cn.com.norromex.artstudio.charon.glsp.server.session;

import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramSessionParameters;

/**
 * Diagram sessions are always built inside an existing project session, which must be passed in.
 */
public interface DiagramSessionFactory {

    /**
     * Create a new {@link DiagramSession} within the given project session.
     *
     * @param projectSession        The owning project session
     * @param diagramSessionParams  Contains diagram specific params
     * @return The created {@link DiagramSession}.
     */
    DiagramSession create(ProjectSession projectSession, InitializeDiagramSessionParameters diagramSessionParams);

}
