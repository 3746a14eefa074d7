package cn.com.norromex.artstudio.charon.diagram.base.service.effect

/**
 * 删除类操作产生后续操作的能力
 */
interface DeletedEffectService : EffectService
