/*
 * Adds nothing to AstConnectorImpl, so visitors reach it through visitAstConnector.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBindingConnector

open class AstBindingConnectorImpl : AstConnectorImpl(), AstBindingConnector
