/*
 * A contract for parsing a response string into a JSONObject. It may throw ACS, certificate, parse
 * or JSON errors.
 */
package app.threeds;

import java.security.cert.CertificateException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import errors.AcsException;

public interface AcsResponseParser {
    JSONObject parse(String str) throws AcsException, CertificateException, ParseException, JSONException;
}
