/*
 * Makes an existing SysML namespace tree take on the structure and values of a new one, by
 * building a single EMF compound command that the caller runs later. mergeByNewModel first walks
 * both trees side by side. It pairs children with areElementsEqual and queues deletes for
 * unmatched old children, moves for unmatched new children into the old tree, and property updates
 * for matched pairs. While doing this it fills a new-to-old element map. A second walk uses that
 * map to queue either a relationship diff or a reference fix for each node. Reference mapping
 * finds old-model elements through the old root held in oldModelRootCache while the command is
 * being built.
 */
package cn.com.norromex.artstudio.charon.uml.base.merge

import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Annotation
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Conjugation
import org.eclipse.syson.sysml.Connector
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.Differencing
import org.eclipse.syson.sysml.Disjoining
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Import
import org.eclipse.syson.sysml.Intersecting
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.NamespaceImport
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.Subsetting
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.Unioning

/**
 * 实现双向合并Namespace.以新模型为主。
 */
class TwoWayNamespaceMergeService {

    /**
     * Holds the old root only while mergeByNewModel runs and is null before and after it. For that
     * reason, the command factories copy it into a local value when they create a command.
     */
    private var oldModelRootCache: Namespace? = null

    /**     * 创建一个 Command，将 existingNamespace 合并为与 newNamespace 完全相同的结构       *        * @param newNamespace 新模型根 (Namespace) -> 数据源       * @param existingNamespace 老模型根  (Namespace) -> 被修改        */
    fun mergeByNewModel(newNamespace: Namespace, existingNamespace: Namespace): Command {
        // 设置老模型根缓存
        oldModelRootCache = existingNamespace

        // 创建复合命令
        val command = object : CompoundCommand("以新模型为准合并 Root Namespace") {
            // Reports both roots as affected, because executing the command moves elements out of
            // the new tree as well as changing the old one.
            override fun getAffectedObjects(): Collection<*> {
                return mutableListOf(newNamespace, existingNamespace)
            }
        }

        // 建立新模型到老模型的映射关系
        val newOldMapping = mutableMapOf<Element, Element>()

        // 分两个阶段生成命令（此处不执行）
        // 第一阶段：递归合并元素本身（增删改）
        mergeElementsRecursive(existingNamespace, newNamespace, command, newOldMapping)

        // 第二阶段：递归同步关系
        syncRelationshipsRecursive(existingNamespace, newNamespace, command, newOldMapping)

        // 清除老模型根缓存
        oldModelRootCache = null

        // The command has only been built, not executed. Every phase-one command comes before
        // every phase-two command in it, so moves and deletes run before any relationship sync or
        // fix.
        return command
    }

    /**     * 递归合并元素（不包括关系同步）     *      * @param existingElement 当前老模型中的节点     * @param newElement      当前新模型中的节点     * @param command         用于收集指令的复合命令     * @param newOldMapping   新模型到老模型的映射关系     */
    private fun mergeElementsRecursive(
        existingElement: Element,
        newElement: Element,
        command: CompoundCommand,
        newOldMapping: MutableMap<Element, Element>
    ) {
        // 记录映射关系
        newOldMapping[newElement] = existingElement

        // 获取子节点列表
        val existingChildren = getMergeChildren(existingElement).toList()
        // This is a mutable copy so that each matched new child can be removed and never paired
        // twice. If two old children both equal one new child, the first old child takes it and
        // the second is queued for deletion.
        val newChildren = getMergeChildren(newElement).toMutableList()

        // 用于记录已匹配的子节点对
        val matchedPairs = mutableListOf<Pair<Element, Element>>()

        // 第一步：处理老模型子节点 -> 查找新节点中的匹配节点
        for (oldChild in existingChildren) {
            // 查找新模型中的匹配节点
            val matchedNew = newChildren.firstOrNull { newChild ->
                areElementsEqual(oldChild, newChild)
            }

            // If no remaining new child equals this old child, the old child is queued for
            // removal. Its descendants go with it, so no recursion is needed for it.
            if (matchedNew == null) {
                // 新模型中找不到匹配节点，删除老模型中元素节点
                command.append(createDeleteElementCommand(oldChild))
            } else {
                // 找到匹配的节点，加入记录列表
                matchedPairs.add(Pair(oldChild, matchedNew))
                // 从剩余新节点列表中移除已匹配节点
                newChildren.remove(matchedNew)
            }
        }

        // 第二步：将老模型不存在但新节点中存在的元素，插入到老模型对应位置
        for (newChild in newChildren) {
            // 转移新节点所有权到老模型中
            command.append(createMoveElementToParentCommand(newChild, existingElement))
            // 记录映射关系 - 移入老模型后的新节点及其后代映射到自身
            mapSubtreeToSelf(newChild, newOldMapping)
        }

        // 第三步：对于匹配的节点更新属性并递归处理
        for ((oldChild, newChild) in matchedPairs) {
            // 先更新当前元素的属性
            command.append(createUpdateElementPropertiesCommand(oldChild, newChild))

            // 递归处理子节点之间的元素合并
            mergeElementsRecursive(oldChild, newChild, command, newOldMapping)
        }
    }

