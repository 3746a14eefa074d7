/*
 * Guice module with the same singleton and qualified bindings as DefaultEngineModule for shared
 * engine services, activity execution and the state-machine factory, but built from a
 * ClientService alone. It binds no Behavior, no Model and none of the behavior-tree factory, locus
 * or executor, so it can be configured before any behavior is chosen. Every class bound in
 * singleton scope gets one instance per injector created from this module, and classes injected
 * together share those instances.
 */
package cn.com.norromex.artstudio.nyx.engine.bootstrap;

import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.EnvironmentContext;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.ExecutionFactory;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Locus;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.ActivityEventQueue;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.ActivityEventQueueAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.StateMachineEventQueue;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.StateMachineEventQueueAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.ActivityContext;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.ActivityContextAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.BusData;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.event.EventQueue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityExecutionFactoryAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityExecutorAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityLocusAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Notifier;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.SubscriberManager;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.loci.StateMachineExecutionFactory;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.loci.StateMachineExecutionFactoryAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.ExecutePlanTag;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.PauseTag;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.StatusStore;
import cn.com.norromex.artstudio.nyx.service.ClientService;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

public class TempEngineModule extends AbstractModule {

    /**
     * Bound as a fixed instance; it is the only value this module takes from outside.
     */
    private final ClientService clientService;


    /**
     * Only stores the service; bindings are made when Guice calls configure.
     */
    public TempEngineModule(ClientService clientService) {
        this.clientService = clientService;
    }

    @Override
    protected void configure() {
        bind(ClientService.class).toInstance(clientService);

        bind(BusData.class).in(Singleton.class);
        bind(ExecutePlanTag.class).in(Singleton.class);
        bind(SubscriberManager.class).in(Singleton.class);
        bind(Notifier.class).in(Singleton.class);
        // The fuml.event EventQueue is bound on its own class, while the two qualified bindings
        // below target the separate semantic.event EventQueue interface.
        bind(EventQueue.class).in(Singleton.class);
        bind(cn.com.norromex.artstudio.nyx.engine.semantic.event.EventQueue.class).annotatedWith(ActivityEventQueueAnnotation.class).to(ActivityEventQueue.class).in(Singleton.class);
        bind(cn.com.norromex.artstudio.nyx.engine.semantic.event.EventQueue.class).annotatedWith(StateMachineEventQueueAnnotation.class).to(StateMachineEventQueue.class).in(Singleton.class);
        bind(PauseTag.class).in(Singleton.class);
        bind(StatusStore.class).in(Singleton.class);
        // Executor is this package's bootstrap class, not the envirement.Executor interface bound
        // under ActivityExecutorAnnotation below.
        bind(Executor.class).in(Singleton.class);

        bind(ActivityEngine.class).in(Singleton.class);

        // Activity execution gets a factory, locus, executor and environment context, each under
        // its own qualifier so the shared interfaces can carry other implementations under other
        // annotations.
        bind(ExecutionFactory.class).annotatedWith(ActivityExecutionFactoryAnnotation.class).to(cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityExecutionFactory.class).in(Singleton.class);
        bind(Locus.class).annotatedWith(ActivityLocusAnnotation.class).to(cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityLocus.class).in(Singleton.class);
        bind(cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Executor.class).annotatedWith(ActivityExecutorAnnotation.class).to(cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityExecutor.class).in(Singleton.class);
        bind(EnvironmentContext.class).annotatedWith(ActivityContextAnnotation.class).to(ActivityContext.class).in(Singleton.class);

        // State machines get the engine as a singleton and a factory under
        // StateMachineExecutionFactoryAnnotation.
        bind(StateMachineEngine.class).in(Singleton.class);
        bind(ExecutionFactory.class).annotatedWith(StateMachineExecutionFactoryAnnotation.class).to(StateMachineExecutionFactory.class).in(Singleton.class);

    }
}
