/*
 * Turns a UML CombinedFragment into an empty SysML Comment. transform copies nothing from the
 * source, so the CombinedFragment annotation added in postProcess is the only link back to the
 * fragment kind.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.CombinedFragment

class CombinedFragmentMapping : MainMapping<CombinedFragment, Comment> {
    override val sourceType: Class<CombinedFragment> = CombinedFragment::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.comment

    override fun transform(source: CombinedFragment, context: TransformContext): Comment {
        return SysmlFactory.eINSTANCE.createComment()
    }

    override fun postProcess(source: CombinedFragment, target: Comment, context: TransformContext) {
        // The attribute map is empty because no operator or operand data is carried over.
        context.addAnnotation(target, "CombinedFragment", emptyMap())
    }
}
