package cn.com.norromex.artstudio.charon.meta.customization

/**
 * Specification of an allowed drag and drop action.
 */
class DragAndDropSpecification(
    val sourceElement: String,
    val propertyActionResult: String,
    val relationActionResult: String,
    val representationText: String,
    val appendMode: Boolean
)
