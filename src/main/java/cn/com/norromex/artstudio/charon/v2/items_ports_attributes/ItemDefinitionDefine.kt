/*
 * Describes the item definition node on the V2 node base by pairing a schema id with the
 * ItemDefinition EClass.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ItemDefinition
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Item definition node; getDefaultName returns "itemDef" regardless of the element.
 */
object ItemDefinitionDefine : AbstractV2NodeDefine<ItemDefinition>() {
    /**
     * Follows the same Systems-group-type form as the matching usage id, Systems-Items-ItemUsage.
     */
    override fun schemaId(): String = "Systems-Items-ItemDefinition"
    /**
     * The getter reads the package singleton on each access instead of storing it in a field.
     */
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.itemDefinition

    override fun getDefaultName(element: ItemDefinition): String = "itemDef"
}
