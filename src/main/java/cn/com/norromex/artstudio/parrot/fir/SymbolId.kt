package cn.com.norromex.artstudio.parrot.fir

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.fir.symbol.SymbolIdCache
import cn.com.norromex.artstudio.parrot.fir.symbol.option.DisambiguatorProvider
import cn.com.norromex.artstudio.parrot.fir.symbol.option.DisplayNameProvider
import cn.com.norromex.artstudio.parrot.fir.symbol.option.QualifiedNameCalculatorProvider

import com.fasterxml.jackson.annotation.JsonIgnore

import java.util.UUID

import org.eclipse.syson.sysml.Element

/**
 * Class to represent the unique identifier of a symbol.
 *
 * @param qualifier Qualified name of the owning symbol. May be null if there is no owning symbol.
 * @param identifier The name of the symbol declared. May be null, e.g. for relationship symbols.
 * @param kind Kind of symbol, derived from the element's EClass name.
 * @param elementId The unique identifier of the symbol.
 * @param sourceRange The textual range in the source file the symbol comes from.
 * @param selectionRange The textual range in the source file that should be selected when using the symbol.
 * @param disambiguator Disambiguator distinguishing symbols with the same identifier.
 * @param qualifiedName The unique identifier, possibly qualified with enclosing symbol names.
 */
