package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlera.core.models.services.AuthenticateUserQRRequest;
import com.torlera.core.models.services.AuthenticateUserQRResponse;
import com.torlera.core.models.services.DeactivateUserResponse;
import com.torlera.core.models.services.DeleteUserDataRequest;
import com.torlera.core.models.services.DoLoyaltyProgramRegistrationResponse;
import com.torlera.core.models.services.FileUploadResponse;
import com.torlera.core.models.services.GetAuthorizationCodeResponse;
import com.torlera.core.models.services.IntershopServiceRequest;
import com.torlera.core.models.services.RemoveProfilePictureResponse;
import com.torlera.core.models.services.ResetPasswordResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's account operations: password recovery, QR login of a web session, deactivation,
 * the loyalty program's registration and authorization code, the profile picture and the deletion
 * of the user's data. What they change is kept as state per customer.
 */
final class AccountOps {
    private AccountOps() {
    }

    /** The deactivated user ids of a customer; their logins fail. */
    static Set<String> deactivated(ShopServer server, String customerId) {
        return server.state(customerId, "deactivatedUsers", ConcurrentHashMap::newKeySet);
    }

    /** The parts of a multipart/form-data body by name: the text fields and the files' bytes. */
    static Map<String, byte[]> form(ShopServer.Call call) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = String.valueOf(call.contentType);
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        String separator = new String(delimiter, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(separator))) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end) {
                continue;
            }
            String content = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    /** The customer whose ids and password the form fields carry, or else the session's. */
    private static JsonObject formCustomer(ShopServer.Call call, Map<String, byte[]> form) {
        String customerId = form.containsKey("customerID") ? new String(form.get("customerID"), StandardCharsets.UTF_8) : null;
        String userId = form.containsKey("userID") ? new String(form.get("userID"), StandardCharsets.UTF_8) : null;
        JsonObject customer = call.server().customerByIds(customerId, userId);
        if (customer == null || !form.containsKey("password")
                || !customer.get("password").getAsString().equals(new String(form.get("password"), StandardCharsets.UTF_8))) {
            return call.customer();
        }
        return customer;
    }

    private static JsonObject settings(JsonObject customer) {
        return customer.getAsJsonObject("login").getAsJsonObject("settings");
    }

    static void register(ShopServer server) {
        JsonObject data = server.data;

        // A new password goes to the user's mail: the user must be known by its ids or its user name.
        server.on("main:doPasswordRecovery", ResetPasswordResponse.class, call -> {
            IntershopServiceRequest request = call.body(IntershopServiceRequest.class);
            JsonObject customer = request.getCustomerID() != null && !request.getCustomerID().isEmpty()
                    ? server.customerByIds(request.getCustomerID(), request.getUserID())
                    : server.customerByUserName(request.getUserName());
            if (customer == null) {
                throw new ShopServer.Fail(404);
            }
            List<String> mails = server.state(customer.get("customerID").getAsString(), "passwordMails", ArrayList::new);
            synchronized (mails) {
                mails.add(customer.getAsJsonObject("login").getAsJsonObject("user").get("orderConfirmationMailAddress").getAsString());
            }
            ResetPasswordResponse response = new ResetPasswordResponse();
            response.setStatusCode("OK");
            return response;
        });

        // The logged-in user confirms the web shop's login whose QR code the app scanned.
        server.on("main:authenticateUserQr", AuthenticateUserQRResponse.class, call -> {
            JsonObject customer = call.customer();
            String token = call.body(AuthenticateUserQRRequest.class).getToken();
            boolean known = false;
            for (JsonElement element : data.getAsJsonArray("qrLogins")) {
                known |= element.getAsJsonObject().get("token").getAsString().equals(token);
            }
            Map<String, String> webLogins = server.state("web", "qrLogins", ConcurrentHashMap::new);
            if (!known || webLogins.putIfAbsent(token, customer.get("customerID").getAsString()) != null) {
                throw new ShopServer.Fail(404);
            }
            AuthenticateUserQRResponse response = new AuthenticateUserQRResponse();
            response.setErpStatusCode("OK");
            return response;
        });

        // The user's account is closed: its later logins fail.
        server.on("main:deactivateUser", DeactivateUserResponse.class, call -> {
            JsonObject customer = call.customer();
            if (!deactivated(server, customer.get("customerID").getAsString()).add(customer.get("userID").getAsString())) {
                throw new ShopServer.Fail(DeactivateUserResponse.ERROR_DEACTIVATE_USER);
            }
            call.server().end(call.session());
            DeactivateUserResponse response = new DeactivateUserResponse();
            response.setStatusCode(DeactivateUserResponse.OK);
            return response;
        });

        // Registers the customer in the loyalty program once.
        server.on("main:doLoyaltyProgramRegistration", DoLoyaltyProgramRegistrationResponse.class, call -> {
            JsonObject customer = call.customer();
            Set<String> registered = server.state("loyalty", "registered", ConcurrentHashMap::newKeySet);
            String customerId = customer.get("customerID").getAsString();
            if ("REGISTERED".equals(ShopServer.string(settings(customer), "customerLoyaltyProgramStatus"))
                    || !registered.add(customerId)) {
                throw new ShopServer.Fail("ERROR_ALREADY_REGISTERED");
            }
            DoLoyaltyProgramRegistrationResponse response = new DoLoyaltyProgramRegistrationResponse();
            response.setStatusCode("OK");
            return response;
        });

        // An authorization code of the loyalty program's client for the session's registered customer.
        server.on("main:getAuthorizationCode", GetAuthorizationCodeResponse.class, call -> {
            JsonObject program = null;
            for (JsonElement element : data.getAsJsonObject("config").getAsJsonArray("supportedCompanies")) {
                if (element.getAsJsonObject().get("companyID").getAsString().equals(call.args.get(0))) {
                    program = element.getAsJsonObject().getAsJsonObject("loyaltyProgramConfig");
                }
            }
            if (program == null || !program.get("clientId").getAsString().equals(call.query.get("client_id"))
                    || !String.valueOf(call.query.get("redirect_uri")).startsWith(program.get("domain").getAsString())) {
                throw new ShopServer.Fail("UNAUTHORIZED_CLIENT");
            }
            if (!"code".equals(call.query.get("response_type"))) {
                throw new ShopServer.Fail("UNSUPPORTED_RESPONSE_TYPE");
            }
            JsonObject customer = call.customer();
            Set<String> registered = server.state("loyalty", "registered", ConcurrentHashMap::newKeySet);
            if (!"REGISTERED".equals(ShopServer.string(settings(customer), "customerLoyaltyProgramStatus"))
                    && !registered.contains(customer.get("customerID").getAsString())) {
                throw new ShopServer.Fail("ERROR_NOT_ACTIVE");
            }
            String code = UUID.randomUUID().toString().replace("-", "");
            server.state("loyalty", "codes", ConcurrentHashMap::new).put(code, customer.get("customerID").getAsString());
            GetAuthorizationCodeResponse response = new GetAuthorizationCodeResponse();
            response.setAuthorizationCode(code);
            response.setStatusCode("OK");
            return response;
        });

        // The profile picture, kept per user; the download gives it in Base64, empty when there is none.
        server.on("eserv:profilepictureupload", FileUploadResponse.class, call -> {
            Map<String, byte[]> form = form(call);
            JsonObject customer = formCustomer(call, form);
            if (!form.containsKey("image") || form.get("image").length == 0) {
                throw new ShopServer.Fail("ERROR_NO_FILE");
            }
            pictures(server).put(customer.get("customerID").getAsString() + "/" + customer.get("userID").getAsString(), form.get("image"));
            FileUploadResponse response = new FileUploadResponse();
            response.setStatusCode("OK");
            return response;
        });
        server.on("eserv:profilepicturedownload", String.class, call -> {
            JsonObject customer = formCustomer(call, form(call));
            byte[] picture = pictures(server).get(customer.get("customerID").getAsString() + "/" + customer.get("userID").getAsString());
            return picture == null ? "" : Base64.getEncoder().encodeToString(picture);
        });
        server.on("eserv:profilepicturedelete", RemoveProfilePictureResponse.class, call -> {
            JsonObject customer = formCustomer(call, form(call));
            pictures(server).remove(customer.get("customerID").getAsString() + "/" + customer.get("userID").getAsString());
            RemoveProfilePictureResponse response = new RemoveProfilePictureResponse();
            response.setStatusCode("OK");
            return response;
        });

        // Deletes what the analytics service holds of the user (a dry run only checks the user).
        server.on("mobai:userData", String.class, call -> {
            DeleteUserDataRequest request = call.body(DeleteUserDataRequest.class);
            JsonObject customer = server.customerByIds(request.getCustomerId(), request.getUserId());
            if (customer == null || !customer.get("password").getAsString().equals(request.getPassword())) {
                throw new ShopServer.Fail(401);
            }
            if (!request.isDryRun()) {
                List<String> deleted = server.state(customer.get("customerID").getAsString(), "userDataDeleted", ArrayList::new);
                synchronized (deleted) {
                    deleted.add(request.getFirebaseAppInstanceId());
                }
            }
            return "OK";
        });
    }

    private static Map<String, byte[]> pictures(ShopServer server) {
        return server.state("eserv", "profilePictures", ConcurrentHashMap::new);
    }
}
