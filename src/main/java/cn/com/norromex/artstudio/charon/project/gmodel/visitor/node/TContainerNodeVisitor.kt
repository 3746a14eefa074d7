/*
 * Converts a UNode notation element into a graph node, building it with a GNodeExtensionBuilder
 * from the node's type, layout, size, arguments and resolved semantic model element. Each child is
 * visited through the registry in the order plain nodes, border nodes, edges, and every non-null
 * result is attached to the node. After any child whose result has type "comp:header",
 * tagged-value compartments for the semantic UML element's stereotypes are appended. The shared
 * VisitInfo supplies the id policy and model index, receives each child's result in
 * eagerGModelElement, and carries this node's semanticId into child visits; applyArgs later adds
 * behavior and navigation flags and extra padding.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node

import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.navigation.NavigationUriBuilder
import cn.com.norromex.artstudio.charon.diagram.notation.types.imageFromFileType
import cn.com.norromex.artstudio.charon.diagram.notation.onDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.isBoundsOnly
import cn.com.norromex.artstudio.charon.glsp.graph.GCompartment
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.glsp.graph.GLayouting
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GCompartmentBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLayoutOptions
import cn.com.norromex.artstudio.charon.glsp.graph.util.set
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.project.gmodel.applyShapeData
import cn.com.norromex.artstudio.charon.project.gmodel.shapeDecorationPlacementOrNull
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GNodeExtensionBuilder
import cn.com.norromex.artstudio.charon.project.gmodel.registry.VisitorRegistry
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo

import com.google.inject.Inject

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ViewUsage
import org.eclipse.uml2.uml.AcceptEventAction
import org.eclipse.uml2.uml.Behavior
import org.eclipse.uml2.uml.CallBehaviorAction
import org.eclipse.uml2.uml.CallOperationAction
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.PrimitiveType
import org.eclipse.uml2.uml.State
import org.eclipse.uml2.uml.Stereotype
import org.eclipse.uml2.uml.TimeEvent
import kotlin.jvm.optionals.getOrNull

class TContainerNodeVisitor : AbstractGVisitor() {


    /**
     * Builds the ids of separators and tagged-value elements by joining the element, stereotype
     * and property ids with "-".
     */
    @Inject
    lateinit var idGenerator: IdGenerator

    /**
     * Chooses the visitor for each child in doVisit.
     */
    @Inject
    lateinit var visitorRegistry: VisitorRegistry
    /**
     * The element must be a UNode; any other UTypeElement makes the cast throw ClassCastException.
     */
    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        val uNode = uTypeElement as UNode

        // Null when there is no semantic or its id is blank; then no model lookup happens and no
        // stereotype compartments are built.
        val semanticId =
            uNode.semantic?.elementId?.takeIf { it.isNotBlank() }

        val layoutOptions =
            defaultLayoutOptions + uNode.layoutOptions.map()


        // The id comes from the same idGeneratorPolicy that keys child results in
        // eagerGModelElement, so both use one id scheme.
        val builder = GNodeExtensionBuilder()
            .type(uNode.gModelType)
            .id(info.idGeneratorPolicy.invoke(uNode))
            .layout(decideLayout(uNode))
            .layoutOptions(layoutOptions)
            .position(uNode.position)
            .decorationPlacement(uNode.shapeDecorationPlacementOrNull())

        // 分组节点不设置尺寸
        if (uNode.gModelType != "node:as_group") {
            builder.size(uNode.dimension)
        }

        (uNode.args?.get("semanticType") as? String)?.takeIf { it.isNotEmpty() }?.let {
            // Only a non-empty String is used; semanticType is not excluded in the generic
            // argument loop below, so it is also passed on as an argument.
            builder.semanticType(it)
        }

        // 同时支持 cssClasses 与 cssClass 两种参数
        (uNode.args?.get("cssClasses") as? List<*>)
            ?.takeIf { it.isNotEmpty() }
            ?.filterIsInstance<String>()
            ?.also { builder.addCssClasses(it) }

        (uNode.args?.get("cssClass") as? String)?.takeIf { it.isNotEmpty() }?.let {
            // Both keys may be present; list entries that are not Strings are dropped, and the
            // single cssClass is added after them.
            builder.addCssClasses(listOf(it))
        }

        uNode.args?.get("isVertical")?.also {
            // Compared with the String "true", so any other value, including a non-String one,
            // sets false.
            builder.isVertical(it == "true")
        }

        uNode.args?.get("cornerRadius")?.also {
            // The stored value must be a Double; an Integer, for example, makes the cast throw.
            builder.cornerRadius(it as Double)
        }

        // Copies every remaining argument except the four keys handled one by one above.
        uNode.args
            .filter {
                // 以上参数已单独处理
                it.key != "cssClass" && it.key != "cssClasses"
                        && it.key != "isVertical"
                        && it.key != "cornerRadius"
            }
            .forEach {
                builder.addArgument(it)
            }

        val sysmlSemantic = semanticId?.let {
            // Resolves the semantic model element through the index; an unknown id yields null.
            info.index.getModel(it).getOrNull()
        }

        // Runs after type() was set, so the semantic element can override uNode.gModelType.
        this.reDecideType(sysmlSemantic, uNode.gModelType, builder)
        applyShapeData(uNode, builder)


        val nodeGroupName = "node"
        val edgeGroupName = "edge"
        val borderGroupName = "border"

        // 子元素按 节点、边界节点、边 的顺序访问
        val typeMaps =
            uNode.children
                .groupBy {
                    // UEdge is tested first, so an edge whose notationType is "TBorderNode" is
                    // still grouped as an edge; groupBy keeps the original order inside each
                    // group.
                    if (it is UEdge) {
                        edgeGroupName
                    } else if (it.notationType == "TBorderNode") {// 按 notationType 识别边界节点
                        borderGroupName
                    } else {
                        nodeGroupName
                    }
                }

        val nodeList = typeMaps[nodeGroupName] ?: emptyList()
        val borderList = typeMaps[borderGroupName] ?: emptyList()
        val edgeList = typeMaps[edgeGroupName] ?: emptyList()
        // Example: children [edgeA, node1, border1, node2] are visited as [node1, node2, border1,
        // edgeA].
        val wellSortedList = nodeList + borderList + edgeList


        for (child in wellSortedList) {
            val cdIndex = visitorRegistry.get(child)
            // Set before every child visit, so each child sees this node's semantic id whatever
            // earlier visits left in the shared info.
            info.semanticId = semanticId
            val result = cdIndex.visit(child, info)
            if (result != null) {
                // Only non-null results are recorded, keyed by the same id policy used for this
                // node.
                info.eagerGModelElement[info.idGeneratorPolicy.invoke(child)] = result
            }
            result?.also { builder.add(it) }


            // Null when the semantic is absent or not a UML Element, which skips the stereotype
            // compartments.
            val modelElement = sysmlSemantic as? Element

            // Stereotypes with these names never get a tagged-value compartment.
            val stereotypeBlackList = listOf(
                "Requirement",
                "ExtendedRequirement",
                "FunctionalRequirement",
                "InterfaceRequirement",
                "PerformanceRequirement",
                "PhysicalRequirement",
            )

            // Compartments are added right after the header child, before any later children.
            if (result?.type != "comp:header" || modelElement == null) {
                continue
            }

            modelElement.appliedStereotypes
                ?.filterNot {
                    it.name in stereotypeBlackList
                }
                ?.forEach { stereotype ->
                    buildTaggedValueComp(modelElement, stereotype)?.let {
                        // The separator is added only when the compartment exists, and it precedes
                        // it.
                        builder.add(buildSeparator(modelElement, stereotype))
                        builder.add(it)
                    }
                }

        }

        return builder.build()
    }


    /**
     * Id pattern: "<elementId>-<stereotypeId>-separator", built from ids the generator returns for
     * the element and stereotype.
     */
    private fun buildSeparator(element: Element, stereotype: Stereotype): GModelElement {
        return GLabelBuilder(
            "label:separator"
        ).id(idGenerator.getOrCreateId(element) + "-" + idGenerator.getOrCreateId(stereotype) + "-separator")
            .build()
    }

    /**
     * Returns null when no primitive-typed attribute of the stereotype has a value, so no empty
     * compartment is shown.
     */
    private fun buildTaggedValueComp(element: Element, stereotype: Stereotype): GModelElement? {
        val comp = GCompartmentBuilder(
            "comp:tagged_value_comp"
        )
            .id(idGenerator.getOrCreateId(element) + "-" + idGenerator.getOrCreateId(stereotype) + "-tagged_value_comp")
            .layout("vbox")
            .build() as GCompartment

        // The header compartment holds only the stereotype name in guillemets, e.g. «Block».
        val compHeader = GCompartmentBuilder()
            .type("comp:as_comp")
            .id(idGenerator.getOrCreateId(element) + "-" + idGenerator.getOrCreateId(stereotype) + "-comp_header")
            .layout("vbox")
            .build() as GCompartment

        val compHeadingStereotype = GLabelBuilder()
            .type("label:comp_heading_stereotype")
            .id(
                idGenerator.getOrCreateId(element) + "-" + idGenerator.getOrCreateId(stereotype)
                        + "-comp_heading_stereotype"
            )
            .text("«" + stereotype.name + "»")
            .build() as GLabel
        compHeader.children.add(compHeadingStereotype)
        comp.children.add(compHeader)


        // Only attributes with a PrimitiveType are shown, and attributes whose value is null are
        // skipped.
        stereotype.allAttributes()
            .filter { it.type is PrimitiveType }
            .forEach {
                val get =
                    element.getValue(stereotype, it.name)
                if (get != null) {
                    // A String value is quoted with inner quotes escaped, e.g. owner with He said
                    // "hi" gives owner = "He said \"hi\""; other values print as-is, e.g. priority
                    // = 3.
                    comp.children.add(
                        GLabelBuilder()
                            .type("label:comp_item_label_display")
                            .id(
                                idGenerator.getOrCreateId(element) + "-"
                                        + idGenerator.getOrCreateId(stereotype) + "-"
                                        + idGenerator.getOrCreateId(it) + "-comp_item_label_display"
                            )
                            .text(
                                it.name + if (get is String) (" = \"" + get.replace("\"", "\\\"") + "\"")
                                else (" = $get")
                            )
                            .build()
                    )

                }
            }

        // 只有标题而无任何值时不显示
        return if (comp.children.size > 1) comp else null
    }


    /**
     * 决定节点布局，默认为 vbox
     */
    @Deprecated("Set default values in Descriptor")
    private fun decideLayout(uNode: UNode): String? {
        // Image-from-file and bounds-only nodes get null; otherwise a non-blank explicit layout
        // wins, else "vbox".
        if (uNode.gModelType == imageFromFileType.elementTypeId) return null
        uNode.onDiagram()
        if (uNode.isBoundsOnly) {
            return null
        }

        val layout = uNode.layout
        if (!layout.isNullOrBlank()) {
            return layout
        }
        return "vbox"

    }

    companion object {
        /**
         * Shared defaults: left alignment and zero padding on all sides.
         */
        val defaultLayoutOptions =
            GLayoutOptions()
                .hAlign("left")
                .paddingLeft(0)
                .paddingRight(0)
                .paddingTop(0)
                .paddingBottom(0.0)

    }

    /**
     * Runs the base argument handling first, then adds x_hasBehavior, extra padding and
     * x_navigation; flags are set only when the element has an args map.
     */
    override fun applyArgs(uNotationElement: UTypeElement, info: VisitInfo, gModelElement: GModelElement?) {
        super.applyArgs(uNotationElement, info, gModelElement)
        val elementId = uNotationElement.semantic?.elementId
        val eObject = elementId?.let { info.index.getModel(it).getOrNull() }
        eObject?.let { eObject ->
            if (eObject is CallBehaviorAction && eObject.behavior != null) {
                gModelElement?.args?.let {
                    it["x_hasBehavior"] = true
                }
            }
        }

        (uNotationElement.args["extraLayoutOptions"] as? Map<*, *>)?.let {
            // Values may be numbers or numeric strings; e.g. {"paddingTop": "4", "paddingLeft": 2}
            // sets paddingTop 4.0 and paddingLeft 2.0 and leaves the rest unset. Applied only to
            // GLayouting elements.
            if (gModelElement is GLayouting) {
                val topLayoutOptions = GraphFactory.eINSTANCE.createExtraLayoutOptions()
                toDouble(it["paddingTop"])?.also { v -> topLayoutOptions.paddingTop = v }
                toDouble(it["paddingBottom"])?.also { v -> topLayoutOptions.paddingBottom = v }
                toDouble(it["paddingLeft"])?.also { v -> topLayoutOptions.paddingLeft = v }
                toDouble(it["paddingRight"])?.also { v -> topLayoutOptions.paddingRight = v }
                gModelElement.extraLayoutOptions = topLayoutOptions
            }
        }

        // Diagram nodes never get a navigation argument.
        val navigationArg = if (uNotationElement.gModelType != "node:as_diagram")
            getNavigationArg(info.index, eObject) else null
        if (navigationArg != null) {
            gModelElement?.args?.let {
                it["x_navigation"] = navigationArg
            }
        }

    }


    /**
     * A ViewUsage links to its related diagram; otherwise the target behavior is the called
     * behavior, the first method of the called operation, or a submachine state's submachine; any
     * other element or missing target yields null.
     */
    private fun getNavigationArg(index: ModelIndex, eObject: EObject?): String? {
        if (eObject == null) return null
        if (eObject is ViewUsage) {
            return NavigationUriBuilder.getRelatedDiagramUri(index, eObject)
        }


        var source: Behavior? = null
        when (eObject) {
            is CallBehaviorAction -> {
                if (eObject.behavior != null) {
                    source = eObject.behavior
                }
            }

            is CallOperationAction -> {
                eObject.operation?.methods?.firstOrNull()?.also {
                    source = it
                }
            }

            is State -> {
                if (eObject.isSubmachineState) {
                    source = eObject.submachine
                }
            }
        }

        if (source == null) {
            return null
        }
        return NavigationUriBuilder.getDiagramUriBySemantic(index, source)


    }

    /**
     * Numbers convert directly, strings parse, and anything else or an unparseable string like
     * "abc" gives null.
     */
    private fun toDouble(value: Any?): Double? {
        return when (value) {
            is Number -> value.toDouble()
            is String -> value.toDoubleOrNull()
            else -> null
        }
    }

    /**
     * E.g. "node:st" for a submachine State becomes "node:st_Submachine"; for an AcceptEventAction
     * with a TimeEvent trigger "node:accept" becomes "node:accept_TimeEvent", and without one
     * "node:accept_TimeEvent" goes back to "node:accept".
     */
    private fun reDecideType(semantic: EObject?, defaultType: String, builder: GNodeExtensionBuilder) {
        if (semantic is State && semantic.isSubmachineState) {
            builder.type(defaultType + "_Submachine")
            return
        }
        // 含 TimeEvent 触发器时使用 _TimeEvent 类型，否则去掉该后缀
        if (semantic is AcceptEventAction) {
            // Adds the suffix only once, so a type that already ends with "_TimeEvent" is kept
            // unchanged.
            val decideType = if (semantic.triggers.any { it.event is TimeEvent }) {
                if (defaultType.endsWith("_TimeEvent")) defaultType else defaultType + "_TimeEvent"
            } else {
                defaultType.removeSuffix("_TimeEvent")
            }
            builder.type(decideType)
        }
    }
}
