/*
 * Defines the profile diagram type, keeping the package diagram's Package-only owner rule.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

class ProfileDiagramDefine : PackageDiagramDefine() {
    override val diagramTypeId: String get() = "profile-diagram"
    override val label: String get() = "Profile Diagram"
}
