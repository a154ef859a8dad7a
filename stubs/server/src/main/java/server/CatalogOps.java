/*
 * Answers the shop server's catalogue calls from the JSON data it holds: register runs the five
 * register groups, each binding handlers by call name through server.on, and every handler reads
 * products, categories, purchases, worlds, wipers or glues from server.data and builds a typed
 * response or throws ShopServer.Fail with a status code. A product joins the category tree through
 * its model id, and within walks parent links upward, so counts, filters and recommendations cover
 * every depth. Prices and scale prices are filled in only when customer finds a logged-in
 * customer, which it does by catching Fail from call.customer(). Favorites and viewed products are
 * lists kept per customer or session through server.state and are locked on the list itself while
 * read or changed.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlera.core.models.services.AddFavoriteRequest;
import com.torlera.core.models.services.AddFavoriteResponse;
import com.torlera.core.models.services.DoAfterSearchRequest;
import com.torlera.core.models.services.DoAfterSearchResponse;
import com.torlera.core.models.services.FastEntryRequest;
import com.torlera.core.models.services.FastEntryResponse;
import com.torlera.core.models.services.GetApplicationWorldsResponse;
import com.torlera.core.models.services.GetArticlesPriceResponse;
import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.services.GetCategoryRequest;
import com.torlera.core.models.services.GetCategoryResponse;
import com.torlera.core.models.services.GetDocumentsRequest;
import com.torlera.core.models.services.GetDocumentsResponse;
import com.torlera.core.models.services.GetEssentialModelDataRequest;
import com.torlera.core.models.services.GetEssentialModelDataResponse;
import com.torlera.core.models.services.GetEssentialProductDataRequest;
import com.torlera.core.models.services.GetEssentialProductDataResponse;
import com.torlera.core.models.services.GetFavoritesResponse;
import com.torlera.core.models.services.GetLastOrderDetailsRequest;
import com.torlera.core.models.services.GetLastOrderDetailsResponse;
import com.torlera.core.models.services.GetModelFilterAttributesRequest;
import com.torlera.core.models.services.GetModelFilterAttributesResponse;
import com.torlera.core.models.services.GetMultipleProductDataResponse;
import com.torlera.core.models.services.GetPackagingUnitsRequest;
import com.torlera.core.models.services.GetPackagingUnitsResponse;
import com.torlera.core.models.services.GetProductLinksRequest;
import com.torlera.core.models.services.GetProductLinksResponse;
import com.torlera.core.models.services.GetRecommendationsRequest;
import com.torlera.core.models.services.GetRecommendationsResponse;
import com.torlera.core.models.services.GetReplacementProductsResponse;
import com.torlera.core.models.services.GetSearchSuggestionsRequest;
import com.torlera.core.models.services.GetSearchSuggestionsResponse;
import com.torlera.core.models.services.GetSingleProductDataRequest;
import com.torlera.core.models.services.GetSingleProductDataResponse;
import com.torlera.core.models.services.GetThemeWorldsByApplicationWorldRequest;
import com.torlera.core.models.services.GetThemeWorldsByApplicationWorldResponse;
import com.torlera.core.models.services.GlueOptionsResponse;
import com.torlera.core.models.services.GlueProductResponse;
import com.torlera.core.models.services.GlueResultCountResponse;
import com.torlera.core.models.services.IntershopServiceResponse;
import com.torlera.core.models.services.IsFavoriteRequest;
import com.torlera.core.models.services.IsFavoriteResponse;
import com.torlera.core.models.services.RemoveFavoritesRequest;
import com.torlera.core.models.services.RemoveFavoritesResponse;
import com.torlera.core.models.services.TopsellerRequest;
import com.torlera.core.models.services.TopsellerResponse;
import com.torlera.core.models.services.WiperModel;
import com.torlera.core.models.services.WiperRequest;
import com.torlera.core.models.services.helpers.ProductLink;
import com.torlera.core.models.services.helpers.QuantityUnit;
import com.torlera.core.models.services.helpers.ScalePriceInfo;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in's catalogue: categories and models (data.json `categories`, a model has "model": true),
 * products with their prices, stock, packaging units, links and documents (`products`), search,
 * fast entry, top sellers (`purchases`), recommendations, worlds (`worlds`), favorites (kept per
 * customer) and the wiper and glue finders (`wipers`, `glues`).
 */
final class CatalogOps {
    private CatalogOps() {
    }

