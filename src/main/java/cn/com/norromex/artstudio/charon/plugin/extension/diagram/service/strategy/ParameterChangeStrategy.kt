/*
 * Keeps a Step's parameters in line with a list of chosen ids. buildCommands wraps the whole sync
 * in one SimpleCommand. It gathers the step's directed feature memberships and drops those whose
 * feature id was not chosen. For each chosen id not yet present, it resolves an object and creates
 * a new input Feature under a ParameterMembership. The private helpers supply the membership scan,
 * the feature creation, the name deduplication and the id lookup used along that path.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Behavior
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.Step
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Type

/**
 * Step 的 parameter 引用变更策略。
 * 通过 ParameterMembership 管理 Step 的 input/output 参数列表。
 */
class ParameterChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is Step && semantic !is Behavior &&
                "parameter" == reference.name
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        val step = semantic as Step
        // Nulls are dropped and duplicates collapse, so ["a", null, "a", "c"] becomes {a, c}.
        val newIds: Set<String> = newValueList.filterNotNull().toSet()

        commands.add(SimpleCommand(step) { obj: EObject? ->
            val s = obj as Step

            // 收集当前的 ParameterMembership (FeatureMembership 且 direction != null)
            val currentFms = collectParameterMemberships(s)
            // These are the ids of the parameter features themselves, and features whose id cannot
            // be read are left out, so no chosen id ever matches them.
            val currentResourceIds = currentFms
                .mapNotNull { fm -> fm.ownedMemberFeature?.let { getResourceIdOrNull(it) } }
                .toSet()

            // 移除不在新列表中的现有 ParameterMembership
            val toRemoveFms = currentFms.filter { fm ->
                val feature = fm.ownedMemberFeature
                // A feature whose id lookup fails gives null, which is never in newIds, so its
                // membership is removed. For example, with current ids {a, b} and chosen ids {b,
                // c}, a's membership is removed, b is kept, and c is added below.
                feature != null && getResourceIdOrNull(feature) !in newIds
            }
            for (fm in toRemoveFms) {
                // Removals run before additions, so the generated names below are checked against
                // the reduced set of owned elements.
                s.getOwnedRelationship().remove(fm)
            }

            // 添加不存在的新元素
            for (id in newIds) {
                if (id !in currentResourceIds) {
                    val newObject = service.resolveNewObject(s, id)
                    // Ids that do not resolve are skipped, so no parameter is created for them.
                    if (newObject != null) {
                        createParameter(s, newObject)
                    }
                }
            }
        })

        return commands
    }

    /**
     * 收集 Step 下所有作为 parameter 的 FeatureMembership（direction 不为 null 的 membership）。
     */
    private fun collectParameterMemberships(step: Step): List<FeatureMembership> {
        // Any FeatureMembership qualifies, not only a ParameterMembership, as long as its owned
        // feature has a direction.
        return step.getOwnedRelationship()
            .filterIsInstance<FeatureMembership>()
            .filter { fm ->
                val feature = fm.ownedMemberFeature
                feature != null && feature.direction != null
            }
            .toList()
    }

    /**
     * 创建新的 parameter：创建 Feature（带方向和类型）+ ParameterMembership。
     */
    private fun createParameter(step: Step, target: EObject) {
        val typeToType = target as? Type

        // 创建 Feature 作为参数占位
        val paramFeature = SysmlFactory.eINSTANCE.createFeature()
        // Every created parameter is an input, whatever the target is.
        paramFeature.direction = FeatureDirectionKind.IN

        // 生成不重复的默认名称
        val declaredName = typeToType?.declaredName
            ?: (target as? Element)?.declaredName
            ?: "param"
        val uniqueName = generateUniqueName(step, declaredName)
        paramFeature.declaredName = uniqueName

        // 设置类型关系
        if (typeToType != null) {
            val ft = SysmlFactory.eINSTANCE.createFeatureTyping()
            // Feature is a subtype of Type in the SysML metamodel, so this cast holds and makes
            // the new feature the typed side of the typing.
            ft.specific = paramFeature as Type
            ft.type = typeToType
            // The typing is owned by the feature and is added only when the target is a Type;
            // other elements give an untyped parameter named after them.
            paramFeature.getOwnedRelationship().add(ft)
        }

        val pm = SysmlFactory.eINSTANCE.createParameterMembership()
        pm.getOwnedRelatedElement().add(paramFeature)
        step.getOwnedRelationship().add(pm)
    }

    /**
     * 生成在当前 Step 中不重复的参数名称。
     * 例如 Step 已有 "s2_out" 时，再添加 s2_out 会返回 "s2_out_1"。
     */
    private fun generateUniqueName(step: Step, baseName: String): String {
        // Names come from all of the step's owned elements, not just its parameters, and unnamed
        // elements are ignored.
        val existingNames = step.getOwnedElement()
            .mapNotNull { it.declaredName }
            .toSet()

        if (baseName !in existingNames) return baseName

        var index = 1
        // Suffixes are probed upward from 1, so with "x", "x_1" and "x_2" already taken, "x_3" is
        // returned.
        while ("${baseName}_$index" in existingNames) {
            index++
        }
        return "${baseName}_$index"
    }

    /**
     * 获取 EObject 在资源中的 ID（URI fragment），获取失败时返回 null。
     */
    private fun getResourceIdOrNull(eObject: EObject?): String? {
        return try {
            // The URI fragment serves as the id that is compared with the entries of newValueList.
            if (eObject == null) null else EcoreUtil.getURI(eObject).fragment()
        } catch (e: Exception) {
            // Any exception from building the URI is caught and reported as null.
            null
        }
    }

}
