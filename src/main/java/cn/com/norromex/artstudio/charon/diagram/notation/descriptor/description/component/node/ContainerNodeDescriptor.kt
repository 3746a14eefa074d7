/*
 * A container node descriptor that also acts as a builder. Each builder function creates a child
 * descriptor, attaches it with add, and runs the caller's lambda on it, so nested calls describe a
 * tree of nodes, compartments and labels. Most builders attach the child before running the
 * lambda. SubCompartment and BorderNode configure the child first, so add sees it already filled
 * in.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node

import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.FreeformCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.HeadCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.MemberCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.SubCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.ConstraintLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.DetachLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.NamedLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.SeparatorDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

open class ContainerNodeDescriptor : AbstractNodeDescriptor() {

	override fun notationType(): String = "TContainerNode"

	/**
	 * Both arguments go straight to the label descriptor, and either may be null.
	 */
	fun NamedLabel(text: String? = null, gModelType: String? = null) {
		add(NamedLabelDescriptor(text, gModelType))
	}

	/**
	 * The label is added before the receiver runs, so the receiver configures a child that is
	 * already attached.
	 */
	fun ConstraintLabel(text: String? = null, gModelType: String? = null, receiver: ConstraintLabelDescriptor.() -> Unit) {
		ConstraintLabelDescriptor(text, gModelType).apply {
			add(this)
			receiver()
		}
	}

	fun DetachLabel() {

		add(DetachLabelDescriptor())
	}

	fun Head(overrideGModelType: String? = null, compartment: HeadCompartmentDescriptor.() -> Unit) {
		HeadCompartmentDescriptor(overrideGModelType).apply {
			add(this)
			compartment()
		}
	}

	/**
	 * Unlike Head or MemberCompartment, the lambda runs before add. Any properties it sets are
	 * therefore in place when the child is attached.
	 */
	fun SubCompartment(type: String, subCompartmentDescriptor: SubCompartmentDescriptor.() -> Unit) {
		SubCompartmentDescriptor(type).apply {
			subCompartmentDescriptor()
			add(this)
		}
	}

	/**
	 * When isShow is false, nothing is added, so callers can make a separator conditional without
	 * an if.
	 */
	fun Separator(isShow: Boolean = true) {
		if (isShow) add(SeparatorDescriptor())
	}

	fun DiagramHeadingNode(receiver: DiagramHeadingNodeDescriptor.() -> Unit) {
		DiagramHeadingNodeDescriptor().apply {
			add(this)
			receiver()
		}
	}

	fun FreeformCompartment(overrideGModelType: String? = null, nodeDescription: FreeformCompartmentDescriptor.() -> Unit) {

		// If no override is given, the compartment uses the graph-model type "comp:as_freeform".
		val type = overrideGModelType ?: "comp:as_freeform"
		FreeformCompartmentDescriptor(type).apply {
			add(this)
			nodeDescription()
		}
	}

	fun ContainerNode(receiver: ContainerNodeDescriptor.() -> Unit) {
		ContainerNodeDescriptor().apply {
			add(this)
			receiver()
		}
	}

	/**
	 * The border node is configured by the receiver first and added afterwards, the same order
	 * SubCompartment uses.
	 */
	fun BorderNode(receiver: BorderNodeDescriptor.() -> Unit) {
		BorderNodeDescriptor().apply {
			receiver()
			add(this)
		}
	}

	fun MemberCompartment(type: String, receiver: MemberCompartmentDescriptor.() -> Unit) {
		MemberCompartmentDescriptor(type).apply {
			add(this)
			receiver()
		}
	}

	/**
	 * childType becomes the compartment's type. The child is added and then configured, exactly as
	 * in MemberCompartment.
	 */
	fun MemberCompartmentWithHead(childType: String, receiver: MemberCompartmentDescriptor.() -> Unit) {
		MemberCompartmentDescriptor(childType).apply {
			add(this)
			receiver()
		}
	}

	override fun accept(visitor: Visitor): UNode? = visitor.visitContainerNode(this)

}
