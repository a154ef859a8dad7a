package server;

import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.ArrayList;
import java.util.List;

/** The stand-in's carts: one per customer, kept in memory. */
final class CartOps {
    private CartOps() {
    }

    /** The lines of a customer's cart. */
    static List<GetShoppingCartResponse.Item> lines(ShopServer server, String customerId) {
        return server.state(customerId, "cart", ArrayList::new);
    }

    static void register(ShopServer server) {
        server.on("main:getShoppingCart", GetShoppingCartResponse.class, call -> {
            List<GetShoppingCartResponse.Item> lines = lines(server, call.customerId());
            GetShoppingCartResponse response = new GetShoppingCartResponse();
            GetShoppingCartResponse.Cart cart = new GetShoppingCartResponse.Cart();
            synchronized (lines) {
                cart.setItems(new ArrayList<>(lines));
            }
            response.setCart(cart);
            response.setCurrency("EUR");
            response.setStatusCode("OK");
            return response;
        });
    }
}
