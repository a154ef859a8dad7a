/*
 * Static helpers for reading and writing URL query parameters. setQueryParam rebuilds a URI with
 * one parameter replaced or appended, and buildPdfUrl uses it to wrap a PDF address as the url
 * parameter of the host's pdfview endpoint. getQueryValue returns the raw value of the first
 * matching key, getDecodedQueryValue decodes it as UTF-8, and parseQuery splits a whole query into
 * a map.
 */
package app.shop;

import app.support.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public abstract class UrlUtils {

    private static final Logger logger = Logger.getLogger(UrlUtils.class.getName());

    // Replaces the value of an existing parameter or appends the parameter to the query
    public static String setQueryParam(String url, String paramName, String paramValue) {
        if (paramName == null || paramValue == null) {
            return url;
        }
        URI source;
        String query;
        String parameter = paramName + "=" + paramValue;

        try {
            source = new URI(url);
            query = source.getQuery();
            if (query != null) {
                // There are three cases. A name present with another value is replaced up to the
                // next & or the end. An absent name is appended after &. An exact name=value
                // already present leaves the query unchanged. Example: query a=1&email=x with
                // email=y becomes a=1&email=y.
                boolean emailParamName = query.contains(paramName + "=");
                boolean emailParamWithAddress = query.contains(parameter);
                if (emailParamName && !emailParamWithAddress) {
                    Pattern pattern = Pattern.compile("\\b" + paramName + "=.*?(&|$)");
                    query = pattern.matcher(query).replaceFirst(parameter + "$1");
                } else if (!emailParamWithAddress) {
                    query = query + "&" + parameter;
                }
            } else {
                query = parameter;
            }
            // The multi-argument URI constructor quotes characters that are illegal in the query;
            // a parse failure in either constructor is logged and the input is returned unchanged.
            URI target = new URI(source.getScheme(), source.getAuthority(), source.getPath(), query, source.getFragment());
            return target.toString();
        } catch (URISyntaxException e) {
            logger.log(Level.SEVERE, e.getMessage() != null ? e.getMessage() : "");
            return url;
        }
    }

    /**
     * Splits on & and then only on the first =, so a=b=c yields b=c for key a. Keys without = are
     * skipped, an absent key gives null, and queryString must not be null.
     */
    public static String getQueryValue(String queryString, String parameterName) {
        String[] query = queryString.split("&");

        for(String param : query) {
            String[] pair = param.split("=",2);
            String key = pair[0];
            if(pair.length > 1) {
                String value = pair[1];
                if(key.equals(parameterName)) {
                    return value;
                }
            }
        }
        return null;
    }

    public static String getDecodedQueryValue(String queryString, String parameterName) {
        String queryValue = getQueryValue(queryString, parameterName);
        String decodedValue = null;
        if (queryValue != null) {
            try {
                // StandardCharsets guarantees UTF-8, but malformed % escapes still make URLDecoder
                // throw IllegalArgumentException out of this method.
                decodedValue = URLDecoder.decode(queryValue, StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException e) {
                logger.log(Level.SEVERE, e.toString(), e);
            }

        }
        return decodedValue;
    }

    /**
     * Here a later duplicate key overwrites an earlier one, and a key without = maps to an empty
     * string.
     */
    public static Map parseQuery(String queryString) {
        String[] query = queryString.split("&");

        Map parsedQuery = new HashMap();

        for(String param : query) {
            String[] pair = param.split("=", -1);
            parsedQuery.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        return parsedQuery;
    }

    public static String buildPdfUrl(String pdfUrl) {
        String urlTemplate = "https://{domainMM}/mobile/service/index.php/pdfview";
        urlTemplate = urlTemplate.replace("{domainMM}", AppConfig.getHostEserv());
        // The PDF address becomes the url parameter; a null pdfUrl leaves the template with the
        // host filled in.
        // The template has no query, so each "&" comes from the PDF address and is encoded.
        return setQueryParam(urlTemplate, "url", pdfUrl).replace("&", "%26");
    }
}
