package onsite.orders;

import java.io.File;

/** The picture the orders and refunds tests take or pick. */
final class OrdersTestFiles {
    private OrdersTestFiles() {
    }

    static File photo() throws Exception {
        return new File(OrdersTestFiles.class.getResource("/onsite/orders/house.png").toURI());
    }
}
