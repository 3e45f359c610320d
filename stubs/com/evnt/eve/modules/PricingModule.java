// Stand-in for the host inventory server's API: pricing managers with the discount kept per customer.
package com.evnt.eve.modules;

import com.fbi.brains.sales.PricingManager;
import com.fbi.fbdata.product.ProductFPO;

import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.DefaultTreeModel;

public class PricingModule {
    private final Map<Integer, Integer> discountPercents = new HashMap<>();

    public void addDiscount(int customerID, int percent) {
        discountPercents.put(customerID, percent);
    }

    public PricingManager getPricingManager(ProductFPO product, int customerID, DefaultTreeModel productTree) {
        return new PricingManager(product.getPrice(), discountPercents.getOrDefault(customerID, 0));
    }
}
