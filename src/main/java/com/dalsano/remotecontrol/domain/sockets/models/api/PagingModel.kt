/*
 * Serializable generic page of items with counters that default to zero; items defaults to an
 * empty list but may also be null.
 */
package com.dalsano.remotecontrol.domain.sockets.models.api

import kotlinx.serialization.Serializable

@Serializable
data class PagingModel<T>(
        val page: Int = 0,
        val pageCount: Int = 0,
        val pageItemCount: Int = 0,
        val itemCount: Int = 0,
        val items: List<T>? = listOf()
)
