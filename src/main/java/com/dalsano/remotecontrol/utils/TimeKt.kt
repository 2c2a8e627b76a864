package com.dalsano.remotecontrol.utils

import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus

/**
 * Null when _position is null or not in HH:mm:ss form.
 */
val PlayerStatus.TrackItemModel.position: Time?
    get() = Time.fromString(_position)

val PlayerStatus.TrackItemModel.duration: Time?
    get() = Time.fromString(_duration)

/**
 * Any unrecognised type string maps to Type.error.
 */
fun PlayerStatus.TrackItemModel.getType(): Type = when (type) {
    "spec" -> Type.spec
    "adv" -> Type.adv
    "bg" -> Type.bg
    else -> Type.error
}
