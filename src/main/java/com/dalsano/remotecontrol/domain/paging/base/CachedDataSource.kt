package com.dalsano.remotecontrol.domain.paging.base

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalsano.remotecontrol.domain.sockets.PAGE_SIZE
import com.dalsano.remotecontrol.domain.sockets.SocketAPI

/**
 * Pages from getList, numbered from 1. Every page the service gives is kept in the holder (page 1
 * replaces what it held); when the service gives none, page 1 shows the holder's last list.
 */
abstract class CachedDataSource<Value : Any>(
    protected val api: SocketAPI?,
    private val valueHolder: ValueHolder<List<Value>>
) : PagingSource<Int, Value>() {

    abstract suspend fun getList(page: Int): List<Value>?

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        val page = params.key ?: 1
        val list = try {
            getList(page)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (list == null) {
            val cached = if (page == 1) valueHolder.lastValue else emptyList()
            return LoadResult.Page(cached, prevKey = null, nextKey = null)
        }
        valueHolder.lastValue = if (page == 1) list else valueHolder.lastValue + list
        return LoadResult.Page(
            data = list,
            prevKey = if (page == 1) null else page - 1,
            nextKey = if (list.size < PAGE_SIZE) null else page + 1
        )
    }
}
