package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlera.core.models.services.AddProductToOrderTemplateRequest;
import com.torlera.core.models.services.AddProductToOrderTemplateResponse;
import com.torlera.core.models.services.CreateOrderTemplateFromQuoteRequest;
import com.torlera.core.models.services.CreateOrderTemplateFromQuoteResponse;
import com.torlera.core.models.services.CreateOrderTemplateRequest;
import com.torlera.core.models.services.CreateOrderTemplateResponse;
import com.torlera.core.models.services.DeleteOrderTemplateItemRequest;
import com.torlera.core.models.services.DeleteOrderTemplateItemResponse;
import com.torlera.core.models.services.DeleteOrderTemplateRequest;
import com.torlera.core.models.services.DeleteOrderTemplateResponse;
import com.torlera.core.models.services.GetDalteRioResponse;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The stand-in's order templates (the app's DalteRio lists), kept per customer in memory. */
final class TemplateOps {
    private TemplateOps() {
    }

    /** The customer's templates, made from the data file's on first use. */
    static List<GetDalteRioResponse.Templates> templates(ShopServer server, String customerId) {
        return server.state(customerId, "templates", () -> {
            List<GetDalteRioResponse.Templates> templates = new ArrayList<>();
            for (JsonElement customer : server.data.getAsJsonArray("customers")) {
                if (customerId.equals(ShopServer.string(customer.getAsJsonObject(), "customerID"))
                        && customer.getAsJsonObject().has("templates")) {
                    for (JsonElement template : customer.getAsJsonObject().getAsJsonArray("templates")) {
                        templates.add(ShopServer.GSON.fromJson(template, GetDalteRioResponse.Templates.class));
                    }
                }
            }
            return templates;
        });
    }

