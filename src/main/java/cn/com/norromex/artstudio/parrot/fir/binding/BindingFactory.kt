/*
 * Builds bindings from parsed syntax or from model elements and registers each in the given scope
 * through Scope.define. A declaration gets one binding for its name, plus one for the alias when
 * present. An import is classed as recursive, wildcard or explicit and carries its qualified name
 * as segments. doNothing matches the declaration signature but defines nothing.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstImport
import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Import
import org.eclipse.syson.sysml.MembershipImport
import org.eclipse.syson.sysml.NamespaceImport

object BindingFactory {


    @JvmStatic
    fun createDeclarationBindingAndDefine(
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        symbol: Element,
        scope: Scope,
    ) {
        val nameBinding = DeclarationBinding(
            visibleName = symbolId.displayName,
            qualifiedName = symbolId.qualifiedName,
            symbol = symbol,
            sourceRange = symbolId.sourceRange,
            kind = BindingKind.Membership
        )
        scope.define(nameBinding)
        // The alias binding points at the same Element, so looking up either name reaches one
        // symbol.
        symbolAliasId?.let {
            val aliasNameBinding = DeclarationBinding(
                visibleName = it.displayName,
                qualifiedName = it.qualifiedName,
                symbol = symbol,
                sourceRange = it.sourceRange,
                kind = BindingKind.Membership,
            )
            scope.define(aliasNameBinding)
        }
    }

    @JvmStatic
    fun createImportBindingAndDefineFromAst(
        node: AstImport?,
        symbol: Element,
        scope: Scope,
    ) {
        val needRecursiveLoad = node?.isRecursive ?: false
        val needLoadAll = node?.isWildcard ?: false
        val importAll = node?.isImportAll ?: false
        // Recursive takes precedence, so an import flagged both recursive and wildcard gets
        // RecursiveImport; a null node gives ExplicitImport.
        val bindingOrigin = when {
            needRecursiveLoad -> BindingOrigin.RecursiveImport
            needLoadAll -> BindingOrigin.WildcardImport
            else -> BindingOrigin.ExplicitImport
        }

        // Only a name expression that has a name is accepted. A null node, another expression type
        // or a missing name throws IllegalArgumentException before anything is defined.
        val (visibleName, name, path) = when (val expr = node?.pathExpression) {
            is AstNameExpression -> expr.name?.let {
                Triple(it.identifier, it.qualifiedName, it.qualifiedNameList)
            }
            else -> null
        } ?: throw IllegalArgumentException()
        val binding = ImportBinding(
            visibleName = visibleName,
            qualifiedName = name,
            qualifiedNameList = path,
            currentScope = scope,
            visibilityKind = node?.visibilityKind ?: AstVisibilityKind.PUBLIC,
            isImportAll = importAll,
            origin = bindingOrigin,
            sourceRange = node?.sourceRange,
        )
        // Node and binding reference each other, and the node records its defining scope; with a
        // null node only the binding is defined.
        binding.astNode = node
        node?.importBinding = binding
        node?.enclosingScope = scope
        scope.define(binding)
    }

    @JvmStatic
    fun createImportBindingAndDefineFromSymbol(
        symbolId: SymbolId,
        symbol: Import,
        scope: Scope,

    ): ImportBinding {
        val needRecursiveLoad = symbol.isIsRecursive
        // Here wildcard means the element is a NamespaceImport, not a flag on it.
        val needLoadAll = symbol is NamespaceImport
        val importAll = symbol.isIsImportAll
        val bindingOrigin = when {
            needRecursiveLoad -> BindingOrigin.RecursiveImport
            needLoadAll -> BindingOrigin.WildcardImport
            else -> BindingOrigin.ExplicitImport
        }

        val visibleName = symbolId.displayName
        // A membership import uses the qualified name of the first owned related element only; an
        // unresolved target leaves the name empty.
        val name = when (symbol) {
            is MembershipImport -> symbol.importedMembership?.ownedRelatedElement?.firstOrNull()?.qualifiedName ?: ""
            is NamespaceImport -> symbol.importedNamespace?.qualifiedName ?: ""
            else -> ""
        }
        // For example "P::Q::r" yields the segments P, Q and r.
        val path = name.split("::")


        val binding = ImportBinding(
            visibleName = visibleName,
            qualifiedName = name,
            qualifiedNameList = path,
            currentScope = scope,
            visibilityKind = with(AstVisibilityKind) { symbol.visibility.toAstVisibilityKind() },
            isImportAll = importAll,
            origin = bindingOrigin,
            sourceRange = symbolId.sourceRange,
        )
        scope.define(binding)
        return binding
    }

    @JvmStatic
    fun doNothing(
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        symbol: Element,
        scope: Scope,
    ) {

    }
}
