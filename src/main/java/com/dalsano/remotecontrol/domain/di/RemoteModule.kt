/*
 * Builds the socket networking chain as singletons. One OkHttpClient feeds WebSocketClient, which
 * feeds SocketAPI, which feeds Repository, so the whole chain shares one client and its settings.
 */
package com.dalsano.remotecontrol.domain.di

import com.dalsano.remotecontrol.domain.sockets.Repository
import com.dalsano.remotecontrol.domain.sockets.SocketAPI
import com.dalsano.remotecontrol.domain.sockets.client.WebSocketClient
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Given in milliseconds: 15000 is 15 seconds, used for the connect, write and read timeouts.
 */
const val NETWORK_TIMEOUT = 15000L

@Module
class RemoteModule {

    @Singleton
    @Provides
    fun provideWebSocketClient(
        client: OkHttpClient,
    ): WebSocketClient = WebSocketClient(client)

    @Singleton
    @Provides
    fun provideSocketAPI(
        client: WebSocketClient,
    ): SocketAPI = SocketAPI(client)

    @Singleton
    @Provides
    fun provideRepository(
        client: SocketAPI,
    ): Repository = Repository(client)

    @Singleton
    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        // The BODY level logs headers and full bodies of every request and response.
        return OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .connectTimeout(NETWORK_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(NETWORK_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(NETWORK_TIMEOUT, TimeUnit.MILLISECONDS)
            .build()
    }
}
