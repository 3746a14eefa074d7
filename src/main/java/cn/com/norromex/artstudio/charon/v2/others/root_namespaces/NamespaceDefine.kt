/*
 * Binds the SysML Namespace EClass to a schema id and builds commands that create root namespaces.
 * doCreate returns an anonymous SemanticNodeCreateCommand. It passes the element as both of the
 * command's first two arguments, and its action adds the element to the semantic resource's
 * contents. The command reports that resource as its recording target, and the result is cast to
 * DeferredResultCommand.
 */
package cn.com.norromex.artstudio.charon.v2.others.root_namespaces

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.xmi.XMLResource
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

object NamespaceDefine : AbstractV2NodeDefine<Namespace>() {

    override fun schemaId(): String = "Root-Namespaces-Namespace"

    // Root namespaces are added directly to the semantic resource contents
    fun doCreate(
        rootNamespaces: List<Namespace>,
        semanticResource: XMLResource,
        element: Namespace
    ): DeferredResultCommand<Namespace> = object : SemanticNodeCreateCommand<Namespace, Namespace>(element, element, { _, _ ->
        semanticResource.contents.add(element)
    }) {
        // The target is the resource itself, because the resource's contents list is what the
        // action changes.
        override fun getRecordingTarget(): Any = semanticResource
    } as DeferredResultCommand<Namespace>

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.namespace
}
