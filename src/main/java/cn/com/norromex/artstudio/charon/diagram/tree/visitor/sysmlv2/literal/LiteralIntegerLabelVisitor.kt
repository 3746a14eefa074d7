/*
 * Supplies tree labels for SysML LiteralInteger elements: it names that metaclass through eClass
 * and builds each label with a new LiteralIntegerLabelProvider.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.literal

import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.ElementLabelVisitor
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.literal.LiteralIntegerLabelProvider
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.SysmlPackage

/**
 * 文字整数型Visitor
 *
 */
class LiteralIntegerLabelVisitor: ElementLabelVisitor() {

  override val eClass: EClass get() = SysmlPackage.eINSTANCE.literalInteger

  /**
   * The cast with "as" throws ClassCastException for any element that is not a LiteralInteger, so
   * callers must pass only elements of the metaclass given by eClass.
   */
  override fun getLabel(element: Element): String {
    return LiteralIntegerLabelProvider(element as LiteralInteger).provideLabel()
  }
}
