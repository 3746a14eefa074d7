/*
 * Selects the "class-diagram" type identifier and inherits all other behavior from
 * StructuredDiagramDescriptorProvider.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

class ClassDiagramDescriptorProvider : StructuredDiagramDescriptorProvider() {
    override val diagramType: String
        get() = "class-diagram"
}
