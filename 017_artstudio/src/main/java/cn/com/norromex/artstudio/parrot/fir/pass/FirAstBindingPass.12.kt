package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstObjectiveMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstOperatorExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstParameterMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstPayloadFeature
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstRequirementConstraintMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstResultExpressionMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstStateSubactionMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstStep
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSuccession
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSuccessionFlow
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstTransitionFeatureMembership
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.ResultExpressionMembership
import org.eclipse.syson.sysml.SysmlFactory

// Walks AST nodes and binds their declarations, bodies and targets to the scopes and
// symbols found in the index.
class FirAstBindingPass(
    private val scopeManager: ScopeManager,
    private val index: FirSymbolIndex
) : AbstractAstVisitor<Any>() {

    override fun visitAstMultiplicityRange(node: AstMultiplicityRange): Any {
        // This lookup and the bound handling below sit outside the try, so a missing index entry
        // or a failure while binding a bound is not swallowed. Since symbol is used without a safe
        // call, refError cannot yield null here.
        val symbol = index.get(node)?.symbol
            ?: refError("visitAstMultiplicityRange", node.sourceRange)
        // Only visits that return an Element are attached. Any other result, such as Unit, leaves
        // that bound out with no membership added.
        val lowerElement = node.lower.accept(this) as? Element
        if (lowerElement != null) {
            val membership = SysmlFactory.eINSTANCE.createOwningMembership()
            membership.ownedRelatedElement.add(toExpressionElement(lowerElement))
            // The lower bound is added before the upper one, so with both present
            // ownedRelationship gets two new memberships in the order lower, upper.
            symbol.ownedRelationship.add(membership)
        }
        // The upper bound is optional. When it is null or not an Element, only the lower
        // membership is added.
        val upperElement = node.upper?.accept(this) as? Element
        if (upperElement != null) {
            val membership = SysmlFactory.eINSTANCE.createOwningMembership()
            membership.ownedRelatedElement.add(toExpressionElement(upperElement))
            symbol.ownedRelationship.add(membership)
        }
        // The scope is resolved from the same index entry as symbol, and null means the body is
        // visited in the current scope.
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.valueExpression?.accept(this)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            // Runs in finally so every successful enter is matched by an exit, even when a child
            // visit throws. It is skipped when no scope was found, matching the skipped enter.
            scope?.let { scopeManager.exitScope() }
        }
        // Returning Unit means a parent casting this result with as? Element gets null.
        return Unit
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstObjectiveMembership(node: AstObjectiveMembership): Any {
        // This is the same enter, visit, exit pattern used by the visits below. Any exception from
        // the declaration, targets or body is dropped, and siblings after the failing child in
        // this node are not visited.
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.targets.forEach { it.accept(this) }
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
    // ============================================================================================
    // Expression
    // ============================================================================================

    override fun visitAstOperatorExpression(node: AstOperatorExpression): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstParameterMembership(node: AstParameterMembership): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstPayloadFeature(node: AstPayloadFeature): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstRequirementConstraintMembership(node: AstRequirementConstraintMembership): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            // Here targets are visited before the declaration, unlike the objective and state
            // subaction visits, which handle the declaration first.
            node.targets.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstResultExpressionMembership(node: AstResultExpressionMembership): Any {
        // A symbol already on the node wins over the index entry. Either one must be a
        // ResultExpressionMembership or refError is reached.
        val resultExpression = (node.symbol as? ResultExpressionMembership)
            ?: (index.get(node)?.symbol as? ResultExpressionMembership)
            ?: refError("visitAstResultExpressionMembership", node.sourceRange)
        // 处理表达式
        val expressionElement = node.expression.accept(this)
        if (expressionElement is Element) {
            val expressionEObject = toExpressionElement(expressionElement)
            // The contains check means visiting the same node again does not add a second copy of
            // an identical expression object.
            if (!resultExpression.ownedRelatedElement.contains(expressionEObject)) {
                resultExpression.ownedRelatedElement.add(expressionEObject)
            }
        }
        // Unlike the other visits, this returns the membership instead of Unit, so a caller
        // checking for an Element gets a usable result.
        return resultExpression
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstStateSubactionMembership(node: AstStateSubactionMembership): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.targets.forEach { it.accept(this) }
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstStep(node: AstStep): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstSuccession(node: AstSuccession): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

    override fun visitAstSuccessionFlow(node: AstSuccessionFlow): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }
    // ============================================================================================
    // 其它
    // ============================================================================================

    override fun visitAstTransitionFeatureMembership(node: AstTransitionFeatureMembership): Any {
        val scope = index.get(node)?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (ex: Exception) {
            // failures while visiting inside the scope are ignored
        } finally {
            scope?.let { scopeManager.exitScope() }
        }
        return Unit
    }

}
