/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

/**
 * Not a SysML v2 metaclass: a marker type that no model object implements (no EClass, no factory method).
 */
public interface FeatureRedefinition extends Redefinition {
}
