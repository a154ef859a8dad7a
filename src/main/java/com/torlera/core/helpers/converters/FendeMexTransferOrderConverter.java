/*
 * Maps cart items to transfer-order article lines for one plant; as an RxJava BiFunction it takes
 * the item list and the branch. Each item yields one article, in input order, carrying the branch
 * as plant plus the image, article number and quantity unit. Items with the article number NO_SCAN
 * keep their amount and put their name in the comment. All other items multiply amount by pu and
 * attach the serial numbers split from the stored string.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.FendeMexCartItem;
import com.torlera.core.models.services.fendemex.FendeMexTransferOrderRequest;

import io.reactivex.functions.BiFunction;

import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class FendeMexTransferOrderConverter implements BiFunction {

    public FendeMexTransferOrderConverter() {
    }

    public List<FendeMexTransferOrderRequest.Article> convert(List<FendeMexCartItem> items, String branch) {
        List<FendeMexTransferOrderRequest.Article> result = new ArrayList<>();
        int counter = 0;
        for (FendeMexCartItem item : items) {
            counter++;
            FendeMexTransferOrderRequest.Article article = new FendeMexTransferOrderRequest.Article();
            // Positions go up in steps of ten from the 1-based counter: the first item gets 10 and
            // the third gets 30.
            article.setPosition(String.valueOf(counter * 10));
            article.setPlant(branch);
            article.setImage(item.getImageUrl());
            article.setArticleNumber(item.getArticleNumber());
            article.setQuantityUnit("ST");
            // The literal is the receiver, so a null article number goes to the else branch
            // instead of throwing.
            if ("NO_SCAN".equals(item.getArticleNumber())) {
                article.setQuantity(item.getAmount());
                article.setComment(item.getName());
            } else {
                // Example: amount 3 with pu 5 gives quantity 15.
                article.setQuantity(item.getAmount() * item.getPu());
                List<FendeMexTransferOrderRequest.Serial> serialNumbers = splitSerials(item.getSerialNumber());
                article.setSerials(serialNumbers);
            }
            result.add(article);
        }
        return result;
    }

    public static FendeMexTransferOrderRequest.Serial serialOf(String number) {
        return buildSerial(number);
    }

    private static FendeMexTransferOrderRequest.Serial buildSerial(String number) {
        FendeMexTransferOrderRequest.Serial serial = new FendeMexTransferOrderRequest.Serial();
        serial.setNumber(number);
        return serial;
    }

    @Override
    public Object apply(Object items, Object branch) {
        return convert((List) items, (String) branch);
    }

    /**
     * Returns null, not an empty list, when there is no serial string, so those articles carry
     * null serials. Example: "A1|B2" yields two entries, one per part. String.split drops trailing
     * empty parts, so "A1|" yields only one.
     */
    List<FendeMexTransferOrderRequest.Serial> splitSerials(String serialNumber) {
        final List<FendeMexTransferOrderRequest.Serial> result;
        if (serialNumber != null && !"".equals(serialNumber)) {
            // Serial numbers are stored pipe-separated
            Stream<FendeMexTransferOrderRequest.Serial> serialStream = Arrays.stream(serialNumber.split("\\|")).map(new SerialMapper());
            result = serialStream.collect(Collectors.toList());
        } else {
            result = null;
        }
        return result;
    }
}
