/*
 * Ties the LiteralInteger element kind to AbstractNodeDefine by reporting UMLPackage's
 * LITERAL_INTEGER class as its eClass.
 */
package cn.com.norromex.artstudio.charon.uml.values

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.LiteralInteger
import org.eclipse.uml2.uml.UMLPackage

class LiteralIntegerDefine : AbstractNodeDefine<LiteralInteger>() {

    /**
     * Read through a getter, so each access fetches the package literal again.
     */
    override val eClass: EClass
        get() = UMLPackage.Literals.LITERAL_INTEGER

    override fun doCreate(owner: EObject, element: LiteralInteger): DeferredResultCommand<LiteralInteger> {
        TODO("Not yet implemented")
    }
}
