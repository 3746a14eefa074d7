/*
 * Reuses the named-label behaviour under the "t-detach-label" visit type.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.label

class TDetachLabelVisitor : TNamedLabelVisitor() {
    override val visitType: String get() = "t-detach-label"
}
