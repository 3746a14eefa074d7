/*
 * Supplies tree labels for SysML LiteralBoolean elements: it names that metaclass through eClass
 * and builds each label with a new LiteralBooleanLabelProvider.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.literal

import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.ElementLabelVisitor
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.literal.LiteralBooleanLabelProvider
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.LiteralBoolean
import org.eclipse.syson.sysml.SysmlPackage

/**
 * 文字布尔型Visitor
 *
 */
class LiteralBooleanLabelVisitor: ElementLabelVisitor() {

  override val eClass: EClass get() = SysmlPackage.eINSTANCE.literalBoolean

  /**
   * The cast with "as" throws ClassCastException for any element that is not a LiteralBoolean, so
   * callers must pass only elements of the metaclass given by eClass.
   */
  override fun getLabel(element: Element): String {
    return LiteralBooleanLabelProvider(element as LiteralBoolean).provideLabel()
  }
}
