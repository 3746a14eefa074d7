package cn.com.norromex.artstudio.charon.diagram.v2.handler

/**
 * setPortionKind action target: the [org.eclipse.syson.sysml.PortionKind] to apply on an
 * occurrence usage, or [NONE] to remove it.
 */
enum class SetPortionKindTarget {
    /**
     * Names must match client target strings exactly, since valueOf parses them.
     */
    TIMESLICE,
    SNAPSHOT,
    NONE;
}
