/*
 * Attribute definition joining the data type and definition contracts without adding members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstDataType

interface AstAttributeDefinition: AstDataType, AstDefinition
