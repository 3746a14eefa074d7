/*
 * Uses the shared structured layout with the type id usecase-diagram.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

class UseCaseDiagramDescriptorProvider : StructuredDiagramDescriptorProvider() {
    override val diagramType: String
        get() = "usecase-diagram"
}
