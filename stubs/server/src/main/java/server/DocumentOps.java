package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlera.core.models.services.DeleteSubscriptionItemRequest;
import com.torlera.core.models.services.DeleteSubscriptionItemResponse;
import com.torlera.core.models.services.DeleteSubscriptionRequest;
import com.torlera.core.models.services.DeleteSubscriptionResponse;
import com.torlera.core.models.services.GetContractDetailsResponse;
import com.torlera.core.models.services.GetReceiptDetailRequest;
import com.torlera.core.models.services.GetReceiptDetailResponse;
import com.torlera.core.models.services.GetReceiptOverviewRequest;
import com.torlera.core.models.services.GetReceiptOverviewResponse;
import com.torlera.core.models.services.GetSubscriptionDetailRequest;
import com.torlera.core.models.services.GetSubscriptionDetailResponse;
import com.torlera.core.models.services.GetSubscriptionsOverviewResponse;
import com.torlera.core.models.services.GetUploadedFilesRequest;
import com.torlera.core.models.services.GetUploadedFilesResponse;
import com.torlera.core.models.services.RemoveUploadedFileRequest;
import com.torlera.core.models.services.RemoveUploadedFileResponse;
import com.torlera.core.models.services.UnlockReceiptsRequest;
import com.torlera.core.models.services.UnlockReceiptsResponse;
import com.torlera.core.models.services.UpdateContractStatusRequest;
import com.torlera.core.models.services.UpdateContractStatusResponse;
import com.torlera.core.models.services.UpdateSubscriptionRequest;
import com.torlera.core.models.services.UpdateSubscriptionResponse;
import com.torlera.core.models.services.UploadFilesResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in's documents: receipts and the unlocking of invoices, the premium service contract,
 * subscriptions and uploaded files. The data file holds the receipts, contracts and subscriptions
 * of a customer; what the app changes is kept as state per customer.
 */
final class DocumentOps {
    /** Wrong invoice numbers an unlock may take before it is refused for good. */
    private static final int MISTRIALS = 3;
    /** The largest file an upload takes, and the most its owner's files may hold together. */
    private static final int FILE_LIMIT = 5 * 1024 * 1024;
    private static final int TOTAL_LIMIT = 10 * 1024 * 1024;

    private DocumentOps() {
    }

