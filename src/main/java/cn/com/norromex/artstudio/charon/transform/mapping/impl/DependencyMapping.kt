/*
 * Turns a standalone UML Dependency into an empty SysML Comment. In postProcess, which receives
 * that comment as target, it attaches a "Dependency" annotation whose values are the client and
 * supplier names joined with commas.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Dependency

/**
 * 独立依赖
 * → SysML::Annotation (Comment)
 */
class DependencyMapping : MainMapping<Dependency, Element> {

    override val sourceType = Dependency::class.java
    override val targetType = SysmlPackage.eINSTANCE.element

    override fun transform(
        source: Dependency, context: TransformContext
    ): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(
        source: Dependency, target: Element, context: TransformContext
    ) {
        // A dependency with clients A and B yields "A, B". A null list gives an empty string
        // instead of failing.
        val clients =
            source.clients?.joinToString(", ") { it.name } ?: ""
        val suppliers =
            source.suppliers?.joinToString(", ") { it.name } ?: ""

        context.addAnnotation(
            target,
            "Dependency",
            mapOf("clients" to clients, "suppliers" to suppliers)
        )
    }
}
