/*
 * Action definition combining the behavior and occurrence definition contracts, with no members of
 * its own.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstBehavior

interface AstActionDefinition: AstBehavior, AstOccurrenceDefinition
