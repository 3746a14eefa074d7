package cn.com.norromex.artstudio.charon.transform.mapping

import cn.com.norromex.artstudio.charon.transform.loader.StandardLibraryLoader
import cn.com.norromex.artstudio.charon.transform.mapping.impl.PackageMapping
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Type

/** 映射辅助工具。 */
object TransformHelpers {

    fun addOwnedElement(owner: Element, member: Element): OwningMembership {
        val membership = SysmlFactory.eINSTANCE.createOwningMembership()
        membership.ownedRelatedElement.add(member)
        membership.memberElement = member
        owner.ownedRelationship.add(membership)
        return membership
    }

    fun attachToParent(source: EObject, context: TransformContext, target: Element) {
        val parentUml = source.eContainer() ?: return
        val parent = context.getMapped(parentUml) as Namespace? ?: return
        addOwnedElement(parent, target)
    }

    /** 返回源元素已映射的类型 */
    fun findMappedType(source: EObject, context: TransformContext): Type? {
        return context.getMapped(source) as Type?
    }

    fun findScalarValueType(typeName: String): Type? {
        return StandardLibraryLoader.getScalarValueType(typeName) as? Type
    }

    fun resolveType(source: EObject, typeName: String?, context: TransformContext): Type? {
        // 1. 尝试找到映射过的类型
        findMappedType(source, context)?.let { return it }
        // 2. 尝试从类型库中找到原始类型
        typeName?.let { findScalarValueType(it)?.let { v -> return v } }
        // 3. 无法解析
        return null
    }

    /** 创建 FeatureTyping 关系 */
    fun createFeatureTyping(feature: Feature, type: Type) {
        val ft = SysmlFactory.eINSTANCE.createFeatureTyping()
        ft.typedFeature = feature
        ft.type = type
        feature.ownedRelationship.add(ft)
    }

    /** 创建 Feature 并附加类型与方向 */
    fun createFeatureWithType(name: String?, direction: FeatureDirectionKind, type: Type?): Feature {
        val feature = SysmlFactory.eINSTANCE.createFeature()
        feature.declaredName = name
        feature.direction = direction
        if (type != null) {
            createFeatureTyping(feature, type)
        }
        return feature
    }

    /** 添加注释 */
    fun addAnnotation(context: TransformContext, target: Element, annotationType: String, attributes: Map<String, String> = emptyMap()) {
        context.addAnnotation(target, annotationType, attributes)
    }

    /** 获取元素的根 Namespace（无父容器的 Namespace） */
    fun findRootNamespace(element: Element): Namespace? {
        var current: Element? = element
        while (current != null) {
            if (current is Namespace && current.eContainer() == null) return current
            current = current.eContainer() as? Element
        }
        return null
    }

    /**
     * 判断元素的所有上层包是否均为业务包。
     * 任一上层包不是业务包则返回false，否则返回true
     */
    fun isInsideBusinessPackage(element: EObject): Boolean {
        var p: EObject? = element.eContainer()
        while (p != null) {
            if (p is org.eclipse.uml2.uml.Package) {
                if (!PackageMapping.isBusinessPackage(p)) return false
            }
            p = p.eContainer()
        }
        return true
    }
}