    /**
     * Maps the element and every descendant to itself, so that syncRelationshipsRecursive treats
     * the whole subtree as newly added. The mapping is recorded while the command is built, even
     * though the move only happens when the command is executed.
     */
    private fun mapSubtreeToSelf(element: Element, newOldMapping: MutableMap<Element, Element>) {
        newOldMapping[element] = element
        for (child in getMergeChildren(element)) {
            mapSubtreeToSelf(child, newOldMapping)
        }
    }

    /**     * 递归同步关系     *      * @param existingElement 当前老模型中的节点     * @param newElement      当前新模型中的节点     * @param command         用于收集指令的复合命令     * @param newOldMapping   新模型到老模型的映射关系     */
    private fun syncRelationshipsRecursive(
        existingElement: Element,
        newElement: Element,
        command: CompoundCommand,
        newOldMapping: Map<Element, Element>
    ) {
        // 同步关系
        // 检查新节点是否已被移入老模型（通过映射关系判断）
        val isNewlyAdded = newOldMapping[newElement] == newElement

        // An element that maps to itself came from the new tree, and its relationships are already
        // there, so only their references need to point into the old tree. Paired elements instead
        // have their relationship lists compared.
        if (isNewlyAdded) {
            // 对新插入节点需要修正关系引用
            command.append(createFixRelationshipReferencesCommand(newElement))
        } else {
            // 对于已存在节点需要同步关系
            command.append(createSyncRelationshipsCommand(existingElement, newElement))
        }

        // 递归同步子节点的关系
        val newChildren = getMergeChildren(newElement).toList()
        // Each child of the new element was recorded in phase one, either as a matched pair or
        // through mapSubtreeToSelf, so this recursion reaches every node of the new tree.
        for (newChild in newChildren) {
            val oldChild = newOldMapping[newChild]
            // Any child that phase one did not record is skipped along with its subtree.
            if (oldChild != null) {
                syncRelationshipsRecursive(oldChild, newChild, command, newOldMapping)
            }
        }
    }

    /**     * 获取用于合并比较的子节点列表     *      * @param element 元素节点     * @return 子节点列表     */
    private fun getMergeChildren(element: Element): List<Element> {
        // Namespaces are compared by their owned members, and other elements by their owned
        // elements. This choice decides what counts as a child in both merge phases.
        return if (element is Namespace) {
            element.ownedMember.toList()
        } else {
            element.ownedElement.toList()
        }
    }

    /**     * 创建删除元素节点指令     *      * @param element    待删除的元素     * @return 删除指令     */
    private fun createDeleteElementCommand(element: Element): Command {
        // 创建删除指令
        return object : AbstractRecordingCommand() {
            /**
             * Uses the owner as the recording root when there is one, since the removal changes
             * the owner's contents.
             */
            override fun getRootObject(): EObject {
                return element.owner ?: element
            }

            override fun doExecute() {
                // If the element has no owning relationship or no owner, the command does nothing.
                val owningRelationship = element.owningRelationship ?: return
                val owner = element.owner ?: return

                // If the owning relationship holds this element alone, the whole relationship is
                // removed from the owner so that no empty membership is left behind. Otherwise
                // only the element is taken out of it.
                if (owningRelationship.ownedRelatedElement.size <= 1) {
                    // 如果只有一个元素，删除整个 relationship
                    owner.ownedRelationship.remove(owningRelationship)
                } else {
                    // 否则只从 relationship 中移除该元素
                    owningRelationship.ownedRelatedElement.remove(element)
                }
            }
        }
    }

