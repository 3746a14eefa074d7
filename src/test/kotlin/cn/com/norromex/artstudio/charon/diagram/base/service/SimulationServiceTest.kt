/*
 * Builds small SysML models in memory and checks what SimulationService.evaluateElements returns
 * for them, with and without an override map. Each test follows the same order. It creates a
 * semantic element whose value is a FeatureValue expression, and a ULabel whose semantic reference
 * carries that element's elementId. It then puts a fresh GlobalNamespace into a DefaultModelState,
 * adds the element and then the label to its model index, and evaluates by element id. Each
 * returned item pairs an elementId with a value. The first test shows that this elementId is the
 * label's notation id, not the semantic id that was asked for.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.DefaultModelState
import org.eclipse.emf.common.command.BasicCommandStack
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain
import org.eclipse.emf.edit.provider.ComposedAdapterFactory
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.GlobalNamespace
import org.eclipse.syson.sysml.SysmlFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * Evaluation of an attribute shown on a diagram: the value goes to the label that renders it, and a
 * re-evaluation override replaces the modelled value.
 */
class SimulationServiceTest {

    @Test
    fun attributeValueReachesItsCompartmentLabel() {
        val ids = mutableMapOf<EObject, String>()
        // Ids are handed out in the order objects are first asked for and are remembered per
        // object, so repeated calls agree: the first object sees an empty map and gets "id0", the
        // next gets "id1".
        val idGenerator = IdGenerator { ids.getOrPut(it) { "id${ids.size}" } }
        val f = SysmlFactory.eINSTANCE
        val x = f.createAttributeUsage().apply {
            elementId = "x"
            declaredName = "x"
            ownedRelationship.add(f.createFeatureValue().apply {
                // The literal 5 is the modelled value that the plain evaluation is expected to
                // report.
                ownedRelatedElement.add(f.createLiteralInteger().apply { value = 5 })
            })
        }
        val label = NotationFactory.eINSTANCE.createULabel().apply {
            // This label type is the one every test here gives the label that is expected to
            // receive the evaluated value.
            gModelType = "label:as_item_label"
            // The label is tied to the element only through the string "x", which must match the
            // elementId set above and the key used in addIfAbsent.
            semantic = NotationFactory.eINSTANCE.createSemanticReference().apply { elementId = "x" }
        }
        val state = DefaultModelState(
            AdapterFactoryEditingDomain(ComposedAdapterFactory(), BasicCommandStack()), null, null, idGenerator
        ).apply { model = GlobalNamespace() }
        // The element is indexed under "x", the same string passed to evaluateElements and used as
        // the override key.
        state.modelIndex.addIfAbsent("x", x)
        state.modelIndex.updateNotation(label, true)
        // The label's notation id is read only after updateNotation has indexed it, and the !!
        // fails the test if the label was never given one.
        val labelId = state.modelIndex.getNotationId(label)!!

        val plain = SimulationService().evaluateElements(state, listOf("x"))
        // The override map is keyed by element id and holds a Long, so 7 replaces the modelled 5
        // for "x".
        val overridden = SimulationService().evaluateElements(state, listOf("x"), mapOf("x" to 7L))

        // Values are compared as strings, so the Long override and the modelled integer literal
        // are checked the same way, whatever numeric type each comes back as.
        assertEquals(listOf(labelId to "5"), plain.map { it.elementId to it.value.toString() })
        assertEquals(listOf(labelId to "7"), overridden.map { it.elementId to it.value.toString() })
    }

