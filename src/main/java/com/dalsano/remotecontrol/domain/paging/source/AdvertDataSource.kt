package com.dalsano.remotecontrol.domain.paging.source

import com.dalsano.remotecontrol.domain.paging.base.CachedDataSource
import com.dalsano.remotecontrol.domain.paging.base.ValueHolder
import com.dalsano.remotecontrol.domain.sockets.PAGE_SIZE
import com.dalsano.remotecontrol.domain.sockets.SocketAPI
import com.dalsano.remotecontrol.domain.sockets.toDate
import com.dalsano.remotecontrol.domain.sockets.toString
import com.dalsano.remotecontrol.domain.sockets.models.api.Advert

class AdvertDataSource(
    api: SocketAPI?,
    valueHolder: ValueHolder<List<Advert>>
) : CachedDataSource<Advert>(api, valueHolder) {

    /**
     * Returns null when the API is absent or any level of the response is missing.
     */
    override suspend fun getList(page: Int): List<Advert>? {
        val result = api?.getAdverts(page, PAGE_SIZE)

        with(result?.result) {
            // apply edits the adverts in place and returns the same list, e.g. "00:01:30.1234"
            // becomes "00:01:30".
            return this?.data?.body?.items?.apply {
                // Shorten the duration to whole seconds, keeping the raw value if it cannot be parsed
                forEach { advert ->
                    advert.duration = advert.duration.toDate("HH:mm:ss")?.toString("HH:mm:ss") ?: advert.duration
                }
            }
        }
    }
}
