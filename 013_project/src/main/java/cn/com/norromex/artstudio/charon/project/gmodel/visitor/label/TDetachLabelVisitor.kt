package cn.com.norromex.artstudio.charon.project.gmodel.visitor.label

/**
 * Differs from TNamedLabelVisitor only in its visit type.
 */
class TDetachLabelVisitor : TNamedLabelVisitor() {
    override fun getVisitType(): String = "t-detach-label"
}
