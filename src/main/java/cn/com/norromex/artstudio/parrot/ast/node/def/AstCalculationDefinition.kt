/*
 * Calculation definition: an action definition that is also a function, adding nothing more.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstFunction

interface AstCalculationDefinition: AstActionDefinition, AstFunction
