/*
 * Reads a graph node into a heading and two parallel lists, adding one label and one value per bar
 * child so both lists end the same length.
 */
package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bar graph: its heading and its bars (label and value). */
public class BarGraphData implements Serializable {
    public String heading;
    public final List<String> labels = new ArrayList<>();
    public final List<Float> values = new ArrayList<>();

    public BarGraphData(Node node) {
        heading = node.attr("heading");
        for (Node bar : node.children("bar")) {
            labels.add(bar.attr("label"));
            try {
                // A value that does not parse becomes 0, which keeps the value list in step with
                // the labels.
                values.add(Float.parseFloat(bar.attr("value")));
            } catch (NumberFormatException e) {
                values.add(0f);
            }
        }
    }
}
