/*
 * Records each UML InterfaceRealization as a SysML Comment whose meaning is carried by an
 * "InterfaceRealization" annotation. transform creates the empty comment, and postProcess stores
 * the name of the realized contract under the "contract" key.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.InterfaceRealization
import org.eclipse.syson.sysml.Element as SysmlElement

class InterfaceRealizationMapping : MainMapping<InterfaceRealization, SysmlElement> {

    override val sourceType = InterfaceRealization::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.element

    override fun transform(source: InterfaceRealization, context: TransformContext): SysmlElement {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: InterfaceRealization, target: SysmlElement, context: TransformContext) {
        // If either the contract or its name is null, the value becomes "unknown", so the
        // annotation map always holds a non-null contract entry.
        val contract = source.contract?.name ?: "unknown"
        context.addAnnotation(target, "InterfaceRealization", mapOf("contract" to contract))
    }
}
