package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlera.core.models.services.CheckFendeMexAuthorizationResponse;
import com.torlera.core.models.services.GetTokenRequest;
import com.torlera.core.models.services.GetTokenResponse;
import com.torlera.core.models.services.fendemex.FendeMexCheckCouponRequest;
import com.torlera.core.models.services.fendemex.FendeMexCheckCouponResponse;
import com.torlera.core.models.services.fendemex.FendeMexGetArticleDataRequest;
import com.torlera.core.models.services.fendemex.FendeMexGetArticleDataResponse;
import com.torlera.core.models.services.fendemex.FendeMexGetServicesResponse;
import com.torlera.core.models.services.fendemex.FendeMexGetStoreInfoResponse;
import com.torlera.core.models.services.fendemex.FendeMexSetStatusRequest;
import com.torlera.core.models.services.fendemex.FendeMexTransferOrderRequest;
import com.torlera.core.models.services.fendemex.FendeMexTransferOrderResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's self-service store (the shelf host): access tokens, the store info and the
 * services of a branch, article data by EAN, coupon checks and orders, from the data file's
 * `selfService` key and the branches' `store` entries; tokens, statuses and orders kept in memory.
 */
final class StoreOps {
    private StoreOps() {
    }

    static void register(ShopServer server) {
        JsonObject data = server.data;
        JsonObject selfService = data.getAsJsonObject("selfService");

        // Whether the logged-in customer may use the self-service stores.
        server.on("main:checkFendeMexAuthorization", CheckFendeMexAuthorizationResponse.class, call -> {
            CheckFendeMexAuthorizationResponse response = new CheckFendeMexAuthorizationResponse();
            response.setAllowed(allowed(selfService, call.customerId()));
            response.setStatusCode("OK");
            return response;
        });

        // A branch's access token for an allowed customer ("1"); "0" when the customer is not allowed.
        server.on("shelf:GetToken", GetTokenResponse.class, call -> {
            GetTokenRequest request = call.body(GetTokenRequest.class);
            JsonObject customer = customer(server, request.getCustomerNumber(), request.getPartnerNumber());
            if (store(data, request.getSalesOffice()) == null) {
                throw new ShopServer.Fail(404);
            }
            GetTokenResponse response = new GetTokenResponse();
            if (customer == null || !allowed(selfService, customer.get("customerID").getAsString())) {
                response.setControl("0");
                return response;
            }
            response.setControl("1");
            response.setToken(UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase());
            List<String> tokens = server.state(request.getSalesOffice(), "storeTokens", ArrayList::new);
            tokens.add(response.getToken());
            return response;
        });

        // The self-service state of a branch: /GetStoreInfo/{plant}.
        server.on("shelf:GetStoreInfo", FendeMexGetStoreInfoResponse.class, call -> {
            JsonObject store = store(data, call.args.isEmpty() ? null : call.args.get(0));
            if (store == null) {
                throw new ShopServer.Fail(404);
            }
            FendeMexGetStoreInfoResponse response = ShopServer.GSON.fromJson(store, FendeMexGetStoreInfoResponse.class);
            response.setSalesOffice(call.args.get(0));
            return response;
        });

        // The cost centre and order number a customer books self-service purchases on.
        server.on("shelf:GetServices", FendeMexGetServicesResponse.class, call -> {
            String number = unpadded(call.json().has("CustomerNumber") ? call.json().get("CustomerNumber").getAsString() : "");
            FendeMexGetServicesResponse response = new FendeMexGetServicesResponse();
            response.setCustomerNumber(number);
            JsonObject services = selfService.getAsJsonObject("services");
            if (services.has(number)) {
                response.setCostCenter(ShopServer.string(services.getAsJsonObject(number), "costCenter"));
                response.setOrderNumber(ShopServer.string(services.getAsJsonObject(number), "orderNumber"));
            }
            return response;
        });

        // The catalogue's article whose EAN (or a packaging unit's) was scanned; none for an unknown EAN.
        server.on("shelf:ArticleData", FendeMexGetArticleDataResponse.class, call -> {
            FendeMexGetArticleDataRequest request = call.body(FendeMexGetArticleDataRequest.class);
            FendeMexGetArticleDataResponse response = new FendeMexGetArticleDataResponse();
            for (JsonElement element : data.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                int unit = 0;
                if (String.valueOf(request.getEAN()).equals(ShopServer.string(product, "ean"))) {
                    unit = 1;
                }
                if (product.has("packagingUnits")) {
                    for (JsonElement pu : product.getAsJsonArray("packagingUnits")) {
                        if (String.valueOf(request.getEAN()).equals(ShopServer.string(pu.getAsJsonObject(), "ean"))) {
                            unit = pu.getAsJsonObject().get("pu").getAsInt();
                        }
                    }
                }
                if (unit > 0) {
                    response.setArticleNumber(ShopServer.string(product, "number"));
                    response.setEAN(request.getEAN());
                    response.setName(ShopServer.string(product, "name"));
                    response.setDesignation(ShopServer.string(product, "designation"));
                    response.setPrice(product.get("price").getAsFloat() * unit);
                    response.setCurrency(ShopServer.string(product, "currency"));
                    response.setPackageUnit(unit);
                    FendeMexGetArticleDataResponse.ArticleMediaData image = new FendeMexGetArticleDataResponse.ArticleMediaData();
                    image.setType("IMAGE");
                    image.setURL(ShopServer.string(product, "imageUrl"));
                    response.setMediaData(List.of(image));
                }
            }
            return response;
        });

        // The priced positions of the articles, less a given coupon's percentage; an unknown coupon is an error.
        server.on("shelf:CheckCoupon", FendeMexCheckCouponResponse.class, call -> {
            FendeMexCheckCouponRequest request = call.body(FendeMexCheckCouponRequest.class);
            FendeMexCheckCouponResponse response = new FendeMexCheckCouponResponse();
            boolean none = request.getCoupon() == null || request.getCoupon().isBlank();
            JsonObject coupon = none ? null : coupon(selfService, request.getCoupon());
            if (!none && coupon == null) {
                FendeMexCheckCouponResponse.Error error = new FendeMexCheckCouponResponse.Error();
                error.setType("E");
                error.setLanguage(request.getLanguage());
                error.setMessage(String.format(ShopServer.string(selfService, "unknownCoupon"), request.getCoupon()));
                response.setErrors(List.of(error));
                return response;
            }
            List<FendeMexCheckCouponResponse.Item> items = new ArrayList<>();
            double total = 0;
            String currency = "EUR";
            for (FendeMexCheckCouponRequest.Article article : request.getArticles()) {
                JsonObject product = CatalogOps.product(server, article.getArticleNumber());
                if (product == null) {
                    continue;
                }
                double value = product.get("price").getAsDouble() * article.getQuantity();
                total += value;
                currency = ShopServer.string(product, "currency");
                items.add(item(article.getPosition(), article.getArticleNumber(), "ITEM", article.getQuantity(), article.getQuantityUnit(), value, currency));
            }
            if (coupon != null) {
                double discount = -Math.round(total * coupon.get("percent").getAsDouble()) / 100.0;
                items.add(item(String.valueOf(items.size() + 1), ShopServer.string(coupon, "article"), "COUPON", 1, "ST", discount, currency));
            }
            response.setItems(items);
            response.setErrors(new ArrayList<>());
            return response;
        });

        // An order of the customer's articles; an unknown customer or article is an error ("E").
        server.on("shelf:Order", FendeMexTransferOrderResponse.class, call -> {
            FendeMexTransferOrderRequest request = call.body(FendeMexTransferOrderRequest.class);
            FendeMexTransferOrderResponse response = new FendeMexTransferOrderResponse();
            String problem = null;
            JsonObject customer = customer(server, request.getCustomerNumber(), request.getPartnerNumber());
            if (customer == null) {
                problem = "customer " + request.getCustomerNumber();
            } else if (request.getArticles() == null || request.getArticles().isEmpty()) {
                problem = "no articles";
            } else {
                for (FendeMexTransferOrderRequest.Article article : request.getArticles()) {
                    if (CatalogOps.product(server, article.getArticleNumber()) == null) {
                        problem = "article " + article.getArticleNumber();
                    }
                }
            }
            if (problem != null) {
                FendeMexTransferOrderResponse.Error error = new FendeMexTransferOrderResponse.Error();
                error.setTYPE("E");
                error.setMESSAGE(String.format(ShopServer.string(selfService, "orderError"), problem));
                response.setErrors(List.of(error));
                return response;
            }
            List<FendeMexTransferOrderRequest> orders = server.state(customer.get("customerID").getAsString(), "storeOrders", ArrayList::new);
            synchronized (orders) {
                orders.add(request);
                response.setOrderNumber(String.valueOf(selfService.get("firstOrderNumber").getAsLong() + orders.size() - 1));
            }
            response.setErrors(new ArrayList<>());
            return response;
        });

        // The customer's status at a branch (entered, paid, left ...), kept per branch and customer.
        server.on("shelf:SetStatus", String.class, call -> {
            FendeMexSetStatusRequest request = call.body(FendeMexSetStatusRequest.class);
            if (customer(server, request.getCustomerNumber(), request.getPartnerNumber()) == null
                    || store(data, request.getSalesOffice()) == null) {
                throw new ShopServer.Fail(404);
            }
            Map<String, String> statuses = server.state(request.getSalesOffice(), "storeStatus", java.util.concurrent.ConcurrentHashMap::new);
            statuses.put(unpadded(request.getCustomerNumber()), request.getStatus());
            return request.getStatus();
        });
    }

