/*
 * Labels SysML Feature elements with the same text as ElementLabelVisitor, because getLabel only
 * delegates to the superclass.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlPackage

class FeatureLabelVisitor : ElementLabelVisitor() {
  override val eClass: EClass
    get() = SysmlPackage.eINSTANCE.feature

  override fun getLabel(element: Element): String? = super.getLabel(element)
}