    /** A new personal template of that name; a name already taken is refused. */
    private static GetDalteRioResponse.Templates create(List<GetDalteRioResponse.Templates> templates, String name) {
        for (GetDalteRioResponse.Templates template : templates) {
            if (template.getName().equalsIgnoreCase(name)) {
                throw new ShopServer.Fail("ERROR_TEMPLATE_EXIST");
            }
        }
        GetDalteRioResponse.Templates template = new GetDalteRioResponse.Templates();
        template.setTemplateId("T-" + UUID.randomUUID().toString().substring(0, 8));
        template.setName(name);
        template.setCreationDate(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        template.setType("ORDER_TEMPLATE_PERSONAL");
        template.setItems(new ArrayList<>());
        templates.add(template);
        return template;
    }

    /** Adds count units of the product (by EAN or number) to the template, onto its line where there is one. */
    private static boolean add(ShopServer server, GetDalteRioResponse.Templates template, String eanOrNumber, int count) {
        JsonObject product = CartOps.product(server, eanOrNumber);
        if (product == null || count < 1) {
            return false;
        }
        String ean = product.get("ean").getAsString();
        for (GetDalteRioResponse.OrderTemplateItem item : template.getItems()) {
            if (item.getEan().equals(ean)) {
                item.setCount(item.getCount() + count);
                return true;
            }
        }
        GetDalteRioResponse.OrderTemplateItem item = new GetDalteRioResponse.OrderTemplateItem();
        item.setEan(ean);
        item.setCount(count);
        item.setUuid(UUID.randomUUID().toString());
        template.getItems().add(item);
        return true;
    }

    static void register(ShopServer server) {
        server.on("main:getDalteRio", GetDalteRioResponse.class, call -> {
            List<GetDalteRioResponse.Templates> templates = templates(server, call.customerId());
            GetDalteRioResponse response = new GetDalteRioResponse();
            synchronized (templates) {
                if (templates.isEmpty()) {
                    throw new ShopServer.Fail("NO_TEMPLATES");
                }
                response.setTemplates(ShopServer.GSON.fromJson(ShopServer.GSON.toJson(templates),
                        new com.google.gson.reflect.TypeToken<List<GetDalteRioResponse.Templates>>() { }.getType()));
            }
            response.setStatusCode("OK");
            return response;
        });
        // A template from articles (the cart's); one unknown article refuses the whole template.
        server.on("main:createOrderTemplate", CreateOrderTemplateResponse.class, call -> {
            CreateOrderTemplateRequest request = call.body(CreateOrderTemplateRequest.class);
            List<GetDalteRioResponse.Templates> templates = templates(server, call.customerId());
            synchronized (templates) {
                for (CreateOrderTemplateRequest.Articles article : request.getArticles()) {
                    if (CartOps.product(server, article.getEan()) == null) {
                        throw new ShopServer.Fail("ERROR_ARTICLE");
                    }
                }
                GetDalteRioResponse.Templates template = create(templates, request.getName());
                for (CreateOrderTemplateRequest.Articles article : request.getArticles()) {
                    add(server, template, article.getEan(), article.getCount());
                }
            }
            CreateOrderTemplateResponse response = new CreateOrderTemplateResponse();
            response.setStatusCode("OK");
            return response;
        });
        server.on("main:addProductToOrderTemplate", AddProductToOrderTemplateResponse.class, call -> {
            AddProductToOrderTemplateRequest request = call.body(AddProductToOrderTemplateRequest.class);
            List<GetDalteRioResponse.Templates> templates = templates(server, call.customerId());
            synchronized (templates) {
                for (GetDalteRioResponse.Templates template : templates) {
                    if (template.getTemplateId().equals(request.getTemplateId())) {
                        if (!add(server, template, request.getSku(), request.getCount())) {
                            throw new ShopServer.Fail("NOPRODUCT");
                        }
                        AddProductToOrderTemplateResponse response = new AddProductToOrderTemplateResponse();
                        response.setStatusCode("OK");
                        return response;
                    }
                }
            }
            throw new ShopServer.Fail("ERROR_NO_RIGHT");
        });
        server.on("main:deleteOrderTemplateItem", DeleteOrderTemplateItemResponse.class, call -> {
            String uuid = call.body(DeleteOrderTemplateItemRequest.class).getItemUUID();
            List<GetDalteRioResponse.Templates> templates = templates(server, call.customerId());
            boolean removed = false;
            synchronized (templates) {
                for (GetDalteRioResponse.Templates template : templates) {
                    removed |= template.getItems().removeIf(item -> item.getUuid().equals(uuid));
                }
            }
            DeleteOrderTemplateItemResponse response = new DeleteOrderTemplateItemResponse();
            response.setStatusCode(removed ? "OK" : "ERROR_TEMPLATE_NOT_FOUND");
            return response;
        });
        server.on("main:deleteOrderTemplate", DeleteOrderTemplateResponse.class, call -> {
            String id = call.body(DeleteOrderTemplateRequest.class).getTemplateId();
            List<GetDalteRioResponse.Templates> templates = templates(server, call.customerId());
            boolean removed;
            synchronized (templates) {
                removed = templates.removeIf(template -> template.getTemplateId().equals(id));
            }
            DeleteOrderTemplateResponse response = new DeleteOrderTemplateResponse();
            response.setStatusCode(removed ? "OK" : "ERROR_TEMPLATE_NOT_FOUND");
            return response;
        });
        // A template with the items of one of the customer's quotes.
        server.on("main:createOrderTemplateFromQuote", CreateOrderTemplateFromQuoteResponse.class, call -> {
            CreateOrderTemplateFromQuoteRequest request = call.body(CreateOrderTemplateFromQuoteRequest.class);
            String customerId = call.customerId();
            JsonObject quote = CartOps.quote(server, request.getQuoteNo());
            if (quote == null || !customerId.equals(ShopServer.string(quote, "customerID"))) {
                throw new ShopServer.Fail("ERROR_QUOTE_NOT_FOUND");
            }
            List<GetDalteRioResponse.Templates> templates = templates(server, customerId);
            synchronized (templates) {
                GetDalteRioResponse.Templates template = create(templates, request.getName());
                for (JsonElement item : quote.getAsJsonArray("items")) {
                    add(server, template, item.getAsJsonObject().get("number").getAsString(),
                            item.getAsJsonObject().get("quantity").getAsInt());
                }
            }
            CreateOrderTemplateFromQuoteResponse response = new CreateOrderTemplateFromQuoteResponse();
            response.setStatusCode("OK");
            return response;
        });
    }
}
