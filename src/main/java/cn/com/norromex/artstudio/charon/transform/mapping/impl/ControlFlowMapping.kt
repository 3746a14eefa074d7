/*
 * Maps a UML ControlFlow to a SysML SuccessionAsUsage. transform creates and names the usage, and
 * postProcess annotates it with the names of the flow's source and target nodes and the text of
 * its guard.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SuccessionAsUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.ControlFlow

/**
 * UML ControlFlow → SysML 2.0 SuccessionAsUsage（带 guard 表达式）。
 */
class ControlFlowMapping : MainMapping<ControlFlow, SuccessionAsUsage> {
    override val sourceType: Class<ControlFlow> = ControlFlow::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.successionAsUsage

    override fun transform(source: ControlFlow, context: TransformContext): SuccessionAsUsage {
        val usage = SysmlFactory.eINSTANCE.createSuccessionAsUsage()
        // Only a null name falls back to controlFlow; an empty name is kept as it is.
        usage.declaredName = source.name ?: "controlFlow"
        return usage
    }

    override fun postProcess(source: ControlFlow, target: SuccessionAsUsage, context: TransformContext) {
        // An endpoint with no node or no name appears as unknown, and a missing guard appears as
        // an empty string. All three annotation entries are therefore always present.
        val sourceName = source.source?.name ?: "unknown"
        val targetName = source.target?.name ?: "unknown"
        val guard = source.guard?.stringValue() ?: ""
        context.addAnnotation(target, "ControlFlow", mapOf("source" to sourceName, "target" to targetName, "guard" to guard))
    }
}
