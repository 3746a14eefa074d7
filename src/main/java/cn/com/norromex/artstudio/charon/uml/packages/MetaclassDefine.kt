/*
 * Registers metaclass nodes, which exist only as notation: asking for a semantic element always
 * throws UnsupportedOperationException.
 */
package cn.com.norromex.artstudio.charon.uml.packages

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Class
import org.eclipse.uml2.uml.UMLPackage

object MetaclassDefine : AbstractNodeDefine<Class>() {

    override fun doCreate(owner: EObject, element: Class): DeferredResultCommand<Class> {
        throw UnsupportedOperationException(
            "Creation of Metaclass semantic element is not supported. " +
                    "Only notation element can be created for Metaclasses."
        )
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.CLASS
    }

    /**
     * This fixed id names metaclass nodes, since their eClass on its own is just the UML Class.
     */
    override val semanticTypeId: String get() {
        return "metaClass"
    }
}
