/*
 * Overrides the structured provider's diagramType so it reports deployment-diagram.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

class DeploymentDiagramDescriptorProvider : StructuredDiagramDescriptorProvider() {
    override val diagramType: String get() {
        return "deployment-diagram"
    }
}
