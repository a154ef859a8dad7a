package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlera.core.models.services.CreateShoppingCartFromOrderRequest;
import com.torlera.core.models.services.CreateShoppingCartFromOrderResponse;
import com.torlera.core.models.services.CreateShoppingCartFromQuoteRequest;
import com.torlera.core.models.services.CreateShoppingCartFromQuoteResponse;
import com.torlera.core.models.services.CreateShoppingCartRequest;
import com.torlera.core.models.services.CreateShoppingCartResponse;
import com.torlera.core.models.services.DeleteShoppingCartItemRequest;
import com.torlera.core.models.services.DeleteShoppingCartItemResponse;
import com.torlera.core.models.services.DeleteShoppingCartResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.UpdateShoppingCartItemRequest;
import com.torlera.core.models.services.UpdateShoppingCartItemResponse;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The stand-in's carts: one per customer, kept in memory, priced from the data file's catalogue. */
final class CartOps {
    private CartOps() {
    }

    /** The lines of a customer's cart. */
    static List<GetShoppingCartResponse.Item> lines(ShopServer server, String customerId) {
        return server.state(customerId, "cart", ArrayList::new);
    }

    /** The catalogue's product with this number or EAN, or null. */
    static JsonObject product(ShopServer server, String numberOrEan) {
        JsonObject product = CatalogOps.product(server, numberOrEan);
        return product != null ? product : CatalogOps.productByEan(server, numberOrEan);
    }

    /** Puts count packaging units of a product into the cart, onto its line where there is one. */
    static void put(ShopServer server, String customerId, JsonObject product, int count, String text1) {
        put(server, customerId, product, ShopServer.string(product, "ean"), count, text1, null);
    }

    /**
     * Puts count packaging units (the unit whose EAN is given, else the first) into the cart; a
     * quote's line keeps the quote's piece price.
     */
    static void put(ShopServer server, String customerId, JsonObject product, String ean, int count, String text1,
            GetShoppingCartResponse.QuoteInfo quote) {
        JsonObject unit = unit(product, ean);
        int pu = unit == null ? 1 : unit.get("pu").getAsInt();
        String unitEan = unit == null ? ShopServer.string(product, "ean") : unit.get("ean").getAsString();
        List<GetShoppingCartResponse.Item> lines = lines(server, customerId);
        synchronized (lines) {
            for (GetShoppingCartResponse.Item line : lines) {
                if (line.getEan().equals(unitEan) && (line.getQuoteInfo() == null) == (quote == null)) {
                    line.setCount(line.getCount() + count);
                    return;
                }
            }
            GetShoppingCartResponse.Item line = new GetShoppingCartResponse.Item();
            line.setItemUUID(UUID.randomUUID().toString());
            line.setArticle(product.get("number").getAsString());
            line.setProduct(product.get("number").getAsString());
            line.setMatNo(product.get("number").getAsString());
            line.setEan(unitEan);
            line.setName(product.get("name").getAsString());
            line.setDesignation(ShopServer.string(product, "designation"));
            line.setImageUrl(ShopServer.string(product, "imageUrl"));
            line.setCurrency(ShopServer.string(product, "currency"));
            line.setPu(pu);
            line.setCount(count);
            line.setText1(text1);
            line.setQuoteInfo(quote);
            line.setPriceVisible(true);
            line.setOrderable(true);
            lines.add(line);
        }
    }

    /** The product's packaging unit with this EAN, else its first; null if it has none. */
    static JsonObject unit(JsonObject product, String ean) {
        JsonObject found = null;
        if (product.has("packagingUnits")) {
            for (JsonElement element : product.getAsJsonArray("packagingUnits")) {
                if (found == null || element.getAsJsonObject().get("ean").getAsString().equals(ean)) {
                    found = element.getAsJsonObject();
                }
            }
        }
        return found;
    }

    /**
     * A line's price per packaging unit: the quote's piece price, else the scale price that the
     * line's pieces reach.
     */
    static double linePrice(ShopServer server, GetShoppingCartResponse.Item line) {
        int pieces = line.getCount() * line.getPu();
        double price;
        if (line.getQuoteInfo() != null) {
            price = line.getQuoteInfo().getPricePerPriceUnit();
        } else {
            JsonObject product = product(server, line.getArticle());
            price = product.get("price").getAsDouble();
            if (product.has("scalePrices")) {
                for (JsonElement scale : product.getAsJsonArray("scalePrices")) {
                    if (pieces >= scale.getAsJsonObject().get("from").getAsInt()) {
                        price = scale.getAsJsonObject().get("price").getAsDouble();
                    }
                }
            }
        }
        return Math.round(price * line.getPu() * 10000) / 10000.0;
    }

    /** The net sum of the cart's lines. */
    static double total(ShopServer server, List<GetShoppingCartResponse.Item> lines) {
        double total = 0;
        for (GetShoppingCartResponse.Item line : lines) {
            total += linePrice(server, line) * line.getCount();
        }
        return Math.round(total * 100) / 100.0;
    }

