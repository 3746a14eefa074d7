package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.node.def.AstAnalysisCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAttributeDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCalculationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConcernDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConjugatedPortDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConnectionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConstraintDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstEnumerationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstFlowDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstInterfaceDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstItemDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstMetadataDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstOccurrenceDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstPartDefinition
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeStack
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolFactory
import org.eclipse.syson.sysml.SysmlFactory

// Declaration pass that walks AST definition nodes.
// Each visitor creates the matching symbol, pushes its scope while visiting metadata,
// declaration, multiplicity and body, then pops the scope again.
open class FirAstDeclPass(
    private val scopeStack: ScopeStack,
    private val factory: FirSymbolFactory
) : AbstractAstVisitor<Any>() {

    override fun visitAstAnalysisCaseDefinition(node: AstAnalysisCaseDefinition): Any {
        // The symbol is created before the push, so scopeStack.peek() still returns the enclosing
        // scope, and that scope becomes the parent of the new definition.
        val symbol = factory.createAnalysisCaseDefinitionSymbol(node, scopeStack.peek())
        // When getScope returns null nothing is pushed and none of the children are visited. The
        // symbol is still returned, so the definition exists but its metadata, declaration,
        // multiplicity and body are skipped.
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                // Popping in finally keeps the stack balanced when a child visit throws. Without
                // it, every later sibling would be declared inside this definition's scope.
                scopeStack.pop()
            }
        }
        // The symbol is returned whether or not a scope was found, so callers always get the
        // created definition.
        return symbol
    }

    /**
     * Unlike most definitions here, an attribute definition has no multiplicity visit. Only
     * metadata, declaration and body are walked.
     */
    override fun visitAstAttributeDefinition(node: AstAttributeDefinition): Any {
        val symbol = factory.createAttributeDefinitionSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstCalculationDefinition(node: AstCalculationDefinition): Any {
        val symbol = factory.createCalculationDefinitionSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstCaseDefinition(node: AstCaseDefinition): Any {
        val symbol = factory.createCaseDefinitionSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstConcernDefinition(node: AstConcernDefinition): Any {
        val symbol = factory.createConcernDefinitionSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstConjugatedPortDefinition(node: AstConjugatedPortDefinition): Any {
        val symbol = factory.createConjugatedPortDefinitionSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstConnectionDefinition(node: AstConnectionDefinition): Any {
        val symbol = factory.createConnectionDefinitionSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstConstraintDefinition(node: AstConstraintDefinition): Any {
        val symbol = factory.createConstraintDefinitionSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstEnumerationDefinition(node: AstEnumerationDefinition): Any {
        // The flag is set on the node before the factory call, so the factory sees an enumeration
        // as a variation when it builds the symbol. Moving this after creation would mean the
        // symbol is built without it.
        node.modifier.isVariation = true
        val symbol = factory.createEnumerationDefinitionSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                // As with attribute definitions, no multiplicity visit follows the declaration.
                visitAstDeclaration(node.declaration)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstFlowDefinition(node: AstFlowDefinition): Any {
        val symbol = factory.createFlowDefinitionSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstInterfaceDefinition(node: AstInterfaceDefinition): Any {
        val symbol = factory.createInterfaceDefinitionSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstItemDefinition(node: AstItemDefinition): Any {
        val symbol = factory.createItemDefinitionSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstMetadataDefinition(node: AstMetadataDefinition): Any {
        val symbol = factory.createMetadataDefinitionSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstOccurrenceDefinition(node: AstOccurrenceDefinition): Any {
        val symbol = factory.createOccurrenceDefinitionSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                // The individual check below must run after this visit. Otherwise an explicit
                // multiplicity would not yet be on the symbol and a second, default one would be
                // added.
                node.multiplicity?.accept(this)
                // An individual definition without explicit multiplicity gets an owned one
                if (symbol.multiplicity == null && symbol.isIsIndividual) {
                    // This multiplicity is created without bounds. It is attached only through the
                    // membership below, not directly to the symbol.
                    val multiplicity = SysmlFactory.eINSTANCE.createMultiplicity()
                    val owningMembership = SysmlFactory.eINSTANCE.createOwningMembership()
                    // The membership is added to the symbol's owned relationships first, and then
                    // the multiplicity is added as its owned related element. This makes the
                    // symbol own the multiplicity through the membership.
                    symbol.ownedRelationship.add(owningMembership)
                    owningMembership.ownedRelatedElement.add(multiplicity)
                }
                // The body is visited only after the default multiplicity has been attached, so
                // body members are visited with it already in place.
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

    override fun visitAstPartDefinition(node: AstPartDefinition): Any {
        val symbol = factory.createPartDefinitionSymbol(node, scopeStack.peek())
        getScope(symbol)?.let { scope ->
            scopeStack.push(scope)
            try {
                node.metadata.forEach { it.accept(this) }
                visitAstDeclaration(node.declaration)
                node.multiplicity?.accept(this)
                node.body?.accept(this)
            } finally {
                scopeStack.pop()
            }
        }
        return symbol
    }

}
