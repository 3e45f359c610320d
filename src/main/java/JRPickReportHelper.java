/*
 * Wraps the report's own query for a pick report with JasperReports and fills in each pick item's
 * status from the pick module. On the first row that has data, next() reads the pick ID and
 * location group ID, asks the module to update the pick item statuses and keeps the returned Pick.
 * PICKITEMSTATUSID is then found by matching the row's pick item ID against that Pick's items, and
 * every other field passes through to the query.
 */
import com.evnt.eve.modules.BaseModule;
import com.evnt.eve.modules.PickModule;
import com.fbi.fbo.picking.Pick;
import com.fbi.fbo.picking.PickItem;
import com.fbi.reporthelpers.ReportHelperDataSourceFactory;
import com.fbi.util.FbiException;
import com.fbi.util.logging.FBLogger;

import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class JRPickReportHelper implements JRDataSource {

    private static final Logger LOGGER = FBLogger.getLogger(JRPickReportHelper.class);

    private PickModule pickModule;
    private Pick pick;
    private JRField pickID;
    private JRField pickItemID;
    private JRField locGroupID;
    private JRDataSource sqlDataSource;

    public JRPickReportHelper(JasperReport jr, Map<String, Object> params, BaseModule eveModule) throws Exception {
        pickModule = (PickModule) eveModule.getInstance(PickModule.class);
        sqlDataSource = ReportHelperDataSourceFactory.getQueryDataSource(jr, params);

        pickID = ReportHelperDataSourceFactory.findField(jr, "PICKID");
        pickItemID = ReportHelperDataSourceFactory.findField(jr, "PICKITEMID");
        locGroupID = ReportHelperDataSourceFactory.findField(jr, "PICKLOCATIONGROUPID");

        pick = null;	// initialized to null
    }

    @Override
    public boolean next() throws JRException {
        boolean retValue = sqlDataSource.next();
        // pickID and locGroupID will both be null if there are no records
        if (retValue && pick == null) {
            // Both IDs are unboxed to int, so on the first row the query must return non-null
            // Integers for PICKID and PICKLOCATIONGROUPID.
            int pID = (Integer) sqlDataSource.getFieldValue(pickID);
            int lgID = (Integer) sqlDataSource.getFieldValue(locGroupID);
            try {
                pick = pickModule.updatePickItemStatus(pID, lgID);
            } catch (FbiException e) {
                LOGGER.log(Level.ERROR, e.getMessage(), e);
                // Leaving pick null means the update is tried again on the next row; while it
                // stays null the status field returns null.
                pick = null;
            }
        }

        return retValue;
    }

    @Override
    public Object getFieldValue(JRField jrField) throws JRException {
        // The pick item ID is read and unboxed for every field request, including pass-through
        // fields, so each row needs a non-null Integer PICKITEMID.
        int piID = (Integer) sqlDataSource.getFieldValue(pickItemID);
        // if this is the field we're interested in...
        if (jrField.getName().equals("PICKITEMSTATUSID")) {
            // go through pick items list to find the right one
            if (pick != null) {
                // This is a linear search through the cached pick's items on each request, and the
                // first item with a matching ID gives the status.
                for (PickItem item : pick.getItemsList()) {
                    if (item.getPickItemID() == piID) {
                        return item.getStatusID();
                    }
                }
            }
            // if we didn't find it, return null, as anything else is inaccurate
            return null;
        } else {
            // passthrough to the internal field
            return sqlDataSource.getFieldValue(jrField);
        }
    }
}
