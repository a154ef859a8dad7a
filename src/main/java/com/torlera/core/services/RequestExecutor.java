/*
 * Central HTTP layer that turns Request descriptions into RxJava Observables over a
 * DownloadService. observeRequest sends an authenticated body and emits raw bytes.
 * observeCheckedRequest sends form data and parses the reply. observeRequestWithRecovery adds
 * authentication, caching, a pending-request count and cache pausing on errors. The static fields
 * (listeners, pending count, pending cache keys, cache switch) are shared by every executor
 * instance.
 */
package com.torlera.core.services;

import app.shop.UrlUtils;
import app.support.AppConfig;
import app.support.BooleanFlagAdapter;
import app.support.BooleanLongTypeAdapter;
import app.support.DailyHashKey;
import app.support.EventBus2;
import app.support.OptionalTypeAdapter;
import app.support.RecentInputTracker;
import app.support.ScreenCallbacks;
import app.support.SessionState;

import app.tracking.DownloadService;
import app.tracking.SecureStorage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.google.common.base.Optional;
import com.google.gson.GsonBuilder;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.AuthenticateUserQRRequest;
import com.torlera.core.models.services.CreateShopOrderRequest;
import com.torlera.core.models.services.FormDataRequest;
import com.torlera.core.models.services.IntershopServiceRequest;
import com.torlera.core.models.services.IntershopServiceResponse;
import com.torlera.core.models.services.MOBAIServiceRequest;
import com.torlera.core.models.services.MobileManagementServiceRequest;
import com.torlera.core.models.services.WebServiceRequest;
import com.torlera.core.models.services.helpers.Request;
import com.torlera.core.models.services.fendemex.FendeMexServiceRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RequestExecutor
{
  /**
   * Listeners notified about the ERP status reported by responses
   */
  public static final List<ScreenCallbacks> listeners = new ArrayList<>();
  static final Logger logger = Logger.getLogger(RequestExecutor.class.getName());
  /**
   * Keeps track of the number of pending requests
   */
  public static int pendingRequests = 0;
  /**
   * Keeps track of the pending cache requests
   * (used in case a cache download is paused)
   */
  private static final List<String> pendingCacheKeys = new ArrayList<>();
  /**
   * Stores the value used in disabling and enabling the cache
   */
  static boolean cacheDisabled = false;
  /**
   * Indicates that a new session has been generated automatically
   */
  private boolean sessionExpired = false;
  private final SecureStorage preferences;
  private final DownloadService httpClient;

  public RequestExecutor(SecureStorage settings, DownloadService dataService)
  {
    this.preferences = settings;
    this.httpClient = dataService;
  }

  /**
   * Path used by observeCheckedRequest. No credentials, headers or caching are applied here, and
   * the URL is resolved when the Observable is subscribed.
   */
  private void sendRequest(final Request request, final ResultListener listener) {
    final String url = resolveUrl(request);
    logger.info("REQUEST: " + url);
    final DownloadService.StringCallback callback = new DownloadService.StringCallback()
    {
      @Override
      public void onSuccess(final String result)
      {
        logger.info("RESPONSE: " + result);
        try
        {
          // A String type returns the body as received; any other type is parsed by parseJson.
          if (request.getType() == String.class)
          {
            listener.onSuccess(result);
          }
          else
          {
            listener.onSuccess(parseJson(result, request.getType()));
          }
        }
        catch (Exception e)
        {
          listener.onFailure(e);
        }
      }


      @Override
      public void onError(Exception se)
      {
        listener.onFailure(se);
      }
    };
    List<FormDataRequest.File> files = new ArrayList<>();
    Map<String, String> parameters = new HashMap<>();
    if (request.getRequestBody() instanceof FormDataRequest) {
      FormDataRequest bodyObject = (FormDataRequest)request.getRequestBody();
      files = bodyObject.getFiles();
      parameters = bodyObject.getParameters();
    }
    httpClient.downloadFile(url, parameters, files, request.getType() == String.class, callback);
  }

  /**
   * Expands placeholders in the path template. A null or empty company falls back to the stored
   * company code, default 1401, and only the part before an underscore is used: 1401_B gives 1401.
   * A locale of de_DE gives language de.
   */
  private String buildUrl(final String path, String company, Map<String,String> parameters)
  {
    if (company == null || company.isEmpty()) {
        company = preferences.get("preferences_company_code", "1401");
    }
    String singleCompany = company.contains("_") ? company.substring(0, company.indexOf("_")) : company;
    String locale = preferences.get("preferences_app_locale", "de_DE");
    String default_locale = preferences.get("preferences_default_locale", "de_DE");
    String language = locale.substring(0, locale.indexOf("_"));
    String url = path
          .replace("{domainMM}", AppConfig.getHostEserv())
          .replace("{domainMOBAI}", AppConfig.getHostMobai())
          .replace("{domainFendeMex}", AppConfig.getHostShelf())
          .replace("{domain}", AppConfig.getHostMain())
          .replace("{company}", singleCompany)
          .replace("{locale}", locale)
          .replace("{locale_language}", language)
          .replace("{language}", language)
          .replace("{default_locale}", default_locale)
          .replace("{debug}", AppConfig.isTestMode() ? "1":"0")
          .replace("{flavour}", AppConfig.getSecondTenant());
    // A URL ending in sid= gets the tracked session id appended, or nothing once that id is older
    // than 30 minutes.
    if (url.endsWith("sid=")) {
      url += getSessionId();
    }
    // Each parameter is set as a query parameter through UrlUtils, after placeholder expansion and
    // the session id.
    if (parameters != null) {
      for (Map.Entry<String, String> elem : parameters.entrySet()) {
        url = UrlUtils.setQueryParam(url, elem.getKey(), elem.getValue());
      }
    }
    return url;
  }

  /**
   * Posts NewSessionEvent once per expiry. The flag set by getSessionId is cleared first, so later
   * calls do nothing until the session lapses again.
   */
  void notifyNewSession() {
    if (sessionExpired) {
      sessionExpired = false;
      EventBus2.getBus().post(new BusEvents.NewSessionEvent());
    }
  }

  /**
   * Chooses Gson settings by body type. Shop orders use BooleanLongTypeAdapter for booleans, and
   * QR authentication turns off Gson's HTML escaping. Intershop and MOBAI bodies use the defaults,
   * and all others use BooleanFlagAdapter. A null body yields null.
   */
  private String serializeRequest(WebServiceRequest requestBody)
  {
    String requestString = null;
    if (requestBody != null) {
      if (requestBody instanceof CreateShopOrderRequest) {
        requestString =
          new GsonBuilder()
            .registerTypeAdapter(Boolean.class, new BooleanLongTypeAdapter())
            .registerTypeAdapter(boolean.class, new BooleanLongTypeAdapter())
            .create()
            .toJson(requestBody);
      } else if (requestBody instanceof AuthenticateUserQRRequest) {
        requestString = new GsonBuilder().disableHtmlEscaping().create().toJson(requestBody);
      } else if ((requestBody instanceof IntershopServiceRequest) || (requestBody instanceof MOBAIServiceRequest)) {
        requestString = new GsonBuilder().create().toJson(requestBody);
      } else {
        requestString =
          new GsonBuilder()
            .registerTypeAdapter(Boolean.class, new BooleanFlagAdapter())
            .registerTypeAdapter(boolean.class, new BooleanFlagAdapter())
            .create()
            .toJson(requestBody);
      }
    }
    return requestString;
  }

  /**
   * Intershop bodies get an AuthToken header from DailyHashKey.todayKey(), written into the
   * request's own header map when it has one. Other bodies return the request headers unchanged,
   * possibly null.
   */
  private Map<String, String> buildHeaders(Request request) {
    if (request.getRequestBody() instanceof IntershopServiceRequest) {
      Map<String, String> headers = request.getHeaders();
      if (headers == null) {
        headers = new HashMap<>();
      }
      headers.put("AuthToken", DailyHashKey.todayKey());
      return headers;
    }
    return request.getHeaders();
  }

  /**
   * Writes session credentials into an Intershop body in place, only when a session exists and the
   * request requires authentication. Without an account id, the user id goes in as the mobile
   * number. Otherwise the customer id and session token are set, with an empty token sent as 0.
   * Both cases set the password.
   */
  private WebServiceRequest applyAuthentication(Request request) {
    WebServiceRequest requestBody = request.getRequestBody();
    if (requestBody instanceof IntershopServiceRequest) {
      IntershopServiceRequest intershopRequest;
      if ((SessionState.hasSession()) && (request.isAuthenticationRequired())) {
        if ((SessionState.getAccountId() == null) || (SessionState.getAccountId().isEmpty()))
        {
          intershopRequest = (IntershopServiceRequest)requestBody;
          intershopRequest.setMobileNumber(SessionState.getUserId());
        } else {
          intershopRequest = (IntershopServiceRequest)requestBody;
          intershopRequest.setCustomerID(SessionState.getAccountId());
          intershopRequest.setUserID(SessionState.getSessionToken().isEmpty() ? "0" : SessionState.getSessionToken());
        }
        ((IntershopServiceRequest)requestBody).setPassword(SessionState.getSubsidiaryCode());
      }
    }
    return requestBody;
  }

  /**
   * Only the listed body types, or no body, get placeholder expansion; any other WebServiceRequest
   * keeps its URL as given.
   */
  private String resolveUrl(Request request) {
    WebServiceRequest requestBody = request.getRequestBody();
    String url=request.getUrl();
    if ((requestBody instanceof IntershopServiceRequest) || (requestBody instanceof MobileManagementServiceRequest) || (requestBody instanceof FendeMexServiceRequest)
      || (requestBody instanceof MOBAIServiceRequest) || (requestBody instanceof FormDataRequest) || (requestBody == null)) {
      url = buildUrl(url, request.getCompanyCode(), request.getUrlParameters());
    }
    return url;
  }

  /**
   * Cache path for observeRequestWithRecovery. The cache key is the URL followed by the
   * URL-encoded JSON body, or by nothing when there is no body, so the same URL with different
   * bodies is cached separately.
   */
  private void sendCacheableRequest(final Request request, final String url, WebServiceRequest requestBody, Map<String, String> headers, final ResultListener listener)
  {
    final String requestString = serializeRequest(requestBody);
    String cacheKey = null;

    try
    {
      cacheKey = url + URLEncoder.encode(requestString != null ? requestString
          : "", "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      logger.log(Level.SEVERE, e.toString(), e);
    }
    final String urlKey = cacheKey;
    DownloadService.StringCallback callback = new DownloadService.StringCallback()
    {
      @Override
      public void onSuccess(final String result)
      {
        try
        {
          if (request.getType() == String.class)
          {
            listener.onSuccess(result);
          }
          else
          {
            listener.onSuccess(parseJson(result, request.getType()));
          }
        }
        catch (Exception e)
        {
          // A reply that fails to parse pauses its cache download before the failure is reported.
          httpClient.pauseDownload(urlKey);
          listener.onFailure(e);
        }
      }


      @Override
      public void onError(Exception se)
      {
        listener.onFailure(se);
      }
    };
    logger.info("REQUEST: " + url);
    // A cacheable request reads a stored reply that is still within its TTL. Otherwise its key is
    // recorded in pendingCacheKeys, so clearCacheEntries can pause it, and the request is sent
    // with the key and TTL. With caching off, no key is passed and the TTL is -1.
    if (request.isCacheable() && !cacheDisabled)
    {
      if (httpClient.isDownloaded(cacheKey,
          request.getCacheTtl()))
      {
        httpClient.fetchUrl(cacheKey, callback);
      }
      else
      {
        pendingCacheKeys.add(cacheKey);
        httpClient.uploadFile(url, request.getRequestMethod(),
            requestString, callback, true, cacheKey,
            request.getCacheTtl(), headers);
      }
    }
    else
    {
      httpClient.uploadFile(url, request.getRequestMethod(),
          requestString, callback, false, null, -1, headers);
    }
  }

  /**
   * Builds a new Gson for each call, with BooleanFlagAdapter for booleans and
   * OptionalTypeAdapter.FACTORY for Optional fields.
   */
  private Object parseJson(final String response, final Type type)
  {
    return
      new GsonBuilder()
        .registerTypeAdapter(Boolean.class, new BooleanFlagAdapter())
        .registerTypeAdapter(boolean.class, new BooleanFlagAdapter())
        .registerTypeAdapterFactory(OptionalTypeAdapter.FACTORY)
        .create()
        .fromJson(response, type);
  }

  /**
   * Unwraps a response given bare or inside an Optional. Anything else, or an absent Optional,
   * yields a new empty IntershopServiceResponse. A present Optional holding another type fails the
   * cast, so callers check isResponseObject first.
   */
  IntershopServiceResponse toResponse(Object data) {
    IntershopServiceResponse result = new IntershopServiceResponse();
    if (data instanceof IntershopServiceResponse) {
      result = (IntershopServiceResponse)data;
    } else if (data instanceof Optional){
      Optional info = (Optional) data;
      if (info.isPresent()) {
        result = (IntershopServiceResponse) info.get();
      }
    }
    return result;
  }

  /**
   * 30 * 60 * 1000 = 1,800,000 ms. If the last update is older than 30 minutes, the session is
   * marked expired and an empty id is returned, so notifyNewSession can later post an event.
   */
  private String getSessionId() {
    if (new Date().getTime() - RecentInputTracker.getLastUpdatedTime() > 30 * 60 * 1000) {
      sessionExpired = true;
      return "";
    }
    return RecentInputTracker.getLastInput();
  }

  /**
   * True for an IntershopServiceResponse given directly or inside a present Optional; false for
   * null, other types and absent Optionals.
   */
  boolean isResponseObject(Object data) {
    boolean result = false;
    if (data instanceof IntershopServiceResponse) {
      result = true;
    } else if (data instanceof Optional){
      Optional info = (Optional) data;
      if (info.isPresent()) {
        result = info.get() instanceof IntershopServiceResponse;
      }
    }
    return result;
  }

  /**
   * Path for observeRequest. URL, credentials, headers and body are prepared at subscription, then
   * startDownload hands the raw bytes to ByteArrayCallback.
   */
  private void dispatchRequest(final Request request, final ObservableEmitter emitter)
  {
    String url = resolveUrl(request);
    WebServiceRequest requestBody = applyAuthentication(request);
    Map<String, String> headers = buildHeaders(request);
    String requestString = serializeRequest(requestBody);

    httpClient.startDownload(url, requestString, new ByteArrayCallback(this, emitter), headers);
  }

  /**
   * The counter is raised before sending; RequestResultHandler lowers it on success or failure.
   */
  private void sendCounted(final Request request, final String url, final ObservableEmitter emitter)
  {
    pendingRequests++;
    sendCacheableRequest(request, url, applyAuthentication(request),
      buildHeaders(request), new RequestResultHandler(this, emitter));
  }

  /**
   * Pauses every recorded cache download whose key contains the signature. Because keys start with
   * the URL, passing a URL matches every body sent to it.
   */
  public void clearCacheEntries(String signature)
  {
    for (String str : pendingCacheKeys)
    {
      if (str.contains(signature)) {
        httpClient.pauseDownload(str);
      }
    }
  }

  public Observable observeRequest(final Request request)
  {
    return Observable.create(emitter -> dispatchRequest(request, emitter));
  }

  private ObservableSource handleFailure(String url, Throwable error) {
    clearCacheEntries(url);
    return Observable.error(error);
  }

  /**
   * The URL is resolved once here, when the Observable is built, so its session id and any expiry
   * flag are fixed at that point and each subscription reuses them. With an error checker, any
   * error from the request or the checker pauses matching cache downloads before it propagates.
   */
  public Observable observeRequestWithRecovery(final Request request)
  {
      String url = resolveUrl(request);
      Observable downloadRequest = Observable.create(emitter -> sendCounted(request, url, emitter));

      if (request.getErrorChecker() != null) {
          return downloadRequest
                  .map(request.getErrorChecker())
                  .onErrorResumeNext((Function) error -> handleFailure(url, (Throwable) error));
      } else {
          return downloadRequest;
      }
  }

    private void sendTyped(final Request request, final ObservableEmitter emitter)
    {
      sendRequest(request, new SimpleResultHandler(this, emitter));
    }

    /**
     * Path without authentication or caching. The error checker runs on each parsed reply, and an
     * exception it throws ends the stream with an error.
     */
    public Observable observeCheckedRequest(final Request request)
    {
      Observable downloadRequest = Observable.create(emitter -> sendTyped(request, emitter));

      if (request.getErrorChecker() != null) {
          return downloadRequest.map(request.getErrorChecker());
      } else {
          return downloadRequest;
      }
  }

  /**
   * Implemented by SimpleResultHandler and RequestResultHandler, which forward the outcome to an
   * emitter.
   */
  interface ResultListener
  {
    void onSuccess(Object result);
    void onFailure(Exception e);
  }
}
