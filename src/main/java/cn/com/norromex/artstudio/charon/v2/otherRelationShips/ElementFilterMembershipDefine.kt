/*
 * Declares the SysML ElementFilterMembership edge as a single shared object, giving the edge base
 * class its schema id, EMF class and a fixed default name, with AnnotatingElement and Element as
 * type arguments.
 */
package cn.com.norromex.artstudio.charon.v2.otherRelationShips

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.AnnotatingElement
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.ElementFilterMembership
import org.eclipse.syson.sysml.SysmlPackage

object ElementFilterMembershipDefine :
    AbstractV2EdgeDefine<ElementFilterMembership, AnnotatingElement, Element>() {

    override fun schemaId(): String = "Core-Types-ElementFilterMembership"

    /**
     * Looked up from the SysmlPackage singleton on each read instead of being stored in a field.
     */
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.elementFilterMembership

    override fun getDefaultName(element: ElementFilterMembership): String {
        // This edge uses a fixed default name. Annotation and Dependency use empty names.
        return "ElementFilterMembership"
    }
}
