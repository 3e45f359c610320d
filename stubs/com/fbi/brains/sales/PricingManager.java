// Stand-in for the host inventory server's API: a product's prices for one customer.
package com.fbi.brains.sales;

import com.evnt.util.Money;
import com.evnt.util.Quantity;

import java.math.BigDecimal;
import java.util.Date;

public class PricingManager {
    private final Money productPrice;
    private final int discountPercent;

    public PricingManager(Money productPrice, int discountPercent) {
        this.productPrice = productPrice;
        this.discountPercent = discountPercent;
    }

    public Money getListPrice(Quantity quantity, Date date) {
        return productPrice.multiply(quantity);
    }

    public Money getPrice(Quantity quantity, Date date) {
        BigDecimal listPrice = getListPrice(quantity, date).getAmount();
        return new Money(listPrice.multiply(BigDecimal.valueOf(100 - discountPercent)).movePointLeft(2));
    }
}
