package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.torlera.core.models.services.ConfigRequest;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.ConfigVersion;
import com.torlera.core.models.services.GetCustomerChannelResponse;
import com.torlera.core.models.services.GetDashboardRequest;
import com.torlera.core.models.services.GetDashboardResponse;
import com.torlera.core.models.services.GetGDPRCompanyToolsResponse;
import com.torlera.core.models.services.GetGDPRCompanyVersionRequest;
import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.models.services.IntershopServiceResponse;
import com.torlera.core.models.services.LoginRequest;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.TranslationRequest;
import com.torlera.core.models.services.TranslationResponse;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** The stand-in's answers to the app's start and login: config, texts, dashboard, privacy tools. */
final class StartOps {
    private StartOps() {
    }

    static void register(ShopServer server) {
        JsonObject data = server.data;

        // The config of the companies; a live app (debug 0) sees the live ones only.
        server.on("eserv:customerAppConfig", ConfigResponse.class, call -> {
            ConfigRequest request = call.body(ConfigRequest.class);
            ConfigResponse config = ShopServer.GSON.fromJson(data.get("config"), ConfigResponse.class);
            if (request.getDebug() == 0) {
                config.getSupportedCompanies().removeIf(company -> !company.isLive());
            }
            return config;
        });
        server.on("eserv:customerAppConfigVersion", ConfigVersion.class, call -> {
            ConfigVersion version = new ConfigVersion();
            version.setVersion(data.getAsJsonObject("config").get("version").getAsInt());
            return version;
        });

        // Texts newer than the version the app holds, per locale.
        server.on("eserv:translationversion", TranslationResponse.class, call -> {
            TranslationRequest request = call.body(TranslationRequest.class);
            JsonObject translations = data.getAsJsonObject("translations");
            TranslationResponse response = new TranslationResponse();
            int version = translations.get("version").getAsInt();
            response.setVersion(String.valueOf(version));
            Map<String, Map<String, String>> texts = new HashMap<>();
            if (request.getVersion() < version) {
                for (Map.Entry<String, JsonElement> locale : translations.getAsJsonObject("texts").entrySet()) {
                    Map<String, String> localeTexts = new HashMap<>();
                    locale.getValue().getAsJsonObject().entrySet()
                            .forEach(text -> localeTexts.put(text.getKey(), text.getValue().getAsString()));
                    texts.put(locale.getKey(), localeTexts);
                }
            }
            response.setTranslations(texts);
            return response;
        });

        // The tiles for the app's audience: "all", logged in or out, and the consumer groups a tile names.
        server.on("eserv:dashboard", List.class, call -> {
            GetDashboardRequest request = call.body(GetDashboardRequest.class);
            List<GetDashboardResponse> tiles = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("dashboard")) {
                JsonObject tile = element.getAsJsonObject();
                String audience = ShopServer.string(tile, "audience");
                boolean shown = "loggedIn".equals(audience) ? request.isLoggedIn()
                        : !"loggedOut".equals(audience) || !request.isLoggedIn();
                if (shown && tile.has("consumerGroups")) {
                    shown = false;
                    for (JsonElement group : tile.getAsJsonArray("consumerGroups")) {
                        shown |= request.getConsumerGroups() != null && request.getConsumerGroups().contains(group.getAsString());
                    }
                }
                if (shown) {
                    tiles.add(ShopServer.GSON.fromJson(tile, GetDashboardResponse.class));
                }
            }
            return tiles;
        });

        // Privacy tools by category; a version request lists them when the app's version is older.
        server.on("eserv:gdprCompanyTools", GetGDPRCompanyToolsResponse.class, call -> {
            JsonObject gdpr = data.getAsJsonObject("gdpr");
            GetGDPRCompanyToolsResponse response = new GetGDPRCompanyToolsResponse();
            response.setStatusCode("OK");
            response.setVersion(gdpr.get("version").getAsInt());
            response.setTechnicallyEssential(tools(gdpr, "technicallyEssential", GetGDPRCompanyToolsResponse.Tool.class));
            response.setAnalytics(tools(gdpr, "analytics", GetGDPRCompanyToolsResponse.Tool.class));
            response.setComfortPersonalization(tools(gdpr, "comfortPersonalization", GetGDPRCompanyToolsResponse.Tool.class));
            response.setFeedback(tools(gdpr, "feedback", GetGDPRCompanyToolsResponse.Tool.class));
            response.setRemarketing(tools(gdpr, "remarketing", GetGDPRCompanyToolsResponse.Tool.class));
            return response;
        });
        server.on("eserv:gdprCompanyVersion", GetGDPRCompanyVersionResponse.class, call -> {
            GetGDPRCompanyVersionRequest request = call.body(GetGDPRCompanyVersionRequest.class);
            JsonObject gdpr = data.getAsJsonObject("gdpr");
            GetGDPRCompanyVersionResponse response = new GetGDPRCompanyVersionResponse();
            response.setStatusCode("OK");
            response.setVersion(gdpr.get("version").getAsInt());
            List<GetGDPRCompanyVersionResponse.Tool> normal = new ArrayList<>();
            List<GetGDPRCompanyVersionResponse.Tool> necessary = new ArrayList<>();
            if (request.getVersion() < response.getVersion()) {
                for (String category : new String[] {"analytics", "comfortPersonalization", "feedback", "remarketing"}) {
                    normal.addAll(tools(gdpr, category, GetGDPRCompanyVersionResponse.Tool.class));
                }
                necessary.addAll(tools(gdpr, "technicallyEssential", GetGDPRCompanyVersionResponse.Tool.class));
                String type = request.getVersion() == 0 ? GetGDPRCompanyVersionResponse.GDPR_TOOL_CREATE
                        : GetGDPRCompanyVersionResponse.GDPR_TOOL_CHANGE;
                normal.forEach(tool -> tool.setType(type));
                necessary.forEach(tool -> tool.setType(type));
            }
            response.setNormalTools(normal);
            response.setNecessaryTools(necessary);
            return response;
        });

