/*
 * Name expression subtype that keeps the inherited name-expression visitor dispatch.
 */
package cn.com.norromex.artstudio.parrot.ast.expr

import cn.com.norromex.artstudio.parrot.ast.name.AstName

class AstInParameterExpression(name: AstName) : AstNameExpression(name)
