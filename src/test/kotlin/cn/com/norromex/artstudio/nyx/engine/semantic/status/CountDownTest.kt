/*
 * Sets up a CountDown that holds a StopLock for one activity and leaves a count open for that
 * activity. A second thread then blocks in waitStop, and clear must release that thread within
 * five seconds.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.status

import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.UMLFactory
import org.eclipse.uml2.uml.UMLPackage
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Stop (Executor.stop clears the CountDown): a run that waits for its nodes to finish ends at once.
 */
class CountDownTest {

    @Test
    fun clearEndsTheWaitOfARunWithNodesStillRunning() {
        UMLPackage.eINSTANCE.eClass()
        val model = UMLFactory.eINSTANCE.createModel()
        ResourceSetImpl().resources.add(XMIResourceImpl(URI.createURI("test.uml")).apply { contents.add(model) })
        val activity = model.createPackagedElement("Main", UMLPackage.Literals.ACTIVITY) as Activity
        val countDown = CountDown()
        // The StopLock is handed to the countdown with put before any wait, and that is how clear
        // is expected to reach it.
        val stopLock = StopLock(activity).also { countDown.put(it) }
        // One outstanding count for the activity stands for a node that is still running, which
        // gives waitStop a reason to block.
        countDown.increment(activity, activity)
        val ended = CountDownLatch(1)
        Thread { stopLock.waitStop(); ended.countDown() }.start()
        // The pause gives the waiter time to enter waitStop, so clear most likely reaches a thread
        // that is already blocked.
        Thread.sleep(200)

        countDown.clear()

        // await returns false after five seconds if the waiter was never released.
        assertTrue(ended.await(5, TimeUnit.SECONDS), "the run still waits after stop")
    }
}
