package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubclassification
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubjectMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstTypeFeaturing
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstUnioning
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstVariantMembership
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAcceptActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.createSymbolAliasId
import cn.com.norromex.artstudio.parrot.fir.scope
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex

/**
 * Declaration pass: creates the symbol of each declaration-level AST node
 * (subclassifications, memberships, subsettings, usages and action usages), opens its
 * scope, visits its children and binds member symbols.
 */
open class FirAstDeclPass(
    private val scopeStack: ScopeStack,
    private val factory: FirSymbolFactory,
    private val index: FirSymbolIndex
) : AbstractAstVisitor<Any>() {
    override fun visitAstSubclassification(node: AstSubclassification): Any {
        val symbol = factory.createSubclassificationSymbol(node, scopeStack.peek())
        // A null scope skips the whole subtree. Metadata, declaration and body are then not
        // visited, and this pattern repeats in every visitor below.
        symbol.scope?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                // Popping in finally keeps the stack balanced if a child visit throws, so later
                // siblings never resolve against this node's scope.
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstSubjectMembership(node: AstSubjectMembership): Any {
        // Captured before the push, because once the membership's own scope is pushed, peek()
        // returns that child scope. The alias must be defined one level up.
        val parentScope = scopeStack.peek()
        val symbol = factory.createSubjectMembershipSymbol(node, parentScope)
        symbol.scope?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }

                // The owned related elements of a subject membership are input usages.
                if (symbol.ownedRelatedElement.isNotEmpty()) {
                    // Each owned related element must be a Usage, or this cast throws. The
                    // direction is set only after sources and targets are visited, so elements
                    // created by those visits are included.
                    symbol.ownedRelatedElement.forEach {
                        (it as org.eclipse.syson.sysml.Usage).direction =
                            org.eclipse.syson.sysml.FeatureDirectionKind.IN
                    }
                }

                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        // Register the subject member's id as an alias in the parent scope
        val member = symbol.memberElement
        // This runs after the pop, so the alias is defined in the enclosing scope. Nothing is
        // bound when the member has no indexed id.
        index.get(member)?.id?.let { memberId ->
            val memberSymbolAliasId = createSymbolAliasId(member!!, parentScope, memberId.sourceRange)
            BindingFactory.createDeclarationBindingAndDefine(memberId, memberSymbolAliasId, symbol, parentScope)
        }
        return Unit
    }

    override fun visitAstSubsetting(node: AstSubsetting): Any {
        val symbol = factory.createSubsettingSymbol(node, scopeStack.peek())
        symbol.scope?.let { scope ->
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

    override fun visitAstTypeFeaturing(node: AstTypeFeaturing): Any {
        val symbol = factory.createTypeFeaturingSymbol(node, scopeStack.peek())
        symbol.scope?.let { scope ->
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

    override fun visitAstUnioning(node: AstUnioning): Any {
        val symbol = factory.createUnioningSymbol(node, scopeStack.peek())
        symbol.scope?.let { scope ->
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

    override fun visitAstVariantMembership(node: AstVariantMembership): Any {
        val parentScope = scopeStack.peek()
        val symbol = factory.createVariantMembershipSymbol(node, parentScope)
        symbol.scope?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                node.sources.forEach { it.accept(this) }
                node.targets.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        // Register the named variant member as an alias in the parent scope
        val member = symbol.memberElement
        if (member != null) {
            val memberId = index.get(member)?.id
            // Unlike a subject membership, a variant gets an alias only when its id carries an
            // identifier. Unnamed variants are not bound in the parent scope.
            if (memberId?.identifier != null) {
                val memberSymbolAliasId = createSymbolAliasId(member, parentScope, memberId.sourceRange)
                BindingFactory.createDeclarationBindingAndDefine(memberId, memberSymbolAliasId, symbol, parentScope)
            }
        }
        return Unit
    }

    override fun visitAstUsage(node: AstUsage): Any {
        val symbol = factory.createUsageSymbol(node, scopeStack.peek())
        symbol.scope?.let { scope ->
            scopeStack.push(scope)
            try {
                // Metadata is visited last here, after declaration and body, while the other
                // visitors visit it first.
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                node.metadata.forEach { it.accept(this) }
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }

    override fun visitAstAcceptActionUsage(node: AstAcceptActionUsage): Any {
        // Read before the push. Inside a transition, the accept action is created under a
        // transition feature membership instead of the default one.
        val parent = scopeStack.peek().owningSymbol
        val symbol =
            if (parent is org.eclipse.syson.sysml.TransitionUsage) {
                factory.createAcceptActionUsageSymbol(
                    node,
                    scopeStack.peek(),
                    org.eclipse.syson.sysml.SysmlPackage.eINSTANCE.transitionFeatureMembership,
                )
            } else {
                factory.createAcceptActionUsageSymbol(node, scopeStack.peek())
            }
        symbol.scope?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                when (val payload = node.payload) {
                    is AstReferenceUsage -> {
                        handleAstReferenceUsage(payload, org.eclipse.syson.sysml.SysmlPackage.eINSTANCE.parameterMembership)
                    }
                    else -> payload?.accept(this)
                }
                // Set only after the payload is visited, since that visit can produce the payload
                // parameter.
                symbol.payloadParameter?.direction = org.eclipse.syson.sysml.FeatureDirectionKind.IN
                node.receiver?.accept(this)

                // Every parameter of the accept action is an input
                symbol.ownedMembership
                    .filterIsInstance<org.eclipse.syson.sysml.ParameterMembership>()
                    .forEach { it.ownedMemberFeature.direction = org.eclipse.syson.sysml.FeatureDirectionKind.IN }

                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }

        if (parent is org.eclipse.syson.sysml.TransitionUsage) {
            // Prefers the payload parameter, then falls back to the element of the first parameter
            // membership.
            val member =
                symbol.payloadParameter
                    ?: symbol.ownedMembership
                        .filterIsInstance<org.eclipse.syson.sysml.ParameterMembership>()
                        .firstOrNull()
                        ?.memberElement
            val memberId = member?.let { index.get(it)?.id }

            // A Feature member is bound through its owning membership. Otherwise the first
            // parameter membership is used.
            val payloadMembership =
                (member as? org.eclipse.syson.sysml.Feature)?.owningMembership
                    ?: symbol.ownedMembership.filterIsInstance<org.eclipse.syson.sysml.ParameterMembership>().firstOrNull()

            // All three are required. If any is missing, the transition gets no alias for the
            // payload.
            if (member != null && memberId != null && payloadMembership != null) {
                // After the pop, peek() is again the transition's scope, so the payload name
                // becomes visible there.
                val transitionScope = scopeStack.peek()
                val memberSymbolAliasId = createSymbolAliasId(member, transitionScope, memberId.sourceRange)
                BindingFactory.createDeclarationBindingAndDefine(memberId, memberSymbolAliasId, payloadMembership, transitionScope)
            }
        }
        // Returns the symbol itself, while every other visitor returns Unit.
        return symbol
    }

    override fun visitAstActionUsage(node: AstActionUsage): Any {
        val symbol = factory.createActionUsageSymbol(node, scopeStack.peek())
        symbol.scope?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
                // The value expression is visited last, still inside the action's scope.
                node.valueExpression?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return Unit
    }
}
