/*
 * Runs a Swing screen that looks up one person by a 9-digit TAJ number, shows that person's
 * current status record with a coloured flag field, and lists their contribution-prescription rows
 * in a paged table. The Keres flow goes through validFrame, then szemelyJogokBf.keresJogosult,
 * then fills the fields, then hands SQL to jarfizEloirasokModel and calls loadHits. The model
 * later calls back hitsLoaded when rows arrive. Other buttons refresh the status on the server and
 * search again, reload the table, or open child frames. Closing the edit, new-entry or log frame
 * re-runs the search, and every action reads the TAJ text field afresh, except the plain table
 * reload.
 */
package pelrerio.ta2.tajszam.client;

import pelrerio.jdvt.gui.JdvButton;
import pelrerio.jdvt.gui.JdvButtonKilep;
import pelrerio.jdvt.gui.JdvConstField;
import pelrerio.jdvt.gui.JdvFrame;
import pelrerio.jdvt.gui.JdvLabel;
import pelrerio.jdvt.gui.JdvMessage;
import pelrerio.jdvt.gui.JdvPanel;
import pelrerio.jdvt.gui.JdvScrollPane;
import pelrerio.jdvt.gui.JdvStatusBarPanel;
import pelrerio.jdvt.gui.JdvTable;
import pelrerio.jdvt.gui.JdvTextField;
import pelrerio.jdvt.query.client.JdvQueryClient;
import pelrerio.jdvt.query.client.JdvQueryEvent;
import pelrerio.jdvt.query.client.JdvQueryListener;
import pelrerio.jdvt.query.client.JdvQueryTableModel;
import pelrerio.jdvt.util.JdvDate;
import pelrerio.krt.menu.client.KrtMenuModulFrame;
import pelrerio.ta2.bszj0201.client.TanuvedettSzemelyBfClient;
import pelrerio.ta2.lekerdezes.TanuvedSzolgalatInterface;
import pelrerio.ta2.lekerdezes.client.TAJ101_09;
import pelrerio.ta2.lekerdezes.client.TAJ101_09_1;
import pelrerio.ta2.monitorozas.client.URF01_1_2;
import pelrerio.ta2.tajszam.JarfizEitRec;
import pelrerio.ta2.tajszam.SzemelyJogokRec;
import pelrerio.ta2.tajszam.TajSzamProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Category;

