/*
 * Tells whether a resolution yields the member element or the membership.
 */
package cn.com.norromex.artstudio.parrot.fir

enum class ResolveResultKind {
  MEMBER_ELEMENT,
  MEMBERSHIP,
}
