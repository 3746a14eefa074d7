package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node
