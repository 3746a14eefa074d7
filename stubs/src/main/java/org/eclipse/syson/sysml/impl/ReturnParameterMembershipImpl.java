/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.impl;

public class ReturnParameterMembershipImpl extends ElementImpl implements org.eclipse.syson.sysml.ReturnParameterMembership {
    public ReturnParameterMembershipImpl() {
        super(org.eclipse.syson.sysml.SysmlPackage.Literals.RETURN_PARAMETER_MEMBERSHIP);
    }
}
