/*
 * Produces keyword text for a semantic object through a replaceable text policy. The text is
 * stored as the label's edit text, and the descriptor goes to the visitor's keyword-label handler.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

import org.eclipse.emf.ecore.EObject

/**
 * textPolicy decides the text that is shown, and overrideGModelType, when set, replaces the
 * default decoration model type.
 */
class KeywordLabelDescriptor(
    val textPolicy: (EObject?) -> String = DEFAULT_POLICY,
    val keywordValue: String? = null,
    private val overrideGModelType: String? = null
) : AbstractLabelDescriptor() {

    companion object {

        /**
         * Lower-cases the whole metaclass name, so "PartUsage" becomes "«partusage»"; a null
         * object gives an empty string with no guillemets.
         */
        val DEFAULT_POLICY: (EObject?) -> String = { semantic ->
            if (semantic != null) {
                val keyword = semantic.eClass().name.lowercase()
                "«$keyword»"
            } else {
                ""
            }
        }

        /**
         * An explicit keyword takes priority over the metaclass name. Unlike the default policy, a
         * null object with no keyword still gives "«»".
         */
        fun createAbstractAwarePolicy(keyword: String? = null): (EObject?) -> String = { semantic ->
            val actualKeyword = keyword
                ?: semantic?.eClass()?.name?.lowercase()
                ?: ""
            "«$actualKeyword»"
        }

        private fun EObject.hasIsAbstract(): Boolean =
            eClass().getEStructuralFeature("isAbstract") != null

        private fun EObject.isAbstract(): Boolean {
            // Objects whose metaclass has no isAbstract feature count as not abstract, and so does
            // a value that is not a Boolean.
            val feature = eClass().getEStructuralFeature("isAbstract") ?: return false
            return eGet(feature) as? Boolean == true
        }
    }

    override fun getText(): String? {
        val semantic = semanticSupplier?.get() as? EObject
        val currentText = textPolicy(semantic)
        // Each call overwrites args["editText"], so the stored edit text always matches the text
        // computed last.
        this.args["editText"] = currentText
        return currentText
    }

    override fun notationType() = "t-keyword-label"

    override fun gModelType() = overrideGModelType ?: "label:as_decoration_label"

    override fun accept(visitor: Visitor): ULabel? = visitor.visitKeywordLabel(this)
}
