/*
 * Converts a notation node into a graph node for a behavior container. It resolves the node's
 * semantic model element and builds the node with a layout that defaults to "freeform" and with
 * merged layout options. Shape data is applied before the node is built. Each child is then
 * dispatched to the visitor the registry returns for it, and every non-null result is added to the
 * node's children.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node

import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLayoutOptions
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.applyShapeData
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GNodeExtensionBuilder
import cn.com.norromex.artstudio.charon.project.gmodel.registry.VisitorRegistry
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo

import com.google.inject.Inject

import kotlin.jvm.optionals.getOrNull

import org.eclipse.uml2.uml.Behavior

class TBehaviorContainerNodeVisitor : AbstractGVisitor() {

    @Inject
    lateinit var idGenerator: IdGenerator

    @Inject
    lateinit var visitorRegistry: VisitorRegistry

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        // The `!!` below throws a NullPointerException when the node has no semantic element id.
        // The cast fails for any element that is not a UNode.
        val modelId = (uTypeElement as UNode).semantic.elementId
        val index = info.index
        val element = index.getModel(modelId!!).getOrNull()
        if (element is Behavior) {

        }

        var layout = uTypeElement.layout
        // Both a null layout and an empty string fall back to "freeform".
        if (layout.isNullOrEmpty()) {
            layout = "freeform"
        }
        // The node's own options are combined with the shared defaults of 600x400 and 10 padding.
        val layoutOptions = defaultLayoutOptions + uTypeElement.layoutOptions.map()
        val behaviorNodeBuilder = GNodeExtensionBuilder()
            .type(uTypeElement.gModelType)
            .id (info.idGeneratorPolicy(uTypeElement))
            .layout(layout)
            .layoutOptions(layoutOptions)
            .position(0.0, 0.0)

        // This must run before build() so that the shape data is part of the built node.
        applyShapeData(uTypeElement, behaviorNodeBuilder)
        val gNode = behaviorNodeBuilder.build()


        // Apply visitors to all children and add them to containment
        val gChildren = uTypeElement.children.mapNotNull { child ->
            val visitor = visitorRegistry.get(child as UTypeElement)
            // All children share the VisitInfo, which is mutated here. Each child therefore sees
            // this container's model id, and the value stays set after the loop.
            info.semanticId = modelId
            visitor.visit(child, info)
        }
        // mapNotNull above has already dropped any child whose visitor returned null.
        gChildren.forEach {
            gNode.children.add(it)
        }
        return gNode
    }

    companion object {
        val defaultLayoutOptions = GLayoutOptions()
            .prefWidth(600)
            .prefHeight(400)
            .paddingLeft(10)
            .paddingRight(10)
            .paddingTop(10)
            .paddingBottom(10.0)
    }

}
