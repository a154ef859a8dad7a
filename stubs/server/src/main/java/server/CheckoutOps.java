package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlera.core.models.services.CancelOrderRequest;
import com.torlera.core.models.services.CancelOrderResponse;
import com.torlera.core.models.services.CreateDeliveryAddressRequest;
import com.torlera.core.models.services.CreateDeliveryAddressResponse;
import com.torlera.core.models.services.CreateShopOrderRequest;
import com.torlera.core.models.services.CreateShopOrderResponse;
import com.torlera.core.models.services.DeleteDeliveryAddressRequest;
import com.torlera.core.models.services.DeleteDeliveryAddressResponse;
import com.torlera.core.models.services.GetBudgetRemainingResponse;
import com.torlera.core.models.services.GetCostUnitsResponse;
import com.torlera.core.models.services.GetDeliveryAddressConfigResponse;
import com.torlera.core.models.services.GetDeliveryAddressesResponse;
import com.torlera.core.models.services.GetDeliveryOptionsResponse;
import com.torlera.core.models.services.GetOrderDetailRequest;
import com.torlera.core.models.services.GetOrderDetailResponse;
import com.torlera.core.models.services.GetPaymentMethodsRequest;
import com.torlera.core.models.services.GetPaymentMethodsResponse;
import com.torlera.core.models.services.GetPaymentUrlRequest;
import com.torlera.core.models.services.GetPaymentUrlResponse;
import com.torlera.core.models.services.GetReceiptPaymentUrlRequest;
import com.torlera.core.models.services.GetReceiptPaymentUrlResponse;
import com.torlera.core.models.services.GetSameDayDeliveryBranchDataRequest;
import com.torlera.core.models.services.GetSameDayDeliveryBranchDataResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.ShippingAddressValidationResponse;
import com.torlera.core.models.services.UpdateDeliveryAddressRequest;
import com.torlera.core.models.services.UpdateDeliveryAddressResponse;
import com.torlera.core.models.services.helpers.FormField;
import com.torlera.core.models.services.helpers.ValidationError;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The stand-in's checkout: delivery options, shipping addresses, cost units, budget, same-day
 * delivery, payment methods and URLs, and the orders made from the cart (data.json "checkout").
 */
final class CheckoutOps {
    private CheckoutOps() {
    }

    /** The customer's own shipping addresses, made from the data file's on first use. */
    static List<GetDeliveryAddressesResponse.Address> addresses(ShopServer server, String customerId) {
        return server.state(customerId, "addresses", () -> {
            List<GetDeliveryAddressesResponse.Address> addresses = new ArrayList<>();
            for (JsonElement address : checkout(server).getAsJsonArray("addresses")) {
                addresses.add(ShopServer.GSON.fromJson(address, GetDeliveryAddressesResponse.Address.class));
            }
            return addresses;
        });
    }

    private static JsonObject checkout(ShopServer server) {
        return server.data.getAsJsonObject("checkout");
    }

    private static double cartTotal(ShopServer server, String customerId) {
        List<GetShoppingCartResponse.Item> lines = CartOps.lines(server, customerId);
        synchronized (lines) {
            return CartOps.total(server, lines);
        }
    }

    private static JsonObject order(ShopServer server, String customerId, String number) {
        List<JsonObject> orders = OrderOps.orders(server, customerId);
        synchronized (orders) {
            for (JsonObject order : orders) {
                if (number != null && (number.equals(ShopServer.string(order, "orderNumber"))
                        || number.equals(ShopServer.string(order, "basketUuid"))
                        || number.equals(ShopServer.string(order, "orderToken")))) {
                    return order;
                }
            }
        }
        return null;
    }

