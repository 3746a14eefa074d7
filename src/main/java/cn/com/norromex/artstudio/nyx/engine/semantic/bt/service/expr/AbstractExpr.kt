/*
 * Base for expression nodes, holding the ExprOps each node is built with.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr

abstract class AbstractExpr(val ops: ExprOps) : Expr
