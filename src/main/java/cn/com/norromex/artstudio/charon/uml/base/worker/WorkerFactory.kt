/*
 * Wraps a caller-supplied extension lambda on a model element so that it can either run at once
 * through apply or be packaged as an EMF Command through createCommand. There are three shapes of
 * worker: plain ones, node workers that also get an optional owner and feature, and edge workers
 * that add a source and a target. In each case createCommand returns an AbstractRecordingCommand
 * whose doExecute calls the same worker's apply, so both paths run one lambda.
 */
package cn.com.norromex.artstudio.charon.uml.base.worker

import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

/**
 * 封装用户操作
 */
object WorkerFactory {

    /**
     * The lambda runs with the element as its receiver, and no other context is passed to it.
     */
    fun <E : EObject> createWorker(f: E.() -> Unit): Worker<E> {

        return DefaultWorker(f)
    }

    fun <O : EObject, E : EObject> createNodeWorker(f: E.(O?, EStructuralFeature?) -> Unit): NodeWorker<O, E> {

        return DefaultNodeWorker(f)
    }

    fun <O : EObject, E : EObject, S : EObject, T : EObject> createEdgeWorker(f: E.(O?, S, T, EStructuralFeature?) -> Unit): EdgeWorker<O, E, S, T> {

        return DefaultEdgeWorker(f)
    }

    interface Worker<E : EObject> {

        fun createCommand(e: E): Command

        fun apply(e: E)
    }

    interface NodeWorker<O : EObject, E : EObject> {

        fun createCommand(e: E, owner: O?, feature: EStructuralFeature?): Command

        fun apply(e: E, owner: O?, feature: EStructuralFeature?)
    }

    interface EdgeWorker<O : EObject, E : EObject, S : EObject, T : EObject> {

        fun createCommand(e: E, owner: O?, source: S, target: T, feature: EStructuralFeature?): Command

        fun apply(e: E, owner: O?, source: S, target: T, feature: EStructuralFeature?)
    }

    class DefaultWorker<E : EObject>(private val f: E.() -> Unit) : Worker<E> {

        /**
         * The returned command reports e as its root object and runs the lambda only when it is
         * executed, not when it is created.
         */
        override fun createCommand(e: E): Command {

            return object : AbstractRecordingCommand() {

                override fun getRootObject(): EObject {

                    return e
                }

                override fun doExecute() {

                    this@DefaultWorker.apply(e)
                }
            }
        }

        override fun apply(e: E) {

            e.f()
        }
    }

    class DefaultNodeWorker<O : EObject, E : EObject>(val f: E.(O?, EStructuralFeature?) -> Unit) :
        NodeWorker<O, E> {

        override fun createCommand(e: E, owner: O?, feature: EStructuralFeature?): Command {

            return object : AbstractRecordingCommand() {

                override fun getRootObject(): EObject {

                    // Falls back to the element itself when no owner is given; for example, a node
                    // passed with a null owner reports that node as the root.
                    return owner ?: e
                }

                override fun doExecute() {

                    this@DefaultNodeWorker.apply(e, owner, feature)
                }
            }
        }

        /**
         * Passes owner and feature through unchanged, even when they are null, so the lambda must
         * handle a missing owner.
         */
        override fun apply(e: E, owner: O?, feature: EStructuralFeature?) {

            e.f(owner, feature)
        }
    }

    class DefaultEdgeWorker<O : EObject, E : EObject, S : EObject, T : EObject>(val f: E.(O?, S, T, EStructuralFeature?) -> Unit) :
        EdgeWorker<O, E, S, T> {

        override fun createCommand(e: E, owner: O?, source: S, target: T, feature: EStructuralFeature?): Command {

            return object : AbstractRecordingCommand() {

                override fun getRootObject(): EObject {

                    // Uses the same owner-or-element rule as node commands, so source and target
                    // never decide the root.
                    return owner ?: e
                }

                override fun doExecute() {

                    // Uses the arguments captured when createCommand was called; nothing is
                    // re-read at execution.
                    this@DefaultEdgeWorker.apply(e, owner, source, target, feature)
                }
            }
        }

        override fun apply(e: E, owner: O?, source: S, target: T, feature: EStructuralFeature?) {

            e.f(owner, source, target, feature)
        }
    }
}