    /**     * 创建移动元素到父节点指令     *      * @param newChild      新节点     * @param oldTargetParent 老模型中的目标父节点     * @return 移动指令     */
    private fun createMoveElementToParentCommand(
        newChild: Element,
        oldTargetParent: Element
    ): Command {
        // 创建移动指令
        return object : AbstractRecordingCommand() {
            /**
             * Records on the target parent, which is the object that receives the new
             * relationship.
             */
            override fun getRootObject(): EObject {
                return oldTargetParent
            }

            override fun doExecute() {
                // If the new child has no owning relationship or no owner, the command does
                // nothing.
                val sourceRelationship = newChild.owningRelationship ?: return
                val sourceParent = newChild.owner ?: return

                // If the relationship holds only this child, the same relationship object is moved
                // over, together with its other feature values such as visibility.
                if (sourceRelationship.ownedRelatedElement.size == 1) {
                    // 如果只有一个元素，直接移动整个 relationship
                    sourceParent.ownedRelationship.remove(sourceRelationship)
                    // Adding the relationship to the old parent's ownedRelationship reparents it,
                    // along with the child it owns.
                    oldTargetParent.ownedRelationship.add(sourceRelationship)
                } else {
                    // 否则创建新的 relationship
                    sourceRelationship.ownedRelatedElement.remove(newChild)
                    // The new relationship has the same EClass as the source relationship, but it
                    // is otherwise empty. None of the source relationship's other values are
                    // carried over.
                    val newRelationship = createOwningRelationship(sourceRelationship)
                    newRelationship.ownedRelatedElement.add(newChild)
                    oldTargetParent.ownedRelationship.add(newRelationship)
                }
            }
        }
    }

    /**     * 创建与给定关系同类型的新关系     *      * @param relationship 源关系     * @return 新建的关系     */
    internal fun createOwningRelationship(relationship: Relationship): Relationship {
        // Creates the object reflectively through the factory of the EClass's own package. For
        // example, a FeatureMembership source yields a new, empty FeatureMembership.
        val eClass =relationship.eClass()
        val ePackage = eClass.ePackage
        val factory = ePackage.eFactoryInstance

        // The cast holds because the new object's EClass is the source relationship's EClass.
        return factory.create(eClass) as Relationship
    }



    /**     * 创建更新元素属性命令     *      * @param oldElement 待更新的老元素     * @param newElement 源新元素     * @return 更新命令     */
    private fun createUpdateElementPropertiesCommand(
        oldElement: Element,
        newElement: Element
    ): Command {
        return object : AbstractRecordingCommand() {
            override fun getRootObject(): EObject {
                return oldElement
            }

            /**
             * Copies values from newElement onto oldElement in place, so the old object keeps its
             * identity and any references to it.
             */
            override fun doExecute() {
                // 更新基础属性
                oldElement.declaredName = newElement.declaredName
                oldElement.declaredShortName = newElement.declaredShortName
                // The getter on the new side and the setter on the old side refer to the same
                // isImpliedIncluded attribute.
                oldElement.isImpliedIncluded = newElement.isIsImpliedIncluded

                // 根据元素类型更新特定属性
                if (oldElement is Type && newElement is Type) {
                    // Copies the type attributes only when both elements are Types. Paired
                    // elements share an EClass, so in practice both checks agree.
                    syncTypeProperties(oldElement, newElement)
                }

                if (oldElement is Feature && newElement is Feature) {
                    // Copies the feature attributes only when both elements are Features.
                    syncFeatureProperties(oldElement, newElement)
                }

                // 更新 membership 的 visibility
                val oldMembership = oldElement.owningMembership
                // Visibility belongs to the owning membership, not to the element itself. It is
                // copied only when both sides have a membership, so an element without one leaves
                // the other side's visibility unchanged.
                val newMembership = newElement.owningMembership
                if (oldMembership != null && newMembership != null) {
                    oldMembership.visibility = newMembership.visibility
                }
            }
        }
    }

    /**     * 同步类型属性     *      * @param oldType 待更新的老类型     * @param newType 源新类型     */
    internal fun syncTypeProperties(oldType: Type, newType: Type) {
        // Copies only the abstract and sufficient flags. Other Type features are left as they are.
        oldType.isAbstract = newType.isIsAbstract
        oldType.isSufficient = newType.isIsSufficient
    }

