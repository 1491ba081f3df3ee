package com.solvalor.dotavine.utils;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Fetches an XML document over HTTP and reads values out of its elements.
 */
public class XmlParser {

    public Document getDomElement(String url) throws IOException, ParserConfigurationException, SAXException {
        // The status code is not checked: any body is handed to the parser, and one that is not
        // XML fails as SAXException.
        HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(response.getEntity().getContent());
    }

    /**
     * The text of the item's first element with that name, or an empty string if it has none.
     */
    public String getValue(Element item, String name) {
        // getElementsByTagName searches all descendants in document order, so a nested element
        // with the same name can be the one found.
        NodeList nodes = item.getElementsByTagName(name);
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : "";
    }
}
