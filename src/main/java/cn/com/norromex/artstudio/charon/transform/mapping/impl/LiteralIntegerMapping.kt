/*
 * Converts a UML LiteralInteger into a new SysML v2 LiteralInteger that holds the same integer.
 * The mapping declares the UML source class and the SysML target EClass next to transform, which
 * does not read the context.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.LiteralInteger

/**
 * UML LiteralInteger → SysML v2 LiteralInteger。
 */
class LiteralIntegerMapping : MainMapping<LiteralInteger, org.eclipse.syson.sysml.LiteralInteger> {

    override val sourceType: Class<LiteralInteger> = LiteralInteger::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.literalInteger

    override fun transform(source: LiteralInteger, context: TransformContext): org.eclipse.syson.sysml.LiteralInteger {
        return SysmlFactory.eINSTANCE.createLiteralInteger().apply {
            // The int is copied unchanged, so 42 in UML gives 42 in SysML.
            value = source.value
        }
    }
}
