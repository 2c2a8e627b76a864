/*
 * Loads one page of special events from the socket API as the getList step of CachedDataSource,
 * sending the page index with PAGE_SIZE in the getSpecials call.
 */
package com.dalsano.remotecontrol.domain.paging.source

import com.dalsano.remotecontrol.domain.paging.base.CachedDataSource
import com.dalsano.remotecontrol.domain.paging.base.ValueHolder
import com.dalsano.remotecontrol.domain.sockets.PAGE_SIZE
import com.dalsano.remotecontrol.domain.sockets.SocketAPI
import com.dalsano.remotecontrol.domain.sockets.models.api.SpecialEvent

class SpecialDataSource(
    api: SocketAPI?,
    valueHolder: ValueHolder<List<SpecialEvent>>,
) : CachedDataSource<SpecialEvent>(api, valueHolder) {

    override suspend fun getList(page: Int): List<SpecialEvent>? {
        val result = api?.getSpecials(page, PAGE_SIZE)

        with(result?.result) {
            // Null when any level from the API down to body is absent; the items are returned
            // without any reformatting.
            return this?.data?.body?.items
        }
    }
}
