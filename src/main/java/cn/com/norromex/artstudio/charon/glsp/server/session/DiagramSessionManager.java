/*
 * Declares the operations for creating, looking up and disposing the diagram sessions that belong
 * to a project session, and for adding and removing listeners. The manager is itself disposable.
 */
package cn.com.norromex.artstudio.charon.glsp.server.session;

import cn.com.norromex.artstudio.charon.glsp.server.disposable.IDisposable;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramSessionParameters;

import java.util.List;
import java.util.Optional;

public interface DiagramSessionManager extends IDisposable {

    void initialize(ProjectSession projectSession);

    /**
     * Takes the same initialization parameters as createDiagramSession below.
     */
    DiagramSession getOrCreateDiagramSession(InitializeDiagramSessionParameters diagramSessionParameters);

    DiagramSession createDiagramSession(InitializeDiagramSessionParameters diagramSessionParams);

    Optional<DiagramSession> getDiagramSession(String diagramId);

    List<DiagramSession> getDiagramSessions();

    List<DiagramSession> getDiagramSessions(String projectId);

    List<DiagramSession> getSessionsByType(String diagramType);

    boolean disposeDiagramSession(String diagramId);

    /**
     * Overloads the id-based disposal so a caller holding the session object can pass it directly.
     */
    boolean disposeDiagramSession(DiagramSession session);

    boolean addListener(DiagramSessionListener listener, String... diagramTypes);

    boolean removeListener(DiagramSessionListener listener);

    void removeListeners(String... diagramType);

}
