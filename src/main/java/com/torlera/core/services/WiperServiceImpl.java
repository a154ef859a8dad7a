/*
 * Wraps one remote endpoint for customer lookup, update, login, logout and registration, all
 * posted to the same URL with {company} and {locale_language} placeholders in its query. The
 * operations differ only in which WiperRequest constructor builds the body. Those bodies are:
 * email alone; sales org with locale and customer id; email with token; no arguments; or all four
 * registration fields. Every request is marked cacheable and none has an error checker, so no
 * status check is made in this class.
 */
package com.torlera.core.services;

import com.google.common.reflect.TypeToken;
import com.torlera.core.models.services.WiperModel;
import com.torlera.core.models.services.WiperRequest;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.Observable;

import java.util.List;

public class WiperServiceImpl implements CustomerService{

    private final RequestExecutor client;

    public WiperServiceImpl(RequestExecutor client)
    {
        this.client = client;
    }


    @Override
    public Observable getCustomer(String email)
    {
        // The anonymous TypeToken subclass keeps the generic List<String> type at runtime, which a
        // plain class literal cannot express. The raw Request is then cast back to its typed form.
        Request<List<String>> request = (Request<List<String>>)new Request(new TypeToken<List<String>>(){})
                .setCacheable(true)
                .setUrl("https://media.shop.example/stmedia/shop/finders/wiper_service.php?context={company}_{locale_language}")
                .setRequestBody(new WiperRequest(email));

        return client.observeRequestWithRecovery(request);
    }

    @Override
    public Observable updateCustomer(String salesOrg, String locale, String customerId)
    {
        Request<List<String>> request = (Request<List<String>>)new Request(new TypeToken<List<String>>(){})
                .setCacheable(true)
                .setUrl("https://media.shop.example/stmedia/shop/finders/wiper_service.php?context={company}_{locale_language}")
                .setRequestBody(new WiperRequest(salesOrg, locale, customerId));

        return client.observeRequestWithRecovery(request);
    }

    @Override
    public Observable login(String email, String token)
    {
        Request<List<String>> request = (Request<List<String>>)new Request(new TypeToken<List<String>>(){})
                .setCacheable(true)
                .setUrl("https://media.shop.example/stmedia/shop/finders/wiper_service.php?context={company}_{locale_language}")
                .setRequestBody(new WiperRequest(email, token));

        return client.observeRequestWithRecovery(request);
    }

    @Override
    public Observable logout()
    {
        Request<List<String>> request = (Request<List<String>>)new Request(new TypeToken<List<String>>(){})
                .setCacheable(true)
                .setUrl("https://media.shop.example/stmedia/shop/finders/wiper_service.php?context={company}_{locale_language}")
                .setRequestBody(new WiperRequest());

        return client.observeRequestWithRecovery(request);
    }

    @Override
    public Observable register(String email, String token, String receiveOffers, String gender)
    {
        // Only register parses the reply as a list of WiperModel, while the other four methods
        // expect a list of strings.
        Request<List<WiperModel>> request = (Request<List<WiperModel>>)new Request(new TypeToken<List<WiperModel>>(){})
                .setCacheable(true)
                .setUrl("https://media.shop.example/stmedia/shop/finders/wiper_service.php?context={company}_{locale_language}")
                .setRequestBody(new WiperRequest(email, token, receiveOffers, gender));

        return client.observeRequestWithRecovery(request);
    }

}
