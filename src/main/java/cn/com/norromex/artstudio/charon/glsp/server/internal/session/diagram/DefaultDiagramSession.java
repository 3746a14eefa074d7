/*
 * Holds the state of one diagram session, built on a diagram-level child injector, and hands all
 * action processing and dispatch to a DiagramObject created for this session. The constructor
 * resolves the ActionDispatcher, DiagramScope and ActionRegistry from the injector, so that
 * injector must already bind all three. The list of server action kinds is collected once, at
 * construction, as a snapshot of what the registry reports then. Disposal stops the dispatcher and
 * then releases the diagram-scoped instances, while model submission looks up its handler from the
 * injector on each call.
 */
package cn.com.norromex.artstudio.charon.glsp.server.internal.session.diagram;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionDispatcher;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.scope.DiagramScope;
import cn.com.norromex.artstudio.charon.glsp.server.disposable.Disposable;
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ModelSubmissionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPServer;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.object.DiagramObject;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramResult;
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSession;
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSubSession;
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class DefaultDiagramSession extends Disposable implements DiagramSession {
    protected final String diagramId;

    protected final String sessionId;

    protected final String websocketSessionId;

    protected final String diagramType;

    protected final ActionDispatcher actionDispatcher;

    protected final Injector injector;

    protected final ProjectSession projectSession;

    protected final DiagramScope diagramScope;

    protected final ConcurrentHashMap<String, DiagramSubSession> diagramSubSessionMap;

    protected final DiagramObject diagramObject;

    /**
     * Flattened list of every action kind the registry reports as handled, gathered from all value
     * lists of its map; a kind that appears in two lists appears twice here.
     */
    protected final List<String> serverActions;

    public DefaultDiagramSession(String diagramId, String sessionId, String websocketSessionId, String diagramType, Injector injector,
            GLSPServer glspServer, ProjectSession projectSession) {
        this.diagramId = diagramId;
        this.sessionId = sessionId;
        this.websocketSessionId = websocketSessionId;
        this.diagramType = diagramType;
        this.injector = injector;
        actionDispatcher = injector.getInstance(ActionDispatcher.class);
        this.projectSession = projectSession;
        diagramScope = injector.getInstance(DiagramScope.class);
        diagramSubSessionMap = new ConcurrentHashMap<>();
        // Every process, dispatch and initialize call further down is forwarded to this object,
        // which receives this session, the server connection and the same dispatcher.
        this.diagramObject = new DiagramObject(this, glspServer, this.actionDispatcher);

        ActionRegistry actionRegistry = injector.getInstance(ActionRegistry.class);
        serverActions = new ArrayList<>();
        // Each value list is appended in the map's iteration order, so value lists [a, b] and [c]
        // give [a, b, c].
        actionRegistry.getHandledActionKinds().values().forEach(serverActions::addAll);
    }

    @Override
    public String getDiagramId() {
        return diagramId;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getWebsocketSessionId() {
        return websocketSessionId;
    }

    @Override
    public String getDiagramType() {
        return diagramType;
    }

    @Override
    public ActionDispatcher getActionDispatcher() {
        return actionDispatcher;
    }

    @Override
    public Injector getInjector() {
        return injector;
    }

    @Override
    public ProjectSession getProjectSession() {
        return projectSession;
    }

    @Override
    protected void doDispose() {
        super.doDispose();
        if (actionDispatcher != null) {
            actionDispatcher.dispose();
        }
        diagramScope.disposeScopedInstances();
    }

    @Override
    public List<String> getServerActions() {
        // Returns the field itself rather than a copy, so a caller that modifies the list changes
        // what this session reports from then on.
        return serverActions;
    }

    @Override
    public List<Action> submitModel() {
        // The handler is resolved on every call, so its scope binding in the injector decides
        // whether the same instance is reused between submissions.
        ModelSubmissionHandler submissionHandler = injector.getInstance(ModelSubmissionHandler.class);
        return submissionHandler.submitModel();
    }

    @Override
    public void process(@NotNull ActionMessage actionMessage) {
        diagramObject.process(actionMessage);
    }

    @Override
    public @NotNull CompletableFuture<InitializeDiagramResult> initializeDiagramSession() {
        return diagramObject.initializeDiagramSession();
    }

    @Override
    public void clientProcess(@NotNull ActionMessage actionMessage) {
        diagramObject.clientProcess(actionMessage);
    }

    @Override
    public CompletableFuture<Void> dispatch(Action action) {
        return diagramObject.dispatch(action);
    }

    @Override
    public List<CompletableFuture<Void>> runAction(Action paramAction) {
        return diagramObject.runAction(paramAction);
    }

    @Override
    public void dispatchAfterNextUpdate(Action... actions) {
        diagramObject.dispatchAfterNextUpdate(actions);
    }

    /**
     * Unlike the single-argument dispatch, these overloads pass an explicit session id along with
     * the action or actions.
     */
    @Override
    public void dispatch(@NotNull String sessionId, @NotNull Action action) {
        diagramObject.dispatch(sessionId, action);
    }

    @Override
    public void dispatch(@NotNull String sessionId, @NotNull List<? extends Action> actions) {
        diagramObject.dispatch(sessionId, actions);
    }

    @Override
    public void processAll(@NotNull List<? extends ActionMessage> actionMessages) {
        diagramObject.processAll(actionMessages);
    }
}
