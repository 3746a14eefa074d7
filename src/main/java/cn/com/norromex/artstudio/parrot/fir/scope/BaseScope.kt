/*
 * Holds the named bindings of one scope and answers name lookups against them. Declarations and
 * error bindings sit in a map keyed by visible name, and import bindings go to an inner
 * ImportScope. lookupHere tries declarations, then imports, then the owning namespace's
 * memberships, then inherited bindings, and returns the first tier that finds anything. lookup
 * turns the resolve policy into a required visibility and, only under FULL, climbs to the parent
 * when this scope finds nothing. copyStateTo rebuilds another scope's map when documents are
 * analysed again.
 */
package cn.com.norromex.artstudio.parrot.fir.scope

import cn.com.norromex.artstudio.parrot.fir.binding.Binding
import cn.com.norromex.artstudio.parrot.fir.binding.BindingKind
import cn.com.norromex.artstudio.parrot.fir.binding.DeclarationBinding
import cn.com.norromex.artstudio.parrot.fir.binding.ErrorBinding
import cn.com.norromex.artstudio.parrot.fir.binding.ImportBinding
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentResult
import java.util.concurrent.ConcurrentHashMap
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.VisibilityKind

abstract class BaseScope(override val parent: Scope?, override val owningSymbol: Element?) : Scope {
  /**
   * Several bindings may share one visible name, and a lookup returns all of them in the order
   * they were defined.
   */
  private val declarationBindings = ConcurrentHashMap<String, MutableList<Binding>>()
  /**
   * Holds the ImportBinding values passed to define; lookupHere consults it only after direct
   * declarations have found nothing.
   */
  private val innerImportScope = ImportScope(this, null)

  protected fun copyStateTo(target: BaseScope, results: List<TextDocumentResult>) {
    // The target's previous declarations are discarded, not merged.
    target.declarationBindings.clear()
    val uris = results.map { it.sourceFile.snapshotId.documentId.uri }
    // Keep library bindings and bindings from documents that are not being replaced
    target.declarationBindings.putAll(declarationBindings.mapValues { (_, bindings) ->
      bindings.filter { binding ->
        binding.sourceRange?.sourceFile?.snapshotId?.documentId.let {
          // A binding that lacks a source range, file, document id or URI fails this test and is
          // dropped. A library binding from a listed URI survives, but a user binding from it does
          // not.
          it != null && it.uri != null && (it.isLibrary || it.uri !in uris)
        }
      }.toMutableList()
    })
    // Import bindings are carried over separately through the inner import scope.
    innerImportScope.copyTo(target.innerImportScope)
  }

  override fun lookup(name: String, context: ResolveContext): List<Binding> {
    // If the context refuses entry to this scope, nothing is found here and the parent is not
    // searched either.
    if (!context.enter(this)) {
      return emptyList()
    }
    // VISIBLE admits only public bindings, while LOCAL and FULL see every visibility, private
    // included.
    val visibility = when (context.policy) {
      ResolvePolicy.VISIBLE -> RequiredVisibility.PUBLIC
      ResolvePolicy.LOCAL, ResolvePolicy.FULL -> RequiredVisibility.ANY
    }
    val local = lookupHere(name, context, visibility)
    // A match here shadows same-named bindings in outer scopes. The parent is searched with FULL
    // as well, so the climb goes on outward until some scope matches or there is no parent.
    if (local.isEmpty() && context.policy == ResolvePolicy.FULL) {
      return parent?.lookup(name, context.withPolicy(ResolvePolicy.FULL)).orEmpty()
    }
    return local
  }

  /**
   * Private bindings are always excluded here, and publicOnly also drops protected ones.
   */
  internal fun lookupInheritable(name: String, context: ResolveContext, publicOnly: Boolean): List<Binding> {
    if (!context.enter(this)) {
      return emptyList()
    }
    return lookupHere(name, context, if (publicOnly) RequiredVisibility.PUBLIC else RequiredVisibility.NON_PRIVATE)
  }

  private fun lookupHere(
    name: String,
    context: ResolveContext,
    requiredVisibility: RequiredVisibility
  ): List<Binding> {
    // Each tier runs only when the earlier ones found nothing, so a direct declaration hides an
    // import, membership or inherited binding of the same name.
    val declaration = declarationBindings[name].orEmpty()
      .filter { it.isFrom(context.source) && it.isVisibleAs(requiredVisibility) }
    if (declaration.isNotEmpty()) {
      return declaration
    }
    if (innerImportScope.hasImport()) {
      val innerImport = innerImportScope.lookupImported(
        name = name,
        includePrivateImports = requiredVisibility == RequiredVisibility.ANY,
        context = context,
      ).filter { it.isVisibleAs(requiredVisibility) }
      if (innerImport.isNotEmpty()) {
        return innerImport
      }
    }
    val owned = lookupMembershipName(name, context)
    if (owned.isNotEmpty()) {
      return owned
    }
    return lookupInherited(name, context, requiredVisibility == RequiredVisibility.PUBLIC)
  }

  private fun lookupMembershipName(name: String, context: ResolveContext): List<Binding> {
    // Owned memberships are read only under VISIBLE; for LOCAL and FULL this tier is skipped.
    if (context.policy != ResolvePolicy.VISIBLE) {
      return emptyList()
    }
    val namespace = owningSymbol as? Namespace ?: return emptyList()
    // A membership matches by name or short name, and private ones are excluded. The binding takes
    // the qualified name when there is one, else the searched name.
    return namespace.ownedRelationship.filterIsInstance<Membership>()
      .filter { it.memberName == name || it.memberShortName == name }
      .filter { it.visibility != VisibilityKind.PRIVATE }
      .map { DeclarationBinding(name, it.qualifiedName ?: name, it, null, BindingKind.Membership) }
  }

  /**
   * Finds nothing here; because it is open, a subclass can add a final inherited tier to
   * lookupHere.
   */
  protected open fun lookupInherited(name: String, context: ResolveContext, publicOnly: Boolean): List<Binding> =
    emptyList()

  override fun define(binding: Binding) {
    // Any binding kind not matched by a branch is not stored.
    when (binding) {
      is DeclarationBinding, is ErrorBinding -> defineDeclaration(binding)
      is ImportBinding -> innerImportScope.define(binding)
    }
  }

  /**
   * Counts owned declarations whose visible name contains name as a substring: with declarations
   * a, ab and b, disambiguator("a") is 2.
   */
  override fun disambiguator(name: String): Int =
    ownedDeclarations().filter { it.visibleName.contains(name) }.size

  fun ownedDeclarations(): List<Binding> =
    declarationBindings.values.flatten()

  fun ownedInnerImport(): List<ImportBinding> =
    innerImportScope.ownedImports()

  protected open fun defineDeclaration(binding: Binding) {
    // No duplicate check is made: a second binding with the same visible name is appended to the
    // existing list.
    declarationBindings.computeIfAbsent(binding.visibleName) { mutableListOf() }.add(binding)
  }

  protected open fun checkCanDefine(existing: List<Binding>, incoming: Binding) {
    // A non-empty existing list means the name is taken, and error then throws
    // IllegalStateException, which aborts the definition.
    if (existing.isNotEmpty()) {
      Diagnostic(
        DiagnosticCode.DuplicateDeclaration,
        DiagnosticSeverity.Error,
        "Duplicate declaration: ${incoming.visibleName}",
        incoming.sourceRange,
      )
      error("Duplicate declaration: ${incoming.visibleName}")
    }
  }
}
