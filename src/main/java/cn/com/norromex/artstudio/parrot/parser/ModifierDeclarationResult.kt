package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration

/**
 * 修饰符 + 内容声明体
 */
data class ModifierDeclarationResult(
    /** 修饰符 */
    val modifier: AstModifier,
    /** 内容声明体 */
    val declaration: AstDeclaration
)
