package cn.com.norromex.artstudio.nyx.engine.semantic.event

/**
 * 事件空间
 */
enum class EventScope {

    //无论状态机事件，活动事件 都收到
    ALL,

    //状态机事件
    STM,

    //活动事件
    ACT;

}
