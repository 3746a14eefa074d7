/*
 * Marker interface that tags AST nodes as statements and adds no members.
 */
package cn.com.norromex.artstudio.parrot.ast.stmt

import cn.com.norromex.artstudio.parrot.ast.AstNode

interface AstStatement : AstNode
