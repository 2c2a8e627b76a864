/*
 * Wraps a socket-based service for a remote-control client. Most suspend calls forward to the
 * injected SocketAPI, unwrap the nested result/data/body fields, and turn any exception into a
 * printed stack trace and a null result. Companion fields hold process-wide state: auth,
 * selectPlayer and getStatus write it, and disconnectFromPlayer clears most of it. The paging
 * builders read selectedPlayerID to key their cache holders, so a player should be selected before
 * they are called. Two flows poll status and settings without end, and cover images are resolved
 * to a URL, downloaded and decoded off the main thread.
 */
package com.dalsano.remotecontrol.domain.sockets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.dalsano.remotecontrol.domain.paging.holder.AdvertValueHolder
import com.dalsano.remotecontrol.domain.paging.holder.MusicPlaylistValueHolder
import com.dalsano.remotecontrol.domain.paging.holder.PlayersValueHolder
import com.dalsano.remotecontrol.domain.paging.holder.SpecialEventValueHolder
import com.dalsano.remotecontrol.domain.paging.holder.TrackValueHolder
import com.dalsano.remotecontrol.domain.paging.source.AdvertDataSource
import com.dalsano.remotecontrol.domain.paging.source.MusicPlaylistDataSource
import com.dalsano.remotecontrol.domain.paging.source.PlayerDataSource
import com.dalsano.remotecontrol.domain.paging.source.SpecialDataSource
import com.dalsano.remotecontrol.domain.paging.source.TrackDataSourceCached
import com.dalsano.remotecontrol.domain.sockets.models.Player
import com.dalsano.remotecontrol.domain.sockets.models.ServicePlayerStatus
import com.dalsano.remotecontrol.domain.sockets.models.api.Advert
import com.dalsano.remotecontrol.domain.sockets.models.api.MusicPlaylist
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.domain.sockets.models.api.Settings
import com.dalsano.remotecontrol.domain.sockets.models.api.SpecialEvent
import com.dalsano.remotecontrol.domain.sockets.models.api.TrackListRequestBody
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.InputStream
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Every method shares the single injected service, so they all act on whichever player the service
 * currently has selected.
 */