public class TAJ221 extends KrtMenuModulFrame implements ActionListener, JdvQueryListener,
TanuvedSzolgalatInterface, ListSelectionListener, TajSzamProvider {

  private static final Category log = Category.getInstance(TAJ221.class);

  /**
   * One model is reused for every search; initMezok clears it, and its SQL stays whatever
   * clickKeres last set, which clickJarfizNaploFrissites relies on.
   */
  private JdvQueryTableModel jarfizEloirasokModel = new JdvQueryTableModel();
  private SzemelyJogokBfClient szemelyJogokBf = new SzemelyJogokBfClient();
  private TajSzamClient tajSzamBf = new TajSzamClient();
  private TanuvedettSzemelyBfClient tavedettClientBf = new TanuvedettSzemelyBfClient();
  /**
   * Stays null until afterInitComponents reads the field's default background, so that colour can
   * be restored after a green, red or other flag.
   */
  private Color jogosultNevDefaultBackgroundColor = null;
  private TajSzamEllenorzes tajSzamEllenorzes = new TajSzamEllenorzes();
  private int selectedRow;
  /**
   * Holds the chosen row's id only while clickEitSzerkeszt runs; both its exit paths reset it to
   * null, and the catch block uses that null to tell a missing selection apart from a later
   * failure.
   */
  private BigDecimal eitId;

  public TAJ221() {
    super();

    // The order matters: the model's columns must exist before initComponents attaches the model
    // to the table, and afterInitComponents styles columns 0 to 7, which need both earlier steps.
    beforeInitComponents();
    initComponents();
    afterInitComponents();
  }

  private void initComponents() {
    foPanel = new JdvPanel();
    adatPanel = new JdvPanel();
    felsoPanel = new JdvPanel();
    jdvLabel1 = new JdvLabel();
    tajTextField = new JdvTextField();
    szemelyNeveConstField = new JdvConstField();
    jSeparator1 = new javax.swing.JSeparator();
    jdvLabel2 = new JdvLabel();
    jdvLabel3 = new JdvLabel();
    jogosultNevConstField = new JdvConstField();
    jdvLabel4 = new JdvLabel();
    frissitesIdoConstField = new JdvConstField();
    jdvLabel5 = new JdvLabel();
    soronKivuliConstField = new JdvConstField();
    jdvLabel6 = new JdvLabel();
    valtozasDatumConstField = new JdvConstField();
    jdvLabel7 = new JdvLabel();
    dontesOkaNevConstField = new JdvConstField();
    jSeparator2 = new javax.swing.JSeparator();
    jdvLabel8 = new JdvLabel();
    jLabel1 = new javax.swing.JLabel();
    frissitesOkaNevConstField1 = new JdvConstField();
    jdvLabel9 = new JdvLabel();
    jSeparator3 = new javax.swing.JSeparator();
    kovVizsgalatConstField = new JdvConstField();
    gridScrollPane = new JdvScrollPane();
    jarfizEloirasokTable = new JdvTable();
    buttonPanel = new JdvPanel();
    keresButton = new JdvButton();
    frissitesButton = new JdvButton();
    jarfizFrissitesButton = new JdvButton();
    naploButton = new JdvButton();
    szerkesztButton = new JdvButton();
    ujatEloirButton = new JdvButton();
    jogviszonyokButton = new JdvButton();
    kilepButton = new JdvButtonKilep();
    statusBarPanel = new JdvStatusBarPanel();

    setTitle("Járulékfizetés előírások lekérdezése");
    setName("TAJ221");
    foPanel.setLayout(new BorderLayout());

    adatPanel.setLayout(new BorderLayout());

    felsoPanel.setPreferredSize(new Dimension(792, 260));
    // With a null layout every child needs its own setBounds; the 260-pixel preferred height keeps
    // BorderLayout.NORTH from squeezing the absolutely placed rows.
    felsoPanel.setLayout(null);

    jdvLabel1.setText("Bejelentett személy TAJ száma:");
    felsoPanel.add(jdvLabel1);
    jdvLabel1.setBounds(20, 10, 200, 19);

    // Limits input to nine digits; tajSzamRendben in validFrame still checks the value before any
    // lookup.
    tajTextField.setMaxNrOfChars(9);
    tajTextField.setOnlyNumber(true);
    felsoPanel.add(tajTextField);
    tajTextField.setBounds(230, 10, 82, 25);
    felsoPanel.add(szemelyNeveConstField);
    szemelyNeveConstField.setBounds(320, 10, 450, 25);
    felsoPanel.add(jSeparator1);
    jSeparator1.setBounds(0, 40, 800, 3);

    jdvLabel2.setText("Lekérdezéskor aktuális jogosultsági státusz");
    jdvLabel2.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
    felsoPanel.add(jdvLabel2);
    jdvLabel2.setBounds(20, 50, 320, 19);

    jdvLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
    jdvLabel3.setText("Jelzés:");
    felsoPanel.add(jdvLabel3);
    jdvLabel3.setBounds(0, 80, 165, 19);
    felsoPanel.add(jogosultNevConstField);
    jogosultNevConstField.setBounds(170, 80, 145, 25);

    jdvLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
    jdvLabel4.setText("Jelzés frissítés ideje:");
    felsoPanel.add(jdvLabel4);
    jdvLabel4.setBounds(0, 110, 165, 19);
    felsoPanel.add(frissitesIdoConstField);
    frissitesIdoConstField.setBounds(170, 110, 145, 25);

    jdvLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
    jdvLabel5.setText("Frissítés oka:");
    felsoPanel.add(jdvLabel5);
    jdvLabel5.setBounds(360, 110, 140, 19);
    felsoPanel.add(soronKivuliConstField);
    soronKivuliConstField.setBounds(510, 80, 260, 25);

    jdvLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
    jdvLabel6.setText("Utolsó jog. vált. dátuma:");
    felsoPanel.add(jdvLabel6);
    jdvLabel6.setBounds(0, 140, 165, 19);
    felsoPanel.add(valtozasDatumConstField);
    valtozasDatumConstField.setBounds(170, 140, 145, 25);

    jdvLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
    jdvLabel7.setText("Döntés oka:");
    felsoPanel.add(jdvLabel7);
    jdvLabel7.setBounds(360, 140, 140, 19);
    felsoPanel.add(dontesOkaNevConstField);
    dontesOkaNevConstField.setBounds(510, 140, 260, 25);
    felsoPanel.add(jSeparator2);
    jSeparator2.setBounds(0, 175, 800, 3);

    jdvLabel8.setText("Járulékfizetés előírások");
    jdvLabel8.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
    felsoPanel.add(jdvLabel8);
    jdvLabel8.setBounds(20, 230, 320, 19);

    jLabel1.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 14));
    jLabel1.setText("Soron kívüliségre jogosult:");
    felsoPanel.add(jLabel1);
    jLabel1.setBounds(330, 80, 170, 20);

    felsoPanel.add(frissitesOkaNevConstField1);
    frissitesOkaNevConstField1.setBounds(510, 110, 260, 25);

    jdvLabel9.setText("Automata lámpavizsgálat állapota");
    jdvLabel9.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
    felsoPanel.add(jdvLabel9);
    jdvLabel9.setBounds(20, 190, 240, 19);
    felsoPanel.add(jSeparator3);
    jSeparator3.setBounds(-10, 220, 800, 3);
    felsoPanel.add(kovVizsgalatConstField);
    kovVizsgalatConstField.setBounds(260, 190, 510, 25);

    adatPanel.add(felsoPanel, BorderLayout.NORTH);

    gridScrollPane.setPreferredSize(new Dimension(452, 377));

    jarfizEloirasokTable.setModel(jarfizEloirasokModel);
    gridScrollPane.setViewportView(jarfizEloirasokTable);

    adatPanel.add(gridScrollPane, BorderLayout.CENTER);

    foPanel.add(adatPanel, BorderLayout.CENTER);

    buttonPanel.setPreferredSize(new Dimension(695, 70));
    keresButton.setMnemonic('r');
    keresButton.setText("Keres");
    keresButton.setPreferredSize(new Dimension(90, 25));
    keresButton.addActionListener(this);
    buttonPanel.add(keresButton);

    frissitesButton.setMnemonic('J');
    frissitesButton.setText("Jogosultság kijelzés frissítése");
    frissitesButton.setPreferredSize(new Dimension(250, 25));
    frissitesButton.addActionListener(this);
    buttonPanel.add(frissitesButton);

    jarfizFrissitesButton.setMnemonic('J');
    jarfizFrissitesButton.setText("Járulékfizetés adatok frissítése");
    jarfizFrissitesButton.setPreferredSize(new Dimension(250, 25));
    jarfizFrissitesButton.addActionListener(this);
    buttonPanel.add(jarfizFrissitesButton);

    naploButton.setMnemonic('J');
    naploButton.setText("Napló");
    naploButton.setPreferredSize(new Dimension(90, 25));
    naploButton.addActionListener(this);
    buttonPanel.add(naploButton);

    szerkesztButton.setMnemonic('J');
    szerkesztButton.setText("Járulékfizetés sor szerkesztése");
    szerkesztButton.setEnabled(false);
    szerkesztButton.setPreferredSize(new Dimension(240, 25));
    szerkesztButton.addActionListener(this);
    szerkesztButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        szerkesztButtonActionPerformed(evt);
      }
    });

    buttonPanel.add(szerkesztButton);

    ujatEloirButton.setMnemonic('J');
    ujatEloirButton.setText("Új járulékfizetés előírása");
    ujatEloirButton.setEnabled(false);
    ujatEloirButton.setPreferredSize(new Dimension(190, 25));
    ujatEloirButton.addActionListener(this);
    ujatEloirButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        ujatEloirButtonActionPerformed(evt);
      }
    });

    buttonPanel.add(ujatEloirButton);

    jogviszonyokButton.setMnemonic('J');
    jogviszonyokButton.setText("Jogviszonyok megtekintése");
    jogviszonyokButton.setEnabled(false);
    jogviszonyokButton.setPreferredSize(new Dimension(250, 25));
    jogviszonyokButton.addActionListener(this);
    jogviszonyokButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jogviszonyokButtonActionPerformed(evt);
      }
    });

    buttonPanel.add(jogviszonyokButton);

    buttonPanel.add(kilepButton);

    foPanel.add(buttonPanel, BorderLayout.SOUTH);

    getContentPane().add(foPanel, BorderLayout.CENTER);

    getContentPane().add(statusBarPanel,BorderLayout.SOUTH);

    Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the 800x600 frame: on a 1920x1080 screen this gives x = (1920-800)/2 = 560 and y =
    // (1080-600)/2 = 240.
    setBounds((screenSize.width - 800) / 2, (screenSize.height - 600) / 2, 800, 600);
  }

  private void szerkesztButtonActionPerformed(java.awt.event.ActionEvent evt) {

  }

  private void ujatEloirButtonActionPerformed(java.awt.event.ActionEvent evt) {

  }

  private void jogviszonyokButtonActionPerformed(java.awt.event.ActionEvent evt) {

  }

  /**
   * Defines the model's columns, paging and listener before any component exists.
   */
  private void beforeInitComponents(){
    createjarfizEloirasokModel();
  }

  private void afterInitComponents() {

    // Captured before any search colours the field, so it is the toolkit's own default.
    jogosultNevDefaultBackgroundColor = jogosultNevConstField.getBackground();
    initJarfizEloirasokTable();
    statusBarPanel.setFrame(getName());
    statusBarPanel.registerJTable(jarfizEloirasokTable);
    // A failure to read the next-check status only prints a stack trace, so the frame still opens
    // with that field left empty.
    try
    {
      kovVizsgalatConstField.setText(szemelyJogokBf.getKovVizsgalatStatuszIdo());
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }


  /**
   * Builds the query for the person typed in tajTextField; the column aliases must match the
   * internal names set in createjarfizEloirasokModel, and t.id comes last so it lands at model
   * index 8.
   */
  private String getSqlJarfizEloirasok(){

    StringBuffer sb = new StringBuffer();
    sb.append(" select t.jarfiz_eloiras_ido ");
    sb.append("       ,t.jarfiz_eloiras_datuma ");
    sb.append("       ,bszj_tools.DECODE_KODTAR('EUJAR ELŐÍRÁS OKOK',t.eloiras_oka) as eloiras_oka ");
    sb.append("       ,t.feldolgozas_allapota ");
    sb.append("       ,bszj_tools.DECODE_KODTAR('EUJAR MEGSZÜNTETÉS OKOK',t.megszunes_oka) as megszunes_oka ");
    // Takes the first non-null value: the day before a new relationship starts (a date minus 1 in
    // the database is one day earlier), else the closure date, else the TAJ validity date.
    sb.append("       ,nvl(nvl(t.uj_jgv_kezdet_datum-1,t.szun_lezaras_datum),t.taj_ervt_datum) as megszuntetes_datum ");
    sb.append("       ,t.megsz_feldolgozas_allapota ");
    sb.append("       ,t.torles_feldolgozas_allapota ");
    sb.append("       ,t.id ");
    sb.append(" from   taj_bsj_eujar_eloirt_tajok t ");
    // az aposztrófokat duplázzuk, hogy a TAJ szám ne törhesse meg az SQL literált
    sb.append(" where  taj_szam = '" + String.valueOf(tajTextField.getText()).replace("'", "''") + "'");
    // Ordering by id keeps rows in a stable order across reloads, so a row index stays the same
    // after clickJarfizNaploFrissites.
    sb.append(" order by id");

    return sb.toString();

  }


  /**
   * Nine internal names but only eight display columns, so the ID value is kept in the model
   * without being shown, and clickEitSzerkeszt reads it by index 8.
   */
  private void createjarfizEloirasokModel(){
    jarfizEloirasokModel.setInternalColumnNames(
    new String[]{
        "JARFIZ_ELOIRAS_IDO",
        "JARFIZ_ELOIRAS_DATUMA",
        "ELOIRAS_OKA",
        "FELDOLGOZAS_ALLAPOTA",
        "MEGSZUNES_OKA",
        "MEGSZUNTETES_DATUM",
        "MEGSZ_FELDOLGOZAS_ALLAPOTA",
        "TORLES_FELDOLGOZAS_ALLAPOTA",
        "ID"
    });

    jarfizEloirasokModel.setColumnCount(8);
    jarfizEloirasokModel.addColumnName("Előírás ideje");
    jarfizEloirasokModel.addColumnName("Előírás dátuma");
    jarfizEloirasokModel.addColumnName("Előírás oka");
    jarfizEloirasokModel.addColumnName("Előírás feld. állapot");
    jarfizEloirasokModel.addColumnName("Megszüntetés oka");
    jarfizEloirasokModel.addColumnName("Megszüntetés dátuma");
    jarfizEloirasokModel.addColumnName("Megszüntetés feld. állapot");
    jarfizEloirasokModel.addColumnName("Törlés feld. állapot");

    jarfizEloirasokModel.setAllColumnClasses(Object.class);
    // Up to 1000 rows in total, fetched in pages of 50.
    jarfizEloirasokModel.setMaxRows(1000);
    jarfizEloirasokModel.setPageSize(50);
    jarfizEloirasokModel.setQueryClient(new JdvQueryClient());
    // Registers this frame so hitsLoaded runs after each loadHits.
    jarfizEloirasokModel.addQueryListener(this);
  }


  private void initJarfizEloirasokTable()
  {

    //a keret billentyűfigyelőjét a táblára is rákötjük
    KeyListener[] ls=getListeners(KeyListener.class);
    // Needs the frame to already have at least one KeyListener; with none, ls[0] throws
    // ArrayIndexOutOfBoundsException and the constructor fails.
    jarfizEloirasokTable.addKeyListener(ls[0]);

    //oszlopszélességeket allítjuk

    jarfizEloirasokTable.getColumnModel().getColumn(0).setPreferredWidth(140);
    // With column 0's 140, the eight preferred widths add up to 1200 pixels, wider than the
    // 800-pixel frame, so turning auto-resize off below gives a horizontal scroll bar instead of
    // squeezed columns.
    jarfizEloirasokTable.getColumnModel().getColumn(1).setPreferredWidth(110);
    jarfizEloirasokTable.getColumnModel().getColumn(2).setPreferredWidth(150);
    jarfizEloirasokTable.getColumnModel().getColumn(3).setPreferredWidth(150);
    jarfizEloirasokTable.getColumnModel().getColumn(4).setPreferredWidth(150);
    jarfizEloirasokTable.getColumnModel().getColumn(5).setPreferredWidth(160);
    jarfizEloirasokTable.getColumnModel().getColumn(6).setPreferredWidth(180);
    jarfizEloirasokTable.getColumnModel().getColumn(7).setPreferredWidth(160);

    // Three background groups follow the headers: columns 0 to 3 are prescription data, 4 to 6 are
    // termination data, and 7 is the deletion status.
    DefaultTableCellRenderer render1 = new DefaultTableCellRenderer();
    render1.setBackground(new Color(102, 255, 150));

    DefaultTableCellRenderer render2 = new DefaultTableCellRenderer();
    render2.setBackground(new Color(255, 255, 100));

    DefaultTableCellRenderer render3 = new DefaultTableCellRenderer();
    render3.setBackground(new Color(255, 200, 0));

    jarfizEloirasokTable.getColumnModel().getColumn(0).setCellRenderer(render1);
    jarfizEloirasokTable.getColumnModel().getColumn(1).setCellRenderer(render1);
    jarfizEloirasokTable.getColumnModel().getColumn(2).setCellRenderer(render1);
    jarfizEloirasokTable.getColumnModel().getColumn(3).setCellRenderer(render1);
    jarfizEloirasokTable.getColumnModel().getColumn(4).setCellRenderer(render2);
    jarfizEloirasokTable.getColumnModel().getColumn(5).setCellRenderer(render2);
    jarfizEloirasokTable.getColumnModel().getColumn(6).setCellRenderer(render2);
    jarfizEloirasokTable.getColumnModel().getColumn(7).setCellRenderer(render3);

    //kikapcsoljuk az automatikus oszlopméret állítást

    jarfizEloirasokTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
  }


  /**
   * Dispatches by comparing the event's command with each button's command; the first match wins,
   * and every button has distinct text.
   */
  public void actionPerformed(ActionEvent actionEvent) {

    String command = actionEvent.getActionCommand();
    if (command.equals(keresButton.getActionCommand())) {
      clickKeres();
    }

    else if (command.equals(frissitesButton.getActionCommand())) {
      clickFrissites();
    }

    else if (command.equals(jarfizFrissitesButton.getActionCommand())) {
      clickJarfizNaploFrissites();
    }

    else if (command.equals(szerkesztButton.getActionCommand())) {
      clickEitSzerkeszt();
    }

    else if (command.equals(ujatEloirButton.getActionCommand())) {
      clickUjEitEloir();
    }

    else if (command.equals(jogviszonyokButton.getActionCommand())) {
      clickJogviszonyok();
    }

    else if (command.equals(naploButton.getActionCommand())) {
      clickNaplo();
    }

  }

  /**
   * Opens the new-entry frame for the current TAJ and name; its close handler re-runs clickKeres
   * so the table shows the new row.
   */
  private void clickUjEitEloir() {

    TAJ222_U f = (TAJ222_U) createChildFrame("pelrerio.ta2.tajszam.client.TAJ222_U");
    f.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosed(java.awt.event.WindowEvent evt) {
        formWindowClosed(evt);
      }
    });
    f.setTajSzam(tajTextField.getText());
    f.setViseltNev(szemelyNeveConstField.getText());
    f.setVisible(true);
    // fillEitAdatok is called after the frame is made visible, once the TAJ and name setters have
    // run.
    f.fillEitAdatok();
  }


  /**
   * Opens the log frame for the current TAJ with today's date as the end date and a fixed start
   * date, then runs its search before showing it.
   */
  private void clickNaplo() {


    URF01_1_2 f = (URF01_1_2) createChildFrame("pelrerio.ta2.monitorozas.client.URF01_1_2");
    f.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosed(java.awt.event.WindowEvent evt) {
        formWindowClosed(evt);
      }
    });

    f.setTaj(tajTextField.getText());

    try{

      Date date = new Date();
      // Today is formatted as yyyy-MM-dd before JdvDate parses it; if parsing throws, the trace is
      // printed and the search below still runs without those dates.
      SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
      System.out.println (formatter.format (date));
      f .setIgDatum(new JdvDate(formatter.format(date)));
      f .setTolDatum(new JdvDate("2020_07_01"));

    } catch (Exception e){
      e.printStackTrace();
    }
    f.clickKeresestIndit();
    f.setVisible(true);

  }

  /**
   * Opens the relationship frame by class name with operation 0 and this frame as parent; no TAJ
   * is passed here.
   */
  private void clickJogviszonyok(){

    JdvFrame bszj52 = createChildFrame("pelrerio.ta2.bszj0312.client.BSZJ_52_1");
    bszj52.setOperation(0);
    bszj52.setParentFrame(this);
    bszj52.setVisible(true);
  }

  private void clickEitSzerkeszt()
  {
    try{

      // With no selected row getSelectedRow returns -1, so reading the value fails and eitId stays
      // null, which the catch reports as "no row selected".
      eitId = (BigDecimal)jarfizEloirasokModel.getValueAt(jarfizEloirasokTable.getSelectedRow(),8);
      JarfizEitRec eitRec = szemelyJogokBf.getJarfizEitRec(eitId);

      TAJ222 f = (TAJ222) createChildFrame("pelrerio.ta2.tajszam.client.TAJ222");
      f.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosed(java.awt.event.WindowEvent evt) {
          formWindowClosed(evt);
        }
      });
      f.setTajSzam(tajTextField.getText());
      f.setViseltNev(szemelyNeveConstField.getText());
      f.setEitRec(eitRec);
      f.setVisible(true);
      f.fillEitAdatok();
      // Reset so that the next call starts with no id, which the null test in the catch depends
      // on.
      eitId = null;

    }
    catch(Exception e){
      // A null eitId means the failure came while reading the selected id; otherwise the record
      // lookup or frame opening failed and the exception text is shown.
      if(eitId==null)
        JdvMessage.errorMsg(this,"Nincs kiválasztva szerkesztendő járulékfizetés sor");
      else
        JdvMessage.errorMsg(this, e.toString());
      eitId = null;
    }

  }

  /**
   * Every child frame closed through this handler triggers a full new search, including
   * re-validating the TAJ and fetching the name again.
   */
  private void formWindowClosed(java.awt.event.WindowEvent evt)  {


      clickKeres();
  }


  public void hitsLoaded(JdvQueryEvent e) {

    // Removes the "download in progress" message that clickKeres showed before loadHits.
    JdvMessage.clearMessage();

    if (e.getSource() == jarfizEloirasokModel) {

      // An empty result disables editing, and any rows enable it again, so the edit button follows
      // the table's contents.
      if (jarfizEloirasokModel.getRowCount() == 0)
      {
        JdvMessage.errorMsg(this, "Nincs járulékfizetés sor a választott személyhez!");
        szerkesztButton.setEnabled(false);
      }
      else {
        szerkesztButton.setEnabled(true);
      }
    }
  }

  /**
   * Empties every status field, resets the flag colour and clears the table; szemelyNeveIs decides
   * whether the name fetched by validFrame is kept.
   */
  private void initMezok(boolean szemelyNeveIs) {

    jogosultNevConstField.setText("");
    frissitesIdoConstField.setText("");
    frissitesOkaNevConstField1.setText("");
    soronKivuliConstField.setText("");
    valtozasDatumConstField.setText("");
    dontesOkaNevConstField.setText("");

    jogosultNevConstField.setBackground(jogosultNevDefaultBackgroundColor);
    jarfizEloirasokModel.clear();

    // When keresJogosult finds no record, clickKeres passes false, so the name just set by
    // validFrame stays visible beside the empty status.
    if (szemelyNeveIs) szemelyNeveConstField.setText("");
    soronKivuliConstField.setText("");
  }

  /**
   * Searches in three stages: validate and fetch the name, load the status record, then start the
   * asynchronous table load; a failure at any stage returns before loadHits.
   */
  private void clickKeres()
  {

    // An invalid TAJ or a blocked person clears everything, including the name.
    if (!validFrame()) {
      initMezok(true);
      return;
    }

    try
    {
      SzemelyJogokRec rec = szemelyJogokBf.keresJogosult(tajTextField.getText());

      // No record means the person has no status row; error 1001 is shown and the table stays
      // cleared.
      if (rec == null)
      {
          initMezok(false);
          JdvMessage.errorMsg(this, 1001);
          return;
      }

      jogosultNevConstField.setText(rec.getJogosultNev());
      frissitesIdoConstField.setText(rec.getFrissitesIdo());
      frissitesOkaNevConstField1.setText(rec.getFrissitesOkaNev());
      soronKivuliConstField.setText(rec.getFrissitesOkaNev());
      valtozasDatumConstField.setText(rec.getValtozasDatum());
      dontesOkaNevConstField.setText(rec.getDontesOkaNev());

      // Maps the status code to a background colour; an unknown or null code falls back to the
      // saved default colour, so a previous search's colour never carries over.
      if ("ZOLD".equals(rec.getJogosult()))
      {
        jogosultNevConstField.setBackground(Color.GREEN);
      }
      else  if ("PIROS".equals(rec.getJogosult()))
      {
        jogosultNevConstField.setBackground(Color.RED);
      }
      else  if ("KEK".equals(rec.getJogosult()))
      {
        jogosultNevConstField.setBackground(Color.BLUE);
      }
      else  if ("BARNA".equals(rec.getJogosult()))
      {
        jogosultNevConstField.setBackground(new Color(230, 140, 50));
      }
      else  if ("SARGA".equals(rec.getJogosult()))
      {
        jogosultNevConstField.setBackground(Color.YELLOW);
      }
      else
      {
        jogosultNevConstField.setBackground(jogosultNevDefaultBackgroundColor);
      }

      soronKivuliConstField.setText(rec.getSoronKivuli());

      // The three person-level buttons are enabled only after a record was found.
      szerkesztButton.setEnabled(true);
      ujatEloirButton.setEnabled(true);
      jogviszonyokButton.setEnabled(true);
    }
    catch (Exception exc)
    {
        JdvMessage.errorMsg(this, exc.toString());
        return;
    }

    // The SQL is rebuilt from the current TAJ text each time, and the in-progress message stays
    // until hitsLoaded clears it.
    jarfizEloirasokModel.setSql(getSqlJarfizEloirasok());
    JdvMessage.showMessage(this, "               Az adatok letöltése folyamatban van!              ");
    jarfizEloirasokModel.loadHits();
  }

  /**
   * Asks the server to recompute the status for the TAJ, then re-runs clickKeres to show the
   * result; validFrame therefore runs twice in one click.
   */
  private void clickFrissites()
  {

    if (!validFrame())
    {
      initMezok(true);
      return;
    }

    try
    {
      JdvMessage.showMessage(this, "               Jogosultság kijelzés frissítése folyamatban van!              ");

      // The message above stays on screen while this call blocks; both paths clear it before going
      // on.
      szemelyJogokBf.jogosultsagVizsgalat(tajTextField.getText());

      JdvMessage.clearMessage();
    }
    catch (Exception exc)
    {
      JdvMessage.clearMessage();
      JdvMessage.errorMsg(this, exc.toString());
      return;
    }

    clickKeres();
  }

  /**
   * Reloads with the SQL last set by clickKeres and does not reread the TAJ field, so a newly
   * typed number has no effect until Keres is pressed.
   */
  private void clickJarfizNaploFrissites()
  {

    jarfizEloirasokModel.loadHits();
  }

  /**
   * Returns true only when the TAJ passes the format check, isTanuvedett reports false, and the
   * name lookup succeeds; as a side effect it fills the name field.
   */
  private boolean validFrame()
  {
    if (!tajSzamEllenorzes.tajSzamRendben(this, tajTextField, true))
    {
        return false;
    }

    try
    {
      // A true result opens TAJ101_09_1 and stops the search; that frame's answer comes back
      // through set101091Result.
      if (tavedettClientBf.isTanuvedett(tajTextField.getText()))
      {
        TAJ101_09_1 taj101_09_1 = (TAJ101_09_1) createChildFrame("pelrerio.ta2.lekerdezes.client.TAJ101_09_1");
        taj101_09_1.setVisible(true);
        return false;
      }
    }
    catch (Exception exc)
    {
        JdvMessage.errorMsg(this, exc.getMessage());
        return false;
    }


    try
    {
        // The name is written here, so even a later failed status lookup leaves it shown.
        szemelyNeveConstField.setText(tajSzamBf.getNev(tajTextField.getText()));
        return true;
    }

    catch (Exception jbe)
    {
        JdvMessage.errorMsg(this, jbe.toString());
        return false;
    }

  }

  /**
   * Result 0 shows the matching TanuVedelemiSzolgalatInfo text as an error and result 1 as
   * information; any other value shows nothing.
   */
  public void set101091Result(int res) {

    if (res == 0) {
      JdvMessage.errorMsg(this, TAJ101_09.TanuVedelemiSzolgalatInfo[res]);
    } else if (res == 1) {
      JdvMessage.infoMsg(this, TAJ101_09.TanuVedelemiSzolgalatInfo[res]);
    }
  }

  /**
   * Returns the raw field text without validation; getTajSzam below returns the same value.
   */
  public String getTajszam() {
    return tajTextField.getText();
  }

  /**
   * Ignores events while the selection is still changing and stores the lowest selected index,
   * which is -1 when nothing is selected.
   */
  public void valueChanged(ListSelectionEvent e) {

    if (e.getValueIsAdjusting())
      return;

    ListSelectionModel lsm = (ListSelectionModel)e.getSource();
    selectedRow = lsm.getMinSelectionIndex();
  }

  // Variables declaration - do not modify
  private JdvPanel adatPanel;
  private JdvPanel buttonPanel;
  private JdvConstField dontesOkaNevConstField;
  private JdvPanel felsoPanel;
  private JdvPanel foPanel;
  private JdvButton frissitesButton;
  private JdvConstField frissitesIdoConstField;
  private JdvConstField frissitesOkaNevConstField1;
  private JdvScrollPane gridScrollPane;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JSeparator jSeparator1;
  private javax.swing.JSeparator jSeparator2;
  private javax.swing.JSeparator jSeparator3;
  private JdvTable jarfizEloirasokTable;
  private JdvButton jarfizFrissitesButton;
  private JdvLabel jdvLabel1;
  private JdvLabel jdvLabel2;
  private JdvLabel jdvLabel3;
  private JdvLabel jdvLabel4;
  private JdvLabel jdvLabel5;
  private JdvLabel jdvLabel6;
  private JdvLabel jdvLabel7;
  private JdvLabel jdvLabel8;
  private JdvLabel jdvLabel9;
  private JdvConstField jogosultNevConstField;
  private JdvButton jogviszonyokButton;
  private JdvButton keresButton;
  private JdvButtonKilep kilepButton;
  private JdvConstField kovVizsgalatConstField;
  private JdvButton naploButton;
  private JdvConstField soronKivuliConstField;
  private JdvStatusBarPanel statusBarPanel;
  private JdvConstField szemelyNeveConstField;
  private JdvButton szerkesztButton;
  private JdvTextField tajTextField;
  private JdvButton ujatEloirButton;
  private JdvConstField valtozasDatumConstField;

  /**
   * Returns the raw TAJ field text, which may be empty or not yet validated.
   */
  public String getTajSzam() {
    return tajTextField.getText();
  }
}
