/*
 * Converts a UML enumeration into a SysML enumeration definition that holds one enumeration usage
 * per owned literal. transform only creates the named definition. postProcess then builds the
 * usages, adds each one to the definition, and registers each one against its UML literal in the
 * context. Finally it attaches the definition under the parent of the source.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.syson.sysml.EnumerationDefinition
import org.eclipse.syson.sysml.EnumerationUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Enumeration
import org.eclipse.uml2.uml.EnumerationLiteral

class EnumerationMapping : MainMapping<Enumeration, EnumerationDefinition> {
    override val sourceType = Enumeration::class.java
    override val targetType = SysmlPackage.eINSTANCE.enumerationDefinition

    override fun transform(source: Enumeration, context: TransformContext): EnumerationDefinition {
        return SysmlFactory.eINSTANCE.createEnumerationDefinition().apply {
            declaredName = source.name
        }
    }

    override fun postProcess(source: Enumeration, target: EnumerationDefinition, context: TransformContext) {
        // Literals are handled in ownedLiterals order, so the usages are added in that same order.
        // An enumeration with no literals still yields a definition that gets attached, just an
        // empty one.
        source.ownedLiterals.forEach { literal ->
            val sysmlLiteral = SysmlFactory.eINSTANCE.createEnumerationUsage().apply {
                declaredName = literal.name
            }
            TransformHelpers.addOwnedElement(target, sysmlLiteral)

            //以字面量专用的映射通过上下文获取或创建其转换结果。
            context.getOrCreate(literal, object : MainMapping<EnumerationLiteral, EnumerationUsage> {
                override val sourceType = EnumerationLiteral::class.java
                override val targetType = SysmlPackage.eINSTANCE.enumerationUsage

                override fun transform(source: EnumerationLiteral, context: TransformContext): EnumerationUsage {
                    // This anonymous mapping does no work of its own. It returns the usage built
                    // above, so what the context gets for this literal is the very object the
                    // definition already owns.
                    return sysmlLiteral
                }
            })
        }

        // Attachment comes after the loop, so the definition reaches its parent with all of its
        // usages already added.
        TransformHelpers.attachToParent(source, context, target)
    }
}
