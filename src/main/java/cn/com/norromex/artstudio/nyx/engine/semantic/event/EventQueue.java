/*
 * Contract for a scoped event queue. It accepts waiting trigger locks, can consume a deferred
 * occurrence for a trigger, and receives notifications as a subscriber.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.event;

import cn.com.norromex.artstudio.nyx.engine.semantic.event.signal.TriggerLock;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.ISubscriber;

import org.eclipse.uml2.uml.Trigger;

//事件队列接口用于创建不同作用域
public interface EventQueue extends ISubscriber {
    //注册一种信号触发器
    void register(TriggerLock lock);
    //尝试跳过一个defer的信号触发器
    boolean trySkipLock(Trigger trigger);
    /**
     * Scope tag of the queue; ActivityEventQueue returns ACT and StateMachineEventQueue returns
     * STM.
     */
    EventScope getScope();
}