    /**     * 同步特征属性     *      * @param oldFeature 待更新的老特征     * @param newFeature 源新特征     */
    internal fun syncFeatureProperties(oldFeature: Feature, newFeature: Feature) {
        // Direction is unset, not set to null or a default, when the new feature has none. This
        // keeps the old feature's isSet state the same as the new one's.
        if (newFeature.isSetDirection) {
            oldFeature.direction = newFeature.direction
        } else {
            oldFeature.unsetDirection()
        }
        // Each of these boolean flags is copied unconditionally.
        oldFeature.isOrdered = newFeature.isIsOrdered
        oldFeature.isUnique = newFeature.isIsUnique
        oldFeature.isComposite = newFeature.isIsComposite
        oldFeature.isDerived = newFeature.isIsDerived
        oldFeature.isEnd = newFeature.isIsEnd
        oldFeature.isPortion = newFeature.isIsPortion
        oldFeature.isVariable = newFeature.isIsVariable
        oldFeature.isConstant = newFeature.isIsConstant
    }

    /**     * 创建关系同步命令     *      * @param oldElement  待更新的老元素     * @param newElement  源新元素     * @return 关系同步命令     */
    private fun createSyncRelationshipsCommand(oldElement: Element, newElement: Element): Command {
        return object : CompoundCommand("同步关系") {
            /**
             * Allows an empty diff to execute. Without this, an empty nested compound would report
             * itself as not executable and block the parent command.
             */
            override fun canExecute(): Boolean {
                return commandList.isEmpty() || super.canExecute()
            }

            /**
             * The diff runs when the command is constructed, during mergeByNewModel, so it
             * compares both trees as they are before any queued command executes.
             */
            init {
                // 收集新老元素中所有非 OwningMembership 类型的关系
                val oldRelationships = collectSyncRelationships(oldElement)
                // Both lists leave out owning memberships, which phase one already handles as
                // element moves and deletes.
                val newRelationships = collectSyncRelationships(newElement)

                // 在老模型中找出需要删除的关系（存在于老模型但不存在于新模型）
                for (oldRelationShip in oldRelationships) {
                    // An old relationship with no counterpart of the same class and target in the
                    // new element is queued for removal.
                    val matched = findMatchingRelationship(oldRelationShip, newRelationships)
                    if (matched == null) {
                        append(createDeleteRelationshipCommand(oldElement, oldRelationShip))
                    }
                }

                // 在新模型中找出需要复制的关系（存在于新模型但不存在于老模型）
                for (newRel in newRelationships) {
                    // A new relationship with no counterpart in the old element is copied rather
                    // than moved, so the new model keeps its own instance.
                    val matched = findMatchingRelationship(newRel, oldRelationships)
                    if (matched == null) {
                        // 该关系在老模型中不存在，需要复制
                        append(createCopyRelationshipCommand(oldElement, newRel))
                    }
                }
            }
        }
    }

    /**     * 在关系列表中查找匹配的关系     *      * @param relationship 待查找的关系     * @param relationships 关系列表     * @return 匹配的关系，未找到返回 null     */
    private fun findMatchingRelationship(
        relationship: Relationship, relationships: List<Relationship>
    ): Relationship? {
        // Requiring the exact same EClass prevents, for example, a Redefinition from matching a
        // plain Subsetting, even when their targets are equal.
        return relationships.firstOrNull { rel ->
            rel.eClass() == relationship.eClass() && areRelationshipsEqual(relationship, rel)
        }
    }

