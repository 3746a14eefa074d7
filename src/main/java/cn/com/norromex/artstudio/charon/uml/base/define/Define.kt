/*
 * Describes a node type through its EMF EClass, from which it derives instantiation, a
 * package-qualified semantic type id, an identity name and an icon looked up via RelationBuilder's
 * item providers.
 */
package cn.com.norromex.artstudio.charon.uml.base.define

import cn.com.norromex.artstudio.charon.common.IconProvider
import cn.com.norromex.artstudio.charon.uml.base.deduce.RelationBuilder
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.provider.EModelElementItemProvider
import org.eclipse.emf.ecore.util.EcoreUtil
import java.net.URL

/**
 * 节点定义接口
 *
 * 定义一个节点我们需要知道它的语义类型以及如何实例化它
 */
interface Define<E : EObject> : IconProvider {
    val eClass: EClass

    /**
     * This is an unchecked cast, so eClass must create instances of E.
     */
    fun newInstance(): E = EcoreUtil.create(eClass) as E
    /**
     * For example, package "uml" with class "Actor" yields "uml_Actor".
     */
    val semanticTypeId: String
        get() = "${eClass.ePackage.name}_${eClass.name}"
    override val identify: String
        get() = eClass.name
    /**
     * Null when no item provider is mapped for eClass or the image is not a URL; the path is built
     * from identify, e.g. "full/obj16/Actor".
     */
    override val iconUrl: URL?
        get() = (RelationBuilder.itemProviderMap[eClass] as EModelElementItemProvider?)?.getImage("full/obj16/$identify") as? URL
}
