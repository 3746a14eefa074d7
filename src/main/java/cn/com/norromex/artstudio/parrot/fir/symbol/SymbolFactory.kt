/*
 * Builds SysML model elements from parsed declarations and registers them for lookup. Each create
 * method instantiates the requested EClass through SysmlFactory, copies modifier flags onto it,
 * lets a caller-supplied filler set its identification, attaches it under the scope's owning
 * symbol, computes a SymbolId, calls the caller's binding callback and stores a
 * FirSymbolDescriptor in the shared FirSymbolIndex. The three paths differ mainly in how ids are
 * built: ordinary symbols use the default qualified-name calculator and may add an alias id, alias
 * symbols add an alias display-name provider, and imports use import-specific name, display and
 * disambiguation providers and also record their import binding.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstPortionKind
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvariant
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstImport
import cn.com.norromex.artstudio.parrot.fir.FirSymbolMembershipAttacher
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.ImportBinding
import cn.com.norromex.artstudio.parrot.fir.createSymbolAliasId
import cn.com.norromex.artstudio.parrot.fir.createSymbolId
import cn.com.norromex.artstudio.parrot.fir.pass.BindingCollector
import cn.com.norromex.artstudio.parrot.fir.pass.BindingRecord
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.symbol.option.AliasDisplayNameProvider
import cn.com.norromex.artstudio.parrot.fir.symbol.option.DefaultQualifiedNameCalculatorProvider
import cn.com.norromex.artstudio.parrot.fir.symbol.option.ImportDisambiguatorProvider
import cn.com.norromex.artstudio.parrot.fir.symbol.option.ImportDisplayNameProvider
import cn.com.norromex.artstudio.parrot.fir.symbol.option.ImportQualifiedNameCalculatorProvider
import cn.com.norromex.artstudio.parrot.fir.toPortionKind
import cn.com.norromex.artstudio.parrot.fir.toVisibilityKind

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.Import
import org.eclipse.syson.sysml.Invariant
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.OccurrenceDefinition
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.Usage

/**
 * Every symbol created here is put into the same index and attached through the same attacher, so
 * both accumulate state across all calls.
 */
