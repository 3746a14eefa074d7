package cn.com.norromex.artstudio.charon.glsp.server.features.validation;

import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement;

import java.util.List;

/**
 * Validates model elements; reason tells why ("batch", "live").
 */
public interface ModelValidator {

	List<Marker> validate(List<GModelElement> elements, String reason);
}
