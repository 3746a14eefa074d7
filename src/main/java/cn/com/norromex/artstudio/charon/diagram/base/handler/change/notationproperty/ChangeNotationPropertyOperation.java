/*
 * Carries a batch of style changes for diagram notations. Each entry pairs a notation id with a
 * node style string and a font style string. The handler reads the list and writes both strings
 * into that notation's argument map, and the constructor fixes the operation kind to KIND.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.change.notationproperty;

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation;

import java.util.List;

public class ChangeNotationPropertyOperation extends Operation {
    public static final String KIND = "changeNotationProperty";

    /**
     * Non-static inner type whose fields are package-private. The handler reads fontStyle and
     * nodeStyle directly rather than through the getters.
     */
    class ElementProperty {
        String nodeStyle;
        String fontStyle;
        String elementId;

        public String getNodeStyle() {
            return nodeStyle;
        }

        public void setNodeStyle(String nodeStyle) {
            this.nodeStyle = nodeStyle;
        }

        public String getFontStyle() {
            return fontStyle;
        }

        public void setFontStyle(String fontStyle) {
            this.fontStyle = fontStyle;
        }

        public String getElementId() {
            return elementId;
        }

        public void setElementId(String elementId) {
            this.elementId = elementId;
        }
    }

    private List<ElementProperty> elementProperties;

    public ChangeNotationPropertyOperation() {
        super(KIND);
    }
    public List<ElementProperty> getElementProperties() {
        return elementProperties;
    }

    public void setElementProperties(List<ElementProperty> elementProperties) {
        this.elementProperties = elementProperties;
    }
}
