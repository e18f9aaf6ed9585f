/*
 * A dialog that lists the invalidation records of one TAJ number and hands the date of one chosen
 * row back to its parent window. The caller fills the fields through the setters, calls
 * megkulonboztetes and then startLoad. startLoad runs the SQL from getSql, which reads current and
 * archive rows, through the table model, and the model reports the result through hitsLoaded. A
 * choice made with the button or a double click goes to clickTovabb, which checks the row against
 * ervtTipus and the parent type, passes the date to the parent and closes the dialog.
 */
package pelrerio.ta2.tajszam.client;

import pelrerio.jdvt.gui.JdvButton;
import pelrerio.jdvt.gui.JdvButtonVissza;
import pelrerio.jdvt.gui.JdvCheckBox;
import pelrerio.jdvt.gui.JdvConstField;
import pelrerio.jdvt.gui.JdvDialog;
import pelrerio.jdvt.gui.JdvLabel;
import pelrerio.jdvt.gui.JdvMessage;
import pelrerio.jdvt.gui.JdvPanel;
import pelrerio.jdvt.gui.JdvScrollPane;
import pelrerio.jdvt.gui.JdvTable;
import pelrerio.jdvt.gui.JdvTextField;
import pelrerio.jdvt.query.client.JdvQueryClient;
import pelrerio.jdvt.query.client.JdvQueryEvent;
import pelrerio.jdvt.query.client.JdvQueryListener;
import pelrerio.jdvt.query.client.JdvQueryTableModel;
import pelrerio.jdvt.util.JdvDate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Category;

/**
 * Acts as its own listener for the choose button, for query completion on the table model and for
 * row selection, so all three kinds of event arrive at methods of this class.
 */
public class TAJ225 extends JdvDialog implements ActionListener, JdvQueryListener,ListSelectionListener {
    // Példányosítas.
    private static final Category log = Category.getInstance(TAJ225.class);

    /**
     * Created as a field initializer so that it already exists when createModel runs from the
     * constructor.
     */
    private JdvQueryTableModel tetelekTableModel = new JdvQueryTableModel(new JdvQueryClient());
    /**
     * Holds the click count of the latest mouse press on the table; the timer callback reads it
     * and sets it back to 0.
     */
    private int eventCnt = 0;
    /**
     * Created with isDaemon false, so its thread keeps running until dispose cancels it.
     */
    Timer timer = new Timer("doubleClickTimer", false);

    /**
     * Together with the next three fields, set by the caller before startLoad; getSql and
     * clickTovabb read them.
     */
    private String tajSzam;
    private String hasznaltNev;
    private JdvDate jarfizKezdDatum;
    private String ervtTipus;

    private JdvPanel buttonPanel;
    private JdvCheckBox eloirasDatumUtaniakCheckBox;
    private JdvPanel formPanel;
    private JdvConstField szemelyNeveConstField;
    private JdvLabel szemelyTajSzamLabel;
    private JdvScrollPane tableScrollpane;
    private JdvTextField tajTextField;
    private JdvTable tetelekTable;
    private JdvButton valasztButton;
    private JdvButtonVissza visszaButton;


    public TAJ225() {
        this(new Frame(), true);
    }

    /**
     * The order matters: createModel configures the four-column model, initComponents attaches it
     * to the table, and only then does afterInitComponents reach columns 0 to 3 of the table's
     * column model.
     */
    public TAJ225(Frame parent, boolean modal) {
        super(parent, modal);
        beforeInitComponents();
        initComponents();
        afterInitComponents();
    }

    private void beforeInitComponents() {
        createModel();
    }

