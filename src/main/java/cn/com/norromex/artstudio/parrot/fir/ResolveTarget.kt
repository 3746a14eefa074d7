/*
 * Enumerates what a name resolution is looking for, pairing each target with the kind of result it
 * yields and a type check on candidate elements.
 */
package cn.com.norromex.artstudio.parrot.fir

import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.PortDefinition
import org.eclipse.syson.sysml.Type

/**
 * Only MEMBERSHIP_IMPORT and ALIAS_TARGET yield MEMBERSHIP results, and every other target yields
 * MEMBER_ELEMENT.
 */
enum class ResolveTarget(val resultKind: ResolveResultKind) {
  MEMBER(ResolveResultKind.MEMBER_ELEMENT),
  TYPE(ResolveResultKind.MEMBER_ELEMENT),
  CLASSIFIER(ResolveResultKind.MEMBER_ELEMENT),
  FEATURE(ResolveResultKind.MEMBER_ELEMENT),
  NAMESPACE(ResolveResultKind.MEMBER_ELEMENT),
  MEMBERSHIP_IMPORT(ResolveResultKind.MEMBERSHIP),
  ALIAS_TARGET(ResolveResultKind.MEMBERSHIP),
  REDEFINITION(ResolveResultKind.MEMBER_ELEMENT),
  REFERENCE_SUBSETTING(ResolveResultKind.MEMBER_ELEMENT),
  CONJUGATION(ResolveResultKind.MEMBER_ELEMENT),
  FEATURE_REFERENCE_EXPRESSION(ResolveResultKind.MEMBER_ELEMENT),
  INVOCATION(ResolveResultKind.MEMBER_ELEMENT),
  CONSTRUCTOR(ResolveResultKind.MEMBER_ELEMENT);

  /**
   * Decides by element class alone. MEMBER accepts anything and CONJUGATION needs a
   * PortDefinition. A Feature passes FEATURE, REDEFINITION, REFERENCE_SUBSETTING and
   * FEATURE_REFERENCE_EXPRESSION, while TYPE, INVOCATION and CONSTRUCTOR all need a Type. Because
   * the when is exhaustive, any new constant must get its own branch.
   */
  fun accepts(element: Element): Boolean {
    return when (this) {
      MEMBER -> true
      TYPE -> element is Type
      CLASSIFIER -> element is Classifier
      FEATURE -> element is Feature
      NAMESPACE -> element is Namespace
      MEMBERSHIP_IMPORT -> element is Membership
      ALIAS_TARGET -> element is Membership
      REDEFINITION -> element is Feature
      REFERENCE_SUBSETTING -> element is Feature
      CONJUGATION -> element is PortDefinition
      FEATURE_REFERENCE_EXPRESSION -> element is Feature
      INVOCATION -> element is Type
      CONSTRUCTOR -> element is Type
    }
  }
}
