/*
 * Provides a top-level helper that translates a UML parameter direction into a SysML feature
 * direction.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.uml2.uml.ParameterDirectionKind

// ========================================
// Helper functions
// ========================================

/**
 * UML ParameterDirectionKind -> SysML FeatureDirectionKind
 */
fun mapParameterDirection(umlDirection: ParameterDirectionKind?): FeatureDirectionKind {
    return when (umlDirection) {
        ParameterDirectionKind.IN_LITERAL -> FeatureDirectionKind.IN
        ParameterDirectionKind.OUT_LITERAL -> FeatureDirectionKind.OUT
        ParameterDirectionKind.INOUT_LITERAL -> FeatureDirectionKind.INOUT
        // A return value flows out of the call, so RETURN_LITERAL maps to OUT, the same as
        // OUT_LITERAL.
        ParameterDirectionKind.RETURN_LITERAL -> FeatureDirectionKind.OUT
        // A missing direction defaults to IN, matching the default parameter direction in UML.
        null -> FeatureDirectionKind.IN
    }
}
