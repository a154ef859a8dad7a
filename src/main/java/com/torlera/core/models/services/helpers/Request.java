/*
 * Describes one web-service call as a mutable bean: target URL, company code, HTTP method, caching
 * flag and lifetime, whether authentication is needed, an error-check function, a body, extra
 * headers and URL parameters, plus the expected response type. The response type is fixed by the
 * constructor, either as a Class or as a Guava TypeToken, and getResponseClass and getType give
 * the same answers whichever one was passed. Every setter returns this, so a call can be built in
 * one chained expression. equals, hashCode and toString cover all settings but neither
 * response-type field.
 */
package com.torlera.core.models.services.helpers;

import com.google.common.reflect.TypeToken;
import com.torlera.core.models.services.WebServiceRequest;

import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Klasse, die bei einem Service-Aufruf zu befuellen ist.
 * <p/>
 * Sinnvolle Methoden zum Befuellen sind 
 * 
 * <ul>
 * <li>{@link #setUrl(String)}
 * <li>{@link #setCompanyCode(String)}
 * </ul>
 * 
 */
public class Request<T> {
    /**
     * Plain String constants rather than an enum, so setRequestMethod accepts any text; the values
     * match the HTTP method names.
     */
    public static final String DELETE = "DELETE";
    public static final String GET = "GET";
    public static final String POST = "POST";

    /**
     * The constructor that is called sets one of typeToken and responseClass and leaves the other
     * null.
     */
    private TypeToken<T> typeToken;
    private Class<T> responseClass;

    private String url;
    private String companyCode;

    /**
     * Defaults to POST when setRequestMethod is never called.
     */
    private String requestMethod = POST;

    private boolean cacheable;
    private boolean authenticationRequired;

    /**
     * In seconds: 6 × 60 × 60 = 21600.
     */
    private int cacheTtl = 21600; // 6 Stunden

    /**
     * Raw RxJava Function with no type arguments, so its input and output types are not checked
     * here.
     */
    private Function errorChecker;

    private WebServiceRequest requestBody;

    /**
     * Both maps are stored exactly as passed, without a copy, so later changes the caller makes to
     * them show up in this request, its equals and its hashCode.
     */
    private Map<String, String> headers;
    private Map<String, String> urlParameters;

    /**
     * Der zu der antwort passende TypeToken
     */
    public Request(TypeToken<T> token) {
        // A TypeToken can carry a full generic type such as List<Foo>, which a Class object
        // cannot.
        typeToken = token;
    }

    /**
     * Der zu der antwort passende Class-Einstiegspunkt.
     */
    public Request(Class<T> theResponseClass) {
        // Leaves typeToken null, so both type getters take everything from this Class.
        responseClass = theResponseClass;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // Request.
        if (o == null || getClass() != o.getClass())
            return false;

        Request request = (Request) o;

        if (cacheable != request.cacheable)
            return false;
        if (authenticationRequired != request.authenticationRequired)
            return false;
        // Each reference field uses the same null-safe pattern: two nulls match, a null never
        // matches a non-null, and otherwise the field's own equals decides.
        if (companyCode != null ? !companyCode.equals(request.companyCode) : request.companyCode != null)
            return false;
        if (cacheTtl != request.cacheTtl)
            return false;
        if (url != null ? !url.equals(request.url) : request.url != null)
            return false;
        if (requestMethod != null ? !requestMethod.equals(request.requestMethod) : request.requestMethod != null)
            return false;

        // Error checkers count as equal when both are null or both have the same runtime class, so
        // two instances of one class holding different state still compare equal.
        if (this.errorChecker != null ?
                !(this.errorChecker.getClass().equals(request.getErrorChecker() != null ? request.getErrorChecker().getClass() : null)) :
                request.errorChecker != null)
            return false;
        
        if (requestBody != null ? !requestBody.equals(request.requestBody) : request.requestBody != null)
            return false;
        if (headers != null ? !headers.equals(request.headers) : request.headers != null)
            return false;
        return urlParameters != null ? urlParameters.equals(request.urlParameters) : request.urlParameters == null;
    }

    /**
     * Cache-Time in Sekunden, standard liegt bei 6 Stunden.
     * 
     * @return Cache-Time in Sekunden
     */
    public int getCacheTtl() {
        return cacheTtl;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public Function getErrorChecker() {
        return errorChecker;
    }

    /**
     * Liste von Key/Value-Paaren, die zusaetzlich zum Request als HTTP-Header
     * mitgegeben werden.
     * 
     * @return Liste von Key/Value-Paaren fuer HTTP-Header.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public WebServiceRequest getRequestBody() {
        return requestBody;
    }

    /**
     * Request-Methode, muss aus den Konstanten {@link #POST}, {@link #GET},
     * {@link #DELETE} ausgeweahlt werden.
     * 
     * @return Request-Methode.
     */
    public String getRequestMethod() {
        return requestMethod;
    }

    /**
     * The return type is Class<? super T> because TypeToken.getRawType drops type arguments; for a
     * TypeToken<List<Foo>> it yields List.class.
     */
    public Class<? super T> getResponseClass() {
        if (responseClass != null) {
            return responseClass;
        }
        return typeToken.getRawType();
    }

    /**
     * Unlike getResponseClass, keeps the type arguments of a TypeToken, e.g. List<Foo>; a Class is
     * wrapped with TypeToken.of only to obtain its Type.
     */
    public Type getType() {
        if (responseClass != null) {
            return TypeToken.of(responseClass).getType();
        }
        return typeToken.getType();
    }

    public String getUrl() {
        return url;
    }

    /**
     * Liste von Key/Value-Paaren, die zusaetzlich zur URL als Parameter
     * mitgegeben werden.
     * 
     * @return Liste von Key/Value-Paaren fuer URL-Parameter.
     */
    public Map<String, String> getUrlParameters() {
        return urlParameters;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields that equals compares, combined with the usual 31 multiplier, so
        // equal requests hash alike; the two methods must be changed together.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (companyCode != null ? companyCode.hashCode() : 0);
        result = 31 * result + (requestMethod != null ? requestMethod.hashCode() : 0);
        result = 31 * result + (cacheable ? 1 : 0);
        result = 31 * result + (authenticationRequired ? 1 : 0);
        result = 31 * result + cacheTtl;
        // equals compares the error checkers by class only
        result = 31 * result + (errorChecker != null ? errorChecker.getClass().hashCode() : 0);
        result = 31 * result + (requestBody != null ? requestBody.hashCode() : 0);
        result = 31 * result + (headers != null ? headers.hashCode() : 0);
        result = 31 * result + (urlParameters != null ? urlParameters.hashCode() : 0);
        return result;
    }

    public boolean isAuthenticationRequired() {
        return authenticationRequired;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    /**
     * Like every setter here, returns this for chaining, e.g. new
     * Request<>(Foo.class).setUrl(u).setRequestMethod(GET).
     */
    public Request<T> setAuthenticationRequired(boolean authenticationRequired) {
        this.authenticationRequired = authenticationRequired;
        return this;
    }

    /**
     * Cache-Time in Sekunden setzen.
     */
    public Request<T> setCacheTtl(int cacheTtl) {
        this.cacheTtl = cacheTtl;
        return this;
    }

    public Request<T> setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    public Request<T> setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
        return this;
    }

    public Request<T> setErrorChecker(Function errorChecker) {
        this.errorChecker = errorChecker;
        return this;
    }

    public Request<T> setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public Request<T> setRequestBody(WebServiceRequest requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    /**
     * Request-Methode setzen.
     * 
     * @param theRequestMethod
     *            muss aus den Konstanten {@link #POST}, {@link #GET},
     *            {@link #DELETE} ausgeweahlt werden.
     */
    public Request<T> setRequestMethod(String theRequestMethod) {
        // No check against POST, GET or DELETE; any String, including null, is stored, and equals
        // compares it null-safely.
        requestMethod = theRequestMethod;
        return this;
    }

    public Request<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public Request<T> setUrlParameters(Map<String, String> urlParameters) {
        this.urlParameters = urlParameters;
        return this;
    }

    @Override
    public String toString() {
        return "Request{" +
                "url='" + url + '\'' +
                ", companyCode='" + companyCode + '\'' +
                ", requestMethod='" + requestMethod + '\'' +
                ", cacheable=" + cacheable +
                ", authenticationRequired=" + authenticationRequired +
                ", cacheTtl=" + cacheTtl +
                ", errorChecker=" + errorChecker +
                ", requestBody=" + requestBody +
                ", headers=" + headers +
                ", urlParameters=" + urlParameters +
                '}';
    }
}
