package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes every token it is offered on to its outgoing edge.
 */
public class MergeNodeActivation extends ControlNodeActivation {
}
