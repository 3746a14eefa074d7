/*
 * Selects the "component-diagram" type identifier and inherits all other behavior from
 * StructuredDiagramDescriptorProvider.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

class ComponentDiagramDescriptorProvider : StructuredDiagramDescriptorProvider() {
    override val diagramType: String
        get() = "component-diagram"
}
