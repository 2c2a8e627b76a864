/*
 * Pins down, with plain JUnit and no Android, how version strings map to ApiVersion, how a track's
 * mark and its flags stay in step, how Time parses and steps clock text and how screen routes
 * encode their arguments.
 */
package com.dalsano.remotecontrol.rules

import com.dalsano.remotecontrol.domain.sockets.ApiVersion
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus.TrackItemModel
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import com.dalsano.remotecontrol.utils.Time
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app's rules that need no Android: versions, marks, time, routes. */
class PlayerRulesTest {
    @Test
    fun apiVersionFromString() {
        // A version below the one listed version gives BelowActual, any higher one gives
        // AboveActual, and text that isn't a version also gives BelowActual.
        assertEquals(ApiVersion.BelowActual, ApiVersion.fromString("5.38.1.4000"))
        assertEquals(ApiVersion.V5_38_2_5100, ApiVersion.fromString("5.38.2.5100"))
        assertEquals(ApiVersion.AboveActual, ApiVersion.fromString("5.40.0.6000"))
        assertEquals(ApiVersion.AboveActual, ApiVersion.fromString("6.0.0.1"))
        assertEquals(ApiVersion.BelowActual, ApiVersion.fromString("beta"))
    }

    @Test
    fun markAndFlagsOfATrack() {
        val marked = TrackItemModel(mark = "like")
        assertTrue(marked.favorite)
        assertFalse(marked.banned)
        // Banning rewrites the mark to dislike; unbanning leaves no mark rather than restoring
        // like.
        marked.banned = true
        assertEquals("dislike", marked.mark)
        assertFalse(marked.favorite)
        marked.banned = false
        assertNull(marked.mark)

        val flagged = TrackItemModel(_favorite = true, _banned = false)
        assertTrue(flagged.favorite)
        flagged.favorite = false
        assertEquals(false, flagged._favorite)
        flagged.banned = true
        assertEquals(true, flagged._banned)
        assertEquals("dislike", flagged.mark)
    }

    @Test
    fun timeParsesStepsAndCompares() {
        val time = Time.fromString("00:01:59")!!
        // 0 h, 1 min and 59 s: 60 + 59 = 119 seconds.
        assertEquals(119, time.toInt())
        // The step carries into the minutes and works on the clone, so the original still reads
        // 00:01:59.
        assertEquals("00:02:00", time.clone().inc().toString())
        assertEquals("00:01:59", time.toString())
        assertTrue(Time.fromString("01:00:00")!! > Time.fromString("00:59:59")!!)
        assertNull(Time.fromString("later"))
        assertNull(Time.fromString(null))
    }

    @Test
    fun trackListRouteCarriesItsArguments() {
        // Query keys follow constructor order and values are URL-encoded: the space becomes %20
        // and the ampersand %26.
        assertEquals(
            "track_list?id=pl-1&isSpecial=true&playlistName=Soul%20%26%20Funk&tracksCount=12",
            AppScreen.TrackListScreen("pl-1", true, "Soul & Funk", 12).withArgs()
        )
        assertEquals("help_screen", AppScreen.HelpScreen.withArgs(emptyMap<String, String>()))
        assertEquals("web_view_screen?url=https%3A%2F%2Fx", AppScreen.WebViewScreen.withArgs("url" to "https://x"))
    }
}