    private void afterInitComponents() {
        // Initialization after the generated initialization method.
        // Add the tetelekTable row select listener.
        initModel();
        // click rendezés, hívjuk a clickTovabb() metódust ha a kellő idő alatt dupla click történt!
        tetelekTable.getSelectionModel().addListSelectionListener(this);

        // Double-click detection: only a press with click count 1 schedules a 400 ms task, and a
        // later press in that window just raises eventCnt. For example, presses at 0 and 250 ms
        // leave eventCnt at 2, so the task running at 400 ms calls clickTovabb; a lone press
        // leaves 1 and only logs.
        tetelekTable.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                eventCnt = evt.getClickCount();

                if (evt.getClickCount() == 1) {
                    timer.schedule(new TimerTask() {
                        public void run() {
                            // a kiértékelés az eseménykezelő szálon fut, ahol a számláló is változik
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    if (eventCnt == 1) {
                                        System.err.println("You did a single click.");
                                    } else if (eventCnt > 1) {
                                        clickTovabb(); // HERE THE ACTION FOR DOUBLE-CLICK
                                    }
                                    eventCnt = 0; // reset counter
                                }
                            });
                        }
                    }, 400 /*changable*/);
                }
            }
        });
    }

    /**
     * Cancelling discards any pending click task and ends the timer thread; the timer cannot
     * schedule tasks after this.
     */
    public void dispose() {
        timer.cancel();
        super.dispose();
    }


    /**
     * Builds the form with null layouts, so each component gets absolute bounds by hand; the table
     * model must already be configured by createModel.
     */
    private void initComponents() {

        formPanel = new JdvPanel();
        tableScrollpane = new JdvScrollPane();
        tetelekTable = new JdvTable();
        buttonPanel = new JdvPanel();
        valasztButton = new JdvButton();
        visszaButton = new JdvButtonVissza();
        szemelyTajSzamLabel = new JdvLabel();
        tajTextField = new JdvTextField();
        szemelyNeveConstField = new JdvConstField();
        eloirasDatumUtaniakCheckBox = new JdvCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Adatok");
        setName("TAJ225");
        formPanel.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        formPanel.setPreferredSize(new java.awt.Dimension(600, 450));
        formPanel.setLayout(null);

        // Attaching the model here creates the table's four columns, which initModel later sizes
        // and gives renderers.
        tetelekTable.setModel(tetelekTableModel);
        tableScrollpane.setViewportView(tetelekTable);

        formPanel.add(tableScrollpane);
        tableScrollpane.setBounds(15, 70, 750, 300);

        buttonPanel.setLayout(null);

        valasztButton.setMnemonic('T');
        valasztButton.setText("Választ");
        valasztButton.addActionListener(this);

        buttonPanel.add(valasztButton);
        valasztButton.setBounds(270, 30, 100, 25);

        buttonPanel.add(visszaButton);
        visszaButton.setBounds(400, 30, 80, 25);

        formPanel.add(buttonPanel);
        buttonPanel.setBounds(5, 370, 760, 70);

        szemelyTajSzamLabel.setText("Bejelentett személy TAJ száma:");
        formPanel.add(szemelyTajSzamLabel);
        szemelyTajSzamLabel.setBounds(20, 5, 200, 19);

        // The TAJ number is display-only: disabled, at most 9 characters and digits only, filled
        // by setTajSzam.
        tajTextField.setEnabled(false);
        tajTextField.setMaxNrOfChars(9);
        tajTextField.setOnlyNumber(true);
        formPanel.add(tajTextField);
        tajTextField.setBounds(230, 5, 82, 25);
        formPanel.add(szemelyNeveConstField);
        szemelyNeveConstField.setBounds(320, 5, 450, 25);

        // Starts selected, so the date filter in getSql is active on the first load when the
        // parent is TAJ222.
        eloirasDatumUtaniakCheckBox.setSelected(true);
        eloirasDatumUtaniakCheckBox.setText("Csak a járulékfizetés kezdet utáni TAJ érvénytelenítések látszódjanak");
        eloirasDatumUtaniakCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eloirasDatumUtaniakCheckBoxActionPerformed(evt);
            }
        });

        formPanel.add(eloirasDatumUtaniakCheckBox);
        eloirasDatumUtaniakCheckBox.setBounds(20, 30, 470, 27);

        getContentPane().add(formPanel, BorderLayout.CENTER);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 794x480 dialog; on a 1920x1080 screen x = (1920-794)/2 = 563 and y =
        // (1080-480)/2 = 300.
        setBounds((screenSize.width - 794) / 2, (screenSize.height - 480) / 2, 794, 480);
    }

    // Code for dispatching events from components to event handlers.

    private void eloirasDatumUtaniakCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        // Each toggle reruns the query, so the list always matches the checkbox state.
        startLoad();
    }

    /**
     * Az aposztrófok duplázása SQL szövegkonstanshoz.
     */
    private static String escapeSql(String value) {
        // Doubling apostrophes keeps a value inside the quoted SQL literal: O'B becomes O''B. A
        // null value gives null back.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * A TAJ szám érvénytelenítési adatainak lekérdezése (aktuális és archív).
     */
    private String getSql() {
        // Combines current and archived rows with union all, so duplicates across the two tables
        // are kept. The date column takes halalozas_datum when it is not null and
        // ervenyvaltozas_datum otherwise.
        StringBuffer sb = new StringBuffer();

        sb.append(" select szm.ervenytelen,bszj_tools.DECODE_KODTAR('TAJSZÁM ÉRVÉNYTELENÍTÉS TAJ',szm.ervenytelen) as ervenytelen_nev,nvl(szm.halalozas_datum,szm.ervenyvaltozas_datum) as ervenyvaltozas_datum, szm.modositas_ido ");
        sb.append(" from   taj_szm_szemelyek szm ");
        sb.append(" where  szm.taj = '" + escapeSql(tajSzam) + "' ");
        // The filter applies only when the parent is TAJ222 and the checkbox is selected, and it
        // is added to both halves of the union. The to_date mask requires
        // jarfizKezdDatum.toString() to give year.month.day text.
        if ((getParentFrame() instanceof TAJ222) && (eloirasDatumUtaniakCheckBox.isSelected()))
            sb.append("  and  nvl(szm.halalozas_datum,szm.ervenyvaltozas_datum) >= to_date('" + jarfizKezdDatum.toString() + "','YYYY.MM.DD') ");
        sb.append(" union all ");
        sb.append(" select sza.ervenytelen,bszj_tools.DECODE_KODTAR('TAJSZÁM ÉRVÉNYTELENÍTÉS TAJ',sza.ervenytelen) as ervenytelen_nev,nvl(sza.halalozas_datum,sza.ervenyvaltozas_datum) as ervenyvaltozas_datum, sza.modositas_ido ");
        sb.append(" from   taj_szm_szemely_archivok sza ");
        sb.append(" where  sza.taj = '" + escapeSql(tajSzam) + "' ");
        if ((getParentFrame() instanceof TAJ222) && (eloirasDatumUtaniakCheckBox.isSelected()))
            sb.append("  and  nvl(sza.halalozas_datum,sza.ervenyvaltozas_datum) >= to_date('" + jarfizKezdDatum.toString() + "','YYYY.MM.DD') ");
        // The ordinal 4 is modositas_ido, and the ordering applies to the whole union, so the
        // newest modification comes first.
        sb.append(" order by 4 desc");

        return sb.toString();
    }


    private void createModel() {

        // Az eredeti adatbázis tábla model létrehozása.
        tetelekTableModel.setOriginalHitLoader();
        // These names must match the SQL aliases in the same order; clickTovabb reads values by
        // them.
        tetelekTableModel.setInternalColumnNames(new String[]{
                "ERVENYTELEN",
                "ERVENYTELEN_NEV",
                "ERVENYVALTOZAS_DATUM",
                "MODOSITAS_IDO"});
        tetelekTableModel.setColumnCount(4);

        tetelekTableModel.addColumnName("Érvénytelen kód");
        tetelekTableModel.addColumnName("Érvénytelenség megnevezése");
        tetelekTableModel.addColumnName("Érvényváltozás / Elhalálozás dátum");
        tetelekTableModel.addColumnName("Módosítás dátum");
        tetelekTableModel.setAllColumnClasses(Object.class);
        // Caps the result at 4000 rows, loaded as one page.
        tetelekTableModel.setMaxRows(4000);
        tetelekTableModel.setPageSize(4000);
        // Registers the dialog so the model calls hitsLoaded when a load finishes.
        tetelekTableModel.addQueryListener(this);
    }

    /**
     * Runs after initComponents, because it needs the table columns created from the attached
     * model.
     */
    private void initModel() {
        // A táblázat cellák alapbeállítása.
        ColoredTableCellRenderer coloredTableCellRenderer = new ColoredTableCellRenderer();

        tetelekTable.getColumnModel().getColumn(0).setPreferredWidth(90);
        tetelekTable.getColumnModel().getColumn(1).setPreferredWidth(200);
        tetelekTable.getColumnModel().getColumn(2).setPreferredWidth(200);
        tetelekTable.getColumnModel().getColumn(3).setPreferredWidth(120);

        tetelekTable.getColumnModel().getColumn(0).setCellRenderer(coloredTableCellRenderer);
        tetelekTable.getColumnModel().getColumn(1).setCellRenderer(coloredTableCellRenderer);
        tetelekTable.getColumnModel().getColumn(2).setCellRenderer(coloredTableCellRenderer);
        tetelekTable.getColumnModel().getColumn(3).setCellRenderer(coloredTableCellRenderer);

        // A dialógus első billentyűfigyelőjének átadása a táblázatnak.
        KeyListener[] ls = getListeners(KeyListener.class);
        tetelekTable.addKeyListener(ls[0]);
    }



    /**
     * Colours whole rows so the user can see which rows clickTovabb would accept for the current
     * parent and ervtTipus; selected rows use the table's selection colours.
     */
    class ColoredTableCellRenderer extends DefaultTableCellRenderer {
        public ColoredTableCellRenderer() {
        }

        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            // Always reads column 0, the invalidation code, whatever column is being drawn, so
            // every cell of a row gets the same colour.
            String tajErvtKod = (String) table.getModel().getValueAt(row, 0);

            // For TAJ222 the yellow rows match the codes clickTovabb allows: K gives M, H gives 1
            // or 2, C gives N or H. E gives any code that is not empty and is not one of M, 1, 2,
            // N or H. For example, with ervtTipus H a row with code 2 is yellow and a row with
            // code M is white.
            if (getParentFrame() instanceof TAJ222) {
                if (isSelected) {
                    setForeground(table.getSelectionForeground());
                    super.setBackground(table.getSelectionBackground());
                } else {

                    /* HA K: az M kódú sor sárga, a többi fehér */
                    if ("K".equals(ervtTipus)) {
                        if ("M".equals(tajErvtKod)) {
                            setBackground(new Color(255, 255, 100));
                        }
                        else {
                            setBackground(Color.WHITE);
                        }
                    }/* HA H: az 1 és 2 kódú sorok sárgák, a többi fehér */
                    else if ("H".equals(ervtTipus)) {
                        if (("1".equals(tajErvtKod)) || ("2".equals(tajErvtKod))) {
                            setBackground(new Color(255, 255, 100));
                        }
                        else {
                            setBackground(Color.WHITE);
                        }
                    } /* HA C: az N és H kódú sorok sárgák, a többi fehér */
                    else if ("C".equals(ervtTipus)) {
                        if (("N".equals(tajErvtKod)) || ("H".equals(tajErvtKod))) {
                            setBackground(new Color(255, 255, 100));
                        }
                        else {
                            setBackground(Color.WHITE);
                        }
                    } /* HA E: az M, 1, 2, N, H és üres kódú sorok fehérek, a többi sárga */
                    else if ("E".equals(ervtTipus)) {
                        if (("M".equals(tajErvtKod))
                                || ("1".equals(tajErvtKod)) || ("2".equals(tajErvtKod))
                                || ("N".equals(tajErvtKod)) || ("H".equals(tajErvtKod))
                                || (tajErvtKod == null)) {
                            setBackground(Color.WHITE);
                        } else if (!"".equals(tajErvtKod)) {
                            setBackground(new Color(255, 255, 100));
                        } else {
                            setBackground(Color.WHITE);
                        }
                    } else {
                        setBackground(Color.WHITE);
                    }
                    setForeground(Color.BLACK);
                }

            } else if (getParentFrame() instanceof TAJ222_U) {
                if (isSelected) {
                    setForeground(table.getSelectionForeground());
                    super.setBackground(table.getSelectionBackground());
                } else {

                    // For TAJ222_U, rows with no invalidation code are yellow, which are exactly
                    // the rows clickTovabb accepts there.
                    if (tajErvtKod == null) {
                        setBackground(new Color(255, 255, 100));
                    } else {
                        setBackground(Color.WHITE);
                    }
                    setForeground(Color.BLACK);
                }

            }

            // Uses the look-and-feel focus border for the focused cell and the inherited empty
            // noFocusBorder otherwise.
            if (hasFocus) {
                setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));

            } else {
                setBorder(noFocusBorder);

            }

            setHorizontalAlignment(JLabel.LEFT);
            setFont(table.getFont());
            setValue(value);

            // The same renderer instance is returned for every cell, so every property is set
            // again on each call.
            return this;
        }
    }

    /**
     * A szülő ablak szerint állítja be a jelölőnégyzet láthatóságát.
     */

    public void megkulonboztetes() {
        // The checkbox is shown only for TAJ222, the only parent for which getSql uses it.
        if (getParentFrame() instanceof TAJ222) {
            eloirasDatumUtaniakCheckBox.setVisible(true);
        } else if (getParentFrame() instanceof TAJ222_U) {
            eloirasDatumUtaniakCheckBox.setVisible(false);
        }
    }


    /**
     * Adatok lekérése szerver oldalról.
     */
    public void startLoad() {
        // The table stays disabled from here until hitsLoaded finds at least one row; with zero
        // rows it stays disabled after the error message.
        tetelekTableModel.setSql(getSql());
        tetelekTable.setEnabled(false);
        tetelekTableModel.loadHits();
    }

    public void hitsLoaded(JdvQueryEvent queryEvent) {
        // Reacts only to events coming from this dialog's own table model.
        if (queryEvent.getSource() == tetelekTableModel) {
            if (!(tetelekTableModel.getRowCount() > 0)) {
                JdvMessage.errorMsg(this, "Nincs találat");
            } else {
                tetelekTable.setEnabled(true);
                // Selects the first row, which is the newest modification because of the order by
                // in getSql.
                tetelekTable.getSelectionModel().setSelectionInterval(0, 0);
                tetelekTable.requestFocus();
            }
        }
    }


    public void actionPerformed(ActionEvent e) {
        String actionCommand = e.getActionCommand();
        // Only the choose button has this dialog as its action listener, because the checkbox uses
        // its own anonymous listener.
        if (actionCommand.equals(valasztButton.getActionCommand())) {
            clickTovabb();

        }
    }

    /**
     * Checks the selected row and, if it passes, gives its date to the parent and closes the
     * dialog. For TAJ222 the code must be non-empty and allowed by ervtTipus, and the date must
     * not be earlier than jarfizKezdDatum. For TAJ222_U the code must be null. Any failed check
     * shows a message and keeps the dialog open.
     */
    private void clickTovabb() {
        if (tetelekTable.getSelectedRow() < 0) {
            JdvMessage.errorMsg(this, "Nincs kiválasztott sor!");
            return;
        }
        // Values are read by internal column name through the selected view row; the date comes
        // from the value that the query took from either halalozas_datum or ervenyvaltozas_datum.
        JdvDate tajErvtDatum = (JdvDate) tetelekTableModel.getValueAt(tetelekTable.getSelectedRow(), "ERVENYVALTOZAS_DATUM");
        String tajErvtKod = (String) tetelekTableModel.getValueAt(tetelekTable.getSelectedRow(), "ERVENYTELEN");

        if (getParentFrame() instanceof TAJ222) {

            if ("".equals(tajErvtKod) || tajErvtKod == null) {
                JdvMessage.errorMsg(this, "Csak érvénytelen sor választható ki!");
                return;
            }
            // An ervtTipus other than K, H, C or E adds no code restriction beyond the non-empty
            // check above.
            if ("K".equals(ervtTipus)) {
                if ("M".equals(tajErvtKod)) {

                } else {
                    JdvMessage.errorMsg(this, "Csak M - külföldön biztosított érvénytelen sor választható ki!");
                    return;
                }
            } else if ("H".equals(ervtTipus)) {
                if (("1".equals(tajErvtKod)) || ("2".equals(tajErvtKod))) {

                } else {
                    JdvMessage.errorMsg(this, "Csak 1 - elhalálozás/2 - holttá nyilvánítás érvénytelen sor választható ki!");
                    return;
                }
            } else if ("C".equals(ervtTipus)) {
                if (("N".equals(tajErvtKod)) || ("H".equals(tajErvtKod))) {

                } else {
                    JdvMessage.errorMsg(this, "Csak N - belföldiség megszűnése/ H -nem belföldi bizt.jogv megszűnése, szünetelése nyilvánítás érvénytelen sor választható ki!");
                    return;
                }
            } else if ("E".equals(ervtTipus)) {
                if (("M".equals(tajErvtKod))
                        || ("1".equals(tajErvtKod)) || ("2".equals(tajErvtKod))
                        || ("N".equals(tajErvtKod)) || ("H".equals(tajErvtKod))) {
                    JdvMessage.errorMsg(this, "Az M, 1, 2, N, H típusú érvénytelen sor nem választható ki!");
                    return;
                }
            }

            // A date equal to jarfizKezdDatum passes; only an earlier date is rejected, even when
            // its code fits.
            if (tajErvtDatum.compareTo(jarfizKezdDatum) < 0) {
                JdvMessage.errorMsg(this, "A választott érvénytelenítés/halálozás dátum nem lehet kisebb a járulék előírás dátumánál!");
                return;
            }
            TAJ222 parent = (TAJ222) getParentFrame();
            parent.setTajErvtAdatok(tajErvtDatum);

        } else if (getParentFrame() instanceof TAJ222_U) {

            if (tajErvtKod != null) {
                JdvMessage.errorMsg(this, "Csak érvényes sor választható ki!");
                return;
            }

            TAJ222_U parent = (TAJ222_U) getParentFrame();
            parent.setTajErvAdatok(tajErvtDatum);
        }
        // Reached after a successful hand-over, and also when the parent is neither TAJ222 nor
        // TAJ222_U, in which case nothing is passed.
        close();
    }

    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        // If cell selection is enabled, both row and column change events are fired

        if (listSelectionEvent.getValueIsAdjusting()) {
            // The mouse button has not yet been released
            return;
        }

        ListSelectionModel lsm = (ListSelectionModel) listSelectionEvent.getSource();
        if (lsm == tetelekTable.getSelectionModel()) {
            // Select row events.
            if (tetelekTable.getSelectedRowCount() > 0) {

            } else {

            }
        }
    }

    public String getTajSzam() {
        return tajSzam;
    }

    /**
     * Also shows the number in the form; it must be called before startLoad because getSql reads
     * the field.
     */
    public void setTajSzam(String tajSzam) {
        this.tajSzam = tajSzam;

        tajTextField.setText(tajSzam);
    }

    public String getHasznaltNev() {
        return hasznaltNev;
    }

    /**
     * Shows the name in the read-only field next to the TAJ number.
     */
    public void setHasznaltNev(String hasznaltNev) {
        this.hasznaltNev = hasznaltNev;

        szemelyNeveConstField.setText(hasznaltNev);
    }

    public JdvDate getJarfizKezdDatum() {
        return jarfizKezdDatum;
    }

    /**
     * Serves both as the lower bound in the SQL filter and as the minimum date that clickTovabb
     * accepts.
     */
    public void setJarfizKezdDatum(JdvDate jarfizKezdDatum) {
        this.jarfizKezdDatum = jarfizKezdDatum;
    }


    public String getErvtTipus() {
        return ervtTipus;
    }

    /**
     * Values K, H, C and E choose which codes the renderer highlights and clickTovabb accepts; any
     * other value highlights nothing.
     */
    public void setErvtTipus(String ervtTipus) {
        this.ervtTipus = ervtTipus;
    }
}
