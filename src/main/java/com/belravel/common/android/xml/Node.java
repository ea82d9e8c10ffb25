/*
 * parse builds the whole tree in one pass and returns its root. The other methods are read-only
 * lookups over the element's attributes, text and direct children; they answer "", false, null or
 * an empty list when something is absent instead of throwing.
 */
package com.belravel.common.android.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An element of a parsed XML document: its name, attributes, child elements and text.
 */
public class Node implements Serializable {
    public final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final List<Node> children = new ArrayList<>();
    /**
     * All text directly inside the element, gathered across its child elements: in
     * <a>x<b>y</b>z</a>, a holds "xz" and b holds "y".
     */
    private final StringBuilder text = new StringBuilder();

    public Node(String name) {
        this.name = name;
    }

    /** Parses a document; the root element is returned. */
    public static Node parse(InputStream in) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser work out the document's own encoding.
            parser.setInput(in, null);
            Node root = null;
            // A stack of the elements still open, innermost last; each start tag hangs the new
            // element under the top one.
            List<Node> open = new ArrayList<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Node node = new Node(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    if (open.isEmpty()) {
                        root = node;
                    } else {
                        open.get(open.size() - 1).children.add(node);
                    }
                    open.add(node);
                } else if (event == XmlPullParser.END_TAG) {
                    open.remove(open.size() - 1);
                } else if (event == XmlPullParser.TEXT && !open.isEmpty()) {
                    open.get(open.size() - 1).text.append(parser.getText());
                }
            }
            // A document with no element, or one whose stream ended with elements still open, is
            // rejected.
            if (root == null || !open.isEmpty()) {
                throw new IOException(root == null ? "empty document" : "document ends inside <" + open.get(open.size() - 1).name + ">");
            }
            return root;
        } catch (XmlPullParserException e) {
            // Parser errors are rethrown as IOException, so callers handle only one exception
            // type.
            throw new IOException("not a well-formed document: " + e.getMessage(), e);
        }
    }

    /** The attribute's value, or "" when the element has none. */
    public String attr(String key) {
        String value = attributes.get(key);
        return value == null ? "" : value;
    }

    public boolean boolAttr(String key) {
        // True only for "true" in any letter case; a missing attribute gives false.
        return Boolean.parseBoolean(attributes.get(key));
    }

    /** The element's own text, trimmed. */
    public String text() {
        // The text is trimmed, so whitespace-only text reads as "".
        return text.toString().trim();
    }

    /** The first child element of that name, or null. */
    public Node child(String childName) {
        for (Node child : children) {
            if (child.name.equals(childName)) {
                return child;
            }
        }
        return null;
    }

    /** The text of the first child element of that name, or "". */
    public String childText(String childName) {
        Node child = child(childName);
        return child == null ? "" : child.text();
    }

    /** The child elements of that name, in document order. */
    public List<Node> children(String childName) {
        List<Node> found = new ArrayList<>();
        for (Node child : children) {
            if (child.name.equals(childName)) {
                found.add(child);
            }
        }
        return found;
    }
}
