/*
 * Defines the app's closed set of error types, each with its own message. It also ranks them by
 * priority, so that two errors can be compared with < and >.
 */
package com.dalsano.remotecontrol.exceptions

import com.dalsano.remotecontrol.exceptions.Exceptions.EmptyException
import com.dalsano.remotecontrol.exceptions.Exceptions.NoConnectionException
import com.dalsano.remotecontrol.exceptions.Exceptions.NoPlayerException
import com.dalsano.remotecontrol.exceptions.Exceptions.NotAuthorizedException
import com.dalsano.remotecontrol.exceptions.Exceptions.SocketException
import com.dalsano.remotecontrol.exceptions.Exceptions.WrongPasswordException

sealed class Exceptions(
    message: String
) : Exception(message) {
    object NotAuthorizedException : Exceptions("Не авторизован")
    object WrongPasswordException : Exceptions("Введен неверный пин-код. Попробуйте снова")
    object NoConnectionException : Exceptions("Отсутствует подключение к интернету")
    object NoPlayerException : Exceptions("Выберите плеер")
    class SocketException(message: String) : Exceptions(message)
    object EmptyException : Exceptions("Empty")
}

/**
 * NoConnectionException ranks above every other error, EmptyException ranks below all of them, and
 * the remaining four share rank 1. The when needs no else branch because it covers every subclass
 * of the sealed class.
 */
private fun calcPriority(ex: Exceptions): Int {
    return when (ex) {
        is NotAuthorizedException, is WrongPasswordException -> 1
        is NoConnectionException                              -> Int.MAX_VALUE
        is EmptyException                                    -> -1
        is NoPlayerException, is SocketException              -> 1 }
}

/**
 * Because ranks can tie, comparing NotAuthorizedException with SocketException yields 0, while
 * NoConnectionException > WrongPasswordException is true.
 */
operator fun Exceptions.compareTo(other: Exceptions): Int = calcPriority(this).compareTo(
    calcPriority(other)
)
