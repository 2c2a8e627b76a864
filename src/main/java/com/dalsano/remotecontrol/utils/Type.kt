/*
 * Track item categories with numeric codes; error marks unrecognised types.
 */
package com.dalsano.remotecontrol.utils

enum class Type(val type: Int) {
    bg(0), adv(3), spec(2), error(-1)
}
