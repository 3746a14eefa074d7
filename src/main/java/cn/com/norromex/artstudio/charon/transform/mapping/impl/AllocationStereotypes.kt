/*
 * Holds the qualified Allocate stereotype name that AllocationMapping.filter looks up.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

object AllocationStereotypes {
    const val ALLOCATE = "SysML::Allocations::Allocate"
}
