/*
 * Ties the LiteralString element kind to AbstractNodeDefine by reporting UMLPackage's
 * LITERAL_STRING class as its eClass.
 */
package cn.com.norromex.artstudio.charon.uml.values

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.LiteralString
import org.eclipse.uml2.uml.UMLPackage

class LiteralStringDefine : AbstractNodeDefine<LiteralString>() {

    /**
     * Unlike LiteralIntegerDefine's getter, this value is stored once at construction.
     */
    override val eClass: EClass = UMLPackage.Literals.LITERAL_STRING

    override fun doCreate(owner: EObject, element: LiteralString): DeferredResultCommand<LiteralString> {
        TODO("Not yet implemented")
    }
}
