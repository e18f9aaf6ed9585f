/*
 * Shows up to 1999 records from the taj_bmk_offline_adatok table in an 84-column grid, and can
 * send the same query to a server-side job that writes the rows into a zip file for download. The
 * constructor sets up the query model first, then builds the widgets, then wires listeners and
 * column widths; each step relies on what the one before it set up. A search starts in
 * clickKeresestIndit, which sets the SQL from getBmOfflineSql and calls loadHits. The model then
 * reports back through hitsLoaded, which enables the table only when rows arrived. The filter
 * fragment in whereSqlBmkSzemelyek is read by both the screen query and the export, so both run
 * the same SQL text. The export runs csvInditOffline, then, if the user confirms, getZipFile and a
 * status update on the stored zip record.
 */
package pelrerio.ta2.monitorozas.client;

import pelrerio.jdvt.bf.client.JdvBfClient;
import pelrerio.jdvt.gui.JdvButton;
import pelrerio.jdvt.gui.JdvButtonKilep;
import pelrerio.jdvt.gui.JdvButtonVissza;
import pelrerio.jdvt.gui.JdvLabel;
import pelrerio.jdvt.gui.JdvMessage;
import pelrerio.jdvt.gui.JdvPanel;
import pelrerio.jdvt.gui.JdvScrollPane;
import pelrerio.jdvt.gui.JdvStatusBarPanel;
import pelrerio.jdvt.gui.JdvTable;
import pelrerio.jdvt.query.client.JdvQueryClient;
import pelrerio.jdvt.query.client.JdvQueryEvent;
import pelrerio.jdvt.query.client.JdvQueryListener;
import pelrerio.jdvt.query.client.JdvQueryTableModel;
import pelrerio.jdvt.util.JdvNumber;
import pelrerio.krt.menu.client.KrtMenuModulFrame;
import pelrerio.krt.util.client.JdvClientSystem;
import pelrerio.ta2.bszj0202.ZipFajlRec;
import pelrerio.ta2.bszj0202.client.BSZJ_80;
import pelrerio.ta2.bszj0202.client.BSZJ_80BfClient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Category;

/**
 * Offline BM adatok táblázata.
 * Az adatok a TAJ_BMK_OFFLINE_ADATOK táblából jönnek.
 */
