/*
 * Ties label visiting to the SysML classifier EClass; the label itself is taken unchanged from the
 * inherited ElementLabelVisitor logic.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlPackage

class ClassifierLabelVisitor : ElementLabelVisitor() {
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.classifier

    override fun getLabel(element: Element): String? {
        return super.getLabel(element)
    }
}
