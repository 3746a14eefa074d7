/*
 * Handles elements of the SysML Usage metaclass and labels them exactly as the base visitor does.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlPackage

class UsageLabelVisitor : ElementLabelVisitor() {
    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.usage
    }

    /**
     * Returns the inherited label unchanged.
     */
    override fun getLabel(element: Element): String? {
        return super.getLabel(element)
    }
}
