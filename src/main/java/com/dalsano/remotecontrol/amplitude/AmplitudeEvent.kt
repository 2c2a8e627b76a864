/*
 * Defines a sealed set of analytics events, each with a fixed event name, and sends them to the
 * AmplitudeController instance chosen by an optional instance name. Singleton objects carry no
 * data and use the interface's default logEvent, which sends only the name. Classes with
 * constructor values override that method and pass themselves as obj to the generic overload. That
 * overload sends the result of AmplitudeLogger.toJSONObject along with the name. Callers can write
 * event.logEvent() on any subtype, because overrides inherit the null default for instanceName.
 */
package com.dalsano.remotecontrol.amplitude

sealed interface AmplitudeEvent {
    /**
     * Each implementation below overrides this with a literal equal to its own type name, so
     * PlayTrack is sent as "PlayTrack".
     */
    val name: String

    /**
     * This is the default path for data-less events: it looks up the controller for instanceName,
     * which is null when omitted, and logs only the name. Overriding methods cannot redeclare the
     * default, so they keep this null.
     */
    fun logEvent(instanceName: String? = null) {
        AmplitudeController.getInstance(instanceName).logEvent(name)
    }

    // Logs the event with the given object's fields as event properties.
    fun <T> logEvent(instanceName: String? = null, obj: T) {
        // T has no bound, so any value, including null when T is nullable, reaches
        // AmplitudeLogger.toJSONObject. The returned object becomes the second argument of the
        // controller's logEvent.
        AmplitudeController.getInstance(instanceName).logEvent(name, AmplitudeLogger.toJSONObject(obj))
    }

    /**
     * It has no properties besides the name, so logging goes through the inherited default and
     * sends no properties.
     */
    object WelcomeStartButtonClicked : AmplitudeEvent {
        override val name = "WelcomeStartButtonClicked"
    }

    class OnBoardingNextBoard(
        val boardIndex: Int,
    ) : AmplitudeEvent {
        override val name = "OnBoardingNextBoard"

        /**
         * Naming obj selects the generic two-argument overload. A call with only instanceName
         * would resolve to this override and recurse without end.
         */
        override fun logEvent(instanceName: String?) {
            logEvent(instanceName = instanceName, obj = this)
        }
    }

    object OnBoardingSkipped : AmplitudeEvent {
        override val name = "OnBoardingSkipped"
    }

    /**
     * Both flags go out through obj = this, so a failed authorization is logged under the same
     * name as a successful one, with success set to false.
     */
    class Authorize(
        val success: Boolean,
        val isDataProvided: Boolean,
    ) : AmplitudeEvent {
        override val name = "Authorize"

        override fun logEvent(instanceName: String?) {
            logEvent(
                instanceName = instanceName,
                obj = this,
            )
        }
    }

    /**
     * playerName is nullable, so this event can be logged without a name. How the null is
     * serialized depends on AmplitudeLogger.toJSONObject.
     */
    class PlayerClicked(
        val id: Int,
        val playerName: String?,
    ) : AmplitudeEvent {
        override val name = "PlayerClicked"

        override fun logEvent(instanceName: String?) {
            logEvent(
                instanceName = instanceName,
                obj = this,
            )
        }
    }

    class LikeClicked(
        val screen: String,
        val trackId: String,
    ) : AmplitudeEvent {
        override val name = "LikeClicked"

        override fun logEvent(instanceName: String?) {
            logEvent(
                instanceName = instanceName,
                obj = this,
            )
        }
    }

    class BlockClicked(
        val screen: String,
        val trackId: String,
    ) : AmplitudeEvent {
        override val name = "BlockClicked"

        override fun logEvent(instanceName: String?) {
            logEvent(
                instanceName = instanceName,
                obj = this,
            )
        }
    }

    class PlayEvent(
        val screen: String,
        val eventId: String,
    ) : AmplitudeEvent {
        override val name = "PlayEvent"

        override fun logEvent(instanceName: String?) {
            logEvent(
                instanceName = instanceName,
                obj = this,
            )
        }
    }

    /**
     * currentSongId is nullable, so a stop can be logged when no song id is known.
     */
    class StopPlayer(
        val currentSongId: String?,
    ) : AmplitudeEvent {
        override val name = "StopPlayer"

        override fun logEvent(instanceName: String?) {
            logEvent(
                instanceName = instanceName,
                obj = this,
            )
        }
    }

    class NextSong(
        val currentSongId: String?,
    ) : AmplitudeEvent {
        override val name = "NextSong"

        override fun logEvent(instanceName: String?) {
            logEvent(
                instanceName = instanceName,
                obj = this,
            )
        }
    }

    object ResetVolume : AmplitudeEvent {
        override val name = "ResetVolume"
    }

    /**
     * These are the categories that VolumeChanged reports in its type field. The enum is nested in
     * the interface, so outside code refers to it as AmplitudeEvent.VolumeType.
     */
    enum class VolumeType {
        BACKGROUND,
        CLIP,
        SPECIAL,
        TRACK_FADE,
        CLIP_FADE,
    }

