package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

class PackageDiagramDescriptorProvider : StructuredDiagramDescriptorProvider() {
    /**
     * Supplies the type id; the descriptor comes from StructuredDiagramDescriptorProvider.
     */
    override fun getDiagramType(): String {
        return "package-diagram"
    }
}
