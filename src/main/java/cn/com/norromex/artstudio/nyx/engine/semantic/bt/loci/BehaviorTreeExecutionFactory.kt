/*
 * Builds the activation tree for a behavior-tree model. The kind of each node comes from the name
 * of its first applied stereotype. Nodes with children are built by following the outgoing edges
 * of their CallBehaviorAction, recursing through instantiateActivationVisitor. Every activation
 * built this way, children included, gets the factory's locus and client service before it is
 * returned.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.loci

import cn.com.norromex.artstudio.nyx.engine.semantic.AbstractSemanticVisitor
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.AbstractActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.BehaviorTreeActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.choice.IfElseActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.choice.SelectorActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.choice.SequenceActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.constant.ConditionActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.constant.FalseActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.constant.TrueActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.effect.AssignmentActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.effect.ComputeActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.judge.AndActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.judge.OrActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.other.ChildrenBehaviorActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.actions.other.RootActivation
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.AbstractExecutionFactory
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Locus
import cn.com.norromex.artstudio.nyx.service.ClientService

import com.google.inject.Inject

import org.eclipse.uml2.uml.Action
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.CallBehaviorAction
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.Model
import org.eclipse.uml2.uml.Stereotype

/**
 * The locus used when building activations is the inherited property, which BehaviorTreeLocus
 * assigns in its init block, so this factory must be wired to a locus before any activation is
 * built.
 */
class BehaviorTreeExecutionFactory @Inject constructor(
        model: Model,
        @BehaviorTreeLocusAnnotation locus: Locus,
        val clientService: ClientService
) : AbstractExecutionFactory(model) {

    /**
     * A null element yields null without building anything.
     */
    override fun instantiateVisitor(element: Element?): AbstractSemanticVisitor? =
            element?.let(this::instantiateActivationVisitor)

    // The activation kind is chosen by the name of the element's first applied stereotype.
    fun instantiateActivationVisitor(element: Element): AbstractActivation? =
            element.getStereotype().takeIf { it != null }?.let {
                // An unknown stereotype name, or no stereotype at all, yields null, so
                // visitChildren silently drops that node and the whole subtree below it.
                when (it.name) {
                    "IfElse" -> visitIfElse(element)
                    "ChildrenBehavior" -> visitChildrenBehavior(element)
                    "Compute" -> visitCompute(element)
                    "Assignment" -> visitAssignment(element)
                    "Or" -> visitOr(element)
                    "And" -> visitAnd(element)
                    "Root" -> visitRoot(element)
                    "True" -> visitTrue(element)
                    "False" -> visitFalse(element)
                    "Condition" -> visitCondition(element)
                    "Selector" -> visitSelector(element)
                    "Sequence" -> visitSequence(element)
                    "BehaviorTree" -> visitBehaviorTree(element)
                    else -> null
                }
            }?.apply {
                // Assigned after construction, so activation constructors cannot use locus or
                // clientService; they are only available once the tree is built.
                this.locus = this@BehaviorTreeExecutionFactory.locus
                this.clientService = this@BehaviorTreeExecutionFactory.clientService
            }


    /**
     * Throws ClassCastException if the element is not a CallBehaviorAction. Children follow the
     * order of the outgoings list. Because dropped children are removed rather than left as null,
     * later children shift down: if the first of three edges leads to an unknown stereotype, the
     * remaining two become indices 0 and 1.
     */
    fun visitChildren(element: Element): List<AbstractActivation> =
            (element as CallBehaviorAction).outgoings.mapNotNull {
                instantiateActivationVisitor(it.target)
            }.toList()

    /**
     * Throws IllegalArgumentException for any element that is not an Activity; no children are
     * built here.
     */
    fun visitBehaviorTree(element: Element): BehaviorTreeActivation =
            BehaviorTreeActivation(element as? Activity ?: throw IllegalArgumentException())


    /**
     * Children are taken by position, and missing ones become null: with only two children, the
     * third argument is null.
     */
    fun visitIfElse(element: Element): IfElseActivation =
            visitChildren(element).let {
                IfElseActivation(element.castAction(), it.getOrNull(0), it.getOrNull(1), it.getOrNull(2))
            }

    /**
     * Any number of children is accepted, including none, appended in edge order.
     */
    fun visitSelector(element: Element): SelectorActivation =
            SelectorActivation(element.castAction()).apply {
                activations.addAll(visitChildren(element))
            }

    fun visitSequence(element: Element): SequenceActivation =
            SequenceActivation(element.castAction()).apply {
                activations.addAll(visitChildren(element))
            }

    /**
     * Leaf kinds such as this one never visit the element's outgoing edges.
     */
    fun visitTrue(element: Element): AbstractActivation =
            TrueActivation(element.castAction())

    fun visitFalse(element: Element): AbstractActivation =
            FalseActivation(element.castAction())

    fun visitCondition(element: Element): ConditionActivation =
            ConditionActivation(element.castAction())

    fun visitAssignment(element: Element): AssignmentActivation =
            AssignmentActivation(element.castAction())

    fun visitCompute(element: Element): ComputeActivation =
            ComputeActivation(element.castAction())

    /**
     * Needs at least two children after dropping: with only one, it[1] throws
     * IndexOutOfBoundsException, and any child past the second is ignored.
     */
    fun visitAnd(element: Element): AndActivation =
            visitChildren(element).let {
                AndActivation(element.castAction(), it[0], it[1])
            }

    /**
     * Same positional rule as visitAnd: exactly the first two surviving children are used.
     */
    fun visitOr(element: Element): OrActivation =
            visitChildren(element).let {
                OrActivation(element.castAction(), it[0], it[1])
            }


    /**
     * The target passed is always null, and outgoing edges are not visited.
     */
    fun visitChildrenBehavior(element: Element): ChildrenBehaviorActivation =
            ChildrenBehaviorActivation(element.castAction(), null)

    /**
     * Children are built, recursively, before the root itself is constructed.
     */
    fun visitRoot(element: Element): RootActivation =
            visitChildren(element).let {
                RootActivation(element.castAction()).apply {
                    activations.addAll(it)
                }
            }


    /**
     * Returns null when the receiver is null or has no applied stereotypes; later stereotypes are
     * never considered.
     */
    fun Element?.getStereotype(): Stereotype? =
            this?.let { it.appliedStereotypes.getOrNull(0) }

    /**
     * Throws IllegalArgumentException with no message if the element is not an Action.
     */
    fun Element.castAction(): Action =
            this as? Action ?: throw IllegalArgumentException()
}