data class SymbolId(
    val qualifier: String? = null,
    val identifier: String? = null,
    val kind: String = "",
    val elementId: String = "",
    val sourceRange: SourceRange? = null,
    val selectionRange: SourceRange? = null,
    val disambiguator: Int? = null,
    val qualifiedName: String = "",
) {
    /**
     * Every SymbolId needs a non-empty kind and elementId. The empty defaults exist only so
     * callers can pass these by name, and a SymbolId built without both fails here with
     * IllegalArgumentException.
     */
    init {
        require(kind.isNotEmpty()) { "kind cannot be empty" }
        require(elementId.isNotEmpty()) { "elementId cannot be empty" }
    }

    /**
     * Derived from qualifiedName and left out of JSON. For example, "A::B::c" gives ["A", "B",
     * "c"].
     */
    @get:JsonIgnore
    val qualifiedNameList: List<String>
        get() = qualifiedName.split("::").toList()

    /**
     * Derived on each read and left out of JSON, so it always follows identifier, kind and
     * disambiguator.
     */
    @get:JsonIgnore
    val displayName: String
        get() = calculateDisplayName(identifier, kind, disambiguator)

    /**
     * Returns the complete qualified name.
     */
    val id: String
        get() = qualifiedName

    /**
     * String templates and logging of a SymbolId therefore show the qualified name.
     */
    override fun toString(): String = id

    companion object {
        /**
         * Returns the identifier, or the formatted kind followed by the disambiguator when the identifier is null.
         */
        fun calculateDisplayName(identifier: String?, kind: String, disambiguator: Int?): String = identifier ?: "${format(kind)}#${disambiguator}"

        /**
         * Wraps the kind in underscores, so "Root_Namespace" becomes "_Root_Namespace_". The
         * owningRoot pattern depends on this shape.
         */
        fun format(value: String): String = "_${value}_"

        // Take the elementId from the cache, else the symbol's own, else a new one, and store it on the symbol
        fun getOrUpdateElementId(qualifiedName: String, symbol: Element): String {
            // The cached id takes precedence over an id already on the symbol. A fresh random UUID
            // is made only when both are absent.
            val elementId = SymbolIdCache.findElementIdByQualifiedName(qualifiedName) ?: symbol.elementId ?: UUID.randomUUID().toString()
            // This mutates the symbol, so its elementId always equals the returned value
            // afterwards.
            symbol.elementId = elementId
            return elementId
        }

        /**
         * Creates an identifier for the symbol.
         *
         * @param symbol The symbol to create the identifier for.
         * @param scope Scope in which the symbol is being declared.
         * @param sourceRange The text range in the source file the symbol comes from.
         * @param selectionRange The text range in the source file that should be selected when using the symbol.
         * @param index Index of symbols in the file to determine owner symbol.
         * @param qualifiedNameCalculatorProvider Provider to derive the full identifier from the owning symbol.
         * @param displayNameProvider Provider of the identifier.
         * @param disambiguatorProvider Provider for the disambiguator.
         * @return A symbol identifier.
         */
        fun createSymbolId(
            symbol: Element,
            scope: Scope?,
            sourceRange: SourceRange?,
            selectionRange: SourceRange?,
            index: FirSymbolIndex,
            qualifiedNameCalculatorProvider: QualifiedNameCalculatorProvider,
            displayNameProvider: DisplayNameProvider,
            disambiguatorProvider: DisambiguatorProvider,
        ): SymbolId {
            val kind = symbol.toSymbolKind()
            // The qualifier comes from the owner's indexed descriptor. It is null when there is no
            // scope, no owner, or the owner is not in the index.
            val qualifier = index.get(scope?.owningSymbol)?.id?.qualifiedName
            val identifier = displayNameProvider.get()
            // The disambiguator is keyed on the identifier, so it must be computed after the
            // identifier.
            val disambiguator = disambiguatorProvider.get(identifier)
            val qualifiedName = qualifiedNameCalculatorProvider.get(qualifier, identifier, kind, disambiguator)
            // The elementId lookup is keyed on the qualified name, so it must come last.
            val elementId = getOrUpdateElementId(qualifiedName, symbol)

            return SymbolId(qualifier, identifier, kind, elementId, sourceRange, selectionRange, disambiguator, qualifiedName)
        }

        /**
         * Creates an alias identifier for the symbol if possible.
         *
         * @param symbol The symbol to create the identifier for.
         * @param scope Scope in which the symbol is being declared.
         * @param sourceRange The text range in the source file the symbol comes from.
         * @param qualifiedNameCalculatorProvider Provider to derive the full identifier from the owning symbol.
         * @return A symbol identifier or null if symbol has no declared short name.
         */
        fun createSymbolAliasId(
            symbol: Element,
            scope: Scope?,
            sourceRange: SourceRange?,
            qualifiedNameCalculatorProvider: QualifiedNameCalculatorProvider,
        ): SymbolId? {
            // Aliases exist only for symbols that declare a short name.
            val declaredShortName = symbol.declaredShortName ?: return null
            val identifier = declaredShortName
            val kind = symbol.toSymbolKind()
            // Unlike createSymbolId, the qualifier here is read from the owning element itself
            // rather than from the index.
            val qualifier = scope?.owningSymbol?.qualifiedName
            // Aliases carry no disambiguator, so two identical short names in one owner produce
            // the same qualified name.
            val qualifiedName = qualifiedNameCalculatorProvider.get(qualifier, identifier, kind, null)
            val elementId = getOrUpdateElementId(qualifiedName, symbol)

            return SymbolId(qualifier, identifier, kind, elementId, sourceRange, null, null, qualifiedName)
        }

        /**
         * Creates an identifier for the given relationship symbol.
         *
         * @param symbol The symbol to create the identifier for.
         * @param parentSymbol Symbol in which the relationship is being declared.
         * @param index Index of symbols in the file to determine owner symbol.
         * @param qualifiedNameCalculatorProvider Interface for calculating the qualified name from an identifier.
         * @param disambiguatorProvider Provider for the disambiguator.
         * @return A symbol identifier or null if the parent symbol is not in the index.
         */
        fun createRelationshipSymbolId(
            symbol: Element,
            parentSymbol: Element,
            index: FirSymbolIndex,
            qualifiedNameCalculatorProvider: QualifiedNameCalculatorProvider,
            disambiguatorProvider: DisambiguatorProvider,
        ): SymbolId? {
            val kind = symbol.toSymbolKind()
            // Without an indexed parent there is no qualifier, so no id is made.
            val descriptor = index.get(parentSymbol) ?: return null
            // Relationships have no identifier, so the disambiguator alone separates siblings of
            // the same parent.
            val disambiguator = disambiguatorProvider.get(null)
            val qualifier = descriptor.id.qualifiedName
            val qualifiedName = qualifiedNameCalculatorProvider.get(qualifier, null, kind, disambiguator)
            val elementId = getOrUpdateElementId(qualifiedName, symbol)

            // The relationship reuses its parent's source range and has no selection range.
            return SymbolId(qualifier, identifier = null, kind, elementId, descriptor.sourceRange, selectionRange = null, disambiguator, qualifiedName)
        }
    }
}
