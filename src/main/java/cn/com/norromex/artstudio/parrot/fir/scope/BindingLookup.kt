/*
 * Predicates used during scope lookups to filter bindings by where they came from and by the
 * visibility they carry.
 */
package cn.com.norromex.artstudio.parrot.fir.scope

import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.fir.binding.Binding
import cn.com.norromex.artstudio.parrot.fir.binding.DeclarationBinding
import cn.com.norromex.artstudio.parrot.fir.binding.ImportBinding
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.VisibilityKind

fun Binding.isFrom(source: LookupSource) = when (source) {
  LookupSource.ALL -> true
  // A binding with no source range or file counts as not from the library.
  LookupSource.STANDARD_LIBRARY -> sourceRange?.sourceFile?.id?.isLibrary ?: false
}

fun Binding.isVisibleAs(required: RequiredVisibility): Boolean {
  if (required == RequiredVisibility.ANY) return true
  // An import maps its AST visibility onto the SysML kind. A declaration uses its symbol's
  // visibility when the symbol is a Membership, else the owning membership's, and is PUBLIC when
  // neither exists. Other bindings count as PUBLIC.
  val actual = when (this) {
    is ImportBinding -> when (visibilityKind) {
      AstVisibilityKind.PRIVATE -> VisibilityKind.PRIVATE
      AstVisibilityKind.PROTECTED -> VisibilityKind.PROTECTED
      AstVisibilityKind.PUBLIC -> VisibilityKind.PUBLIC
    }

    is DeclarationBinding -> (symbol as? Membership ?: symbol.owningMembership)?.visibility
      ?: VisibilityKind.PUBLIC

    else -> VisibilityKind.PUBLIC
  }
  return when (required) {
    RequiredVisibility.ANY -> true
    // A protected binding passes NON_PRIVATE but fails PUBLIC.
    RequiredVisibility.NON_PRIVATE -> actual != VisibilityKind.PRIVATE
    RequiredVisibility.PUBLIC -> actual == VisibilityKind.PUBLIC
  }
}
