/*
 * Open provider that overrides the structured base's diagramType to report profile-diagram.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

open class ProfileDiagramDescriptorProvider : StructuredDiagramDescriptorProvider() {
    override val diagramType: String get() {
        return "profile-diagram"
    }
}
