/*
 * Builds the descriptor for a diagram container node with a head row and a multi-line text body.
 * getDescriptor reads the semantic object once, derives the head name and body text through the
 * private resolvers, then assembles the node in the ContainerNode builder block. Text is derived
 * only for Documentation, Comment and TextualRepresentation elements. For any other semantic, both
 * texts are null.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.GModelTypeProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.AbstractNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.NameLabelProvider

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.Documentation
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.TextualRepresentation

/**
 * Each optional value here takes effect only when it is non-null. elementType fixes the GModel
 * type and the semanticType argument, and cornerRadius is copied into the node arguments.
 */
open class ContainerNodeDescriptorProvider(
    config: DescriptorProviderConfig?,
    val keywordValue: String? = null,
    val elementType: ElementType<*>? = null,
    val cornerRadius: Double? = null,
    val multiLineLabel: Boolean = false
) : AbstractNodeDescriptorProvider(config) {
    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?, position: GPoint?, dimension: GDimension?, args: Map<String, Any?>
    ): AbstractNodeDescriptor {
        // The supplier is called once here. A null supplier or a null result makes both the head
        // and body text null.
        val semantic = semanticSupplier?.get()
        val headNameText = resolveHeadNameText(semantic)
        val multiLineBodyText = resolveMultiLineBodyText(semantic)

        return ContainerNode {
            this.semanticSupplier = semanticSupplier
            this.position = position
            this.dimension = dimension
            // With no element type configured, neither the GModel type override nor the
            // semanticType argument is set.
            this@ContainerNodeDescriptorProvider.elementType?.also {
                this.gModelTypeProvider = this@ContainerNodeDescriptorProvider.gModelTypeProvider(it.elementTypeId)
                this.args["semanticType"] = it.define.semanticTypeId
            }
            this@ContainerNodeDescriptorProvider.cornerRadius?.also {
                this.args["cornerRadius"] = it
            }

            Head {
                if (showHeadKeyword()) {
                    KeywordLabel(keywordValue)
                }

                if (showHeadNamedLabel()) {
                    NamedLabel(headNameText)
                }
            }

            // A TextualRepresentation body is placed in a sub-compartment, after a language line
            // when one exists. Other semantics put the body label directly in the node.
            if (semantic is TextualRepresentation) {
                SubCompartment("comp:as_comp") {
                    val languageText = resolveLanguageDisplayText(semantic)
                    if (languageText.isNotBlank()) {
                        NamedLabel(languageText, "label:as_item_label")
                    }
                    NamedLabel(multiLineBodyText, "label:as_ml_text")
                }
            } else {
                NamedLabel(multiLineBodyText, "label:as_ml_text")
            }
        }
    }

    /**
     * Example: language "  ocl " gives "language = ocl". A null or whitespace language gives "",
     * so the caller skips the language label.
     */
    private fun resolveLanguageDisplayText(semantic: TextualRepresentation): String {
        val language = semantic.language?.trim().orEmpty()
        return if (language.isNotBlank()) "language = $language" else ""
    }

    private fun resolveHeadNameText(semantic: EObject?): String? {
        val element = semantic as? Element ?: return null
        return when (element) {
            is Documentation, is Comment, is TextualRepresentation -> NameLabelProvider(element).name()
            else -> null
        }
    }

    /**
     * For the three text types a missing body becomes "", so their body label still appears with
     * empty text.
     */
    private fun resolveMultiLineBodyText(semantic: EObject?): String? {
        return when (semantic) {
            is Documentation -> semantic.body?.trim().orEmpty()
            is Comment -> semantic.body?.trim().orEmpty()
            is TextualRepresentation -> semantic.body?.trim().orEmpty()
            else -> null
        }
    }

    /**
     * The returned provider ignores both the default type and the supplier, and always answers
     * elementTypeId.
     */
    fun gModelTypeProvider(elementTypeId: String): GModelTypeProvider {
        return object : GModelTypeProvider {
            override fun gModelType(defaultGModelType: String, semanticSupplier: Supplier<out EObject?>?): String {
                return elementTypeId
            }
        }
    }
}
