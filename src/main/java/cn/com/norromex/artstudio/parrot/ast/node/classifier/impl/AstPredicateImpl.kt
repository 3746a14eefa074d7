/*
 * Predicate node that reuses the function expression and visitAstFunction dispatch unchanged.
 */
package cn.com.norromex.artstudio.parrot.ast.node.classifier.impl

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstPredicate

open class AstPredicateImpl: AstFunctionImpl(), AstPredicate
