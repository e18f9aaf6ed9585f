/*
 * A Swing frame that looks up a person's current entitlement status and its history from the
 * number typed into the tajTextField. The Keres button runs validFrame, which checks the number
 * format, checks witness protection and fills in the person's name. It then fills the
 * current-status fields and colour-codes the Jelzés field from the SzemelyJogokRec returned by
 * keresJogosult. Finally it builds a history query and loads it into a paged table model, whose
 * hitsLoaded callback reports an empty result. The refresh button first asks the server to
 * re-examine the entitlement, then repeats the same search. The constructor's order matters: the
 * table model is configured before the components are built, and the default field colour is
 * captured right after.
 */
package pelrerio.ta2.tajszam.client;

import pelrerio.jdvt.gui.JdvButton;
import pelrerio.jdvt.gui.JdvButtonKilep;
import pelrerio.jdvt.gui.JdvConstField;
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
import pelrerio.krt.menu.client.KrtMenuModulFrame;
import pelrerio.ta2.bszj0201.client.TanuvedettSzemelyBfClient;
import pelrerio.ta2.lekerdezes.TanuvedSzolgalatInterface;
import pelrerio.ta2.lekerdezes.client.TAJ101_09;
import pelrerio.ta2.lekerdezes.client.TAJ101_09_1;
import pelrerio.ta2.tajszam.SzemelyJogokRec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.apache.log4j.Category;

/**
 * Igényjogosultság lekérdezése TAJ szám alapján.
 * 
 */
public class TAJ220 extends KrtMenuModulFrame implements ActionListener, JdvQueryListener, TanuvedSzolgalatInterface {

	private static final Category log = Category.getInstance(TAJ220.class);

	/**
	 * Backs jogAllapotokTable. Its columns, paging and listener are set in
	 * createJogAllapotokModel, which runs before initComponents binds it to the table.
	 */
	private JdvQueryTableModel jogAllapotokModel = new JdvQueryTableModel();
	/**
	 * Client for the person-entitlement service. It supplies the current status record, the next
	 * automatic check time and the re-examination call.
	 */
	private SzemelyJogokBfClient szemelyJogokBf = new SzemelyJogokBfClient();
	private TajSzamClient tajSzamBf = new TajSzamClient();
	private TanuvedettSzemelyBfClient tavedettClientBf = new TanuvedettSzemelyBfClient();

	/** Jogosultság mező alapértelmezett háttérszíne. */
	private Color jogosultNevDefaultBackgroundColor = null;

	// TAJ ellenőrzés
	private TajSzamEllenorzes tajSzamEllenorzes = new TajSzamEllenorzes();

	private JdvPanel adatPanel;
	private JdvPanel buttonPanel;
	private JdvConstField dontesOkaNevConstField;
	private JdvPanel felsoPanel;
	private JdvPanel foPanel;
	private JdvButton frissitesButton;
	private JdvConstField frissitesIdoConstField;
	private JdvConstField frissitesOkaNevConstField1;
	private JdvScrollPane gridScrollPane;
	private JLabel jLabel1;
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;
	private JSeparator jSeparator3;
	private JdvLabel jdvLabel1;
	private JdvLabel jdvLabel10;
	private JdvLabel jdvLabel2;
	private JdvLabel jdvLabel3;
	private JdvLabel jdvLabel4;
	private JdvLabel jdvLabel5;
	private JdvLabel jdvLabel6;
	private JdvLabel jdvLabel7;
	private JdvLabel jdvLabel8;
	private JdvLabel jdvLabel9;
	private JdvTable jogAllapotokTable;
	private JdvConstField jogosultNevConstField;
	private JdvButton keresButton;
	private JdvButtonKilep kilepButton;
	private JdvConstField kovVizsgalatConstField;
	private JdvConstField soronKivuliConstField;
	private JdvStatusBarPanel statusBarPanel;
	private JdvConstField szemelyNeveConstField;
	private JdvTextField tajTextField;

	private JdvConstField valtozasDatumConstField;

