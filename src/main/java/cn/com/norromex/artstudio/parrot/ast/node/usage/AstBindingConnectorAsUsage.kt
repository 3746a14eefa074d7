/*
 * Binding connector that is also a connector usage, adding no members of its own.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBindingConnector

interface AstBindingConnectorAsUsage : AstBindingConnector, AstConnectorAsUsage
