/*
 * Uses the shared structured layout with the type id sysml2-diagram.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

class SysML2DiagramDescriptorProvider : StructuredDiagramDescriptorProvider() {
    override val diagramType: String
        get() = "sysml2-diagram"
}
