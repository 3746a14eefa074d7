/*
 * Converts UML entry-point and exit-point pseudostates into plain SysML features, then annotates
 * each one with its kind. filter limits the mapping to those two kinds. transform and postProcess
 * both derive their values from source.kind.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Pseudostate
import org.eclipse.uml2.uml.PseudostateKind

/**
 * 入口/出口点伪状态（Pseudostate）转换映射
 */
class EntryPointPseudostateMapping : MainMapping<Pseudostate, Feature> {
    override val sourceType: Class<Pseudostate> = Pseudostate::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.feature

    override fun filter(source: Pseudostate): Boolean {
        // Any other kind, such as initial or choice, is rejected here.
        return source.kind == PseudostateKind.ENTRY_POINT_LITERAL || source.kind == PseudostateKind.EXIT_POINT_LITERAL
    }

    override fun transform(source: Pseudostate, context: TransformContext): Feature {
        return SysmlFactory.eINSTANCE.createFeature().apply {
            // The declared name is the kind's name in lower case. The fallback entryExit is used
            // only when kind is null.
            declaredName = source.kind?.name?.lowercase() ?: "entryExit"
        }
    }

    override fun postProcess(source: Pseudostate, target: Feature, context: TransformContext) {
        // The annotation keeps the kind name in its original case, while the declared name was
        // lower-cased. It writes unknown when kind is null.
        context.addAnnotation(target, "Pseudostate", mapOf("kind" to (source.kind?.name ?: "unknown")))
    }
}
