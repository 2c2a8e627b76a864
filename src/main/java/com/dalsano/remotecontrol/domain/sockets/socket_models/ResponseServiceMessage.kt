/*
 * Interface for service socket messages whose data type T cannot be nullable.
 */
package com.dalsano.remotecontrol.domain.sockets.socket_models

interface ResponseServiceMessage<T : Any>: ISocketMessage<T>
