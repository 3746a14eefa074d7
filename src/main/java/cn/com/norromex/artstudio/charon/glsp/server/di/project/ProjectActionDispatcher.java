/*
 * Contract for sending actions from a project to clients, either as whole messages or as actions
 * for a client id; ProjectModule binds it to DefaultProjectActionDispatcher per project scope.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.Protocol;

import java.util.List;

public interface ProjectActionDispatcher extends Protocol {

    void broadcast(ActionMessage message);

    void unicast(String clientId, Action action);

    void unicast(ActionMessage message);

    void unicastAll(String clientId, List<Action> actions);

}
