/*
 * Shows a dialog that lists a person's employment relationships joined with their suspension
 * periods, and hands the chosen row's values back to the parent frame. The parent frame's type,
 * TAJ222 or TAJ222_U, decides the SQL filter and ordering, which column is highlighted, whether
 * the checkbox shows, and which values are returned. Callers set the TAJ number, name and
 * contribution start date, then call megkulonboztetes and startLoad. Rows arrive asynchronously in
 * hitsLoaded. A double click or the Választ button runs clickTovabb, which passes data to the
 * parent and closes the dialog.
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
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Category;

public class TAJ224 extends JdvDialog implements ActionListener, JdvQueryListener, ListSelectionListener {
    private static final Category log = Category.getInstance(TAJ224.class);
    /**
     * Query-backed model; createModel configures it before the table is built, and this dialog
     * listens for its load results.
     */
    private JdvQueryTableModel tetelekTableModel =
        new JdvQueryTableModel(new JdvQueryClient());

    /**
     * Click count of the latest mouse press. It is written by the mouse handler and read by the
     * delayed check, and both run on the event dispatch thread.
     */
    private int eventCnt = 0;
    /**
     * Non-daemon timer used only for the double-click delay; dispose cancels it so its thread does
     * not outlive the dialog.
     */
    Timer timer = new Timer("doubleClickTimer", false);

    private String tajSzam;
    private String hasznaltNev;
    private JdvDate jarfizKezdDatum;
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

    public TAJ224() {
        this(new Frame(), true);
    }

    public TAJ224(Frame parent, boolean modal) {
        super(parent, modal);
        // The model must have its columns before initComponents attaches it to the table, and the
        // table's columns must exist before afterInitComponents sizes them, so the order of these
        // three calls matters.
        beforeInitComponents();
        initComponents();
        afterInitComponents();
    }

    private void beforeInitComponents() {
        createModel();
    }

    private void afterInitComponents() {
        initModel();
        tetelekTable.getSelectionModel().addListSelectionListener(this);
        tetelekTable.addMouseListener(
            new MouseAdapter() {
                public void mousePressed(MouseEvent evt) {
                    // The first press schedules a check 400 ms later. A second press within that
                    // window raises the count to 2, so the check then runs clickTovabb instead of
                    // treating it as a single click.
                    eventCnt = evt.getClickCount();
                    if (evt.getClickCount() == 1) {
                        // a késleltetés alatt érkező további kattintás dupla kattintásnak számít
                        timer.schedule(
                            new TimerTask() {
                                public void run() {
                                    // a kiértékelés az eseménykezelő szálon fut, ahol a számláló is változik
                                    SwingUtilities.invokeLater(new Runnable() {
                                        public void run() {
                                            // Example: presses at 0 ms (count 1) and 250 ms (count
                                            // 2) leave eventCnt at 2 when the check runs at 400
                                            // ms, so the row is chosen. A lone press leaves it at
                                            // 1, which only logs.
                                            if (eventCnt == 1) {
                                                System.err.println("You did a single click.");
                                            } else if (eventCnt > 1) {
                                                clickTovabb();
                                            }
                                            // Reset so the next press sequence starts counting
                                            // from zero.
                                            eventCnt = 0;
                                        }
                                    });
                                }
                            }, 400 //msec
                        );
                    }
                }
            });
    }

    public void dispose() {
        timer.cancel();
        super.dispose();
    }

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
        setName("TAJ224");


        formPanel.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        formPanel.setPreferredSize(new java.awt.Dimension(600, 450));
        // Absolute positioning: every child below is placed with setBounds.
        formPanel.setLayout(null);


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

        tajTextField.setEnabled(false);
        // Display-only field that holds at most nine digits; setTajSzam fills it.
        tajTextField.setMaxNrOfChars(9);
        tajTextField.setOnlyNumber(true);
        formPanel.add(tajTextField);
        tajTextField.setBounds(230, 5, 82, 25);

        formPanel.add(szemelyNeveConstField);
        szemelyNeveConstField.setBounds(320, 5, 450, 25);

        eloirasDatumUtaniakCheckBox.setSelected(true);
        eloirasDatumUtaniakCheckBox.setText("Csak a járulékfizetés kezdet utáni szüneteltetések látszódjanak");
        eloirasDatumUtaniakCheckBox.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    eloirasDatumUtaniakCheckBoxActionPerformed(evt);
                }
            });
        formPanel.add(eloirasDatumUtaniakCheckBox);
        eloirasDatumUtaniakCheckBox.setBounds(20, 30, 420, 27);

        getContentPane().add(formPanel, BorderLayout.CENTER);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the fixed 794x480 dialog; on a 1920x1080 screen it lands at x=563, y=300.
        this.setBounds((screenSize.width - 794) / 2, (screenSize.height - 480) / 2, 794, 480);


    }

    private void eloirasDatumUtaniakCheckBoxActionPerformed(ActionEvent evt) {
        // Toggling the checkbox rebuilds the SQL and reloads, because getSql reads the checkbox
        // state.
        startLoad();
    }

    private String getSql() {
        StringBuffer sb = new StringBuffer();
        // The employer number is turned into a string so clickTovabb can cast it to String. The
        // rownum < 2 subquery takes at most one name per employer.
        sb.append("select to_char(jgv.bejelento_foglalkoztato) as bejelento_foglalkoztato, (select megnevezes from foglalk_foglalkoztatok_view fog where fog.NYILV_SZAM = jgv.bejelento_foglalkoztato and rownum < 2) as megnevezes ");
        sb.append("      ,jgv.jgc_jogcimkod ");
        sb.append("      ,jgv.jogosultsag_kezdet_datum ");
        sb.append("      ,svn.szuneteltetes_kezdet_datum ");
        sb.append("      ,svn.szuneteltetes_vege_datum ");
        sb.append("      ,jgv.jogosultsag_vege_datum ");
        sb.append("      ,jgv.id ");
        sb.append("from   taj_bsj_jogviszonyok jgv ");
        sb.append("       inner join ");
        sb.append("       taj_bsj_szuneteltetesek svn ");
        sb.append("       on svn.jgv_id = jgv.id ");

        // For TAJ222 only suspensions that have an end date are listed; for TAJ222_U all are
        // listed.
        if (getParentFrame() instanceof TAJ222) {
            sb.append("where  svn.szuneteltetes_vege_datum is not null ");
        } else if (getParentFrame() instanceof TAJ222_U) {
            sb.append("where  1=1 ");
        }

        // Single quotes in the TAJ number are doubled so the value stays inside its SQL literal.
        sb.append("  and  jgv.taj_szam = '" + (tajSzam == null ? null : tajSzam.replace("'", "''")) + "' ");

        if (getParentFrame() instanceof TAJ222) {
            if (eloirasDatumUtaniakCheckBox.isSelected()) {
                // The date mask expects jarfizKezdDatum.toString() to give year, month and day
                // separated by dots.
                sb.append("  and  svn.szuneteltetes_kezdet_datum >= to_date('" + jarfizKezdDatum.toString() + "','YYYY.MM.DD') ");
            }
            // Position 6 is szuneteltetes_vege_datum and position 5 is szuneteltetes_kezdet_datum,
            // so each parent sees rows sorted by the date it receives back.
            sb.append(" order by 6");
        } else {
            sb.append(" order by 5");
        }


        return sb.toString();
    }

    private void createModel() {
        tetelekTableModel.setOriginalHitLoader();
        // Eight internal names, including ID, are fetched, but setColumnCount(7) and the seven
        // headers expose only the first seven. clickTovabb looks values up by these internal
        // names.
        tetelekTableModel.setInternalColumnNames(new String[] { "BEJELENTO_FOGLALKOZTATO",
                                                                "MEGNEVEZES",
                                                                "JGC_JOGCIMKOD",
                                                                "JOGOSULTSAG_KEZDET_DATUM",
                                                                "SZUNETELTETES_KEZDET_DATUM",
                                                                "SZUNETELTETES_VEGE_DATUM",
                                                                "JOGOSULTSAG_VEGE_DATUM",
                                                                "ID" });
        tetelekTableModel.setColumnCount(7);
        tetelekTableModel.addColumnName("Nyilv. szám");
        tetelekTableModel.addColumnName("Fogl. megnevezése");
        tetelekTableModel.addColumnName("Jogcímkód");
        tetelekTableModel.addColumnName("Jogv. kezdet");
        tetelekTableModel.addColumnName("Szün. kezdet");
        tetelekTableModel.addColumnName("Szün. vége");
        tetelekTableModel.addColumnName("Jogv. vége");
        tetelekTableModel.setAllColumnClasses(Object.class);
        // The same 4000 limit is used for the row cap and for the page size.
        tetelekTableModel.setMaxRows(4000);
        tetelekTableModel.setPageSize(4000);
        tetelekTableModel.addQueryListener(this);
    }

    private void initModel() {
        // Indices 0 to 6 match the seven visible columns set in createModel.
        tetelekTable.getColumnModel().getColumn(0).setPreferredWidth(75);
        tetelekTable.getColumnModel().getColumn(1).setPreferredWidth(150);
        tetelekTable.getColumnModel().getColumn(2).setPreferredWidth(75);
        tetelekTable.getColumnModel().getColumn(3).setPreferredWidth(100);
        tetelekTable.getColumnModel().getColumn(4).setPreferredWidth(100);
        tetelekTable.getColumnModel().getColumn(5).setPreferredWidth(100);
        tetelekTable.getColumnModel().getColumn(6).setPreferredWidth(100);

        KeyListener[] ls = getListeners(KeyListener.class);
        // Forwards the first KeyListener registered on the dialog to the table, so keys pressed
        // while the table has focus reach the same handler.
        tetelekTable.addKeyListener(ls[0]);

    }

    public void startLoad() {
        tetelekTableModel.setSql(getSql());
        // The table stays disabled until hitsLoaded finds at least one row; after an empty result
        // it remains disabled.
        tetelekTable.setEnabled(false);
        tetelekTableModel.loadHits();
    }

    public void megkulonboztetes() {
        //kiemeltszin kod helye
        DefaultTableCellRenderer render2 = new DefaultTableCellRenderer();
        // Yellow highlight for the date column whose value clickTovabb returns to the parent:
        // column 5 (suspension end) for TAJ222, column 4 (suspension start) for TAJ222_U.
        render2.setBackground(new Color(255, 255, 100));

        if (getParentFrame() instanceof TAJ222) {
            tetelekTable.getColumnModel().getColumn(5).setCellRenderer(render2);
            // The checkbox is shown only for TAJ222, because getSql reads it only in that case.
            eloirasDatumUtaniakCheckBox.setVisible(true);
        } else if (getParentFrame() instanceof TAJ222_U) {
            tetelekTable.getColumnModel().getColumn(4).setCellRenderer(render2);
            eloirasDatumUtaniakCheckBox.setVisible(false);
        }
    }

    //*****
    //** JdvQueryListener interface implementációjához szükséges metódusok
    //*****
    public void hitsLoaded(JdvQueryEvent queryEvent) {
        // Reacts only to events from this dialog's own model.
        if (queryEvent.getSource() ==
            tetelekTableModel)
        {
            if (tetelekTableModel.getRowCount() == 0)
                JdvMessage.errorMsg(this, "Nincs találat");
            else {
                tetelekTable.setEnabled(true);
                // Selects the first row so Választ works at once, and focuses the table for
                // keyboard use.
                tetelekTable.getSelectionModel().setSelectionInterval(0, 0);
                tetelekTable.requestFocus();
            }
        }
    }

    public void actionPerformed(ActionEvent e) {
        String actionCommand = e.getActionCommand();

        // The Választ button is the only component that registers this dialog as its action
        // listener.
        if (actionCommand.equals(valasztButton.getActionCommand())) {
            clickTovabb();
        }
    }

    private void clickTovabb() {
        // Returns early and leaves the dialog open when no row is selected; every early return
        // likewise skips close().
        if (tetelekTable.getSelectedRow() < 0) {
            JdvMessage.errorMsg(this, "Nincs kiválasztott sor!");
            return;
        }
        if (getParentFrame() instanceof TAJ222) {
            JdvDate svnVegeDatum = (JdvDate)tetelekTableModel.getValueAt(tetelekTable.getSelectedRow(), "SZUNETELTETES_VEGE_DATUM");
            String jgvJogcimKod = (String)tetelekTableModel.getValueAt(tetelekTable.getSelectedRow(), "JGC_JOGCIMKOD");

            // A suspension that ends before the contribution start date is rejected and the dialog
            // stays open for another choice.
            if (svnVegeDatum.compareTo(jarfizKezdDatum) < 0) {
                JdvMessage.errorMsg(this, "A választott szüneteltetés vége nem lehet kisebb a járulék előírás dátumánál!");
                return;
            }

            TAJ222 parent = (TAJ222)getParentFrame();
            // Returns the suspension end date and the legal-basis code to the TAJ222 parent.
            parent.setMegszSzunAdatok(svnVegeDatum, jgvJogcimKod);
        } else if (getParentFrame() instanceof TAJ222_U) {
            // Tells the parent whether the start date below was adjusted.
            boolean covidKorrekcio = false;

            JdvDate svnKezdetDatum = (JdvDate)tetelekTableModel.getValueAt(tetelekTable.getSelectedRow(), "SZUNETELTETES_KEZDET_DATUM");
            String jgvJogcimKod = (String)tetelekTableModel.getValueAt(tetelekTable.getSelectedRow(), "JGC_JOGCIMKOD");
            JdvDate jgvKezdetDatum = (JdvDate)tetelekTableModel.getValueAt(tetelekTable.getSelectedRow(), "JOGOSULTSAG_KEZDET_DATUM");
            String jgvNyilvSzam = (String)tetelekTableModel.getValueAt(tetelekTable.getSelectedRow(), "BEJELENTO_FOGLALKOZTATO");

            // a felsorolt jogcímkódoknál a 2020.03.10 és 2020.06.18 közötti kezdetet 2020.06.18-ra korrigáljuk
            try {
                // The code is looked up as a substring of the quoted list. The comparisons are
                // strict, so a start equal to either bound is left unchanged.
                if ("'1101','1102','1103','1104','1105','1107','1109','1110','1112','1113','1114','1125','1130','1140','1141','1142','1150','1160','1202','1203','1204','1206','1210','1230','1301','1511'".indexOf(
                    jgvJogcimKod) > -1 &&
                    svnKezdetDatum.after(new JdvDate("2020_03_10")) &&
                    svnKezdetDatum.before(new JdvDate("2020_06_18"))) {
                    svnKezdetDatum = new JdvDate("2020_06_18");
                    covidKorrekcio = true;
                }
            } catch (Exception e) {
                // If anything in the check throws, the original start date and a false flag are
                // passed on.
                e.printStackTrace();
            }

            TAJ222_U parent = (TAJ222_U)getParentFrame();
            // Returns the possibly adjusted suspension start, the code, the relationship start,
            // the employer number and the flag to the TAJ222_U parent.
            parent.setSzunEloirasAdatok(svnKezdetDatum, jgvJogcimKod, jgvKezdetDatum, jgvNyilvSzam, covidKorrekcio);
        }
        // Reached only after the parent has received the values.
        close();
    }

    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        if (listSelectionEvent.getValueIsAdjusting())
            return;
        ListSelectionModel lsm = (ListSelectionModel)listSelectionEvent.getSource();
        if (lsm == tetelekTable.getSelectionModel()) {
            if (tetelekTable.getSelectedRowCount() > 0) {
            }
        }
    }

    //*****Beállítottuk bizonyos adatokat, mert hogy azokat is meg kell jeleníteni az űrlapon
    public String getTajSzam() {
        return tajSzam;
    }

    public void setTajSzam(String tajSzam) {
        this.tajSzam = tajSzam;
        // Also stored because getSql puts this value into the WHERE clause, so it must be set
        // before startLoad.
        tajTextField.setText(tajSzam);
    }

    public String getHasznaltNev() {
        return hasznaltNev;
    }

    public void setHasznaltNev(String hasznaltNev) {
        this.hasznaltNev = hasznaltNev;
        szemelyNeveConstField.setText(hasznaltNev);
    }

    public JdvDate getJarfizKezdDatum() {
        return jarfizKezdDatum;
    }

    public void setJarfizKezdDatum(JdvDate jarfizKezdDatum) {
        // Needed before startLoad and clickTovabb when the parent is TAJ222: getSql filters by it
        // while the checkbox is ticked, and clickTovabb compares the suspension end against it.
        this.jarfizKezdDatum = jarfizKezdDatum;
    }


}
