/*
 * Guice module that wires one engine instance around a single UML behavior. It binds the caller's
 * ClientService and Behavior as fixed instances and derives the Model from that behavior. It binds
 * every shared engine service as a singleton, so all classes injected from the same injector see
 * the same bus data, status store, pause flag, notifier and event queues. Activity, state-machine
 * and behavior-tree execution each get their factory, locus or executor under a qualifier
 * annotation, so one interface such as ExecutionFactory can have several implementations side by
 * side.
 */
package cn.com.norromex.artstudio.nyx.engine.bootstrap;

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.loci.BehaviorTreeExecutionFactory;
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.loci.BehaviorTreeExecutionFactoryAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.loci.BehaviorTreeExecutor;
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.loci.BehaviorTreeExecutorAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.loci.BehaviorTreeLocus;
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.loci.BehaviorTreeLocusAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.EnvironmentContext;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.ExecutionFactory;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Locus;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.ActivityEventQueue;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.ActivityEventQueueAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.StateMachineEventQueue;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.StateMachineEventQueueAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.ActivityContextAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.BusData;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.event.EventQueue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityExecutionFactoryAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityExecutorAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityLocusAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Notifier;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.SubscriberManager;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.loci.StateMachineExecutionFactoryAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.ExecutePlanTag;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.PauseTag;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.StatusStore;
import cn.com.norromex.artstudio.nyx.service.ClientService;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Model;

public class DefaultEngineModule extends AbstractModule {

    /**
     * Supplied by the caller and bound as-is, so the injector never builds its own ClientService.
     */
    private final ClientService clientService;

    /**
     * The behavior this injector is built for; it must be non-null because configure reads its
     * model.
     */
    private final Behavior behavior;

    /**
     * Only stores the arguments; nothing is bound until Guice calls configure while creating the
     * injector.
     */
    public DefaultEngineModule(ClientService clientService, Behavior behavior) {
        this.clientService = clientService;
        this.behavior = behavior;
    }

    @Override
    protected void configure() {
        bind(ClientService.class).toInstance(clientService);
        bind(Behavior.class).toInstance(behavior);
        // The Model is taken from the behavior once, when the injector is configured, not on each
        // injection.
        bind(Model.class).toInstance(behavior.getModel());

        // Singleton scope means one instance per injector; two engines built from two injectors
        // share none of these objects.
        bind(BusData.class).in(Singleton.class);
        bind(ExecutePlanTag.class).in(Singleton.class);
        bind(SubscriberManager.class).in(Singleton.class);
        bind(Notifier.class).in(Singleton.class);
        // This EventQueue is the fuml.event type; the two bindings below target a different
        // EventQueue interface from semantic.event, told apart only by their qualifier
        // annotations.
        bind(EventQueue.class).in(Singleton.class);
        bind(cn.com.norromex.artstudio.nyx.engine.semantic.event.EventQueue.class).annotatedWith(ActivityEventQueueAnnotation.class).to(ActivityEventQueue.class).in(Singleton.class);
        bind(cn.com.norromex.artstudio.nyx.engine.semantic.event.EventQueue.class).annotatedWith(StateMachineEventQueueAnnotation.class).to(StateMachineEventQueue.class).in(Singleton.class);
        bind(PauseTag.class).in(Singleton.class);
        bind(StatusStore.class).in(Singleton.class);
        // Executor here is the bootstrap class in this package, not the envirement.Executor
        // interface bound under qualifiers further down.
        bind(Executor.class).in(Singleton.class);

        bind(ActivityEngine.class).in(Singleton.class);

        // Activity execution needs four qualified bindings: factory, locus, executor and
        // environment context.
        bind(ExecutionFactory.class).annotatedWith(ActivityExecutionFactoryAnnotation.class).to(cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityExecutionFactory.class).in(Singleton.class);
        bind(Locus.class).annotatedWith(ActivityLocusAnnotation.class).to(cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityLocus.class).in(Singleton.class);
        bind(cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Executor.class).annotatedWith(ActivityExecutorAnnotation.class).to(cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityExecutor.class).in(Singleton.class);
        bind(EnvironmentContext.class).annotatedWith(ActivityContextAnnotation.class).to(cn.com.norromex.artstudio.nyx.engine.semantic.fuml.ActivityContext.class).in(Singleton.class);

        bind(StateMachineEngine.class).in(Singleton.class);
        // State machines get only a qualified factory here; the SM_Locus that StateMachineEngine
        // injects has no binding in this module.
        bind(ExecutionFactory.class).annotatedWith(StateMachineExecutionFactoryAnnotation.class).to(cn.com.norromex.artstudio.nyx.engine.semantic.pssm.loci.StateMachineExecutionFactory.class).in(Singleton.class);

        // Behavior-tree execution uses a factory, locus and executor; Executor injects the
        // executor under BehaviorTreeExecutorAnnotation to run stereotyped activities.
        bind(ExecutionFactory.class).annotatedWith(BehaviorTreeExecutionFactoryAnnotation.class).to(BehaviorTreeExecutionFactory.class).in(Singleton.class);
        bind(Locus.class).annotatedWith(BehaviorTreeLocusAnnotation.class).to(BehaviorTreeLocus.class).in(Singleton.class);
        bind(cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Executor.class).annotatedWith(BehaviorTreeExecutorAnnotation.class).to(BehaviorTreeExecutor.class).in(Singleton.class);
    }
}
