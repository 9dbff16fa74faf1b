/*
 * Builds the event parsing tree from an XML resource found beside this class. Each eventCode
 * element becomes one tree node keyed by its from bytes. The node holds a Vector with one
 * EventParsingData per eventParsingData element, and each of those holds its Vector of
 * EventDetails. Any failure, such as a missing resource, bad hex or a bad number, is logged, and
 * tree keeps whatever it had so far, which may be null or a partial tree.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.events;

import com.ibm.sysmgt.lib.events.EventDetail;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.tree.EventParsingTreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.HexFormat;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the event parsing data, a resource beside this class, into a tree keyed by the 4-byte
 * event code:
 * <pre>
 * &lt;EventParsingData&gt;
 *   &lt;eventCode from="hex code" to="hex code, default from"&gt;
 *     &lt;eventParsingData key="KEY" condition="condition, default -1"&gt;
 *       &lt;eventDetail key="" type="" offset="" numBytes="" adjust=""/&gt;  (or value="" for a fixed value)
 * </pre>
 */
public class EventParsingDataParser {
    /**
     * Head of the sibling list; insertArray may return a new head, so the field is reassigned on
     * each insert.
     */
    protected EventParsingTreeNode tree = null;

    public EventParsingDataParser(String fileName) {
        try {
            InputStream in = EventParsingDataParser.class.getResourceAsStream(fileName);
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            in.close();
            NodeList codes = doc.getElementsByTagName("eventCode");
            for (int i = 0; i < codes.getLength(); i++) {
                Element code = (Element) codes.item(i);
                // HexFormat needs an even count of hex digits and no "0x" prefix; for example
                // "0A0B0C0D" gives four bytes, and an odd count throws, which ends the whole read.
                byte[] from = HexFormat.of().parseHex(code.getAttribute("from"));
                // Without a to attribute the range is the single code from, and both names refer
                // to the same array.
                byte[] to = code.hasAttribute("to") ? HexFormat.of().parseHex(code.getAttribute("to")) : from;
                Vector evtData = new Vector();
                NodeList datas = code.getElementsByTagName("eventParsingData");
                for (int j = 0; j < datas.getLength(); j++) {
                    Element data = (Element) datas.item(j);
                    Vector details = new Vector();
                    NodeList dets = data.getElementsByTagName("eventDetail");
                    for (int k = 0; k < dets.getLength(); k++) {
                        Element d = (Element) dets.item(k);
                        // A value attribute selects the fixed-value EventDetail. Otherwise the
                        // detail is built from offset, numBytes and adjust, and each of these is 0
                        // when absent.
                        if (d.hasAttribute("value"))
                            details.add(new EventDetail(d.getAttribute("key"), d.getAttribute("type"), d.getAttribute("value")));
                        else
                            details.add(new EventDetail(d.getAttribute("key"), d.getAttribute("type"),
                                intAttribute(d, "offset", 0), intAttribute(d, "numBytes", 0), intAttribute(d, "adjust", 0)));
                    }
                    // The condition is -1 when the attribute is absent. Every entry of this code
                    // gets the range's to array.
                    evtData.add(new EventParsingData(to, intAttribute(data, "condition", -1), data.getAttribute("key"), details));
                }
                // a smaller code becomes the new head of the root's sibling list
                if (tree == null)
                    tree = new EventParsingTreeNode(from, evtData);
                else
                    tree = (EventParsingTreeNode) tree.insertArray(from, evtData);
            }
        }
        catch (Exception e) {
            ASMLog.error.println("EventParsingDataParser could not read " + fileName + ": " + e);
        }
    }

    /**
     * Integer.parseInt reads decimal only; other text throws NumberFormatException, which the
     * constructor's catch turns into a logged failure.
     */
    protected static int intAttribute(Element e, String name, int dflt) {
        return e.hasAttribute(name) ? Integer.parseInt(e.getAttribute(name)) : dflt;
    }

    /**
     * Returns null if reading failed before the first eventCode.
     */
    public EventParsingTreeNode getEventParsingTree() {
        return tree;
    }
}
