/*
 * Converts a UML LiteralBoolean into a new SysML v2 LiteralBoolean that carries the same truth
 * value. sourceType and targetType pair the UML class with the SysML EClass, and transform builds
 * the result without any post-processing step.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.LiteralBoolean

/**
 * UML LiteralBoolean → SysML v2 LiteralBoolean。
 */
class LiteralBooleanMapping : MainMapping<LiteralBoolean, org.eclipse.syson.sysml.LiteralBoolean> {

    override val sourceType: Class<LiteralBoolean> = LiteralBoolean::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.literalBoolean

    override fun transform(source: LiteralBoolean, context: TransformContext): org.eclipse.syson.sysml.LiteralBoolean {
        return SysmlFactory.eINSTANCE.createLiteralBoolean().apply {
            // isValue is the UML getter for the boolean flag, so false stays false and true stays
            // true.
            value = source.isValue
        }
    }
}
