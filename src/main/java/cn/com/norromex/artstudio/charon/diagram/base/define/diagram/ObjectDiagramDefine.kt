/*
 * Defines the object diagram type, inheriting the Package-only owner set from the package diagram.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

class ObjectDiagramDefine : PackageDiagramDefine() {
    override val diagramTypeId: String get() = "object-diagram"
    override val label: String get() = "Object Diagram"
}
