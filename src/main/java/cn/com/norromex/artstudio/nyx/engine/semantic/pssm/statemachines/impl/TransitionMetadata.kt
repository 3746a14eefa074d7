/*
 * Enumerates three transition markers: NONE, REACHED and TRAVERSED.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.impl

enum class TransitionMetadata {
    NONE,
    REACHED,
    TRAVERSED
}
