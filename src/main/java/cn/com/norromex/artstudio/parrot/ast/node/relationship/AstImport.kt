/*
 * Import relationship holding its binding, enclosing scope, mode flags and path expression, from
 * which it derives a simple identifier.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.binding.ImportBinding
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

interface AstImport : AstRelationship {
  var importBinding: ImportBinding?

  /** The scope the import is declared in; set when its binding is defined. */
  var enclosingScope: Scope?

  var isImportAll: Boolean

  var isWildcard: Boolean

  var isRecursive: Boolean

  var pathExpression: AstExpression?

  val identifier: String?
    get() {
      // Only a name expression yields an identifier; any other path, or a null one, gives null.
      val nameExpression = pathExpression as? AstNameExpression
      // Takes the last segment, so a qualified list [A, B, C] gives "C", and an empty list gives
      // null.
      return nameExpression?.name?.qualifiedNameList?.lastOrNull()
    }
}
