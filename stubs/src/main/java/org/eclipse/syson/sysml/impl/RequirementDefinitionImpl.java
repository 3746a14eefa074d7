/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.impl;

public class RequirementDefinitionImpl extends ElementImpl implements org.eclipse.syson.sysml.RequirementDefinition {
    public RequirementDefinitionImpl() {
        super(org.eclipse.syson.sysml.SysmlPackage.Literals.REQUIREMENT_DEFINITION);
    }
}