    /** The entries of a top-level list of the data file that belong to the customer. */
    private static List<JsonObject> owned(ShopServer server, String list, String customerId) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("customerID").getAsString().equals(customerId)) {
                entries.add(element.getAsJsonObject());
            }
        }
        return entries;
    }

    /** Whether the receipt is one of the customer's, not yet paid. */
    static boolean openReceipt(ShopServer server, String customerId, String receiptNo) {
        JsonObject receipt = receipt(server, customerId, receiptNo);
        return receipt != null && !receipt.get("paid").getAsBoolean();
    }

    private static JsonObject receipt(ShopServer server, String customerId, String receiptNo) {
        for (JsonObject receipt : owned(server, "receipts", customerId)) {
            if (receipt.get("receiptNo").getAsString().equals(receiptNo)) {
                return receipt;
            }
        }
        return null;
    }

    /** The customer's subscriptions: the data file's, as changed by the app (copies, made on first use). */
    static List<JsonObject> subscriptions(ShopServer server, String customerId) {
        return server.state(customerId, "subscriptions", () -> {
            List<JsonObject> subscriptions = new ArrayList<>();
            owned(server, "subscriptions", customerId).forEach(subscription -> subscriptions.add(subscription.deepCopy()));
            return subscriptions;
        });
    }

    private static JsonObject subscription(List<JsonObject> subscriptions, String requisitionId) {
        for (JsonObject subscription : subscriptions) {
            if (subscription.get("requisitionId").getAsString().equals(requisitionId)) {
                return subscription;
            }
        }
        throw new ShopServer.Fail(GetSubscriptionDetailResponse.ERROR_SUBSCRIPTION_NOT_FOUND);
    }

    private static JsonObject item(JsonObject subscription, String itemUUID) {
        for (JsonElement element : subscription.getAsJsonArray("items")) {
            if (element.getAsJsonObject().get("itemUUID").getAsString().equals(itemUUID)) {
                return element.getAsJsonObject();
            }
        }
        throw new ShopServer.Fail(DeleteSubscriptionItemResponse.ERROR_NOT_FOUND);
    }

    private static <T> T summary(ShopServer server, JsonObject subscription, Class<T> type) {
        JsonObject summary = subscription.deepCopy();
        summary.remove("items");
        summary.addProperty("articleCount", subscription.getAsJsonArray("items").size());
        summary.addProperty("totalNetPrice", OrderOps.net(server, subscription.getAsJsonArray("items")));
        return ShopServer.GSON.fromJson(summary, type);
    }

    /** The uploaded files of an owner (a cart) and upload type, by file name. */
    private static Map<String, byte[]> files(ShopServer server, String owner, String uploadType) {
        return server.state(owner, "uploads/" + uploadType, ConcurrentHashMap::new);
    }

    static void register(ShopServer server) {
        // All the customer's receipts, or the open (unpaid) ones; a user whose invoices are locked
        // lacks the right to view them until an invoice number unlocks them.
        server.on("main:getReceiptOverview", GetReceiptOverviewResponse.class, call -> {
            String customerId = call.customerId();
            if (call.customer().has("invoicesLocked") && call.customer().get("invoicesLocked").getAsBoolean()
                    && !unlocked(server, customerId).contains(call.customer().get("userID").getAsString())) {
                throw new ShopServer.Fail("ERROR_MISSING_RIGHT_VIEW_INVOICE");
            }
            boolean open = "OPEN".equals(call.body(GetReceiptOverviewRequest.class).getType());
            List<GetReceiptOverviewResponse.Receipt> receipts = new ArrayList<>();
            for (JsonObject data : owned(server, "receipts", customerId)) {
                if (!open || !data.get("paid").getAsBoolean()) {
                    GetReceiptOverviewResponse.Receipt receipt = ShopServer.GSON.fromJson(data, GetReceiptOverviewResponse.Receipt.class);
                    receipt.setPayable(!data.get("paid").getAsBoolean());
                    receipts.add(receipt);
                }
            }
            GetReceiptOverviewResponse response = new GetReceiptOverviewResponse();
            response.setReceipts(receipts);
            response.setStatusCode("OK");
            return response;
        });
        // A locked invoice is shown once the customer has unlocked the invoices.
        server.on("main:getReceiptDetail", GetReceiptDetailResponse.class, call -> {
            String customerId = call.customerId();
            GetReceiptDetailRequest request = call.body(GetReceiptDetailRequest.class);
            JsonObject data = receipt(server, customerId, String.valueOf(request.getReceiptNo()));
            if (data == null || request.getReceiptDate() != null && !request.getReceiptDate().equals(data.get("receiptDate").getAsString())) {
                throw new ShopServer.Fail("ERROR_NO_RECEIPT_FOUND");
            }
            if (data.has("locked") && data.get("locked").getAsBoolean() && !unlocked(server, customerId).contains(call.customer().get("userID").getAsString())) {
                throw new ShopServer.Fail("ERROR_MISSING_RIGHT_VIEW_INVOICE");
            }
            GetReceiptDetailResponse response = ShopServer.GSON.fromJson(data, GetReceiptDetailResponse.class);
            response.setInvoicePdfUrl(ShopServer.string(data, "pdfUrl"));
            response.setStatusCode("OK");
            return response;
        });
        // Unlocks the user's invoices by the number of one of them; refused for invoices billed
        // elsewhere, and for good after too many wrong numbers.
        server.on("main:unlockInvoices", UnlockReceiptsResponse.class, call -> {
            String customerId = call.customerId();
            String userId = call.customer().get("userID").getAsString();
            AtomicInteger mistrials = server.state(customerId + "/" + userId, "unlockMistrials", AtomicInteger::new);
            if (mistrials.get() >= MISTRIALS) {
                throw new ShopServer.Fail("TOO_MANY_MISTRIALS");
            }
            JsonObject data = receipt(server, customerId, String.valueOf(call.body(UnlockReceiptsRequest.class).getInvoiceNo()));
            if (data == null) {
                throw new ShopServer.Fail(mistrials.incrementAndGet() >= MISTRIALS ? "TOO_MANY_MISTRIALS" : "NOT_OK");
            }
            String billing = ShopServer.string(data, "billing");
            if ("SELF_BILLING".equals(billing)) {
                throw new ShopServer.Fail("NOT_OK_SELF_BILLING_PROCESS");
            }
            if ("CENTRAL_BILLING".equals(billing)) {
                throw new ShopServer.Fail("NOT_OK_CENTRAL_BILLING");
            }
            unlocked(server, customerId).add(userId);
            UnlockReceiptsResponse response = new UnlockReceiptsResponse();
            response.setStatusCode("OK");
            return response;
        });

        // The customer's premium service contract; its status is booked (ACTIVE) or canceled by the app.
        server.on("main:getContractDetails", GetContractDetailsResponse.class, call -> {
            String customerId = call.customerId();
            List<JsonObject> contracts = owned(server, "contracts", customerId);
            if (contracts.isEmpty()) {
                throw new ShopServer.Fail(404);
            }
            GetContractDetailsResponse response = ShopServer.GSON.fromJson(contracts.get(0), GetContractDetailsResponse.class);
            String status = contractStatus(server, customerId).get("status");
            if (status != null) {
                response.getContracts().forEach(contract -> contract.setStatus(status));
            }
            return response;
        });
        server.on("main:updateContractStatus", UpdateContractStatusResponse.class, call -> {
            String customerId = call.customerId();
            List<JsonObject> contracts = owned(server, "contracts", customerId);
            if (contracts.isEmpty()) {
                throw new ShopServer.Fail("ERROR_NO_CONTRACT");
            }
            boolean book = call.body(UpdateContractStatusRequest.class).isContract();
            Map<String, String> status = contractStatus(server, customerId);
            String current = status.getOrDefault("status", contracts.get(0).getAsJsonArray("contracts").get(0)
                    .getAsJsonObject().get("status").getAsString());
            if (!(book ? "NEW" : "ACTIVE").equals(current)) {
                throw new ShopServer.Fail("ERROR_CONTRACT_STATUS");
            }
            status.put("status", book ? "ACTIVE" : "CANCELED");
            UpdateContractStatusResponse response = new UpdateContractStatusResponse();
            response.setStatusCode("OK");
            return response;
        });

        // Subscriptions: recurring orders of the customer, their items changed or deleted.
        server.on("main:getSubscriptionsOverview", GetSubscriptionsOverviewResponse.class, call -> {
            List<JsonObject> subscriptions = subscriptions(server, call.customerId());
            GetSubscriptionsOverviewResponse response = new GetSubscriptionsOverviewResponse();
            response.setSubscriptions(new ArrayList<>());
            synchronized (subscriptions) {
                subscriptions.forEach(subscription -> response.getSubscriptions()
                        .add(summary(server, subscription, GetSubscriptionsOverviewResponse.Subscription.class)));
            }
            response.setStatusCode(response.getSubscriptions().isEmpty() ? "NO_SUBSCRIPTIONS" : "OK");
            return response;
        });
        server.on("main:getSubscriptionDetail", GetSubscriptionDetailResponse.class, call -> {
            List<JsonObject> subscriptions = subscriptions(server, call.customerId());
            String requisitionId = call.body(GetSubscriptionDetailRequest.class).getRequisitionId();
            synchronized (subscriptions) {
                JsonObject subscription = subscription(subscriptions, requisitionId);
                GetSubscriptionDetailResponse response = summary(server, subscription, GetSubscriptionDetailResponse.class);
                double vat = call.customer().getAsJsonObject("login").getAsJsonObject("settings").get("applicableVat").getAsDouble();
                response.setTotalGrossPrice(Math.round(response.getTotalNetPrice() * (100 + vat)) / 100.0);
                response.setCart(new ArrayList<>());
                for (JsonElement element : subscription.getAsJsonArray("items")) {
                    JsonObject item = element.getAsJsonObject();
                    JsonObject product = CatalogOps.product(server, item.get("number").getAsString());
                    GetSubscriptionDetailResponse.Position position = new GetSubscriptionDetailResponse.Position();
                    position.setItemUUID(item.get("itemUUID").getAsString());
                    position.setProduct(item.get("number").getAsString());
                    position.setArticle(item.get("number").getAsString());
                    position.setName(product.get("name").getAsString());
                    position.setEan(ShopServer.string(product, "ean"));
                    position.setCount(item.get("quantity").getAsInt());
                    position.setPu(item.has("pu") ? item.get("pu").getAsInt() : 1);
                    // The price of one packaging unit: the app shows count (units) x price.
                    position.setPrice(product.get("price").getAsDouble() * position.getPu());
                    position.setCurrency(product.get("currency").getAsString());
                    response.getCart().add(position);
                }
                response.setValid(!response.getCart().isEmpty());
                response.setStatusCode(GetSubscriptionDetailResponse.OK);
                return response;
            }
        });
        server.on("main:updateSubscription", UpdateSubscriptionResponse.class, call -> {
            List<JsonObject> subscriptions = subscriptions(server, call.customerId());
            UpdateSubscriptionRequest request = call.body(UpdateSubscriptionRequest.class);
            if (request.getCount() <= 0) {
                throw new ShopServer.Fail("ERROR_INVALID_QUANTITY");
            }
            synchronized (subscriptions) {
                JsonObject item = item(subscription(subscriptions, request.getRequisitionId()), request.getItemUUID());
                item.addProperty("quantity", request.getCount());
                item.addProperty("pu", Math.max(1, request.getPu()));
            }
            UpdateSubscriptionResponse response = new UpdateSubscriptionResponse();
            response.setStatusCode("OK");
            return response;
        });
        server.on("main:deleteSubscription", DeleteSubscriptionResponse.class, call -> {
            List<JsonObject> subscriptions = subscriptions(server, call.customerId());
            String requisitionId = call.body(DeleteSubscriptionRequest.class).getRequisitionId();
            synchronized (subscriptions) {
                if (!subscriptions.remove(subscription(subscriptions, requisitionId))) {
                    throw new ShopServer.Fail(DeleteSubscriptionResponse.ERROR_SUBSCRIPTION_NOT_FOUND);
                }
            }
            DeleteSubscriptionResponse response = new DeleteSubscriptionResponse();
            response.setStatusCode(DeleteSubscriptionResponse.OK);
            return response;
        });
        // The last item can't go: a subscription without items is not valid.
        server.on("main:deleteSubscriptionItem", DeleteSubscriptionItemResponse.class, call -> {
            List<JsonObject> subscriptions = subscriptions(server, call.customerId());
            DeleteSubscriptionItemRequest request = call.body(DeleteSubscriptionItemRequest.class);
            synchronized (subscriptions) {
                JsonObject subscription = subscription(subscriptions, request.getRequisitionId());
                JsonObject item = item(subscription, request.getItemUUID());
                if (subscription.getAsJsonArray("items").size() == 1) {
                    throw new ShopServer.Fail(DeleteSubscriptionItemResponse.ERROR_SUBSCRIPTION_NOT_VALID);
                }
                subscription.getAsJsonArray("items").remove(item);
            }
            DeleteSubscriptionItemResponse response = new DeleteSubscriptionItemResponse();
            response.setStatusCode(DeleteSubscriptionItemResponse.OK);
            return response;
        });

        // The viewer page of a document the data file knows (a receipt's or a quotation's PDF).
        server.on("eserv:pdfview", String.class, call -> {
            String url = String.valueOf(call.query.get("url"));
            String title = null;
            for (String list : new String[] {"receipts", "quotes"}) {
                for (JsonElement element : server.data.getAsJsonArray(list)) {
                    JsonObject document = element.getAsJsonObject();
                    if (url.equals(ShopServer.string(document, "pdfUrl"))) {
                        title = document.has("receiptNo") ? document.get("receiptNo").getAsString() : document.get("quoteNo").getAsString();
                    }
                }
            }
            if (title == null) {
                throw new ShopServer.Fail(404);
            }
            return "<html><head><title>" + title + "</title></head><body style=\"margin:0\">"
                    + "<embed src=\"" + url + "\" type=\"application/pdf\" width=\"100%\" height=\"100%\"></body></html>";
        });

        // Files for an owner (the cart's code) and upload type; the meta data come as the URL's json parameter.
        server.on("main:filesUpload", UploadFilesResponse.class, call -> {
            call.session();
            JsonObject meta = JsonParser.parseString(String.valueOf(call.query.get("json"))).getAsJsonObject();
            Map<String, byte[]> files = files(server, meta.get("ownerUuid").getAsString(), meta.get("uploadType").getAsString());
            Map<String, byte[]> upload = AccountOps.form(call);
            synchronized (files) {
                long total = files.values().stream().mapToLong(file -> file.length).sum();
                for (Map.Entry<String, byte[]> file : upload.entrySet()) {
                    if (!file.getKey().toLowerCase().matches(".*\\.(pdf|jpg|jpeg|png)")) {
                        throw new ShopServer.Fail("INVALID_FILETYPE");
                    }
                    if (file.getValue().length > FILE_LIMIT) {
                        throw new ShopServer.Fail("FILE_SIZE_LIMIT_EXCEEDED");
                    }
                    total += file.getValue().length;
                }
                if (total > TOTAL_LIMIT) {
                    throw new ShopServer.Fail("TOTAL_FILE_SIZE_LIMIT_EXCEEDED");
                }
                files.putAll(upload);
            }
            UploadFilesResponse response = new UploadFilesResponse();
            response.setStatusCode("OK");
            return response;
        });
        server.on("main:getUploadedFiles", GetUploadedFilesResponse.class, call -> {
            call.customer();
            GetUploadedFilesRequest request = call.body(GetUploadedFilesRequest.class);
            GetUploadedFilesResponse response = new GetUploadedFilesResponse();
            response.setFileInfos(new ArrayList<>());
            files(server, request.getOwnerUUID(), request.getUploadType()).forEach((name, content) -> {
                GetUploadedFilesResponse.FileInfo info = new GetUploadedFilesResponse.FileInfo();
                info.setFileName(name);
                info.setSizeInBytes(content.length);
                response.getFileInfos().add(info);
            });
            return response;
        });
        server.on("main:removeUploadedFile", RemoveUploadedFileResponse.class, call -> {
            call.customer();
            RemoveUploadedFileRequest request = call.body(RemoveUploadedFileRequest.class);
            files(server, request.getOwnerUUID(), request.getUploadType()).remove(request.getFileName());
            RemoveUploadedFileResponse response = new RemoveUploadedFileResponse();
            response.setStatusCode(RemoveUploadedFileResponse.OK);
            return response;
        });
    }

    /** The users of a customer who have unlocked its invoices. */
    private static Set<String> unlocked(ShopServer server, String customerId) {
        return server.state(customerId, "unlockedInvoices", ConcurrentHashMap::newKeySet);
    }

    private static Map<String, String> contractStatus(ShopServer server, String customerId) {
        return server.state(customerId, "contract", ConcurrentHashMap::new);
    }
}
