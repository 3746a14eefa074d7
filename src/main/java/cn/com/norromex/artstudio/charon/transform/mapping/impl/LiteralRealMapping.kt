/*
 * Converts a UML LiteralReal into a new SysML v2 LiteralRational and copies the real value
 * directly. The UML source class and the LiteralRational EClass are declared next to transform,
 * which ignores the context.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.LiteralRational
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.LiteralReal

/**
 * UML LiteralReal → SysML v2 LiteralRational。
 */
class LiteralRealMapping : MainMapping<LiteralReal, LiteralRational> {

    override val sourceType: Class<LiteralReal> = LiteralReal::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.literalRational

    override fun transform(source: LiteralReal, context: TransformContext): LiteralRational {
        return SysmlFactory.eINSTANCE.createLiteralRational().apply {
            // Both sides hold a double, so 2.5 arrives as 2.5 without rounding.
            value = source.value
        }
    }
}