    static void register(ShopServer server) {
        // The cart with its totals: net from the catalogue's prices, gross with the customer's VAT.
        server.on("main:getShoppingCart", GetShoppingCartResponse.class, call -> {
            List<GetShoppingCartResponse.Item> lines = lines(server, call.customerId());
            GetShoppingCartResponse response = new GetShoppingCartResponse();
            GetShoppingCartResponse.Cart cart = new GetShoppingCartResponse.Cart();
            synchronized (lines) {
                lines.forEach(line -> {
                    line.setPrice(linePrice(server, line));
                    // The line's availability: the product's stock against the line's pieces.
                    line.setAvailabilityStatus(CatalogOps.availability(product(server, line.getArticle()), line.getCount() * line.getPu()));
                    line.setAvailabilityText("AVAILABLE".equals(line.getAvailabilityStatus()) ? "Sofort lieferbar" : "Nicht auf Lager");
                });
                cart.setItems(new ArrayList<>(lines));
            }
            double vat = call.customer().getAsJsonObject("login").getAsJsonObject("settings").get("applicableVat").getAsDouble();
            double net = total(server, cart.getItems());
            double gross = Math.round(net * (100 + vat)) / 100.0;
            cart.setTotalNetPrice(net);
            cart.setTotalNetPriceWithShipping(net);
            cart.setTotalGrossPrice(gross);
            response.setCart(cart);
            response.setSuppliers(new ArrayList<>());
            response.setTotalNetPrice(net);
            response.setTotalNetPriceWithShipping(net);
            response.setTotalGrossPrice(gross);
            response.setCurrency("EUR");
            response.setCartUUID(server.state(call.customerId(), "cartUUID", () -> UUID.randomUUID().toString()));
            response.setStatusCode("OK");
            return response;
        });

        // Puts the lines in (by article number or EAN); unknown ones come back as error articles.
        server.on("main:createShoppingCart", CreateShoppingCartResponse.class, call -> {
            CreateShoppingCartRequest request = call.body(CreateShoppingCartRequest.class);
            String customerId = call.customerId();
            List<CreateShoppingCartResponse.ErrorArticle> errors = new ArrayList<>();
            List<String> missed = new ArrayList<>();
            if (request.getCart() != null) {
                for (CreateShoppingCartRequest.Cart line : request.getCart()) {
                    JsonObject product = product(server, line.getSku() != null ? line.getSku() : line.getEan());
                    if (product == null && line.getEan() != null) {
                        product = product(server, line.getEan());
                    }
                    if (product == null || line.getCount() <= 0) {
                        CreateShoppingCartResponse.ErrorArticle error = new CreateShoppingCartResponse.ErrorArticle();
                        error.setEan(line.getSku() != null ? line.getSku() : line.getEan());
                        error.setError(product == null ? "ERROR_MAT_NO" : "ERROR_ORDER_QUANTITY");
                        errors.add(error);
                        missed.add(error.getEan());
                    } else {
                        put(server, customerId, product, line.getEan(), line.getCount(), line.getText1(), null);
                    }
                }
            }
            CreateShoppingCartResponse response = new CreateShoppingCartResponse();
            response.setStatusCode("OK");
            if (!errors.isEmpty()) {
                response.setErrorArticles(errors);
                response.setMissedArticles(missed);
            }
            return response;
        });

        // A line's new amount (and text); an amount under one is refused.
        server.on("main:updateShoppingCartItem", UpdateShoppingCartItemResponse.class, call -> {
            GetShoppingCartResponse.BaseItem item = call.body(UpdateShoppingCartItemRequest.class).getItem();
            List<GetShoppingCartResponse.Item> lines = lines(server, call.customerId());
            synchronized (lines) {
                for (GetShoppingCartResponse.Item line : lines) {
                    if (item != null && line.getItemUUID().equals(item.getItemUUID())) {
                        if (item.getCount() < 1) {
                            throw new ShopServer.Fail("ERROR_ORDER_QUANTITY");
                        }
                        line.setCount(item.getCount());
                        line.setText1(item.getText1());
                        line.setCostUnit(item.getCostUnit());
                        line.setCostUnitType(item.getCostUnitType());
                        UpdateShoppingCartItemResponse response = new UpdateShoppingCartItemResponse();
                        response.setStatusCode("OK");
                        return response;
                    }
                }
            }
            throw new ShopServer.Fail("ERROR_FIND_ITEM");
        });

        server.on("main:deleteShoppingCartItem", DeleteShoppingCartItemResponse.class, call -> {
            String uuid = call.body(DeleteShoppingCartItemRequest.class).getItemUUID();
            List<GetShoppingCartResponse.Item> lines = lines(server, call.customerId());
            boolean removed;
            synchronized (lines) {
                removed = lines.removeIf(line -> line.getItemUUID().equals(uuid));
            }
            DeleteShoppingCartItemResponse response = new DeleteShoppingCartItemResponse();
            response.setStatusCode(removed ? "OK" : "ERROR_FIND_ITEM");
            return response;
        });

        server.on("main:deleteShoppingCart", DeleteShoppingCartResponse.class, call -> {
            List<GetShoppingCartResponse.Item> lines = lines(server, call.customerId());
            synchronized (lines) {
                lines.clear();
            }
            DeleteShoppingCartResponse response = new DeleteShoppingCartResponse();
            response.setStatusCode("OK");
            return response;
        });

        // The lines of one of the customer's orders go into the cart again.
        server.on("main:createShoppingCartFromOrder", CreateShoppingCartFromOrderResponse.class, call -> {
            CreateShoppingCartFromOrderRequest request = call.body(CreateShoppingCartFromOrderRequest.class);
            String customerId = call.customerId();
            JsonObject order = null;
            List<JsonObject> orders = server.state(customerId, "orders", ArrayList::new);
            synchronized (orders) {
                for (JsonObject candidate : orders) {
                    String number = candidate.get("orderNumber").getAsString();
                    if (number.equals(request.getErpOrderNo()) || number.equals(request.getOrderUuid())) {
                        order = candidate;
                    }
                }
            }
            if (order == null) {
                throw new ShopServer.Fail("ERROR_ORDER_NOT_FOUND");
            }
            List<CreateShoppingCartFromOrderResponse.Article> added = new ArrayList<>();
            for (JsonElement element : order.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject product = product(server, item.get("number").getAsString());
                if (product != null) {
                    int pieces = item.get("quantity").getAsInt();
                    JsonObject unit = unit(product, null);
                    int pu = unit == null ? 1 : unit.get("pu").getAsInt();
                    put(server, customerId, product, null, Math.max(1, pieces / pu), null, null);
                    CreateShoppingCartFromOrderResponse.Article article = new CreateShoppingCartFromOrderResponse.Article();
                    article.setProduct(product.get("number").getAsString());
                    article.setEan(ShopServer.string(product, "ean"));
                    article.setName(product.get("name").getAsString());
                    article.setPu(pu);
                    article.setQuantityInPieces(Math.max(1, pieces / pu) * pu);
                    added.add(article);
                }
            }
            CreateShoppingCartFromOrderResponse response = new CreateShoppingCartFromOrderResponse();
            response.setAddedToBasket(added);
            response.setStatusCode("OK");
            return response;
        });

        // The chosen items (all when none are named) of the customer's valid quote go into the cart at its prices.
        server.on("main:createShoppingCartFromQuote", CreateShoppingCartFromQuoteResponse.class, call -> {
            CreateShoppingCartFromQuoteRequest request = call.body(CreateShoppingCartFromQuoteRequest.class);
            String customerId = call.customerId();
            JsonObject quote = quote(server, request.getQuoteNo());
            if (quote == null || !customerId.equals(ShopServer.string(quote, "customerID"))
                    || quote.has("validUntil") && LocalDate.parse(quote.get("validUntil").getAsString()).isBefore(LocalDate.now())) {
                throw new ShopServer.Fail("ERROR_ADDQUOTE");
            }
            for (JsonElement element : quote.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                String number = item.get("number").getAsString();
                JsonObject product = product(server, number);
                boolean chosen = request.getQuoteItemNos() == null || request.getQuoteItemNos().isEmpty()
                        || request.getQuoteItemNos().contains(number)
                        || item.has("itemNo") && request.getQuoteItemNos().contains(item.get("itemNo").getAsString());
                if (product != null && chosen) {
                    GetShoppingCartResponse.QuoteInfo info = new GetShoppingCartResponse.QuoteInfo();
                    info.setQuoteNo(request.getQuoteNo());
                    info.setItemNo(number);
                    info.setPricePerPriceUnit((item.has("price") ? item : product).get("price").getAsFloat());
                    info.setPriceUnit(1);
                    info.setValidUntilDate(ShopServer.string(quote, "validUntil"));
                    JsonObject unit = unit(product, null);
                    int pu = unit == null ? 1 : unit.get("pu").getAsInt();
                    put(server, customerId, product, null, Math.max(1, item.get("quantity").getAsInt() / pu), null, info);
                }
            }
            CreateShoppingCartFromQuoteResponse response = new CreateShoppingCartFromQuoteResponse();
            response.setStatusCode("OK");
            return response;
        });
    }

    /** The data file's quote with this number, or null. */
    static JsonObject quote(ShopServer server, String quoteNo) {
        if (server.data.has("quotes")) {
            for (JsonElement element : server.data.getAsJsonArray("quotes")) {
                if (element.getAsJsonObject().get("quoteNo").getAsString().equals(quoteNo)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
