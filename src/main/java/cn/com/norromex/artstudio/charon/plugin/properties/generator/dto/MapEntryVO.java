package cn.com.norromex.artstudio.charon.plugin.properties.generator.dto;

/**
 * One option of a select or list property: the text shown as "label" and the submitted "value".
 */
public class MapEntryVO<T> {

    private String label;
    private T value;

    public MapEntryVO(String label, T value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
