/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.impl;

public class BindingConnectorAsUsageImpl extends ElementImpl implements org.eclipse.syson.sysml.BindingConnectorAsUsage {
    public BindingConnectorAsUsageImpl() {
        super(org.eclipse.syson.sysml.SysmlPackage.Literals.BINDING_CONNECTOR_AS_USAGE);
    }
}
