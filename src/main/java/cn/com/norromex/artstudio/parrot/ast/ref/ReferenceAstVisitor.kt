/*
 * Declares one callback for each reference node kind, so a visitor can handle each reference
 * subclass separately and return a T from every call.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

interface ReferenceAstVisitor<T> {
    fun visitAstConjugatedPortTypingReference(node: AstConjugatedPortTypingReference): T

    fun visitAstCrossSubsettingReference(node: AstCrossSubsettingReference): T

    fun visitAstDifferencingReference(node: AstDifferencingReference): T

    fun visitAstDisjoiningReference(node: AstDisjoiningReference): T

    fun visitAstFeatureChainingReference(node: AstFeatureChainingReference): T

    fun visitAstFeatureConjugationReference(node: AstFeatureConjugationReference): T

    fun visitAstFeatureInvertingReference(node: AstFeatureInvertingReference): T

    fun visitAstFeatureTypingReference(node: AstFeatureTypingReference): T

    fun visitAstIntersectingReference(node: AstIntersectingReference): T

    fun visitAstRedefinitionEntry(node: AstRedefinitionEntry): T

    fun visitAstReferenceSubsettingEntry(node: AstReferenceSubsettingEntry): T

    fun visitAstSpecificationEntry(node: AstSpecificationEntry): T

    fun visitAstSubclassificationEntry(node: AstSubclassificationEntry): T

    fun visitAstSubsettingEntry(node: AstSubsettingEntry): T

    fun visitAstTypeFeaturingEntry(node: AstTypeFeaturingEntry): T

    /**
     * AstTypeReference's own accept calls this, as does any subclass that does not override
     * accept; the featuring and union subclasses go to their own callbacks instead.
     */
    fun visitAstTypeReference(node: AstTypeReference): T

    fun visitAstUnioningReference(node: AstUnioningReference): T
}
