/*
 * Base use case where invoke(params) simply calls run, so instances can be called like functions.
 */
package com.dalsano.remotecontrol.domain.sockets.use_cases

abstract class UseCase<out Type, in Params> where Type : Any? {

    abstract suspend fun run(params: Params): Type

    suspend operator fun invoke(params: Params): Type {
        return run(params);
    }
}
