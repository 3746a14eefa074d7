/*
 * Base for node activations: a group initializes each one, links it to edge instances and starts
 * it with run. Offers arrive through receiveOffer, which takes tokens from every incoming edge and
 * hands them to fireStaged; that wraps the subclass's fire with the pause wait, the stage report
 * and the executor's count bookkeeping. Tokens move between activations by addToken and withdraw,
 * and the running flag gates both readiness and firing after a pause.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import cn.com.norromex.artstudio.nyx.engine.ExtKt;
import cn.com.norromex.artstudio.nyx.engine.semantic.AbstractSemanticVisitor;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.EnvironmentContext;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Locus;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_;
import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.PauseLock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;

/**
 * The run-time state of one activity node: the tokens it holds and the edges it is linked by. A
 * node fires when it is offered tokens and is ready; before firing it waits while the run is
 * paused and shows itself on the client's stage.
 */
public abstract class ActivityNodeActivation extends AbstractSemanticVisitor {

    public ActivityNode node;

    public ActivityNodeActivationGroup group;

    public List<ActivityEdgeInstance> incomingEdges = new ArrayList<>();

    public List<ActivityEdgeInstance> outgoingEdges = new ArrayList<>();

    /**
     * Read again after the pause wait, so a terminate made meanwhile stops the firing; volatile so
     * that write is seen across threads.
     */
    public volatile boolean running = false;

    /**
     * Copy-on-write, so iteration in removeToken and getTokens runs over a snapshot while tokens
     * are added or removed.
     */
    protected List<Token> heldTokens = new CopyOnWriteArrayList<>();

    /**
     * Created on the first staged firing once an executor exists, then reused for every later
     * firing.
     */
    private PauseLock pauseLock;

    public void initialize(ActivityNode node, ActivityNodeActivationGroup group) {
        this.node = node;
        this.group = group;
        this.running = false;
    }

    public void run() {
        this.running = true;
    }

    public void terminate() {
        this.running = false;
    }

    public boolean isRunning() {
        return this.running;
    }

    /**
     * Takes the offered tokens and fires, when the node is ready.
     */
    public void receiveOffer() {
        List<Token> tokens;
        // The readiness check and the taking of tokens share one lock, so a second concurrent
        // offer finds the tokens already taken. Firing runs outside the lock, so a fire blocked on
        // the pause does not hold this node's monitor.
        synchronized (this) {
            if (!this.isReady()) {
                return;
            }
            tokens = this.takeOfferedTokens();
        }
        this.fireStaged(tokens);
    }

    /**
     * Fires with the run's pause, stage and stop-count bookkeeping around it.
     */
    protected void fireStaged(List<Token> tokens) {
        EnvironmentContext context = this.getEnvironment();
        Activity activity = this.getActivity();
        if (context != null && this.node != null) {
            if (this.pauseLock == null && context.executor() != null) {
                this.pauseLock = new PauseLock(this.node, context.executor().getPauseTag(), context.getNotifier());
            }
            if (this.pauseLock != null) {
                this.pauseLock.waitTryPause();
            }
            // A terminate during the pause wait ends here, before the stage is shown or the count
            // is raised.
            if (!this.isRunning()) {
                return;
            }
            if (context.getClientService() != null) {
                context.getClientService().getStageService().addStage(ExtKt.getID(this.node));
            }
            // The increment and the decrement in finally bracket fire, so the count returns to its
            // former value even when fire throws. The early return above comes before the
            // increment, so it needs no decrement.
            if (context.executor() != null && activity != null) {
                context.executor().countDownIncrement(activity, this.node);
            }
        }
        try {
            Debug.println("[fire] " + (this.node == null ? "" : this.node.getName()));
            this.fire(tokens);
        } finally {
            if (context != null && context.executor() != null && activity != null && this.node != null) {
                context.executor().countDownDecrement(activity, this.node);
            }
        }
    }

    public boolean isReady() {
        return this.isRunning();
    }

    public List<Token> takeOfferedTokens() {
        List<Token> tokens = new ArrayList<>();
        for (ActivityEdgeInstance incomingEdge : this.incomingEdges) {
            tokens.addAll(incomingEdge.takeOfferedTokens());
        }
        return tokens;
    }

    public abstract void fire(List<Token> incomingTokens);

    /**
     * Offers the tokens on every outgoing edge.
     */
    public void sendOffers(List<Token> tokens) {
        if (tokens.isEmpty()) {
            return;
        }
        for (ActivityEdgeInstance outgoingEdge : this.outgoingEdges) {
            outgoingEdge.sendOffer(tokens);
        }
    }

    public void addToken(Token token) {
        // The stored token may be a copy: a token that already has a holder is withdrawn from it
        // first.
        Token transferredToken = token.transfer(this);
        this.heldTokens.add(transferredToken);
    }

    public void addTokens(List<Token> tokens) {
        for (Token token : tokens) {
            this.addToken(token);
        }
    }

    /**
     * Removes the token (by identity) and returns its 1-based position, or 0 when not held.
     */
    public int removeToken(Token token) {
        int i = 0;
        for (Token heldToken : this.heldTokens) {
            i++;
            if (heldToken == token) {
                // Removing by index inside the loop works because the copy-on-write iterator reads
                // a snapshot. For held [a, b, c], removing b returns 2.
                this.heldTokens.remove(i - 1);
                return i;
            }
        }
        return 0;
    }

    public void clearTokens() {
        // Each withdraw removes the token from its holder, so the loop runs over a copy; the final
        // clear drops any token not removed that way.
        for (Token token : new ArrayList<>(this.heldTokens)) {
            token.withdraw();
        }
        this.heldTokens.clear();
    }

    public List<Token> getTokens() {
        return new ArrayList<>(this.heldTokens);
    }

    /**
     * The snapshot is taken before clearing, so the returned tokens are already withdrawn.
     */
    public List<Token> takeTokens() {
        List<Token> tokens = this.getTokens();
        this.clearTokens();
        return tokens;
    }

    public void addIncomingEdge(ActivityEdgeInstance edge) {
        edge.target = this;
        this.incomingEdges.add(edge);
    }

    public void addOutgoingEdge(ActivityEdgeInstance edge) {
        edge.source = this;
        this.outgoingEdges.add(edge);
    }

    public ActivityExecution getActivityExecution() {
        return this.group.getActivityExecution();
    }

    public Object_ getExecutionContext() {
        return this.getActivityExecution().context;
    }

    public Locus getExecutionLocus() {
        return this.getActivityExecution().locus;
    }

    protected EnvironmentContext getEnvironment() {
        EnvironmentContext context = this.environmentContext;
        // Falls back to the activity execution's context when none was set on this activation.
        if (context == null && this.group != null && this.getActivityExecution() != null) {
            context = this.getActivityExecution().getEnvironmentContext();
        }
        return context;
    }

    private Activity getActivity() {
        // A node without a group or execution yields no activity, which skips the count
        // bookkeeping in fireStaged.
        ActivityExecution execution = this.group == null ? null : this.getActivityExecution();
        return execution == null ? null : (Activity) execution.getBehavior();
    }
}
