/*
 * Maps a UML Abstraction stereotyped as DeriveReqt to a SysML ConnectionUsage with two requirement
 * end features. transform names the connection and builds the "#original" end from the first
 * supplier and the "#derive" end from the first client. Each end points at whatever
 * context.getMapped returns for that element. postProcess then hands the connection to
 * TransformHelpers.attachToParent.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Abstraction
import org.eclipse.uml2.uml.NamedElement

/**
 * stereotype=DeriveReqt, #original→suppliers, #derive→clients
 * → SysML::ConnectionUsage
 */
class DeriveReqtMapping : MainMapping<Abstraction, ConnectionUsage> {

    override val sourceType = Abstraction::class.java
    override val targetType = SysmlPackage.eINSTANCE.connectionUsage

    /**
     * Abstractions without this exact stereotype are skipped, since getAppliedStereotype returns
     * null when it is not applied.
     */
    override fun filter(source: Abstraction): Boolean =
        source.getAppliedStereotype("SysML::Requirements::DeriveReqt") != null

    override fun transform(
        source: Abstraction, context: TransformContext
    ): ConnectionUsage {

        val conn = SysmlFactory.eINSTANCE.createConnectionUsage()
        conn.declaredName = source.name ?: "derivation"

        // 导出 SysML 风格：#original + #derive
        val originalSup = source.suppliers.firstOrNull() as? NamedElement
        val deriveCli = source.clients.firstOrNull() as? NamedElement

        addEndFeature(
            conn, "#original", originalSup?.let { context.getMapped(it) as Feature? },
            context
        )
        addEndFeature(
            conn, "#derive", deriveCli?.let { context.getMapped(it) as Feature? }, context
        )

        return conn
    }

    /**
     * Each call appends one EndFeatureMembership that owns a RequirementUsage end. The two calls
     * in transform therefore fix the end order as #original, then #derive.
     */
    private fun addEndFeature(
        conn: ConnectionUsage,
        name: String,
        ref: Feature?,
        context: TransformContext
    ) {
        val endMem = SysmlFactory.eINSTANCE.createEndFeatureMembership()
        val reqEnd = SysmlFactory.eINSTANCE.createRequirementUsage()
        reqEnd.isEnd = true
        reqEnd.declaredName = name
        if (ref != null) {
            val subsetting = SysmlFactory.eINSTANCE.createReferenceSubsetting()
            subsetting.referencedFeature = ref
            reqEnd.ownedRelationship.add(subsetting)
        } else {
            context.warning(
                "派生端点未映射: $name", null, "DeriveReqtMapping"
            )
        }
        endMem.ownedRelatedElement.add(reqEnd)
        conn.ownedRelationship.add(endMem)
    }

    override fun postProcess(
        source: Abstraction, target: ConnectionUsage, context: TransformContext
    ) {
        TransformHelpers.attachToParent(source, context, target)
    }
}
