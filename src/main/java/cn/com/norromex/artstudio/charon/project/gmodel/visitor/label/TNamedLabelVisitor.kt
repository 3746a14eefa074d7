/*
 * Turns a ULabel notation element into a GLSP label. doVisit sets up a builder with id, alignment,
 * position and, in most cases, edge placement, then picks the label text through a chain of
 * early-return cases that run from the most specific owner or label type to a general fallback.
 * The fallback uses notation text or the semantic element's name, adds an inherited-member prefix
 * and CSS classes. Every path ends in buildLabel. render and buildTransitionText build text from
 * UML elements and are not called from doVisit.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.label

import cn.com.norromex.artstudio.charon.data.name
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.display.DisplayInheritedMemberHelper
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GEdgePlacementBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import cn.com.norromex.artstudio.charon.uml.notation.label.colon
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.AnnotatingBodyHelper
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.type.TypeLabelProvider
import com.google.inject.Inject
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.TextualRepresentation
import org.eclipse.uml2.uml.ActivityParameterNode
import org.eclipse.uml2.uml.CallBehaviorAction
import org.eclipse.uml2.uml.Classifier
import org.eclipse.uml2.uml.InstanceSpecification
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.State
import org.eclipse.uml2.uml.TimeEvent
import org.eclipse.uml2.uml.Transition
import org.eclipse.uml2.uml.TypedElement

/**
 *  带名字的标签可视化
 */
@SuppressWarnings("UnnecessaryVariable","DuplicatedCode")
open class TNamedLabelVisitor  : AbstractGVisitor() {

