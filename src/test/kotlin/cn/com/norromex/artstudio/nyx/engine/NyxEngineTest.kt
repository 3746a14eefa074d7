/*
 * Builds small UML2 models in memory and runs each one through the engine. run wires a Guice
 * injector around a recording client and the behaviour, and registers the injected Executor with
 * the SubscriberManager. It then posts the executor-start notification through the Notifier and
 * blocks until the client is told to clean a stage. The client keeps every added stage id in order
 * and every posted MonitorData, and the tests read those lists afterwards. Each run must end with
 * cleanup for the behaviour's own id within the timeout, or the test fails.
 */
package cn.com.norromex.artstudio.nyx.engine

import cn.com.norromex.artstudio.nyx.engine.bootstrap.DefaultEngineModule
import cn.com.norromex.artstudio.nyx.engine.bootstrap.Executor
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Notifier
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.SubscriberManager
import cn.com.norromex.artstudio.nyx.service.ClientService
import cn.com.norromex.artstudio.nyx.service.ConsoleService
import cn.com.norromex.artstudio.nyx.service.MonitorData
import cn.com.norromex.artstudio.nyx.service.MonitorService
import cn.com.norromex.artstudio.nyx.service.StageService
import com.google.inject.Guice
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EcoreFactory
import org.eclipse.emf.ecore.EcorePackage
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.ActivityNode
import org.eclipse.uml2.uml.Behavior
import org.eclipse.uml2.uml.Component
import org.eclipse.uml2.uml.DataStoreNode
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.LiteralBoolean
import org.eclipse.uml2.uml.Model
import org.eclipse.uml2.uml.Pseudostate
import org.eclipse.uml2.uml.StateMachine
import org.eclipse.uml2.uml.UMLFactory
import org.eclipse.uml2.uml.UMLPackage
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Runs an activity, a behaviour-tree activity and a state machine built with UML2 through the
 * engine's entry (bootstrap.Executor, started by the executor-start notification) and checks what
 * reaches the client.
 */
class NyxEngineTest {

    /**
     * One object plays client, stage, monitor and console service: each service property returns
     * the object itself, so every call the engine makes through any of them lands here.
     */
    private class RecordingClient : ClientService, StageService, MonitorService, ConsoleService {
        /**
         * Copy-on-write lists allow adds and reads from different threads without extra locking.
         */
        val stages = CopyOnWriteArrayList<String>()
        val monitors = CopyOnWriteArrayList<MonitorData>()
        /**
         * The count is one, so the first cleanStage or cleanSessionStage call releases run's wait;
         * later calls only overwrite cleaned.
         */
        val done = CountDownLatch(1)
        var cleaned: String? = null
        override val consoleService: ConsoleService get() = this
        override val stageService: StageService get() = this
        override val monitorService: MonitorService get() = this
        /**
         * Null node ids are dropped, so stages holds only real ids, in the order they were
         * reported.
         */
        override fun addStage(nodeId: String?) { nodeId?.let { stages.add(it) } }
        override fun cleanStage(behaviorId: String?) { cleaned = behaviorId; done.countDown() }
        override fun cleanSessionStage(behaviorId: String?) { cleaned = behaviorId; done.countDown() }
        /**
         * Suspend and executing notices and all console messages are accepted and ignored.
         */
        override fun suspendStage() = Unit
        override fun executingStage() = Unit
        override fun postData(dataMonitor: MonitorData) { monitors.add(dataMonitor) }
        override fun info(message: String) = Unit
        override fun warning(message: String) = Unit
        override fun error(message: String) = Unit
    }

    private fun newModel(): Model {
        // Touching the UML package instance registers and initialises it before any factory call.
        UMLPackage.eINSTANCE.eClass()
        val model = UMLFactory.eINSTANCE.createModel().apply { name = "m" }
        // The model is placed in a resource inside a resource set so that eResource() is non-null;
        // the behaviour-tree test adds its profile and stereotype applications to that resource.
        ResourceSetImpl().resources.add(XMIResourceImpl(URI.createURI("test.uml")).apply { contents.add(model) })
        return model
    }

    /** Same wiring as the diagram's execution policies. */
    private fun run(behavior: Behavior): RecordingClient {
        val client = RecordingClient()
        val injector = Guice.createInjector(DefaultEngineModule(client, behavior))
        val executor = injector.getInstance(Executor::class.java)
        // Registration happens before the start notification is posted, so the executor is already
        // subscribed when the start arrives.
        injector.getInstance(SubscriberManager::class.java).register(1, executor)
        injector.getInstance(Notifier::class.java).postExecutorStart(behavior)
        // The wait is bounded at 20 seconds, so a run that never cleans up fails instead of
        // hanging.
        assertTrue(client.done.await(20, TimeUnit.SECONDS), "run did not finish")
        // Cleanup must name the behaviour that was started, not one of its nodes.
        assertEquals(getID(behavior), client.cleaned)
        return client
    }

