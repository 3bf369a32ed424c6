// Stand-in for ksoap2's org.ksoap2.transport.HttpTransportSE (the ksoap2-android SOAP client),
// which no reachable registry serves. Written from the app's callers only
// (ConnectClass's AsyncHttpRequest* tasks): POSTs a SOAP 1.1 envelope over Java's own
// HttpURLConnection and hands the reply to the envelope to read.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {

    private final String url;
    private final int timeout;

    /**
     * @param url     the service endpoint
     * @param timeout milliseconds, used as both the connect and the read timeout
     */
    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Sends the envelope's request and reads the reply into it. Throws on a connection failure or
     * timeout, an HTTP status outside 2xx, a SOAP Fault, or a reply that is not a SOAP envelope.
     *
     * @param soapAction sent in the SOAPAction header, in double quotes
     */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        byte[] request = envelope.writeRequest();

        URLConnection opened = new URL(url).openConnection();
        if (!(opened instanceof HttpURLConnection)) {
            throw new IOException("not an HTTP URL: " + url);
        }
        HttpURLConnection conn = (HttpURLConnection) opened;
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(false);
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            conn.setRequestProperty("SOAPAction", quote(soapAction));
            conn.setRequestProperty("Accept", "text/xml");
            conn.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request);
            }

            int status = conn.getResponseCode();
            if (status < 0) {
                throw new IOException("not a valid HTTP reply from " + url);
            }
            boolean ok = status >= 200 && status < 300;
            InputStream in = ok ? conn.getInputStream() : conn.getErrorStream();
            try {
                envelope.readResponse(in, charsetOf(conn.getContentType()), status,
                        conn.getResponseMessage());
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String quote(String action) {
        if (action == null) {
            return "\"\"";
        }
        if (action.length() >= 2 && action.startsWith("\"") && action.endsWith("\"")) {
            return action;
        }
        return "\"" + action + "\"";
    }

    /** The charset parameter of a Content-Type header, or null. */
    private static String charsetOf(String contentType) {
        if (contentType == null) {
            return null;
        }
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                String cs = p.substring(8).trim();
                if (cs.length() >= 2 && cs.startsWith("\"") && cs.endsWith("\"")) {
                    cs = cs.substring(1, cs.length() - 1);
                }
                return cs.isEmpty() ? null : cs;
            }
        }
        return null;
    }
}
