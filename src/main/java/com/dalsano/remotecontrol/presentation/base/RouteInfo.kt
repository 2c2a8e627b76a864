/*
 * Navigation request carried by BaseViewModel's nextRoute; every field has a default.
 */
package com.dalsano.remotecontrol.presentation.base

data class RouteInfo(
    val route: String? = null,
    val popBack: Boolean = false,
    val popupTo: String? = null,
    val inclusive: Boolean = false
)
