/*
 * Calls PicoMessageSenderImpl's response checker directly. The tests show that a status other than
 * "OK" fails even with items, and that an empty item list and a null item list fail with different
 * exceptions.
 */
package com.torlera.core.services;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.exception.EmptyResultException;
import app.exception.NoBranchStockException;

import com.torlera.core.models.services.SendPicoMessageResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The assistant's answer counts only with status OK and at least one item. */
public class PicoMessageSenderImplTest {
    private final PicoMessageSenderImpl.PicoResponseChecker checker = new PicoMessageSenderImpl.PicoResponseChecker();

    @Test
    public void answersWithoutStatusOkOrItemsAreErrors() {
        // One answer object is reused for every case, so each step changes only the status or the
        // items.
        SendPicoMessageResponse answer = new SendPicoMessageResponse();
        answer.setStatusCode("ERROR");
        answer.setResponse(new SendPicoMessageResponse.Response());
        answer.getResponse().setItems(List.of(new Object()));
        assertThrows(NoBranchStockException.class, () -> checker.check(answer));

        // With status "OK" and one item, the same instance is returned.
        answer.setStatusCode("OK");
        assertSame(answer, checker.check(answer));

        // An empty list gives EmptyResultException, while a null list falls to the generic
        // NoBranchStockException.
        answer.getResponse().setItems(new ArrayList<>());
        assertThrows(EmptyResultException.class, () -> checker.check(answer));
        answer.getResponse().setItems(null);
        assertThrows(NoBranchStockException.class, () -> checker.check(answer));
    }
}
