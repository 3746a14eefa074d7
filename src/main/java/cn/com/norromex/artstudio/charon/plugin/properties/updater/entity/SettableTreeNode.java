/*
 * Node of a labeled tree that Jackson writes with name as "label", id as "value" and icon as
 * "icon". addChild appends a child and links it back to its parent. printTree walks the children
 * recursively, indenting each level.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.updater.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class SettableTreeNode {
  @JsonProperty(value = "label")
  private String name;

  @JsonProperty(value = "value")
  private String id;

  private String type;

  private boolean disabled = false;

  /**
   * Set only by addChild, and ignored by Jackson so serialization does not recurse from a child
   * back up to its parent.
   */
  @JsonIgnore private SettableTreeNode parent;

  @JsonProperty(value = "icon")
  private String icon;

  private List<SettableTreeNode> children;
  private boolean isPackage; // 是否为包

  public SettableTreeNode(String name, String id, String type, boolean isPackage) {
    this.name = name;
    this.id = id;
    this.type = type;
    this.isPackage = isPackage;
    // Every node starts with an empty, mutable child list, so traversal code can iterate children
    // without a null check.
    this.children = new ArrayList<>();
  }

  public void addChild(SettableTreeNode child) {
    child.parent = this;
    this.children.add(child);
  }

  // Getters
  public String getName() {
    return name;
  }

  public String getId() {
    return id;
  }

  public String getType() {
    return type;
  }

  public boolean isDisabled() {
    return disabled;
  }

  public void setDisabled(boolean disabled) {
    this.disabled = disabled;
  }

  public List<SettableTreeNode> getChildren() {
    return children;
  }

  public boolean isPackage() {
    return isPackage;
  }

  // Pretty print tree
  public void printTree(String prefix) {
    // Each level adds two spaces to the prefix, so a root printed with "" shows its children with
    // "  " and grandchildren with four spaces.
    System.out.println(prefix + this.name);
    for (SettableTreeNode child : children) {
      child.printTree(prefix + "  ");
    }
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getIcon() {
    return this.icon;
  }
}
