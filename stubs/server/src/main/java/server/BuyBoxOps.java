package server;

import com.google.gson.JsonObject;
import com.torlera.core.models.services.GetBuyBoxLoginCredentialsResponse;
import com.torlera.core.models.services.GetBuyBoxTokenRequest;
import com.torlera.core.models.services.GetBuyBoxTokenResponse;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The stand-in's BuyBox (pick-up lockers): the key host bcfk.buy-box.eu hands out the public key of
 * an RSA pair made at start, the shop hands out the locker code for an open BuyBox order; and the
 * customer card's wallet pass, a zip with the pass's JSON.
 */
final class BuyBoxOps {
    private BuyBoxOps() {
    }

    private static byte[] unsigned(java.math.BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? java.util.Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    static void register(ShopServer server) {
        KeyPair keys;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        RSAPublicKey publicKey = (RSAPublicKey) keys.getPublic();

        // The key as the app reads it: base64 of an XML key value with base64 modulus and exponent.
        server.on("bcfk.buy-box.eu", GetBuyBoxLoginCredentialsResponse.class, call -> {
            if (!"key".equals(call.args.isEmpty() ? null : call.args.get(0)) || call.query.get("machineid") == null) {
                throw new ShopServer.Fail(404);
            }
            Base64.Encoder base64 = Base64.getEncoder();
            String xml = "<RSAKeyValue><Modulus>" + base64.encodeToString(unsigned(publicKey.getModulus()))
                    + "</Modulus><Exponent>" + base64.encodeToString(unsigned(publicKey.getPublicExponent()))
                    + "</Exponent></RSAKeyValue>";
            GetBuyBoxLoginCredentialsResponse response = new GetBuyBoxLoginCredentialsResponse();
            response.setPublicKey(base64.encodeToString(xml.getBytes(StandardCharsets.UTF_8)));
            response.setExpirationDate(LocalDateTime.now().plusDays(1).withNano(0).toString());
            return response;
        });

        // The locker code of a BuyBox order not yet picked up; a cancelled or picked-up one has none.
        server.on("main:getBuyBoxToken", GetBuyBoxTokenResponse.class, call -> {
            String number = call.body(GetBuyBoxTokenRequest.class).getOrderNumber();
            List<JsonObject> orders = OrderOps.orders(server, call.customerId());
            synchronized (orders) {
                for (JsonObject order : orders) {
                    if (order.get("orderNumber").getAsString().equals(number) && "BuyBox".equals(ShopServer.string(order, "deliveryType"))) {
                        if (List.of("CANCELLED", "PICKED_UP", "DELIVERED", "COMPLETED").contains(ShopServer.string(order, "status"))) {
                            throw new ShopServer.Fail("COMPLETELY_DELIVERED");
                        }
                        if (!order.has("buyBoxToken")) {
                            order.addProperty("buyBoxToken", UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase());
                        }
                        GetBuyBoxTokenResponse response = new GetBuyBoxTokenResponse();
                        response.setToken(order.get("buyBoxToken").getAsString());
                        response.setStatusCode("OK");
                        return response;
                    }
                }
            }
            throw new ShopServer.Fail("ERROR_GENERATING_CODE");
        });

        // The customer card as a wallet pass: a zip holding pass.json with the card number as barcode.
        server.on("main:getWalletPass", byte[].class, call -> {
            JsonObject customer = call.customer();
            JsonObject login = customer.getAsJsonObject("login");
            JsonObject user = login.getAsJsonObject("user");
            JsonObject pass = new JsonObject();
            pass.addProperty("formatVersion", 1);
            pass.addProperty("serialNumber", customer.get("customerID").getAsString() + "-" + customer.get("userID").getAsString());
            pass.addProperty("description", user.get("firstName").getAsString() + " " + user.get("lastName").getAsString());
            JsonObject barcode = new JsonObject();
            barcode.addProperty("format", "PKBarcodeFormatCode128");
            barcode.addProperty("message", login.getAsJsonObject("settings").get("userCardNumber").getAsString());
            pass.add("barcode", barcode);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("pass.json"));
                zip.write(ShopServer.GSON.toJson(pass).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        });
    }
}
