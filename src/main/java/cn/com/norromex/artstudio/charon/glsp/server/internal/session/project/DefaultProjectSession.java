/*
 * Represents one open project: it keeps the project's id, name, type and config and resolves its
 * diagram session manager, action dispatcher and project scope from the injector it is given. It
 * then registers itself with that diagram session manager and builds a ProjectObject around
 * itself. Every diagram-session, messaging and initialization call is handed unchanged to that
 * ProjectObject. Disposal shuts down the diagram session manager before clearing the
 * project-scoped instances.
 */
package cn.com.norromex.artstudio.charon.glsp.server.internal.session.project;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.ProjectActionDispatcher;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.scope.ProjectScope;
import cn.com.norromex.artstudio.charon.glsp.server.disposable.Disposable;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.object.ProjectObject;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramSessionParameters;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectResult;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters;
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSession;
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSessionManager;
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession;

import com.google.inject.Injector;
import com.google.inject.Key;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Disposable project session, so callers must dispose it to run doDispose and release its
 * diagram sessions and scoped objects.
 */
public class DefaultProjectSession extends Disposable implements ProjectSession {
    protected final String projectId;
    protected final String projectName;
    protected final String projectType;
    protected final Injector injector;
    protected final DiagramSessionManager diagramSessionManager;
    protected final ProjectObject projectObject;
    protected final ProjectActionDispatcher projectActionDispatcher;
    protected final ProjectScope projectScope;
    protected final ProjectConfig config;

    /**
     * projectName is stored but this class has no getter for it, so it is only reachable through
     * subclasses or the field.
     */
    public DefaultProjectSession(final String projectId, final String projectName, final String projectType, final Injector injector, final ProjectConfig config) {
        this.projectId = projectId;
        this.projectName = projectName;
        this.projectType = projectType;
        this.injector = injector;
        // The three collaborators are fetched once here from the given injector, so they are
        // whatever that injector binds rather than server-wide instances.
        this.diagramSessionManager = injector.getInstance(DiagramSessionManager.class);
        this.projectActionDispatcher = injector.getInstance(ProjectActionDispatcher.class);
        this.projectScope = injector.getInstance(ProjectScope.class);
        this.config = config;
        // This runs before projectObject is assigned, so any delegating method of this session
        // called back during initialize would find projectObject still null.
        diagramSessionManager.initialize(this);
        // ProjectObject receives the fully wired session, which is why it is built last.
        this.projectObject = new ProjectObject(this);
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public String getProjectType() {
        return projectType;
    }

    @Override
    public Injector getInjector() {
        return injector;
    }

    @Override
    public DiagramSessionManager getDiagramSessionManager() {
        return diagramSessionManager;
    }

    @Override
    public ProjectActionDispatcher getProjectActionDispatcher() {
        return projectActionDispatcher;
    }

    @Override
    public ProjectConfig getProjectConfig() {
        return this.config;
    }

    /**
     * Both getInstance overloads resolve from this session's injector, so project-level bindings
     * are what callers get.
     */
    @Override
    public <T> T getInstance(final Class<T> type) {
        return injector.getInstance(type);
    }

    @Override
    public <T> T getInstance(final Key<T> key) {
        return injector.getInstance(key);
    }

    /**
     * The superclass step runs first, then diagram sessions are closed while project-scoped
     * instances still exist, and those scoped instances are disposed last.
     */
    @Override
    protected void doDispose() {
        super.doDispose();
        diagramSessionManager.dispose();
        projectScope.disposeScopedInstances();
    }

    @Override
    public @NotNull CompletableFuture<InitializeProjectResult> initializeProjectSession(@NotNull String protocolVersion, @NotNull InitializeProjectSessionParameters params) {
        return this.projectObject.initializeProjectSession(protocolVersion, params);
    }

    @Override
    public void broadcast(@NotNull ActionMessage actionMessage) {
        this.projectObject.broadcast(actionMessage);
    }

    @Override
    public @NotNull List<DiagramSession> getDiagramSessions() {
        return this.projectObject.getDiagramSessions();
    }

    /**
     * Unlike createDiagramSession, this takes non-null parameters and may return an existing
     * session instead of making a new one.
     */
    @Override
    public @NotNull DiagramSession getOrCreateDiagramSession(@NotNull InitializeDiagramSessionParameters params) {
        return this.projectObject.getOrCreateDiagramSession(params);
    }

    @Override
    public @NotNull DiagramSession createDiagramSession(@Nullable InitializeDiagramSessionParameters params) {
        return this.projectObject.createDiagramSession(params);
    }

    /**
     * Removal is offered both by session id and, further down, by session instance, and both
     * overloads return the ProjectObject's boolean result.
     */
    @Override
    public boolean removeDiagramSession(@Nullable String sessionId) {
        return this.projectObject.removeDiagramSession(sessionId);
    }

    @Override
    public void unicast(@NotNull ActionMessage actionMessage) {
        this.projectObject.unicast(actionMessage);
    }

    /**
     * This overload targets one diagram session by id with a bare action, while the one above
     * takes a complete ActionMessage.
     */
    @Override
    public void unicast(String sessionId, Action action) {
        this.projectObject.unicast(sessionId, action);
    }

    @Override
    public void unicastAll(String sessionId, List<Action> actions) {
        this.projectObject.unicastAll(sessionId, actions);
    }

    @Override
    public void process(@NotNull ActionMessage actionMessage) {
        this.projectObject.process(actionMessage);
    }

    @Override
    public boolean removeDiagramSession(@NotNull DiagramSession diagramSession) {
        return this.projectObject.removeDiagramSession(diagramSession);
    }

    @Override
    public @Nullable DiagramSession getDiagramSession(@NotNull String sessionId) {
        return this.projectObject.getDiagramSession(sessionId);
    }

    @Override
    public @NotNull List<DiagramSession> getDiagramSessions(@NotNull String diagramId) {
        return this.projectObject.getDiagramSessions(diagramId);
    }

    /**
     * Each message in the list goes to ProjectObject.processAll in one call rather than through
     * repeated process calls.
     */
    @Override
    public void processAll(@NotNull List<? extends ActionMessage> actionMessages) {
        this.projectObject.processAll(actionMessages);
    }
}