    /**
     * createOwnedNode makes a node of the given metaclass, such as an initial node, a fork node or
     * an opaque action.
     */
    private fun Activity.node(name: String, eClass: EClass): ActivityNode = createOwnedNode(name, eClass)

    /**
     * zipWithNext links each pair of neighbours with a control flow named source-target: flow(x,
     * y, z) makes x-y and y-z, two edges for three nodes.
     */
    private fun Activity.flow(vararg nodes: ActivityNode) = nodes.toList().zipWithNext { s, t ->
        createEdge("${s.name}-${t.name}", UMLPackage.Literals.CONTROL_FLOW).apply { source = s; target = t }
    }

    @Test
    fun activityRunsToItsFinalNode() {
        val activity = newModel().createPackagedElement("Main", UMLPackage.Literals.ACTIVITY) as Activity
        val l = UMLPackage.Literals.OPAQUE_ACTION
        val init = activity.node("init", UMLPackage.Literals.INITIAL_NODE)
        val a = activity.node("A", l)
        val fork = activity.node("fork", UMLPackage.Literals.FORK_NODE)
        val b = activity.node("B", l)
        val c = activity.node("C", l)
        val join = activity.node("join", UMLPackage.Literals.JOIN_NODE)
        val end = activity.node("end", UMLPackage.Literals.ACTIVITY_FINAL_NODE)
        // The main path runs init, A, fork, B, join, end, and the next line adds fork, C, join, so
        // the fork has two outgoing flows and the join has two incoming flows.
        activity.flow(init, a, fork, b, join, end)
        activity.flow(fork, c, join)

        val stages = run(activity).stages
        // Every node, on both branches, must be reported at least once.
        listOf(init, a, fork, b, c, join, end).forEach { assertTrue(getID(it) in stages, "${it.name} not reached") }
        // indexOf finds the first report of each id, so the join's first report must come after
        // both B and C.
        assertTrue(stages.indexOf(getID(join)) > stages.indexOf(getID(b)) && stages.indexOf(getID(join)) > stages.indexOf(getID(c)))
    }

    @Test
    fun activityWithABusStoreRunsToItsFinalNode() {
        val model = newModel()
        val bus = model.createPackagedElement("Bus", UMLPackage.Literals.COMPONENT) as Component
        // The bus component gets a speed attribute typed by a new class Speed.
        bus.createOwnedAttribute("speed", model.createOwnedClass("Speed", false))
        val activity = model.createPackagedElement("Main", UMLPackage.Literals.ACTIVITY) as Activity
        val init = activity.node("init", UMLPackage.Literals.INITIAL_NODE)
        val end = activity.node("end", UMLPackage.Literals.ACTIVITY_FINAL_NODE)
        (activity.node("bus", UMLPackage.Literals.DATA_STORE_NODE) as DataStoreNode).type = bus
        // The data store node has no flows, so the only path is init to end; the test checks that
        // a store typed by the component does not keep the run from its final node.
        activity.flow(init, end)

        assertTrue(getID(end) in run(activity).stages, "end not reached")
    }

