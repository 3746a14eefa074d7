/*
 * Enumerates two state markers: IDLE and ACTIVE.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.impl

enum class StateMetadata {
    IDLE,
    ACTIVE
}
