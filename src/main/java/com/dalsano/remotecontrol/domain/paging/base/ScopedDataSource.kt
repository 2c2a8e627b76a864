package com.dalsano.remotecontrol.domain.paging.base

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.dalsano.remotecontrol.domain.sockets.PAGE_SIZE
import com.dalsano.remotecontrol.domain.sockets.SocketAPI

abstract class ScopedDataSource<Value : Any>(
    protected val api:SocketAPI
) : PagingSource<Int, Value>() {

    /**
     * Pages are numbered from 1. Returning fewer than 10 items ends paging, so page sizes must be
     * at least 10.
     */
    abstract suspend fun getList(page: Int):List<Value>

    override fun getRefreshKey(
        state: PagingState<Int, Value>
    ): Int? {
        // The page that holds the anchored item, found from its neighbours' keys.
        return state.anchorPosition?.let { position ->
            state.closestPageToPosition(position)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
    }


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        return try {
            // Start refresh at page 1 if undefined.
            val nextPage = params.key ?: 1
            val list = getList(nextPage)
            // A page with fewer than 10 items is the last one.
            val nextKey = if (list.size < PAGE_SIZE) null else nextPage + 1
            // Page 1 has no previous page; page 3 gets prevKey 2.
            val prevKey = if (nextPage == 1) null else nextPage - 1
            println("ScopedDataSource: result: $list; next= $nextKey; prev= $prevKey ")
            LoadResult.Page(
                data = list,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Any exception from getList is reported as a load error instead of propagating.
            LoadResult.Error(e)
        }
    }
}
