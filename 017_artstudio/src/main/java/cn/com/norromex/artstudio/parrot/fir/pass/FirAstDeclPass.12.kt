package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChainExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChaining
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureInverting
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureReferenceExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureTyping
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureValue
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlow
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlowEnd
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstIndexExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInstantiationExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvariant
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvocationExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInfinity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMetadataAccessExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstNullExpression
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import org.eclipse.syson.sysml.Feature

/**
 * Declaration pass that walks the AST, creates a symbol for each node through factory and keeps
 * scopeStack in step with nesting. Every visit that pushes a scope pops it before returning, so
 * the stack depth on return equals the depth on entry.
 */
open class FirAstDeclPass(

    private val scopeStack: ScopeStack,
    private val factory: FirSymbolFactory
) : AbstractAstVisitor<Any>() {




    override fun visitAstFeatureChainExpression(node: AstFeatureChainExpression): Any {
        // The symbol is created against the enclosing scope before its own scope is pushed. It is
        // registered with its parent, while nested metadata, declaration and body see the new
        // scope.
        val symbol = factory.createFeatureChainExpressionSymbol(node, scopeStack.peek())
        val scope = symbol.getScope()

        // A symbol without a scope gets no nested visit, so its metadata, declaration and body are
        // skipped entirely.
        if (scope != null) {
            scopeStack.push(scope)
            try {
                // Metadata is visited first, then the declaration, then the body, all inside the
                // pushed scope.
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                // Popping in finally keeps the stack balanced when a child visit throws. Otherwise
                // later siblings would be declared in this node's scope.
                scopeStack.pop()
            }
        }

        // Scoped visits return Unit, so callers do not get the created symbol back.
        return Unit
    }


    override fun visitAstFeatureChaining(node: AstFeatureChaining): Any {
        val symbol = factory.createFeatureChainingSymbol(node, scopeStack.peek())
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


    override fun visitAstFeatureInverting(node: AstFeatureInverting): Any {
        val symbol = factory.createFeatureInvertingSymbol(node, scopeStack.peek())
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


    override fun visitAstFeatureMembership(node: AstFeatureMembership): Any {
        val symbol = factory.createFeatureMembershipSymbol(node, scopeStack.peek())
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


    override fun visitAstFeatureReferenceExpression(node: AstFeatureReferenceExpression): Any {
        val symbol = factory.createFeatureReferenceExpressionSymbol(node, scopeStack.peek())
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


    override fun visitAstFeatureTyping(node: AstFeatureTyping): Any {
        val symbol = factory.createFeatureTypingSymbol(node, scopeStack.peek())

        // 类型化元素 → 从父作用域获取 Feature
        val typedFeature = scopeStack.peek().owningSymbol
        // The owner must be read here, before this node's scope is pushed, because after the push
        // peek would return the typing's own scope. An owner that is not a Feature leaves
        // typedFeature unset.
        if (typedFeature is Feature) {
            symbol.typedFeature = typedFeature
        }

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


    override fun visitAstFeatureValue(node: AstFeatureValue): Any {
        // Unlike the scoped visits, this returns the symbol itself, pushes no scope and visits no
        // children.
        val symbol = factory.createFeatureValueSymbol(node, scopeStack.peek())
        // The initial and default flags are copied from the node onto the symbol.
        symbol.setIsInitial(node.isInitial)
        symbol.setIsDefault(node.isDefault)
        return symbol
    }


    override fun visitAstFlow(node: AstFlow): Any {
        val symbol = factory.createFlowSymbol(node, scopeStack.peek())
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


    override fun visitAstFlowEnd(node: AstFlowEnd): Any {
        val symbol = factory.createFlowEndSymbol(node, scopeStack.peek())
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


    /**
     * No symbol is created and the stack is left untouched.
     */
    override fun visitAstIndexExpression(node: AstIndexExpression): Any {
        return Unit
    }


    override fun visitAstInstantiationExpression(node: AstInstantiationExpression): Any {
        return Unit
    }


    override fun visitAstInvariant(node: AstInvariant): Any {
        val symbol = factory.createInvariantSymbol(node, scopeStack.peek())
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


    override fun visitAstInvocationExpression(node: AstInvocationExpression): Any {
        val symbol = factory.createInvocationExpressionSymbol(node, scopeStack.peek())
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


    /**
     * Literal visits create no symbol and leave the stack untouched.
     */
    override fun visitAstLiteralExpression(node: AstLiteralExpression): Any {
        return Unit
    }


    override fun visitAstLiteralBoolean(node: AstLiteralBoolean): Any {
        return Unit
    }


    override fun visitAstLiteralInfinity(node: AstLiteralInfinity): Any {
        return Unit
    }


    override fun visitAstLiteralInteger(node: AstLiteralInteger): Any {
        return Unit
    }


    override fun visitAstLiteralRational(node: AstLiteralRational): Any {
        return Unit
    }


    override fun visitAstLiteralString(node: AstLiteralString): Any {
        return Unit
    }


    override fun visitAstMetadataAccessExpression(node: AstMetadataAccessExpression): Any {
        val symbol = factory.createMetadataAccessExpressionSymbol(node, scopeStack.peek())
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


    override fun visitAstMultiplicity(node: AstMultiplicity): Any {
        val symbol = factory.createMultiplicitySymbol(node, scopeStack.peek())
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


    override fun visitAstMultiplicityRange(node: AstMultiplicityRange): Any {
        val symbol = factory.createMultiplicityRangeSymbol(node, scopeStack.peek())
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


    override fun visitAstNullExpression(node: AstNullExpression): Any {
        val symbol = factory.createNullExpressionSymbol(node, scopeStack.peek())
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


}
