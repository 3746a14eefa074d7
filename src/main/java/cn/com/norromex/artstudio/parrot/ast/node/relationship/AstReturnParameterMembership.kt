/*
 * Narrows AstParameterMembership to a distinct marker type, alongside the stakeholder and subject
 * memberships.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstParameterMembership

interface AstReturnParameterMembership : AstParameterMembership
