/*
 * Checks MultiAudioInteractions, which holds a preferred default audio track or language and
 * applies track choices to a MultiAudioPlayer. A small player written in the test holds three
 * fixed tracks and the current selection. The tests cover how a default track and the user, config
 * and content languages replace or outrank each other. They also cover how getDefaultAudioParams
 * resolves those preferences against the player's tracks into either a track or the stream's own
 * language code, and how a null player is tolerated.
 */
package com.velmenix.android.playback;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velmenix.android.player.exoplayer.multiaudio.AudioTrack;
import com.velmenix.android.player.exoplayer.multiaudio.DefaultAudioParams;
import com.velmenix.android.player.exoplayer.multiaudio.MultiAudioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The player library on its own: a plain Application, not the app's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiAudioInteractionsTest {
    /**
     * The tracks differ by title and by their two indexes. English and Commentary share the code
     * eng, so a language match alone cannot tell them apart.
     */
    private static final AudioTrack ENGLISH = new AudioTrack("English", "eng", 0, 0);
    private static final AudioTrack COMMENTARY = new AudioTrack("Commentary", "eng", 0, 1);
    private static final AudioTrack GERMAN = new AudioTrack("Deutsch", "ger", 1, 0);

    /** A player with the three tracks, the first selected. */
    private static final class Player implements MultiAudioPlayer {
        /**
         * The same immutable list and instances come back on every call, which the assertSame
         * checks rely on.
         */
        final List<AudioTrack> tracks = List.of(ENGLISH, COMMENTARY, GERMAN);
        AudioTrack current = ENGLISH;

        @Override
        public boolean setAudioTrack(String trackTitle) {
            for (AudioTrack track : tracks) {
                // Titles must match exactly and in the same case. An unknown title leaves the
                // current track as it was and returns false.
                if (track.getTrackTitle().equals(trackTitle)) {
                    current = track;
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setAudioTrack(AudioTrack audioTrack) {
            // Any track becomes current, even one outside the list; the return value only reports
            // whether the list contains it, by AudioTrack equality.
            current = audioTrack;
            return tracks.contains(audioTrack);
        }

        @Override
        public List<AudioTrack> getAvailableAudioTracks() {
            return tracks;
        }

        @Override
        public AudioTrack getCurrentAudioTrack() {
            return current;
        }
    }

    @Test
    public void aDefaultTrackAndAUserLanguageReplaceEachOther() {
        MultiAudioInteractions audio = new MultiAudioInteractions();
        audio.setContentDefaultAudioLanguage("fr");
        assertEquals("fr", audio.getDefaultAudioLanguage());
        audio.setConfigDefaultAudioLanguage("de");
        assertEquals("de", audio.getDefaultAudioLanguage());
        audio.setDefaultAudioLanguage("en");
        // The content, config and user languages are set in rising order of rank, so each newly
        // set language becomes the reported default.
        assertEquals("en", audio.getDefaultAudioLanguage());
        audio.setDefaultAudioTrack(GERMAN);
        assertSame(GERMAN, audio.getDefaultAudioTrack());
        // Setting a default track clears the default language, and setting a language clears the
        // track again, so the two replace each other.
        assertNull(audio.getDefaultAudioLanguage());
        audio.setDefaultAudioLanguage("en");
        assertNull(audio.getDefaultAudioTrack());
    }

    @Test
    public void theDefaultTrackComesFirstAsTheListsOwnTrack() {
        MultiAudioInteractions audio = new MultiAudioInteractions();
        audio.setConfigDefaultAudioLanguage("en");
        audio.setDefaultAudioTrack(COMMENTARY);
        DefaultAudioParams params = audio.getDefaultAudioParams(new Player());
        assertSame(COMMENTARY, params.getAudioTrack());
        // Once the default track is found, the params carry that track and no language, even
        // though a config language is set.
        assertNull(params.getLanguage());

        // a track of the same title that the list holds another copy of: the list's copy
        audio.setDefaultAudioTrack(new AudioTrack("Commentary", "eng", 4, 4));
        // assertSame shows that the result is the COMMENTARY instance from the player's list, not
        // the new object with indexes 4 and 4.
        assertSame(COMMENTARY, audio.getDefaultAudioParams(new Player()).getAudioTrack());
    }

    @Test
    public void aDefaultTrackNotInTheStreamGivesItsLanguageInTheStreamsCode() {
        MultiAudioInteractions audio = new MultiAudioInteractions();
        // Deutsch (AD) is not among the player's titles, so its language de is matched to the
        // German track. It is returned as that track's code ger, with no track set.
        audio.setDefaultAudioTrack(new AudioTrack("Deutsch (AD)", "de", 2, 0));
        DefaultAudioParams params = audio.getDefaultAudioParams(new Player());
        assertNull(params.getAudioTrack());
        assertEquals("ger", params.getLanguage());
    }

    @Test
    public void languagesGoUserThenConfigThenContentSkippingThoseTheStreamLacks() {
        MultiAudioInteractions audio = new MultiAudioInteractions();
        audio.setContentDefaultAudioLanguage("en-AU");
        // The content language en-AU resolves to the stream's own code eng.
        assertEquals("eng", audio.getDefaultAudioParams(new Player()).getLanguage());
        audio.setConfigDefaultAudioLanguage("deu");
        assertEquals("ger", audio.getDefaultAudioParams(new Player()).getLanguage());
        audio.setDefaultAudioLanguage("ja");
        // ja is not in the stream, so the next rank, config deu, is used and comes back as ger. EN
        // in upper case then resolves to eng, so case does not matter.
        assertEquals("ger", audio.getDefaultAudioParams(new Player()).getLanguage());
        audio.setDefaultAudioLanguage("EN");
        assertEquals("eng", audio.getDefaultAudioParams(new Player()).getLanguage());
    }

    @Test
    public void nothingMatchingGivesEmptyParams() {
        MultiAudioInteractions audio = new MultiAudioInteractions();
        audio.setDefaultAudioLanguage("ja");
        DefaultAudioParams params = audio.getDefaultAudioParams(new Player());
        assertNull(params.getAudioTrack());
        assertNull(params.getLanguage());
        // A null player still gives a params object, with both fields null, rather than null
        // itself.
        DefaultAudioParams noPlayer = audio.getDefaultAudioParams(null);
        assertNull(noPlayer.getAudioTrack());
        assertNull(noPlayer.getLanguage());
    }

    @Test
    public void aUserChosenTitleIsSelectedAndBecomesTheDefault() {
        MultiAudioInteractions audio = new MultiAudioInteractions();
        Player player = new Player();
        audio.setDefaultAudioLanguage("de");
        // Choosing a title selects it on the player, makes it the default track and clears the
        // default language.
        audio.setUserDefinedAudioTrack(player, "Commentary");
        assertSame(COMMENTARY, player.getCurrentAudioTrack());
        assertSame(COMMENTARY, audio.getDefaultAudioTrack());
        assertNull(audio.getDefaultAudioLanguage());
        audio.setUserDefinedAudioTrack(player, "Klingon");
        // An unknown title changes neither the player's selection nor the default.
        assertSame(COMMENTARY, player.getCurrentAudioTrack());

        audio.setAudioTrack(player, "Deutsch");
        assertSame(GERMAN, audio.getCurrentAudioTrack(player));
        audio.setAudioTrack(player, ENGLISH);
        assertSame(ENGLISH, audio.getCurrentAudioTrack(player));
        assertEquals(3, audio.getAvailableAudioTracks(player).size());
        assertNull(audio.getAvailableAudioTracks(null));
        assertNull(audio.getCurrentAudioTrack(null));
        // A null player is accepted here without an exception, just as the getters return null for
        // it.
        audio.setAudioTrack(null, "Deutsch");
    }

    @Test
    public void multiAudioIsAvailableOnlyWhenThePlayerSaysSo() {
        MultiAudioInteractions audio = new MultiAudioInteractions();
        assertFalse(audio.isMultiAudioAvailable(null));
        // These lambdas show that the parameter type has one abstract method. Its answer is
        // returned as is, and a null player gives false.
        assertFalse(audio.isMultiAudioAvailable(() -> false));
        assertTrue(audio.isMultiAudioAvailable(() -> true));
    }
}