class SymbolFactory(
    val referenceIndex: ReferenceIndex,
    val index: FirSymbolIndex,
    val attacher: FirSymbolMembershipAttacher,
) {

    /**
     * The type checks are not exclusive. An OccurrenceUsage also passes the Usage, Feature and
     * Type checks and receives all of those settings.
     */
    private fun applyModifier(
        modifier: AstModifier,
        declaration: AstDeclaration?,
        element: Element,
        visibilityKind: AstVisibilityKind
    ) {
        if (element is OccurrenceUsage) {
            element.isIndividual = modifier.isIndividual
            val portionKind = modifier.portionKind.toPortionKind()
            // When the conversion yields null, the attribute is unset rather than assigned.
            if (portionKind != null) {
                element.portionKind = portionKind
            } else {
                element.unsetPortionKind()
            }
        }
        if (element is Usage) {
            element.isVariation = modifier.isVariation
        }
        if (element is Feature) {
            // NONE maps to null, so a feature without a written direction carries no direction.
            element.direction = when (modifier.direction) {
                AstFeatureDirectionKind.IN -> FeatureDirectionKind.IN
                AstFeatureDirectionKind.INOUT -> FeatureDirectionKind.INOUT
                AstFeatureDirectionKind.OUT -> FeatureDirectionKind.OUT
                AstFeatureDirectionKind.NONE -> null
            }
            element.isComposite = modifier.isComposite
            element.isConstant = modifier.isConstant
            element.isDerived = modifier.isDerived
            element.isEnd = modifier.isEnd
            // Without a declaration, features default to ordered false and unique true. If a
            // declaration has isNonunique true, isUnique becomes false.
            element.isOrdered = declaration?.isOrdered ?: false
            element.isUnique = !(declaration?.isNonunique ?: false)
            element.isVariable = modifier.isVariable
            // A portion kind other than NONE marks the feature as a portion even when the
            // isPortion flag itself is false.
            element.isPortion = modifier.isPortion || modifier.portionKind != AstPortionKind.NONE
        }
        if (element is OccurrenceDefinition) {
            element.isIndividual = modifier.isIndividual
        }
        if (element is Definition) {
            element.isVariation = modifier.isVariation
        }
        if (element is Type) {
            element.isAbstract = modifier.isAbstract
            element.isSufficient = modifier.isSufficient
        }
        if (element is Membership) {
            element.visibility = visibilityKind.toVisibilityKind()
        }
        // Imports take their visibility here as well. For imports this overlaps the explicit
        // assignment in createImportSymbol.
        if (element is Import) {
            element.visibility = visibilityKind.toVisibilityKind()
        }
    }

    /**
     * Accepts any node or null. If the node is not an AstDeclNode, every value falls back to a
     * default: the default modifier, an empty identification, PUBLIC visibility and no ranges. A
     * symbol is still created in that case.
     */
    fun createSymbol(
        node: AstNode?,
        scope: Scope,
        eClass: EClass,
        filler: Element.(AstIdentification) -> Unit,
        scopeCreator: (Scope, Element) -> Scope,
        bindingCreator: (SymbolId, SymbolId?, Element, Scope) -> Unit,
        membership: EClass? = null,
        attachmentPolicy: SymbolAttachmentPolicy = SymbolAttachmentPolicy.Default,
    ): Element {
        val declNode = node as? AstDeclNode
        val modifier = declNode?.modifier ?: AstModifier.default()
        val declaration = declNode?.declaration
        val identification = declNode?.declaration?.identification ?: AstIdentification()
        val visibilityKind = declNode?.visibilityKind ?: AstVisibilityKind.PUBLIC
        val sourceRange = declNode?.sourceRange
        // A selection range is derived only when a declaration node exists.
        val selectionRange = declNode?.let { extractSelectionRange(it) }

        return createSymbol(
            modifier, declaration, identification, visibilityKind, sourceRange, selectionRange, node, scope, eClass,
            filler, scopeCreator, bindingCreator,
            membership, attachmentPolicy
        )
    }

    /**
     * The element is configured and named before it is attached and before its id is computed. The
     * binding callback receives the id and the optional alias id before the element's own scope is
     * created by scopeCreator.
     */
    fun createSymbol(
        modifier: AstModifier,
        declaration: AstDeclaration?,
        identification: AstIdentification,
        visibilityKind: AstVisibilityKind,
        sourceRange: SourceRange?,
        selectionRange: SourceRange?,
        astNode: AstNode?,
        scope: Scope,
        eClass: EClass,
        filler: Element.(AstIdentification) -> Unit,
        scopeCreator: (Scope, Element) -> Scope,
        bindingCreator: (SymbolId, SymbolId?, Element, Scope) -> Unit,
        membership: EClass? = null,
        attachmentPolicy: SymbolAttachmentPolicy = SymbolAttachmentPolicy.Default,
    ): Element {
        // The cast fails with ClassCastException if eClass does not produce an Element.
        val symbol = SysmlFactory.eINSTANCE.create(eClass) as Element
        val parentSymbol = scope.owningSymbol

        // isNegated is read only when the node is an AstInvariant. Any other invariant symbol gets
        // false.
        if (symbol is Invariant) {
            symbol.isNegated = (astNode as? AstInvariant)?.isNegated ?: false
        }
        applyModifier(modifier, declaration, symbol, visibilityKind)
        symbol.filler(identification)

        // Under any policy other than Default, no membership is attached here, and linking the
        // element to its owner is left to the caller.
        if (attachmentPolicy == SymbolAttachmentPolicy.Default) {
            if (membership != null) {
                attacher.attachSpecificMembership(parentSymbol, symbol, visibilityKind, membership)
            } else {
                attacher.attachMembership(parentSymbol, symbol, visibilityKind)
            }
        }

        val qualifiedNameCalculatorProvider = DefaultQualifiedNameCalculatorProvider()
        val symbolId = createSymbolId(
            symbol, scope, sourceRange, selectionRange, index, qualifiedNameCalculatorProvider
        )
        // This can be null. In that case no alias name is registered below.
        val symbolAliasId = createSymbolAliasId(symbol, scope, sourceRange)

        bindingCreator(symbolId, symbolAliasId, symbol, scope)

        val currentScope = scopeCreator(scope, symbol)
        val firSymbolDescriptor = FirSymbolDescriptor(symbolId, symbol, currentScope, astNode)
        // The alias id's qualified name is stored as an extra lookup name. An empty list is passed
        // when there is no alias id or it has no qualified name.
        index.put(firSymbolDescriptor, symbolAliasId?.qualifiedName?.let { listOf(it) } ?: listOf())
        return symbol
    }

    /**
     * Differs from createSymbol in four ways: membership is always attached, because there is no
     * attachment policy; the id uses an AliasDisplayNameProvider; the binding callback gets no
     * alias id; and no extra lookup names are indexed.
     */
    fun createAliasSymbol(
        modifier: AstModifier,
        declaration: AstDeclaration?,
        identification: AstIdentification,
        visibilityKind: AstVisibilityKind,
        sourceRange: SourceRange?,
        astNode: AstNode?,
        scope: Scope,
        eClass: EClass,
        filler: Element.(AstIdentification) -> Unit,
        scopeCreator: (Scope, Element) -> Scope,
        bindingCreator: (SymbolId, SymbolId?, Element, Scope) -> Unit,
        membership: EClass? = null,
    ): Element {
        val symbol = SysmlFactory.eINSTANCE.create(eClass) as Element
        val parentSymbol = scope.owningSymbol

        applyModifier(modifier, declaration, symbol, visibilityKind)
        symbol.filler(identification)

        if (membership != null) {
            attacher.attachSpecificMembership(parentSymbol, symbol, visibilityKind, membership)
        } else {
            attacher.attachMembership(parentSymbol, symbol, visibilityKind)
        }

        val qualifiedNameCalculatorProvider = DefaultQualifiedNameCalculatorProvider()
        val displayNameProvider = AliasDisplayNameProvider(symbol)

        // Here the selection range comes from the identification and source range, not from a
        // declaration node.
        val selectionRange = extractSelectionRange(
            identification,
            sourceRange,
        )
        val symbolId = createSymbolId(
            symbol,
            scope,
            sourceRange,
            selectionRange,
            index,
            qualifiedNameCalculatorProvider,
            displayNameProvider
        )

        // The alias slot is always null on this path.
        bindingCreator(symbolId, null, symbol, scope)

        val currentScope = scopeCreator(scope, symbol)
        val firSymbolDescriptor = FirSymbolDescriptor(symbolId, symbol, currentScope, astNode)
        index.put(firSymbolDescriptor)
        return symbol
    }

    /**
     * eClass must produce an Import or the cast fails. No scopeCreator is taken, so an import
     * opens no scope of its own. Unlike the other paths, membership is attached before modifiers
     * and the filler run.
     */
    fun createImportSymbol(
        node: AstImport?,
        scope: Scope,
        eClass: EClass,
        filler: Element.(AstIdentification) -> Unit,
        bindingCreator: (AstImport?, Element, Scope) -> Unit,
        importBindingCollector: BindingCollector<ImportBinding, Unit>,
    ): Element {
        val symbol = SysmlFactory.eINSTANCE.create(eClass) as Import
        val parentSymbol = scope.owningSymbol
        // With a null node, the import is attached as PUBLIC and left without modifiers or
        // identification.
        val visibilityKind = node?.visibilityKind ?: AstVisibilityKind.PUBLIC

        attacher.attachMembership(parentSymbol, symbol, visibilityKind)
        if (node != null) {
            // Visibility is assigned here, and applyModifier then sets the same value again
            // because the element is an Import.
            symbol.visibility = node.visibilityKind.toVisibilityKind()
            applyModifier(node.modifier, node.declaration, symbol, node.visibilityKind)
            symbol.filler(node.declaration.identification)
        }

        val sourceRange = node?.sourceRange
        val selectionRange = node?.let { extractSelectionRange(it) }
        // Disambiguation depends on both the import element and the symbol that owns it.
        val provider = ImportDisambiguatorProvider(symbol, parentSymbol)

        val identifierProvider = ImportDisplayNameProvider(node)

        val qualifiedNameCalculatorProvider = ImportQualifiedNameCalculatorProvider()
        val symbolId = createSymbolId(
            symbol, scope, sourceRange, selectionRange, index, qualifiedNameCalculatorProvider, identifierProvider, provider
        )

        bindingCreator(node, symbol, scope)
        // The import binding is recorded with its own current scope and source range rather than
        // the factory's scope. Unit fills the record's payload slot.
        node?.importBinding?.let {
            importBindingCollector.record(
                BindingRecord(
                    it,
                    it.currentScope,
                    it.sourceRange,
                    Unit
                )
            )
        }

        // The descriptor keeps the enclosing scope, since no new scope is created for imports.
        val firSymbolDescriptor = FirSymbolDescriptor(symbolId, symbol, scope, node)
        index.put(firSymbolDescriptor)

        return symbol
    }

}
