/*
 * Wraps the report's own query for a customer price list with JasperReports and adds two price
 * fields per product row. For each row, next() reads the product ID from the query, loads that
 * product and asks the pricing module for a pricing manager for the configured customer. ORGPRICE
 * gives the list price and PRICE the customer price from that manager, or "NA" when there is none,
 * and all other fields pass through to the query.
 */
import com.evnt.eve.modules.BaseModule;
import com.evnt.eve.modules.PricingModule;
import com.evnt.eve.modules.ProductModule;
import com.evnt.util.Quantity;
import com.fbi.brains.sales.PricingManager;
import com.fbi.entity.product.ProductRepository;
import com.fbi.fbdata.product.ProductFPO;
import com.fbi.reporthelpers.ReportHelperDataSourceFactory;

import java.util.Date;
import java.util.Map;

import javax.swing.tree.DefaultTreeModel;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;

public class JRCustomerPriceListDataSource implements JRDataSource {

    private final static Quantity qty1 = Quantity.quantityOne;
    /**
     * The date is fixed when the data source is built for a report run. Prices are always quoted
     * for one unit.
     */
    private final Date date = new Date();

    private JRDataSource sqlDataSource;
    private DefaultTreeModel treeModel;
    private PricingManager pricingManager;
    private PricingModule pricingModule;
    /**
     * Parsed from the customerID parameter; a missing or non-numeric value makes the constructor
     * throw.
     */
    private int customerID;
    private JRField productIDField;
    private ProductRepository productRepository;

    public JRCustomerPriceListDataSource(JasperReport jr, Map<String, Object> params, BaseModule eveModule) throws Exception {
        ProductModule productModule = (ProductModule) eveModule.getInstance(ProductModule.class);
        pricingModule = (PricingModule) eveModule.getInstance(PricingModule.class);
        sqlDataSource = ReportHelperDataSourceFactory.getQueryDataSource(jr, params);
        treeModel = productModule.getProductTree();
        productRepository = eveModule.getProductRepository();
        customerID = Integer.valueOf((String) params.get("customerID"));

        // The query must provide an ID column holding the product ID as an Integer, which next()
        // reads on each row.
        productIDField = ReportHelperDataSourceFactory.findField(jr, "ID");

    }

    @Override
    public boolean next() throws JRException {
        boolean retValue = sqlDataSource.next();
        if (retValue) {
            int productID = (Integer) sqlDataSource.getFieldValue(productIDField);
            ProductFPO productFPO = productRepository.findById(productID);
            // The pricing manager is replaced on every row, so the price fields always refer to
            // the product on the current query row.
            pricingManager = pricingModule.getPricingManager(productFPO, customerID, treeModel);
        }
        return retValue;
    }

    @Override
    public Object getFieldValue(JRField jrField) throws JRException {

        if (jrField.getName().equals("ORGPRICE")) {
            // The manager is null before the first row is read, or when the pricing module returns
            // none for the product, and then the text "NA" is returned instead of a price.
            if (pricingManager != null) {
                return pricingManager.getListPrice(qty1, date);
            } else {
                return "NA";
            }
        } else if (jrField.getName().equals("PRICE")) {
            if (pricingManager != null) {
                return pricingManager.getPrice(qty1, date);
            } else {
                return "NA";
            }
        } else {
            return sqlDataSource.getFieldValue(jrField);
        }
    }
}
