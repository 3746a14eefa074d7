package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstMergeNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstMetadataUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstOccurrenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPartUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPerformActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPortUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstRenderingUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstRequirementUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSatisfyRequirementUsage
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.CalculationUsage
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Visits the AST and declares a symbol for each node, pushing the symbol's
 * scope while the node's metadata, declaration, body and value are visited.
 */
class FirAstDeclPass(
    private val scopeStack: ScopeStack,
    private val factory: FirSymbolFactory
) : AbstractAstVisitor<Any>() {

    override fun visitAstMergeNode(node: AstMergeNode): Any {
        // The symbol is created before the push, so it is declared in the enclosing scope, while
        // its children go into its own scope.
        val symbol = factory.createMergeNodeSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        // With no scope on the symbol, none of the node's metadata, declaration, body or value are
        // visited, so nothing beneath it is declared.
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                // Popping in finally keeps the stack balanced for the enclosing visit even when a
                // child visit throws.
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstMetadataUsage(node: AstMetadataUsage): Any {
        val symbol = factory.createMetadataUsageSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstOccurrenceUsage(node: AstOccurrenceUsage): Any {
        val symbol = factory.createOccurrenceUsageSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                // Here the value expression is declared before the body, while metadata usages
                // visit the body first; changing the order changes declaration order within the
                // scope.
                node.valueExpression?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstPartUsage(node: AstPartUsage): Any {
        // Only an in-directed part directly inside a CalculationUsage gets a feature membership;
        // any other part uses the factory's default.
        val symbol = if (scopeStack.peek().owningSymbol is CalculationUsage
            && node.modifier.direction == AstFeatureDirectionKind.IN
        ) {
            // 如果位于CalculationUsage内部，并且使用in声明的，则创建FeatureMembership
            factory.createPartUsageSymbol(
                node, scopeStack.peek(),
                SysmlPackage.eINSTANCE.featureMembership
            )
        } else {
            factory.createPartUsageSymbol(node, scopeStack.peek())
        }
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.valueExpression?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstPerformActionUsage(node: AstPerformActionUsage): Any {
        val symbol = factory.createPerformActionUsageSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstPortUsage(node: AstPortUsage): Any {
        val symbol = factory.createPortUsageSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstReferenceUsage(node: AstReferenceUsage): Any {
        // Null makes the membership kind come from the node's own modifier, multiplicity and body.
        handleAstReferenceUsage(node, null)
        return Unit
    }

    private fun handleAstReferenceUsage(node: AstReferenceUsage, membership: EClass?): Any? {
        // An explicit membership argument always wins. Otherwise an end usage gets an end feature
        // membership, a usage with a multiplicity and no body gets an owning membership, and
        // anything else passes null to the factory.
        val membership = membership ?: if (node.modifier.isEnd) {
            SysmlPackage.eINSTANCE.endFeatureMembership
        } else if (node.declaration.multiplicity != null && node.body == null) {
            SysmlPackage.eINSTANCE.owningMembership
        } else {
            null
        }

        val symbol = factory.createReferenceUsageSymbol(
            node, scopeStack.peek(),
            membership
        )
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.valueExpression?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstRenderingUsage(node: AstRenderingUsage): Any {
        val symbol = factory.createRenderingUsageSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstRequirementUsage(node: AstRequirementUsage): Any {
        val symbol = factory.createRequirementUsageSymbol(node, scopeStack.peek())
        // The short name is copied before the children are visited, so it is already set while
        // they are declared.
        symbol.reqId = node.shortNameText
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                // A requirement with parameters but no subject gets an in-directed subject parameter first
                if (symbol.parameter.isNotEmpty() && symbol.subjectParameter == null) {
                    val subjectMembership = SysmlFactory.eINSTANCE.createSubjectMembership()
                    val substitutionUsage = SysmlFactory.eINSTANCE.createReferenceUsage()
                    substitutionUsage.direction = FeatureDirectionKind.IN
                    subjectMembership.ownedRelatedElement.add(substitutionUsage)
                    // Inserting at index 0 makes the new subject membership the symbol's first
                    // owned relationship, ahead of any already added.
                    symbol.ownedRelationship.add(0, subjectMembership)
                } else if (symbol.subjectParameter != null) {
                    // 把 subject 的方向设置为 in
                    symbol.subjectParameter.direction = FeatureDirectionKind.IN
                }
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstSatisfyRequirementUsage(node: AstSatisfyRequirementUsage): Any {
        val symbol = factory.createSatisfyRequirementUsageSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()
        if (scope != null) {
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                // The by part is declared inside the satisfy usage's own scope, before its body
                // and value.
                node.by?.accept(this)
                node.body?.accept(this)
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

}
