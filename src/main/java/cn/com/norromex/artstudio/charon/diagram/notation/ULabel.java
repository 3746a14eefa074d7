/*
 * A layoutable element that carries a text string and a single settable GPoint position.
 */
package cn.com.norromex.artstudio.charon.diagram.notation;

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;

public interface ULabel extends ULayoutable {

    String getText();

    void setText(String value);

    GPoint getPosition();

    void setPosition(GPoint value);

}