    /** The data file's product with this number, or null. */
    static JsonObject product(ShopServer server, String number) {
        for (JsonElement element : server.data.getAsJsonArray("products")) {
            if (element.getAsJsonObject().get("number").getAsString().equals(number)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The data file's product with this EAN, its packaging units' EANs included, or null. */
    static JsonObject productByEan(ShopServer server, String ean) {
        for (JsonElement element : server.data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("ean").getAsString().equals(ean)) {
                return product;
            }
            for (JsonElement unit : array(product, "packagingUnits")) {
                if (unit.getAsJsonObject().get("ean").getAsString().equals(ean)) {
                    return product;
                }
            }
        }
        return null;
    }

    /** The product a request names by number or by EAN, or null. */
    private static JsonObject find(ShopServer server, String number, String ean) {
        JsonObject product = number == null || number.isEmpty() ? null : product(server, number);
        return product != null || ean == null || ean.isEmpty() ? product : productByEan(server, ean);
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }

    private static List<JsonObject> list(ShopServer server, String name) {
        List<JsonObject> list = new ArrayList<>();
        array(server.data, name).forEach(element -> list.add(element.getAsJsonObject()));
        return list;
    }

    private static JsonObject category(ShopServer server, String id) {
        for (JsonObject category : list(server, "categories")) {
            if (category.get("id").getAsString().equals(id)) {
                return category;
            }
        }
        return null;
    }

    private static boolean isModel(JsonObject category) {
        return category.has("model") && category.get("model").getAsBoolean();
    }

    /** Whether the product lies in the category or model, at any depth. */
    private static boolean within(ShopServer server, JsonObject product, String categoryId) {
        for (JsonObject at = category(server, product.get("model").getAsString()); at != null;
                at = category(server, ShopServer.string(at, "parent"))) {
            if (at.get("id").getAsString().equals(categoryId)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> productsWithin(ShopServer server, String categoryId) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject product : list(server, "products")) {
            if (within(server, product, categoryId)) {
                products.add(product);
            }
        }
        return products;
    }

    /** The logged-in customer of the call, or null for an anonymous one. */
    private static JsonObject customer(ShopServer.Call call) {
        try {
            return call.customer();
        } catch (ShopServer.Fail fail) {
            return null;
        }
    }

    private static boolean orderable(JsonObject product) {
        return !product.has("orderable") || product.get("orderable").getAsBoolean();
    }

    private static int firstPu(JsonObject product) {
        JsonArray units = array(product, "packagingUnits");
        return units.size() == 0 ? 1 : units.get(0).getAsJsonObject().get("pu").getAsInt();
    }

    private static QuantityUnit unit(JsonObject product) {
        QuantityUnit unit = new QuantityUnit();
        unit.setShortType(product.get("unit").getAsString());
        unit.setLongType(product.get("unit").getAsString());
        return unit;
    }

    /** The price of one piece for an order of count pieces: the highest scale reached. */
    private static double price(JsonObject product, int count) {
        double price = product.get("price").getAsDouble();
        for (JsonElement scale : array(product, "scalePrices")) {
            if (count >= scale.getAsJsonObject().get("from").getAsInt()) {
                price = scale.getAsJsonObject().get("price").getAsDouble();
            }
        }
        return price;
    }

    private static List<ScalePriceInfo> scalePrices(JsonObject product) {
        List<ScalePriceInfo> infos = new ArrayList<>();
        for (JsonElement element : array(product, "scalePrices")) {
            JsonObject scale = element.getAsJsonObject();
            ScalePriceInfo info = new ScalePriceInfo();
            info.setStartingQuantity(scale.get("from").getAsInt());
            info.setPriceText(String.format(Locale.GERMANY, "%.2f %s", scale.get("price").getAsDouble(),
                    product.get("currency").getAsString()));
            info.setQuantityUnit(product.get("unit").getAsString());
            infos.add(info);
        }
        return infos;
    }

    static String availability(JsonObject product, int pieces) {
        if (!orderable(product)) {
            return "NOT_ORDERABLE";
        }
        return product.get("stock").getAsInt() >= Math.max(pieces, 1) ? "AVAILABLE" : "NOT_AVAILABLE";
    }

    private static String attributeText(JsonObject product) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> attribute : product.getAsJsonObject("attributes").entrySet()) {
            text.append(text.length() == 0 ? "" : "\n").append(attribute.getKey()).append(": ")
                    .append(attribute.getValue().getAsString());
        }
        return text.toString();
    }

    /** The attribute names of the products, in the order they first appear. */
    private static List<String> attributeNames(List<JsonObject> products) {
        Set<String> names = new LinkedHashSet<>();
        products.forEach(product -> names.addAll(product.getAsJsonObject("attributes").keySet()));
        return new ArrayList<>(names);
    }

    private static boolean matches(ShopServer server, JsonObject product, String term) {
        String text = term.trim().toLowerCase(Locale.ROOT);
        JsonObject model = category(server, product.get("model").getAsString());
        return !text.isEmpty() && (product.get("name").getAsString().toLowerCase(Locale.ROOT).contains(text)
                || product.get("number").getAsString().replace(" ", "").contains(text.replace(" ", ""))
                || product.get("ean").getAsString().equals(text)
                || model.get("name").getAsString().toLowerCase(Locale.ROOT).contains(text));
    }

    static void register(ShopServer server) {
        registerCatalogue(server);
        registerSearch(server);
        registerDetail(server);
        registerHome(server);
        registerFinders(server);
    }

    private static void registerCatalogue(ShopServer server) {
        // A category's subcategories and models; a model's products; no id: the top categories.
        server.on("main:getCategory", GetCategoryResponse.class, call -> {
            GetCategoryRequest request = call.body(GetCategoryRequest.class);
            String id = request.getCategoryID() == null ? "" : request.getCategoryID();
            JsonObject category = id.isEmpty() ? null : category(server, id);
            if (!id.isEmpty() && category == null) {
                throw new ShopServer.Fail("ERROR_CATEGORY");
            }
            List<GetCategoryResponse.CategoryResult> results = new ArrayList<>();
            for (JsonObject child : list(server, "categories")) {
                if (id.equals(ShopServer.string(child, "parent") == null ? "" : ShopServer.string(child, "parent"))) {
                    GetCategoryResponse.CategoryResult result = new GetCategoryResponse.CategoryResult();
                    result.setResultType(isModel(child) ? "MODEL" : "CATEGORY");
                    result.setLabel(child.get("name").getAsString());
                    result.setValue(child.get("id").getAsString());
                    result.setImageUrl(ShopServer.string(child, "imageUrl"));
                    result.setDescription(ShopServer.string(child, "description"));
                    result.setNumberOfProducts(productsWithin(server, result.getValue()).size());
                    results.add(result);
                }
            }
            if (category != null && isModel(category)) {
                for (JsonObject product : productsWithin(server, id)) {
                    GetCategoryResponse.CategoryResult result = new GetCategoryResponse.CategoryResult();
                    result.setResultType("PRODUCT");
                    result.setLabel(product.get("name").getAsString());
                    result.setValue(product.get("number").getAsString());
                    result.setImageUrl(ShopServer.string(product, "imageUrl"));
                    result.setNumberOfProducts(1);
                    results.add(result);
                }
            }
            if (results.isEmpty()) {
                throw new ShopServer.Fail("NO_RESULTS");
            }
            GetCategoryResponse response = new GetCategoryResponse();
            response.setStatusCode("OK");
            response.setCategoryResult(results);
            if (category != null) {
                response.setParentCategoryID(ShopServer.string(category, "parent"));
                response.setLongDescription(ShopServer.string(category, "description"));
                response.setUspText(ShopServer.string(category, "uspText"));
                List<GetCategoryResponse.FilterDisplaySequence> sequence = new ArrayList<>();
                for (String name : attributeNames(productsWithin(server, id))) {
                    GetCategoryResponse.FilterDisplaySequence filter = new GetCategoryResponse.FilterDisplaySequence();
                    filter.setFilterName(name);
                    filter.setDisplayName(name);
                    sequence.add(filter);
                }
                response.setFilterDisplaySequence(sequence);
            }
            return response;
        });

        // Product data of the numbers and EANs asked for; an unknown one gets ERROR_NO_PRODUCT.
        server.on("main:getMultipleProductData", GetMultipleProductDataResponse.class, call -> {
            JsonObject request = call.json();
            boolean prices = customer(call) != null;
            List<GetMultipleProductDataResponse.MultipleProductArticle> articles = new ArrayList<>();
            float total = 0;
            for (String kind : new String[] {"articles", "eans"}) {
                for (JsonElement key : array(request, kind)) {
                    String value = key.getAsString();
                    JsonObject product = "articles".equals(kind) ? product(server, value) : productByEan(server, value);
                    GetMultipleProductDataResponse.MultipleProductArticle article = new GetMultipleProductDataResponse.MultipleProductArticle();
                    if (product == null) {
                        article.setStatusCode("ERROR_NO_PRODUCT");
                        article.setNumber("articles".equals(kind) ? value : null);
                        article.setEan("eans".equals(kind) ? value : null);
                    } else {
                        article.setStatusCode(orderable(product) ? "OK" : GetMultipleProductDataResponse.ERROR_NOTAVAILABLE);
                        article.setNumber(product.get("number").getAsString());
                        article.setProduct(product.get("number").getAsString());
                        article.setEan("eans".equals(kind) ? value : product.get("ean").getAsString());
                        article.setPu(firstPu(product));
                        article.setQuantityUnit(unit(product));
                        article.setPrice(product.get("price").getAsFloat());
                        article.setCurrency(product.get("currency").getAsString());
                        article.setAvailabilityStatus(availability(product, 1));
                        article.setName(product.get("name").getAsString());
                        article.setDesignation(product.get("designation").getAsString());
                        article.setImageUrl(ShopServer.string(product, "imageUrl"));
                        article.setPriceVisible(prices);
                        article.setOrderable(orderable(product));
                        total += article.getPrice();
                    }
                    articles.add(article);
                }
            }
            GetMultipleProductDataResponse response = new GetMultipleProductDataResponse();
            response.setArticles(articles);
            response.setCurrency("EUR");
            response.setTotalNetPrice(total);
            response.setTotalGrossPrice(total);
            response.setErpStatusCode("OK");
            return response;
        });

        // The price of each article for its count, by scale; shown to logged-in customers only.
        server.on("main:getArticlesPrice", GetArticlesPriceResponse.class, call -> {
            boolean visible = customer(call) != null;
            List<GetArticlesPriceResponse.Article> articles = new ArrayList<>();
            for (JsonElement element : array(call.json(), "articles")) {
                JsonObject asked = element.getAsJsonObject();
                JsonObject product = find(server, ShopServer.string(asked, "product"), ShopServer.string(asked, "ean"));
                GetArticlesPriceResponse.Article article = new GetArticlesPriceResponse.Article();
                article.setProduct(ShopServer.string(asked, "product"));
                article.setEan(ShopServer.string(asked, "ean"));
                if (product == null) {
                    article.setStatusCode("ERROR_NO_PRODUCT");
                } else {
                    int count = asked.has("count") && !asked.get("count").isJsonNull() ? asked.get("count").getAsInt() : 1;
                    // The packaging unit the request names (its pu, or its EAN), else one piece.
                    JsonObject unit = CartOps.unit(product, ShopServer.string(asked, "ean"));
                    int pu = asked.has("pu") && asked.get("pu").getAsInt() > 0 ? asked.get("pu").getAsInt()
                            : unit != null && unit.get("ean").getAsString().equals(ShopServer.string(asked, "ean")) ? unit.get("pu").getAsInt() : 1;
                    article.setStatusCode("OK");
                    article.setProduct(product.get("number").getAsString());
                    article.setCurrency(product.get("currency").getAsString());
                    article.setPrice(visible ? price(product, count * pu) * count * pu : 0);
                    article.setPricePsl(visible ? price(product, count * pu) : 0);
                    article.setPriceVisible(visible);
                    article.setOrderable(orderable(product));
                    article.setScalePriceInfos(visible ? scalePrices(product) : new ArrayList<>());
                }
                articles.add(article);
            }
            GetArticlesPriceResponse response = new GetArticlesPriceResponse();
            response.setStatusCode("OK");
            response.setArticles(articles);
            return response;
        });

        // Stock against the pieces asked for (count times packaging unit).
        server.on("main:getAvailability", GetAvailabilityResponse.class, call -> {
            List<GetAvailabilityResponse.Availability> availabilities = new ArrayList<>();
            for (JsonElement element : array(call.json(), "products")) {
                JsonObject asked = element.getAsJsonObject();
                JsonObject product = find(server, ShopServer.string(asked, "product"), ShopServer.string(asked, "ean"));
                if (product == null) {
                    continue;
                }
                int pu = asked.has("pu") && !asked.get("pu").isJsonNull() ? asked.get("pu").getAsInt() : firstPu(product);
                int count = asked.has("count") ? asked.get("count").getAsInt() : 1;
                int stock = product.get("stock").getAsInt();
                GetAvailabilityResponse.Availability availability = new GetAvailabilityResponse.Availability();
                availability.setProduct(product.get("number").getAsString());
                availability.setEan(ShopServer.string(asked, "ean") != null ? ShopServer.string(asked, "ean") : product.get("ean").getAsString());
                availability.setPu(pu);
                availability.setRequestedQuantity(count);
                availability.setAvailableQuantityInPieces(stock);
                availability.setAvailableQuantityInPackingUnits(stock / Math.max(pu, 1));
                availability.setAvailabilityStatus(availability(product, count * pu));
                availability.setAvailabilityText(stock > 0 ? "Sofort lieferbar" : "Nicht auf Lager");
                availability.setDeliveryTimeInDays(stock >= count * pu ? "1" : "10");
                availability.setProductQuantityUnit(product.get("unit").getAsString());
                availabilities.add(availability);
            }
            GetAvailabilityResponse response = new GetAvailabilityResponse();
            response.setStatusCode("OK");
            response.setAvailabilities(availabilities);
            return response;
        });
    }

    private static void registerSearch(ShopServer server) {
        // Products, models and categories whose name, number or EAN hold the typed text; none: nothing found.
        server.on("main:getSearchSuggestions", GetSearchSuggestionsResponse.class, call -> {
            GetSearchSuggestionsRequest request = call.body(GetSearchSuggestionsRequest.class);
            String term = request.getSearchTerm() == null ? "" : request.getSearchTerm();
            List<GetSearchSuggestionsResponse.Product> products = new ArrayList<>();
            Map<String, GetSearchSuggestionsResponse.CompressedProduct> models = new LinkedHashMap<>();
            for (JsonObject product : list(server, "products")) {
                if (matches(server, product, term)) {
                    GetSearchSuggestionsResponse.Product found = new GetSearchSuggestionsResponse.Product();
                    found.setValue(product.get("number").getAsString());
                    found.setLabel(product.get("name").getAsString());
                    found.setDescription(product.get("designation").getAsString());
                    found.setImageUrl(ShopServer.string(product, "imageUrl"));
                    products.add(found);
                    JsonObject model = category(server, product.get("model").getAsString());
                    GetSearchSuggestionsResponse.CompressedProduct compressed = models.computeIfAbsent(
                            model.get("id").getAsString(), modelId -> new GetSearchSuggestionsResponse.CompressedProduct());
                    compressed.setValue(model.get("id").getAsString());
                    compressed.setLabel(model.get("name").getAsString());
                    compressed.setCategoryType("MODEL");
                    compressed.setImageUrl(ShopServer.string(model, "imageUrl"));
                    compressed.setNumberOfFoundProducts(compressed.getNumberOfFoundProducts() + 1);
                }
            }
            List<GetSearchSuggestionsResponse.Category> categories = new ArrayList<>();
            for (JsonObject category : list(server, "categories")) {
                if (!isModel(category) && !term.isBlank()
                        && category.get("name").getAsString().toLowerCase(Locale.ROOT).contains(term.trim().toLowerCase(Locale.ROOT))) {
                    GetSearchSuggestionsResponse.Category found = new GetSearchSuggestionsResponse.Category();
                    found.setLabel(category.get("name").getAsString());
                    found.setCategoryId(category.get("id").getAsString());
                    found.setImageUrl(ShopServer.string(category, "imageUrl"));
                    categories.add(found);
                }
            }
            GetSearchSuggestionsResponse response = new GetSearchSuggestionsResponse();
            response.setStatusCode("OK");
            response.setNothingFound(products.isEmpty() && categories.isEmpty());
            response.setProducts(products);
            response.setCompressedProducts(new ArrayList<>(models.values()));
            response.setCompressedProductsSpareParts(new ArrayList<>());
            response.setSearchPermutationResults(new ArrayList<>());
            response.setDidYouMeanResults(new ArrayList<>());
            response.setCategories(categories);
            response.setNumberOfFoundProducts(products.size());
            response.setResultCount(products.size() + categories.size());
            return response;
        });

        // The models of the products that match the text and every selected filter value; the
        // filters offer the attribute values of the text's matches.
        server.on("main:doAfterSearch", DoAfterSearchResponse.class, call -> {
            DoAfterSearchRequest request = call.body(DoAfterSearchRequest.class);
            String term = request.getSearchTerm() == null ? "" : request.getSearchTerm();
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject product : list(server, "products")) {
                if (matches(server, product, term)) {
                    matching.add(product);
                }
            }
            Map<String, List<String>> selected = new LinkedHashMap<>();
            if (request.getSelectedFilterValues() != null) {
                request.getSelectedFilterValues().forEach(value -> selected.put(value.getFilterName(), value.getSelectedValues()));
            }
            Map<String, DoAfterSearchResponse.Model> models = new LinkedHashMap<>();
            for (JsonObject product : matching) {
                boolean kept = true;
                for (Map.Entry<String, List<String>> filter : selected.entrySet()) {
                    String value = ShopServer.string(product.getAsJsonObject("attributes"), filter.getKey());
                    kept &= filter.getValue() == null || filter.getValue().isEmpty() || filter.getValue().contains(value);
                }
                if (kept) {
                    JsonObject model = category(server, product.get("model").getAsString());
                    DoAfterSearchResponse.Model found = models.computeIfAbsent(model.get("id").getAsString(), modelId -> {
                        DoAfterSearchResponse.Model item = new DoAfterSearchResponse.Model();
                        item.setCategoryID(modelId);
                        item.setCategoryType("MODEL");
                        item.setName(model.get("name").getAsString());
                        item.setUspText(ShopServer.string(model, "uspText"));
                        item.setImageUrl(ShopServer.string(model, "imageUrl"));
                        item.setProduct(product.get("number").getAsString());
                        item.setQuantityUnit(product.get("unit").getAsString());
                        item.setPus(new ArrayList<>());
                        return item;
                    });
                    found.setNumberOfProducts(found.getNumberOfProducts() + 1);
                    if (!found.getPus().contains(firstPu(product))) {
                        found.getPus().add(firstPu(product));
                    }
                }
            }
            List<String> names = attributeNames(matching);
            if (request.getDisplaySequence() != null && !request.getDisplaySequence().isEmpty()) {
                names.sort(Comparator.comparingInt(name -> request.getDisplaySequence().indexOf(name) < 0
                        ? Integer.MAX_VALUE : request.getDisplaySequence().indexOf(name)));
            }
            List<DoAfterSearchResponse.Filter> filters = new ArrayList<>();
            for (String name : names) {
                Set<String> values = new java.util.TreeSet<>();
                matching.forEach(product -> {
                    String value = ShopServer.string(product.getAsJsonObject("attributes"), name);
                    if (value != null) {
                        values.add(value);
                    }
                });
                DoAfterSearchResponse.Filter filter = new DoAfterSearchResponse.Filter();
                filter.setFilterName(name);
                filter.setDisplayName(name);
                filter.setFilterValues(new ArrayList<>());
                for (String value : values) {
                    DoAfterSearchResponse.FilterValue filterValue = new DoAfterSearchResponse.FilterValue();
                    filterValue.setValue(value);
                    filterValue.setSelected(selected.containsKey(name) && selected.get(name).contains(value));
                    filter.getFilterValues().add(filterValue);
                }
                filters.add(filter);
            }
            if (models.isEmpty()) {
                throw new ShopServer.Fail("NO_RESULTS");
            }
            DoAfterSearchResponse response = new DoAfterSearchResponse();
            response.setStatusCode("OK");
            response.setModels(new ArrayList<>(models.values()));
            response.setNumberOfFoundModels(models.size());
            response.setNativeSearch(term);
            response.setFilters(filters);
            return response;
        });

        // A product number or EAN typed in goes into the customer's cart.
        server.on("main:fastEntry", FastEntryResponse.class, call -> {
            FastEntryRequest request = call.body(FastEntryRequest.class);
            String customerId;
            try {
                customerId = call.customerId();
            } catch (ShopServer.Fail fail) {
                throw new ShopServer.Fail("INVALID_LOGIN");
            }
            JsonObject product = find(server, request.getSku(), request.getSku());
            if (product == null && request.getMaterialNumber() != null) {
                product = find(server, request.getMaterialNumber(), request.getMaterialNumber());
            }
            if (product == null) {
                throw new ShopServer.Fail("NOPRODUCT");
            }
            if (request.getCount() < 0 || !orderable(product)) {
                throw new ShopServer.Fail("ERROR_ORDER_QUANTITY");
            }
            CartOps.put(server, customerId, product, request.getSku(), Math.max(request.getCount(), 1), request.getRequisitionId(), null);
            FastEntryResponse response = new FastEntryResponse();
            response.setStatusCode("OK");
            return response;
        });
    }

