/*
 * Integer event codes that Context carries and SubscriberManager uses as map keys, so each code
 * must be distinct. The ranges group executor (1–3), behavior (10–13), event sending and waiting
 * (20–25), message, log and routing (50–57, 520, 521, 551) and service (61, 701) notifications.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.notify;

public interface Event {

    int EXECUTOR_START = 1;
    int EXECUTOR_STOP = 2;
    int EXECUTOR_EXCEPTION = 3;

    int BEHAVIOR_START = 10;
    int BEHAVIOR_PAUSED = 11;
    int BEHAVIOR_RESUME = 12;
    int BEHAVIOR_STOP = 13;

    int SIGNAL_EVENT_SEND = 20;
    int TIME_EVENT_SEND = 21;
    int CALL_EVENT_SEND = 22;
    int CHANGE_EVENT_SEND = 23;
    int ANY_RECEIVE_EVENT_SEND = 24;

    int EVENT_WAIT = 25;

    int MESSAGE_NEW = 50;
    int LOG_NEW = 51;
    int VERIFY_MESSAGE = 57;

    int ROUTE = 52; //引擎判断路由
    int ROUTE_CLONE = 520; //引擎克隆路由
    int ROUTE_ADD_AND_CLONE = 521; //引擎综合判断路由
    int ROUTE_PUSH_STATE = 53;
    int ROUTE_POP_STATE = 54;
    //用于汇聚路由以及删除流程(通知并行流程合并)
    int ROUTE_MERGE = 55;
    int ROUTE_END_ACTION = 56;
    /**
     * Evaluates to 551.
     */
    int ROUTE_ADD_AND_MERGE = ROUTE_ADD_AND_CLONE + 30;

    int SERV_C_AND_DR_CALLBACK = 0 + 701;

    int JUMP_SERV = 0 + 61; //用于跳转action查询

}
