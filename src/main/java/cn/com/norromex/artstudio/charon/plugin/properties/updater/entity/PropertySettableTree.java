/*
 * Holds a SettableTreeNode root, which Jackson writes as "treeData". It removes a node by ID with
 * a depth-first search that stops at the first match, dropping that node's whole subtree.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.updater.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PropertySettableTree {
  @JsonProperty(value = "treeData")
  private SettableTreeNode root;

  public PropertySettableTree(SettableTreeNode rootNode) {
    this.root = rootNode;
  }

  public SettableTreeNode getRoot() {
    return root;
  }

  public boolean removeNodeById(String id) {
    if (this.root == null) {
      return false;
    }
    // Matching the root empties the whole tree, so getRoot returns null afterwards.
    if (this.root.getId().equals(id)) {
      this.root = null;
      return true;
    }
    return removeNodeRecursively(this.root, id);
  }

  private boolean removeNodeRecursively(SettableTreeNode node, String id) {
    List<SettableTreeNode> children = node.getChildren();
    for (int i = 0; i < children.size(); i++) {
      SettableTreeNode child = children.get(i);
      // Each child is tested before its own subtree is searched, so the first match in preorder is
      // the one removed.
      if (child.getId().equals(id)) {
        children.remove(i);
        return true;
      }
      if (removeNodeRecursively(child, id)) {
        return true;
      }
    }
    return false;
  }

  public void printTree() {
    this.root.printTree("");
  }
}
