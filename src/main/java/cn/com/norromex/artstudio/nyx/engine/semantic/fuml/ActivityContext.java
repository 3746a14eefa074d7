/*
 * Environment context for activity execution, built by Guice injection. Each qualified annotation
 * selects the activity factory, the locus, and the activity or state-machine event queue, and the
 * remaining parameters bind the client service, notifier and executor. The constructor hands the
 * locus and then this context back to the factory, which joins the two ways. The make*Value
 * methods pass straight to that factory. The getters expose the same components that the record
 * accessors return.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml;

import cn.com.norromex.artstudio.nyx.engine.bootstrap.Executor;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.EnvironmentContext;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.ExecutionFactory;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Locus;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.ActivityEventQueueAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.EventQueue;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.StateMachineEventQueueAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityExecutionFactoryAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci.ActivityLocusAnnotation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.EnumerationValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.PrimitiveValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.StructuredValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Notifier;
import cn.com.norromex.artstudio.nyx.service.ClientService;

import com.google.inject.Inject;

import org.eclipse.uml2.uml.Classifier;

/**
 * As a record, it also supplies the accessors factory(), locus(), executor() and the others. The
 * interface getters below return the same fields.
 */
public record ActivityContext(ExecutionFactory factory,
                              Locus locus,
                              EventQueue activityEventQueue,
                              EventQueue stateMachineEventQueue,
                              ClientService clientService,
                              Notifier notifier,
                              Executor executor) implements EnvironmentContext {
	/**
	 * 构造函数
	 * @param factory
	 * @param locus
	 */
	@Inject
	public ActivityContext(@ActivityExecutionFactoryAnnotation ExecutionFactory factory, @ActivityLocusAnnotation Locus locus,
						   @ActivityEventQueueAnnotation EventQueue activityEventQueue,@StateMachineEventQueueAnnotation EventQueue stateMachineEventQueue,
						   ClientService clientService,Notifier notifier, Executor executor){
		// An explicit canonical constructor must assign every component. All seven are set before
		// the factory callbacks, so the factory receives a context whose fields are complete.
		this.locus = locus;
		this.factory = factory;
		this.activityEventQueue=activityEventQueue;
		this.stateMachineEventQueue=stateMachineEventQueue;
		this.clientService=clientService;
		this.notifier=notifier;
		this.executor=executor;
		// The locus is set before the context, so the factory already has its locus when it
		// receives the environment.
		factory.setLocus(locus);
		factory.setEnvironmentContext(this);
	}


	/**
	 * create a primitive value with a given type
	 * @param type
	 * @return
	 */
	@Override
	public PrimitiveValue makePrimitiveValue(Classifier type){
		// Each make method delegates to the factory wired in the constructor, so the values it
		// builds share this context's locus.
		return this.factory.makePrimitiveValue(type);
	}

	/**
	 * create a enumeration value with a given type
	 * @param type
	 * @return
	 */
	@Override
	public EnumerationValue makeEnumerationValue(Classifier type){
		return this.factory.makeEnumerationValue(type);
	}

	/**
	 * create a structured value with a given type
	 * @param type
	 * @return
	 */
	@Override
	public StructuredValue makeStructuredValue(Classifier type){
		return this.factory.makeStructuredValue(type);
	}

	/**
	 * create a value with a given type
	 * @param type
	 * @return
	 */
	@Override
	public Value makeValue(Classifier type){
		return this.factory.makeValue(type);
	}

	@Override
	public ClientService getClientService() {
		return clientService;
	}

	@Override
	public EventQueue getActivityEventQueue() {
		return activityEventQueue;
	}
	@Override
	public EventQueue getStateMachineEventQueue(){
		return stateMachineEventQueue;
	}

	@Override
	public Notifier getNotifier() {
		return notifier;
	}

}
