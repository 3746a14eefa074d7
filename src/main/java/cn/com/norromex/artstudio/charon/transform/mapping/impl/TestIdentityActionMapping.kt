/*
 * Converts a UML test identity action into a SysML ActionUsage of the same name and annotates it
 * as an "Action" whose type is "TestIdentityAction". The specific action kind survives only in
 * that annotation.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.TestIdentityAction

/**
 * TestIdentityAction → ActionUsage
 */
class TestIdentityActionMapping : MainMapping<TestIdentityAction, ActionUsage> {

    override val sourceType: Class<TestIdentityAction>
        get() = TestIdentityAction::class.java

    override val targetType: EClass
        get() = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: TestIdentityAction, context: TransformContext): ActionUsage {
        val usage = SysmlFactory.eINSTANCE.createActionUsage()
        // An unnamed action falls back to "testIdentity", so the usage always gets a non-null
        // declared name.
        usage.declaredName = source.name ?: "testIdentity"
        return usage
    }

    override fun postProcess(source: TestIdentityAction, target: ActionUsage, context: TransformContext) {
        context.addAnnotation(target, "Action", mapOf("type" to "TestIdentityAction"))
    }
}