    /**     * 判断两个关系是否相等（根据不同类型关系的具体目标判断）     *      * @param rel1 关系1     * @param rel2 关系2     * @return 是否相等     */
    private fun areRelationshipsEqual(rel1: Relationship, rel2: Relationship): Boolean {
        // 对于同类型的关系，需要比较其目标元素是否一致
        if (rel1 is Subclassification && rel2 is Subclassification) {
            // Redefinition is tested before Subsetting because a Redefinition is also a
            // Subsetting. In the other order, a Redefinition would be compared by its subsetted
            // feature.
            return areElementsEqual(rel1.superclassifier, rel2.superclassifier)
        } else if (rel1 is Redefinition && rel2 is Redefinition) {
            return areElementsEqual(rel1.redefinedFeature, rel2.redefinedFeature)
        } else if (rel1 is Subsetting && rel2 is Subsetting) {
            return areElementsEqual(rel1.subsettedFeature, rel2.subsettedFeature)
        } else if (rel1 is FeatureTyping && rel2 is FeatureTyping) {
            return areElementsEqual(rel1.type, rel2.type)
        } else if (rel1 is Dependency && rel2 is Dependency) {
            // 依赖关系比较客户端和供应商
            if (rel1.client.size == rel2.client.size && rel1.supplier.size == rel2.supplier.size) {
                val clientsMatch = rel1.client.all { c1 ->
                    rel2.client.any { c2 -> areElementsEqual(c1, c2) }
                }
                val suppliersMatch = rel1.supplier.all { s1 ->
                    rel2.supplier.any { s2 -> areElementsEqual(s1, s2) }
                }
                return clientsMatch && suppliersMatch
            }
            return false
        } else if (rel1 is Annotation && rel2 is Annotation) {
            // Annotations are compared by their annotated element only.
            return areElementsEqual(rel1.annotatedElement, rel2.annotatedElement)
        } else if (rel1 is FeatureMembership && rel2 is FeatureMembership) {
            // Feature memberships are compared by the feature they own, which areElementsEqual
            // compares by metaclass and qualified name.
            return areElementsEqual(rel1.ownedMemberFeature, rel2.ownedMemberFeature)
        } else if (rel1 is Conjugation && rel2 is Conjugation) {
            return areElementsEqual(rel1.originalType, rel2.originalType)
        } else if (rel1 is Disjoining && rel2 is Disjoining) {
            return areElementsEqual(rel1.disjoiningType, rel2.disjoiningType)
        } else if (rel1 is Differencing && rel2 is Differencing) {
            return areElementsEqual(rel1.differencingType, rel2.differencingType)
        } else if (rel1 is Intersecting && rel2 is Intersecting) {
            return areElementsEqual(rel1.intersectingType, rel2.intersectingType)
        } else if (rel1 is Unioning && rel2 is Unioning) {
            return areElementsEqual(rel1.unioningType, rel2.unioningType)
        } else if (rel1 is Import && rel2 is Import) {
            return areElementsEqual(rel1.importedElement, rel2.importedElement)
        } else if (rel1 is Connector && rel2 is Connector) {
            // A Connector counts as equal when its source features are equal, the target lists
            // have the same size, and every target of rel1 has an equal target in rel2.
            val sourceEqual = areElementsEqual(rel1.sourceFeature, rel2.sourceFeature)
            val targetEqual = rel1.targetFeature.size == rel2.targetFeature.size && rel1.targetFeature.all { t1 ->
                rel2.targetFeature.any { t2 -> areElementsEqual(t1, t2) }
            }
            return sourceEqual && targetEqual
        }

        // 获取目标元素并进行比较
        val target1 = getRelationshipTargetElement(rel1)
        val target2 = getRelationshipTargetElement(rel2)
        return areElementsEqual(target1, target2)
    }

    /**
     * 判断两个元素是否相等：同一对象，或同一元类且限定名（没有限定名时为名称）相同；两者都为空也视为相等。
     * 未命名的关系按其目标判断，其他未命名元素（如字面量）按其自身的属性值（elementId 除外）判断。
     */
    internal fun areElementsEqual(element1: Element?, element2: Element?): Boolean {
        // The identity check comes first, so two nulls, or one object compared with itself, are
        // always equal.
        if (element1 === element2) return true
        if (element1 == null || element2 == null) return false
        // Elements of different metaclasses never match, even when they have the same name.
        if (element1.eClass() != element2.eClass()) return false
        if (element1.name == null && element2.name == null) {
            if (element1 is Relationship && element2 is Relationship) return areRelationshipsEqual(element1, element2)
            // Compares every non-derived attribute except elementId. For example, two unnamed
            // literals of the same class that both hold the value 5 match, even though their ids
            // differ.
            return element1.eClass().eAllAttributes.all {
                it.isDerived || it == SysmlPackage.Literals.ELEMENT__ELEMENT_ID || element1.eGet(it) == element2.eGet(it)
            }
        }
        // Uses qualified names where they exist. For example, Features named x in packages P and Q
        // give P::x and Q::x, which do not match. If an element has no qualified name, its plain
        // name is used in its place.
        return (element1.qualifiedName ?: element1.name) == (element2.qualifiedName ?: element2.name)
    }