    private static void registerDetail(ShopServer server) {
        // A product's data: its packaging units as articles, images, links; one not orderable any
        // more is ERROR_NOTAVAILABLE with its model and category.
        server.on("main:getSingleProductData", GetSingleProductDataResponse.class, call -> {
            GetSingleProductDataRequest request = call.body(GetSingleProductDataRequest.class);
            JsonObject product = find(server, request.getProduct(), request.getEan());
            if (product == null) {
                throw new ShopServer.Fail("ERROR_NOPRODUCTFOUND");
            }
            boolean visible = customer(call) != null;
            GetSingleProductDataResponse response = new GetSingleProductDataResponse();
            response.setStatusCode(orderable(product) ? "OK" : "ERROR_NOTAVAILABLE");
            response.setNumber(product.get("number").getAsString());
            response.setName(product.get("name").getAsString());
            response.setDesignation(product.get("designation").getAsString());
            response.setCategoryID(product.get("model").getAsString());
            response.setFamilyCategoryID(product.get("category").getAsString());
            response.setDescription(ShopServer.string(category(server, product.get("model").getAsString()), "description"));
            response.setTechnical(attributeText(product));
            response.setCurrency(product.get("currency").getAsString());
            // The price per piece and its basis code (1: per piece).
            response.setPricePSL(visible ? String.format(Locale.GERMANY, "%.2f/1", product.get("price").getAsDouble()) : null);
            GetSingleProductDataResponse.Asset images = new GetSingleProductDataResponse.Asset();
            GetSingleProductDataResponse.Asset.Data image = new GetSingleProductDataResponse.Asset.Data();
            image.setUrl(ShopServer.string(product, "imageUrl"));
            images.setType("1");
            images.setData(new ArrayList<>(List.of(image)));
            response.setAssets(new ArrayList<>(List.of(images)));
            // The product's documents as an asset of their own (type 4: neither image nor video).
            if (product.has("documents")) {
                GetSingleProductDataResponse.Asset documents = new GetSingleProductDataResponse.Asset();
                documents.setType("4");
                documents.setData(new ArrayList<>());
                for (JsonElement element : array(product, "documents")) {
                    GetSingleProductDataResponse.Asset.Data document = new GetSingleProductDataResponse.Asset.Data();
                    document.setUrl(element.getAsJsonObject().get("url").getAsString());
                    documents.getData().add(document);
                }
                response.getAssets().add(documents);
            }
            List<GetSingleProductDataResponse.Article> articles = new ArrayList<>();
            for (JsonElement element : array(product, "packagingUnits")) {
                JsonObject packaging = element.getAsJsonObject();
                int pu = packaging.get("pu").getAsInt();
                GetSingleProductDataResponse.Article article = new GetSingleProductDataResponse.Article();
                article.setPu(pu);
                article.setEan(packaging.get("ean").getAsString());
                article.setNumber(product.get("number").getAsString());
                article.setStock(availability(product, pu));
                article.setOrderable(orderable(product));
                article.setQuantityUnit(unit(product));
                article.setPricePU(visible ? String.format(Locale.GERMANY, "%.2f", price(product, pu) * pu) : null);
                article.setScalePriceInfos(visible ? scalePrices(product) : new ArrayList<>());
                article.setAvailableQuantityInPackingUnits(product.get("stock").getAsLong() / pu);
                articles.add(article);
            }
            response.setArticles(articles);
            response.setLinks(links(server, product));
            return response;
        });

        // The short data of a product, or of a model's first product when only the model is named.
        server.on("main:getEssentialProductData", GetEssentialProductDataResponse.class, call -> {
            GetEssentialProductDataRequest request = call.body(GetEssentialProductDataRequest.class);
            JsonObject product = find(server, request.getProduct(), request.getEan());
            if (product == null && request.getProduct() == null && request.getEan() == null && request.getCategoryID() != null) {
                List<JsonObject> products = productsWithin(server, request.getCategoryID());
                if (products.isEmpty()) {
                    throw new ShopServer.Fail("ERROR_NO_CATEGORY");
                }
                product = products.get(0);
            }
            if (product == null) {
                throw new ShopServer.Fail("ERROR_NO_PRODUCT");
            }
            JsonObject model = category(server, product.get("model").getAsString());
            GetEssentialProductDataResponse response = new GetEssentialProductDataResponse();
            response.setStatusCode(orderable(product) ? "OK" : "ERROR_NOTAVAILABLE");
            response.setName(product.get("name").getAsString());
            response.setDesignation(product.get("designation").getAsString());
            response.setProduct(product.get("number").getAsString());
            response.setSku(product.get("number").getAsString());
            response.setEan(request.getEan() != null ? request.getEan() : product.get("ean").getAsString());
            response.setImages(new ArrayList<>(List.of(product.get("imageUrl").getAsString())));
            response.setVideos(new ArrayList<>());
            response.setItemStatus(orderable(product) ? "ACTIVE" : "INACTIVE");
            response.setCategoryID(model.get("id").getAsString());
            response.setCategoryType("MODEL");
            response.setFamilyCategoryID(product.get("category").getAsString());
            response.setDescription(ShopServer.string(model, "description"));
            response.setUspText(ShopServer.string(model, "uspText"));
            response.setTechnicalData(attributeText(product));
            return response;
        });

        server.on("main:getEssentialModelData", GetEssentialModelDataResponse.class, call -> {
            GetEssentialModelDataRequest request = call.body(GetEssentialModelDataRequest.class);
            JsonObject model = category(server, request.getCategoryID());
            if (model == null || !isModel(model)) {
                throw new ShopServer.Fail("ERROR_NO_CATEGORY");
            }
            GetEssentialModelDataResponse response = new GetEssentialModelDataResponse();
            response.setStatusCode("OK");
            response.setName(model.get("name").getAsString());
            response.setUspText(ShopServer.string(model, "uspText"));
            response.setDescription(ShopServer.string(model, "description"));
            response.setImages(new ArrayList<>(List.of(model.get("imageUrl").getAsString())));
            response.setFamilyCategoryID(ShopServer.string(model, "parent"));
            return response;
        });

        // The variations of a model (named, or the model of the product named) with their
        // attributes; an attribute all of them share is single-valued.
        server.on("main:getModelFilterAttributes", GetModelFilterAttributesResponse.class, call -> {
            GetModelFilterAttributesRequest request = call.body(GetModelFilterAttributesRequest.class);
            JsonObject named = find(server, request.getProduct(), request.getEan());
            String modelId = named != null ? named.get("model").getAsString() : request.getCategoryID();
            JsonObject model = modelId == null ? null : category(server, modelId);
            if (model == null || !isModel(model)) {
                throw new ShopServer.Fail("ERROR_NO_CATEGORY");
            }
            List<JsonObject> variations = productsWithin(server, modelId);
            GetModelFilterAttributesResponse response = new GetModelFilterAttributesResponse();
            response.setStatusCode("OK");
            response.setProducts(new ArrayList<>());
            response.setFilterDisplaySequence(new ArrayList<>());
            response.setSingleValuedFilterAttributes(new ArrayList<>());
            for (String name : attributeNames(variations)) {
                GetModelFilterAttributesResponse.FilterDisplaySequence filter = new GetModelFilterAttributesResponse.FilterDisplaySequence();
                filter.setFilterName(name);
                filter.setDisplayName(name);
                response.getFilterDisplaySequence().add(filter);
                Set<String> values = new LinkedHashSet<>();
                variations.forEach(product -> values.add(ShopServer.string(product.getAsJsonObject("attributes"), name)));
                if (values.size() == 1) {
                    GetModelFilterAttributesResponse.ModelFilterAttribute single = new GetModelFilterAttributesResponse.ModelFilterAttribute();
                    single.setFilterName(name);
                    single.setDisplayName(name);
                    single.setFilterValue(values.iterator().next());
                    response.getSingleValuedFilterAttributes().add(single);
                }
            }
            for (JsonObject product : variations) {
                GetModelFilterAttributesResponse.Product variation = new GetModelFilterAttributesResponse.Product();
                variation.setNumber(product.get("number").getAsString());
                variation.setName(product.get("name").getAsString());
                variation.setDesignation(product.get("designation").getAsString());
                variation.setImageUrl(ShopServer.string(product, "imageUrl"));
                variation.setModelFilterAttributes(new ArrayList<>());
                for (Map.Entry<String, JsonElement> entry : product.getAsJsonObject("attributes").entrySet()) {
                    GetModelFilterAttributesResponse.ModelFilterAttribute attribute = new GetModelFilterAttributesResponse.ModelFilterAttribute();
                    attribute.setFilterName(entry.getKey());
                    attribute.setDisplayName(entry.getKey());
                    attribute.setFilterValue(entry.getValue().getAsString());
                    variation.getModelFilterAttributes().add(attribute);
                }
                response.getProducts().add(variation);
            }
            return response;
        });

        server.on("main:getPackagingUnits", GetPackagingUnitsResponse.class, call -> {
            GetPackagingUnitsRequest request = call.body(GetPackagingUnitsRequest.class);
            JsonObject product = find(server, request.getProduct(), request.getEan());
            if (product == null) {
                throw new ShopServer.Fail("ERROR_NO_PRODUCT");
            }
            List<GetPackagingUnitsResponse.PackagingUnit> units = new ArrayList<>();
            for (JsonElement element : array(product, "packagingUnits")) {
                GetPackagingUnitsResponse.PackagingUnit unit = new GetPackagingUnitsResponse.PackagingUnit();
                unit.setEan(element.getAsJsonObject().get("ean").getAsString());
                unit.setPu(element.getAsJsonObject().get("pu").getAsInt());
                unit.setSku(product.get("number").getAsString());
                unit.setQuantityUnit(unit(product));
                units.add(unit);
            }
            GetPackagingUnitsResponse response = new GetPackagingUnitsResponse();
            response.setStatusCode("OK");
            response.setPackagingUnits(units);
            return response;
        });

        server.on("main:getProductLinks", GetProductLinksResponse.class, call -> {
            GetProductLinksRequest request = call.body(GetProductLinksRequest.class);
            JsonObject product = find(server, request.getProduct(), request.getEan());
            if (product == null) {
                throw new ShopServer.Fail("ERROR_NO_PRODUCT");
            }
            GetProductLinksResponse response = new GetProductLinksResponse();
            response.setStatusCode("OK");
            response.setLinks(links(server, product));
            return response;
        });

        // For each item the product that replaces it (PRODUCT_FOUND), the product whose packaging
        // unit has the EAN (PACKING_FOUND), or NOT_FOUND.
        server.on("main:getReplacementProducts", GetReplacementProductsResponse.class, call -> {
            List<GetReplacementProductsResponse.Item> items = new ArrayList<>();
            for (JsonElement element : array(call.json(), "items")) {
                JsonObject asked = element.getAsJsonObject();
                JsonObject product = find(server, ShopServer.string(asked, "sku"), ShopServer.string(asked, "ean"));
                GetReplacementProductsResponse.Item item = new GetReplacementProductsResponse.Item();
                item.setStatus("NOT_FOUND");
                item.setEan(ShopServer.string(asked, "ean"));
                if (product != null && product.has("replacement")) {
                    JsonObject replacement = product(server, product.get("replacement").getAsString());
                    item.setStatus("PRODUCT_FOUND");
                    item.setEan(replacement.get("ean").getAsString());
                } else if (product != null && !product.get("ean").getAsString().equals(ShopServer.string(asked, "ean"))
                        && ShopServer.string(asked, "ean") != null) {
                    item.setStatus("PACKING_FOUND");
                    item.setEan(product.get("ean").getAsString());
                }
                items.add(item);
            }
            GetReplacementProductsResponse response = new GetReplacementProductsResponse();
            response.setItems(items);
            response.setErpStatusCode("OK");
            return response;
        });

        server.on("main:getDocuments", GetDocumentsResponse.class, call -> {
            GetDocumentsRequest request = call.body(GetDocumentsRequest.class);
            JsonObject product = find(server, request.getProduct(), request.getEan());
            if (product == null) {
                throw new ShopServer.Fail("ERROR_NO_PRODUCT");
            }
            List<GetDocumentsResponse.Document> documents = new ArrayList<>();
            for (JsonElement element : array(product, "documents")) {
                GetDocumentsResponse.Document document = new GetDocumentsResponse.Document();
                document.setLabel(element.getAsJsonObject().get("label").getAsString());
                document.setUrls(new ArrayList<>(List.of(element.getAsJsonObject().get("url").getAsString())));
                documents.add(document);
            }
            GetDocumentsResponse response = new GetDocumentsResponse();
            response.setStatusCode("OK");
            response.setDocuments(documents);
            return response;
        });

        // The customer's latest purchase of the product (data.json `purchases`), or NO_ORDER.
        server.on("main:getLastOrderDetails", GetLastOrderDetailsResponse.class, call -> {
            GetLastOrderDetailsRequest request = call.body(GetLastOrderDetailsRequest.class);
            String customerId = call.customerId();
            JsonObject product = find(server, request.getProduct(), request.getEan());
            if (product == null) {
                throw new ShopServer.Fail("ERROR_NO_PRODUCT");
            }
            JsonObject last = null;
            for (JsonObject purchase : list(server, "purchases")) {
                if (purchase.get("customerID").getAsString().equals(customerId)
                        && purchase.get("number").getAsString().equals(product.get("number").getAsString())
                        && (last == null || purchase.get("daysAgo").getAsInt() < last.get("daysAgo").getAsInt())) {
                    last = purchase;
                }
            }
            if (last == null) {
                throw new ShopServer.Fail("NO_ORDER");
            }
            GetLastOrderDetailsResponse response = new GetLastOrderDetailsResponse();
            response.setStatusCode("OK");
            response.setLastOrderDate(LocalDate.now().minusDays(last.get("daysAgo").getAsInt()).toString());
            response.setOrderState(last.get("orderState").getAsString());
            response.setRequisitionNumber(last.get("requisitionNumber").getAsString());
            return response;
        });
    }

