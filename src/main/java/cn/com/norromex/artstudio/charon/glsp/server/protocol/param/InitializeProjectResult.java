/*
 * Holds the reply to a project initialization: a protocol version string and the project
 * configuration result, both passed to the constructor and replaceable by setters.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol.param;

public class InitializeProjectResult {

    private String protocolVersion;

    private ProjectConfigResult config;

    /**
     * This is the only constructor, so both values must be supplied when the object is created.
     */
    public InitializeProjectResult(String protocolVersion, ProjectConfigResult config) {
        this.protocolVersion = protocolVersion;
        this.config = config;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    @Override
    public String toString() {
        return "InitializeProjectResult [protocolVersion=" + protocolVersion + "]";
    }

    public ProjectConfigResult getConfig() {
        return config;
    }

    public void setConfig(ProjectConfigResult config) {
        this.config = config;
    }
}
