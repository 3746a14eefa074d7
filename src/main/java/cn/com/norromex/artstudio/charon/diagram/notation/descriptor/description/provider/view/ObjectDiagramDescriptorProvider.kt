/*
 * Overrides the structured provider's diagramType so it reports object-diagram.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

class ObjectDiagramDescriptorProvider : StructuredDiagramDescriptorProvider() {
    override val diagramType: String get() {
        return "object-diagram"
    }
}
