/*
 * Callbacks that record references found on an element of type E while items are built;
 * getReferenceInfos returns everything recorded. Property-level references need a
 * SchemaPropertyItem, generalization needs a SchemaItem, and member ends and associations take any
 * AbstractItem.
 */
package cn.com.norromex.artstudio.charon.meta.spec.stage

import cn.com.norromex.artstudio.charon.meta.obj.AbstractItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaPropertyItem

interface StageListener<E : Any> {

    fun getReferenceInfos(): List<ReferenceInfo>

    fun stageGeneralization(originItem: SchemaItem, e: E)

    fun stageRedefinedProperty(originItem: SchemaPropertyItem, e: E)

    fun stageSubsettedProperty(originItem: SchemaPropertyItem, e: E)

    fun stageType(originItem: SchemaPropertyItem, e: E)

    fun stageDefaultValue(originItem: SchemaPropertyItem, e: E)

    fun stageMemberEnd(originItem: AbstractItem, e: E)

    fun stageAssociation(originItem: AbstractItem, e: E)

}