    /** The `store` entry of a branch of the data file, or null. */
    private static JsonObject store(JsonObject data, String plant) {
        JsonObject branch = BranchOps.branch(data, null, plant);
        return branch == null || !branch.has("store") ? null : branch.getAsJsonObject("store");
    }

    private static boolean allowed(JsonObject selfService, String customerId) {
        return selfService.getAsJsonArray("allowedCustomers").toString().contains("\"" + customerId + "\"");
    }

    /** The customer of the data file with this (zero-padded) customer and partner number, or null. */
    private static JsonObject customer(ShopServer server, String customerNumber, String partnerNumber) {
        return partnerNumber == null ? null : server.customerByIds(unpadded(customerNumber), unpadded(partnerNumber));
    }

    private static String unpadded(String number) {
        return number == null ? "" : number.replaceFirst("^0+(?=.)", "");
    }

    private static JsonObject coupon(JsonObject selfService, String code) {
        for (JsonElement element : selfService.getAsJsonArray("coupons")) {
            if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(String.valueOf(code))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static FendeMexCheckCouponResponse.Item item(String position, String article, String type, int quantity,
            String unit, double value, String currency) {
        FendeMexCheckCouponResponse.Item item = new FendeMexCheckCouponResponse.Item();
        item.setPosition(position);
        item.setArticleNumber(article);
        item.setPositionType(type);
        item.setQuantity(String.valueOf(quantity));
        item.setQuantityUnit(unit);
        item.setValue(String.format(java.util.Locale.ROOT, "%.2f", value));
        item.setCurrency(currency);
        return item;
    }
}
