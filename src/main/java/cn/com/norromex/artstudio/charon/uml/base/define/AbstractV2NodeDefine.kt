/*
 * Shared base for SysML2 node definitions, deriving identify, the "sysml2_"-prefixed semantic type
 * id and the icon from the subclass's schema id. doCreate rejects owners that are not a Namespace.
 * It returns a deferred command whose callback asks MembershipHelper for the membership type,
 * attaches the element under the owner, names it and syncs the composite setting. Unlike the edge
 * base, the default prefix is the lowercased EClass name, so nodes get numbered names unless a
 * subclass returns an empty prefix.
 */
package cn.com.norromex.artstudio.charon.uml.base.define

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace
import java.net.URL

/**
 * SysML2 节点定义
 *
 * 所有 sysml2 模型的节点在此基础上扩展
 */
abstract class AbstractV2NodeDefine<E : Element> : AbstractNodeDefine<E>() {
    abstract fun schemaId(): String

    val SYSML2 = "sysml2"
    override val identify: String
        get() = schemaId()
    override val semanticTypeId: String
        get() = "${SYSML2}_${schemaId()}"

    var logger: Logger = LogManager.getLogger(AbstractV2NodeDefine::class.java)
    override val iconUrl: URL?
        get() = try {
            // Falls back to the generic classifier icon when no file matches identify; an
            // exception is logged and yields no icon.
            this.javaClass.classLoader.getResource("custom-icons/sysml2/$identify.svg")
                ?: this.javaClass.classLoader.getResource("custom-icons/sysml2/Core-Classifiers-Classifier.svg")
        } catch (e: Exception) {
            logger.warn(e.message)
            null
        }

    override fun doCreate(owner: EObject, element: E): DeferredResultCommand<E> {
        if (owner !is Namespace) {
            throw IllegalContainerException()
        }
        return SemanticNodeCreateCommand(owner, element) { o, cla ->
            // 判断成员类型
            val relationship = MembershipHelper.determineMembershipType(o, cla)
            relationship.ownedRelatedElement.add(cla)
            owner.ownedRelationship.add(relationship)
            // 生成默认命名
            val defaultName = getDefaultName(cla)
            if (defaultName.isNotEmpty()) {
                // The index follows the same rules as getIndex below; for example, existing
                // PartUsage siblings "partusage1" and "partusage4" make the new one "partusage5".
                val index = getIndex(owner, cla)
                cla.declaredName = "$defaultName$index"
            }
            MembershipHelper.syncIsCompositeForOwner(o, cla)
        }
    }

    /**
     * 获取默认名称前缀
     * 子类可重写此方法提供特定的默认名称
     */
    open fun getDefaultName(element: E): String = element.eClass().name.lowercase()

    /**
     * 获取元素的索引编号
     * 基于同类型元素名称中的最大编号确定
     *
     * @param owner 容器命名空间
     * @param element 要生成名称的元素
     * @return 元素的索引编号
     */
    protected fun getIndex(
        owner: Namespace,
        element: E,
    ): Int {
        val defaultName = getDefaultName(element)
        // Keeps only same-EClass members whose names start with the prefix (ignoring case), reads
        // digit suffixes as numbers and a bare prefix as 0, ignores other names, and returns the
        // maximum plus one, or 1 when none match.
        return owner.ownedMember.filter { it.eClass() == element.eClass() }.mapNotNull { existingMember ->
            if (existingMember.declaredName?.startsWith(defaultName, ignoreCase = true) == true) {
                existingMember.declaredName.substring(defaultName.length).trim().let { suffix ->
                    when {
                        suffix.matches(Regex("^\\d+$")) -> suffix.toIntOrNull() ?: 0
                        suffix.isEmpty() -> 0
                        else -> null
                    }
                }
            } else {
                null
            }
        }.maxOrNull()?.plus(1) ?: 1
    }
}