    @Test
    fun logicalWordOperatorsAreEvaluated() {
        val f = SysmlFactory.eINSTANCE
        // Each argument is wrapped as ParameterMembership, then an IN ReferenceUsage, then a
        // FeatureValue holding the expression, and the arguments keep the order they were passed
        // in.
        fun op(name: String, vararg args: Expression) = f.createOperatorExpression().apply {
            operator = name
            args.forEach { arg ->
                ownedRelationship.add(f.createParameterMembership().apply {
                    ownedRelatedElement.add(f.createReferenceUsage().apply {
                        direction = FeatureDirectionKind.IN
                        ownedRelationship.add(f.createFeatureValue().apply { ownedRelatedElement.add(arg) })
                    })
                })
            }
        }
        fun bool(v: Boolean) = f.createLiteralBoolean().apply { value = v }
        // ok = true and not false
        val ok = f.createAttributeUsage().apply {
            elementId = "ok"
            declaredName = "ok"
            ownedRelationship.add(f.createFeatureValue().apply {
                ownedRelatedElement.add(op("and", bool(true), op("not", bool(false))))
            })
        }
        val label = NotationFactory.eINSTANCE.createULabel().apply {
            gModelType = "label:as_item_label"
            semantic = NotationFactory.eINSTANCE.createSemanticReference().apply { elementId = "ok" }
        }
        val ids = mutableMapOf<EObject, String>()
        val state = DefaultModelState(
            AdapterFactoryEditingDomain(ComposedAdapterFactory(), BasicCommandStack()), null, null,
            IdGenerator { ids.getOrPut(it) { "id${ids.size}" } }
        ).apply { model = GlobalNamespace() }
        state.modelIndex.addIfAbsent("ok", ok)
        state.modelIndex.updateNotation(label, true)

        val items = SimulationService().evaluateElements(state, listOf("ok"))

        assertEquals(listOf("true"), items.map { it.value.toString() })
    }

    @Test
    fun constraintSeesTheOverrideOfItsParameter() {
        val f = SysmlFactory.eINSTANCE
        val x = f.createAttributeUsage().apply {
            elementId = "x"
            declaredName = "x"
            // Declaring x with direction IN makes it a parameter of the constraint below, and the
            // override keyed "x" reaches it.
            direction = FeatureDirectionKind.IN
            ownedRelationship.add(f.createFeatureValue().apply {
                ownedRelatedElement.add(f.createLiteralInteger().apply { value = 5 })
            })
        }
        fun arg(e: Expression) = f.createParameterMembership().apply {
            ownedRelatedElement.add(f.createReferenceUsage().apply {
                direction = FeatureDirectionKind.IN
                ownedRelationship.add(f.createFeatureValue().apply { ownedRelatedElement.add(e) })
            })
        }
        // fast { in x = 5; x > 6 }
        val fast = f.createConstraintUsage().apply {
            elementId = "fast"
            declaredName = "fast"
            ownedRelationship.add(f.createFeatureMembership().apply { ownedRelatedElement.add(x) })
            // The result expression is x > 6, and its value is the constraint's value.
            ownedRelationship.add(f.createResultExpressionMembership().apply {
                ownedRelatedElement.add(f.createOperatorExpression().apply {
                    operator = ">"
                    // The left operand refers to x through a Membership whose memberElement is x,
                    // rather than holding a copy of the literal.
                    ownedRelationship.add(arg(f.createFeatureReferenceExpression().apply {
                        ownedRelationship.add(f.createMembership().apply { memberElement = x })
                    }))
                    ownedRelationship.add(arg(f.createLiteralInteger().apply { value = 6 }))
                })
            })
        }
        val label = NotationFactory.eINSTANCE.createULabel().apply {
            gModelType = "label:as_item_label"
            semantic = NotationFactory.eINSTANCE.createSemanticReference().apply { elementId = "fast" }
        }
        val ids = mutableMapOf<EObject, String>()
        val state = DefaultModelState(
            AdapterFactoryEditingDomain(ComposedAdapterFactory(), BasicCommandStack()), null, null,
            IdGenerator { ids.getOrPut(it) { "id${ids.size}" } }
        ).apply { model = GlobalNamespace() }
        state.modelIndex.addIfAbsent("fast", fast)
        state.modelIndex.updateNotation(label, true)

        val plain = SimulationService().evaluateElements(state, listOf("fast"))
        val overridden = SimulationService().evaluateElements(state, listOf("fast"), mapOf("x" to 7L))

        // Without an override 5 > 6 gives false, and with x overridden to 7, 7 > 6 gives true;
        // both are compared as Booleans, not strings.
        assertEquals(listOf(false), plain.map { it.value })
        assertEquals(listOf(true), overridden.map { it.value })
    }
}
