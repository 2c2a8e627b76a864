package com.dalsano.remotecontrol.domain.paging.source

import com.dalsano.remotecontrol.domain.paging.base.CachedDataSource
import com.dalsano.remotecontrol.domain.paging.base.ValueHolder
import com.dalsano.remotecontrol.domain.sockets.PAGE_SIZE
import com.dalsano.remotecontrol.domain.sockets.SocketAPI
import com.dalsano.remotecontrol.domain.sockets.models.Player

class PlayerDataSource(
    api: SocketAPI?,
    valueHolder: ValueHolder<List<Player>>
) : CachedDataSource<Player>(api, valueHolder) {

    /**
     * Pages of 10. Unlike the other sources, items sit directly under data, not data.body.
     */
    override suspend fun getList(page: Int): List<Player>? {
        val result = api?.requestPlayers(page, PAGE_SIZE)

        // A null API or response gives null.
        with(result?.result) {
            return this?.data?.items
        }
    }
}
