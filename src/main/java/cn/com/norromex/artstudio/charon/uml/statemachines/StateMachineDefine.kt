/*
 * Builds the deferred-result creation commands for UML state machines, deciding where a new
 * machine is attached and how it is named. When a containment feature is given, creation goes
 * through a feature wrapper whose callback sets the name. Without a feature, it falls back to the
 * inherited two-argument createCommand.
 */
package cn.com.norromex.artstudio.charon.uml.statemachines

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
import org.eclipse.uml2.uml.BehavioredClassifier
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.State
import org.eclipse.uml2.uml.StateMachine
import org.eclipse.uml2.uml.UMLPackage

object StateMachineDefine :
    AbstractNodeDefine<StateMachine>(),
    FeaturedDefine<StateMachine> {
    override val eClass: EClass
        get() = UMLPackage.Literals.STATE_MACHINE

    /**
     * A null feature skips the wrapper entirely and delegates to the two-argument createCommand
     * overload, so the naming callback below is not used on that path.
     */
    override fun createCommand(
        owner: EObject,
        element: StateMachine,
        feature: EStructuralFeature?
    ): DeferredResultCommand<StateMachine> =
        feature?.let { featureCopy ->
            SemanticFeaturedCreateCommandWrapper(
                owner,
                element,
                feature
            ) { container, machine ->
                if (container is State) {
                    // For a State container, the generator also receives the state's entry, exit
                    // and doActivity behaviors; any other container is named from the element and
                    // the owner, and the owner is passed as null when it is not an Element.
                    val name = generateNamedElementName(machine) {
                        listOf(
                            container.entry,
                            container.exit,
                            container.doActivity,
                        )
                    }
                    machine.name = name
                } else
                    machine.name = generateNamedElementName(
                        element,
                        owner as? Element
                    )
            }
        } ?: createCommand(owner, element)

    override fun doCreate(
        owner: EObject,
        element: StateMachine
    ): DeferredResultCommand<StateMachine> {
        // Only Package and BehavioredClassifier owners are accepted; any other owner throws
        // IllegalContainerException before a command is built.
        return when (owner) {
            is Package -> SemanticNodeCreateCommand(owner, element) { pkg, machine ->
                pkg.packagedElements.add(machine)
                machine.name = generateNamedElementName(machine)
            }

            is BehavioredClassifier -> SemanticNodeCreateCommand(owner, element) { classifier, machine ->
                classifier.classifierBehavior = machine
                // The name comes from the metaclass name, so a StateMachine becomes "statemachine"
                // rather than a generated name; assigning classifierBehavior replaces any behavior
                // set before.
                machine.name = machine.eClass().name.lowercase()
            }


            else -> throw IllegalContainerException()
        }
    }
}
