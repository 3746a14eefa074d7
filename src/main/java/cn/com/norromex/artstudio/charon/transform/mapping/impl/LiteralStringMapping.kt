/*
 * Converts a UML LiteralString into a new SysML v2 LiteralString with the same text. The mapping
 * declares the UML source class and the SysML target EClass next to transform, which reads nothing
 * from the context.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.LiteralString

/**
 * UML LiteralString → SysML v2 LiteralString。
 */
class LiteralStringMapping : MainMapping<LiteralString, org.eclipse.syson.sysml.LiteralString> {

    override val sourceType: Class<LiteralString> = LiteralString::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.literalString

    override fun transform(source: LiteralString, context: TransformContext): org.eclipse.syson.sysml.LiteralString {
        return SysmlFactory.eINSTANCE.createLiteralString().apply {
            // The string is assigned as it is, and a null UML value is passed through as null.
            value = source.value
        }
    }
}
