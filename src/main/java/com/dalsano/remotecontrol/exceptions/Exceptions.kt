package com.dalsano.remotecontrol.exceptions

/**
 * Sealed, so the when in calcPriority must list every subclass; SocketException alone carries a
 * caller-given message.
 */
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
