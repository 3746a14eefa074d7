/*
 * An abstract create command that links the created instance to the root through a FeatureSetter.
 * The FeatureSetter is built from the given feature unless one is passed in. FeatureSet calls are
 * delegated to that setter, and once the CreateCommand lifecycle reaches doExecuteAfter, the
 * instance is attached to the root. Subclasses still supply the instance and the execute step.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance.feature

import cn.com.norromex.artstudio.charon.uml.base.command.component.CreateCommand
import cn.com.norromex.artstudio.charon.uml.base.command.component.feature.FeatureSet
import cn.com.norromex.artstudio.charon.uml.base.command.component.feature.FeatureSetter

import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

/**
 * 创建指令的抽象实现，基于[Command]结构提供按[feature特性][featureSetter]的关联动作实现。
 *
 * @param E 作为关注对象的类型，应该是[EMF对象][EObject]的实现类
 */
@Deprecated("Remove soon after")
abstract class FeaturedCreateCommand<E : EObject>(root: EObject,
                                                  feature: EStructuralFeature,
                                                  val featureSetter: FeatureSetter<E> = FeatureSetter(feature)) :
    CreateCommand<E>(root), FeatureSet<E> by featureSetter {

    /**
     * Forwards to the same featureSetter that backs the FeatureSet delegation, so both routes
     * apply the same feature.
     */
    override fun fillRoot(root: EObject, instance: E) = featureSetter.fillRoot(root, instance)

    override fun doExecuteAfter(root: EObject?, instance: E) {
        // A null root skips linking, leaving the instance unattached.
        if (root != null) featureSetter.fillRoot(root, instance)
    }

}
