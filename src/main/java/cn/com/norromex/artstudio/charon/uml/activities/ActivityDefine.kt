/*
 * Creates deferred commands that place a new Activity in a container and name it. When a feature
 * is given, the command is a SemanticFeaturedCreateCommandWrapper. For a State owner, the name is
 * generated against that state's entry, exit and doActivity. For any other owner, it is generated
 * against the owner. Without a feature, the inherited createCommand(owner, element) is used.
 * doCreate accepts only a Package or a BehavioredClassifier and throws IllegalContainerException
 * for any other owner.
 */
package cn.com.norromex.artstudio.charon.uml.activities

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.actions.FeaturedDefine
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.wrapper.SemanticFeaturedCreateCommandWrapper
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.BehavioredClassifier
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.State
import org.eclipse.uml2.uml.UMLPackage

/**
 * @see createCommand
 */
object ActivityDefine : AbstractNodeDefine<Activity>(), FeaturedDefine<Activity> {
    /**
     * @param feature 如果需要为某一个行为做命名，需要指定引用该行为的特征 例如：[UMLPackage.Literals.STATE__ENTRY] 将被用于根据State相关逻辑来生成名称,
     *                 如果不指定，将直接根据当前owner或新建时的指令来创建
     */
    override fun createCommand(owner: EObject, element: Activity, feature: EStructuralFeature?): DeferredResultCommand<Activity> =
        if (feature != null) SemanticFeaturedCreateCommandWrapper<EObject, Activity>(owner, element, feature) { o, a ->
            if (o is State) {
                // The candidate siblings are just the state's three behaviour slots, not its owned
                // elements.
                a.name = generateNamedElementName(a, ownedElementsProvider = {
                    listOf(
                        o.entry,
                        o.exit,
                        o.doActivity,
                    )
                })
            } else a.name = generateNamedElementName(element, owner as? Element)
        }
        else createCommand(owner, element)

    /**
     * Names the UML Activity metaclass as the element type this define creates.
     */
    override val eClass: EClass get() = UMLPackage.Literals.ACTIVITY
    /**
     * The Package check runs first, so an owner matching both branches is handled as a Package.
     */
    override fun doCreate(owner: EObject, element: Activity): DeferredResultCommand<Activity> =
        if (owner is org.eclipse.uml2.uml.Package) {
            // The activity becomes one of the package's packaged elements.
            SemanticNodeCreateCommand<org.eclipse.uml2.uml.Package, Activity>(owner, element) { o, e ->
                o.packagedElements += e
                // Called with no owner or provider, and only after the activity has been added to
                // the package.
                e.name = generateNamedElementName(e)
            }
        } else if (owner is BehavioredClassifier) {
            // Assigns the activity as the classifier's behaviour.
            SemanticNodeCreateCommand<BehavioredClassifier, Activity>(owner, element) { o, e ->
                o.classifierBehavior = e
                // Named after the assignment, with no owner or provider passed.
                e.name = generateNamedElementName(e)
            }
        } else throw IllegalContainerException()
}
