/*
 * Converts a UML Activity into a SysML action definition in two phases: transform creates only the
 * named definition, and postProcess fills it with parameter features, an action usage per Action
 * node, an IN feature per ObjectNode and a succession per eligible control flow, then attaches it
 * to its parent. Nodes are handled before edges. Each succession fills in its two ends in its own
 * postProcess by asking the context what its flow's source and target were mapped to.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.syson.sysml.ActionDefinition
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.SuccessionAsUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Action
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.ControlFlow
import org.eclipse.uml2.uml.FinalNode
import org.eclipse.uml2.uml.InitialNode
import org.eclipse.uml2.uml.ObjectNode

class ActivityMapping : MainMapping<Activity, ActionDefinition> {
    override val sourceType: Class<Activity> = Activity::class.java
    override val targetType = SysmlPackage.eINSTANCE.actionDefinition

    /**
     * Every Activity is accepted, with no condition.
     */
    override fun filter(source: Activity): Boolean = true

    override fun transform(source: Activity, context: TransformContext): ActionDefinition {
        val action = SysmlFactory.eINSTANCE.createActionDefinition()
        action.declaredName = source.name
        return action
    }

    override fun postProcess(source: Activity, target: ActionDefinition, context: TransformContext) {
        context.addAnnotation(target, "Activity", emptyMap())

        // Each owned parameter becomes a Feature wrapped in a ParameterMembership, so it joins the
        // definition as a parameter rather than as a plain member; its direction comes from
        // mapParameterDirection.
        source.ownedParameters.forEach { param ->
            val feature = SysmlFactory.eINSTANCE.createFeature()
            feature.declaredName = param.name
            feature.direction = mapParameterDirection(param.direction)
            val paramMembership = SysmlFactory.eINSTANCE.createParameterMembership()
            paramMembership.ownedRelatedElement.add(feature)
            target.ownedRelationship.add(paramMembership)
        }

        // Only Action and ObjectNode nodes get an element here; any other kind, including initial
        // and final nodes, falls through the when with nothing created.
        source.nodes?.forEach { node ->
            when (node) {
                is Action -> {
                    val actionUsage = SysmlFactory.eINSTANCE.createActionUsage()
                    // Unnamed actions fall back to "action", so several of them can share that
                    // name.
                    actionUsage.declaredName = node.name ?: "action"
                        TransformHelpers.addOwnedElement(target, actionUsage)
                        // The anonymous mapping's transform hands back the usage built above, so
                        // what the context holds for this node is the object already placed in the
                        // definition, which the succession ends below look up by node.
                        context.getOrCreate(node, object : MainMapping<Action, ActionUsage> {
                            override val sourceType: Class<Action> = Action::class.java
                            override val targetType = SysmlPackage.eINSTANCE.actionUsage
                            override fun transform(source: Action, context: TransformContext): ActionUsage = actionUsage
                        })
                }
                is ObjectNode -> {
                    val nodeFeature = SysmlFactory.eINSTANCE.createFeature()
                    nodeFeature.declaredName = node.name ?: "node"
                    // Every ObjectNode becomes an IN feature whatever its place in the flow, and
                    // unlike actions it is not handed to the context.
                    nodeFeature.direction = FeatureDirectionKind.IN
                        TransformHelpers.addOwnedElement(target, nodeFeature)
                }
            }
        }

        // This runs after the node loop, so each Action already has its usage by the time a flow
        // refers to it; edges that are not ControlFlow are skipped.
        source.edges?.forEach { edge ->
            if (edge is ControlFlow) {
                val src = edge.source
                val tgt = edge.target
                // Control flows touching initial or final nodes get no succession
                if (!(src is InitialNode || tgt is InitialNode || src is FinalNode || tgt is FinalNode)) {
                    val succession = SysmlFactory.eINSTANCE.createSuccessionAsUsage()
                    succession.declaredName = edge.name ?: "controlFlow"
                        TransformHelpers.addOwnedElement(target, succession)
                        context.getOrCreate(edge, object : MainMapping<ControlFlow, SuccessionAsUsage> {
                            override val sourceType: Class<ControlFlow> = ControlFlow::class.java
                            override val targetType = SysmlPackage.eINSTANCE.successionAsUsage
                            override fun transform(source: ControlFlow, context: TransformContext): SuccessionAsUsage = succession
                            override fun postProcess(source: ControlFlow, target: SuccessionAsUsage, context: TransformContext) {
                                // Both ends are resolved through the context; if either end has
                                // nothing mapped, the succession keeps no end memberships rather
                                // than only one.
                                val sourceElement = source.source?.let { context.getMapped(it) as Feature? }
                                val targetElement = source.target?.let { context.getMapped(it) as Feature? }
                                if (sourceElement != null && targetElement != null) {
                                    val srcMembership = SysmlFactory.eINSTANCE.createEndFeatureMembership().apply {
                                        memberElement = sourceElement
                                    }
                                    val tgtMembership = SysmlFactory.eINSTANCE.createEndFeatureMembership().apply {
                                        memberElement = targetElement
                                    }
                                    // The source end is added before the target end, so the first
                                    // end membership is the flow's source.
                                    target.ownedRelationship.add(srcMembership)
                                    target.ownedRelationship.add(tgtMembership)
                                }
                            }
                        })
                }
            }
        }

        // Called last, once every parameter, node and succession has been added to the definition.
        TransformHelpers.attachToParent(source, context, target)
    }
}
