// Stand-in for the host inventory server's API: an amount of money.
package com.evnt.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Money {
    public static final Money moneyZero = new Money(BigDecimal.ZERO);

    private final BigDecimal amount;

    public Money(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Money add(Money money) {
        return new Money(amount.add(money.amount));
    }

    public Money multiply(Quantity quantity) {
        return new Money(amount.multiply(BigDecimal.valueOf(quantity.value)));
    }

    @Override
    public String toString() {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
