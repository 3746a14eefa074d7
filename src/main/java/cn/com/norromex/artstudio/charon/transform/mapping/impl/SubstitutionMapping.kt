package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Classifier
import org.eclipse.uml2.uml.Substitution

/**
 * Substitution → Comment
 * 替换关系转换为注释节点
 */
class SubstitutionMapping : MainMapping<Substitution, Element> {

    override val sourceType: Class<Substitution>
        get() = Substitution::class.java

    override val targetType: EClass
        get() = SysmlPackage.eINSTANCE.element

    /**
     * Substitution has no direct SysML target here, so an empty Comment is returned and all
     * details are recorded in postProcess.
     */
    override fun transform(source: Substitution, context: TransformContext): Element {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: Substitution, target: Element, context: TransformContext) {
        // Related elements list the client (substituting classifier) before the supplier (the
        // contract), so the last is read as the substituted classifier and the first as the
        // implementing one. With a single related element, both get the same name. A
        // non-Classifier, a null name or any exception gives "unknown", so both keys are always
        // present.
        val substitutedClassifier = try {
            source.relatedElements.lastOrNull()?.let { it as? Classifier }?.name ?: "unknown"
        } catch (e: Exception) {
            "unknown"
        }
        val implementingClassifier = try {
            source.relatedElements.firstOrNull()?.let { it as? Classifier }?.name ?: "unknown"
        } catch (e: Exception) {
            "unknown"
        }
        context.addAnnotation(target, "Substitution", mapOf(
            "substitutedClassifier" to substitutedClassifier,
            "implementingClassifier" to implementingClassifier
        ))
    }
}
