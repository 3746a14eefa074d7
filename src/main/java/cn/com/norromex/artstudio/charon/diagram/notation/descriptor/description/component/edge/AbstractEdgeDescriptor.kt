/*
 * Base for edge descriptors: it holds suppliers for the source and target notations plus optional
 * routing points, builds a UEdge through NotationFactory, and offers builder methods that add
 * named, stereotype, keyword and head-compartment children. Keyword labels can carry an edge
 * placement value stored in their args map. When one edge descriptor is applied to another, the
 * source and target suppliers are copied over before the inherited application runs. Visitors
 * receive edges via visitEdge.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.AbstractDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.HeadCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.KeywordLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.NamedLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.StereotypeLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint

import java.util.function.Supplier

abstract class AbstractEdgeDescriptor : AbstractDescriptor<UEdge>() {
    /**
     * Suppliers rather than values, so the source and target notations are produced only when
     * get() is called; either supplier may be null or may supply null.
     */
    public var sourceNotationSupplier: Supplier<out UContainable?>? = null
    public var targetNotationSupplier: Supplier<out UContainable?>? = null
    /**
     * Optional bend points for the edge; null means none were set on this descriptor.
     */
    public var routingPoints: List<GPoint>? = null

    override fun defaultGModelType(): String {
        return "edge"
    }

    override fun notationType(): String {
        return "TEdge"
    }

    override fun accept(visitor: Visitor): UEdge? {
        return visitor.visitEdge(this)
    }

    override fun instance(): UEdge {
        return NotationFactory.eINSTANCE.createUEdge()
    }

    /**
     * 边标签
     */
    fun NamedLabel(label: String? = null) {
        NamedLabel(label, "label:as_heading_edge")
    }

    fun NamedLabel(label: String? = null, gModelType: String) {
        add(NamedLabelDescriptor(label, gModelType))
    }

    /**
     * 边标签，stereoType 属性
     */
    fun StereotypeLabel(type: String = "label:stereotype") {
        add(StereotypeLabelDescriptor(type))
    }

    /**
     * 边上的关键字标签
     */
    fun KeywordLabel(
        keywordValue: String? = null, placement: Double? = null, gModelType: String? = null
    ) {
        // The policy is built from keywordValue itself, so a null keywordValue reaches both the
        // policy factory and the descriptor.
        val keywordLabelDescriptor = KeywordLabelDescriptor(
            KeywordLabelDescriptor.createAbstractAwarePolicy(keywordValue), keywordValue, gModelType
        )
        add(keywordLabelDescriptor)
        applyEdgePlacement(keywordLabelDescriptor, placement)
    }

    fun PlainKeywordLabel(text: String, placement: Double? = null) {
        val keywordLabelDescriptor = KeywordLabelDescriptor({ text }, text)
        add(keywordLabelDescriptor)
        applyEdgePlacement(keywordLabelDescriptor, placement)
    }

    private fun applyEdgePlacement(keywordLabelDescriptor: KeywordLabelDescriptor, placement: Double?) {
        // A null placement leaves args untouched; a value such as 0.5 is stored under
        // "edgePlacementPosition".
        placement?.let {
            keywordLabelDescriptor.args["edgePlacementPosition"] = it
        }
    }

    override fun applyDescriptor(descriptor: AbstractDescriptor<*>) {
        // Only edge descriptors receive the suppliers, and routingPoints are not copied here;
        // other descriptor kinds go straight to the inherited logic.
        if (descriptor is AbstractEdgeDescriptor) {
            descriptor.sourceNotationSupplier = sourceNotationSupplier
            descriptor.targetNotationSupplier = targetNotationSupplier
        }
        super.applyDescriptor(descriptor)
    }

    /**
     * 边头信息
     */
    fun EdgeHead(gmodelType: String? = null, compartment: HeadCompartmentDescriptor.() -> Unit) {
        val headCompartmentDescriptor = HeadCompartmentDescriptor(gmodelType)
        add(headCompartmentDescriptor)
        compartment(headCompartmentDescriptor)
    }
}