    /** The product's links (accessories and the like) as the app shows them. */
    private static List<ProductLink> links(ShopServer server, JsonObject product) {
        List<ProductLink> links = new ArrayList<>();
        for (JsonElement element : array(product, "links")) {
            JsonObject linked = product(server, element.getAsJsonObject().get("number").getAsString());
            ProductLink link = new ProductLink();
            link.setType(element.getAsJsonObject().get("type").getAsInt());
            link.setProduct(linked.get("number").getAsString());
            link.setName(linked.get("name").getAsString());
            link.setDesignation(linked.get("designation").getAsString());
            link.setImageUrl(ShopServer.string(linked, "imageUrl"));
            link.setModel(linked.get("model").getAsString());
            link.setSellable(orderable(linked));
            links.add(link);
        }
        return links;
    }

    private static void registerHome(ShopServer server) {
        // The customer's purchases: by count, or the latest within the days asked for.
        server.on("main:getProductTopseller", TopsellerResponse.class, call -> {
            TopsellerRequest request = call.body(TopsellerRequest.class);
            String customerId = call.customerId();
            List<JsonObject> purchases = new ArrayList<>();
            for (JsonObject purchase : list(server, "purchases")) {
                if (purchase.get("customerID").getAsString().equals(customerId)
                        && (request.getPreviousDays() <= 0 || purchase.get("daysAgo").getAsInt() <= request.getPreviousDays())) {
                    purchases.add(purchase);
                }
            }
            purchases.sort("DATE_DESC".equals(request.getSorting())
                    ? Comparator.comparingInt(purchase -> purchase.get("daysAgo").getAsInt())
                    : Comparator.comparingInt(purchase -> -purchase.get("count").getAsInt()));
            List<TopsellerResponse.Product> products = new ArrayList<>();
            for (JsonObject purchase : purchases) {
                JsonObject product = product(server, purchase.get("number").getAsString());
                if (request.getMaxSize() > 0 && products.size() >= request.getMaxSize()) {
                    break;
                }
                TopsellerResponse.Product topseller = new TopsellerResponse.Product();
                topseller.setNumber(product.get("number").getAsString());
                topseller.setName(product.get("name").getAsString());
                topseller.setDesignation(product.get("designation").getAsString());
                topseller.setImageUrl(ShopServer.string(product, "imageUrl"));
                products.add(topseller);
            }
            if (products.isEmpty()) {
                throw new ShopServer.Fail("NO_TOPSELLERS");
            }
            TopsellerResponse response = new TopsellerResponse();
            response.setStatusCode("OK");
            response.setProducts(products);
            return response;
        });

        // Models near the items named (same category, linked), or near the customer's purchases,
        // and the models of the products whose views the app reported (sendRdeEvent), newest first.
        server.on("main:getRecommendations", GetRecommendationsResponse.class, call -> {
            GetRecommendationsRequest request = call.body(GetRecommendationsRequest.class);
            Set<String> named = new LinkedHashSet<>();
            if (request.getParameters() != null) {
                for (GetRecommendationsRequest.Parameter parameter : request.getParameters()) {
                    if (parameter.getValue() != null && ("itemid".equals(parameter.getName()) || "productid".equals(parameter.getName())
                            || "itemids".equals(parameter.getName()))) {
                        named.addAll(List.of(parameter.getValue().split(",")));
                    }
                }
            }
            JsonObject customer = customer(call);
            // None named: models near the customer's purchases, the box of what the user should like.
            boolean byPurchases = named.isEmpty() && customer != null;
            if (byPurchases) {
                for (JsonObject purchase : list(server, "purchases")) {
                    if (purchase.get("customerID").getAsString().equals(customer.get("customerID").getAsString())) {
                        named.add(purchase.get("number").getAsString());
                    }
                }
            }
            Set<String> near = new LinkedHashSet<>();
            Set<String> own = new LinkedHashSet<>();
            for (String number : named) {
                JsonObject product = product(server, number);
                if (product != null) {
                    own.add(product.get("model").getAsString());
                    productsWithin(server, product.get("category").getAsString()).forEach(other -> near.add(other.get("model").getAsString()));
                    links(server, product).forEach(link -> near.add(link.getModel()));
                }
            }
            near.removeAll(own);
            List<GetRecommendationsResponse.Recommendation> boxes = new ArrayList<>();
            if (!near.isEmpty()) {
                boxes.add(box(server, byPurchases ? "usershouldlike" : "related", near));
            }
            List<String> viewed = events(server, call);
            Set<String> seen = new LinkedHashSet<>();
            synchronized (viewed) {
                for (int i = viewed.size() - 1; i >= 0; i--) {
                    JsonObject product = product(server, viewed.get(i));
                    if (product != null) {
                        seen.add(product.get("model").getAsString());
                    }
                }
            }
            if (!seen.isEmpty()) {
                boxes.add(box(server, "lastviewed", seen));
            }
            GetRecommendationsResponse response = new GetRecommendationsResponse();
            response.setRecommendations(boxes);
            response.setErpStatusCode("OK");
            return response;
        });

        // Keeps the products of product view events for the recommendations.
        server.on("main:sendRdeEvent", IntershopServiceResponse.class, call -> {
            GetRecommendationsRequest request = call.body(GetRecommendationsRequest.class);
            List<String> viewed = events(server, call);
            if ("productview".equals(request.getTemplate()) && request.getParameters() != null) {
                synchronized (viewed) {
                    request.getParameters().forEach(parameter -> viewed.add(parameter.getValue()));
                }
            }
            IntershopServiceResponse response = new IntershopServiceResponse();
            response.setErpStatusCode("OK");
            return response;
        });

        server.on("main:getApplicationWorlds", GetApplicationWorldsResponse.class, call -> {
            List<GetApplicationWorldsResponse.ApplicationWorld> worlds = new ArrayList<>();
            for (JsonObject world : list(server, "worlds")) {
                worlds.add(ShopServer.GSON.fromJson(world, GetApplicationWorldsResponse.ApplicationWorld.class));
            }
            GetApplicationWorldsResponse response = new GetApplicationWorldsResponse();
            response.setStatusCode(worlds.isEmpty() ? "NO_RESULTS" : "OK");
            response.setApplicationWorlds(worlds);
            return response;
        });

        server.on("main:getThemeWorldsByApplicationWorld", GetThemeWorldsByApplicationWorldResponse.class, call -> {
            GetThemeWorldsByApplicationWorldRequest request = call.body(GetThemeWorldsByApplicationWorldRequest.class);
            for (JsonObject world : list(server, "worlds")) {
                if (world.get("appWorldID").getAsString().equals(request.getAppWorldID())) {
                    List<GetThemeWorldsByApplicationWorldResponse.ThemeWorld> themes = new ArrayList<>();
                    for (JsonElement element : array(world, "themeWorlds")) {
                        GetThemeWorldsByApplicationWorldResponse.ThemeWorld theme = new GetThemeWorldsByApplicationWorldResponse.ThemeWorld();
                        theme.setTitle(element.getAsJsonObject().get("title").getAsString());
                        theme.setModels(new ArrayList<>());
                        for (JsonElement modelId : array(element.getAsJsonObject(), "models")) {
                            JsonObject model = category(server, modelId.getAsString());
                            GetThemeWorldsByApplicationWorldResponse.Model item = new GetThemeWorldsByApplicationWorldResponse.Model();
                            item.setTitle(model.get("name").getAsString());
                            item.setImageUrl(ShopServer.string(model, "imageUrl"));
                            item.setCategoryID(model.get("id").getAsString());
                            theme.getModels().add(item);
                        }
                        themes.add(theme);
                    }
                    GetThemeWorldsByApplicationWorldResponse response = new GetThemeWorldsByApplicationWorldResponse();
                    response.setStatusCode("OK");
                    response.setThemeWorlds(themes);
                    return response;
                }
            }
            throw new ShopServer.Fail("NO_RESULT");
        });

        // Favorites: a list of product numbers per customer, each under its own list item id.
        server.on("main:addFavorite", AddFavoriteResponse.class, call -> {
            AddFavoriteRequest request = call.body(AddFavoriteRequest.class);
            List<String[]> favorites = favorites(server, call.customerId());
            JsonObject product = find(server, request.getProduct(), request.getProduct());
            if (product == null) {
                throw new ShopServer.Fail("ERROR_NOPRODUCTFOUND");
            }
            synchronized (favorites) {
                if (favorites.stream().noneMatch(favorite -> favorite[1].equals(product.get("number").getAsString()))) {
                    favorites.add(new String[] {UUID.randomUUID().toString(), product.get("number").getAsString()});
                }
            }
            AddFavoriteResponse response = new AddFavoriteResponse();
            response.setStatusCode("OK");
            return response;
        });
        server.on("main:getFavorites", GetFavoritesResponse.class, call -> {
            List<String[]> favorites = favorites(server, call.customerId());
            List<GetFavoritesResponse.Favorite> list = new ArrayList<>();
            synchronized (favorites) {
                for (String[] favorite : favorites) {
                    JsonObject product = product(server, favorite[1]);
                    GetFavoritesResponse.Favorite item = new GetFavoritesResponse.Favorite();
                    item.setListItemID(favorite[0]);
                    item.setNumber(favorite[1]);
                    item.setName(product.get("name").getAsString());
                    item.setDesignation(product.get("designation").getAsString());
                    item.setImageUrl(ShopServer.string(product, "imageUrl"));
                    list.add(item);
                }
            }
            GetFavoritesResponse response = new GetFavoritesResponse();
            response.setStatusCode("OK");
            response.setFavorites(list);
            return response;
        });
        server.on("main:isFavorite", IsFavoriteResponse.class, call -> {
            IsFavoriteRequest request = call.body(IsFavoriteRequest.class);
            List<String[]> favorites = favorites(server, call.customerId());
            JsonObject product = find(server, request.getProduct(), request.getEan());
            if (product == null) {
                throw new ShopServer.Fail("ERROR_NO_PRODUCT");
            }
            IsFavoriteResponse response = new IsFavoriteResponse();
            response.setStatusCode("OK");
            synchronized (favorites) {
                response.setFavorite(favorites.stream().anyMatch(favorite -> favorite[1].equals(product.get("number").getAsString())));
            }
            return response;
        });
        server.on("main:removeFavorites", RemoveFavoritesResponse.class, call -> {
            RemoveFavoritesRequest request = call.body(RemoveFavoritesRequest.class);
            List<String[]> favorites = favorites(server, call.customerId());
            boolean removed;
            synchronized (favorites) {
                removed = favorites.removeIf(favorite -> request.getListItemIDs() != null && request.getListItemIDs().contains(favorite[0]));
            }
            RemoveFavoritesResponse response = new RemoveFavoritesResponse();
            response.setStatusCode(removed ? "OK" : "ERROR_NO_ITEM");
            return response;
        });
    }

