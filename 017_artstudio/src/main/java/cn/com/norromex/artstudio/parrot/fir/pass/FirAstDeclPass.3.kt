package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociation
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociationStructure
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstBehavior
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClass
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClassifier
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstDataType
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
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.SysmlFactory

/**
 * Declaration pass. Each visit creates the symbol in the enclosing scope, then visits the node's
 * children inside the symbol's own scope. If the symbol has no scope, its children are not visited
 * at all. Children go in a fixed order: metadata, declaration, multiplicity (definitions only),
 * then body.
 */
class FirAstDeclPass(
    private val scopeStack: ScopeStack,
    private val factory: FirSymbolFactory
) : AbstractAstVisitor<Any>() {

    // 压入作用域执行 block，结束后弹出
    private inline fun withScope(scope: Scope, block: () -> Unit) {
        // Pops in finally so the stack stays balanced even when a child visit throws; otherwise
        // later symbols would be created in the wrong scope.
        scopeStack.push(scope)
        try {
            block()
        } finally {
            scopeStack.pop()
        }
    }

    // ========== 端口定义 ==========

    override fun visitAstPortDefinition(node: AstPortDefinition): Any {
        // 创建端口定义符号
        val symbol = factory.createPortDefinitionSymbol(node, scopeStack.peek())

        // 在语义模型中创建对应的 ConjugatedPortDefinition
        val conjugatedDef = SysmlFactory.eINSTANCE.createConjugatedPortDefinition()
        // The conjugated definition is owned by the port definition through this membership, so it
        // lives inside the symbol's owned relationships.
        val conjugatedDefMembership = SysmlFactory.eINSTANCE.createOwningMembership()
        conjugatedDefMembership.ownedRelatedElement.add(conjugatedDef)
        symbol.ownedRelationship.add(conjugatedDefMembership)

        val portConjugation = SysmlFactory.eINSTANCE.createPortConjugation()
        // The conjugation points back at the port definition just created, linking the pair both
        // ways.
        portConjugation.originalPortDefinition = symbol
        conjugatedDef?.ownedRelationship?.add(portConjugation)

        // 访问端口定义的结构元素
        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                // The declaration is visited after metadata and before the body, as in every visit
                // here.
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                node.body?.accept(this)
            }
        }

        // Only the port definition visit returns its symbol; the other visits here return Unit.
        return symbol
    }

    // ========== 渲染定义 ==========

    override fun visitAstRenderingDefinition(node: AstRenderingDefinition): Any {
        // 创建渲染定义符号
        val symbol = factory.createRenderingDefinitionSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 需求定义 ==========

    override fun visitAstRequirementDefinition(node: AstRequirementDefinition): Any {
        // 创建需求定义符号
        val symbol = factory.createRequirementDefinitionSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                node.body?.accept(this)

                // 处理 subject 参数
                if (symbol.parameter.isNotEmpty() && symbol.subjectParameter == null) {
                    val subjectParam = SysmlFactory.eINSTANCE.createSubjectMembership()

                    val referenceUsage = SysmlFactory.eINSTANCE.createReferenceUsage()
                    // A synthesized subject is always an input.
                    referenceUsage.direction = FeatureDirectionKind.IN
                    subjectParam.ownedRelatedElement.add(referenceUsage)

                    // Inserted at index 0 so the subject comes before every other owned
                    // relationship, including parameters already added by the body.
                    symbol.ownedRelationship.add(0, subjectParam)
                } else if (symbol.subjectParameter != null) {
                    // An explicit subject is also forced to IN, whatever direction it was declared
                    // with.
                    symbol.subjectParameter.direction = FeatureDirectionKind.IN
                }
            }
        }
        return Unit
    }

    // ========== 状态定义 ==========

    override fun visitAstStateDefinition(node: AstStateDefinition): Any {
        // 创建状态定义符号
        val symbol = factory.createStateDefinitionSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                // 设置 parallel 属性
                symbol.setIsParallel(node.isParallel)

                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 用例定义 ==========

    override fun visitAstUseCaseDefinition(node: AstUseCaseDefinition): Any {
        // 创建用例定义符号
        val symbol = factory.createUseCaseDefinitionSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 验证定义 ==========

    override fun visitAstVerificationCaseDefinition(node: AstVerificationCaseDefinition): Any {
        // 创建验证定义符号
        val symbol = factory.createVerificationCaseDefinitionSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 视图定义 ==========

    override fun visitAstViewDefinition(node: AstViewDefinition): Any {
        // 创建视图定义符号
        val symbol = factory.createViewDefinitionSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 视点定义 ==========

    override fun visitAstViewpointDefinition(node: AstViewpointDefinition): Any {
        // 创建视点定义符号
        val symbol = factory.createViewpointDefinitionSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 关联定义 ==========

    override fun visitAstAssociation(node: AstAssociation): Any {
        // 创建关联定义符号
        val symbol = factory.createAssociationSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                // Associations and the classifier kinds below have no multiplicity step, only
                // metadata, declaration and body.
                visitAstDeclaration(node.declaration)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 关联结构 ==========

    override fun visitAstAssociationStructure(node: AstAssociationStructure): Any {
        // 创建关联结构符号
        val symbol = factory.createAssociationSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 行为 ==========

    override fun visitAstBehavior(node: AstBehavior): Any {
        // 创建行为符号
        val symbol = factory.createBehaviorSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 类 ==========

    override fun visitAstClass(node: AstClass): Any {
        // 创建类符号
        val symbol = factory.createClassSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 分类器 ==========

    override fun visitAstClassifier(node: AstClassifier): Any {
        // 创建分类器符号
        val symbol = factory.createClassifierSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)

                node.body?.accept(this)
            }
        }
        return Unit
    }

    // ========== 数据类型 ==========

    override fun visitAstDataType(node: AstDataType): Any {
        // 创建数据类型符号
        val symbol = factory.createDataTypeSymbol(node, scopeStack.peek())

        symbol.getScope()?.let {
            withScope(it) {
                node.metadata.forEach { it.accept(this) }

                visitAstDeclaration(node.declaration)

                node.body?.accept(this)
            }
        }
        return Unit
    }

}
