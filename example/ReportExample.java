/*
 * Fills one report through a helper data source and returns it as CSV text. run takes the helper
 * class and the JRXML path from the first two arguments and name=value parameters from the rest.
 * It seeds an in-memory H2 database from example/sample.sql and builds the helper reflectively
 * from the compiled report, the parameter map and the module from sampleModule. main sets up
 * logging and prints the result.
 */
import com.evnt.eve.modules.BaseModule;
import com.evnt.eve.modules.InventoryModule;
import com.evnt.eve.modules.PickModule;
import com.evnt.eve.modules.PricingModule;
import com.evnt.eve.modules.logic.ObjectManager;
import com.evnt.fb.inventory.CostManager;
import com.evnt.fb.inventory.PartCost;
import com.evnt.util.Money;
import com.evnt.util.Quantity;
import com.fbi.fbdata.accounts.Company;
import com.fbi.fbdata.manufacturing.BOMFPO;
import com.fbi.fbdata.product.ProductFPO;
import com.fbi.fbo.part.Part;
import com.fbi.fbo.part.PartType;
import com.fbi.fbo.picking.Pick;
import com.fbi.fbo.picking.PickItem;
import com.fbi.fbo.wo.BOM;
import com.fbi.fbo.wo.BOMItem;
import com.fbi.fbo.wo.UOM;
import com.fbi.sdk.constants.wo.BOMItemTypeConst;

import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;

/**
 * Does the host's part for one report: java ReportExample helperClassName reportFile name=value ...
 * prints the report filled through the helper as CSV, from example/sample.sql in H2 and the sample
 * data of the stand-in host below.
 */
public class ReportExample {

    public static void main(String[] args) throws Exception {
        // Logging goes to standard error so standard output carries only the CSV.
        BasicConfigurator.configure(new ConsoleAppender(new SimpleLayout(), ConsoleAppender.SYSTEM_ERR));
        Logger.getRootLogger().setLevel(Level.INFO);
        System.out.print(run(args));
    }