    /**
     * screen and type travel as properties. ResetVolume, by contrast, sends only its name.
     */
    class VolumeChanged(
        val screen: String,
        val type: VolumeType,
    ) : AmplitudeEvent {
        override val name = "VolumeChanged"

        override fun logEvent(instanceName: String?) {
            logEvent(instanceName = instanceName, obj = this)
        }
    }

    object LaunchFirstTime : AmplitudeEvent {
        override val name = "LaunchFirstTime"
    }

    class PlaylistClicked(
        val playlistId: String,
    ) : AmplitudeEvent {
        override val name = "PlaylistClicked"

        override fun logEvent(instanceName: String?) {
            logEvent(
                instanceName = instanceName,
                obj = this,
            )
        }
    }

    /**
     * This class carries the most properties of any event here: playlistId, trackId, trackName and
     * isSpecial are all passed through obj = this.
     */
    class PlayTrack(
        val playlistId: String,
        val trackId: String,
        val trackName: String,
        val isSpecial: Boolean,
    ) : AmplitudeEvent {
        override val name = "PlayTrack"

        override fun logEvent(instanceName: String?) {
            logEvent(
                instanceName = instanceName,
                obj = this,
            )
        }
    }

    class EventClicked(
        val screen: String,
        val playlistId: String,
    ) : AmplitudeEvent {
        override val name = "EventClicked"

        override fun logEvent(instanceName: String?) {
            logEvent(
                instanceName = instanceName,
                obj = this,
            )
        }
    }

    class OrderClip(
        val screen: String,
    ) : AmplitudeEvent {
        override val name = "OrderClip"

        override fun logEvent(instanceName: String?) {
            logEvent(
                instanceName = instanceName,
                obj = this,
            )
        }
    }

    object OrderPlaylist : AmplitudeEvent {
        override val name = "OrderPlaylist"
    }

    /**
     * This event and the three after it carry only isSpecial, so the same flag is reported under
     * four different event names.
     */
    class OnPlaylistScrolled(
        val isSpecial: Boolean,
    ) : AmplitudeEvent {
        override val name = "OnPlaylistScrolled"

        override fun logEvent(instanceName: String?) {
            logEvent(instanceName = instanceName, obj = this)
        }
    }

    class OnTrackClicked(
        val isSpecial: Boolean,
    ) : AmplitudeEvent {
        override val name = "OnTrackClicked"

        override fun logEvent(instanceName: String?) {
            logEvent(instanceName = instanceName, obj = this)
        }
    }

    class OnPlaylistTrackLiked(
        val isSpecial: Boolean,
    ) : AmplitudeEvent {
        override val name = "OnPlaylistTrackLiked"

        override fun logEvent(instanceName: String?) {
            logEvent(instanceName = instanceName, obj = this)
        }
    }

    class OnPlaylistTrackBanned(
        val isSpecial: Boolean,
    ) : AmplitudeEvent {
        override val name = "OnPlaylistTrackBanned"

        override fun logEvent(instanceName: String?) {
            logEvent(instanceName = instanceName, obj = this)
        }
    }

    /**
     * OnWebOrdered, OnWebCompletedButNotSend and OnWebOrderScrolled all use this enum as their
     * type property, so the order kind is sent with each of them.
     */
    enum class WebOrderType {
        CLIP,
        PLAYLIST,
    }

    /**
     * The constructor takes a single type, so every web-order event reports exactly one of CLIP or
     * PLAYLIST.
     */
    class OnWebOrdered(val type: WebOrderType) : AmplitudeEvent {
        override val name = "OnWebOrdered"

        override fun logEvent(instanceName: String?) {
            logEvent(
                instanceName = instanceName,
                obj = this,
            )
        }
    }

    class OnWebCompletedButNotSend(val type: WebOrderType) : AmplitudeEvent {
        override val name = "OnWebCompletedButNotSend"

        override fun logEvent(instanceName: String?) {
            logEvent(
                instanceName = instanceName,
                obj = this,
            )
        }
    }

    class OnWebOrderScrolled(val type: WebOrderType) : AmplitudeEvent {
        override val name = "OnWebOrderScrolled"

        override fun logEvent(instanceName: String?) {
            logEvent(
                instanceName = instanceName,
                obj = this,
            )
        }
    }

    /**
     * This is a name-only event that uses the default logEvent, like the other objects that
     * implement AmplitudeEvent.
     */
    object OnPlayerNotAvailablePressed : AmplitudeEvent {
        override val name = "OnPlayerNotAvailablePressed"
    }

    object OnHelpClicked : AmplitudeEvent {
        override val name = "OnHelpClicked"
    }

    object OnPlayersClicked : AmplitudeEvent {
        override val name = "OnPlayersClicked"
    }

    object OnSoundSettingsClicked : AmplitudeEvent {
        override val name = "OnSoundSettingsClicked"
    }

    object OnSoundSettingChanged

    object OnContactClicked : AmplitudeEvent {
        override val name = "OnContactClicked"
    }

    object OnSendMessage : AmplitudeEvent {
        override val name = "OnSendMessage"
    }

    /**
     * If a property is added here or to any class above, it is sent only if logEvent is overridden
     * to pass obj = this. Otherwise the default sends just the name.
     */
    object OnCall : AmplitudeEvent {
        override val name = "OnCall"
    }
}
