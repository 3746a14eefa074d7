/*
 * Extends the activity engine's factory so that a StateMachine element gets a
 * StateMachineExecution and an OpaqueExpression gets the state-machine kind of evaluation. Every
 * other element falls through to the parent's choice. It also holds the injected client service,
 * which StateMachineExecution.stage reads to show entered states and vertices.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.loci;

import cn.com.norromex.artstudio.nyx.engine.semantic.AbstractSemanticVisitor;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityExecutionFactory;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.impl.StateMachineExecution;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.values.impl.SM_OpaqueExpressionEvaluation;
import cn.com.norromex.artstudio.nyx.service.ClientService;

import com.google.inject.Inject;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.StateMachine;

/**
 * Creates state-machine executions and opaque-expression evaluations; activities and the rest are
 * created as in the activity engine. It keeps the client service the machine shows its states on.
 */
public class StateMachineExecutionFactory extends ActivityExecutionFactory {

    /**
     * May be null; stage checks for null before using it.
     */
    private final ClientService clientService;

    @Inject
    public StateMachineExecutionFactory(Model model, ClientService clientService) {
        super(model);
        this.clientService = clientService;
    }

    @Override
    protected AbstractSemanticVisitor instantiateActivityVisitor(Element element) {
        // These checks run before the parent's, so for these two element kinds they override
        // whatever the activity factory would create.
        if (element instanceof StateMachine) {
            return new StateMachineExecution();
        } else if (element instanceof OpaqueExpression) {
            return new SM_OpaqueExpressionEvaluation();
        }
        return super.instantiateActivityVisitor(element);
    }

    public ClientService getClientService() {
        return clientService;
    }
}
