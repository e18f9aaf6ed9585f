/*
 * Stand-in for the pelrerio.jdvt toolkit (not available): a Swing table model filled by a screen's SQL.
 * The i-th selected column is stored under the i-th internal name; columns past getColumnCount stay hidden
 * but readable.
 */
package pelrerio.jdvt.query.client;

import pelrerio.jdvt.gui.JdvMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Category;

public class JdvQueryTableModel extends AbstractTableModel {

    private static final Category log = Category.getInstance(JdvQueryTableModel.class);

    private JdvQueryClient queryClient;
    private final List<JdvQueryListener> listeners = new ArrayList<JdvQueryListener>();
    private List<String> internalColumnNames = new ArrayList<String>();
    private final List<String> columnNames = new ArrayList<String>();
    private final List<Class> columnClasses = new ArrayList<Class>();
    private Class allColumnClasses;
    private int columnCount;
    private int maxRows = Integer.MAX_VALUE;
    private String sql;
    private List<Object[]> rows = new ArrayList<Object[]>();

    public JdvQueryTableModel() {
    }

    public JdvQueryTableModel(JdvQueryClient queryClient) {
        this.queryClient = queryClient;
    }

    public void setQueryClient(JdvQueryClient queryClient) {
        this.queryClient = queryClient;
    }

    public void addQueryListener(JdvQueryListener listener) {
        listeners.add(listener);
    }

    public void setInternalColumnNames(String[] names) {
        internalColumnNames = Arrays.asList(names);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void addColumnName(String name) {
        columnNames.add(name);
    }

    public void addColumnClass(Class c) {
        columnClasses.add(c);
    }

    public void setAllColumnClasses(Class c) {
        allColumnClasses = c;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    /** A stand-in egyszerre mutat minden sort, lapozás nélkül. */
    public void setPageSize(int pageSize) {
    }

    /** A stand-in minden találatot ugyanúgy tölt be. */
    public void setOriginalHitLoader() {
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    /** Legfeljebb maxRows sor betöltése, majd a figyelők értesítése. */
    public void loadHits() {
        try {
            rows = queryClient.lekerdez(sql, maxRows);
        } catch (Exception e) {
            log.error("Lekérdezési hiba: " + sql, e);
            rows = new ArrayList<Object[]>();
            fireTableDataChanged();
            JdvMessage.errorMsg(null, "Lekérdezési hiba: " + e.getMessage());
            return;
        }
        fireTableDataChanged();
        for (JdvQueryListener l : new ArrayList<JdvQueryListener>(listeners))
            l.hitsLoaded(new JdvQueryEvent(this));
    }

    public void clear() {
        rows = new ArrayList<Object[]>();
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public String getColumnName(int column) {
        return column < columnNames.size() ? columnNames.get(column) : super.getColumnName(column);
    }

    @Override
    public Class getColumnClass(int column) {
        if (allColumnClasses != null)
            return allColumnClasses;
        return column < columnClasses.size() ? columnClasses.get(column) : Object.class;
    }

    @Override
    public Object getValueAt(int row, int column) {
        Object[] sor = rows.get(row);
        return column < sor.length ? sor[column] : null;
    }

    public Object getValueAt(int row, String internalName) {
        int column = internalColumnNames.indexOf(internalName);
        if (column < 0)
            throw new IllegalArgumentException("Ismeretlen oszlop: " + internalName);
        return getValueAt(row, column);
    }
}
