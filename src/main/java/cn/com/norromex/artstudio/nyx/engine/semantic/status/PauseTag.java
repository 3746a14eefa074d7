/*
 * Shared pause flag kept in an AtomicBoolean, so locks reading it see updates made from other
 * threads.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.status;

import java.util.concurrent.atomic.AtomicBoolean;

public class PauseTag {

    private AtomicBoolean tag = new AtomicBoolean(false);

    public AtomicBoolean getTag() {
        return tag;
    }

    public void setTag(Boolean tag) {
        this.tag.set(tag);
    }

    public void init() {
        tag.set(false);
    }

}
