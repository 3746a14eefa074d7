/*
 * Supplies tree labels for SysML LiteralString elements: it names that metaclass through eClass
 * and builds each label with a new LiteralStringLabelProvider.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.literal

import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.ElementLabelVisitor
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.literal.LiteralStringLabelProvider
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.LiteralString
import org.eclipse.syson.sysml.SysmlPackage

/**
 * 文字字符串型Visitor
 *
 */
class LiteralStringLabelVisitor: ElementLabelVisitor() {

  override val eClass: EClass get() = SysmlPackage.eINSTANCE.literalString

  /**
   * The cast with "as" throws ClassCastException for any element that is not a LiteralString, so
   * callers must pass only elements of the metaclass given by eClass.
   */
  override fun getLabel(element: Element): String {
    return LiteralStringLabelProvider(element as LiteralString).provideLabel()
  }
}