class Repository @Inject constructor(
    private val service : SocketAPI
){

    /**
     * These fields live in the companion object, so every Repository instance reads and writes the
     * same values.
     */
    companion object{
        var selectedPlayerID: Int? = null
        var selectedPlayerName: String? = null
        var currentUserName: String? = null
        var playerVersion: String? = null
    }


    /**
     * Returns null both when the call throws and when any nested level of the reply is missing,
     * while an empty page comes back as an empty list.
     */
    suspend fun getPlayers(page: Int, pageItemCount: Int = PAGE_SIZE): List<Player>? {
        try {
            return service.requestPlayers(page, pageItemCount).result?.data?.items
        } catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    /**
     * The user name is stored before the call, so it stays set even if authentication fails;
     * exceptions from this call are not caught here, unlike in most other methods.
     */
    suspend fun auth(mail: String?, password: String?): Boolean {
        currentUserName = mail
        return service.auth(mail.orEmpty(), password.orEmpty())
    }

    /**
     * The cached playerVersion is replaced only when both the body and its version are non-null;
     * otherwise the previous value is kept.
     */
    suspend fun getStatus() = try {
        val body = service.getStatus().result?.data?.body
        body?.version?.let{
            playerVersion = it
        }
        body
    } catch (e: Exception){
        e.printStackTrace()
        null
    }

    suspend fun playNextTrack() = try {
        service.playNextTrack().result
    } catch (e: Exception){
        e.printStackTrace()
        null
    }

    suspend fun stopPlaying() = try {
        service.stopPlaying().result
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * When trackId is non-null, the track is queued first and that result is discarded, then the
     * special is played; if the track call throws, the special request is never sent.
     */
    suspend fun playSpecial(id: String?, trackId: String?) = try{
        trackId?.let { service.playTrack(it).result }
        service.playSpecial(id).result
    } catch (e: Exception){
        e.printStackTrace()
        null
    }

    /**
     * Returns the whole response object rather than its result field, unlike the neighbouring
     * calls.
     */
    suspend fun playTrack(trackId: String?) = try {
        service.playTrack(trackId)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    suspend fun getCover(coverId: String?) = try {
        service.getCover(coverId).result?.data?.body
    } catch (e: Exception){
        e.printStackTrace()
        null
    }

    suspend fun getAdverts(page: Int = 1, count: Int = PAGE_SIZE): List<Advert>? {
        try {
            return service.getAdverts(page, count).result?.data?.body?.items
        } catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    suspend fun getMusicPlaylist(page: Int = 1, count: Int = PAGE_SIZE): List<MusicPlaylist>? {
        try {
            return service.getMusicPlaylists(page, count).result?.data?.body?.items
        } catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    suspend fun getSpecials(page: Int = 1, count: Int = PAGE_SIZE): List<SpecialEvent>? {
        try {
            return service.getSpecials(page, count).result?.data?.body?.items
        } catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    suspend fun getSetting() = try {
        service.getSettings().result?.data?.body
    } catch (e: Exception){
        e.printStackTrace()
        null
    }

    suspend fun setSettings(setting: Settings?) = try {
        service.setSettings(setting).result
    } catch (e: Exception){
        e.printStackTrace()
        null
    }

    /**
     * A null playlistId is sent as an empty string.
     */
    suspend fun getTrackList(playlistId: String?, page: Int, count: Int = PAGE_SIZE): List<PlayerStatus.TrackItemModel>? {
        try {
            val requestBody = TrackListRequestBody(page, count, playlistId.orEmpty())
            return service.getTrackList(requestBody).result?.data?.body?.items
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The selection is stored before the request, so it remains set even when the request throws
     * and null is returned.
     */
    suspend fun selectPlayer(id: Int, name: String?): ServicePlayerStatus? {
        try {
            selectedPlayerID = id
            selectedPlayerName = name
            return service.selectPlayer(id).result?.data
        } catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    /**
     * Reads the open flag straight from the service's client, so it reflects the socket, not
     * whether a player is selected.
     */
    fun isConnected() = service.client.socketOpen

    /**
     * Local selection and user state are cleared before the service disconnects, so they are gone
     * even if disconnect throws.
     */
    suspend fun disconnectFromPlayer() {
        selectedPlayerID = null
        selectedPlayerName = null
        currentUserName = null
        service.disconnect()
    }

    /**
     * openStream blocks, so it runs on the IO dispatcher; a null or malformed url makes the URL
     * constructor throw, which is caught and yields null. The caller owns the returned stream and
     * must close it.
     */
    suspend fun getCoverResponseBody(url: String?): InputStream? {
        try {
            return coroutineScope {
                async(Dispatchers.IO) {
                    URL(url).openStream()
                }
            }.await()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Two steps: the bundle id is exchanged for a cover URL through getCover, then the stream is
     * opened and decoded on IO and closed after decoding. A null id, null cover, null URL or
     * failed download each end in null.
     */
    suspend fun getTrackImage(bundleId: String?): Bitmap? {
        if (bundleId != null) {
            try {
                val url = getCover(bundleId)?.url
                return url?.let {
                    getCoverResponseBody(it)?.let {
                        coroutineScope {
                            async(Dispatchers.IO) {
                                val bitmap = BitmapFactory.decodeStream(it)
                                it.close()
                                bitmap
                            }
                        }.await()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Loops until the collector's coroutine is cancelled; failed or empty polls emit nothing but
     * still wait SCANNING_TIME before the next try.
     */
    fun getActualStatusFlow(): Flow<PlayerStatus> = flow {
        while (true) {
            val status = try {
                getStatus()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            status?.let {
                emit(it)
            }
            delay(SCANNING_TIME)
        }
    }

    /**
     * Same polling pattern as the status flow, with settings fetched through getSetting.
     */
    fun getSettingsFlow(): Flow<Settings> = flow {
        while (true) {
            val settings = try {
                getSetting()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            settings?.let {
                emit(it)
            }
            delay(SCANNING_TIME)
        }
    }

    /**
     * Only getPlayersCached uses this; the other pagers build an equal config inline.
     */
    private fun getDefaultPagingConfig() = PagingConfig(pageSize = PAGE_SIZE)

    /**
     * The holder key captures selectedPlayerID at call time, for example "MusicPlaylist 7" for
     * player 7 or "MusicPlaylist null" with none selected. One holder is shared by every data
     * source the factory creates on refresh.
     */
    fun getPlaylistsPaging(@ApplicationContext context: Context): Flow<PagingData<MusicPlaylist>> {
        val vh = MusicPlaylistValueHolder(context, "MusicPlaylist $selectedPlayerID")
        return Pager(
            PagingConfig(pageSize = PAGE_SIZE),
            pagingSourceFactory = {
                MusicPlaylistDataSource(service, vh)
            }
        ).flow
    }

    /**
     * Adverts are cached under a key of the form "Advert 7", keyed by the selected player in the
     * same way.
     */
    fun getAdvertsPaging(@ApplicationContext context: Context): Flow<PagingData<Advert>> {
        val vh = AdvertValueHolder(context, "Advert $selectedPlayerID")
        return Pager(
            PagingConfig(pageSize = PAGE_SIZE),
            pagingSourceFactory = {
                AdvertDataSource(service, vh)
            }
        ).flow
    }

    /**
     * Specials use the "Special" prefix with the selected player id.
     */
    fun getSpecialsPaging(@ApplicationContext context: Context): Flow<PagingData<SpecialEvent>> {
        val vh = SpecialEventValueHolder(context, "Special $selectedPlayerID")
        return Pager(
            PagingConfig(pageSize = PAGE_SIZE),
            pagingSourceFactory = {
                SpecialDataSource(service, vh)
            }
        ).flow
    }

    fun getTrackListCached(@ApplicationContext context: Context, playlistId: String): Flow<PagingData<PlayerStatus.TrackItemModel>> {
        // The key includes both player and playlist, for example "TrackItem 7 abc", so each
        // playlist gets its own cache.
        val vh = TrackValueHolder(context, "TrackItem $selectedPlayerID $playlistId")
        return Pager(
            PagingConfig(pageSize = PAGE_SIZE),
            pagingSourceFactory = {
                TrackDataSourceCached(service, vh, playlistId)
            }
        ).flow
    }

    fun getPlayersCached(@ApplicationContext context: Context): Flow<PagingData<Player>> {
        // Players are cached under "PlayerVH" plus the selected id, which is often null before any
        // player is chosen.
        val vh = PlayersValueHolder(context, "PlayerVH $selectedPlayerID")
        return Pager(
            config = getDefaultPagingConfig(),
            pagingSourceFactory = {
                PlayerDataSource(service, vh)
            }
        ).flow
    }

}
