/*
 * Walks the notation ownership tree and reads per-node settings stored in args. Most helpers climb
 * owner links from an element until they reach a diagram, node, edge, a given notationType or an
 * element with a semantic id, and return null or throw when the chain ends. addChild and owner set
 * both the children list and the owner back-link. Template default sizes are stored under "dw" and
 * "dh" and act as a minimum size in clampResizeToTemplateDefault.
 */
package cn.com.norromex.artstudio.charon.diagram.notation

import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import org.eclipse.emf.ecore.EObject

/**
 * The search starts at the owner, so a UDiagram receiver is not returned for itself; the result is
 * null when no ancestor is a UDiagram.
 */
fun UGraphElement.onDiagram(): UDiagram? {
    var temp: UContainable? = owner
    while (temp != null && temp !is UDiagram) {
        temp = temp.owner
    }
    return temp as? UDiagram
}

/**
 * The match is by notationType string rather than by Kotlin type; the safe cast gives null if the
 * matching owner is not a UCompartment.
 */
fun UCompartment.onSubCompartment(): UCompartment? {
    var temp: UContainable? = owner
    while (temp != null && temp.notationType != "TSubCompartment") {
        temp = temp.owner
    }
    return temp as? UCompartment
}

/**
 * Unlike onDiagram, the receiver itself counts as a match.
 */
fun UGraphElement.onNode(): UNode? {
    if (this is UNode)
        return this
    var temp: UContainable? = owner
    while (temp != null && temp !is UNode) {
        temp = temp.owner
    }
    return temp as? UNode
}

fun UGraphElement.onEdge(): UEdge? {
    if (this is UEdge)
        return this
    var temp: UContainable? = owner
    while (temp != null && temp !is UEdge) {
        temp = temp.owner
    }
    return temp as? UEdge
}

/**
 * The reified T lets the is-checks test the real type at runtime.
 */
inline fun <reified T : EObject> UGraphElement.onOwner(): T? {
    if (this is T)
        return this
    var temp: UContainable? = owner
    while (temp != null && temp !is T) {
        temp = temp.owner
    }
    return temp as? T
}

/**
 * Only ancestors are tested, and the match is by the "TContainerNode" notationType.
 */
fun UGraphElement.onNodeContainer(): UNode? {
    var temp: UContainable? = owner
    while (temp != null && temp.notationType != "TContainerNode") {
        temp = temp.owner
    }
    return temp as? UNode
}

val UTypeElement.semanticId
    get() = semantic?.elementId
/**
 * Throws IllegalArgumentException when semantic or its elementId is null.
 */
val UTypeElement.semanticIdNotNull
    get() = semanticId ?: throw IllegalArgumentException("Semantic Id must not null")

/**
 * The receiver is tested first; the climb stops, and this throws, when an owner is missing or is
 * not a UTypeElement.
 */
fun UTypeElement.resolveSemanticCarrier(): UTypeElement {
    var temp: UTypeElement? = this
    while (temp != null) {
        if (temp.semanticId != null) {
            return temp
        }
        temp = (temp as? UContainable)?.owner as? UTypeElement
    }
    throw IllegalArgumentException("Semantic Id must not null")
}

/**
 * Starts at the receiver itself, skipping any node that is also a UCompartment.
 */
fun UGraphElement.findNonCompartmentHostNode(): UNode? {
    var temp: UContainable? = this
    while (temp != null) {
        if (temp is UNode && temp !is UCompartment) {
            return temp
        }
        temp = temp.owner
    }
    return null
}

/**
 * Each child is appended in argument order and its owner set to the receiver.
 */
fun UContainable.addChild(vararg child: UContainable) {
    child.forEach {
        children.add(it)
        it.owner = this
    }
}

/**
 * Child-side form of addChild, so it also appends to the new owner's children.
 */
fun UContainable.owner(owner: UContainable) {
    owner.addChild(this)
}

