/*
 * Another AstParameterMembership marker with no members, distinct from the stakeholder and
 * return-parameter memberships.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstParameterMembership

interface AstSubjectMembership : AstParameterMembership
