/*
 * Declares the services an execution environment exposes to the interpreter. They are
 * classifier-based value construction matching the make*Value methods of ExecutionFactory, access
 * to the locus and factory, a client service, separate event queues for activities and state
 * machines, a notifier, and the bootstrap executor.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.envirement;

import cn.com.norromex.artstudio.nyx.engine.semantic.event.EventQueue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.EnumerationValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.PrimitiveValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.StructuredValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Notifier;
import cn.com.norromex.artstudio.nyx.service.ClientService;

import org.eclipse.uml2.uml.Classifier;

/**
 * 执行上下文环境信息
 *
 */
public interface EnvironmentContext {

    PrimitiveValue makePrimitiveValue(Classifier classifier);

    EnumerationValue makeEnumerationValue(Classifier classifier);

    StructuredValue makeStructuredValue(Classifier classifier);

    Value makeValue(Classifier type);

    Locus locus();

    ExecutionFactory factory();

    ClientService getClientService();

    EventQueue getActivityEventQueue();

    EventQueue getStateMachineEventQueue();

    Notifier getNotifier();

    /**
     * Fully qualified because it is the bootstrap Executor, not the Executor interface in this
     * package with the same simple name.
     */
    cn.com.norromex.artstudio.nyx.engine.bootstrap.Executor executor();
}
