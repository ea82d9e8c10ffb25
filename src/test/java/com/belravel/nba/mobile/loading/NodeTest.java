/*
 * Checks the Node XML reader. parse turns a UTF-8 byte stream into a tree in which attributes,
 * children by tag, an element's own trimmed text and a child's text can be looked up. A document
 * that is not well-formed fails with IOException.
 */
package com.belravel.nba.mobile.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.belravel.common.android.xml.Node;

import com.belravel.nba.mobile.AppTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class NodeTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private static Node parse(String xml) throws IOException {
        return Node.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void keepsChildrenInOrderWithTheirTextAndAttributes() throws IOException {
        // In this document, a missing attribute gives an empty string and children keeps document
        // order. text() trims and leaves out nested element text, so " y <i>z</i>" gives "y". An
        // empty child's text is "", and an absent child is null.
        Node root = parse("<r a=\"1\"><c>x</c><d/><c> y <i>z</i></c></r>");
        assertEquals("1", root.attr("a"));
        assertEquals("", root.attr("missing"));
        assertEquals(2, root.children("c").size());
        assertEquals("y", root.children("c").get(1).text());
        assertEquals("z", root.children("c").get(1).childText("i"));
        assertEquals("", root.childText("d"));
        assertNull(root.child("e"));
    }

    @Test
    public void refusesDocumentsThatAreNotWellFormed() {
        // Mismatched tags, unclosed tags and empty input all throw IOException and yield no
        // partial tree.
        assertThrows(IOException.class, () -> parse("<r><c></r>"));
        assertThrows(IOException.class, () -> parse("<r><c>"));
        assertThrows(IOException.class, () -> parse(""));
    }
}
