// Stand-in for the host inventory server's API: runs a report's own query, and finds its fields.
package com.fbi.reporthelpers;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRQueryChunk;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperReport;

public final class ReportHelperDataSourceFactory {
    private ReportHelperDataSourceFactory() {
    }

    /** Runs the query on the connection in the params, each $P{name} bound from the params. */
    public static JRResultSetDataSource getQueryDataSource(JasperReport report, Map<String, Object> params)
            throws JRException {
        StringBuilder sql = new StringBuilder();
        List<Object> values = new ArrayList<>();
        for (JRQueryChunk chunk : report.getQuery().getChunks()) {
            if (chunk.getType() == JRQueryChunk.TYPE_PARAMETER) {
                sql.append('?');
                values.add(params.get(chunk.getText()));
            } else {
                sql.append(chunk.getText());
            }
        }
        try {
            Connection connection = (Connection) params.get(JRParameter.REPORT_CONNECTION);
            PreparedStatement statement = connection.prepareStatement(sql.toString());
            for (int i = 0; i < values.size(); i++) {
                statement.setObject(i + 1, values.get(i));
            }
            return new JRResultSetDataSource(statement.executeQuery());
        } catch (SQLException e) {
            throw new JRException(e);
        }
    }

    public static JRField findField(JasperReport report, String name) {
        for (JRField field : report.getFields()) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }
}
