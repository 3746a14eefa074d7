@file:JvmName("SymbolIdKt")

package cn.com.norromex.artstudio.parrot.fir

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.fir.symbol.option.DefaultDisambiguatorProvider
import cn.com.norromex.artstudio.parrot.fir.symbol.option.DefaultDisplayNameProvider
import cn.com.norromex.artstudio.parrot.fir.symbol.option.DefaultQualifiedNameCalculatorProvider
import cn.com.norromex.artstudio.parrot.fir.symbol.option.DisambiguatorProvider
import cn.com.norromex.artstudio.parrot.fir.symbol.option.DisplayNameProvider
import cn.com.norromex.artstudio.parrot.fir.symbol.option.QualifiedNameCalculatorProvider
import cn.com.norromex.artstudio.parrot.fir.symbol.option.RelationDisambiguatorProvider

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace

/**
 * Creates an identifier for the given symbol.
 *
 * @param symbol The symbol to create the identifier for.
 * @param scope Scope in which the symbol is being declared.
 * @param sourceRange The text range in the source file the symbol comes from.
 * @param selectionRange The text range in the source file that should be selected when using the symbol.
 * @param index Index of symbols in the file to determine owner symbol.
 * @param qualifiedNameCalculatorProvider Interface for calculating the qualified name from an identifier.
 * @param displayNameProvider Provider of the identified name.
 * @param disambiguatorProvider Disambiguation provider.
 * @return The created symbol identifier.
 */
fun createSymbolId(
    symbol: Element,
    scope: Scope?,
    sourceRange: SourceRange?,
    selectionRange: SourceRange?,
    index: FirSymbolIndex,
    qualifiedNameCalculatorProvider: QualifiedNameCalculatorProvider,
    displayNameProvider: DisplayNameProvider? = null,
    disambiguatorProvider: DisambiguatorProvider? = null,
): SymbolId {
    // Falls back to the symbol's own name source when no provider is given.
    val idProvider = displayNameProvider ?: DefaultDisplayNameProvider(symbol)
    // The default disambiguator depends on both the symbol and the scope it is declared in.
    val provider = disambiguatorProvider ?: DefaultDisambiguatorProvider(symbol, scope)

    return SymbolId.createSymbolId(
        symbol,
        scope,
        sourceRange,
        selectionRange,
        index,
        qualifiedNameCalculatorProvider,
        idProvider,
        provider,
    )
}

/**
 * Creates an identifier aliased by the symbol if it exists.
 *
 * @param symbol The symbol to create the identifier for.
 * @param scope Scope in which the symbol is being declared.
 * @param sourceRange The text range in the source file the symbol comes from.
 * @param qualifiedNameCalculatorProvider Interface for calculating the qualified name from an identifier.
 * @return The created symbol alias identifier.
 */
fun createSymbolAliasId(
    symbol: Element,
    scope: Scope?,
    sourceRange: SourceRange?,
    qualifiedNameCalculatorProvider: QualifiedNameCalculatorProvider = DefaultQualifiedNameCalculatorProvider(),
): SymbolId? = SymbolId.createSymbolAliasId(symbol, scope, sourceRange, qualifiedNameCalculatorProvider)

/**
 * Create an identifier for a relation symbol.
 *
 * @param symbol The symbol to create the identifier for.
 * @param parentSymbol Symbol in which the relationship is declared.
 * @param index Index for the symbols in the file.
 * @param qualifiedNameCalculatorProvider Interface for calculating the qualified name from an identifier.
 * @param disambiguatorProvider Disambiguation provider.
 * @return The relational symbol identifier.
 */
fun createRelationshipSymbolId(
    symbol: Element,
    parentSymbol: Element,
    index: FirSymbolIndex,
    qualifiedNameCalculatorProvider: QualifiedNameCalculatorProvider = DefaultQualifiedNameCalculatorProvider(),
    disambiguatorProvider: DisambiguatorProvider? = null,
): SymbolId? {
    // The default relationship disambiguator is keyed on the parent, so numbering is per parent.
    val provider = disambiguatorProvider ?: RelationDisambiguatorProvider(parentSymbol)
    return SymbolId.createRelationshipSymbolId(symbol, parentSymbol, index, qualifiedNameCalculatorProvider, provider)
}

/**
 * The kind is the EClass name. A Namespace with no container is a root and gets a "Root_" prefix,
 * for example "Root_Namespace", which keeps it apart from nested namespaces.
 */
fun Element.toSymbolKind(): String {
    val kind = eClass().name

    // Prefix the kind of a root namespace.
    return if (this is Namespace && eContainer() == null) {
        "Root_$kind"
    } else {
        kind
    }
}

/**
 * File name of the source range file.
 */
fun SymbolId.fileName(): String? = this.sourceRange?.sourceFile?.id?.fileName

/**
 * File name of the source range file without suffix.
 */
fun SymbolId.fileNameNonSuffix(): String? = this.fileName()?.let { name -> name.substringBeforeLast('.', name) }

/**
 * Root namespace part of the qualified name.
 */
fun SymbolId.owningRoot(): String = pattern.find(this.qualifiedName)?.value ?: throw IllegalArgumentException()

/**
 * Matches the display name of an unnamed root namespace, such as "_Root_Namespace_#3". owningRoot
 * takes the first match and throws IllegalArgumentException with no message when the qualified
 * name holds none.
 */
private val pattern = Regex("_Root_Namespace_#\\d+")