    /**     * 获取关系的目标元素     *      * @param relationship 关系     * @return 目标元素     */
    private fun getRelationshipTargetElement(relationship: Relationship): Element? {
        // This is used only as the fallback in areRelationshipsEqual, and for a relationship of
        // any type not listed here it returns null.
        return when (relationship) {
            is Subclassification -> relationship.superclassifier
            is Redefinition -> relationship.redefinedFeature
            is Subsetting -> relationship.subsettedFeature
            is FeatureTyping -> relationship.type
            is Dependency -> relationship.supplier.firstOrNull()
            is Annotation -> relationship.annotatedElement
            is FeatureMembership -> relationship.ownedMemberFeature
            is Conjugation -> relationship.originalType
            is Disjoining -> relationship.typeDisjoined
            is Differencing -> relationship.typeDifferenced
            is Intersecting -> relationship.typeIntersected
            is Unioning -> relationship.unioningType
            is Import -> relationship.importedElement
            is Connector -> relationship.targetFeature.firstOrNull()
            else -> null
        }
    }

    /**     * 收集同步关系列表（排除 OwningMembership）     *      * @param element 元素节点     * @return 关系列表     */
    internal fun collectSyncRelationships(element: Element): List<Relationship> {
        // Leaves out owning memberships so that containment is handled only by the element phase
        // and never by relationship sync.
        return element.ownedRelationship.filter { relationship ->
            // 排除 OwningMembership 关系
            relationship !is OwningMembership
        }
    }

    /**     * 创建删除关系指令     *      * @param element     元素节点     * @param relationship 关系     * @return 删除关系指令     */
    private fun createDeleteRelationshipCommand(
        element: Element,
        relationship: Relationship
    ): Command {
        // Records on the element whose ownedRelationship list changes.
        return object : AbstractRecordingCommand() {
            override fun getRootObject(): EObject {
                return element
            }

            override fun doExecute() {
                // Removing a relationship from ownedRelationship also removes anything that
                // relationship owns.
                element.ownedRelationship.remove(relationship)
            }
        }
    }

    /**     * 创建复制关系指令     *      * @param oldElement      待更新的老元素     * @param newRelationship 源新关系     * @return 复制关系指令     */
    private fun createCopyRelationshipCommand(
        oldElement: Element,
        newRelationship: Relationship
    ): Command {
        // The root is read while the command is built, because oldModelRootCache has been reset to
        // null by the time the command executes.
        val oldModelRoot = this.oldModelRootCache
        return object : AbstractRecordingCommand() {
            override fun getRootObject(): EObject {
                return oldElement
            }

            override fun doExecute() {
                // The copy is made at execution time, so its references are resolved against the
                // old tree after the earlier moves have run.
                val copiedRelationship = copyRelationship(newRelationship, oldModelRoot)
                oldElement.ownedRelationship.add(copiedRelationship)
            }
        }
    }

    /**     * 创建修正关系引用指令     *      * @param element 元素节点     * @return 修正关系引用指令     */
    private fun createFixRelationshipReferencesCommand(element: Element): Command {
        // The old root is captured here for the same reason as in createCopyRelationshipCommand,
        // because the cache is cleared before execution.
        val oldModelRoot = this.oldModelRootCache
        return object : AbstractRecordingCommand() {
            override fun getRootObject(): EObject {
                return element
            }

            /**
             * Rewrites, in place, the non-owning relationships of an element moved in from the new
             * tree, so that their ends refer to old-tree elements wherever a match exists.
             */
            override fun doExecute() {
                // 收集元素的所有关系并修正其引用
                val relationships = collectSyncRelationships(element)
                for (relationship in relationships) {
                    // 修正关系引用 - 确保引用的是老模型中的元素
                    fixRelationshipReferences(relationship, oldModelRoot)
                }
            }
        }
    }

    /**     * 修正关系引用 - 确保引用老模型中的元素     *      * @param relationship 待修正的关系     * @param oldModelRoot 老模型根节点     */
    internal fun fixRelationshipReferences(
        relationship: Relationship, oldModelRoot: Namespace?
    ) {
        // 根据关系类型修正引用
        this.mapSpecializationRelationshipReferences(relationship, relationship, oldModelRoot)
    }

