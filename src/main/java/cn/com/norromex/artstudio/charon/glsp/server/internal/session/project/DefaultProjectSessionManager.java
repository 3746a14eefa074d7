/*
 * Tracks live project sessions in three maps keyed by project id: the sessions, the websocket
 * connection ids bound to each project, and the listeners per project, with "*" holding listeners
 * for every project. Sessions are made through the injected factory, and creation and disposal are
 * announced to global, factory-loaded and per-project listeners, except for temporary sessions. A
 * project is disposed when asked, or when removing a diagram session or shutting down a connection
 * leaves it with neither diagram sessions nor bound connections. Most methods synchronize on the
 * manager, and a server shutdown disposes everything.
 */
package cn.com.norromex.artstudio.charon.glsp.server.internal.session.project;

import cn.com.norromex.artstudio.charon.glsp.server.disposable.Disposable;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPServer;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPServerListener;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.RemoteURIData;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters;
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSession;
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession;
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSessionFactory;
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSessionListener;
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSessionManager;
import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException;
import cn.com.norromex.artstudio.charon.glsp.server.utils.FactoriesLoader;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DefaultProjectSessionManager extends Disposable implements ProjectSessionManager, GLSPServerListener {

    /**
     * Key in the listeners map whose listeners hear about every project.
     */
    private static final String ALL_PROJECT_IDS_KEY = "*";

    /**
     * Every session this manager stores, temporary or not, comes from this factory.
     */
    @Inject
    protected ProjectSessionFactory sessionFactory;

    @Override
    public synchronized ProjectSession getOrCreateProjectSession(final InitializeProjectSessionParameters parameters, final RemoteURIData remoteURIData) {
        final String projectId = parameters.getProjectId();
        final ProjectSession existingProjectSession = projectSessions.get(projectId);
        if (existingProjectSession != null) {
            return existingProjectSession;
        }

        final ProjectSession newProjectSession = sessionFactory.create(parameters, remoteURIData);
        final ProjectSession storedProjectSession = projectSessions.get(newProjectSession.getProjectId());
        if (storedProjectSession != null) {
            newProjectSession.dispose();
            return storedProjectSession;
        }
        projectSessions.put(newProjectSession.getProjectId(), newProjectSession);
        getListenersToNotify(newProjectSession).forEach(listener -> listener.sessionCreated(newProjectSession));
        return newProjectSession;
    }

    @Override
    public synchronized ProjectSession createProjectSession(final InitializeProjectSessionParameters parameters, final RemoteURIData remoteURIData) {
        final String projectId = parameters.getProjectId();
        final ProjectSession existingProjectSession = projectSessions.get(projectId);

        if (existingProjectSession != null) {
            final String errorMsg = String.format(
                    "Could not initialize new session for project type '%s'. " + "Another session with the same id for the project type '%s' already exists",
                    projectId, existingProjectSession.getProjectId());
            throw new GLSPServerException(errorMsg);
        }

        final ProjectSession newProjectSession = sessionFactory.create(parameters, remoteURIData);
        projectSessions.put(projectId, newProjectSession);
        getListenersToNotify(newProjectSession).forEach(listener -> listener.sessionCreated(newProjectSession));

        return newProjectSession;
    }

    @Override
    public synchronized ProjectSession createTemporaryProjectSession(final String projectId, final String projectType) {
        final ProjectSession existingProjectSession = projectSessions.get(projectId);

        if (existingProjectSession != null) {
            final String errorMsg = String.format(
                    "Could not initialize new session for project type '%s'. " + "Another session with the same id for the project type '%s' already exists",
                    projectId, existingProjectSession.getProjectId());
            throw new GLSPServerException(errorMsg);
        }

        final ProjectSession newProjectSession = sessionFactory.temporaryCreate(projectType);
        projectSessions.put(projectId, newProjectSession);

        return newProjectSession;
    }

    @Override
    public synchronized void bindProjectToConnection(final String projectId, final String websocketSessionId) {
        projectConnections.computeIfAbsent(projectId, id -> new LinkedHashSet<>()).add(websocketSessionId);
    }

    /**
     * Builds a fresh list each time in the order global, factory-loaded, per-project; factory
     * listeners are reloaded on every call. As a side effect it strips null entries from the
     * stored global and per-project lists and writes them back, which creates an empty entry for a
     * project that had none.
     */
    protected List<ProjectSessionListener> getListenersToNotify(final ProjectSession projectSession) {
        final List<ProjectSessionListener> toNotify = new ArrayList<>();
        final List<ProjectSessionListener> factoriesListeners = FactoriesLoader.loadFactories(ProjectSessionListener.class, getClass().getClassLoader());
        final List<ProjectSessionListener> globalListeners = listeners.getOrDefault(ALL_PROJECT_IDS_KEY, new ArrayList<>()).stream().filter(Objects::nonNull)
                .collect(Collectors.toList());
        final List<ProjectSessionListener> sessionListeners = listeners.getOrDefault(projectSession.getProjectId(), new ArrayList<>()).stream().filter(Objects::nonNull)
                .collect(Collectors.toList());

        listeners.put(ALL_PROJECT_IDS_KEY, globalListeners);
        listeners.put(projectSession.getProjectId(), sessionListeners);

        toNotify.addAll(globalListeners);
        toNotify.addAll(factoriesListeners);
        toNotify.addAll(sessionListeners);
        return toNotify;
    }

    @Override
    public synchronized boolean disposeProjectSession(final String projectSessionId) {
        final ProjectSession projectSession = projectSessions.remove(projectSessionId);
        if (projectSession == null) {
            return false;
        }
        projectSession.dispose();
        getListenersToNotify(projectSession).forEach(listener -> listener.sessionDisposed(projectSession));
        // The project's listener entry must be removed after notification, because
        // getListenersToNotify writes that entry back into the map.
        listeners.remove(projectSessionId);
        projectConnections.remove(projectSessionId);
        return true;
    }

    @Override
    public synchronized boolean disposeTemporaryProjectSession(final String projectSessionId) {
        final ProjectSession projectSession = projectSessions.remove(projectSessionId);
        if (projectSession == null) {
            return false;
        }
        projectSession.dispose();
        listeners.remove(projectSessionId);
        projectConnections.remove(projectSessionId);
        return true;
    }

    @Override
    public boolean disposeProjectSession(final ProjectSession projectSession) {
        return disposeProjectSession(projectSession.getProjectId());
    }

    @Override
    public Optional<ProjectSession> getProjectSession(final String projectSessionId) {
        return Optional.ofNullable(projectSessions.get(projectSessionId));
    }

    @Override
    public Optional<ProjectSession> getProjectSessionByProjectId(final String projectId) {
        return projectSessions.values().stream().filter(s -> s.getProjectId().equals(projectId)).findFirst();
    }

    @Override
    public synchronized boolean disposeDiagramSession(final String diagramSessionId) {
        final ProjectSession projectSession = findProjectSessionByDiagramSessionId(diagramSessionId).orElse(null);
        if (projectSession == null) {
            return false;
        }

        final boolean disposed = projectSession.removeDiagramSession(diagramSessionId);
        if (!disposed) {
            return false;
        }

        cleanupProjectIfUnused(projectSession.getProjectId());
        return true;
    }

    @Override
    public synchronized void shutdownConnection(final String websocketSessionId) {
        // Phase one records the projects this connection is bound to before anything is changed.
        final Set<String> affectedProjectIds = new LinkedHashSet<>();

        for (final Map.Entry<String, Set<String>> entry : projectConnections.entrySet()) {
            if (entry.getValue().contains(websocketSessionId)) {
                affectedProjectIds.add(entry.getKey());
            }
        }

        // The matching diagram session ids are collected into a list first, because disposing them
        // can remove whole projects from projectSessions, which would break a stream still
        // iterating that map. The connection is still bound during this phase, so cleanups run
        // here keep projects bound to it; they are checked again in the last step.
        final List<String> diagramSessionIds = projectSessions.values().stream().flatMap(session -> session.getDiagramSessions().stream())
                .filter(diagramSession -> websocketSessionId.equals(diagramSession.getWebsocketSessionId()))
                .map(DiagramSession::getSessionId).toList();
        diagramSessionIds.forEach(this::disposeDiagramSession);

        // Iterates a copy of the entries because empty sets are removed from the map inside the
        // loop.
        for (final Map.Entry<String, Set<String>> entry : new ArrayList<>(projectConnections.entrySet())) {
            if (entry.getValue().remove(websocketSessionId)) {
                affectedProjectIds.add(entry.getKey());
                if (entry.getValue().isEmpty()) {
                    projectConnections.remove(entry.getKey());
                }
            }
        }

        // Each affected project is disposed only if it now has no diagram sessions and no other
        // bound connection.
        affectedProjectIds.forEach(this::cleanupProjectIfUnused);
    }

    @Override
    public synchronized boolean addListener(final ProjectSessionListener listener, final String... projectSessionIds) {
        if (projectSessionIds.length == 0) {
            return addListener(ALL_PROJECT_IDS_KEY, listener);
        }
        return Stream.of(projectSessionIds).allMatch(id -> addListener(id, listener));
    }

    protected synchronized boolean addListener(final String projectSessionId, final ProjectSessionListener listener) {
        return listeners.computeIfAbsent(projectSessionId, id -> new ArrayList<>()).add(listener);
    }

    /**
     * Returns true if any list held the listener, and List.remove drops only one occurrence per
     * list.
     */
    @Override
    public synchronized boolean removeListener(final ProjectSessionListener listener) {
        // Every list is visited, so the listener is removed from all lists that held it.
        return new ArrayList<>(listeners.values()).stream().map(list -> list.remove(listener)).reduce(false, (a, b) -> a || b);
    }

    @Override
    public synchronized void removeListeners(final String... projectSessionIds) {
        if (projectSessionIds.length == 0) {
            listeners.clear();
        } else {
            Stream.of(projectSessionIds).forEach(listeners::remove);
        }
    }

    @Override
    public List<ProjectSession> getSessionsByType(final String projectType) {
        return projectSessions.values().stream().filter(session -> session.getProjectType().equals(projectType)).collect(Collectors.toList());
    }

    protected Optional<ProjectSession> findProjectSessionByDiagramSessionId(final String diagramSessionId) {
        // Returns the first project whose getDiagramSession finds the id, or empty when none does.
        return projectSessions.values().stream().filter(session -> session.getDiagramSession(diagramSessionId) != null).findFirst();
    }

    /**
     * For example, a project with zero diagram sessions and an empty or missing connection set is
     * disposed, with listeners notified, while one with a bound connection stays.
     */
    protected void cleanupProjectIfUnused(final String projectId) {
        final ProjectSession projectSession = projectSessions.get(projectId);
        if (projectSession == null) {
            return;
        }

        final boolean hasDiagramSessions = !projectSession.getDiagramSessions().isEmpty();
        final boolean hasConnections = !projectConnections.getOrDefault(projectId, Collections.emptySet()).isEmpty();

        if (!hasDiagramSessions && !hasConnections) {
            disposeProjectSession(projectId);
        }
    }

    @Override
    protected synchronized void doDispose() {
        new ArrayList<>(projectSessions.keySet()).forEach(this::disposeProjectSession);
        projectConnections.clear();
        listeners.clear();
    }

    @Override
    public void serverShutDown(final GLSPServer glspServer) {
        dispose();
    }

    /**
     * Keyed by project id, except where a session was stored under a requested id that differs
     * from its own.
     */
    protected final Map<String, ProjectSession> projectSessions = new HashMap<>();
    /**
     * Project id to the websocket session ids bound by bindProjectToConnection, and an entry is
     * dropped once its set is empty.
     */
    protected final Map<String, Set<String>> projectConnections = new HashMap<>();
    /**
     * Project id, or "*" for all projects, to the listeners registered for it.
     */
    protected final Map<String, List<ProjectSessionListener>> listeners = new HashMap<>();

}