public class KKSZB03_7 extends KrtMenuModulFrame
		implements JdvQueryListener, ActionListener, ListSelectionListener {

	/**
	 * log4j 1.x Category logger; it records the chosen download path and the stack trace of export
	 * failures.
	 */
	private static final Category log = Category.getInstance(KKSZB03_7.class);
	/**
	 * Cleared together with bmModel in valueChanged when the offline table has no rows; this class
	 * sets no query on it.
	 */
	private JdvQueryTableModel szemelyModel = new JdvQueryTableModel(new JdvQueryClient());
	private JdvQueryTableModel bmModel = new JdvQueryTableModel(new JdvQueryClient());
	private JdvQueryTableModel hibaModel = new JdvQueryTableModel(new JdvQueryClient());
	private OP03_2BfClient kapcsClient = new OP03_2BfClient();

	// Where feltételek az eredeti lekérdezésből, a további tevékenységekhez
	private String whereSqlBmkSzemelyek = "";
	
	/**
	 * The call order is required. createBmModel runs first because initComponents hands bmModel to
	 * the table. afterInitComponents runs last because it sets widths on columns 0 to 83 and
	 * registers listeners on widgets that initComponents creates; run any earlier, it would hit
	 * null fields.
	 */
	public KKSZB03_7() {
		createBmModel();
		initComponents();
		afterInitComponents();
	}

	/**
	 * Builds the widget tree with absolute positions inside an 800 by 600 frame, with the status
	 * bar docked below the main panel.
	 */
	private void initComponents() {
		foPanel = new JdvPanel();
		bmScrollPane = new JdvScrollPane();
		bmTable = new JdvTable();
		buttonPanel = new JdvPanel();
		buttonCsvOffline = new JdvButton();
		buttonCsvOffline.addActionListener(this);
		visszaButton = new JdvButtonVissza();
		kilepButton = new JdvButtonKilep();
		jdvLabel3 = new JdvLabel();
		statusBarPanel = new JdvStatusBarPanel();

		setTitle("Offline BM adatok megtekintése");
		setName("KKSZB03_7");
		// With a null layout, every child needs an explicit setBounds, as done below; a child
		// added without bounds has zero size and does not show.
		foPanel.setLayout(null);

		bmTable.setModel(bmModel);
		// Scroll horizontally instead of squeezing columns: 84 columns at 130 pixels each want
		// 10920 pixels, but the viewport is only 770 pixels wide.
		bmTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		bmScrollPane.setViewportView(bmTable);

		foPanel.add(bmScrollPane);
		bmScrollPane.setBounds(10, 70, 770, 310);

		buttonCsvOffline.setText("Offline adatokról Csv készítés");
		buttonCsvOffline.setPreferredSize(new Dimension(250, 25));
		buttonPanel.add(buttonCsvOffline);

		buttonPanel.add(visszaButton);
		buttonPanel.add(kilepButton);

		foPanel.add(buttonPanel);
		// The button row starts at y 450, below the scroll pane, which ends at y 380 (70 plus
		// 310).
		buttonPanel.setBounds(10, 450, 770, 70);

		jdvLabel3.setHorizontalAlignment(SwingConstants.CENTER);
		jdvLabel3.setText("BM SZL nyilvántartásból kapott offline tételek adatai");
		jdvLabel3.setFont(new Font("SansSerif", Font.BOLD, 14));

		foPanel.add(jdvLabel3);
		jdvLabel3.setBounds(10, 15, 770, 19);

		getContentPane().add(foPanel, BorderLayout.CENTER);
		getContentPane().add(statusBarPanel, BorderLayout.SOUTH);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the frame: on a 1920 by 1080 screen the origin becomes (560, 240), from
		// (1920-800)/2 and (1080-600)/2.
		setBounds((screenSize.width - 800) / 2, (screenSize.height - 600) / 2,
				800, 600);
	}

	/**
	 * Wiring that needs both the built widgets and the configured model. Reading ls[0] requires at
	 * least one KeyListener on the frame by this point.
	 */
	private void afterInitComponents() {
		KeyListener ls[] = getListeners(KeyListener.class);
		// Forwards key events from the table to the frame's first key listener, so keystrokes
		// typed while the table has focus reach the same handler.
		bmTable.addKeyListener(ls[0]);
		// Must run after bmTable.setModel, because it addresses columns 0 to 83 of the table's
		// column model.
		setBmTableColumnsPreferredWidth();
		bmTable.getSelectionModel().addListSelectionListener(this);
		statusBarPanel.setFrame(getName());
		// The status bar is attached to the table here, after the table exists and has its model.
		statusBarPanel.registerJTable(bmTable);
		bmTable.setRowHeight(20);
		// The table starts disabled; only hitsLoaded turns it on, and only when a load returned
		// rows.
		bmTable.setEnabled(false);
	}

	/**
	 * Only the CSV button is registered with this listener; any other command is ignored.
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		String command = actionEvent.getActionCommand();
		// Matching is by action command string, not by event source, so any component carrying the
		// same command string would also start the export.
		if (command.equals(buttonCsvOffline.getActionCommand())) {
			csvInditOffline();
		}
	}

	/**
	 * The table is disabled before loadHits so the previous result cannot be used while the new
	 * query runs. hitsLoaded re-enables it.
	 */
	private void startBmLoad() {
		// The SQL is rebuilt on every load, so a filter changed through setWhereSqlBmkSzemelyek
		// takes effect on the next search.
		bmModel.setSql(getBmOfflineSql());
		bmTable.setEnabled(false);
		bmModel.loadHits();
	}
	
	/**
	 * Entry point for a search; the wait message shown here is cleared in hitsLoaded.
	 */
	public void clickKeresestIndit() {
		JdvMessage.showMessage(this, "A keresés folyamatban van...");
		startBmLoad();
	}

	/**
	 * Callback from every query model that has this frame as listener; createBmModel registers
	 * only bmModel. The wait message is cleared whatever the source.
	 */
	public void hitsLoaded(JdvQueryEvent e) {
		JdvMessage.clearMessage();
		// BM model betöltődik.
		if (e.getSource() == bmModel) {
			// With zero rows, message number 1075 is shown and the table stays disabled from
			// startBmLoad.
			if (bmModel.getRowCount() == 0) {
				JdvMessage.errorMsg(this, 1075);
			} else {
				bmTable.setEnabled(true);
				// Selecting row 0 and focusing the table puts keyboard navigation on the first
				// record straight away.
				bmTable.getSelectionModel().setSelectionInterval(0, 0);
				bmTable.requestFocus();
			}
		}
	}

	/**
	 * Sets up three parallel lists in one order: internal names, display headings and, in
	 * getBmOfflineSql, the select list. Each has 84 entries, indexed 0 to 83, starting with
	 * KARBANTARTAS_DATUM. Adding or moving a column means changing all three, plus the width list
	 * and setColumnCount.
	 */
	private void createBmModel() {
		bmModel.setOriginalHitLoader();
		bmModel.setInternalColumnNames(new String[] { 
			// 0
			"KARBANTARTAS_DATUM"
			, "REKORD_SORSZAM"
			, "OEP_SZM_ID"
			, "ADATSZOLG_TIPUS_KOD"
			, "ADATSZOLG_KERES_DATUM"
			, "TALALAT_KOD"
			, "BM_KAPCSOLAT"
			, "SZL_BEKERULES_OK"
			, "UJSZULOTT"
			, "ELVE_SZUL_FOLYOSZAM"
			, "NEVKULCS"
			, "LAKO_VALT_JELZES"
			, "TART_VALT_JELZES"
			, "SZEMADAT_VALT_JELZES"
			, "BM_JOGCIM"
			, "BM_JOGCIM_ERV_DATUM"
			, "BM_JOGCIM_ATV_DATUM"
			, "NEME"
			, "NEME_VALT_DATUM"
			, "NEME_VALT_ATV_DATUM"
			, "BM_PASSZIV_KOD"
			, "BM_PASSZIV_DATUM"
			, "BM_PASSZIV_ATV_DATUM"
			, "VISELT_NEV_DR"
			, "VISELT_NEV_VEZNEV"
			, "VISELT_NEV_UTONEV1"
			, "VISELT_NEV_UTONEV2"
			, "NEVVISELES_KOD"
			, "VISELT_NEV_VALT_DATUM"
			, "VISELT_NEV_VALT_ATV_DATUM"
			, "SZUL_NEV_DR"
			, "SZUL_NEV_VEZNEV"
			, "SZUL_NEV_UTONEV1"
			, "SZUL_NEV_UTONEV2"
			, "SZUL_NEV_VALT_DATUM"
			, "SZUL_NEV_VALT_ATV_DATUM"
			, "ANYJA_NEV_DR"
			, "ANYJA_NEV_VEZNEV"
			, "ANYJA_NEV_UTONEV1"
			, "ANYJA_NEV_UTONEV2"
			, "ANYJA_NEV_VALT_DATUM"
			, "ANYJA_NEV_VALT_ATV_DATUM"
			, "SZUL_DATUM"
			, "SZUL_ORSZAG"
			, "SZUL_VAROS"
			, "CSALADI_ALLAPOT"
			, "CSALADI_ALL_VALT_DATUM"
			, "CSALADI_ALL_VALT_ATV_DATUM"
			, "ALLAMPOLGARSAG"
			, "ALLAMP_ERV_DATUM"
			, "ALLAMP_ERV_ATV_DATUM"
			, "HALALOZAS_ORSZAG"
			, "HALALOZAS_VAROS"
			, "HALALOZAS_DATUM"
			, "LAKO_IRANYITOSZAM"
			, "LAKO_TELEPULES"
			, "LAKO_KOZTERULET_NEV"
			, "LAKO_KOZTERULET_JELLEG"
			, "LAKO_HAZSZAM"
			, "LAKO_EPULET"
			, "LAKO_LEPCSOHAZ"
			, "LAKO_SZINT"
			, "LAKO_AJTO"
			, "LAKO_BEJELENTKEZES_DATUM"
			, "LAKO_KIJELENTKEZES_DATUM"
			, "LAKO_VALT_ATV_DATUM"
			, "TART_IRANYITOSZAM"
			, "TART_TELEPULES"
			, "TART_KOZTERULET_NEV"
			, "TART_KOZTERULET_JELLEG"
			, "TART_HAZSZAM"
			, "TART_EPULET"
			, "TART_LEPCSOHAZ"
			, "TART_SZINT"
			, "TART_AJTO"
			, "TART_BEJELENTKEZES_DATUM"
			, "TART_KIJELENTKEZES_DATUM"
			, "TART_MEGUJITAS_DATUM"
			, "TART_VALT_ATV_DATUM"
			, "LAKO_FIKTIV_DATUM"
			, "TART_FIKTIV_DATUM"
			, "KULF_TART_KEZD_DATUM"
			, "KULF_TART_VEGE_DATUM"
			, "EGT_TART_ENG_VEGE_DATUM"
		});
		// 84 matches the internal names above, the headings numbered 0 to 83 below and the widths
		// set in setBmTableColumnsPreferredWidth.
		bmModel.setColumnCount(84);
		bmModel.addColumnName("Karbantartás dátum");						// 0
		bmModel.addColumnName("Rekord sorszám");								// 1
		bmModel.addColumnName("OEP személy azonosító");					// 2
		bmModel.addColumnName("Adatszolgáltatás típusa");				// 3
		bmModel.addColumnName("Adatszolgáltatás kérés dátuma");	// 4
		bmModel.addColumnName("Találat kód");										// 5
		bmModel.addColumnName("BM kapcsolati kód");							// 6
		bmModel.addColumnName("SZL bekerülés oka");							// 7
		bmModel.addColumnName("Újszülött jelzése");							// 8
		bmModel.addColumnName("Élve születés folyószáma");			// 9
		bmModel.addColumnName("Névkulcs");											// 10
		bmModel.addColumnName("Lakóhely változás jelzése");			// 11
		bmModel.addColumnName("Tart. hely változás jelzése");		// 12
		bmModel.addColumnName("Személyadat változás jelzése");	// 13
		bmModel.addColumnName("BM jogcímkód");									// 14
		bmModel.addColumnName("BM jogcímkód érv. dátum");				// 15
		bmModel.addColumnName("BM jogcímkód átv. dátum");				// 16
		bmModel.addColumnName("Neme");													// 17
		bmModel.addColumnName("Neme érv. dátum");								// 18
		bmModel.addColumnName("Neme átv. dátum");								// 19
		bmModel.addColumnName("BM passziválás kód");						// 20
		bmModel.addColumnName("BM passziválás dátum");					// 21
		bmModel.addColumnName("BM passziválás átv. dátum");			// 22
		bmModel.addColumnName("Viselt dr.");										// 23
		bmModel.addColumnName("Viselt vezetéknév");							// 24
		bmModel.addColumnName("Viselt utónév 1");								// 25
		bmModel.addColumnName("Viselt utónév 2");								// 26
		bmModel.addColumnName("Névviselés kód");								// 27
		bmModel.addColumnName("Viselt név vált. dátuma");				// 28
		bmModel.addColumnName("Viselt név átv. dátuma");					// 29
		bmModel.addColumnName("Születési név dr.");							// 30
		bmModel.addColumnName("Születési vezetéknév");					// 31
		bmModel.addColumnName("Születési utónév 1");						// 32
		bmModel.addColumnName("Születési utónév 2");						// 33
		bmModel.addColumnName("Születési név vált. dátuma");		// 34
		bmModel.addColumnName("Születési név átv. dátuma");			// 35
		bmModel.addColumnName("Anyja név dr.");									// 36
		bmModel.addColumnName("Anyja vezetékneve");							// 37
		bmModel.addColumnName("Anyja utónéve 1");								// 38
		bmModel.addColumnName("Anyja utóneve 2");								// 39
		bmModel.addColumnName("Anyja név vált. dátuma");				// 40
		bmModel.addColumnName("Anyja név átv. dátuma");					// 41
		bmModel.addColumnName("Születés dátuma");								// 42
		bmModel.addColumnName("Születési ország");							// 43
		bmModel.addColumnName("Születési település");							// 44
		bmModel.addColumnName("Családi állapot");								// 45
		bmModel.addColumnName("Családi állapot vált. dátuma");		// 46
		bmModel.addColumnName("Családi állapot átv. dátuma");		// 47
		bmModel.addColumnName("Állampolgárság");								// 48
		bmModel.addColumnName("Állampolgárság vált. dátuma");		// 49
		bmModel.addColumnName("Állampolgárság átv. dátuma");		// 50
		bmModel.addColumnName("Elhalálozási ország");						// 51
		bmModel.addColumnName("Elhalálozási település");				// 52
		bmModel.addColumnName("Elhalálozási dátum");						// 53
		bmModel.addColumnName("Lakóhely irányítószáma");				// 54
		bmModel.addColumnName("Lakóhely település");						// 55
		bmModel.addColumnName("Lakóhely közterület neve");			// 56
		bmModel.addColumnName("Lakóhely közterület jellege");		// 57
		bmModel.addColumnName("Lakóhely házszám");							// 58
		bmModel.addColumnName("Lakóhely épület");								// 59
		bmModel.addColumnName("Lakóhely lépcsőház");						// 60
		bmModel.addColumnName("Lakóhely emelet");								// 61
		bmModel.addColumnName("Lakóhely ajtó");									// 62
		bmModel.addColumnName("Lakóhely bejelentkezés dátum");	// 63
		bmModel.addColumnName("Lakóhely kijelentkezés dátum");	// 64
		bmModel.addColumnName("Lakóhely vált. dátum");					// 65
		bmModel .addColumnName("Tart.hely irányítószáma");			// 66
		bmModel.addColumnName("Tart.hely település");						// 67
		bmModel.addColumnName("Tart.hely közterület neve");			// 68
		bmModel.addColumnName("Tart.hely közterület jellege");		// 69
		bmModel.addColumnName("Tart.hely házszám");							// 70
		bmModel.addColumnName("Tart.hely épület");								// 71
		bmModel.addColumnName("Tart.hely lépcsőház");						// 72
		bmModel.addColumnName("Tart.hely emelet");							// 73
		bmModel.addColumnName("Tart.hely ajtó");								// 74
		bmModel.addColumnName("Tart.hely bejelentkezés dátum");	// 75
		bmModel.addColumnName("Tart.hely kijelentkezés dátum");	// 76
		bmModel.addColumnName("Tart.hely megújítás dátum");			// 77
		bmModel.addColumnName("Tart.hely vált. dátum");					// 78
		bmModel.addColumnName("Lakóhely fiktiválás dátum");			// 79
		bmModel.addColumnName("Tart.hely fiktiválás dátum");		// 80
		bmModel.addColumnName("Külföldi cím kezdet dátuma");		// 81
		bmModel.addColumnName("Külföldi cím vége dátuma");			// 82
		bmModel.addColumnName("EGT tart engedély vége");				// 83
		// Declaring every column as Object makes JTable render each cell with its default
		// toString-based renderer rather than number or date renderers.
		bmModel.setAllColumnClasses(Object.class);
		// Max rows and page size of 2000 are both above the SQL cap of 1999 rows, so a whole
		// result fits in one page.
		bmModel.setMaxRows(2000);
		bmModel.setPageSize(2000);
		// Registers the frame so hitsLoaded is called when this model finishes loading.
		bmModel.addQueryListener(this);
	}

	/**
	 * Sets all 84 columns to 130 pixels. getColumn throws if the column model has fewer columns
	 * than the index asked for, so this relies on the model already exposing 84 columns.
	 */
	private void setBmTableColumnsPreferredWidth() {
		bmTable.getColumnModel().getColumn(0).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(1).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(2).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(3).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(4).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(5).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(6).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(7).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(8).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(9).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(10).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(11).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(12).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(13).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(14).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(15).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(16).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(17).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(18).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(19).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(20).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(21).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(22).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(23).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(24).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(25).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(26).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(27).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(28).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(29).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(30).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(31).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(32).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(33).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(34).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(35).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(36).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(37).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(38).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(39).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(40).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(41).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(42).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(43).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(44).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(45).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(46).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(47).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(48).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(49).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(50).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(51).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(52).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(53).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(54).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(55).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(56).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(57).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(58).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(59).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(60).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(61).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(62).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(63).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(64).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(65).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(66).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(67).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(68).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(69).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(70).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(71).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(72).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(73).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(74).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(75).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(76).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(77).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(78).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(79).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(80).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(81).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(82).setPreferredWidth(130);
		bmTable.getColumnModel().getColumn(83).setPreferredWidth(130);
	}

	/**
	 * Builds the Oracle query for both the screen and the export. The ordered select is wrapped in
	 * an outer one so that rownum is counted after ordering; filtering on rownum inside the
	 * ordered query would cut rows before sorting.
	 */
	public String getBmOfflineSql() {
		StringBuffer sql = new StringBuffer();
		// The select list must stay in the same order as the internal names in createBmModel.
		sql.append(" select * from (select  KARBANTARTAS_DATUM "); 
		sql.append(" \t\t,REKORD_SORSZAM             "); 
		sql.append(" \t\t,OEP_SZM_ID                 "); 
		sql.append(" \t\t,ADATSZOLG_TIPUS_KOD        "); 
		sql.append(" \t\t,ADATSZOLG_KERES_DATUM      "); 
		sql.append(" \t\t,TALALAT_KOD                "); 
		sql.append(" \t\t,BM_KAPCSOLAT               "); 
		sql.append(" \t\t,SZL_BEKERULES_OK           "); 
		sql.append(" \t\t,UJSZULOTT                  "); 
		sql.append(" \t\t,ELVE_SZUL_FOLYOSZAM        "); 
		sql.append(" \t\t,NEVKULCS                   "); 
		sql.append(" \t\t,LAKO_VALT_JELZES           "); 
		sql.append(" \t\t,TART_VALT_JELZES           "); 
		sql.append(" \t\t,SZEMADAT_VALT_JELZES       "); 
		sql.append(" \t\t,BM_JOGCIM                  "); 
		sql.append(" \t\t,BM_JOGCIM_ERV_DATUM        "); 
		sql.append(" \t\t,BM_JOGCIM_ATV_DATUM        "); 
		sql.append(" \t\t,NEME                       "); 
		sql.append(" \t\t,NEME_VALT_DATUM            "); 
		sql.append(" \t\t,NEME_VALT_ATV_DATUM        "); 
		sql.append(" \t\t,BM_PASSZIV_KOD             "); 
		sql.append(" \t\t,BM_PASSZIV_DATUM           "); 
		sql.append(" \t\t,BM_PASSZIV_ATV_DATUM       "); 
		sql.append(" \t\t,VISELT_NEV_DR              "); 
		sql.append(" \t\t,VISELT_NEV_VEZNEV          "); 
		sql.append(" \t\t,VISELT_NEV_UTONEV1         "); 
		sql.append(" \t\t,VISELT_NEV_UTONEV2         "); 
		sql.append(" \t\t,NEVVISELES_KOD             "); 
		sql.append(" \t\t,VISELT_NEV_VALT_DATUM      "); 
		sql.append(" \t\t,VISELT_NEV_VALT_ATV_DATUM  "); 
		sql.append(" \t\t,SZUL_NEV_DR                "); 
		sql.append(" \t\t,SZUL_NEV_VEZNEV            "); 
		sql.append(" \t\t,SZUL_NEV_UTONEV1           "); 
		sql.append(" \t\t,SZUL_NEV_UTONEV2           "); 
		sql.append(" \t\t,SZUL_NEV_VALT_DATUM        "); 
		sql.append(" \t\t,SZUL_NEV_VALT_ATV_DATUM    "); 
		sql.append(" \t\t,ANYJA_NEV_DR               "); 
		sql.append(" \t\t,ANYJA_NEV_VEZNEV           "); 
		sql.append(" \t\t,ANYJA_NEV_UTONEV1          "); 
		sql.append(" \t\t,ANYJA_NEV_UTONEV2          "); 
		sql.append(" \t\t,ANYJA_NEV_VALT_DATUM       "); 
		sql.append(" \t\t,ANYJA_NEV_VALT_ATV_DATUM   "); 
		sql.append(" \t\t,SZUL_DATUM                 "); 
		sql.append(" \t\t,SZUL_ORSZAG                "); 
		sql.append(" \t\t,SZUL_VAROS                 "); 
		sql.append(" \t\t,CSALADI_ALLAPOT            "); 
		sql.append(" \t\t,CSALADI_ALL_VALT_DATUM     "); 
		sql.append(" \t\t,CSALADI_ALL_VALT_ATV_DATUM "); 
		sql.append(" \t\t,ALLAMPOLGARSAG             "); 
		sql.append(" \t\t,ALLAMP_ERV_DATUM           "); 
		sql.append(" \t\t,ALLAMP_ERV_ATV_DATUM       "); 
		sql.append(" \t\t,HALALOZAS_ORSZAG           "); 
		sql.append(" \t\t,HALALOZAS_VAROS            "); 
		sql.append(" \t\t,HALALOZAS_DATUM            "); 
		sql.append(" \t\t,LAKO_IRANYITOSZAM          "); 
		sql.append(" \t\t,LAKO_TELEPULES             "); 
		sql.append(" \t\t,LAKO_KOZTERULET_NEV        "); 
		sql.append(" \t\t,LAKO_KOZTERULET_JELLEG     "); 
		sql.append(" \t\t,LAKO_HAZSZAM               "); 
		sql.append(" \t\t,LAKO_EPULET                "); 
		sql.append(" \t\t,LAKO_LEPCSOHAZ             "); 
		sql.append(" \t\t,LAKO_SZINT                 "); 
		sql.append(" \t\t,LAKO_AJTO                  "); 
		sql.append(" \t\t,LAKO_BEJELENTKEZES_DATUM   "); 
		sql.append(" \t\t,LAKO_KIJELENTKEZES_DATUM   "); 
		sql.append(" \t\t,LAKO_VALT_ATV_DATUM        "); 
		sql.append(" \t\t,TART_IRANYITOSZAM          "); 
		sql.append(" \t\t,TART_TELEPULES             "); 
		sql.append(" \t\t,TART_KOZTERULET_NEV        "); 
		sql.append(" \t\t,TART_KOZTERULET_JELLEG     "); 
		sql.append(" \t\t,TART_HAZSZAM               "); 
		sql.append(" \t\t,TART_EPULET                "); 
		sql.append(" \t\t,TART_LEPCSOHAZ             "); 
		sql.append(" \t\t,TART_SZINT                 "); 
		sql.append(" \t\t,TART_AJTO                  "); 
		sql.append(" \t\t,TART_BEJELENTKEZES_DATUM   "); 
		sql.append(" \t\t,TART_KIJELENTKEZES_DATUM   "); 
		sql.append(" \t\t,TART_MEGUJITAS_DATUM       "); 
		sql.append(" \t\t,TART_VALT_ATV_DATUM        "); 
		sql.append(" \t\t,LAKO_FIKTIV_DATUM          "); 
		sql.append(" \t\t,TART_FIKTIV_DATUM          "); 
		sql.append(" \t\t,KULF_TART_KEZD_DATUM       "); 
		sql.append(" \t\t,KULF_TART_VEGE_DATUM       "); 
		sql.append(" \t\t,EGT_TART_ENG_VEGE_DATUM    ");
		// The alias boa lets the filter fragment refer to columns as boa.NAME.
		sql.append(" from   taj_bmk_offline_adatok boa  ");
		// Inserted verbatim between the from clause and order by, so a non-empty fragment must be
		// a complete clause with its own keyword, such as where boa.OEP_SZM_ID = 5. The
		// surrounding pieces carry spaces on both sides of it.
		sql.append(whereSqlBmkSzemelyek);
		// Positions 1 and 2 sort by KARBANTARTAS_DATUM, then REKORD_SORSZAM.
		sql.append("  order by 1,2 ) ");
		// rownum starts at 1, so rownum < 2000 keeps rows 1 to 1999 of the sorted result.
		sql.append(" where rownum < 2000 ");
		return sql.toString();
	}

	public void valueChanged(ListSelectionEvent listSelectionEvent) {
		// Skips the intermediate events fired while a selection is still being dragged; only the
		// final change is handled.
		if (listSelectionEvent.getValueIsAdjusting())
			return;
		ListSelectionModel lsm = (ListSelectionModel) listSelectionEvent
				.getSource();
		// Acts only on events from the offline table's selection model when that table has no
		// rows. It then clears both models; with rows present nothing happens.
		if ((lsm == bmTable.getSelectionModel()) && (bmTable.getRowCount() == 0)) {
			bmModel.clear();
			this.szemelyModel.clear();
			return;
		}
	}

	public String getWhereSqlBmkSzemelyek() {
		return whereSqlBmkSzemelyek;
	}

	/**
	 * Stores the filter fragment that getBmOfflineSql inserts; it must be set before a search or
	 * export for the filter to apply.
	 */
	public void setWhereSqlBmkSzemelyek(String whereSqlBmkSzemelyek) {
		this.whereSqlBmkSzemelyek = whereSqlBmkSzemelyek;
	}
	
	/**
	 * Runs the export, then offers to download the result. The export record carries the user, the
	 * generated file name, the full SQL and the raw filter text.
	 */
	private void csvInditOffline() {
		// The same SQL as the screen query, so the export covers at most the same 1999 rows.
		String sql = getBmOfflineSql();
		String lekerdezesiFeltetelek = whereSqlBmkSzemelyek;
		BSZJ_80BfClient inditCsv = new BSZJ_80BfClient();
		ZipFajlRec zipFajlRec = new ZipFajlRec();
		zipFajlRec.setFelId(JdvClientSystem.getAktualisFelhasznalo().getId());
	    // Local timestamp to the second, 14 digits. The file name is later the lookup key for
	    // getZipFileIdbyZipFileNev, so it is told apart only by user id and this second-level
	    // stamp.
	    String datum = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		String fotema = "OFFLINE_BMSZL_ADATOK";
		String fileNev = fotema + "_";
		fileNev = fileNev + JdvClientSystem.getAktualisFelhasznalo().getMepKod() + "_";
		fileNev = fileNev + JdvClientSystem.getAktualisFelhasznalo().getId().toString() + "_";
		// For mep code 12 and user id 345 this gives OFFLINE_BMSZL_ADATOK_12_345_ followed by the
		// 14-digit stamp and .zip.
		fileNev = fileNev + datum + ".zip";
		zipFajlRec.setFileNev(fileNev);
		zipFajlRec.setFotema(fotema);
		// The record starts with status MEG_NEM_FUTOTT; a successful download below changes it to
		// LETOLTVE.
		zipFajlRec.setFutasiAllapot(BSZJ_80.FutasiAllapotok.MEG_NEM_FUTOTT.toString());
		// Stores the screen identifier, the same value setName gives the frame.
		zipFajlRec.setKepernyoszam("KKSZB03_7");
		zipFajlRec.setLekerdezesiFeltetelek(lekerdezesiFeltetelek);
		zipFajlRec.setSqlString(sql);
		zipFajlRec.setMepId(new JdvNumber(JdvClientSystem.getAktualisFelhasznalo().getMepKod()));
		try {
			// The completion prompt appears only after futtat returns without an exception; an
			// exception goes to the outer catch and the prompt is skipped.
			inditCsv.futtat(zipFajlRec);
	    	// rákérdezés a fájl letöltésére:
            if (JdvMessage.yesNo(this,"A feldolgozás befejeződött!" +
            		"\nAz előállító fájl neve:\n" +
            		zipFajlRec.getFileNev() + "\n" +
                        " Kívánja most letölteni a fájlt?")) {
                // letöltés fájl választó megjelenítése:
                JFileChooser fc = new JFileChooser();
                // Pre-fills the save dialog with the generated name; the user may choose any other
                // path.
                File preferfile = new File(fileNev);
                fc.setSelectedFile(preferfile);
                int returnVal = fc.showSaveDialog(this);
                // If the user cancels or the dialog fails, nothing is downloaded and the status is
                // not updated.
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    // Logs the absolute path the user chose.
                    log.info(file.getAbsolutePath());
                    JdvMessage.showMessage(
                            this,
                            "A letöltés folyamatban van, kérem várjon míg befejeződik! ");

                    // A fájl letöltése
                    BSZJ_80BfClient bSZJ_80BfClient = new BSZJ_80BfClient();
                    // The downloading user is recorded as the current user, read again at this
                    // point.
                    JdvNumber felhasznaloId = JdvClientSystem.getAktualisFelhasznalo().getId();
                    try {
                        // The server record is found by the generated file name, not by the record
                        // object sent to futtat.
                        String fileId = bSZJ_80BfClient.getZipFileIdbyZipFileNev(fileNev);
    					getZipFile(fileId, fileNev, file.getAbsolutePath());
                        // Runs only after getZipFile returns, so a failed download leaves the
                        // status unchanged and reports the error through the inner catch.
                        bSZJ_80BfClient.updateLetolto(fileId, felhasznaloId, BSZJ_80.FutasiAllapotok.LETOLTVE.toString());
                    } catch (Exception exc) {
                        JdvMessage.errorMsg(this, exc.getMessage());
                    }
                    // Clears the wait message whether the download succeeded or failed.
                    JdvMessage.clearMessage();
                }
            }
		} catch (Exception jbe) {
			// Catches failures of futtat and of the steps outside the inner try, such as the
			// dialogs. It logs the full stack trace and shows the exception's toString.
			log.error("csvIndit(..) hiba: ", jbe);
			JdvMessage.errorMsg(this, jbe.toString());
		}
	}
	
	/**
	 * Downloads in two steps: the server first writes the stored blob for fileId to a file named
	 * fileName, then the servlet client copies that file to userFilePath. The download starts only
	 * after saveBlobToDisc returns. Any exception reaches the caller.
	 */
	public void getZipFile(String fileId, String fileName, String userFilePath) throws Exception {
		log.info("fileName:" + fileName);
		BSZJ_80BfClient bSZJ_80BfClient = new BSZJ_80BfClient();
		bSZJ_80BfClient.saveBlobToDisc(fileId, fileName);
		// The server path is a backslash, the folder jasper and a backslash, then the platform's
		// separator character, then the file name.
		String zipFullPath = "\\jasper\\" + File.separatorChar + fileName;
		// The target file is the path the user chose in the save dialog.
		File zipFile = new File(userFilePath);
		JdvBfClient.getServletClient().fileDownLoad(zipFullPath, zipFile);
	}

    // Variables declaration
	private JdvScrollPane bmScrollPane;
	/**
	 * Shows bmModel; enabled only after a load returns rows.
	 */
	private JdvTable bmTable;
	/**
	 * The only button whose clicks reach actionPerformed in this class.
	 */
	private JdvButton buttonCsvOffline;
	private JdvPanel buttonPanel;
	private JdvPanel foPanel;
	private JdvLabel jdvLabel3;
	private JdvButtonKilep kilepButton;
	/**
	 * Registered with bmTable in afterInitComponents and labelled with the frame name.
	 */
	private JdvStatusBarPanel statusBarPanel;
	private JdvButtonVissza visszaButton;    
    // End of variables declaration

}
