// Stand-in for the host inventory server's API: one instance of each module, and the repositories.
package com.evnt.eve.modules;

import com.evnt.eve.modules.logic.ObjectManager;
import com.evnt.fb.inventory.CostManager;
import com.fbi.entity.product.ProductRepository;
import com.fbi.fbdata.accounts.Company;
import com.fbi.fbdata.accounts.CompanyRepository;
import com.fbi.fbdata.manufacturing.BomRepository;

import java.util.HashMap;
import java.util.Map;

public class BaseModule {
    private final Map<Class<?>, Object> instances = new HashMap<>();
    private final CompanyRepository companyRepository;
    private final BomRepository bomRepository = new BomRepository();
    private final ProductRepository productRepository = new ProductRepository();

    public BaseModule(Company defaultCompany) {
        companyRepository = new CompanyRepository(defaultCompany);
        for (Object module : new Object[] {new InventoryModule(), new PricingModule(), new ProductModule(),
                new PickModule(), new ObjectManager(), new CostManager()}) {
            instances.put(module.getClass(), module);
        }
    }

    public <T> T getInstance(Class<T> type) {
        return type.cast(instances.get(type));
    }

    public CompanyRepository getCompanyRepository() {
        return companyRepository;
    }

    public BomRepository getBomRepository() {
        return bomRepository;
    }

    public ProductRepository getProductRepository() {
        return productRepository;
    }
}
