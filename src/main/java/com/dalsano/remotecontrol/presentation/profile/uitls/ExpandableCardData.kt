/*
 * Defines the display models for the profile's expandable cards and converts API models into them.
 * Each subtype fixes its own Type, except Any, which takes its type from the caller. This lets
 * code branch on the type through the ExpandableCardData interface alone. The mappers build a
 * description of the form duration, " • ", track count, and derive the cover image URL from the
 * item id.
 */
package com.dalsano.remotecontrol.presentation.profile.uitls

import com.dalsano.remotecontrol.domain.sockets.SocketAPI
import com.dalsano.remotecontrol.domain.sockets.models.api.Advert
import com.dalsano.remotecontrol.domain.sockets.models.api.MusicPlaylist
import com.dalsano.remotecontrol.domain.sockets.models.api.SpecialEvent

/**
 * Being sealed, a when expression over the subtypes can be exhaustive without an else branch.
 */
sealed interface ExpandableCardData {
    val id: String
    val type: Type

    data class Playlist(
        override val id: String,
        val title: String,
        val description: String,
        val imageUrl: String,
        val count: Int,
    ) : ExpandableCardData {
        override val type: Type = Type.BG
    }

    data class SpecialEvent(
        override val id: String,
        val title: String,
        val description: String,
        val imageUrl: String,
        val count: Int,
    ) : ExpandableCardData {
        override val type: Type = Type.SPECIAL
    }

    data class Clip(
        override val id: String,
        val title: String,
    ) : ExpandableCardData {
        override val type: Type = Type.ADVERT
    }

    /**
     * Carries only an id and a type chosen by the caller, with no title or image.
     */
    data class Any(
        override val id: String,
        override val type: Type,
    ) : ExpandableCardData

    /**
     * Each constant keeps a short string code in value, and the is-helpers test for one constant
     * each.
     */
    enum class Type(val value: String) {
        BG("bg"),
        SPECIAL("spec"),
        ADVERT("adv");

        fun isSpecial() = this == SPECIAL
        fun isAdvert() = this == ADVERT
        fun isBackground() = this == BG
    }
}


fun MusicPlaylist.toDisplayItem() = ExpandableCardData.Playlist(
    id = id,
    title = name,
    description = ProfileUtil.getDurationHoursString(duration) + " • " + ProfileUtil.getCountTrackString(
        count
    ),
    count = count,
    imageUrl = SocketAPI.coverURL(id)
)

/**
 * Same shape as the playlist mapping, but the duration comes from the _duration field.
 */
fun SpecialEvent.toDisplayItem() = ExpandableCardData.SpecialEvent(
    id = id,
    title = name,
    description = ProfileUtil.getDurationHoursString(_duration) + " • " + ProfileUtil.getCountTrackString(
        count
    ),
    count = count,
    imageUrl = SocketAPI.coverURL(id)
)

/**
 * Clips keep only the id and the title, so they have no description, image or count.
 */
fun Advert.toDisplayItem() = ExpandableCardData.Clip(
    id = id,
    title = title,
)
