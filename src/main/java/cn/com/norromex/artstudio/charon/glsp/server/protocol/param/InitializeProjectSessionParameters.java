package cn.com.norromex.artstudio.charon.glsp.server.protocol.param;

import java.util.HashMap;
import java.util.Map;

/**
 * The project id and string arguments of a request to open (or join) a project session. Args: "sourceType" ("filepath" loads the project from its archive), "lspurl".
 */
public class InitializeProjectSessionParameters {

    private String projectId;

    private Map<String, String> args;

    public InitializeProjectSessionParameters() {
        this.args = new HashMap<>();
    }

    public InitializeProjectSessionParameters(String projectId) {
        this();
        this.projectId = projectId;
    }

    public InitializeProjectSessionParameters(String projectId, Map<String, String> args) {
        this(projectId);
        this.args = args;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public Map<String, String> getArgs() {
        return args;
    }

    public void setArgs(Map<String, String> args) {
        this.args = args;
    }

    @Override
    public String toString() {
        return "InitializeProjectSessionParameters [projectId=" + projectId + ", args=" + args + "]";
    }
}
