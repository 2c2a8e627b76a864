@file:JvmName("ExceptionsKt")

package com.dalsano.remotecontrol.exceptions

import com.dalsano.remotecontrol.exceptions.Exceptions.EmptyException
import com.dalsano.remotecontrol.exceptions.Exceptions.NoConnectionException
import com.dalsano.remotecontrol.exceptions.Exceptions.NoPlayerException
import com.dalsano.remotecontrol.exceptions.Exceptions.NotAuthorizedException
import com.dalsano.remotecontrol.exceptions.Exceptions.SocketException
import com.dalsano.remotecontrol.exceptions.Exceptions.WrongPasswordException

/**
 * Higher wins: NoConnectionException outranks all, EmptyException ranks lowest, the rest tie at 1.
 */
private fun calcPriority(ex: Exceptions): Int {
    return when (ex) {
        is NotAuthorizedException, is WrongPasswordException -> 1
        is NoConnectionException                              -> Int.MAX_VALUE
        is EmptyException                                    -> -1
        is NoPlayerException, is SocketException              -> 1 }
}

/**
 * Enables a > b on Exceptions; NoConnectionException > SocketException("x") is true, while two
 * priority-1 exceptions compare as 0.
 */
operator fun Exceptions.compareTo(other: Exceptions): Int = calcPriority(this).compareTo(
    calcPriority(other)
)
