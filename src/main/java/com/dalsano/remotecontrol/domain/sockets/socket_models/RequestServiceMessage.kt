/*
 * Service request message carrying its payload as a string-keyed map.
 */
package com.dalsano.remotecontrol.domain.sockets.socket_models

class RequestServiceMessage(
    override var type: String,
    override var data: Map<String, Any?>
): ResponseServiceMessage<Map<String, Any?>> {
    /**
     * Copies type once at construction, so later changes to type leave it unchanged.
     */
    @Transient
    var acceptedType = type
}
