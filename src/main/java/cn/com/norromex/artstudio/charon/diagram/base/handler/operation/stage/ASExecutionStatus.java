/*
 * A client action of the kind "executionStatus" that reports one execution step. It carries a
 * trace id, a status text, a context scope and id, the element currently being executed and an
 * optional percentage. Through ArgsAction it also carries a free-form map of string arguments that
 * senders fill before dispatching.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage;

import cn.com.norromex.artstudio.charon.diagram.base.action.ArgsAction;
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ASExecutionStatus extends Action implements ArgsAction {

    /**
     * The map is created once and never replaced. Values may be null because HashMap accepts null
     * values.
     */
    private final Map<String, String> args = new HashMap<>();
    private String traceId;
    private String status;
    private String contextScopeType;
    private String contextId;
    private String currentElementId;
    /**
     * The percentage stays null when the five-argument constructor is used.
     */
    private Double perentage;


    /**
     * Every instance passes the same fixed "executionStatus" string to the Action constructor,
     * whichever constructor is called.
     */
    public ASExecutionStatus(String traceId, String status, String contextScopeType, String contextId, String currentElementId, Double perentage) {
        super("executionStatus");
        this.traceId = traceId;
        this.status = status;
        this.contextScopeType = contextScopeType;
        this.contextId = contextId;
        this.currentElementId = currentElementId;
        this.perentage = perentage;
    }

    /**
     * Delegates with a null percentage, for steps that have no progress value.
     */
    public ASExecutionStatus(String traceId, String status, String contextScopeType, String contextId, String currentElementId) {
        this(traceId, status, contextScopeType, contextId, currentElementId, null);
    }

    

    public String getTraceId() {
        return traceId;
    }


    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }


    public String getStatus() {
        return status;
    }


    public void setStatus(String status) {
        this.status = status;
    }


    public String getContextScopeType() {
        return contextScopeType;
    }


    public void setContextScopeType(String contextScopeType) {
        this.contextScopeType = contextScopeType;
    }


    public String getContextId() {
        return contextId;
    }


    public void setContextId(String contextId) {
        this.contextId = contextId;
    }


    public String getCurrentElementId() {
        return currentElementId;
    }


    public void setCurrentElementId(String currentElementId) {
        this.currentElementId = currentElementId;
    }

    public Double getPerentage() {
        return perentage;
    }

    public void setPerentage(Double perentage) {
        this.perentage = perentage;
    }

    /**
     * Returns the live map rather than a copy, so changes made by a caller show up in this action.
     */
    @Override
    public @NotNull Map<String, String> getArgs() {
        return args;
    }

    /**
     * A repeated key overwrites the earlier value.
     */
    @Override
    public void putArgs(@NotNull String key, @Nullable String value) {
        args.put(key, value);
    }

}
