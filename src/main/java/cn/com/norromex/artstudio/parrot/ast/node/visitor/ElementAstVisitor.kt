/*
 * Declares one visit method per element-level node kind, each returning the implementer's T; it
 * extends nothing, so a visitor for other node groups must implement those interfaces separately.
 */
package cn.com.norromex.artstudio.parrot.ast.node.visitor

import cn.com.norromex.artstudio.parrot.ast.node.AstAlias
import cn.com.norromex.artstudio.parrot.ast.node.AstElement
import cn.com.norromex.artstudio.parrot.ast.node.AstLibraryPackage
import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace
import cn.com.norromex.artstudio.parrot.ast.node.AstPackage

interface ElementAstVisitor<T> {

    fun visitAstElement(node: AstElement): T

    fun visitAstAlias(node: AstAlias): T

    fun visitAstLibraryPackage(node: AstLibraryPackage): T

    fun visitAstNamespace(node: AstNamespace): T

    fun visitAstPackage(node: AstPackage): T

}
