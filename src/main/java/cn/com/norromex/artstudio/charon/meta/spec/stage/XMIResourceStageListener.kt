package cn.com.norromex.artstudio.charon.meta.spec.stage

import cn.com.norromex.artstudio.charon.helper.resource.getXmiId
import cn.com.norromex.artstudio.charon.meta.obj.AbstractItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaPropertyItem
import cn.com.norromex.artstudio.charon.meta.spec.VisitListener
import cn.com.norromex.artstudio.charon.meta.spec.sysmlv2.KERML_PROFILE_NAME
import cn.com.norromex.artstudio.charon.meta.spec.sysmlv2.SYSMLV2_PROFILE_NAME
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.Generalization
import org.eclipse.uml2.uml.InstanceValue
import org.eclipse.uml2.uml.LiteralBoolean
import org.eclipse.uml2.uml.LiteralString
import org.eclipse.uml2.uml.Property

/**
 * The EMF-resource twin of [XMIFileStageListener]: the referenced elements are already resolved
 * objects, so the profile comes from the resource that holds the target and the id from its XMI id.
 */
class XMIResourceStageListener(val listener: VisitListener) : AbstractStageListener<Element>() {

    override fun stageGeneralization(originItem: SchemaItem, e: Element) {
        // A generalization is staged through its general classifier.
        stage(originItem, (e as? Generalization)?.general ?: e, ReferenceKind.Generalization)
    }

    override fun stageRedefinedProperty(originItem: SchemaPropertyItem, e: Element) {
        stage(originItem, e, ReferenceKind.RedefinedProperty)
    }

    override fun stageSubsettedProperty(originItem: SchemaPropertyItem, e: Element) {
        stage(originItem, e, ReferenceKind.SubsettedProperty)
    }

    override fun stageType(originItem: SchemaPropertyItem, e: Element) {
        stage(originItem, e, ReferenceKind.Type)
    }

    /**
     * [e] is the property; an InstanceValue records its instance, a boolean or string literal its
     * value. Any other default value throws.
     */
    override fun stageDefaultValue(originItem: SchemaPropertyItem, e: Element) {
        val value = (e as? Property)?.defaultValue ?: e
        val info = when (value) {
            is InstanceValue -> {
                val instance = value.instance ?: return
                DefaultValueInfo(originItem, "UML", "InstanceValue", profileIdOf(instance), instance.getXmiId(), null)
            }
            is LiteralBoolean, is LiteralString ->
                DefaultValueInfo(originItem, "UML", value.eClass().name, null, null, value.stringValue())
            else -> throw IllegalArgumentException("Unexpected defaultValue $value")
        }
        itemReferenceInfo.add(info)
    }

    override fun stageMemberEnd(originItem: AbstractItem, e: Element) {
        stage(originItem, e, ReferenceKind.MemberEnd)
    }

    override fun stageAssociation(originItem: AbstractItem, e: Element) {
        stage(originItem, e, ReferenceKind.Association)
    }

    private fun stage(originItem: AbstractItem, target: Element, kind: ReferenceKind) {
        // Targets outside any resource cannot be looked up later, so nothing is staged for them.
        if (target.eResource() == null) return
        itemReferenceInfo.add(ReferenceTypeInfo(originItem, profileIdOf(target), target.getXmiId(), kind))
    }

    /**
     * The profile of an element is named after its resource file, e.g. "UML.xmi" gives "UML"; the
     * SysML v2 and KerML profiles keep the names their visitors register under.
     */
    private fun profileIdOf(target: Element): String {
        val uri = target.eResource().uri
        return when (uri.lastSegment()) {
            SYSMLV2_PROFILE_NAME -> "SysML"
            KERML_PROFILE_NAME -> "KerML"
            else -> uri.trimFileExtension().lastSegment()
        }
    }
}
