// Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope (the ksoap2-android
// SOAP client), which no reachable registry serves. Written from the app's callers only
// (ConnectClass's AsyncHttpRequest* tasks): a SOAP 1.1 envelope that writes the request body from a
// SoapObject and reads the reply with Java's own XML parser (javax.xml.parsers).
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class SoapSerializationEnvelope {

    /** The only version the callers use: ksoap2's number for SOAP 1.1. */
    private static final int SOAP_11 = 110;

    private static final String ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    /**
     * true: the property elements are written in the method's namespace (the method element
     * declares it as the default namespace, which .NET services expect). false: the method element
     * is namespace-qualified through a prefix and the property elements are unqualified.
     */
    public boolean dotNet;

    private SoapObject output;

    /** The first element child of the reply's Body, set by a successful exchange. */
    private Element responseElement;
    private boolean haveReply;

    public SoapSerializationEnvelope(int version) {
        if (version != SOAP_11) {
            throw new IllegalArgumentException("only SOAP 1.1 (version 110) is supported, not " + version);
        }
    }

    /** The method call to send: a SoapObject. */
    public void setOutputSoapObject(Object soapObject) {
        if (!(soapObject instanceof SoapObject)) {
            throw new IllegalArgumentException("the output must be a SoapObject, not " + soapObject);
        }
        this.output = (SoapObject) soapObject;
    }

    /**
     * The text of the reply's result element: the first element child of the first element child
     * of the Body, e.g. TEXT in {@code <Body><XResponse><XResult>TEXT</XResult></XResponse></Body>}.
     * An xsi:nil result gives null.
     *
     * @throws IOException when no reply has been read or the reply holds no result element
     */
    public Object getResponse() throws IOException {
        if (!haveReply) {
            throw new IOException("no SOAP reply has been received");
        }
        if (responseElement == null) {
            throw new IOException("the SOAP reply Body is empty");
        }
        Element result = firstElementChild(responseElement);
        if (result == null) {
            throw new IOException("the SOAP reply element <" + responseElement.getLocalName()
                    + "> has no result element");
        }
        String nil = result.getAttributeNS(XSI_NS, "nil");
        if ("true".equals(nil) || "1".equals(nil)) {
            return null;
        }
        return result.getTextContent();
    }

    // ---------------------------------------------------------------------------------------
    // Used by org.ksoap2.transport.HttpTransportSE: it sends writeRequest() and hands the reply
    // to readResponse().
    // ---------------------------------------------------------------------------------------

    /**
     * The request document, UTF-8 encoded. Starting a new request forgets any earlier reply.
     */
    public byte[] writeRequest() {
        if (output == null) {
            throw new IllegalStateException("setOutputSoapObject was not called");
        }
        haveReply = false;
        responseElement = null;

        String ns = output.namespace();
        boolean hasNs = ns != null && !ns.isEmpty();
        String method = checkName(output.name());

        StringBuilder sb = new StringBuilder(256);
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:xsi=\"").append(XSI_NS)
          .append("\" xmlns:xsd=\"").append(XSD_NS)
          .append("\" xmlns:soap=\"").append(ENV_NS).append("\">");
        sb.append("<soap:Body>");
        String methodTag;
        if (!hasNs) {
            methodTag = method;
            sb.append('<').append(methodTag).append('>');
        } else if (dotNet) {
            methodTag = method;
            sb.append('<').append(methodTag).append(" xmlns=\"");
            escape(sb, ns, true);
            sb.append("\">");
        } else {
            methodTag = "n0:" + method;
            sb.append('<').append(methodTag).append(" xmlns:n0=\"");
            escape(sb, ns, true);
            sb.append("\">");
        }
        List<String> names = output.propertyNames();
        List<Object> values = output.propertyValues();
        for (int i = 0; i < names.size(); i++) {
            String name = checkName(names.get(i));
            Object value = values.get(i);
            if (value == null) {
                sb.append('<').append(name).append(" xsi:nil=\"true\"/>");
            } else {
                sb.append('<').append(name).append('>');
                escape(sb, value.toString(), false);
                sb.append("</").append(name).append('>');
            }
        }
        sb.append("</").append(methodTag).append('>');
        sb.append("</soap:Body></soap:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reads a reply. A SOAP Fault in the Body, an HTTP status outside 2xx, or a document that is
     * not a SOAP 1.1 envelope with a Body throws; otherwise the Body's first element child is kept
     * for getResponse().
     *
     * @param in         the reply body (may be null when the server sent none)
     * @param charset    the charset named by the reply's Content-Type, or null to let the parser
     *                   detect it
     * @param httpStatus the HTTP status code
     * @param httpReason the HTTP reason phrase, for messages
     */
    public void readResponse(InputStream in, String charset, int httpStatus, String httpReason)
            throws IOException {
        haveReply = false;
        responseElement = null;
        boolean httpOk = httpStatus >= 200 && httpStatus < 300;
        String httpText = "HTTP " + httpStatus + (httpReason == null ? "" : " " + httpReason);
        if (in == null) {
            throw new IOException(httpOk ? "empty SOAP reply (" + httpText + ")" : httpText);
        }

        Document doc;
        try {
            InputSource source = new InputSource(in);
            if (charset != null) {
                source.setEncoding(charset);
            }
            doc = newBuilder().parse(source);
        } catch (SAXException e) {
            throw new IOException(httpOk ? "malformed SOAP reply: " + e.getMessage() : httpText, e);
        }

        Element root = doc.getDocumentElement();
        if (root == null || !ENV_NS.equals(root.getNamespaceURI())
                || !"Envelope".equals(root.getLocalName())) {
            throw new IOException(httpOk ? "the reply is not a SOAP 1.1 envelope" : httpText);
        }
        Element body = null;
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && ENV_NS.equals(n.getNamespaceURI())
                    && "Body".equals(n.getLocalName())) {
                body = (Element) n;
                break;
            }
        }
        if (body == null) {
            throw new IOException(httpOk ? "the SOAP reply has no Body" : httpText);
        }
        Element first = firstElementChild(body);
        if (first != null && ENV_NS.equals(first.getNamespaceURI())
                && "Fault".equals(first.getLocalName())) {
            throw new IOException((httpOk ? "" : httpText + ": ") + "SOAP Fault "
                    + childText(first, "faultcode") + ": " + childText(first, "faultstring"));
        }
        if (!httpOk) {
            throw new IOException(httpText);
        }
        responseElement = first;
        haveReply = true;
    }

    // ---------------------------------------------------------------------------------------

    private static DocumentBuilder newBuilder() throws IOException {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        // A SOAP message must not carry a DTD; refuse one where the parser supports it.
        trySetFeature(f, "http://apache.org/xml/features/disallow-doctype-decl", true);
        trySetFeature(f, "http://xml.org/sax/features/external-general-entities", false);
        trySetFeature(f, "http://xml.org/sax/features/external-parameter-entities", false);
        trySetFeature(f, XMLConstants.FEATURE_SECURE_PROCESSING, true);
        try {
            DocumentBuilder builder = f.newDocumentBuilder();
            // Report parse errors only by throwing, not also on the console.
            builder.setErrorHandler(new ErrorHandler() {
                @Override
                public void warning(SAXParseException e) {
                }

                @Override
                public void error(SAXParseException e) throws SAXException {
                    throw e;
                }

                @Override
                public void fatalError(SAXParseException e) throws SAXException {
                    throw e;
                }
            });
            return builder;
        } catch (ParserConfigurationException e) {
            throw new IOException("no XML parser: " + e.getMessage(), e);
        }
    }

    private static void trySetFeature(DocumentBuilderFactory f, String feature, boolean value) {
        try {
            f.setFeature(feature, value);
        } catch (ParserConfigurationException | RuntimeException e) {
            // Not supported by this platform's parser: go on without it.
        }
    }

    private static Element firstElementChild(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String childText(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && localName.equals(n.getLocalName())) {
                return n.getTextContent().trim();
            }
        }
        return "";
    }

    /** Element names come from the callers; refuse anything that would not make a plain XML name. */
    private static String checkName(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("empty XML element name");
        }
        for (int i = 0; i < name.length(); ) {
            int cp = name.codePointAt(i);
            boolean ok = Character.isLetter(cp) || cp == '_'
                    || (i > 0 && (Character.isDigit(cp) || cp == '-' || cp == '.'));
            if (!ok) {
                throw new IllegalArgumentException("not a valid XML element name: " + name);
            }
            i += Character.charCount(cp);
        }
        return name;
    }

    /** Escapes text for element content or a double-quoted attribute value. */
    private static void escape(StringBuilder sb, String s, boolean attribute) {
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            i += Character.charCount(cp);
            switch (cp) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '\r': sb.append("&#13;"); break;
                case '"': sb.append(attribute ? "&quot;" : "\""); break;
                case '\n': sb.append(attribute ? "&#10;" : "\n"); break;
                case '\t': sb.append(attribute ? "&#9;" : "\t"); break;
                default:
                    boolean legal = (cp >= 0x20 && cp <= 0xD7FF) || (cp >= 0xE000 && cp <= 0xFFFD)
                            || (cp >= 0x10000 && cp <= 0x10FFFF);
                    if (!legal) {
                        throw new IllegalArgumentException(
                                "character U+" + Integer.toHexString(cp) + " cannot be sent in XML 1.0");
                    }
                    sb.appendCodePoint(cp);
            }
        }
    }
}