    @Test
    fun behaviorTreeRunsFromItsRoot() {
        val model = newModel()
        // The profile and a dynamic Ecore package both carry the name behaviorTree, and each
        // stereotype gets a matching EClass in that package.
        val profile = UMLFactory.eINSTANCE.createProfile().apply { name = "behaviorTree" }
        model.eResource().contents.add(profile)
        val definition = EcoreFactory.eINSTANCE.createEPackage().apply { name = "behaviorTree"; nsURI = "test:behaviorTree" }
        // Creates a stereotype and its Ecore definition class, then returns a function that
        // applies it. That function creates an instance of the class and points its base_
        // reference at the element. It then sets the given tag values by name and stores the
        // instance beside the model at the resource root, where UML2 keeps stereotype
        // applications.
        fun stereotype(name: String, base: EClass, vararg tags: Pair<String, EClass>): (Element, Map<String, Any>) -> Unit {
            val st = profile.createOwnedStereotype(name, false)
            val eClass = EcoreFactory.eINSTANCE.createEClass().also { ec ->
                ec.name = name
                ec.eAnnotations.add(EcoreFactory.eINSTANCE.createEAnnotation().apply {
                    // An annotation with the UML2 source that references the stereotype links the
                    // Ecore class back to the stereotype it defines.
                    source = "http://www.eclipse.org/uml2/2.0.0/UML"; references.add(st)
                })
                // The base reference is named base_ plus the metaclass name, for example
                // base_Activity or base_Action, and is typed by that metaclass.
                ec.eStructuralFeatures.add(EcoreFactory.eINSTANCE.createEReference().apply { this.name = "base_${base.name}"; eType = base })
                // Each tag becomes an untyped attribute on the stereotype and a reference of the
                // given type on the class, so Root's Agent tag holds a Class.
                tags.forEach { (tag, type) ->
                    st.createOwnedAttribute(tag, null)
                    ec.eStructuralFeatures.add(EcoreFactory.eINSTANCE.createEReference().apply { this.name = tag; eType = type })
                }
                definition.eClassifiers.add(ec)
            }
            return { element, values ->
                val application = definition.eFactoryInstance.create(eClass)
                application.eSet(eClass.getEStructuralFeature("base_${base.name}"), element)
                // Tag keys must match the names given when the stereotype was made, because
                // getEStructuralFeature looks them up by name.
                values.forEach { (k, v) -> application.eSet(eClass.getEStructuralFeature(k), v) }
                model.eResource().contents.add(application)
            }
        }
        val action = UMLPackage.Literals.ACTION
        // The tree stereotype has an Activity base and the node stereotypes have an Action base,
        // and the call behaviour actions below are actions.
        val behaviorTree = stereotype("BehaviorTree", UMLPackage.Literals.ACTIVITY)
        val root = stereotype("Root", action, "Agent" to UMLPackage.Literals.CLASS)
        val sequence = stereotype("Sequence", action)
        val isTrue = stereotype("True", action)
        val isFalse = stereotype("False", action)

        val agent = model.createOwnedClass("Robot", false)
        // Robot's single attribute, speed, is the item the monitor data is expected to list.
        agent.createOwnedAttribute("speed", null)
        val activity = model.createPackagedElement("Tree", UMLPackage.Literals.ACTIVITY) as Activity
        val cba = UMLPackage.Literals.CALL_BEHAVIOR_ACTION
        val r = activity.node("root", cba)
        val s = activity.node("seq", cba)
        val t = activity.node("yes", cba)
        val f = activity.node("no", cba)
        val never = activity.node("never", cba)
        // The sequence node gets three outgoing flows, created in the order yes, no, never.
        activity.flow(r, s, t)
        activity.flow(s, f)
        activity.flow(s, never)
        behaviorTree(activity, emptyMap())
        root(r, mapOf("Agent" to agent))
        sequence(s, emptyMap())
        isTrue(t, emptyMap())
        isFalse(f, emptyMap())
        // never is marked True like yes, so only where the run stops can keep it out of the
        // expected stages.
        isTrue(never, emptyMap())

        val client = run(activity)
        // The exact list root, seq, yes, no leaves out never: the run is expected to visit the
        // sequence's children in flow order and stop after the child marked False.
        assertEquals(listOf(r, s, t, f).map { getID(it) }, client.stages.toList())
        assertTrue(client.monitors.isNotEmpty())
        // The first monitor entry is expected to come from the root's Agent class, Robot, with its
        // one item, speed.
        assertEquals("Robot", client.monitors.first().name)
        assertEquals(listOf("speed"), client.monitors.first().items.map { it.name })
    }

    @Test
    fun stateMachineRunsToItsFinalState() {
        val machine = newModel().createPackagedElement("Machine", UMLPackage.Literals.STATE_MACHINE) as StateMachine
        val region = machine.createRegion("r")
        // The pseudostate keeps its default kind, which UML2 sets to initial, so t1 starts the
        // region at S1.
        val init = region.createSubvertex("init", UMLPackage.Literals.PSEUDOSTATE) as Pseudostate
        val s1 = region.createSubvertex("S1", UMLPackage.Literals.STATE)
        val s2 = region.createSubvertex("S2", UMLPackage.Literals.STATE)
        val end = region.createSubvertex("end", UMLPackage.Literals.FINAL_STATE)
        (s1 as org.eclipse.uml2.uml.State).createEntry("enter", UMLPackage.Literals.ACTIVITY).let { entry ->
            entry as Activity
            // S1's entry behaviour is a three-node activity i, work, f, so entering S1 also runs
            // nodes that report stages of their own.
            entry.flow(entry.node("i", UMLPackage.Literals.INITIAL_NODE), entry.node("work", UMLPackage.Literals.OPAQUE_ACTION),
                entry.node("f", UMLPackage.Literals.ACTIVITY_FINAL_NODE))
        }
        region.createTransition("t1").apply { source = init; target = s1 }
        region.createTransition("t2").apply { source = s1; target = s2 }
        // Only t3 has a guard, a boolean literal set to true, so the move from S2 to end is
        // guarded but always allowed.
        region.createTransition("t3").apply {
            source = s2; target = end
            (createGuard("g").createSpecification(null, null, UMLPackage.Literals.LITERAL_BOOLEAN) as LiteralBoolean).isValue = true
        }

        val stages = run(machine).stages
        // Stages from the pseudostate and from the entry activity are filtered out so that only
        // the three states are compared; the equality then requires each state to be reported
        // exactly once, in order.
        val states = stages.filter { it in listOf(s1, s2, end).map { v -> getID(v) } }
        assertEquals(listOf(s1, s2, end).map { getID(it) }, states)
    }
}