val UNode.isBoundsOnly: Boolean
    get() {
        val o = args["boundsOnly"]
        // Only a Boolean true or the string "true" count; a missing key or any other value gives
        // false.
        return o == true || o == java.lang.Boolean.TRUE || o == "true"
    }

val UNode.isDiagram: Boolean
    get() {
        val o = args["dgmIsNode"]
        return o == true || o == java.lang.Boolean.TRUE || o == "true"
    }

val UNode.isPreferredSize: Boolean
    get() {
        val o = args["isPS"]
        return o == true || o == java.lang.Boolean.TRUE || o == "true"
    }

fun MutableMap<String, Any>.putTemplateDefaultSize(dimension: GDimension?) {
    // A null dimension leaves the map unchanged.
    dimension ?: return
    this["dw"] = dimension.width
    this["dh"] = dimension.height
}

fun UNode.templateDefaultSize(): GDimension? {
    val width = args["dw"].asDouble() ?: return null
    val height = args["dh"].asDouble() ?: return null
    // Missing, non-numeric or non-positive values mean there is no template minimum.
    if (width <= 0.0 || height <= 0.0) return null
    return GraphUtil.dimension(width, height)
}

fun UNode.clampResizeToTemplateDefault(
    requestedPosition: GPoint?,
    requestedSize: GDimension
): Pair<GPoint?, GDimension> {
    val defaultSize = templateDefaultSize() ?: return requestedPosition to requestedSize
    val minWidth = defaultSize.width
    val minHeight = defaultSize.height
    // Example: request 80x40 with default 100x50 gives 100x50, dx 20, dy 10.
    val effectiveWidth = maxOf(requestedSize.width, minWidth)
    val effectiveHeight = maxOf(requestedSize.height, minHeight)
    if (effectiveWidth == requestedSize.width && effectiveHeight == requestedSize.height) {
        return requestedPosition to requestedSize
    }
    val clampedSize = GraphUtil.dimension(effectiveWidth, effectiveHeight)
    // Without a requested position only the size is clamped; without a current position the
    // requested one is kept.
    if (requestedPosition == null) return null to clampedSize
    val currentPosition = position ?: return requestedPosition to clampedSize
    val dx = effectiveWidth - requestedSize.width
    val dy = effectiveHeight - requestedSize.height
    // If x moved right of the current x, as when dragging the left edge, e.g. from 120 to 130, x
    // becomes 110 so the right edge stays fixed.
    val adjustedPosition = GraphUtil.point(
        if (requestedPosition.x > currentPosition.x) requestedPosition.x - dx else requestedPosition.x,
        if (requestedPosition.y > currentPosition.y) requestedPosition.y - dy else requestedPosition.y
    )
    return adjustedPosition to clampedSize
}

/**
 * Numbers and numeric strings convert; anything else gives null.
 */
private fun Any?.asDouble(): Double? = when (this) {
    is Number -> this.toDouble()
    is String -> this.toDoubleOrNull()
    else -> null
}

val UGraphElement.isTreeExplorerNotation
    get() = this is UTree

fun UContainable.resolveNotationDeleteOwner(): EObject {
    // Fallback order: notation owner, EMF container, the source endpoint then the target endpoint,
    // the element's diagram, and finally the receiver itself.
    owner?.let { return it as EObject }
    eContainer()?.let { return it }
    if (this is UEdge) {
        // Resolve an EMF scope from edge endpoints, then fallback to the containing diagram.
        (this.source as? UGraphElement)?.let { endpoint ->
            endpoint.owner?.let { return it as EObject }
            endpoint.eContainer()?.let { return it }
            endpoint.onDiagram()?.let { return it as EObject }
        }
        (this.target as? UGraphElement)?.let { endpoint ->
            endpoint.owner?.let { return it as EObject }
            endpoint.eContainer()?.let { return it }
            endpoint.onDiagram()?.let { return it as EObject }
        }
    }
    if (this is UGraphElement) {
        this.onDiagram()?.let { return it as EObject }
    }
    return this as EObject
}