    // A box's reco id is the same under each template: the app heads it with the text of the key
    // its reader composes (page + "_" + reco id), and its readers split the id on "@".
    private static GetRecommendationsResponse.Recommendation box(ShopServer server, String name, Set<String> modelIds) {
        GetRecommendationsResponse.Recommendation box = new GetRecommendationsResponse.Recommendation();
        box.setName(name);
        box.setRecoId(name + "@reco");
        box.setRecommendedModels(new ArrayList<>());
        for (String modelId : modelIds) {
            JsonObject model = category(server, modelId);
            GetRecommendationsResponse.RecommendedModel item = new GetRecommendationsResponse.RecommendedModel();
            item.setLabel(model.get("name").getAsString());
            item.setValue(modelId);
            item.setImageUrl(ShopServer.string(model, "imageUrl"));
            box.getRecommendedModels().add(item);
        }
        return box;
    }

    /** The products the app reported as viewed in this session, or by this customer. */
    private static List<String> events(ShopServer server, ShopServer.Call call) {
        JsonObject customer = customer(call);
        return server.state(customer != null ? customer.get("customerID").getAsString() : "session-" + call.session().id,
                "viewed", ArrayList::new);
    }

    /** A customer's favorites as {list item id, product number}. */
    private static List<String[]> favorites(ShopServer server, String customerId) {
        return server.state(customerId, "favorites", ArrayList::new);
    }

