/*
 * Tracks the diagram sessions of a single project session, keyed by session id, and notifies
 * listeners when a session is created or disposed. initialize must run first, because the two
 * creation paths call validateProjectSession, which throws until a project session is bound.
 * Validation also rejects parameters whose client session id resolves to another project.
 * Listeners are stored per session id, with "*" as the key for those registered without ids, and
 * at each notification these lists are joined with listeners loaded through FactoriesLoader.
 * Creation is synchronized on the manager, while lookups and disposal of a single session work on
 * the concurrent maps without that lock.
 */
package cn.com.norromex.artstudio.charon.glsp.server.internal.session.diagram;

import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager;
import cn.com.norromex.artstudio.charon.glsp.server.disposable.Disposable;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.IdHelperKt;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramSessionParameters;
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSession;
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSessionFactory;
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSessionListener;
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSessionManager;
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession;
import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException;
import cn.com.norromex.artstudio.charon.glsp.server.utils.FactoriesLoader;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DefaultDiagramSessionManager extends Disposable implements DiagramSessionManager {
    private static final Logger LOGGER = LogManager.getLogger(DefaultDiagramSessionManager.class);

    /**
     * Key for listeners that hear about every session; a session whose id is "*" would share this
     * same list.
     */
    private static final String ALL_DIAGRAM_IDS_KEY = "*";

    protected final DiagramSessionFactory sessionFactory;
    protected final Map<String, DiagramSession> diagramSessions;
    protected final Map<String, List<DiagramSessionListener>> listeners;
    /**
     * Volatile so that the binding made in initialize is seen by other threads that later run
     * validateProjectSession.
     */
    protected volatile ProjectSession projectSession; // 当前的文档的DiagramSessionManager需要关联一个Project Session，对应关系 [ DiagramSessionManager ---- ProjectSession ]

    @Inject
    public DefaultDiagramSessionManager(DiagramSessionFactory sessionFactory) {
        this.diagramSessions = new ConcurrentHashMap<>();
        this.listeners = new ConcurrentHashMap<>();
        this.sessionFactory = sessionFactory;
    }

    @Override
    public void initialize(ProjectSession projectSession) {
        // Binding happens only once: a second call with the same instance returns quietly and a
        // different instance throws. Passing null leaves the field unset, so a later call can
        // still bind.
        if (this.projectSession == null) {
            this.projectSession = projectSession;
        } else {
            if (this.projectSession == projectSession) {
                return;
            }
            throw new IllegalStateException("DiagramSessionManager is already initialized for another project session");
        }
    }

    @Override
    public synchronized DiagramSession getOrCreateDiagramSession(InitializeDiagramSessionParameters params) {
        // Validation runs even when the session already exists, so parameters from another project
        // cannot fetch this project's session.
        validateProjectSession(params);
        String sessionId = params.getSessionId();
        DiagramSession session = diagramSessions.get(sessionId);
        if (session != null) {
            return session;
        }
        return createDiagramSession(params);
    }

    @Override
    public synchronized DiagramSession createDiagramSession(InitializeDiagramSessionParameters params) {
        validateProjectSession(params);
        // A registered session with this id is rejected here, whatever its diagram type.
        List<DiagramSession> sessions = getDiagramSessions();
        String sessionId = params.getSessionId();
        // Scans a snapshot of all sessions by their own session id; since the map key is that same
        // id, this finds the entry a direct get would.
        DiagramSession session = sessions.stream().filter(diagramSession -> diagramSession.getSessionId().equals(sessionId)).findFirst().orElse(null);
        if (session != null) {
            throw new GLSPServerException(String.format("Could not initialize diagram session '%s'. Existing session uses diagram type '%s'", sessionId, session.getDiagramType()));
        }
        DiagramSession diagramSession = sessionFactory.create(projectSession, params);
        // The entry is added only after the factory returns, so a factory exception leaves the map
        // unchanged.
        diagramSessions.put(sessionId, diagramSession);
        // Listeners run while the manager's lock is held, after the new session is already visible
        // in the map.
        getListenersToNotify(diagramSession).forEach(listener -> listener.sessionCreated(diagramSession));
        return diagramSession;
    }

    @Override
    public Optional<DiagramSession> getDiagramSession(String sessionId) {
        return Optional.ofNullable(diagramSessions.get(sessionId));
    }

    @Override
    public List<DiagramSession> getDiagramSessions() {
        return diagramSessions.values().stream().toList();
    }

    @Override
    public List<DiagramSession> getDiagramSessions(String diagramId) {
        return diagramSessions.values().stream().filter(diagramSession -> diagramSession.getDiagramId().equals(diagramId)).toList();
    }

    @Override
    public List<DiagramSession> getSessionsByType(String diagramType) {
        return diagramSessions.values().stream().filter(diagramSession -> diagramType.equals(diagramSession.getDiagramType()))
                .toList();
    }

    @Override
    public boolean disposeDiagramSession(String sessionId) {
        // Removing first means a second call with the same id returns false and disposes nothing.
        // The session's listener list is dropped only after notification, because
        // getListenersToNotify writes that list back under the session id.
        DiagramSession session = diagramSessions.remove(sessionId);
        if (session == null) {
            return false;
        } else {
            session.dispose();
            getListenersToNotify(session).forEach(listener -> listener.sessionDisposed(session));
            listeners.remove(sessionId);
            return true;
        }
    }

    @Override
    public boolean disposeDiagramSession(DiagramSession diagramSession) {
        return disposeDiagramSession(diagramSession.getSessionId());
    }

    @Override
    public boolean addListener(DiagramSessionListener listener, String... diagramSessionIds) {
        // With no ids the listener goes under the global key. With ids, allMatch would stop at the
        // first add that returns false, but the lists are always ArrayLists whose add returns
        // true, so every id is added.
        if (diagramSessionIds.length == 0) {
            return addListener(ALL_DIAGRAM_IDS_KEY, listener);
        } else {
            return Stream.of(diagramSessionIds).allMatch(diagramId -> addListener(diagramId, listener));
        }
    }

    protected boolean addListener(String diagramSessionId, DiagramSessionListener listener) {
        return listeners.computeIfAbsent(diagramSessionId, key -> new ArrayList<>()).add(listener);
    }

    /**
     * A list's remove drops only the first occurrence, so a listener added twice under one key
     * still remains there once.
     */
    @Override
    public boolean removeListener(DiagramSessionListener listener) {
        // Every list is visited, so the listener is removed from all lists that held it.
        return new ArrayList<>(listeners.values()).stream().map(registered -> registered.remove(listener)).reduce(false, (a, b) -> a || b);
    }

    @Override
    public void removeListeners(String... diagramSessionIds) {
        if (diagramSessionIds.length == 0) {
            // An empty call clears everything, including the global "*" list.
            listeners.clear();
        } else {
            Stream.of(diagramSessionIds).forEach(listeners::remove);
        }
    }

    protected List<DiagramSessionListener> getListenersToNotify(DiagramSession diagramSession) {
        List<DiagramSessionListener> toNotify = new ArrayList<>();
        // Both lists are copied, null entries are dropped, and the cleaned copies are written back
        // under their keys, which also creates an empty entry for a session that had none. Order
        // is global, then per-session, then factory-loaded, so a listener registered under both
        // keys is notified twice.
        List<DiagramSessionListener> globalListeners = new ArrayList<>(listeners.getOrDefault(ALL_DIAGRAM_IDS_KEY, List.of()));

        globalListeners.removeIf(Objects::isNull);
        List<DiagramSessionListener> sessionListeners = new ArrayList<>(listeners.getOrDefault(diagramSession.getSessionId(), List.of()));
        sessionListeners.removeIf(Objects::isNull);
        // Factory listeners are loaded anew on each notification and are never stored in the map.
        List<DiagramSessionListener> factoriesListeners = FactoriesLoader.loadFactories(DiagramSessionListener.class,
                getClass().getClassLoader());

        listeners.put(ALL_DIAGRAM_IDS_KEY, globalListeners);
        listeners.put(diagramSession.getSessionId(), sessionListeners);

        toNotify.addAll(globalListeners);
        toNotify.addAll(sessionListeners);
        toNotify.addAll(factoriesListeners);
        return toNotify;
    }

    protected void validateProjectSession(InitializeDiagramSessionParameters params) {
        if (projectSession == null) {
            throw new IllegalStateException("DiagramSessionManager must be initialized with a ProjectSession");
        }
        // The id taken from the client session id is passed through the project mapping before the
        // comparison, so an id that maps to this project's id is accepted.
        String extractedProjectId = IdHelperKt.getProjectId(params.getClientSessionId());
        String projectId = ServerManager.getProjectMappingManager().resolveProjectId(extractedProjectId);

        if (!projectSession.getProjectId().equals(projectId)) {
            throw new GLSPServerException(String.format("Diagram session project id '%s' does not match current project session '%s'",
                    projectId, projectSession.getProjectId()));
        }
    }

    @Override
    protected synchronized void doDispose() {
        // Each session goes through disposeDiagramSession, so listeners receive sessionDisposed
        // for every session before all listener lists are cleared.
        new HashMap<>(diagramSessions) // Create copy to prevent concurrent modification exception
                .keySet().forEach(this::disposeDiagramSession);
        listeners.clear();
    }
}
