/*
 * Callback that SubscriberManager invokes with each Context posted under an event code it was
 * registered for.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.notify;

public interface ISubscriber {

    void action(Context context);
}
