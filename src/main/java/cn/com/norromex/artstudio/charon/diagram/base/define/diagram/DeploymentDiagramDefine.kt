/*
 * Defines the deployment diagram type, taking the package diagram's Package-only owner set
 * unchanged.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

class DeploymentDiagramDefine : PackageDiagramDefine() {
    override val diagramTypeId: String get() = "deployment-diagram"
    override val label: String get() = "Deployment Diagram"
}
