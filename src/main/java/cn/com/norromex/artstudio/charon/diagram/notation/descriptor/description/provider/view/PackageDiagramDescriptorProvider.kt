/*
 * Overrides the structured provider's diagramType so it reports package-diagram.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

class PackageDiagramDescriptorProvider : StructuredDiagramDescriptorProvider() {
    override val diagramType: String get() {
        return "package-diagram"
    }
}
