package cn.com.norromex.artstudio.charon.glsp.server.session;

import cn.com.norromex.artstudio.charon.glsp.server.disposable.IDisposable;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.RemoteURIData;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters;

import java.util.List;
import java.util.Optional;

/**
 * Tracks project sessions, the diagram sessions under them, and which client connection is bound
 * to which project.
 */
public interface ProjectSessionManager extends IDisposable {

    /**
     * Returns a session that already matches the parameters, or else creates and registers a new
     * one.
     */
    ProjectSession getOrCreateProjectSession(InitializeProjectSessionParameters protocolParams,
                                             RemoteURIData remoteUriData);

    /**
     * Creates and registers a new ProjectSession.
     *
     * <p>
     * 创建并注册一个新的 ProjectSession。
     *
     * @param remoteUriData                  Contains information about remote modelURI
     * @param protocolInitializeParamsset    Passes configuration parameters
     * @return The created {@link ProjectSession}.
     */
    ProjectSession createProjectSession(InitializeProjectSessionParameters protocolInitializeParamsset,
                                        RemoteURIData remoteUriData);

    /**
     * Creates a temporary {@link ProjectSession} with the given project id.
     *
     * @param projectId The id of the project
     * @param clientId  The id of the glsp client
     * @return The created {@link ProjectSession}.
     * @see ProjectSessionFactory#temporaryCreate(String)
     */
    ProjectSession createTemporaryProjectSession(String projectId, String clientId);

    /**
     * Binds a project session with the matching id to the given glsp client session.
     *
     * @param projectId The id of the project
     * @param clientId  The id of the glsp client
     */
    void bindProjectToConnection(String projectId, String clientId);

    /**
     * Looks up by project session id; use getProjectSessionByProjectId for a project id.
     */
    Optional<ProjectSession> getProjectSession(String projectSessionId);

    Optional<ProjectSession> getProjectSessionByProjectId(String projectId);

    List<ProjectSession> getSessionsByType(String projectType);

    /**
     * Takes a project id, not a project session id.
     */
    boolean disposeProjectSession(String projectId);

    /**
     * Disposes the temporary project session with the given project id.
     */
    boolean disposeTemporaryProjectSession(String projectId);

    /**
     * Disposes the given {@link ProjectSession} and removes it from the project session manager.
     *
     * @param session The project session to dispose
     */
    boolean disposeProjectSession(ProjectSession session);

    /**
     * Takes a client session id, the same string that diagram type, diagram id, project id and
     * session id are parsed from in InitializeDiagramSessionParameters.
     */
    boolean disposeDiagramSession(String clientSessionId);

    /**
     * Takes the same client id that bindProjectToConnection binds to a project.
     */
    void shutdownConnection(String clientId);

    boolean addListener(ProjectSessionListener listener, String... projectType);

    boolean removeListener(ProjectSessionListener listener);

    void removeListeners(String... projectType);
}
