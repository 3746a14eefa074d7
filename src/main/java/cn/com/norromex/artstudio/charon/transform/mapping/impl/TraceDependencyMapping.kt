/*
 * Picks UML dependencies that carry a Trace stereotype and stands each in for an empty SysML
 * Comment annotated as "Trace" with type "traceData". The dependency's client and supplier are not
 * read, so the traced link itself is not kept.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Dependency

/**
 * Dependency with Trace stereotype → Comment
 * 跟踪依赖转换为注释
 */
class TraceDependencyMapping : MainMapping<Dependency, Element> {

    override val sourceType: Class<Dependency>
        get() = Dependency::class.java

    override val targetType: EClass
        get() = SysmlPackage.eINSTANCE.element

    override fun filter(source: Dependency): Boolean {
        // Matches any stereotype whose qualified name contains "Trace", for instance
        // "Standard::Trace". A null qualified name or no stereotypes at all gives false.
        return source.appliedStereotypes.any { it.qualifiedName?.contains("Trace") == true }
    }

    override fun transform(source: Dependency, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Dependency, target: Element, context: TransformContext) {
        context.addAnnotation(target, "Trace", mapOf("type" to "traceData"))
    }
}
