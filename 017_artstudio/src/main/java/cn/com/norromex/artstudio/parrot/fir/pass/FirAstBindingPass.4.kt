package cn.com.norromex.artstudio.parrot.fir.pass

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
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.MembershipExpose
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.NamespaceExpose

/**
 * Walks relationship nodes and binds each one's indexed symbol to its resolved references, doing
 * all child visits inside the scope of the node's own symbol.
 */
class FirAstBindingPass(private val scopeManager: ScopeManager, private val index: FirSymbolIndex) :
    AbstractAstVisitor<Any>() {
    /**
     * Looking up the Membership happens before the try, so a failure there is not caught or
     * ignored by this method.
     */
    override fun visitAstMembership(node: AstMembership): Any {
        // binding
        val membership = index[node]?.symbol as? Membership ?: refError("visitAstMembership", node.sourceRange)

        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        // The finally keeps scope enters and exits paired even when a child visit throws. Any
        // exception skips the rest of this node's children but lets the walk continue with sibling
        // nodes.
        try {
            // The exit below is guarded by the same null check, so a node without a scope never
            // pops its parent's scope.
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // handle source node
            node.sources.forEach {
                // The child is visited within this membership's scope before its symbol is
                // assigned.
                it.accept(this)
                // Each iteration overwrites memberElement, so with several sources only the last
                // one remains.
                membership.memberElement = it.symbol
            }

            // Targets come after sources, so the last target's symbol replaces any source symbol
            // set above.
            node.targets.forEach {
                it.accept(this)
                membership.memberElement = it.symbol
            }
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    /**
     * The path expression's result is used as the exposed membership. Its type decides how it is
     * bound.
     */
    override fun visitAstMembershipExpose(node: AstMembershipExpose): Any {
        // binding
        val membershipExpose =
            index[node]?.symbol as? MembershipExpose ?: refError("visitAstMembershipExpose ", node.sourceRange)

        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        // An unresolved path reaches the refError call inside this try, so the catch below also
        // skips the declaration and body of this node.
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }

            // visit path expression
            when (val importedMembership = node.pathExpression?.accept(this)) {
                is Membership -> membershipExpose.importedMembership = importedMembership
                is Element -> membershipExpose.importedMembership = importedMembership.owningMembership
                else -> refError("visitAstMembershipExpose ", node.pathExpression?.sourceRange)
            }

            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    /**
     * Membership imports are not bound here. Their children are not visited.
     */
    override fun visitAstMembershipImport(node: AstMembershipImport): Any = Unit

    /**
     * Binds importedNamespace to the namespace that the path expression resolves to, inside this
     * node's scope.
     */
    override fun visitAstNamespaceExpose(node: AstNamespaceExpose): Any {
        // binding
        val namespaceExpose =
            index[node]?.symbol as? NamespaceExpose ?: refError("visitAstNamespaceExpose ", node.sourceRange)

        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }

            // visit path expression
            namespaceExpose.importedNamespace =
                node.pathExpression?.accept(this)
                    // A null result, or one that is not a Namespace, falls through to refError.
                    // That error is caught below, so the declaration and body are then skipped.
                    as? Namespace
                    ?: refError("visitAstNamespaceExpose ", node.pathExpression?.sourceRange)

            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    /**
     * Namespace imports are not bound here. Their children are not visited.
     */
    override fun visitAstNamespaceImport(node: AstNamespaceImport): Any = Unit

    /**
     * Adds no binding of its own and only visits the declaration and body inside the node's scope.
     * The relationship overrides below follow the same pattern.
     */
    override fun visitAstOwningMembership(node: AstOwningMembership): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstPortConjugation(node: AstPortConjugation): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstRedefinition(node: AstRedefinition): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstReferenceSubsetting(node: AstReferenceSubsetting): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstRelationship(node: AstRelationship): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstRequirementVerificationMembership(node: AstRequirementVerificationMembership): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // Targets are visited for their own bindings. Unlike in visitAstMembership, nothing is
            // assigned from their symbols.
            node.targets.forEach {
                it.accept(this)
            }
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstReturnParameterMembership(node: AstReturnParameterMembership): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // Targets are visited for their own bindings. Nothing is assigned from their symbols
            // here.
            node.targets.forEach {
                it.accept(this)
            }
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }

    override fun visitAstSpecialization(node: AstSpecialization): Any {
        // enter namespace scope
        val scope = index[node]?.symbol?.getScope()
        try {
            if (scope != null) {
                scopeManager.enterScope(scope)
            }
            // visit declaration
            visitAstDeclaration(node.declaration)
            // visit body
            node.body?.accept(this)
        } catch (e: Exception) {
            // exceptions are ignored
        } finally {
            // exit scope
            if (scope != null) {
                scopeManager.exitScope()
            }
        }
        return Unit
    }
}
