package cn.com.norromex.artstudio.charon.uml.base.command.instance.delete

import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.delete.util.ExtendedEcoreUtil
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.util.ECrossReferenceAdapter
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.uml2.common.util.UML2Util
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.ProfileApplication
import org.eclipse.uml2.uml.Stereotype
import org.eclipse.uml2.uml.UMLPackage

/**
 * 支持多个删除请求的语义删除命令。
 *
 * 该类是 [SemanticDeleteCommand] 的批量版本，允许在单个命令中删除多个 EObject。
 *
 * @property deletePairs 要删除的请求列表，每一项的第一个元素是根对象，第二个元素是要删除的目标对象。
 */
class BatchSemanticDeleteCommand(
    private val deletePairs: List<Pair<EObject, EObject>>
) : AbstractRecordingCommand() {

    // 确保 deletePairs 不为空，避免后续操作出错
    init {
        // getRootObject falls back to deletePairs.first(), so an empty list would fail there
        // rather than here.
        require(deletePairs.isNotEmpty()) {
            "deletePairs must not be empty"
        }
    }

    /**
     * 使用已找到的目标 Resource 作为录制目标；找不到时回退到父类实现。
     */
    override fun getRecordingTarget(): Any =
        targetResource ?: super.getRecordingTarget()

    /**
     * 构造时查找到的、包含待删除对象的资源。
     */
    private val targetResource: Resource? = findTargetResource()

    /**
     * 查找目标 Resource。
     * 策略：检查 target 是否已挂载到 Resource；若未挂载，查找 root 的 Resource。
     */
    private fun findTargetResource(): Resource? =
        deletePairs.firstNotNullOfOrNull { (root, target) ->
            listOf(target, root).firstNotNullOfOrNull {
                it.eResource()
            }
        }

    /**
     * Picks the first pair where target or root is attached to a resource and returns that
     * object's root container; with none attached, the first root is returned unchanged.
     */
    override fun getRootObject(): EObject = deletePairs.firstNotNullOfOrNull { (root, target) ->
        listOf(target, root).firstNotNullOfOrNull {
            it.takeIf { it.eResource() != null }?.let { EcoreUtil.getRootContainer(it) }
        }
    } ?: deletePairs.first().first


    /**
     * 执行删除逻辑：
     * 1. 移除每个目标 Element 上的构造型应用。
     * 2. 遍历删除每个目标。
     * 3. 处理 Stereotype 关联的 Profile 刷新。
     *
     */
    override fun doExecute() {
        // Looked up once, before any target is deleted and detached; it may be null and is passed
        // on as is.
        val crossReferenceAdapter = findAdapter()
        deletePairs.forEach { (_, target) ->
            if (target is Element) {
                target.stereotypeApplications.forEach { app ->
                    if (app is Element) {
                        app.destroy()
                    } else if (app is DynamicEObjectImpl) {
                        // 动态 EObject 形式的构造型应用直接从容器中移除
                        EcoreUtil.remove(app)
                    }
                }
            }

            // Read before deletion, since delete detaches the stereotype from the profile that
            // contains it.
            val profile = (target as? Stereotype)?.profile

            ExtendedEcoreUtil.delete(target, true, crossReferenceAdapter)

            if (profile != null) {
                // Clears the stored definition, then redefines and reapplies the profile, to its
                // model if any and to every package that applies it, so it drops the deleted
                // stereotype; this runs once per deleted stereotype.
                UML2Util.getEAnnotation(profile, "http://www.eclipse.org/uml2/2.0.0/UML", true).contents.clear()
                profile.define()
                profile.model?.applyProfile(profile)
                profile.getTargetDirectedRelationships(UMLPackage.Literals.PROFILE_APPLICATION)
                    .forEach { (it as ProfileApplication).applyingPackage.applyProfile(profile) }
            }
        }
    }

    /**
     * 查找可用的适配器：先查 target 所在的 ResourceSet，再查 root 所在的 ResourceSet。
     */
    private fun findAdapter(): ECrossReferenceAdapter? {
        return deletePairs.firstNotNullOfOrNull { (_, target) ->
            target.eResource()?.resourceSet?.let { ECrossReferenceAdapter.getCrossReferenceAdapter(it) }
        } ?: deletePairs.firstNotNullOfOrNull { (root, _) ->
            root.eResource()?.resourceSet?.let { ECrossReferenceAdapter.getCrossReferenceAdapter(it) }
        }
    }
}
