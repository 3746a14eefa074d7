/*
 * Turns objects into JSON strings through one shared ObjectMapper, built once when the class
 * loads. Its module writes every EObject as a small flat object holding its EClass name, URI
 * fragment and a label from PropertyUtil, so model graphs are not walked feature by feature.
 * convertToJsonStr is the entry point and returns null both for null input and on failure.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;
import java.util.Objects;
import java.util.logging.Logger;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class JacksonUtil {
    /**
     * Turning off FAIL_ON_SELF_REFERENCES keeps Jackson from rejecting a value that refers
     * directly to itself.
     */
    private static final ObjectMapper mapper = new ObjectMapper()
            .disable(SerializationFeature.FAIL_ON_SELF_REFERENCES)
            .registerModule(
                    new SimpleModule("emf-safe")
                            .addSerializer(
                                    EObject.class,
                                    new JsonSerializer<EObject>() {
                                        @Override
                                        public void serialize(EObject value, JsonGenerator gen, SerializerProvider serializers)
                                                throws IOException {
                                            gen.writeStartObject();
                                            // A missing EClass is written as a JSON null for
                                            // eClass instead of throwing.
                                            gen.writeStringField("eClass", value.eClass() != null ? value.eClass().getName() : null);
                                            // The id is the fragment of the object's EMF URI, the
                                            // same value PropertyUtil.getResourceId returns for a
                                            // non-null object.
                                            gen.writeStringField("id", EcoreUtil.getURI(value).fragment());
                                            gen.writeStringField("label",PropertyUtil.getLabelOfEReference(value));
                                            gen.writeEndObject();
                                        }
                                    }
                            )
            );

    /**
     * 将对象转换为 JSON 字符串
     */
    public static String convertToJsonStr(Object obj) {
        if (Objects.isNull(obj)) {
            return null;
        }
        try {
            return mapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            // Failures are only logged as a warning, and callers get null just as for null input,
            // so they cannot tell the two apart.
            Logger.getLogger(JacksonUtil.class.getName())
                    .warning(String.format("JSON序列化失败: %s", e.getMessage()));
            return null;
        }
    }
}
