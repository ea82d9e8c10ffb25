/*
 * Checks ManifestClosedCaption, a caption entry built from an ExoPlayer Format plus a group index
 * and a track index. The builder returns null, rather than throwing, when the format or either
 * index is missing or the group index is negative. The other tests pin down how the language code
 * and the user-visible title come from the format's language and id, and how an explicit title
 * replaces the derived one.
 */
package com.velmenix.android.captions;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.exoplayer2.Format;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The player library on its own: a plain Application, not the app's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManifestClosedCaptionTest {
    /**
     * Only the id and language are set; nothing else of the Format is read by these tests.
     */
    private static Format format(String id, String language) {
        return new Format.Builder().setId(id).setLanguage(language).build();
    }

    private static ManifestClosedCaption caption(Format format) {
        // Fixed indexes 2 and 0, so differences between captions come only from the format.
        return new ManifestClosedCaption.Builder().setFormat(format).setGroupIndex(2).setTrackIndex(0).build();
    }

    @Test
    public void aCaptionNeedsAFormatAndBothIndexes() {
        Format format = format("1", "en");
        assertNull(new ManifestClosedCaption.Builder().setGroupIndex(0).setTrackIndex(0).build());
        assertNull(new ManifestClosedCaption.Builder().setFormat(format).setTrackIndex(0).build());
        assertNull(new ManifestClosedCaption.Builder().setFormat(format).setGroupIndex(0).build());
        // A negative group index is rejected just like a missing one.
        assertNull(new ManifestClosedCaption.Builder().setFormat(format).setGroupIndex(-2).setTrackIndex(0).build());
        ManifestClosedCaption caption = caption(format);
        assertSame(format, caption.getFormat());
        assertEquals(2, caption.getGroupIndex());
        assertEquals(0, caption.getTrackIndex());
    }

    @Test
    public void theTitleIsTheLanguageNamedInItself() {
        ManifestClosedCaption spanish = caption(format("4", "es"));
        assertEquals("es", spanish.getLanguageCode());
        // The derived title is the language's name in that same language, so es gives español and
        // en gives English. A title set afterwards replaces it.
        assertEquals("español", spanish.getUserFriendlyTitle());
        assertEquals("English", caption(format(null, "en")).getUserFriendlyTitle());
        spanish.setUserFriendlyTitle("Spanish (CC)");
        assertEquals("Spanish (CC)", spanish.getUserFriendlyTitle());
    }

    @Test
    public void withoutALanguageTheCaptionIsUnknownWithItsIdIfAny() {
        ManifestClosedCaption withId = caption(format("3", null));
        // With no language, the code and the title are both the unknown-caption text followed by
        // the format id.
        assertEquals("Unknown CC: 3", withId.getLanguageCode());
        assertEquals("Unknown CC: 3", withId.getUserFriendlyTitle());
        ManifestClosedCaption bare = caption(format(null, ""));
        // An empty language counts as none. With no id either, both values fall back to
        // ManifestClosedCaption.UNKNOWN_CC as is.
        assertEquals(ManifestClosedCaption.UNKNOWN_CC, bare.getLanguageCode());
        assertEquals(ManifestClosedCaption.UNKNOWN_CC, bare.getUserFriendlyTitle());
    }
}