    /** The fields of an address form checked against the config's required fields and lengths. */
    private static List<String> invalidFields(ShopServer server, List<FormField> fields) {
        List<String> invalid = new ArrayList<>();
        for (JsonElement element : checkout(server).getAsJsonObject("addressConfig").getAsJsonArray("fields")) {
            JsonObject field = element.getAsJsonObject();
            String value = null;
            for (FormField formField : fields == null ? new ArrayList<FormField>() : fields) {
                if (field.get("name").getAsString().equals(formField.getName())) {
                    value = formField.getValue();
                }
            }
            if (field.get("required").getAsBoolean() && (value == null || value.isBlank())
                    || value != null && value.length() > field.get("maxLength").getAsInt()) {
                invalid.add(field.get("name").getAsString());
            }
        }
        return invalid;
    }

    /** One field the address form's check found invalid, by its name. */
    static final class FieldError extends ValidationError {
        final String name;

        FieldError(String name) {
            this.name = name;
        }
    }

    /** The validation error answer, naming each invalid field in the list the app hands to the form. */
    private static <T extends ShippingAddressValidationResponse> T invalid(T response, List<String> fields) {
        List<ValidationError> errors = new ArrayList<>();
        for (String field : fields) {
            errors.add(new FieldError(field));
        }
        response.setStatusCode("ERROR_VALIDATION");
        response.setValidationErrors(errors);
        return response;
    }

    /** The address's display lines: name, street, zip code and city. */
    private static List<String> displayAddress(List<FormField> fields) {
        List<String> lines = new ArrayList<>();
        String zip = "";
        for (FormField field : fields) {
            if ("PostalCode".equals(field.getName())) {
                zip = field.getValue() + " ";
            } else if ("City".equals(field.getName())) {
                lines.add(zip + field.getValue());
            } else if (!"CountryCode".equals(field.getName()) && field.getValue() != null && !field.getValue().isBlank()) {
                lines.add(field.getValue());
            }
        }
        return lines;
    }