    /**     * 复制关系     *      * @param relationship 源关系     * @param oldModelRoot 老模型根节点     * @return 复制的关系     */
    internal fun copyRelationship(
        relationship: Relationship,
        oldModelRoot: Namespace? = null
    ): Relationship {
        // 根据原关系类型创建相应的新关系
        val copy = createOwningRelationship(relationship)

        // 复制基本属性
        copy.declaredName = relationship.declaredName
        // Only these four attributes and the mapped references are copied. The copy starts out
        // empty, as createOwningRelationship returns it.
        copy.declaredShortName = relationship.declaredShortName
        copy.isImpliedIncluded = relationship.isIsImpliedIncluded
        // isImplied is copied here, but it is not compared when relationships are matched.
        copy.isImplied = relationship.isIsImplied

        // 映射引用
        this.mapSpecializationRelationshipReferences(relationship, copy, oldModelRoot)

        // The copy is not yet contained anywhere, and the caller adds it to an element's
        // ownedRelationship.
        return copy
    }

    /**     * 映射特定关系类型的引用     *      * @param sourceRel        源关系     * @param targetRel        目标关系     * @param oldModelRoot     老模型根节点     */
    private fun mapSpecializationRelationshipReferences(
        sourceRel: Relationship,
        targetRel: Relationship,
        oldModelRoot: Namespace?
    ) {
        // Only the first branch whose types match runs. That is why Redefinition comes before
        // Subsetting, and Subsetting before Subclassification.
        when {
            sourceRel is Redefinition && targetRel is Redefinition -> {
                // The as? cast produces null when no counterpart is found or when the counterpart
                // has another type. In that case the reference is set to null.
                targetRel.redefinedFeature = findCorrespondingElement(
                    sourceRel.redefinedFeature, oldModelRoot
                ) as? Feature
                targetRel.redefiningFeature = findCorrespondingElement(
                    sourceRel.redefiningFeature, oldModelRoot
                ) as? Feature
            }

            sourceRel is Subsetting && targetRel is Subsetting -> {
                targetRel.subsettedFeature = findCorrespondingElement(
                    sourceRel.subsettedFeature, oldModelRoot
                ) as? Feature
                targetRel.subsettingFeature = findCorrespondingElement(
                    sourceRel.subsettingFeature, oldModelRoot
                ) as? Feature
            }

            sourceRel is Subclassification && targetRel is Subclassification -> {
                targetRel.superclassifier = findCorrespondingElement(
                    sourceRel.superclassifier, oldModelRoot
                ) as? Classifier
                targetRel.subclassifier = findCorrespondingElement(
                    sourceRel.subclassifier, oldModelRoot
                ) as? Classifier
            }

            sourceRel is FeatureTyping && targetRel is FeatureTyping -> {
                targetRel.type = findCorrespondingElement(sourceRel.type, oldModelRoot) as? Type
                targetRel.typedFeature = findCorrespondingElement(sourceRel.typedFeature, oldModelRoot) as? Feature
            }

            sourceRel is Dependency && targetRel is Dependency -> {
                // 清空并重新映射客户端和供应商
                val sourceClients = sourceRel.client.toList()
                val sourceSuppliers = sourceRel.supplier.toList()
                targetRel.client.clear()
                for (client in sourceClients) {
                    val correspondingElement = findCorrespondingElement(client, oldModelRoot)
                    // Clients with no counterpart in the old tree are dropped, so the list can end
                    // up shorter than the source list.
                    if (correspondingElement != null) {
                        targetRel.client.add(correspondingElement)
                    }
                }

                targetRel.supplier.clear()
                for (supplier in sourceSuppliers) {
                    val correspondingElement = findCorrespondingElement(supplier, oldModelRoot)
                    // Suppliers are filtered the same way as clients.
                    if (correspondingElement != null) {
                        targetRel.supplier.add(correspondingElement)
                    }
                }
            }


            sourceRel is Annotation && targetRel is Annotation -> {
                // The annotated element is assigned without a cast, since any Element can be
                // annotated.
                targetRel.annotatedElement = findCorrespondingElement(
                    sourceRel.annotatedElement, oldModelRoot
                )
            }


            // This branch matches so that the remaining branches are skipped, and the
            // relationship's references are left unchanged.
            sourceRel is FeatureMembership && targetRel is FeatureMembership -> {
                // FeatureMembership 无需映射引用
            }

            // Both ends of the conjugation are mapped, with conjugatedType set first.
            sourceRel is Conjugation && targetRel is Conjugation -> {
                // 先映射conjugatedType
                targetRel.conjugatedType = findCorrespondingElement(
                    sourceRel.conjugatedType, oldModelRoot
                ) as? Type
                // 再映射originalType
                targetRel.originalType = findCorrespondingElement(
                    sourceRel.originalType, oldModelRoot
                ) as? Type
            }


            // Only disjoiningType is mapped, and the other end is left as it is.
            sourceRel is Disjoining && targetRel is Disjoining -> {
                targetRel.disjoiningType = findCorrespondingElement(
                    sourceRel.disjoiningType, oldModelRoot
                ) as? Type
            }

            // Only differencingType is mapped.
            sourceRel is Differencing && targetRel is Differencing -> {
                targetRel.differencingType = findCorrespondingElement(
                    sourceRel.differencingType, oldModelRoot
                ) as? Type
            }

            // Only intersectingType is mapped.
            sourceRel is Intersecting && targetRel is Intersecting -> {
                targetRel.intersectingType = findCorrespondingElement(
                    sourceRel.intersectingType, oldModelRoot
                ) as? Type
            }

            // Only unioningType is mapped.
            sourceRel is Unioning && targetRel is Unioning -> {
                targetRel.unioningType = findCorrespondingElement(
                    sourceRel.unioningType, oldModelRoot
                ) as? Type
            }

            sourceRel is Import && targetRel is Import -> {
                // These three values are copied for every Import.
                targetRel.isImportAll = sourceRel.isIsImportAll
                targetRel.isRecursive = sourceRel.isIsRecursive
                targetRel.visibility = sourceRel.visibility

                // 处理 NamespaceImport 特有属性
                if (sourceRel is NamespaceImport && targetRel is NamespaceImport) {
                    // The imported namespace is remapped only for a NamespaceImport. It becomes
                    // null when no Namespace with the same qualified name is found.
                    targetRel.importedNamespace = findCorrespondingElement(
                        sourceRel.importedNamespace, oldModelRoot
                    ) as? Namespace
                }
            }

            // Connector references are left untouched in this branch.
            sourceRel is Connector && targetRel is Connector -> {
                // Connector 无需映射引用
            }
        }
    }

