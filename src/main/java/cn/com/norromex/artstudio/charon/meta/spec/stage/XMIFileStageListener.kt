/*
 * Turns XMI reference elements into staged records. Each stage hook passes its dom4j element to
 * one of two private overloads, and these append a ReferenceTypeInfo or DefaultValueInfo to the
 * inherited itemReferenceInfo list. The inherited regex splits an href or idref into a profile id
 * and a reference id; if it does not match, the profile is "SysML" and the whole string is the id.
 */
package cn.com.norromex.artstudio.charon.meta.spec.stage

import cn.com.norromex.artstudio.charon.meta.obj.AbstractItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaPropertyItem
import cn.com.norromex.artstudio.charon.meta.spec.VisitListener
import cn.com.norromex.artstudio.charon.meta.spec.typeIsInstanceValue
import cn.com.norromex.artstudio.charon.meta.spec.typeIsLiteralBoolean
import cn.com.norromex.artstudio.charon.meta.spec.typeIsLiteralString
import cn.com.norromex.artstudio.charon.meta.spec.xmiType
import org.dom4j.Element

class XMIFileStageListener(val listener: VisitListener): AbstractStageListener<Element>() {
    override fun stageGeneralization(
        originItem: SchemaItem,
        e: Element
    ) {
        // A generalization may wrap its target in a child general element. That child is read when
        // present; otherwise the element itself supplies the href or idref.
        stage(originItem, e.element("general") ?: e, ReferenceKind.Generalization)
    }

    override fun stageRedefinedProperty(
        originItem: SchemaPropertyItem,
        e: Element
    ) {
        stage(originItem, e, ReferenceKind.RedefinedProperty)
    }

    override fun stageSubsettedProperty(
        originItem: SchemaPropertyItem,
        e: Element
    ) {
        stage(originItem, e, ReferenceKind.SubsettedProperty)
    }

    override fun stageType(
        originItem: SchemaPropertyItem,
        e: Element
    ) {
        stage(originItem, e, ReferenceKind.Type)
    }

    override fun stageDefaultValue(
        originItem: SchemaPropertyItem,
        e: Element
    ) {
        // Default values take the overload without a kind, which records a value rather than a
        // reference.
        stage(originItem, e)
    }

    override fun stageMemberEnd(
        originItem: AbstractItem,
        e: Element
    ) {
        stage(originItem, e, ReferenceKind.MemberEnd)
    }

    override fun stageAssociation(
        originItem: AbstractItem,
        e: Element
    ) {
        stage(originItem, e, ReferenceKind.Association)
    }

    private fun stage(originItem: AbstractItem, referenceElement: Element, kind: ReferenceKind) {
        // href wins over idref. With neither attribute, nothing is staged and the call returns
        // quietly.
        val href = referenceElement.attributeValue("href") ?: referenceElement.attributeValue("idref") ?: return
        // matchEntire needs the whole href to match, and its first two groups become the ids. For
        // example, an href X that does not match yields ReferenceTypeInfo(originItem, "SysML",
        // "X", kind).
        val info = regex.matchEntire(href)?.let {
            val (profileId, refId) = it.destructured
            ReferenceTypeInfo(originItem, profileId, refId, kind)
        } ?: ReferenceTypeInfo(originItem, "SysML", href, kind)
        itemReferenceInfo.add(info)
    }

    private fun stage(originItem: SchemaPropertyItem, e: Element) {
        // Instance values record UML InstanceValue plus the instance reference. Boolean and string
        // literals record their xmi type and raw value. Any other type throws
        // IllegalArgumentException.
        val info = when {
            e.typeIsInstanceValue() -> {
                val profileId = "UML"
                val refId = "InstanceValue"
                val instance = e.element("instance")
                val href = instance.attributeValue("href") ?: instance.attributeValue("idref") ?: return
                val (instanceProfileId, instanceRefId) = regex.matchEntire(href)?.let {
                    val (matchedProfileId, matchedRefId) = it.destructured
                    Pair(matchedProfileId, matchedRefId)
                } ?: Pair("SysML", href)
                DefaultValueInfo(originItem, profileId, refId, instanceProfileId, instanceRefId, null)
            }
            e.typeIsLiteralBoolean() || e.typeIsLiteralString() -> {
                val profileId = "UML"
                val refId = e.xmiType()
                val literal = e.attributeValue("value")
                DefaultValueInfo(originItem, profileId, refId, null, null, literal)
            }
            else -> throw IllegalArgumentException("Unexpected defaultValue $e")
        }
        itemReferenceInfo.add(info)
    }
}
