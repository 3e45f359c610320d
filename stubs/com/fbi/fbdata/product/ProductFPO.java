// Stand-in for the host inventory server's API: a product and its price.
package com.fbi.fbdata.product;

import com.evnt.util.Money;

public class ProductFPO {
    private final int id;
    private final Money price;

    public ProductFPO(int id, Money price) {
        this.id = id;
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public Money getPrice() {
        return price;
    }
}
