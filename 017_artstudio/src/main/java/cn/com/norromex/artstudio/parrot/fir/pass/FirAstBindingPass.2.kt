package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociation
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociationStructure
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstBehavior
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClass
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClassifier
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstDataType
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstFunction
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstInteraction
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstMetaclass
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstPredicate
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstStructure
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstType
import cn.com.norromex.artstudio.parrot.ast.node.def.AstActionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAllocationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAnalysisCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAttributeDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCalculationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConcernDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConjugatedPortDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConnectionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConstraintDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstEnumerationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstFlowDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstInterfaceDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstItemDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstMetadataDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstOccurrenceDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstPartDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstPortDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstRenderingDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstRequirementDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstStateDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstUseCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstVerificationCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstViewDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstViewpointDefinition
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeManager
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex

/**
 * FIR 绑定阶段（SysML v2）
 *
 * 基于 FirSymbolIndex 在各节点对应 Symbol 的作用域内访问其子节点
 */
class FirAstBindingPass(
    private val scopeManager: ScopeManager,
    private val index: FirSymbolIndex
) : AbstractAstVisitor<Any>() {

    /**
     * Action, allocation, analysis case, attribute, case, concern, conjugated port, connection,
     * constraint and part definitions go through visitAstDefinition, so a missing symbol is
     * reported for them. The remaining definitions go through visitAstClassifier, which does not
     * report it.
     */
    override fun visitAstActionDefinition(node: AstActionDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstAllocationDefinition(node: AstAllocationDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstAnalysisCaseDefinition(node: AstAnalysisCaseDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstAttributeDefinition(node: AstAttributeDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstCalculationDefinition(node: AstCalculationDefinition): Any {
        // This has the same steps and order as visitAstDefinition. The symbol check runs outside
        // the try, then the declaration, body and metadata are visited inside the symbol's scope.
        index[node]?.symbol ?: refError("visitAstCalculationDefinition", node.sourceRange)
        val scope = index[node]?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (e: Exception) {
            // 忽略访问异常，作用域在 finally 中退出
        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstCaseDefinition(node: AstCaseDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstConcernDefinition(node: AstConcernDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstConjugatedPortDefinition(node: AstConjugatedPortDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstConnectionDefinition(node: AstConnectionDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstConstraintDefinition(node: AstConstraintDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstDefinition(node: AstDefinition): Any {
        // The lookup runs before the try. refError is therefore reached with no scope entered, and
        // anything it throws is not swallowed by the handler below.
        index[node]?.symbol ?: refError("visitAstDefinition", node.sourceRange)
        val scope = index[node]?.symbol?.getScope()
        try {
            // When the symbol has no scope, the declaration, body and metadata are bound in the
            // scope that is already current.
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            // Metadata comes after the body here, which is the reverse of visitAstClassifier.
            node.metadata.forEach { it.accept(this) }
        } catch (e: Exception) {
            // 忽略访问异常，作用域在 finally 中退出
        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    /**
     * This reaches visitAstClassifier through visitAstDataType, so a data type override would
     * change enumeration handling too.
     */
    override fun visitAstEnumerationDefinition(node: AstEnumerationDefinition): Any {
        return visitAstDataType(node)
    }

    override fun visitAstFlowDefinition(node: AstFlowDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstInterfaceDefinition(node: AstInterfaceDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstItemDefinition(node: AstItemDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstMetadataDefinition(node: AstMetadataDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstOccurrenceDefinition(node: AstOccurrenceDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstPartDefinition(node: AstPartDefinition): Any {
        return visitAstDefinition(node)
    }

    override fun visitAstPortDefinition(node: AstPortDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstRenderingDefinition(node: AstRenderingDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstRequirementDefinition(node: AstRequirementDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstStateDefinition(node: AstStateDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstUseCaseDefinition(node: AstUseCaseDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstVerificationCaseDefinition(node: AstVerificationCaseDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstViewDefinition(node: AstViewDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstViewpointDefinition(node: AstViewpointDefinition): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstAssociation(node: AstAssociation): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstAssociationStructure(node: AstAssociationStructure): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstBehavior(node: AstBehavior): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstClass(node: AstClass): Any {
        return visitAstClassifier(node)
    }

    /**
     * Unlike visitAstDefinition, this does not report a node that has no symbol in the index. Its
     * declaration and body are then bound in whichever scope is already current. Metadata is
     * visited before the declaration and body, so every override routed here follows that order.
     */
    override fun visitAstClassifier(node: AstClassifier): Any {
        val scope = index[node]?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            node.metadata.forEach { it.accept(this) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
        } catch (e: Exception) {
            // 忽略访问异常，作用域在 finally 中退出
        } finally {
            // Exit only when a scope was entered, so enter and exit calls stay paired. The
            // enclosing scope is current again once this returns.
            if (scope != null) scopeManager.exitScope()
        }
        return Unit
    }

    override fun visitAstDataType(node: AstDataType): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstFunction(node: AstFunction): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstInteraction(node: AstInteraction): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstMetaclass(node: AstMetaclass): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstPredicate(node: AstPredicate): Any {
        return visitAstClassifier(node)
    }

    override fun visitAstStructure(node: AstStructure): Any {
        return visitAstClassifier(node)
    }

    /**
     * This uses the same order as visitAstDefinition but does not report a missing symbol. A node
     * with no index entry is walked in the current scope.
     */
    override fun visitAstType(node: AstType): Any {
        val scope = index[node]?.symbol?.getScope()
        try {
            scope?.let { scopeManager.enterScope(it) }
            visitAstDeclaration(node.declaration)
            node.body?.accept(this)
            node.metadata.forEach { it.accept(this) }
        } catch (e: Exception) {
            // 忽略访问异常，作用域在 finally 中退出
        } finally {
            if (scope != null) scopeManager.exitScope()
        }
        // The return value carries no information, since every visit in this pass yields Unit.
        return Unit
    }


}
