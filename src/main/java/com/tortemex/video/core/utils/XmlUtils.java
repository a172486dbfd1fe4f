/*
 * Reads an XML stream with Android's pull parser and returns one attribute of the first element
 * named item, matched case-insensitively. A non-null stream passed in is closed before the method
 * returns, whether parsing succeeds or fails.
 */
package com.tortemex.video.core.utils;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;

public class XmlUtils {

    private static final Logger logger = LoggerFactory.getLogger(XmlUtils.class);

    /**
     * Returns null when no item element is reached, when that element lacks the attribute, or when
     * parsing throws; elements after the first item are never read.
     */
    public static String getAttributeValueFromXML(final InputStream inputStream, final String attributeName) {

        String result = null;
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            logger.debug("in getAttributeValueFromXML() eventType is {}", eventType);

            boolean done = false;
            String nodeName = "";
            // The done flag ends the loop right after a match without calling next, so the value
            // read from the current tag is kept; without a match the loop runs on to END_DOCUMENT.
            while (eventType != XmlPullParser.END_DOCUMENT && !done) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        nodeName = parser.getName();
                        logger.debug("----start tag is {} and attributeName is {}", nodeName, attributeName);
                        if (nodeName.equalsIgnoreCase("item")) {
                            result = parser.getAttributeValue(null, attributeName);
                            logger.debug("find target video share url: {}", result);
                            done = true;
                        } else {
                            logger.debug("----unequals! for {}", nodeName);
                        }
                        break;
                    default:
                        break;
                }
                if (!done) eventType = parser.next();
            }
            if (!done) logger.debug("----did not find  {}", attributeName);
        } catch (Exception e) {
            result = null;
            logger.error("getAttributeValueFromXML error!! attributeName = {}  ,error!!!{}", attributeName, e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                logger.error("getAttributeValueFromXML error!!  IOException  {}", e.toString());
            }
        }

        return result;
    }

}