        // The company flags of the selection: a plain image of one colour per name (a stand-in's placeholder).
        server.on("eserv:img", byte[].class, call -> {
            BufferedImage flag = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
            Graphics2D paint = flag.createGraphics();
            paint.setColor(new Color(call.path.hashCode() & 0xFFFFFF));
            paint.fillRect(0, 0, 30, 20);
            paint.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(flag, "png", png);
            return png.toByteArray();
        });

        // Login by mobile number, user name or customer and user id, checked against the data file's
        // customers of the company (site) the URL names.
        server.on("main:authenticateUser", LoginResponse.class, call -> {
            LoginRequest request = call.body(LoginRequest.class);
            JsonObject customer = null;
            for (JsonElement element : data.getAsJsonArray("customers")) {
                JsonObject candidate = element.getAsJsonObject();
                if (!candidate.getAsJsonArray("siteIds").contains(new JsonPrimitive(call.args.get(0)))) {
                    continue;
                }
                if (request.getCustomerID() != null
                        ? candidate.get("customerID").getAsString().equalsIgnoreCase(request.getCustomerID())
                                && candidate.get("userID").getAsString().equals(request.getUserID())
                        : request.getUserName() != null
                                ? candidate.get("userName").getAsString().equalsIgnoreCase(request.getUserName())
                                : candidate.get("mobileNumber").getAsString().equals(request.getMobileNumber())) {
                    customer = candidate;
                }
            }
            if (customer == null) {
                throw new ShopServer.Fail(request.getCustomerID() != null && !knownCustomer(data, request.getCustomerID(), call.args.get(0))
                        ? "NOCUST" : "NOUSER");
            }
            if (!customer.get("password").getAsString().equals(request.getPassword())) {
                throw new ShopServer.Fail("BADPAS");
            }
            if (AccountOps.deactivated(server, customer.get("customerID").getAsString()).contains(customer.get("userID").getAsString())) {
                throw new ShopServer.Fail("USEROFF");
            }
            call.session().customer = customer;
            LoginResponse response = ShopServer.GSON.fromJson(customer.get("login"), LoginResponse.class);
            response.setStatusCode("OK");
            return response;
        });
        // The companies (sites) a customer number is known in.
        server.on("main:getCustomerChannel", GetCustomerChannelResponse.class, call -> {
            String customerId = call.json().has("customerID") ? call.json().get("customerID").getAsString() : "";
            GetCustomerChannelResponse response = new GetCustomerChannelResponse();
            response.setSiteIds(new ArrayList<>());
            for (JsonElement element : data.getAsJsonArray("customers")) {
                JsonObject customer = element.getAsJsonObject();
                if (customer.get("customerID").getAsString().equalsIgnoreCase(customerId)) {
                    for (JsonElement site : customer.getAsJsonArray("siteIds")) {
                        if (!response.getSiteIds().contains(site.getAsString())) {
                            response.getSiteIds().add(site.getAsString());
                        }
                    }
                }
            }
            response.setStatusCode(response.getSiteIds().isEmpty() ? "NOCUST" : "OK");
            return response;
        });
        // Binds the customer whose credentials the body carries to the (new) session.
        server.on("main:mapUserToSession", IntershopServiceResponse.class, call -> {
            call.customer();
            IntershopServiceResponse response = new IntershopServiceResponse();
            response.setErpStatusCode("OK");
            return response;
        });
    }

    private static boolean knownCustomer(JsonObject data, String customerId, String site) {
        for (JsonElement element : data.getAsJsonArray("customers")) {
            if (element.getAsJsonObject().get("customerID").getAsString().equalsIgnoreCase(customerId)
                    && element.getAsJsonObject().getAsJsonArray("siteIds").contains(new JsonPrimitive(site))) {
                return true;
            }
        }
        return false;
    }

    private static <T> List<T> tools(JsonObject gdpr, String category, Class<T> type) {
        List<T> tools = new ArrayList<>();
        JsonArray list = gdpr.getAsJsonObject("tools").getAsJsonArray(category);
        if (list != null) {
            list.forEach(tool -> tools.add(ShopServer.GSON.fromJson(tool, type)));
        }
        return tools;
    }
}
