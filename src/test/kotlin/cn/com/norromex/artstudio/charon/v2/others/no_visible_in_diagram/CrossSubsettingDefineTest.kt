/*
 * Builds part usages in a package, each through an owning membership, and draws a cross subsetting
 * from a to b. The command's result is read through deferredResult only after execute. A second
 * test draws from a package instead of a feature. It expects execute to throw
 * IllegalArgumentException and the package to keep no ChangeRecorder adapter.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import org.eclipse.emf.ecore.change.util.ChangeRecorder
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.SysmlFactory
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * Drawing a cross subsetting from one feature to another: the source owns the relationship, the
 * target is both crossed and subsetted; ends that are not features are refused.
 */
class CrossSubsettingDefineTest {

    @Test
    fun sourceFeatureOwnsTheCrossSubsettingOfTheTarget() {
        val f = SysmlFactory.eINSTANCE
        val pkg = f.createPackage()
        // Destructuring takes the two usages of the mapped list in order: a is named a and b is
        // named b.
        val (a, b) = listOf("a", "b").map { name ->
            f.createPartUsage().also {
                it.declaredName = name
                pkg.ownedRelationship.add(f.createOwningMembership().apply { ownedRelatedElement.add(it) })
            }
        }

        val command = CrossSubsettingDefine.createCommand(pkg, CrossSubsettingDefine.newInstance(), a, b)
        command.execute()
        val crossSubsetting = command.deferredResult()
        assertTrue(crossSubsetting in a.ownedRelationship)
        // The target b is expected both as the crossed feature and as the subsetted feature, while
        // a is the subsetting side.
        assertSame(b, crossSubsetting.crossedFeature)
        assertSame(a, crossSubsetting.subsettingFeature)
        assertSame(b, crossSubsetting.subsettedFeature as Feature)

        val notFeature = f.createPackage()
        assertThrows<IllegalArgumentException> {
            // Here the refusal comes at execute, not at createCommand.
            CrossSubsettingDefine.createCommand(pkg, CrossSubsettingDefine.newInstance(), notFeature, b).execute()
        }
    }

    @Test
    fun refusedDrawLeavesNoChangeRecorderOnTheModel() {
        val f = SysmlFactory.eINSTANCE
        val pkg = f.createPackage()
        val b = f.createPartUsage().also { pkg.ownedRelationship.add(f.createOwningMembership().apply { ownedRelatedElement.add(it) }) }

        assertThrows<IllegalArgumentException> {
            CrossSubsettingDefine.createCommand(pkg, CrossSubsettingDefine.newInstance(), f.createPackage(), b).execute()
        }
        // A ChangeRecorder left attached to the package would go on recording later changes to the
        // model, so the refused draw must detach any recorder it added.
        assertTrue(pkg.eAdapters().none { it is ChangeRecorder })
    }
}
