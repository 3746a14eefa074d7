/*
 * Supplies tree labels for SysML LiteralInfinity elements: it names that metaclass through eClass
 * and builds each label with a new LiteralInfinityLabelProvider.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.literal

import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.ElementLabelVisitor
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.literal.LiteralInfinityLabelProvider
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.LiteralInfinity
import org.eclipse.syson.sysml.SysmlPackage

/**
 * 文字无穷型Visitor
 *
 */
class LiteralInfinityLabelVisitor: ElementLabelVisitor() {

  override val eClass: EClass get() = SysmlPackage.eINSTANCE.literalInfinity

  /**
   * The cast with "as" throws ClassCastException for any element that is not a LiteralInfinity, so
   * callers must pass only elements of the metaclass given by eClass.
   */
  override fun getLabel(element: Element): String {
    return LiteralInfinityLabelProvider(element as LiteralInfinity).provideLabel()
  }
}