    static void register(ShopServer server) {
        // The data file's delivery options; one with a minimum order value is available above it.
        server.on("main:getDeliveryOptions", GetDeliveryOptionsResponse.class, call -> {
            double total = cartTotal(server, call.customerId());
            List<GetDeliveryOptionsResponse.DeliveryOption> options = new ArrayList<>();
            for (JsonElement element : checkout(server).getAsJsonArray("deliveryOptions")) {
                JsonObject option = element.getAsJsonObject();
                GetDeliveryOptionsResponse.DeliveryOption deliveryOption = ShopServer.GSON.fromJson(option,
                        GetDeliveryOptionsResponse.DeliveryOption.class);
                deliveryOption.setAvailable(!option.has("minOrderValue") || total >= option.get("minOrderValue").getAsDouble());
                options.add(deliveryOption);
            }
            GetDeliveryOptionsResponse response = new GetDeliveryOptionsResponse();
            response.setDeliveryOptions(options);
            response.setErpStatusCode("OK");
            return response;
        });

        server.on("main:getDeliveryAddressConfig", GetDeliveryAddressConfigResponse.class, call -> {
            call.customer();
            GetDeliveryAddressConfigResponse response = ShopServer.GSON.fromJson(checkout(server).get("addressConfig"),
                    GetDeliveryAddressConfigResponse.class);
            response.setStatusCode("OK");
            return response;
        });
        server.on("main:getDeliveryAddresses", GetDeliveryAddressesResponse.class, call -> {
            List<GetDeliveryAddressesResponse.Address> addresses = addresses(server, call.customerId());
            GetDeliveryAddressesResponse response = new GetDeliveryAddressesResponse();
            synchronized (addresses) {
                response.setAddresses(new ArrayList<>(addresses));
            }
            response.setStatusCode("OK");
            return response;
        });
        // A new address with the form's fields; a required field left empty is a validation error.
        server.on("main:createDeliveryAddress", CreateDeliveryAddressResponse.class, call -> {
            CreateDeliveryAddressRequest request = call.body(CreateDeliveryAddressRequest.class);
            List<GetDeliveryAddressesResponse.Address> addresses = addresses(server, call.customerId());
            CreateDeliveryAddressResponse response = new CreateDeliveryAddressResponse();
            List<String> invalid = invalidFields(server, request.getFormFields());
            if (!invalid.isEmpty()) {
                return invalid(response, invalid);
            }
            GetDeliveryAddressesResponse.Address address = new GetDeliveryAddressesResponse.Address();
            address.setId("A-" + UUID.randomUUID().toString().substring(0, 8));
            address.setAddressSource(request.getAddressSource() == null ? "USER" : request.getAddressSource());
            address.setEditable(true);
            address.setFields(request.getFormFields());
            address.setDisplayAddress(displayAddress(request.getFormFields()));
            synchronized (addresses) {
                addresses.add(address);
            }
            response.setStatusCode("OK");
            return response;
        });
        server.on("main:updateDeliveryAddress", UpdateDeliveryAddressResponse.class, call -> {
            UpdateDeliveryAddressRequest request = call.body(UpdateDeliveryAddressRequest.class);
            List<GetDeliveryAddressesResponse.Address> addresses = addresses(server, call.customerId());
            List<String> invalid = invalidFields(server, request.getFormFields());
            if (!invalid.isEmpty()) {
                return invalid(new UpdateDeliveryAddressResponse(), invalid);
            }
            synchronized (addresses) {
                for (GetDeliveryAddressesResponse.Address address : addresses) {
                    if (address.getId().equals(request.getAddressId())) {
                        if (!address.isEditable()) {
                            throw new ShopServer.Fail("ERROR_FORBIDDEN");
                        }
                        address.setFields(request.getFormFields());
                        address.setDisplayAddress(displayAddress(request.getFormFields()));
                        UpdateDeliveryAddressResponse response = new UpdateDeliveryAddressResponse();
                        response.setStatusCode("OK");
                        return response;
                    }
                }
            }
            throw new ShopServer.Fail("ERROR_NOT_FOUND");
        });
        // Only an editable address can be deleted.
        server.on("main:deleteDeliveryAddress", DeleteDeliveryAddressResponse.class, call -> {
            DeleteDeliveryAddressRequest request = call.body(DeleteDeliveryAddressRequest.class);
            List<GetDeliveryAddressesResponse.Address> addresses = addresses(server, call.customerId());
            synchronized (addresses) {
                for (GetDeliveryAddressesResponse.Address address : addresses) {
                    if (address.getId().equals(request.getAddressId())) {
                        if (!address.isEditable()) {
                            throw new ShopServer.Fail("ERROR_FORBIDDEN");
                        }
                        addresses.remove(address);
                        DeleteDeliveryAddressResponse response = new DeleteDeliveryAddressResponse();
                        response.setStatusCode("OK");
                        return response;
                    }
                }
            }
            throw new ShopServer.Fail("ERROR_NOT_FOUND");
        });

        server.on("main:getCostUnits", GetCostUnitsResponse.class, call -> {
            call.customer();
            GetCostUnitsResponse response = new GetCostUnitsResponse();
            response.setCostUnits(ShopServer.GSON.fromJson(checkout(server).get("costUnits"), GetCostUnitsResponse.CostUnit.class));
            response.setErpStatusCode("OK");
            return response;
        });
        // The user's budget (else the data file's) less the open orders' totals.
        server.on("main:getBudgetRemaining", GetBudgetRemainingResponse.class, call -> {
            JsonObject user = call.customer();
            double remaining = (user.has("budget") ? user : checkout(server)).get("budget").getAsDouble();
            List<JsonObject> orders = OrderOps.orders(server, call.customerId());
            synchronized (orders) {
                for (JsonObject order : orders) {
                    if ("OPEN".equals(ShopServer.string(order, "status"))) {
                        remaining -= order.get("total").getAsDouble();
                    }
                }
            }
            GetBudgetRemainingResponse response = new GetBudgetRemainingResponse();
            response.setBudgetRemaining((float) remaining);
            response.setStatusCode("OK");
            return response;
        });
        // Same-day delivery from the branches that offer it, with today's time frame; the app holds it against its clock.
        server.on("main:getSameDayDeliveryBranchData", GetSameDayDeliveryBranchDataResponse.class, call -> {
            GetSameDayDeliveryBranchDataRequest request = call.body(GetSameDayDeliveryBranchDataRequest.class);
            JsonObject sameDay = checkout(server).getAsJsonObject("sameDay");
            List<GetSameDayDeliveryBranchDataResponse.Branch> branches = new ArrayList<>();
            LocalDate today = LocalDate.now();
            ZoneId zone = ZoneId.systemDefault();
            for (String id : request.getBranches() == null ? new ArrayList<String>() : request.getBranches()) {
                GetSameDayDeliveryBranchDataResponse.Branch branch = new GetSameDayDeliveryBranchDataResponse.Branch();
                branch.setBranchID(id);
                List<GetSameDayDeliveryBranchDataResponse.Timeframe> frames = new ArrayList<>();
                long lastOrder = today.atTime(sameDay.get("lastOrderHour").getAsInt(), 0).atZone(zone).toInstant().toEpochMilli();
                boolean offered = false;
                for (JsonElement offering : sameDay.getAsJsonArray("branches")) {
                    offered |= offering.getAsString().equals(id);
                }
                if (offered) {
                    GetSameDayDeliveryBranchDataResponse.Timeframe frame = new GetSameDayDeliveryBranchDataResponse.Timeframe();
                    frame.setPrice(sameDay.get("price").getAsDouble());
                    frame.setLastOrderTime(lastOrder);
                    frame.setDeliveryFrom(today.atTime(sameDay.get("deliveryFromHour").getAsInt(), 0).atZone(zone).toInstant().toEpochMilli());
                    frame.setDeliveryTo(today.atTime(sameDay.get("deliveryToHour").getAsInt(), 0).atZone(zone).toInstant().toEpochMilli());
                    frames.add(frame);
                }
                branch.setStatusCode(offered ? "OK" : "ERROR_NO_SAME_DAY_DELIVERY");
                branch.setTimeFrames(frames);
                branches.add(branch);
            }
            GetSameDayDeliveryBranchDataResponse response = new GetSameDayDeliveryBranchDataResponse();
            response.setBranches(branches);
            return response;
        });

        // The cart's payment methods, or those that pay one of the customer's open receipts.
        server.on("main:getPaymentMethods", GetPaymentMethodsResponse.class, call -> {
            call.customer();
            String receiptNo = call.body(GetPaymentMethodsRequest.class).getReceiptNo();
            if (receiptNo != null && !DocumentOps.openReceipt(server, call.customerId(), receiptNo)) {
                throw new ShopServer.Fail("ERROR_REQUEST");
            }
            List<GetPaymentMethodsResponse.PaymentMethod> methods = new ArrayList<>();
            for (JsonElement method : checkout(server).getAsJsonArray(receiptNo != null ? "receiptPaymentMethods" : "paymentMethods")) {
                methods.add(ShopServer.GSON.fromJson(method, GetPaymentMethodsResponse.PaymentMethod.class));
            }
            GetPaymentMethodsResponse response = new GetPaymentMethodsResponse();
            response.setMethods(methods);
            response.setErpStatusCode("OK");
            return response;
        });
        // The payment page for the cart's gross total in a known payment type.
        server.on("main:getPaymentUrl", GetPaymentUrlResponse.class, call -> {
            GetPaymentUrlRequest request = call.body(GetPaymentUrlRequest.class);
            String customerId = call.customerId();
            if (!paymentMethod(server, request.getPaymentType())) {
                throw new ShopServer.Fail("ERROR_PAYMENT_TYPE");
            }
            double vat = call.customer().getAsJsonObject("login").getAsJsonObject("settings").get("applicableVat").getAsDouble();
            double gross = Math.round(cartTotal(server, customerId) * (100 + vat)) / 100.0;
            GetPaymentUrlResponse response = new GetPaymentUrlResponse();
            response.setCalculatedOrderGrossPrice((float) gross);
            response.setPaymentUrl(checkout(server).get("paymentPageUrl").getAsString() + "?type=" + request.getPaymentType()
                    + "&amount=" + gross);
            response.setStatusCode("OK");
            return response;
        });
        server.on("main:getReceiptPaymentUrl", GetReceiptPaymentUrlResponse.class, call -> {
            GetReceiptPaymentUrlRequest request = call.body(GetReceiptPaymentUrlRequest.class);
            call.customer();
            if (!paymentMethod(server, "receiptPaymentMethods", request.getPaymentType())
                    || !DocumentOps.openReceipt(server, call.customerId(), request.getReceiptNo())) {
                throw new ShopServer.Fail("ERROR_REQUEST");
            }
            GetReceiptPaymentUrlResponse response = new GetReceiptPaymentUrlResponse();
            response.setPaymentUrl(checkout(server).get("paymentPageUrl").getAsString() + "?receipt=" + request.getReceiptNo()
                    + "&year=" + request.getReceiptYear() + "&type=" + request.getPaymentType());
            response.setErpStatusCode("OK");
            return response;
        });

        // The order from the cart, which it empties; a card payment opens a payment intent first.
        server.on("main:createShopOrder", CreateShopOrderResponse.class, call -> {
            CreateShopOrderRequest request = call.body(CreateShopOrderRequest.class);
            JsonObject customer = call.customer();
            String customerId = call.customerId();
            List<GetShoppingCartResponse.Item> lines = CartOps.lines(server, customerId);
            JsonObject order = new JsonObject();
            JsonArray items = new JsonArray();
            double total;
            synchronized (lines) {
                if (lines.isEmpty()) {
                    throw new ShopServer.Fail("ERROR_ARTICLE");
                }
                for (GetShoppingCartResponse.Item line : lines) {
                    JsonObject item = new JsonObject();
                    item.addProperty("number", line.getArticle());
                    item.addProperty("name", line.getName());
                    item.addProperty("quantity", line.getCount() * line.getPu());
                    item.addProperty("price", CartOps.linePrice(server, line) / line.getPu());
                    items.add(item);
                }
                total = CartOps.total(server, lines);
                lines.clear();
            }
            String paymentType = request.getPaymentType() == null ? "paymentTypeInvoice" : request.getPaymentType();
            if (!paymentMethod(server, paymentType)) {
                throw new ShopServer.Fail("ERROR_REQUEST");
            }
            List<JsonObject> orders = OrderOps.orders(server, customerId);
            CreateShopOrderResponse response = new CreateShopOrderResponse();
            synchronized (orders) {
                order.addProperty("orderNumber", String.valueOf(checkout(server).get("firstOrderNumber").getAsLong() + orders.size()));
                order.addProperty("date", LocalDate.now().toString());
                order.addProperty("status", "OPEN");
                order.addProperty("total", total);
                order.addProperty("currency", "EUR");
                order.addProperty("deliveryType", request.getDeliveryOption());
                order.addProperty("paymentType", paymentType);
                order.addProperty("orderToken", request.getOrderToken());
                order.addProperty("basketUuid", UUID.randomUUID().toString());
                order.addProperty("orderText", request.getOrderText());
                order.addProperty("customerOrderNumber", request.getCustomerOrderNumber());
                order.add("items", items);
                orders.add(order);
            }
            response.setBasketUuid(order.get("basketUuid").getAsString());
            response.setTransactionId(order.get("orderNumber").getAsString());
            response.setMail1(request.getEmail() != null ? request.getEmail()
                    : customer.getAsJsonObject("login").getAsJsonObject("user").get("orderConfirmationMailAddress").getAsString());
            if (stripe(server, paymentType)) {
                CreateShopOrderResponse.StripeResponse stripe = new CreateShopOrderResponse.StripeResponse();
                stripe.setClientSecret("pi_" + order.get("basketUuid").getAsString().replace("-", "") + "_secret");
                stripe.setCurrency("EUR");
                response.setStripeResponse(stripe);
            }
            response.setStatusCode("OK");
            return response;
        });
        // Cancels an open order (by its basket or order token), as when its payment was not made.
        server.on("main:cancelOrder", CancelOrderResponse.class, call -> {
            CancelOrderRequest request = call.body(CancelOrderRequest.class);
            String customerId = call.customerId();
            JsonObject order = order(server, customerId, request.getBasketUuid());
            if (order == null) {
                order = order(server, customerId, request.getOrderUuid());
            }
            if (order == null) {
                throw new ShopServer.Fail("ERROR_RETRIEVING_ORDER");
            }
            synchronized (OrderOps.orders(server, customerId)) {
                if (!"OPEN".equals(ShopServer.string(order, "status"))) {
                    throw new ShopServer.Fail("ERROR_NOT_CANCELABLE");
                }
                order.addProperty("status", "CANCELLED");
            }
            CancelOrderResponse response = new CancelOrderResponse();
            response.setStatusCode("OK");
            return response;
        });
        server.on("main:getOrderDetail", GetOrderDetailResponse.class, call -> {
            GetOrderDetailRequest request = call.body(GetOrderDetailRequest.class);
            JsonObject customer = call.customer();
            JsonObject order = order(server, call.customerId(),
                    request.getErpOrderNo() != null ? request.getErpOrderNo() : request.getOrderUuid());
            if (order == null) {
                throw new ShopServer.Fail("ERROR_RETRIEVING_ORDER");
            }
            GetOrderDetailResponse response = new GetOrderDetailResponse();
            response.setOrderNo(order.get("orderNumber").getAsString());
            response.setState(order.get("status").getAsString());
            response.setDate(order.get("date").getAsString());
            JsonObject user = customer.getAsJsonObject("login").getAsJsonObject("user");
            response.setPurchaser(user.get("firstName").getAsString() + " " + user.get("lastName").getAsString());
            response.setNetValue(order.get("total").getAsDouble());
            response.setCurrency(order.get("currency").getAsString());
            response.setPaymentDetails(order.get("paymentType").getAsString());
            List<String> address = new ArrayList<>();
            customer.getAsJsonObject("login").getAsJsonObject("customer").getAsJsonObject("address")
                    .getAsJsonArray("displayAddress").forEach(line -> address.add(line.getAsString()));
            response.setAddress(address);
            response.setPaymentAddress(address);
            List<GetOrderDetailResponse.Article> articles = new ArrayList<>();
            for (JsonElement element : order.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                GetOrderDetailResponse.Article article = new GetOrderDetailResponse.Article();
                article.setProductNo(item.get("number").getAsString());
                article.setName(item.get("name").getAsString());
                articles.add(article);
            }
            response.setNotDeliveredArticles(articles);
            response.setDeliveries(new ArrayList<>());
            response.setInvoices(new ArrayList<>());
            response.setStatusCode("OK");
            return response;
        });
    }

    private static boolean paymentMethod(ShopServer server, String id) {
        return paymentMethod(server, "paymentMethods", id);
    }

    private static boolean paymentMethod(ShopServer server, String list, String id) {
        for (JsonElement method : checkout(server).getAsJsonArray(list)) {
            if (method.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static boolean stripe(ShopServer server, String id) {
        for (JsonElement method : checkout(server).getAsJsonArray("paymentMethods")) {
            JsonObject object = method.getAsJsonObject();
            if (object.get("id").getAsString().equals(id) && object.has("stripe") && object.get("stripe").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
