/*
 * Gets login credentials for a company code, turns a login request into an encrypted
 * authentication header, and asks for a session token for an order number. The header is built by
 * decoding a key string into an XML document, reading its Modulus and Exponent elements,
 * encrypting the login request's JSON with them, and encoding the resulting bytes. Both network
 * calls hand a typed Request to the shared RequestExecutor and return its Observable unchanged.
 * Session responses pass through TokenErrorChecker, which lets only an "OK" status through and
 * turns every other status into an exception.
 */
package com.torlera.core.services;

import app.exception.CompletelyDeliveredException;
import app.exception.ErrorGeneratingCodeException;
import app.exception.NoBranchStockException;

import app.tracking.CipherProvider;
import app.tracking.TokenCodec;

import io.reactivex.Observable;

import com.google.gson.Gson;
import com.torlera.core.models.services.GetBuyBoxLoginCredentialsResponse;
import com.torlera.core.models.services.GetBuyBoxTokenRequest;
import com.torlera.core.models.services.GetBuyBoxTokenResponse;
import com.torlera.core.models.services.LoginRequest;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BuyBoxService implements AuthService {

    private final RequestExecutor requestExecutor;
    private final TokenCodec cipher;
    private final CipherProvider rsaEncryptor;

    public BuyBoxService(RequestExecutor requestExecutor, TokenCodec cipher, CipherProvider rsaEncryptor) {
        this.requestExecutor = requestExecutor;
        this.cipher = cipher;
        this.rsaEncryptor = rsaEncryptor;
    }

    @Override
    public Observable fetchCustomer(String companyCode) {
        // The company code is concatenated into the query string exactly as given, and the
        // response body is to be read as GetBuyBoxLoginCredentialsResponse.
        final Request request = new Request<>(GetBuyBoxLoginCredentialsResponse.class)
                .setUrl("https://bcfk.buy-box.eu/key?machineid=" + companyCode)
                .setRequestMethod("GET");

        return requestExecutor.observeRequestWithRecovery(request);
    }

    /**
     * Decoding, XML parsing, JSON serialisation, encryption and re-encoding all happen inside one
     * try block, so a failure at any step ends in the same catch.
     */
    @Override
    public String buildAuthHeader(String key, LoginRequest loginRequest) {
        final String certificate;

        try {
            certificate = cipher.decode(key);

            InputStream isCertificate = new ByteArrayInputStream(certificate.getBytes());

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // The key document never needs a DTD, so external entities are refused
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // Not every parser implementation supports this feature
            }

            // The decoded key is an XML document holding the RSA modulus and exponent
            Element keyElement = factory.newDocumentBuilder().parse(isCertificate)
                    .getDocumentElement();

            // item(0) is null when the element is absent, so a key without Modulus or Exponent
            // fails at getTextContent below with a NullPointerException, which the catch turns
            // into a RuntimeException.
            Node publicModulus = keyElement.getElementsByTagName("Modulus").item(0);
            Node publicExponent = keyElement.getElementsByTagName("Exponent").item(0);

            String jsonBody = new Gson().toJson(loginRequest);
            // The exponent is passed before the modulus, and both are handed over as the raw text
            // content of their elements.
            byte[] byteArray = rsaEncryptor.encrypt(jsonBody, publicExponent.getTextContent(), publicModulus.getTextContent());

            return cipher.encode(byteArray);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException();
        }
    }

    @Override
    public Observable fetchSession(String orderNumber) {
        final GetBuyBoxTokenRequest tokenRequest = new GetBuyBoxTokenRequest();
        tokenRequest.setOrderNumber(orderNumber);

        // The {domain}, {company} and {locale} placeholders and the empty sid are left in the URL
        // string as written; this class fills none of them.
        final Request request = new Request<>(GetBuyBoxTokenResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getBuyBoxToken/{locale}/1.0;sid=")
                .setRequestBody(tokenRequest)
                .setAuthenticationRequired(true)
                .setErrorChecker(new TokenErrorChecker());

        return requestExecutor.observeRequestWithRecovery(request);
    }

    /**
     * Maps a token response to either itself or an exception, according to its status code.
     */
    public static class TokenErrorChecker implements Function {

        public GetBuyBoxTokenResponse checkResponse(GetBuyBoxTokenResponse responseBody) {

            // The constant goes first in each equals, so a null status skips every match and ends
            // in the final else.
            if ("OK".equals(responseBody.getStatusCode())) {
                return responseBody;
            } else if ("COMPLETELY_DELIVERED".equals(responseBody.getStatusCode())) {
                throw new CompletelyDeliveredException();
            } else if ("ERROR_GENERATING_CODE".equals(responseBody.getStatusCode())) {
                throw new ErrorGeneratingCodeException();
            } else {
                // Any status not listed above, including null, is reported as
                // NoBranchStockException; a status of "FOO", for example, lands here.
                throw new NoBranchStockException();
            }
        }

        @Override
        public Object apply(Object o) {
            // Input that is not a GetBuyBoxTokenResponse fails here with a ClassCastException
            // before any status is checked.
            return checkResponse((GetBuyBoxTokenResponse) o);
        }
    }

}
