/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.impl;

public class AcceptActionUsageImpl extends ElementImpl implements org.eclipse.syson.sysml.AcceptActionUsage {
    public AcceptActionUsageImpl() {
        super(org.eclipse.syson.sysml.SysmlPackage.Literals.ACCEPT_ACTION_USAGE);
    }
}
