/*
 * Builds the text label for a diagram edge that represents a SysML relationship, and picks the
 * format from the relationship's runtime type. Expose and Import relationships get their own
 * labels and return early. Every other relationship starts with a type name and adds a bracketed
 * detail part. Endpoint names come from helpers that try connector- or feature-specific display
 * names before falling back to NameLabelProvider. Navigability is delegated to the injected
 * provider, so the class also acts as a NavigableLabelProvide.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.append
import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.navigable.NavigableLabelProvide

import org.eclipse.syson.sysml.Annotation
import org.eclipse.syson.sysml.Connector
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expose
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChaining
import org.eclipse.syson.sysml.Import
import org.eclipse.syson.sysml.MembershipExpose
import org.eclipse.syson.sysml.MembershipImport
import org.eclipse.syson.sysml.NamespaceExpose
import org.eclipse.syson.sysml.NamespaceImport
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.Specialization
import org.eclipse.syson.sysml.VisibilityKind
import org.eclipse.syson.sysml.helper.EMFUtils

/**
 * se and te are fed to the default name providers and serve as endpoint fallbacks; a non-blank
 * typeName replaces the relationship's EClass name at the head of the label.
 */
open class EdgeLabelProvider(
    val element: Relationship,
    open val se: Element,
    open val te: Element,
    val seNameLabelProvide: NameLabelProvide = NameLabelProvider(se),
    val navigableLabelProvide: NavigableLabelProvide = NavigableLabelProvider(element),
    val teNameLabelProvide: NameLabelProvide = NameLabelProvider(te),
    val typeName: String? = null,
) : LabelProvide, NavigableLabelProvide {

    /**
     * Same as the primary constructor with its default providers and a null typeName, so the
     * EClass name heads the label.
     */
    constructor(element: Relationship, se: Element, te: Element) : this(
        element,
        se,
        te,
        NameLabelProvider(se),
        NavigableLabelProvider(element),
        NameLabelProvider(te)
    )

    /**
     * The default provider is built from the relationship itself, not from either end.
     */
    override fun navigability(): String? {
        return navigableLabelProvide.navigability()
    }

    override fun provideLabel(): String? {
        // Checked before Import because in SysML v2 an Expose is a kind of Import, so the Import
        // branch would otherwise take it.
        if (element is Expose) {
            return buildExposeLabel(element)
        }
        if (element is Import) {
            val builder = StringBuilder()
            if (element.isIsImportAll) builder.append("all ")
            // Any other visibility value, including null, maps to an empty string, so no keyword
            // or space is written.
            val visibility = when(element.visibility) {
                VisibilityKind.PRIVATE -> "private"
                VisibilityKind.PROTECTED -> "protected"
                VisibilityKind.PUBLIC -> "public"
                else -> ""
            }
            if (visibility. isNotEmpty()) builder.append(visibility).append(" ")
            
            // Example: a non-importAll, public, recursive NamespaceImport of a namespace qualified
            // "P::Q" yields "public P::Q::*::**"; with no imported namespace only "*" follows the
            // prefixes.
            if (element is NamespaceImport) {
                element.importedNamespace?.let {
                    builder.append(it.qualifiedName).append("::")
                }
                builder.append("*")
            } else if (element is MembershipImport) {
                // Falls back to the membership's first owned related element when memberElement is
                // null; if both are missing, nothing follows the visibility prefix.
                val importedElement = element.importedMembership?.let { it.memberElement ?: it.ownedRelatedElement.firstOrNull() }
                if (importedElement != null) {
                    builder.append(importedElement.qualifiedName)
                }
            }
            
            if (element.isIsRecursive) {
                builder.append("::**")
            }
            return builder.toString()
        }
        // Index 0 is the source end and 1 the target; a Connector first tries its own endpoint
        // display name, and se or te is used only when that is blank.
        val seName = resolveEndpoint(element, 0, se)
        var teName = resolveEndpoint(element, 1, te)
        val buffer = StringBuffer()

        if (element is MembershipImport) {
            val importedMembership = element.importedMembership
            val importedElement = importedMembership?.memberElement
            val importAlias = importedMembership?.declaredName?.takeIf { it.isBlank() }
                ?: importedElement?.declaredName?.takeIf { !it.isBlank() }
                ?: importedElement?.name?.takeIf { !it.isBlank() }
            if (!importAlias.isNullOrBlank()) {
                teName = importAlias
            }
        }

        // A blank typeName counts as absent.
        val elementTypeName = typeName?.takeIf { it.isNotBlank() } ?: element.eClass().name

        buffer.append(elementTypeName)


        if (element is Specialization) {
            // An empty specialization name leaves out the bracket, while an implied specialization
            // still gets " [implied]".
            val name = SpecializationLabelProvider(element).name()
            if (name.isNotEmpty()) {
                buffer.append(" [${name}]")
            }
            if (element.isIsImplied) {
                buffer.append(" [implied]")
            }
        } else if (element is Annotation) {
            // The bracket holds the annotated element's EClass name plus its declared name, else
            // its name, else nothing. For example, a PartUsage declared "engine" gives "
            // [PartUsage engine]".
            val type = element.annotatedElement
            var name =  type.eClass().name
            name += " " + (type.declaredName?: type.name?:"")
            buffer.append(" [$name]")
        } else if (element is Dependency) {
            // Clients and suppliers whose resolved name is blank are dropped. The rest are joined
            // with commas and no space, and placed around the word "to" inside the bracket after
            // the dependency's own name.
            val sourceNames = element.client
                .mapNotNull { client ->
                    resolveEndpointName(client).takeIf { it.isNotBlank() }
                }
                .joinToString(",")
            val targetNames = element.supplier
                .mapNotNull { supplier ->
                    resolveEndpointName(supplier).takeIf { it.isNotBlank() }
                }
                .joinToString(",")
            buffer.append(
                singleSpace() + NameLabelProvider(element).name() + singleSpace()
                + "[" + sourceNames + singleSpace() + "to" + singleSpace() + targetNames + "]"
            )
        } else if (element is FeatureChaining) {
            // A null chaining feature, or one with an empty label, adds no bracket.
            val chained = element.chainingFeature
            val name = chained?.let { featureLabel(it) }.orEmpty()
            if (name.isNotEmpty()) {
                buffer.append(" [${name}]")
            }
        } else {
            // name
            NameLabelProvider(element).name().takeIf { it.isNotEmpty() }?.also {
                append(buffer, " ", it)
            }
            // The bracket holds the source name, the navigability text and the target name, passed
            // as separate pieces to the label package's append helper.
            append(buffer, " [" + seName, navigability(), teName + "]")
        }

        return buffer.toString()
    }

    /**
     * For a MembershipExpose, the exposed element is the membership's member element or its first
     * owned related element. For a NamespaceExpose, it is the namespace. The bracket holds that
     * element's EClass name plus its non-blank declared name, and it is omitted when no element is
     * found.
     */
    private fun buildExposeLabel(expose: Expose): String {
        val typeName = typeName?.takeIf { it.isNotBlank() } ?: expose.eClass().name
        val exposedElement = when (expose) {
            is MembershipExpose -> expose.importedMembership?.memberElement
                ?: expose.importedMembership?.ownedRelatedElement?.firstOrNull() as? Element
            is NamespaceExpose -> expose.importedNamespace
            else -> null
        }
        val exposedElementDescription = exposedElement?.let {
            listOfNotNull(
                it.eClass().name,
                it.declaredName?.takeIf { name -> name.isNotBlank() }
            ).joinToString(singleSpace().toString())
        }.orEmpty()
        val labelBuilder = StringBuilder()
        labelBuilder.append(typeName)
        if (exposedElementDescription.isNotEmpty()) {
            labelBuilder.append(" [")
                .append(exposedElementDescription)
                .append("]")
        }
        return labelBuilder.toString()
    }

    /**
     * For a Feature, a non-blank display name from resolveFeatureDisplayName takes precedence.
     * Otherwise the NameLabelProvider name is used, and a blank result becomes an empty string.
     */
    private fun resolveEndpointName(element: Element): String {
        if (element is Feature) {
            resolveFeatureDisplayName(element).takeIf { it.isNotBlank() }?.also { return it }
        }
        return NameLabelProvider(element).name().takeIf { it.isNotBlank() }
            ?: ""
    }

    private fun resolveEndpoint(relationship: Relationship, index: Int, fallback: Element): String {
        if (relationship is Connector) {
            resolveConnectorEndpointDisplayName(relationship, index).takeIf { it.isNotBlank() }?.also { return it }
        }
        return resolveEndpointName(fallback)
    }

    /**
     * Blank parts are filtered out, so a feature without a name yields just its EClass name.
     */
    private fun featureLabel(feature: Feature): String {
        val elementTypeName = feature.eClass().name
        return listOf(  elementTypeName,
            NameLabelProvider(feature).name())
            .filter { it.isNotBlank() }
            .joinToString(singleSpace().toString())
    }

    /**
     * Build a fully qualified, import context relative name for the targetMember.
     */
    private fun buildImportContextRelativeQualifiedName(targetMember: Element, importOwningNamespace: Element): String {
        val targetMemberQualifiedName = targetMember.qualifiedName ?: ""
        val leastCommonAncestor = EMFUtils.getLeastCommonContainer(Element::class.java, targetMember, importOwningNamespace)
        var result = targetMemberQualifiedName
        if (leastCommonAncestor is Element) {
            val leastCommonAncestorQualifiedName = leastCommonAncestor.qualifiedName
            if (!leastCommonAncestorQualifiedName.isNullOrEmpty()) {
                val leastCommonAncestorQualifiedNamePrefix = leastCommonAncestorQualifiedName + "::"
                if (targetMemberQualifiedName.startsWith(leastCommonAncestorQualifiedNamePrefix)) {
                    result = targetMemberQualifiedName.substring(leastCommonAncestorQualifiedNamePrefix.length);
                }
            }
        }
        return result
    }
}