    public static String run(String... args) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        // split with limit 2 keeps any later '=' in the value, so "a=b=c" maps "a" to "b=c", while
        // an argument with no '=' throws ArrayIndexOutOfBoundsException. Every value stays a
        // String.
        for (int i = 2; i < args.length; i++) {
            String[] nameValue = args[i].split("=", 2);
            params.put(nameValue[0], nameValue[1]);
        }
        JasperReport report = JasperCompileManager.compileReport(args[1]);
        // An unnamed in-memory H2 database belongs to this one connection, so each run starts from
        // a fresh copy of sample.sql, and the data is gone once the connection closes after
        // export.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:;INIT=RUNSCRIPT FROM 'example/sample.sql'")) {
            // This must happen before the helper is built: the helper gets this same map, and
            // ReportHelperDataSourceFactory reads the connection from this key to run the report's
            // query.
            params.put(JRParameter.REPORT_CONNECTION, connection);
            // The named class must implement JRDataSource and have a public (JasperReport, Map,
            // BaseModule) constructor, or run throws.
            JRDataSource helper = (JRDataSource) Class.forName(args[0])
                    .getConstructor(JasperReport.class, Map.class, BaseModule.class)
                    .newInstance(report, params, sampleModule());
            JRCsvExporter exporter = new JRCsvExporter();
            exporter.setExporterInput(new SimpleExporterInput(JasperFillManager.fillReport(report, params, helper)));
            StringWriter csv = new StringWriter();
            exporter.setExporterOutput(new SimpleWriterExporterOutput(csv));
            exporter.exportReport();
            return csv.toString();
        }
    }

    /**
     * getInstance returns one instance per module class, so the data added here is what the helper
     * reads. A BOM number maps to an ID, and that ID must also be the key of the BOM in the
     * ObjectManager.
     */
    static BaseModule sampleModule() {
        BaseModule module = new BaseModule(new Company("Acme Supply"));

        InventoryModule inventory = module.getInstance(InventoryModule.class);
        inventory.add(1, reorderRow("Bolt Co", "BOLT", "Hex bolt", 5, 2, 1, 20, 14, 12, 3));
        inventory.add(1, reorderRow("Bolt Co", "NUT", "Hex nut", 8, 0, 2, 30, 24, 20, 4));
        inventory.add(2, reorderRow("Washer Inc", "WASHER", "Flat washer", 0, 10, 0, 50, 40, 40, 0));

        CostManager costs = module.getInstance(CostManager.class);
        ObjectManager boms = module.getInstance(ObjectManager.class);
        module.getBomRepository().add("CART", new BOMFPO(1));
        // After the part, bomItem takes quantity, configuration sort, instruction sort, group,
        // group default and stage BOM ID. HANDLE and HANDLE-XL share group 1 and only HANDLE is
        // the default, so the tests expect HANDLE alone.
        boms.add(1, new BOM("CART", "Hand cart", "Bench assembly",
                bomItem(1, part(costs, 1, "WHEEL", 1, 2, 3, 4), 4, 1, 4, 0, false, 0),
                bomItem(2, part(costs, 2, "AXLE-ASSY", 90, 90, 90, 90), 2, 2, 1, 0, false, 2),
                bomItem(3, part(costs, 3, "HANDLE", 5, 6, 7, 8), 1, 3, 2, 1, true, 0),
                bomItem(4, part(costs, 4, "HANDLE-XL", 50, 60, 70, 80), 1, 4, 3, 1, false, 0)));
        boms.add(2, new BOM("AXLE-ASSY", "Axle assembly", "",
                bomItem(5, part(costs, 5, "AXLE", 10, 20, 30, 40), 1, 1, 1, 0, false, 0),
                bomItem(6, part(costs, 6, "HUB-ASSY", 90, 90, 90, 90), 2, 2, 2, 0, false, 3)));
        boms.add(3, new BOM("HUB-ASSY", "Hub assembly", "",
                bomItem(7, part(costs, 7, "BEARING", 100, 200, 300, 400), 2, 1, 1, 0, false, 0)));
        module.getBomRepository().add("HUB-PAIR", new BOMFPO(4));
        // Adding part 6 again replaces its cost entry with the same values.
        boms.add(4, new BOM("HUB-PAIR", "Two hub assemblies", "",
                bomItem(8, part(costs, 6, "HUB-ASSY", 90, 90, 90, 90), 1, 1, 1, 0, false, 3),
                bomItem(9, part(costs, 6, "HUB-ASSY", 90, 90, 90, 90), 1, 2, 2, 0, false, 3)));

        // Customer 7 gets 10 percent off these list prices: 2.50 × 90 / 100 = 2.25, and 1.20 gives
        // 1.08.
        module.getProductRepository().add(new ProductFPO(1, new Money(new BigDecimal("2.50"))));
        module.getProductRepository().add(new ProductFPO(2, new Money(new BigDecimal("1.20"))));
        module.getInstance(PricingModule.class).addDiscount(7, 10);

        module.getInstance(PickModule.class).add(1, new Pick(new PickItem(1, 10), new PickItem(2, 40)));
        return module;
    }

    /** A reorder row: on hand, on order, allocated, target, needed, suggested and drop-ship quantities. */
    private static Object[] reorderRow(String vendor, String partNum, String description, long... qty) {
        // qty needs at least seven values. The first four fill positions 3 to 6, the fifth sits
        // between "ea" and "box", and the last two follow five int zeros at positions 16 and 17.
        return new Object[] {vendor, partNum, description, new Quantity(qty[0]), new Quantity(qty[1]),
            new Quantity(qty[2]), new Quantity(qty[3]), new Quantity(0), "ea", new Quantity(qty[4]), "box",
            0, 0, 0, 0, 0, new Quantity(qty[5]), new Quantity(qty[6])};
    }

    /** A part with its average, standard, FIFO and LIFO costs. */
    private static Part part(CostManager costs, int id, String num, long... cost) {
        // Costs go in as average, standard, FIFO and LIFO, matching costing method IDs 1 to 4.
        costs.add(id, new PartCost(new Money(BigDecimal.valueOf(cost[0])), new Money(BigDecimal.valueOf(cost[1])),
                new Money(BigDecimal.valueOf(cost[2])), new Money(BigDecimal.valueOf(cost[3]))));
        return new Part(id, num, num.toLowerCase(), new PartType("Inventory"));
    }

    private static BOMItem bomItem(int id, Part part, long qty, int sortIDConfig, int sortIDInstruct, int groupID,
            boolean groupDefault, int stageBOMID) {
        // One Quantity serves as quantity, minimum and maximum. A stage BOM ID of 0 marks a plain
        // item, since isStage needs a value above 0.
        Quantity quantity = new Quantity(qty);
        return new BOMItem(id, part, BOMItemTypeConst.RAW_GOOD, quantity, quantity, quantity, new UOM("ea"),
                sortIDConfig, sortIDInstruct, groupID, groupDefault, stageBOMID, "");
    }
}
