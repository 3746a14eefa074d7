package cn.com.norromex.artstudio.charon.glsp.server.session;

import cn.com.norromex.artstudio.charon.glsp.server.protocol.RemoteURIData;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters;

/**
 * create needs the client's init parameters and remote model URI data; temporaryCreate needs only
 * a project id.
 */
public interface ProjectSessionFactory {


    /**
     * Create a new {@link ProjectSession}.
     *
     * @param projectSessionInitializeParams Contains project session specific parameters
     * @param data                           Contains information about the remote model URI
     * @return The created {@link ProjectSession}.
     */
     ProjectSession create(InitializeProjectSessionParameters projectSessionInitializeParams,
                                             RemoteURIData data);

    /**
     * Create a new temporary {@link ProjectSession} for a given projectId.
     *
     * @param projectId The id of the project
     * @return The created {@link ProjectSession}.
     */
     ProjectSession temporaryCreate(String projectId);
}