	/**
	 * Model setup must precede component creation, and the post-initialisation needs the built
	 * components. Keep these three calls in this order.
	 */
	public TAJ220() {
		super();
		beforeInitComponents();
		initComponents();
		afterInitComponents();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		foPanel = new JdvPanel();
		adatPanel = new JdvPanel();
		felsoPanel = new JdvPanel();
		jdvLabel1 = new JdvLabel();
		tajTextField = new JdvTextField();
		szemelyNeveConstField = new JdvConstField();
		jSeparator1 = new JSeparator();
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
		jSeparator2 = new JSeparator();
		jdvLabel8 = new JdvLabel();
		jLabel1 = new JLabel();
		frissitesOkaNevConstField1 = new JdvConstField();
		jdvLabel9 = new JdvLabel();
		jSeparator3 = new JSeparator();
		jdvLabel10 = new JdvLabel();
		kovVizsgalatConstField = new JdvConstField();
		gridScrollPane = new JdvScrollPane();
		jogAllapotokTable = new JdvTable();
		buttonPanel = new JdvPanel();
		keresButton = new JdvButton();
		frissitesButton = new JdvButton();
		kilepButton = new JdvButtonKilep();
		statusBarPanel = new JdvStatusBarPanel();

		setTitle("TAJ ellátási jogosultság lekérdezése");
		setName("TAJ220");
		foPanel.setLayout(new BorderLayout());

		adatPanel.setLayout(new BorderLayout());

		// felsoPanel uses a null layout, so every child below is placed by setBounds. The 250
		// pixel preferred height is what BorderLayout.NORTH reserves for it.
		felsoPanel.setPreferredSize(new Dimension(792, 250));
		felsoPanel.setLayout(null);

		jdvLabel1.setText("Bejelentett személy TAJ száma:");
		felsoPanel.add(jdvLabel1);
		jdvLabel1.setBounds(20, 10, 200, 19);

		// Input is limited to nine digits; non-numeric characters are rejected by the field
		// itself.
		tajTextField.setMaxNrOfChars(9);
		tajTextField.setOnlyNumber(true);
		felsoPanel.add(tajTextField);
		tajTextField.setBounds(230, 10, 82, 25);

		felsoPanel.add(szemelyNeveConstField);
		szemelyNeveConstField.setBounds(320, 10, 450, 25);

		felsoPanel.add(jSeparator1);
		jSeparator1.setBounds(-10, 50, 800, 3);

		jdvLabel2.setText("Lekérdezéskor aktuális jogosultsági státusz");
		jdvLabel2.setFont(new Font("SansSerif", Font.BOLD, 14));
		felsoPanel.add(jdvLabel2);
		jdvLabel2.setBounds(20, 50, 320, 30);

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
		jSeparator2.setBounds(-10, 170, 800, 3);

		jdvLabel8.setText("Automata lámpavizsgálat állapota");
		jdvLabel8.setFont(new Font("SansSerif", Font.BOLD, 14));
		felsoPanel.add(jdvLabel8);
		jdvLabel8.setBounds(20, 180, 240, 19);

		jLabel1.setFont(new Font("SansSerif", Font.PLAIN, 14));
		jLabel1.setText("Soron kívülségre jogosult:");
		felsoPanel.add(jLabel1);
		jLabel1.setBounds(330, 80, 170, 20);

		felsoPanel.add(frissitesOkaNevConstField1);
		frissitesOkaNevConstField1.setBounds(510, 110, 260, 25);

		jdvLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
		jdvLabel9.setText("Utolsó jog. vált. dátuma:");
		felsoPanel.add(jdvLabel9);
		jdvLabel9.setBounds(0, 140, 165, 19);

		felsoPanel.add(jSeparator3);
		jSeparator3.setBounds(-10, 210, 800, 30);

		jdvLabel10.setText("Jogosultsági státusz kijelzés történelme");
		jdvLabel10.setFont(new Font("SansSerif", Font.BOLD, 14));
		felsoPanel.add(jdvLabel10);
		jdvLabel10.setBounds(20, 220, 320, 19);

		felsoPanel.add(kovVizsgalatConstField);
		kovVizsgalatConstField.setBounds(260, 180, 510, 25);

		// The fixed-height form sits on top and the history grid in CENTER takes all remaining
		// height.
		adatPanel.add(felsoPanel, BorderLayout.NORTH);

		jogAllapotokTable.setModel(jogAllapotokModel);
		gridScrollPane.setViewportView(jogAllapotokTable);

		adatPanel.add(gridScrollPane, BorderLayout.CENTER);

		foPanel.add(adatPanel, BorderLayout.CENTER);

		keresButton.setMnemonic('r');
		keresButton.setText("Keres");
		keresButton.setPreferredSize(new Dimension(90, 25));
		// Both buttons share this frame as listener. actionPerformed tells them apart by action
		// command.
		keresButton.addActionListener(this);
		buttonPanel.add(keresButton);

		frissitesButton.setMnemonic('J');
		frissitesButton.setText("Jogosultság kijelzés frissítése");
		frissitesButton.setPreferredSize(new Dimension(250, 25));
		frissitesButton.addActionListener(this);
		buttonPanel.add(frissitesButton);
		buttonPanel.add(kilepButton);

		foPanel.add(buttonPanel, BorderLayout.SOUTH);

		getContentPane().add(foPanel, BorderLayout.CENTER);

		getContentPane().add(statusBarPanel, BorderLayout.SOUTH);

		// Centres the fixed 800x600 window. On a 1920x1080 screen, for example, x = (1920-800)/2 =
		// 560 and y = (1080-600)/2 = 240.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width - 800) / 2, (screenSize.height - 600) / 2, 800, 600);
	}//GEN-END:initComponents

