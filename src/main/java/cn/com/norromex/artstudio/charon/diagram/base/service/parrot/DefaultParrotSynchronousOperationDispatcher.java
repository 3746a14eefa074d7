/*
 * Answers a synchronous dispatch request by handing an ExperimentOperation to the injected action
 * dispatcher.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service.parrot;

import cn.com.norromex.artstudio.charon.diagram.base.action.operation.ExperimentOperation;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionDispatcher;
import cn.com.norromex.artstudio.charon.project.parrot.ParrotSynchronousOperationDispatcher;

import com.google.inject.Inject;

public class DefaultParrotSynchronousOperationDispatcher implements ParrotSynchronousOperationDispatcher {
    @Inject
    private ActionDispatcher actionDispatcher;

    @Override
    public void dispatch() {
        // A new operation is built on every call, so repeated dispatches never share one instance.
        this.actionDispatcher.dispatch(new ExperimentOperation());
    }
}
