/*
 * Connection definition combining the association structure and part definition contracts, with no
 * new members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociationStructure

interface AstConnectionDefinition: AstAssociationStructure, AstPartDefinition
