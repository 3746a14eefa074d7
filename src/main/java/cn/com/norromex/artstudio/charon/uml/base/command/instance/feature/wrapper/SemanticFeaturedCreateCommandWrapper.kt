/*
 * A semantic node create command with feature linking added by composition rather than delegation.
 * It keeps a private FeatureSetter built from the constructor feature. It exposes that setter's
 * feature, and after execution it attaches the instance to the root through the setter. The owner
 * passed to the superclass is the root used there.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.wrapper

import cn.com.norromex.artstudio.charon.uml.base.command.component.feature.FeatureSet
import cn.com.norromex.artstudio.charon.uml.base.command.component.feature.FeatureSetter
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand

import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature

/**
 * 统一的、支持特性关联的语义节点创建指令。使用有语义节点创建指令[图元创建动作][f]。
 *
 * @param O 作为语义节点宿主对象的类型，应该是[EMF对象][EObject]的实现类
 * @param E 目标节点对象的类型，应该是[EMF对象][EObject]的实现类
 *
 * @see [SemanticNodeCreateCommand]
 */
@Deprecated("Remove soon after")
class SemanticFeaturedCreateCommandWrapper<O : EObject, E : EObject>(owner: O,
                                                                     element: E,
                                                                     feature: EStructuralFeature,
                                                                     f: (O, E) -> Unit) :
    SemanticNodeCreateCommand<O, E>(owner, element, f), FeatureSet<E> {

    /**
     * The only source of both the exposed feature and the linking performed by fillRoot and
     * doExecuteAfter.
     */
    private val featureSetter: FeatureSetter<E> = FeatureSetter(feature)

    override val feature: EStructuralFeature
        get() = featureSetter.feature


    override fun doExecuteAfter(root: EObject?, instance: E) {
        // With a null root, no feature link is made.
        if (root != null) featureSetter.fillRoot(root, instance)
    }

    /**
     * Can be called directly to link an instance to any root, outside the execute flow.
     */
    override fun fillRoot(root: EObject, instance: E) = featureSetter.fillRoot(root, instance)
}