    /**
     * Filled by Guice field injection; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var idGenerator: IdGenerator

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        // The cast throws ClassCastException if this visitor is given anything other than a
        // ULabel.
        val uLabel = uTypeElement as ULabel
        val isEdgeHeadingCompChild =
            uLabel.owner.gModelType== "comp:as_heading_edge_comp"
        val labelBuilder = GLabelBuilder(uLabel.gModelType)
            .id(info.idGeneratorPolicy.invoke(uTypeElement))
            .alignment(0.5, 1.0)
            .position(uLabel.position?.let {  GraphUtil.copy(it) } ?: GraphUtil.point(0.0, 0.0))
        // Labels inside a heading-edge compartment get no edge placement; all other labels are
        // centred on their edge at 0.5.
        if (!isEdgeHeadingCompChild) {
            labelBuilder.edgePlacement(
                GEdgePlacementBuilder().position(0.5).build()
            )
        }

        // A compartment heading with stored text shows that text as it is; a null or empty text
        // falls through to the later cases.
        if (uLabel.gModelType == "label:as_comp_heading" && !uLabel.text.isNullOrEmpty()) {
            labelBuilder.text(uLabel.text)
            return buildLabel(labelBuilder, uLabel)
        }

        // Resolved once and shared by the later cases; it is null when there is no semantic id or
        // the index returns an empty Optional.
        val semantic = info.semanticId?.let { info.index.getModel(it).getOrNull() }
        val isMultiLineNotation = uLabel.gModelType == "label:as_ml_text" &&
            semantic != null &&
            AnnotatingBodyHelper.hasEditableBody(semantic)
        if (isMultiLineNotation) {
            val semanticText = AnnotatingBodyHelper.getBodyText(semantic)
            // Stored notation text takes priority over the annotating body unless it is blank.
            val displayText = uLabel.text?.takeIf { it.isNotBlank() } ?: semanticText
            labelBuilder.text(displayText)
            return buildLabel(labelBuilder, uLabel)
        }

        val isLanguageLabel = uLabel.gModelType == "label:as_item_label" &&
            semantic != null &&
            semantic is TextualRepresentation
        if (isLanguageLabel) {
            // For example, a language of " java " gives "language = java"; a blank language gives
            // empty text unless notation text exists.
            val language = (semantic as TextualRepresentation).language?.trim()?.toString().orEmpty()
            val semanticText = if (language.isNotBlank()) "language = $language" else ""
            val displayText = uLabel.text?.takeIf { it.isNotBlank() } ?: semanticText
            labelBuilder.text(displayText)
            return buildLabel(labelBuilder, uLabel)
        }

        // 图形符号或者复合结构列表项标题
        if ((uLabel.owner.notationType == "TSubCompartment") || isEdgeHeadingCompChild) {
            // The text is passed through even when it is null; the semantic name is not consulted
            // here.
            labelBuilder.text(uLabel.text)
            return buildLabel(labelBuilder, uLabel)
        }

        if (uLabel.owner.gModelType == "comp:as_comp" && !uLabel.text.isNullOrEmpty()) {
            labelBuilder.text(uLabel.text)
            return buildLabel(labelBuilder, uLabel)
        }

        val uSemanticElementId = info.semanticId
        // Without a semantic id, semantic is also null, so only the stored text or an empty string
        // can be shown.
        if (uSemanticElementId.isNullOrEmpty()) {
            labelBuilder.text(uLabel.text ?: "")
            return buildLabel(labelBuilder, uLabel)
        }

        // Precedence is non-blank notation text, then non-blank semantic name, then "".
        val notationText = uLabel.text?.takeIf { it.isNotBlank() }
        val semanticText = semantic?.name?.takeIf { it.isNotBlank() }
        labelBuilder.text(applyDisplayInheritedPrefix(uLabel, notationText ?: semanticText ?: ""))
        // CSS classes are added only on this fallback path, not in the earlier cases.
        setCssClasses(semantic, labelBuilder)
        return buildLabel(labelBuilder, uLabel)
    }

    private fun buildLabel(builder: GLabelBuilder, uLabel: ULabel): GModelElement {
        val label = builder.build()
        val ownerNode = uLabel.owner
        val isSeparatorNode = ownerNode.gModelType == SEPARATOR_NODE_GMODEL_TYPE
        // Any value under "isVertical", even "false", counts as vertical because only its presence
        // is checked.
        val isVertical = ownerNode.args["isVertical"] != null
        if (label is GLabel && isSeparatorNode && isVertical) {
            label.setIsMultiLine(true)
        }
        return label
    }

    private fun applyDisplayInheritedPrefix(uLabel: ULabel, baseText: String): String {
        // Blank text never gets the prefix, so an unnamed label stays empty.
        if (baseText.isNotBlank() && isDisplayInheritedMember(uLabel)) {
            return DisplayInheritedMemberHelper.applyInheritedPrefixToText(baseText, true)
        }
        return baseText
    }

    // 沿所有者链向上查找，是否有节点开启了显示继承成员
    private fun isDisplayInheritedMember(uLabel: ULabel): Boolean {
        var current: UContainable? = uLabel.owner
        while (current != null) {
            if (current is UNode && current.args["displayMemberInherited"] == "true") {
                return true
            }
            // The walk stops at the first owner that is not a UContainable, and at the end of the
            // chain.
            val owner = current.owner
            current = owner as? UContainable
        }
        return false
    }

    private fun setCssClasses(semantic: EObject?, builder: GLabelBuilder) {
        // The branches exclude each other, so an element gets at most one of the two classes. An
        // InstanceSpecification with neither a name nor classifiers gets none.
        if (semantic is Classifier && semantic.isAbstract) {
            builder.addCssClasses(listOf("uml-abstract"))
        } else if (semantic is InstanceSpecification &&
            (!semantic.name.isNullOrEmpty() || semantic.classifiers.isNotEmpty())) {
            builder.addCssClasses(listOf("uml-static"))
        }
    }

    @Deprecated("Descriptor implementation")
    fun render(semantic: EObject?): String? {
        val result: String?
        if (semantic is State) {
            result = if (semantic.submachine != null) {
                semantic.name + " " + colon() + " " + semantic.submachine.name
            } else {
                null
            }
        } else if (semantic is Property) {
            val name = semantic.name
            val type = semantic.type
            val suffix = if (type != null) ":" + type.name else ""
            result = name + suffix
        } else if (semantic is ActivityParameterNode) {
            val type = TypeLabelProvider(semantic).type() ?: ""
            result = if (semantic.parameter != null) {
                semantic.parameter.direction.toString() + " " + semantic.name + type
            } else {
                semantic.name + type
            }
        } else if (semantic is CallBehaviorAction) {
            result = if (semantic.behavior != null) {
                semantic.name + " " + colon() + " " + semantic.behavior.name
            } else {
                null
            }
        } else if (semantic is Transition) {
            result = buildTransitionText(semantic)
        } else if (semantic is TypedElement && semantic.type != null) {
            val name = semantic.name ?: ""
            val typeLabel = TypeLabelProvider(semantic).type()
            result = name + " " + typeLabel
        } else if (semantic is TypedElement) {
            result = semantic.name
        } else if (semantic is InstanceSpecification) {
            val name = semantic.name ?: ""
            // For example, an instance "car" with classifiers A and B gives "car:A,B".
            val classifiers = semantic.classifiers?.joinToString(",") { it.name ?: "" } ?: ""
            result = if (classifiers.isNotEmpty()) {
                "$name:$classifiers"
            } else {
                name
            }
        } else {
            result = null
        }
        return result
    }

    private fun buildTransitionText(transition: Transition): String {
        // Only TimeEvent triggers add text: "after()" when relative, otherwise "at()". For
        // example, one relative time trigger, guard label g and effect e give "after() [g] / e".
        // With no triggers, the text begins with " [" or " /".
        var resultlabel = ""

        val triggersLabelList = ArrayList<String>()
        for (trigger in transition.triggers) {
            val event = trigger.event
            if (event != null) {
                if (event is TimeEvent) {
                    triggersLabelList.add(if (event.isRelative) "after()" else "at()")
                }
            }
        }

        resultlabel = triggersLabelList.joinToString(", ")
        val guard = transition.guard
        if (guard != null) {
            resultlabel += " [" + guard.label + "]"
        }
        val effect = transition.effect
        if (effect != null) {
            resultlabel += " / " + effect.name
        }

        return resultlabel
    }

    override fun applyArgs(uNotationElement: UTypeElement, info: VisitInfo, gModelElement: GModelElement?) {
        // Adds nothing to the inherited behaviour.
        super.applyArgs(uNotationElement, info, gModelElement)
    }

    private companion object {
        /** 分隔符节点的 GModel 类型 */
        @Deprecated("")
        const val SEPARATOR_NODE_GMODEL_TYPE = "node:as_node_separator"
    }
}
