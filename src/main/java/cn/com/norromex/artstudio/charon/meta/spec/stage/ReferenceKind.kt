/*
 * Kinds of staged reference, one for each staging call.
 */
package cn.com.norromex.artstudio.charon.meta.spec.stage

enum class ReferenceKind {
    Generalization,
    RedefinedProperty,
    SubsettedProperty,
    Type,
    DefaultValueKind,
    MemberEnd,
    Association
}
