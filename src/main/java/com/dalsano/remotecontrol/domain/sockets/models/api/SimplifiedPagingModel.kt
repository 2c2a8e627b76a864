/*
 * Generic serializable page of items: a missing total decodes as 0 and missing items as an empty
 * list, but an explicit null items value stays null.
 */
package com.dalsano.remotecontrol.domain.sockets.models.api

import kotlinx.serialization.Serializable

@Serializable
data class SimplifiedPagingModel<T>(
    val total: Int = 0,
    val items: List<T>? = emptyList(),
)
