// Stand-in for the host inventory server's API: a whole quantity.
package com.evnt.util;

public class Quantity {
    public static final Quantity quantityOne = new Quantity(1L);

    final long value;

    public Quantity(long value) {
        this.value = value;
    }

    public double doubleValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