    /**     * 查找对应元素 - 将新模型中的元素映射到老模型中的对应元素     *      * @param newElement 新模型中的元素     * @param oldModelRoot 老模型根节点，为空时使用缓存     * @return 老模型中的对应元素，如果找不到则返回null     */
    private fun findCorrespondingElement(newElement: Element?, oldModelRoot: Namespace? = null): Element? {
        // A null end stays null.
        if (newElement == null) return null

        // The explicit root is used first, then the cache. If both are null, nothing can be
        // resolved and the method returns null.
        val oldRoot = oldModelRoot ?: oldModelRootCache ?: return null

        // 如果元素已经在老模型中，直接返回
        if (isInOldModel(newElement, oldRoot)) {
            // An element that is already inside the old tree is returned as it is. This covers
            // elements moved in by phase one, and ends that already pointed into the old model.
            return newElement
        }

        // 根据元素的标识信息在老模型中查找对应元素
        return findElement(oldRoot, newElement)
    }

    /**     * 检查元素是否在老模型中     *      * @param element 需要检查的元素     * @param oldRoot 老模型根元素     * @return 如果元素在老模型中返回true，否则返回false     */
    private fun isInOldModel(element: Element, oldRoot: Namespace): Boolean {
        // 检查元素是否属于老模型结构
        var current: EObject? = element
        // Follows eContainer up to the top. The element belongs to the old tree only if this walk
        // reaches oldRoot.
        while (current != null) {
            if (current == oldRoot) {
                return true
            }
            current = current.eContainer()
        }
        return false
    }

    /**     * 在作用域内查找元素     *      * @param namespace     搜索的根空间     * @param targetElement 待查找的目标元素     * @return 如果找到则返回查找对应的元素，否则返回null     */
    private fun findElement(namespace: Namespace, targetElement: Element): Element? {
        // 遍历namespace中所有直接和间接成员
        for (member in namespace.ownedMember) {
            // 判断成员是否匹配目标元素
            if (areElementsEqual(member, targetElement)) {
                // The search is depth-first in member order, and the first element that
                // areElementsEqual accepts is returned. Any later match is never seen.
                return member
            }

            // 如果不是匹配，则递归查找嵌套命名空间
            if (member is Namespace) {
                val found = findElement(member, targetElement)
                if (found != null) {
                    return found
                }
            }
        }

        // 如果在此空间中找不到目标元素，则返回null
        return null
    }

}
