/*
 * Keeps a SysML transition's guard expressions in step with a list of ids selected in a property
 * editor. isSupported accepts only a TransitionUsage with a reference named guardExpression.
 * buildCommands then returns one SimpleCommand. Its body compares the transition's GUARD
 * TransitionFeatureMemberships with the requested ids, naming each existing guard by the URI
 * fragment from getResourceIdOrNull. Guards that stay selected are left in place, not recreated.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.TransitionFeatureKind
import org.eclipse.syson.sysml.TransitionFeatureMembership
import org.eclipse.syson.sysml.TransitionUsage

class GuardExpressionChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(
        semantic: EObject,
        reference: EReference,
    ): Boolean = semantic is TransitionUsage && reference.name == "guardExpression"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> =
        buildList {
            val transition = semantic as TransitionUsage
            // Duplicates collapse in the set, so a repeated id adds at most one guard. An empty
            // list removes every guard whose feature has an id.
            val newIds = newValueList.filterNotNull().toSet()

            add(
                SimpleCommand(transition) { obj ->
                    val t = obj as TransitionUsage

                    // 现有 guard TransitionFeatureMembership
                    val currentTfmList =
                        t.ownedRelationship
                            .filterIsInstance<TransitionFeatureMembership>()
                            .filter { it.kind == TransitionFeatureKind.GUARD }
                            .toList()

                    // These are the ids of guards already attached. A guard whose feature is null,
                    // or whose id can't be computed, adds nothing here.
                    val currentResourceIds =
                        currentTfmList
                            .mapNotNull { tfm -> tfm.transitionFeature?.let { getResourceIdOrNull(it) } }
                            .toSet()

                    // 删除未选中的
                    val toRemoveTfm =
                        currentTfmList.filter { tfm ->
                            val feature = tfm.transitionFeature
                            // A feature whose id comes back null counts as unselected and is
                            // removed, while memberships with no feature at all are kept. Example:
                            // existing guards a and b with newIds {b, c} removes a, keeps b and
                            // leaves c for the loop below.
                            feature != null && feature.let { getResourceIdOrNull(it) } !in newIds
                        }
                    t.ownedRelationship.removeAll(toRemoveTfm)

                    // 添加新增的（以 GUARD 类型的 TransitionFeatureMembership 挂载）
                    for (id in newIds) {
                        // Only ids not already attached are resolved, so b from the example is not
                        // added a second time.
                        if (id !in currentResourceIds) {
                            val newObject = service.resolveNewObject(t, id)
                            // A resolved object that is not an Expression is skipped without
                            // error, so that id adds no guard.
                            if (newObject is Expression) {
                                val tfm = SysmlFactory.eINSTANCE.createTransitionFeatureMembership()
                                tfm.kind = TransitionFeatureKind.GUARD
                                tfm.ownedRelatedElement.add(newObject)
                                t.ownedRelationship.add(tfm)
                            }
                        }
                    }
                },
            )
        }

    /**
     * Uses the object's URI fragment as its id. A null object, or any exception from the lookup,
     * gives null.
     */
    private fun getResourceIdOrNull(eObject: EObject?): String? =
        try {
            eObject?.let { EcoreUtil.getURI(it).fragment() }
        } catch (e: Exception) {
            null
        }
}
