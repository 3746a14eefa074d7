package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstRequirementConstraintKind
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstIntersecting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembershipExpose
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembershipImport
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstNamespaceExpose
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstNamespaceImport
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstOwningMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstPortConjugation
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRedefinition
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstReferenceSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRelationship
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRequirementVerificationMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstReturnParameterMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSpecialization
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstStakeholderMembership
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.RequirementConstraintKind
import org.eclipse.syson.sysml.Usage

/**
 * Visits the relationship and membership nodes of the AST, creates their symbols, and walks
 * their metadata, declaration and body inside the scope that each symbol provides.
 */
open class FirAstDeclPass(
    private val scopeStack: ScopeStack,
    private val factory: FirSymbolFactory,
) : AbstractAstVisitor<Any>() {

    override fun visitAstIntersecting(node: AstIntersecting): Any {
        // The enclosing scope is read before anything is pushed, so the new symbol is created
        // under its parent and not under itself.
        val symbol = factory.createIntersectingSymbol(node, scopeStack.peek())
        // When the symbol provides no scope, metadata, declaration and body are all skipped and
        // nothing is pushed.
        val scope = symbol.getScope() ?: return Unit

        // Everything visited from here on resolves against this symbol's scope until the matching
        // pop.
        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            // Runs even when a child visit throws, so every push is paired with exactly one pop
            // and outer visits see the stack they started with.
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstMembership(node: AstMembership): Any {
        val symbol = factory.createMembershipSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstMembershipExpose(node: AstMembershipExpose): Any {
        val symbol = factory.createMembershipExposeSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstMembershipImport(node: AstMembershipImport): Any {
        val symbol = factory.createMembershipImportSymbol(node, scopeStack.peek())
        // Both flags are set before the scope check, so they are recorded even when the symbol has
        // no scope and its children are skipped.
        symbol.setIsImportAll(node.isImportAll)
        symbol.setIsRecursive(node.isRecursive)
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstNamespaceExpose(node: AstNamespaceExpose): Any {
        val symbol = factory.createNamespaceExposeSymbol(node, scopeStack.peek())
        // The import-all and recursive flags are copied before the scope check, so an expose
        // without a scope still carries them.
        symbol.setIsImportAll(node.isImportAll)
        symbol.setIsRecursive(node.isRecursive)
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstNamespaceImport(node: AstNamespaceImport): Any {
        val symbol = factory.createNamespaceImportSymbol(node, scopeStack.peek())
        // The flags are set before the early return, so they are kept even when no children are
        // visited.
        symbol.setIsImportAll(node.isImportAll)
        symbol.setIsRecursive(node.isRecursive)
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstOwningMembership(node: AstOwningMembership): Any {
        val symbol = factory.createOwningMembershipSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstPortConjugation(node: AstPortConjugation): Any {
        val symbol = factory.createPortConjugationSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstRedefinition(node: AstRedefinition): Any {
        val symbol = factory.createRedefinitionSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstReferenceSubsetting(node: AstReferenceSubsetting): Any {
        val symbol = factory.createReferenceSubsettingSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    /**
     * A plain relationship creates no symbol and visits none of its children.
     */
    override fun visitAstRelationship(node: AstRelationship): Any {
        return Unit
    }

    override fun visitAstRequirementVerificationMembership(node: AstRequirementVerificationMembership): Any {
        val symbol = factory.createRequirementVerificationMembershipSymbol(node, scopeStack.peek())
        // The `when` covers both constraint kinds with no else branch, so adding a kind to the AST
        // enum fails compilation here. The kind is set before the scope check and is kept even
        // when children are skipped.
        symbol.kind = when (node.requirementConstraintKind) {
            AstRequirementConstraintKind.ASSUMPTION -> RequirementConstraintKind.ASSUMPTION
            AstRequirementConstraintKind.REQUIREMENT -> RequirementConstraintKind.REQUIREMENT
        }
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            // Targets are visited inside this symbol's scope, after metadata and before the
            // declaration.
            node.targets.forEach { target -> target.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstReturnParameterMembership(node: AstReturnParameterMembership): Any {
        val symbol = factory.createReturnParameterMembershipSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            // Sources are visited before targets, and both are visited before the declaration and
            // body.
            node.sources.forEach { source -> source.accept(this) }
            node.targets.forEach { target -> target.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstSpecialization(node: AstSpecialization): Any {
        val symbol = factory.createSpecializationSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }

    override fun visitAstStakeholderMembership(node: AstStakeholderMembership): Any {
        val symbol = factory.createStakeholderMembershipSymbol(node, scopeStack.peek())
        val scope = symbol.getScope() ?: return Unit

        scopeStack.push(scope)
        try {
            node.metadata.forEach { md -> md.accept(this) }
            // Targets are visited before the direction is set, so the loop below sees whatever
            // owned related elements exist at that point.
            node.targets.forEach { target -> target.accept(this) }
            // Stakeholder usages are always inputs
            if (symbol.ownedRelatedElement.isNotEmpty()) {
                // Every owned related element must be a Usage; any other element throws
                // ClassCastException, and the finally block still pops the scope.
                symbol.ownedRelatedElement.forEach { element -> (element as Usage).direction = FeatureDirectionKind.IN }
            }
            // The declaration and body are visited after the direction is set, so they see the
            // stakeholder usages already marked as inputs.
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } finally {
            scopeStack.pop()
        }
        return Unit
    }
}
