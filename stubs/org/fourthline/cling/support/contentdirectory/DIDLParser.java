// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): writes DIDL-Lite metadata XML
// for the items of a DIDLContent.
package org.fourthline.cling.support.contentdirectory;

import org.fourthline.cling.support.model.DIDLContent;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.item.VideoItem;

public class DIDLParser {

    public String generate(DIDLContent content) throws Exception {
        StringBuilder xml = new StringBuilder();
        xml.append("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"")
                .append(" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"")
                .append(" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">");
        for (VideoItem item : content.getItems()) {
            xml.append("<item id=\"").append(escape(item.getId())).append("\" parentID=\"")
                    .append(escape(item.getParentID())).append("\" restricted=\"0\">");
            xml.append("<dc:title>").append(escape(item.getTitle())).append("</dc:title>");
            if (item.getCreator() != null) {
                xml.append("<dc:creator>").append(escape(item.getCreator())).append("</dc:creator>");
            }
            xml.append("<upnp:class>").append(VideoItem.CLASS).append("</upnp:class>");
            for (Res res : item.getResources()) {
                // Writes only protocolInfo and size, whereas Cling also writes any other
                // attributes that are set, such as duration and resolution.
                xml.append("<res protocolInfo=\"").append(escape(res.getProtocolInfo())).append('"');
                if (res.getSize() != null) {
                    xml.append(" size=\"").append(res.getSize()).append('"');
                }
                xml.append('>').append(escape(res.getValue())).append("</res>");
            }
            xml.append("</item>");
        }
        xml.append("</DIDL-Lite>");
        return xml.toString();
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