    private static void registerFinders(ShopServer server) {
        // The wiper finder narrows manufacturer, model, build date and type one after the other;
        // with all four it gives the wiper blades.
        server.on("media.shop.example", List.class, call -> {
            WiperRequest request = call.body(WiperRequest.class);
            String[] fields = {"manufacturer", "model", "buildDate", "type"};
            String[] asked = {request.getManufacturer(), request.getModel(), request.getBuildDate(), request.getType()};
            int given = 0;
            while (given < asked.length && asked[given] != null) {
                given++;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject wiper : list(server, "wipers")) {
                boolean kept = true;
                for (int i = 0; i < given; i++) {
                    kept &= asked[i].equals(wiper.get(fields[i]).getAsString());
                }
                if (kept) {
                    rows.add(wiper);
                }
            }
            if (given == fields.length) {
                List<WiperModel> wipers = new ArrayList<>();
                rows.forEach(row -> wipers.add(ShopServer.GSON.fromJson(row, WiperModel.class)));
                return wipers;
            }
            Set<String> values = new LinkedHashSet<>();
            for (JsonObject row : rows) {
                values.add(row.get(fields[given]).getAsString());
            }
            return new ArrayList<>(values);
        });

        // The glue finder: the options of the wanted fields among the glues that match the values
        // chosen so far, their count, or the glues themselves.
        server.on("media.example", Object.class, call -> {
            JsonObject request = call.json();
            JsonObject chosen = request.has("selectedValues") ? request.getAsJsonObject("selectedValues") : new JsonObject();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject glue : list(server, "glues")) {
                boolean kept = true;
                for (Map.Entry<String, JsonElement> value : chosen.entrySet()) {
                    kept &= value.getValue().isJsonNull() || value.getValue().getAsString().equals(ShopServer.string(glue, value.getKey()));
                }
                if (kept) {
                    rows.add(glue);
                }
            }
            String action = ShopServer.string(request, "action");
            if ("GetResultCount".equals(action)) {
                GlueResultCountResponse count = new GlueResultCountResponse();
                count.setResultCount(rows.size());
                return count;
            }
            if ("GetResultData".equals(action)) {
                List<GlueProductResponse> glues = new ArrayList<>();
                rows.forEach(row -> glues.add(ShopServer.GSON.fromJson(row, GlueProductResponse.class)));
                return glues;
            }
            JsonObject options = new JsonObject();
            for (JsonElement wanted : array(request, "wantedFields")) {
                Set<String> values = new LinkedHashSet<>();
                rows.forEach(row -> values.add(row.get(wanted.getAsString()).getAsString()));
                JsonArray list = new JsonArray();
                values.forEach(list::add);
                options.add(wanted.getAsString(), list);
            }
            return ShopServer.GSON.fromJson(options, GlueOptionsResponse.class);
        });
    }
}
