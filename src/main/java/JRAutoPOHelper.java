/*
 * Feeds a JasperReports fill with auto purchase order suggestions by running the inventory
 * module's auto-PO calculation once at construction and then serving its rows one at a time. The
 * report's own query runs alongside it, and both sources advance together in next(), so named
 * fields come from the calculated row and every other field comes from the query's current row. If
 * the calculation fails, the report still fills from a single zeroed placeholder row.
 */
import com.evnt.eve.modules.BaseModule;
import com.evnt.eve.modules.InventoryModule;
import com.evnt.util.Quantity;
import com.fbi.reporthelpers.ReportHelperDataSourceFactory;
import com.fbi.util.FbiException;
import com.fbi.util.logging.FBLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class JRAutoPOHelper implements JRDataSource {

    private static final Logger LOGGER = FBLogger.getLogger(JRAutoPOHelper.class);

    /**
     * Rows produced by runAutoPO, each an Object array whose positions getFieldValue maps to
     * report field names.
     */
    private List<Object[]> data;
    /**
     * Index of the next row to hand out; it starts at 0 and is increased by next().
     */
    private Integer num;
    private Object[] current;
    /**
     * Query data source built from the report's own SQL, used for any field not taken from the
     * calculated rows.
     */
    private JRDataSource sqlDataSource;

    public JRAutoPOHelper(JasperReport jr, Map<String, Object> params, BaseModule eveModule) throws Exception {
        InventoryModule inventoryModule = (InventoryModule) eveModule.getInstance(InventoryModule.class);

        // this gets any other field information.
        sqlDataSource = ReportHelperDataSourceFactory.getQueryDataSource(jr, params);

        final Integer vendorID;
        // A vendorID of "%" is passed on as null instead of a number; any other value must parse
        // as an integer or the constructor throws.
        if (!"%".equals(params.get("vendorID"))) {
            vendorID = Integer.valueOf((String) params.get("vendorID"));
        } else {
            vendorID = null;
        }

        // Always false here, so runAutoPO is never asked to match vendors from this report.
        Boolean matchVendors = false;

        Integer locGroupID;
        // A missing or non-numeric location group gives a NumberFormatException from
        // Integer.valueOf, which is turned into null rather than failing the report; qbClassID is
        // handled the same way below.
        try {
            locGroupID = Integer.valueOf((String) params.get("locationGroupID"));
        } catch (NumberFormatException e) {
            locGroupID = null;
        }
        Integer qbClassID;
        try {
            qbClassID = Integer.valueOf((String) params.get("qbClassID"));
        } catch (NumberFormatException e) {
            qbClassID = null;
        }

        try {
            Object[] reorderReport = inventoryModule.runAutoPO(
                (Boolean) params.get("ShowVendorPartNumber"),
                vendorID,
                matchVendors,
                (Boolean) params.get("IncludeNoROP/OUL"),
                null,
                (Boolean) params.get("IncludeWhenShort/AlwaysCreate/BuildToOrder"),
                qbClassID,
                locGroupID,
                (Date) params.get("dateRange1"),
                (Date) params.get("dateRange2"),
                false
            );
            // Only the first element of the result array is used, as the list of row arrays.
            data = (ArrayList) reorderReport[0];
        } catch (FbiException e) {
            LOGGER.log(Level.ERROR, e.getMessage(), e);

            // Return basic report with no data.
            this.data = new ArrayList<Object[]>();
            // The placeholder has 18 entries, with Quantity objects at every position that
            // getFieldValue casts to Quantity (3, 4, 5, 6, 9, 16, 17), so those casts succeed and
            // the report shows one row of zeros and empty strings.
            this.data.add(new Object[]{
                "",
                "",
                "",
                new Quantity(0L),
                new Quantity(0L),
                new Quantity(0L),
                new Quantity(0L),
                new Quantity(0L),
                "",
                new Quantity(0L),
                "",
                0,
                0,
                0,
                0,
                0,
                new Quantity(0L),
                new Quantity(0L) });
        }

        this.num = 0;
    }

    @Override
    public boolean next() throws JRException {
        // Once all calculated rows are used the report ends, whatever rows the query source still
        // has.
        if (this.num >= this.data.size()) {
            return false;
        }
        this.current = this.data.get(this.num);
        // The query source is stepped once per calculated row so that row n of the query lines up
        // with row n of the calculated list; its return value is not checked.
        sqlDataSource.next();
        this.num++;
        return true;
    }

    @Override
    public Object getFieldValue(JRField jrField) throws JRException {
        // Quantity values are turned into doubles before they reach the report; for example
        // QtyDropShip reads position 17 and Suggested reads position 16, so these positions must
        // match the layout runAutoPO returns.
        if ("Vendor".equals(jrField.getName())) {
            return this.current[0];
        } else if ("PartNum".equals(jrField.getName())) {
            return this.current[1];
        } else if ("PartDescription".equals(jrField.getName())) {
            return this.current[2];
        } else if ("QtyOnHand".equals(jrField.getName())) {
            return ((Quantity) this.current[3]).doubleValue();
        } else if ("QtyOnOrder".equals(jrField.getName())) {
            return ((Quantity) this.current[4]).doubleValue();
        } else if ("QtyAllocated".equals(jrField.getName())) {
            return ((Quantity) this.current[5]).doubleValue();
        } else if ("QtyDropShip".equals(jrField.getName())) {
            return ((Quantity) this.current[17]).doubleValue();
        } else if ("TargetLevel".equals(jrField.getName())) {
            return ((Quantity) this.current[6]).doubleValue();
        } else if ("Needed".equals(jrField.getName())) {
            return ((Quantity) this.current[9]).doubleValue();
        } else if ("UOM".equals(jrField.getName())) {
            return this.current[8];
        } else if ("Suggested".equals(jrField.getName())) {
            return ((Quantity) this.current[16]).doubleValue();
        } else if ("VendorUOM".equals(jrField.getName())) {
            return this.current[10];
        } else {
            // Field names not listed above are read from the query row that next() has advanced
            // to.
            return sqlDataSource.getFieldValue(jrField);
        }
    }
}
