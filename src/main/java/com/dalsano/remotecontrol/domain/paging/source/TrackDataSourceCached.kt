/*
 * Loads one page of tracks for one playlist through the socket API as the getList step of
 * CachedDataSource, packing the page, PAGE_SIZE and the stored playlistId into a
 * TrackListRequestBody.
 */
package com.dalsano.remotecontrol.domain.paging.source

import com.dalsano.remotecontrol.domain.paging.base.CachedDataSource
import com.dalsano.remotecontrol.domain.paging.base.ValueHolder
import com.dalsano.remotecontrol.domain.sockets.PAGE_SIZE
import com.dalsano.remotecontrol.domain.sockets.SocketAPI
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.domain.sockets.models.api.TrackListRequestBody

class TrackDataSourceCached(
    api: SocketAPI?,
    valueHolder: ValueHolder<List<PlayerStatus.TrackItemModel>>,
    private val playlistId: String
) : CachedDataSource<PlayerStatus.TrackItemModel>(api, valueHolder) {

    /**
     * Pages of 10. A null API or missing response level gives null.
     */
    override suspend fun getList(page: Int): List<PlayerStatus.TrackItemModel>? {
        // Every page uses the same playlistId given at construction, so listing another playlist
        // needs a new instance.
        val result = api?.getTrackList(TrackListRequestBody(page, PAGE_SIZE, playlistId))

        with(result?.result) {
            return this?.data?.body?.items
        }
    }
}
