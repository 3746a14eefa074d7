/*
 * Reads the property specification from propertyspec.xml on the classpath once, when the class is
 * initialised, and hands the same instance to every caller. load unmarshals the XML with JAXB over
 * a StAX reader that has DTDs and external entities turned off. It then calls
 * PropertySpec.initialize, so the lookup maps are ready before anyone can read the spec.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.spec.loader;

import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException;
import cn.com.norromex.artstudio.charon.plugin.properties.spec.model.PropertySpec;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.Unmarshaller;

import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

public class PropertySpecLoader {

    private static final String XML_PATH = "propertyspec.xml";

    private PropertySpecLoader() {
    }

    /**
     * Built during static initialisation, so a missing or malformed file surfaces as an
     * ExceptionInInitializerError the first time this class is used.
     */
    private static final PropertySpec PROPERTY_SPEC = new PropertySpecLoader().load();

    public static PropertySpec getPropertySpec() {
        return PROPERTY_SPEC;
    }

    private PropertySpec load() {
        // Resolved against the class loader root, so the file must sit at the top of the classpath
        // rather than beside this package.
        try (InputStream is = getClass().getClassLoader().getResourceAsStream(XML_PATH)) {
            if (is == null) {
                throw new GLSPServerException("XML file not found: " + XML_PATH);
            }

            JAXBContext context = JAXBContext.newInstance(PropertySpec.class);
            Unmarshaller unmarshaller = context.createUnmarshaller();

            // 禁用外部实体解析（防止 XXE 漏洞）
            XMLInputFactory factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);

            XMLStreamReader streamReader = factory.createXMLStreamReader(new StreamSource(is));
            PropertySpec propertySpec = (PropertySpec) unmarshaller.unmarshal(streamReader);

            // 在加载完成后初始化 propSpecMap
            propertySpec.initialize();

            return propertySpec;
        } catch (Exception e) {
            // Parse and read errors are rethrown as GLSPServerException with the original cause
            // attached.
            throw new GLSPServerException("Failed to load " + XML_PATH, e);
        }
    }
}