	/**
	 * Initial initializations
	 */
	private void beforeInitComponents() {
		// Runs before initComponents so that setModel finds a fully configured five-column model.
		// initJogAllapotokTable later sizes exactly those five columns.
		createJogAllapotokModel();
	}

	/**
	 * Post-initializations
	 */
	private void afterInitComponents() {
		// Captured before any status colour is applied. initMezok and the unknown-status branch of
		// clickKeres restore the field to this value.
		jogosultNevDefaultBackgroundColor = jogosultNevConstField.getBackground();
		initJogAllapotokTable();
		statusBarPanel.setFrame(getName());
		statusBarPanel.registerJTable(jogAllapotokTable);
		// A failure to fetch the next-check time is only printed, so the frame still opens with
		// that field empty.
		try {
			kovVizsgalatConstField.setText(szemelyJogokBf.getKovVizsgalatStatuszIdo());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Igényjogosultság lekérdezés SQL. TAJ paraméter.
	 * 
	 * @return select...
	 */
	private String getSqlJogAllapotok() {
		// The aliases produced here must match the internal column names set in
		// createJogAllapotokModel. Rows are ordered newest refresh first.
		StringBuffer sb = new StringBuffer();
		sb.append("select");
		// Each decode maps stored codes to display labels. A code not listed falls through as its
		// raw value, e.g. an unknown JOGOSULT is shown unchanged.
		sb.append(" decode (JOGOSULT, 'ZOLD', 'Zöld', 'PIROS', 'Piros', 'KEK', 'Kék', 'BARNA', 'Barna', 'SARGA', 'Sárga', JOGOSULT) JOGOSULT_NEV");
		sb.append(", to_char(JOGOSULTSAG_FRISSITES_IDO, 'YYYY.MM.DD HH24.MI.SS') FRISSITES_IDO");
		sb.append(", decode(JOGOSULTSAG_FRISSITES_OKA" //
				+ ", 'JOGVISZONY_VALTOZAS', 'Jogviszony változás'" //
				+ ", 'HIBAS_BEJELENTES', 'Hibás bejelentés'" //
				+ ", 'TAJ_VALTOZAS', 'TAJ változás'" //
				+ ", 'OKIRATI_BIZONYITAS', 'Okirati bizonylat'" //
				+ ", 'OKIRATI_BIZONYITAS_VEGE', 'Okirati bizonylat vége'" //
				+ ", 'FOGLALKOZATATO_VALTOZAS', 'Foglalkoztató változás'" //
				+ ", 'MELTANYOSSAG_LEJAR', 'Méltányosság lejár'" //
				+ ", 'UGYINTEZOI_KERES', 'Ügyintézői kérés'" //
				+ ", JOGOSULTSAG_FRISSITES_OKA) FRISSITES_OKA_NEV");
		// 'I'/'N' become IGEN/NEM, and a null becomes a single space.
		sb.append(", decode(soron_kivuli,'I','IGEN','N','NEM',null,' ') SORON_KIVULI");
		sb.append(", bszj_tools.DECODE_KODTAR('JOGOSULTSAG_DONTES_OKA',dontes_oka) DONTES_OKA");
		sb.append(" from");
		sb.append("  TAJ_BSJ_JOG_ALLAPOTOK");
		sb.append(" where");
		// Any single quote in the text is doubled, so the value stays inside one SQL string
		// literal.
		sb.append("  TAJ = '" + tajTextField.getText().replace("'", "''") + "'");
		sb.append(" order by");
		sb.append("  JOGOSULTSAG_FRISSITES_IDO desc");
		return sb.toString();
	}

	/**
	 * IgényJogosultság lekérdezés modell létrehozása.
	 */
	private void createJogAllapotokModel() {
		// The internal names bind SQL result aliases to model columns, in the same order as the
		// five display names added below.
		jogAllapotokModel.setInternalColumnNames(new String[] { //
				"JOGOSULT_NEV" //
						, "FRISSITES_IDO" //
						, "FRISSITES_OKA_NEV" //
						, "SORON_KIVULI" //
						, "DONTES_OKA" });
		jogAllapotokModel.setColumnCount(5);
		jogAllapotokModel.addColumnName("Jelzés");
		jogAllapotokModel.addColumnName("Jelzés frissítés ideje");
		jogAllapotokModel.addColumnName("Frissítés oka");
		jogAllapotokModel.addColumnName("Soron kívülségre jogosult?");
		jogAllapotokModel.addColumnName("Döntés oka");
		jogAllapotokModel.setAllColumnClasses(Object.class);
		// At most 1000 history rows are fetched, shown in pages of 50.
		jogAllapotokModel.setMaxRows(1000);
		jogAllapotokModel.setPageSize(50);
		jogAllapotokModel.setQueryClient(new JdvQueryClient());
		// Registers this frame so that hitsLoaded is called after each loadHits.
		jogAllapotokModel.addQueryListener(this);
	}

	/** Igényjogosultság tábla inicializálása (méret, stb...) */
	private void initJogAllapotokTable() {
		// The first KeyListener registered on the frame is reused on the table, so keys pressed in
		// the grid reach the same handler. At least one must already be registered, or ls[0]
		// fails.
		KeyListener[] ls = getListeners(KeyListener.class);
		jogAllapotokTable.addKeyListener(ls[0]);
		// Indices 0 to 4 correspond to the five model columns in their declared order.
		jogAllapotokTable.getColumnModel().getColumn(0).setPreferredWidth(80);
		jogAllapotokTable.getColumnModel().getColumn(1).setPreferredWidth(200);
		jogAllapotokTable.getColumnModel().getColumn(2).setPreferredWidth(160);
		jogAllapotokTable.getColumnModel().getColumn(3).setPreferredWidth(260);
		jogAllapotokTable.getColumnModel().getColumn(4).setPreferredWidth(400);
	}

	/**
	 * Gombok esemény kezelése
	 * 
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {
		// The command is compared with each button's own action command. Commands from any other
		// source are ignored.
		String akcio = e.getActionCommand();
		if (akcio.equals(keresButton.getActionCommand())) {
			clickKeres();
		} else if (akcio.equals(frissitesButton.getActionCommand())) {
			clickFrissites();
		}
	}

	/**
	 * A modelhez régisztrált komponens kapja meg az üzenetet.
	 * 
	 * @param e az esemény
	 */
	public void hitsLoaded(JdvQueryEvent e) {
		// Clears the "loading" message shown by clickKeres. If the history model returned no rows,
		// message 1001 is shown.
		JdvMessage.clearMessage();
		if (e.getSource() == jogAllapotokModel) {
			if (jogAllapotokModel.getRowCount() == 0) {
				JdvMessage.errorMsg(this, 1001);
			}
		}
	}

	/** Mezők inicializálása (kiürítése, stb). */
	private void initMezok(boolean szemelyNeveIs) {
		// Clears every result field and the history grid. The person's name is cleared only when
		// szemelyNeveIs is true, so the name validFrame just found can be kept.
		jogosultNevConstField.setText("");
		frissitesIdoConstField.setText("");
		soronKivuliConstField.setText("");
		valtozasDatumConstField.setText("");
		dontesOkaNevConstField.setText("");
		jogosultNevConstField.setBackground(jogosultNevDefaultBackgroundColor);
		jogAllapotokModel.clear();

		if (szemelyNeveIs)
			szemelyNeveConstField.setText("");
		frissitesOkaNevConstField1.setText("");
	}

	/**
	 * Keresés: TAJ szám és tanúvédettség ellenőrzése, személy nevének lekérdezése, az aktuális jogosultsági állapot
	 * megjelenítése, majd a jogosultsági állapotok történetének betöltése.
	 */
	private void clickKeres() {
		// A failed validation clears everything, including the name, so no stale data from an
		// earlier search remains.
		if (!validFrame()) {
			initMezok(true);
			return;
		}
		SzemelyJogokRec rec;
		try {
			// A null record means no status exists. The name already filled by validFrame stays,
			// and only the status fields are cleared.
			rec = szemelyJogokBf.keresJogosult(tajTextField.getText());
			if (rec == null) {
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
			// Maps the raw status code to a background colour, e.g. ZOLD gives green and BARNA the
			// RGB(230,140,50) shade. Any other code restores the default colour.
			if ("ZOLD".equals(rec.getJogosult())) {
				jogosultNevConstField.setBackground(Color.GREEN);
			} else if ("PIROS".equals(rec.getJogosult())) {
				jogosultNevConstField.setBackground(Color.RED);
			} else if ("KEK".equals(rec.getJogosult())) {
				jogosultNevConstField.setBackground(Color.BLUE);
			} else if ("BARNA".equals(rec.getJogosult())) {
				jogosultNevConstField.setBackground(new Color(230, 140, 50));
			} else if ("SARGA".equals(rec.getJogosult())) {
				jogosultNevConstField.setBackground(Color.YELLOW);
			} else {
				jogosultNevConstField.setBackground(jogosultNevDefaultBackgroundColor);
			}
			soronKivuliConstField.setText(rec.getSoronKivuli());
		} catch (Exception exc) {
			JdvMessage.errorMsg(this, exc.toString());
			return;
		}
		// The history SQL is built from the field's text at this moment. Its rows arrive through
		// the model, which then calls hitsLoaded.
		jogAllapotokModel.setSql(getSqlJogAllapotok());
		JdvMessage.showMessage(this, "               Az adatok letöltése folyamatban van!              ");
		jogAllapotokModel.loadHits();
	}

	/**
	 * Jogosultsági állapot kijelzés frissítése, majd újra keresés.
	 */
	private void clickFrissites() {
		// Runs the same validation as the search, so a protected or invalid number never reaches
		// jogosultsagVizsgalat.
		if (!validFrame()) {
			initMezok(true);
			return;
		}
		try {
			JdvMessage.showMessage(this, "               Jogosultság kijelzés frissítése folyamatban van!              ");
			// Asks the service to re-evaluate the entitlement for this number. The progress
			// message is cleared on both success and failure.
			szemelyJogokBf.jogosultsagVizsgalat(tajTextField.getText());
			JdvMessage.clearMessage();
		} catch (Exception exc) {
			JdvMessage.clearMessage();
			JdvMessage.errorMsg(this, exc.toString());
			return;
		}
		// Re-runs the full search to show the refreshed status and history. This repeats
		// validFrame, including the protection check and name lookup.
		clickKeres();
	}

	/**
	 * Képernyő ellenőrzése (mezők kitöltése, stb..). Üzeneteket megjeleníti. TAJ szám ellenörzés, tanúvédett-e, személy neve.
	 */
	private boolean validFrame() {
		// Checks run in this order: number check, witness protection, then name lookup. The method
		// returns true only when all three pass. Every false path has already shown its own
		// message or frame.
		if (!tajSzamEllenorzes.tajSzamRendben(this, tajTextField, true))
			return false;
		try {
			// For a protected person no data is shown. The TAJ101_09_1 frame is opened instead and
			// the search stops.
			if (tavedettClientBf.isTanuvedett(tajTextField.getText())) {
				TAJ101_09_1 taj101_09_1 = (TAJ101_09_1) createChildFrame("pelrerio.ta2.lekerdezes.client.TAJ101_09_1");
				taj101_09_1.setVisible(true);
				return false;
			}
		} catch (Exception exc) {
			JdvMessage.errorMsg(this, exc.getMessage());
			return false;
		}

		try {
			// A successful name lookup is part of validation. The name field is filled here,
			// before any status data is fetched.
			szemelyNeveConstField.setText(tajSzamBf.getNev(tajTextField.getText()));
			return true;
		} catch (Exception jbe) {
			JdvMessage.errorMsg(this, jbe.toString());
			return false;
		}
	}

	// ------------------------------------------------- TanuvedSzolgalatInterface ----------------------------------------

	// Tanúvédelmi szolgálat hívások.

	/**
	 * Tanúvédelmi szolgálat visszatérési jelzésének kezelése.
	 */
	public void set101091Result(int res) {
		// res selects the text from TAJ101_09.TanuVedelemiSzolgalatInfo: 0 is shown as an error
		// and 1 as information. Any other value shows nothing.
		if (res == 0) {
			JdvMessage.errorMsg(this, TAJ101_09.TanuVedelemiSzolgalatInfo[res]);
		} else if (res == 1) {
			JdvMessage.infoMsg(this, TAJ101_09.TanuVedelemiSzolgalatInfo[res]);
		}
	}

	/**
	 * Tanúvédelmi szolgálatnak TAJ számot ad.
	 * 
	 * @return TAJ szám
	 */
	public String getTajszam() {
		// Returns the current raw field text, whether or not it has passed validation.
		return tajTextField.getText();
	}
}
