/*
 * Runs each report in example/ through its helper with ReportExample.run and compares the CSV text
 * with the rows expected from sampleModule and example/sample.sql. Helpers are named without a
 * package, so they must sit in the default package.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Fills each report from example/ through its helper, on the example's sample data. */
public class ReportHelpersTest {

    private static String autoPO(String vendorID) throws Exception {
        return ReportExample.run("JRAutoPOHelper", "example/autopo.jrxml", "vendorID=" + vendorID,
                "locationGroupID=%", "qbClassID=1");
    }

    private static String bom(String sortBy, int costingMethod) throws Exception {
        return ReportExample.run("JRBomReportHelper", "example/bom.jrxml", "bomNum=CART", "cbSortBy=" + sortBy,
                "cbCostingMethod=" + costingMethod);
    }

    @Test
    public void autoPOListsEveryVendorsRowsBesideItsQueryRows() throws Exception {
        // Vendor 1's two rows come before vendor 2's, because the rows are kept in order of vendor
        // ID.
        assertEquals("Bolt Co,BOLT,Hex bolt,5.0,2.0,1.0,3.0,20.0,14.0,ea,12.0,box,5\n"
                + "Bolt Co,NUT,Hex nut,8.0,0.0,2.0,4.0,30.0,24.0,ea,20.0,box,7\n"
                + "Washer Inc,WASHER,Flat washer,0.0,10.0,0.0,0.0,50.0,40.0,ea,40.0,box,14\n", autoPO("%"));
    }

    @Test
    public void autoPOVendorIDNarrowsTheRunAndAFailedRunGivesOneBlankRow() throws Exception {
        assertEquals("Washer Inc,WASHER,Flat washer,0.0,10.0,0.0,0.0,50.0,40.0,ea,40.0,box,14\n", autoPO("2"));
        // Vendor 99 has no rows, so runAutoPO throws, and the helper is expected to give one row
        // of blanks and zeros rather than fail.
        assertEquals(",,,0.0,0.0,0.0,0.0,0.0,0.0,,0.0,,\n", autoPO("99"));
    }

    @Test
    public void bomListsDefaultItemsAndStagesWithIndentedSubItemsAndScaledSubBuilds() throws Exception {
        // With average costs, CART = 4 × 1 for WHEEL + 2 × 410 for AXLE-ASSY + 5 for HANDLE = 829.
        // AXLE-ASSY is AXLE's 10 plus 2 × 200 for HUB-ASSY, which is itself 2 × 100 for BEARING. A
        // stage part's own cost of 90 is not used, and each level of nesting adds two &nbsp;.
        assertEquals("Acme Supply,CART,829.00\n"
                + "WHEEL,4,1.00\n"
                + "AXLE-ASSY,2,410.00\n"
                + "&nbsp;&nbsp; AXLE,1,10.00\n"
                + "&nbsp;&nbsp; HUB-ASSY,2,200.00\n"
                + "&nbsp;&nbsp;&nbsp;&nbsp; BEARING,2,100.00\n"
                + "HANDLE,1,5.00\n", bom("bom", 1));
        assertTrue(ReportExample.run("JRBomReportHelper", "example/bom.jrxml", "bomNum=HUB-PAIR", "cbCostingMethod=1")
                .startsWith("Acme Supply,HUB-PAIR,400.00\n"));
    }

    @Test
    public void bomSortsByInstructionOrderUnlessSortedByBom() throws Exception {
        String rows = bom("instruct", 1);
        assertTrue(rows.startsWith("Acme Supply,CART,829.00\nAXLE-ASSY,2,410.00\n&nbsp;&nbsp; AXLE,1,10.00\n"));
        assertTrue(rows.endsWith("BEARING,2,100.00\nHANDLE,1,5.00\nWHEEL,4,1.00\n"));
    }

    @Test
    public void bomCostFollowsEachCostingMethod() throws Exception {
        // These are the same sums with standard, FIFO and LIFO costs, and costs[method - 2] holds
        // the total for method 2, 3 or 4.
        String[] costs = {"1654.00", "2479.00", "3304.00"};
        for (int method = 2; method <= 4; method++) {
            assertTrue(bom("bom", method).startsWith("Acme Supply,CART," + costs[method - 2] + "\n"));
        }
    }

    @Test
    public void priceListGivesListAndCustomerPrices() throws Exception {
        assertEquals("BOLT,2.50,2.25\nNUT,1.20,1.08\n",
                ReportExample.run("JRCustomerPriceListDataSource", "example/pricelist.jrxml", "customerID=7"));
    }

    @Test
    public void pickGivesEachItemsStatusAndNullForAnUnknownItemOrPick() throws Exception {
        // Item 3 has no status in pick 1, so null is expected for it.
        assertEquals("1,BOLT,10\n2,NUT,40\n3,WASHER,null\n",
                ReportExample.run("JRPickReportHelper", "example/pick.jrxml", "pickID=1"));
        // Pick 2 is not registered, so its item shows null.
        assertEquals("4,BOLT,null\n", ReportExample.run("JRPickReportHelper", "example/pick.jrxml", "pickID=2"));
    }
}
