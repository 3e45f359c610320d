// Stand-in for the host inventory server's API: the products kept by ID.
package com.fbi.entity.product;

import com.fbi.fbdata.product.ProductFPO;

import java.util.HashMap;
import java.util.Map;

public class ProductRepository {
    private final Map<Integer, ProductFPO> products = new HashMap<>();

    public void add(ProductFPO product) {
        products.put(product.getId(), product);
    }

    public ProductFPO findById(int id) {
        return products.get(id);
    }
}
