package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstActorMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstAnnotation
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstConjugation
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstCrossSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDependency
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDifferencing
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDisjoining
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstElementFilterMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstExpose
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstFramedConcernMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstImport
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstIntersecting
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.ElementFilterMembership

// Binds AST nodes to their symbols. Most visitors enter the scope of the
// node's bound symbol, visit its declaration, sources, targets and body,
// then leave the scope again.
class FirAstBindingPass : AbstractAstVisitor<Any>() {
    private val scopeManager = ScopeManager()
    private val index = FirSymbolIndex()

    /**
     * All parts are visited inside the symbol's scope, in this order: declaration, sources,
     * targets, body.
     */
    override fun visitAstActorMembership(node: AstActorMembership): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        // The finally block repeats the same null check, so exitScope runs only when this visit
        // entered a scope. This keeps the scope stack balanced. An exception from any child is
        // caught here, which skips the node's remaining children, and the visit still returns
        // Unit.
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            node.sources.forEach { it.accept(this) }

            node.targets.forEach { it.accept(this) }

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        // Unit means this node produces no element. Callers such as visitAstDependency only use
        // results that are Elements.
        return Unit
    }

    override fun visitAstAnnotation(node: AstAnnotation): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstConjugation(node: AstConjugation): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstCrossSubsetting(node: AstCrossSubsetting): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstDependency(node: AstDependency): Any {
        // Dependency enters no scope, so its sources and targets are visited in the enclosing
        // scope. If the index holds no Dependency for this node, no child is visited.
        val symbol = index.get(node)?.symbol as? Dependency
            ?: return refError(
                "visitAstDependency",
                node.sourceRange,
            )

        // Sources become the dependency's clients, targets its suppliers.
        node.sources.forEach {
            // forEach is inline, so the return inside the lambda leaves the whole of
            // visitAstDependency, not just this iteration. Clients added before the failing source
            // stay in the list, and no targets are visited. For example, with sources a and b
            // where b yields no Element, client keeps only a.
            val value = it.accept(this)

            symbol.client.add(
                value as? Element
                    ?: return refError(
                        "visitAstDependency",
                        it.sourceRange,
                    ),
            )
        }

        // Targets are reached only after every source has yielded an Element.
        node.targets.forEach {
            val value = it.accept(this)

            symbol.supplier.add(
                value as? Element
                    ?: return refError(
                        "visitAstDependency",
                        it.sourceRange,
                    ),
            )
        }

        return Unit
    }

    override fun visitAstDifferencing(node: AstDifferencing): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstDisjoining(node: AstDisjoining): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstElementFilterMembership(
        node: AstElementFilterMembership,
    ): Any {
        // The cast is checked before any scope is entered, so this early return needs no
        // exitScope.
        val symbol =
            index.get(node)?.symbol as? ElementFilterMembership
                ?: return refError(
                    "visitAstElementFilterMembership",
                    node.sourceRange,
                )

        // This is the same indexed symbol as above, so the scope belongs to the
        // ElementFilterMembership.
        val scope = index.get(node)?.symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            // A missing filter expression gives null here. That null fails the Element cast below
            // and leads to refError.
            val value = node.filterExpression?.accept(this)

            // The return inside this try still runs the finally block, so the scope is left even
            // when the filter fails. In that case the body is not visited.
            symbol.ownedRelatedElement.add(
                value as? Element
                    ?: return refError(
                        "visitAstElementFilterMembership",
                        node.sourceRange,
                    ),
            )

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstExpose(node: AstExpose): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstFramedConcernMembership(
        node: AstFramedConcernMembership,
    ): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            // Only targets are visited for a framed concern. Sources are not walked here.
            node.targets.forEach { it.accept(this) }

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstImport(node: AstImport): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstIntersecting(node: AstIntersecting): Any {
        val symbol = index.get(node)?.symbol

        val scope = symbol?.getScope()

        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            visitAstDeclaration(node.declaration)

            node.body?.accept(this)
        } catch (ex: Exception) {
        } finally {
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }
}
