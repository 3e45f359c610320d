/*
 * Builds the rows of a bill of materials report for JasperReports by flattening a BOM and its
 * nested stage BOMs into one list at construction and then serving that list row by row.
 * buildItemList walks the BOM depth first: each item is added to the list, a stage item's sub-BOM
 * follows it right away, and cost details are stored per BOM item ID while the total build cost is
 * summed. getFieldValue then answers header fields (company, BOM number, description, note, total
 * cost) the same way on every row and item fields from the current item. The constructor does all
 * the work, so next() and getFieldValue only read the stored state.
 */
import com.evnt.eve.modules.BaseModule;
import com.evnt.eve.modules.logic.ObjectManager;
import com.evnt.fb.inventory.CostManager;
import com.evnt.fb.inventory.PartCost;
import com.evnt.util.Money;
import com.fbi.fbdata.accounts.Company;
import com.fbi.fbdata.manufacturing.BOMFPO;
import com.fbi.fbo.part.Part;
import com.fbi.fbo.wo.BOM;
import com.fbi.fbo.wo.BOMItem;
import com.fbi.sdk.constants.CostingMethodConst;
import com.fbi.sdk.constants.wo.BOMItemTypeConst;
import com.fbi.util.FbiException;
import com.fbi.util.logging.FBLogger;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class JRBomReportHelper implements JRDataSource {

    private static final Logger LOGGER = FBLogger.getLogger(JRBomReportHelper.class);

    private CostManager costManager;
    private ObjectManager objectManager;
    private Map<String, Object> parameterMap;
    /**
     * Cost details keyed by BOM item ID; items without a part get no entry, and their cost fields
     * then report zero.
     */
    private Map<Integer, PartCostHelper> partCostMap;

    /**
     * Items in report order, appended by buildItemList: a stage item comes directly before the
     * items of its own sub-BOM.
     */
    private List<BOMItem> bomItemList;
    private int rowIndex;
    /**
     * Item for the current report row; it is null before the first next() call and after the last
     * row.
     */
    private BOMItem selectedRow;

    private Company company;
    private String bomNum;
    private String bomDesc;
    private String bomNote;
    /**
     * Total cost of the top-level BOM as returned by buildItemList, used for the bomCost field.
     */
    private Money bomCost = Money.moneyZero;

    public JRBomReportHelper(JasperReport jasperReport, Map<String, Object> parameterMap, BaseModule eveModule)
            throws Exception {
        this.parameterMap = parameterMap;
        costManager = (CostManager) eveModule.getInstance(CostManager.class);
        objectManager = (ObjectManager) eveModule.getInstance(ObjectManager.class);

        partCostMap = new HashMap<Integer, PartCostHelper>();
        bomItemList = new LinkedList<BOMItem>();

        company = eveModule.getCompanyRepository().getDefaultCompany();

        BOMFPO bomFpo = eveModule.getBomRepository().findByNum((String) parameterMap.get("bomNum"));
        // The top-level call sets the header fields and starts at nesting level 0.
        bomCost = buildItemList(bomFpo.getId(), true, 0);
    }

    /**
     * Returns the cost to build one unit of the given BOM and appends its items (and nested stage
     * items) to bomItemList. Example: a raw good with quantity 2 at an average cost of 3.00 adds
     * 6.00, and a stage item with quantity 3 whose sub-BOM costs 10.00 adds 30.00, for a return of
     * 36.00.
     */
    private Money buildItemList(int bomId, boolean isTopLevel, int level) {
        final BOM bom;

        try {
            bom = objectManager.getBOM(bomId);
        } catch (FbiException e) {
            // A BOM that cannot be loaded adds no rows and no cost; the caller carries on with its
            // other items.
            LOGGER.log(Level.ERROR, e.getMessage(), e);
            return Money.moneyZero;
        }

        // sort it
        bom.getItems().sort(new Comparator<BOMItem>() {
            @Override
            public int compare(final BOMItem item1, final BOMItem item2) {
                // The sort setting is read on each comparison: "bom" orders by configuration sort
                // ID, and any other value, including a missing one, orders by instruction sort ID.
                // The item list of the loaded BOM is sorted in place.
                if ("bom".equals(parameterMap.get("cbSortBy"))) {

                    return Integer.compare(item1.getSortIDConfig(), item2.getSortIDConfig());
                } else { // instructSort
                    return Integer.compare(item1.getSortIDInstruct(), item2.getSortIDInstruct());
                }
            }
        });

        // build it
        Money buildCost = Money.moneyZero;
        // Only the top-level BOM sets the header fields, so nested calls never overwrite them.
        if (isTopLevel) {
            bomNum = bom.getNum();
            bomDesc = bom.getDescription();
            bomNote = bom.getNote();
        }

        for (BOMItem bomItem : bom.getItems()) {
            // Items in a group are skipped unless they are that group's default, so each group
            // contributes one row and one cost.
            if (bomItem.getGroupID() > 0 && !bomItem.isGroupDefault()) {
                continue;
            }

            Part part = bomItem.getPart();

            // Nested part numbers are prefixed with two HTML spaces per level. At level 2 that
            // gives "&nbsp;&nbsp;&nbsp;&nbsp; PN". This changes the Part object itself, so
            // anything else holding it sees the prefixed number.
            if (level > 0 && part != null) {
                StringBuilder indent = new StringBuilder();
                for (int i = 1; i <= level; i++) {
                    indent.append("&nbsp;&nbsp;");
                }
                part.setNum(indent.toString() + " " + part.getNum());
            }
            // The item is added before any recursion so that its sub-BOM's items follow it in the
            // list.
            bomItemList.add(bomItem);

            PartCostHelper costHelper = new PartCostHelper();

            if (bomItem.isStage()) {
                Money subBuildCost = buildItemList(bomItem.getStageBOMID(), false, level + 1);
                // The sub-BOM's unit cost is scaled by how many of it this item uses, and that
                // cost is also kept as the row's build cost.
                buildCost = buildCost.add(subBuildCost.multiply(bomItem.getQty()));
                costHelper.setBuildCost(subBuildCost);
            }

            // Costs are computed at each place a BOM item stands, so a stage BOM used twice is costed
            // twice. Only raw goods that are not stages add to the build cost.
            if (part != null) {
                costHelper.setPartCost(costManager.createPartCost(part.getID()));
                if (costHelper.getPartCost() != null && !bomItem.isStage()
                        && bomItem.getType() == BOMItemTypeConst.RAW_GOOD) {
                    // The costing method comes from the cbCostingMethod parameter, which must be
                    // an integer string; a method outside the four cases below leaves the item's
                    // cost at zero.
                    CostingMethodConst costingMethod = CostingMethodConst
                            .getConstant(Integer.parseInt((String) parameterMap.get("cbCostingMethod")));
                    Money money = Money.moneyZero;
                    switch (costingMethod) {
                        case CM_AVG:
                            money = costHelper.getPartCost().getAvgCost().multiply(bomItem.getQty());
                            break;
                        case CM_STANDARD:
                            money = costHelper.getPartCost().getStdCost().multiply(bomItem.getQty());
                            break;
                        case CM_FIFO:
                            money = costHelper.getPartCost().getFIFOCost().multiply(bomItem.getQty());
                            break;
                        case CM_LIFO:
                            money = costHelper.getPartCost().getLIFOCost().multiply(bomItem.getQty());
                            break;
                    }
                    buildCost = buildCost.add(money);
                }
                // The key is the BOM item ID, so a later entry with the same ID replaces an
                // earlier one.
                partCostMap.put(bomItem.getID(), costHelper);
            }
        }

        return buildCost;
    }

    @Override
    public boolean next() throws JRException {
        try {
            // The end of the list is found by catching the index exception; rowIndex keeps
            // increasing after each call.
            selectedRow = bomItemList.get(rowIndex++);
        } catch (IndexOutOfBoundsException ignore) {
            selectedRow = null;
            return false;
        }
        return selectedRow != null;
    }

    @Override
    public Object getFieldValue(JRField jrField) throws JRException {
        String fieldName = jrField.getName();

        // Names are matched without regard to case, and header fields are answered before the
        // current item is used, so they work on every row.
        if (fieldName.equalsIgnoreCase("companyName")) {
            return company.getName();
        } else if (fieldName.equalsIgnoreCase("bomNum")) {
            return bomNum;
        } else if (fieldName.equalsIgnoreCase("bomDesc")) {
            return bomDesc;
        } else if (fieldName.equalsIgnoreCase("bomNote")) {
            return bomNote;
        } else if (fieldName.equalsIgnoreCase("bomCost")) {
            return bomCost;
        } else if (fieldName.equalsIgnoreCase("partNum")) {
            if (selectedRow.getPart() == null) {
                return "";
            }
            return selectedRow.getPart().getNum();
        } else if (fieldName.equalsIgnoreCase("partDesc")) {
            if (selectedRow.getPart() == null) {
                return "";
            }
            return selectedRow.getPart().getDescription();
        } else if (fieldName.equalsIgnoreCase("partType")) {
            if (selectedRow.getPart() == null) {
                return "";
            }
            return selectedRow.getPart().getType().getName();
        } else if (fieldName.equalsIgnoreCase("bomItemType")) {
            return selectedRow.getType().getName();
        } else if (fieldName.equalsIgnoreCase("bomItemQty")) {
            return selectedRow.getQty();
        } else if (fieldName.equalsIgnoreCase("bomItemQtyMin")) {
            return selectedRow.getQtyMin();
        } else if (fieldName.equalsIgnoreCase("bomItemQtyMax")) {
            return selectedRow.getQtyMax();
        } else if (fieldName.equalsIgnoreCase("uomCode")) {
            if (selectedRow.getUOM() == null) {
                return "";
            }
            return selectedRow.getUOM().getCode();
        } else if (fieldName.toUpperCase(Locale.US).contains("COST")) {
            PartCostHelper costHelper = partCostMap.get(selectedRow.getID());
            if (costHelper == null || costHelper.getPartCost() == null) {
                return Money.moneyZero;
            }
            PartCost partCost = costHelper.getPartCost();
            if (fieldName.equalsIgnoreCase("lifoCost")) {
                return partCost.getLIFOCost();
            } else if (fieldName.equalsIgnoreCase("fifoCost")) {
                return partCost.getFIFOCost();
            } else if (fieldName.equalsIgnoreCase("avgCost")) {
                return partCost.getAvgCost();
            } else if (fieldName.equalsIgnoreCase("stdCost")) {
                return partCost.getStdCost();
            } else if (fieldName.equalsIgnoreCase("buildCost")) {
                // For an item that is not a stage this falls back to the part's average cost, as
                // set out in PartCostHelper.
                return costHelper.getBuildCost();
            }
        } else if (fieldName.equalsIgnoreCase("isStage")) {
            return selectedRow.isStage();
        } else if (fieldName.equalsIgnoreCase("bomSort")) {
            return selectedRow.getSortIDConfig();
        } else if (fieldName.equalsIgnoreCase("instructSort")) {
            return selectedRow.getSortIDInstruct();
        } else if (fieldName.equalsIgnoreCase("instructNote")) {
            return selectedRow.getInstructionNote();
        }

        // Any name that matches no branch gives null.
        return null;
    }

    /**
     * Cost data for one BOM item: the part's costs, plus the sub-BOM unit cost when the item is a
     * stage.
     */
    private class PartCostHelper {
        private PartCost partCost;
        private Money buildCost;

        public PartCostHelper() {
        }

        public PartCost getPartCost() {
            return partCost;
        }

        public void setPartCost(PartCost partCost) {
            this.partCost = partCost;
        }

        public Money getBuildCost() {
            // When no build cost was set (items that are not stages), the part's average cost is
            // used; this assumes a part cost has been set, which getFieldValue checks before
            // calling.
            if (buildCost == null) {
                return getPartCost().getAvgCost();
            }
            return buildCost;
        }

        public void setBuildCost(Money buildCost) {
            this.buildCost = buildCost;
        }

    }
}
