/*
 * Records a new contribution-payment prescription for one person. The user picks a reason from a
 * code-table combo, then opens TAJ223, TAJ224 or TAJ225 depending on that reason. The dialog calls
 * back one of the set...Adatok methods, and all of them go through ujEloirasAdatok, which writes
 * the data into the in-memory eitRec and redisplays it. clickRogzites then runs server-side checks
 * in a fixed order, which may move the date, saves the record and closes the window on success.
 * setTajSzam and setViseltNev must be called before a dialog is opened or the record is saved,
 * because both values are read from these fields.
 */
package pelrerio.ta2.tajszam.client;

import pelrerio.jdvt.gui.JdvButton;
import pelrerio.jdvt.gui.JdvButtonKilep;
import pelrerio.jdvt.gui.JdvConstField;
import pelrerio.jdvt.gui.JdvLabel;
import pelrerio.jdvt.gui.JdvMessage;
import pelrerio.jdvt.gui.JdvPanel;
import pelrerio.jdvt.gui.JdvStatusBarPanel;
import pelrerio.jdvt.query.client.JdvQueryClient;
import pelrerio.jdvt.query.client.JdvQueryEvent;
import pelrerio.jdvt.query.client.JdvQueryListener;
import pelrerio.jdvt.query.client.JdvQueryTableModel;
import pelrerio.jdvt.util.JdvDate;
import pelrerio.krt.menu.client.KrtMenuModulFrame;
import pelrerio.ta2.tajszam.JarfizEitRec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import org.apache.log4j.Category;

/**
 * Új járulékfizetés előírás rögzítése.
 */
public class TAJ222_U extends KrtMenuModulFrame implements ActionListener, JdvQueryListener {

	private static final Category log = Category.getInstance(TAJ222_U.class);

	private JdvQueryTableModel okokModel = new JdvQueryTableModel(new JdvQueryClient());
	private SzemelyJogokBfClient szemelyJogokBf = new SzemelyJogokBfClient();

	private String tajSzam;
	private String viseltNev;
	/**
	 * Created empty here, so fillEitAdatok and clickRogzites can run before any dialog has
	 * returned; a null prescription date marks the record as not yet filled.
	 */
	private JarfizEitRec eitRec = new JarfizEitRec();

	private JdvPanel foPanel;
	private JdvPanel buttonPanel;
	private JdvLabel tajLabel;
	private JdvConstField tajConstField;
	private JdvConstField nevConstField;
	private JdvLabel eloirasLabel;
	private JdvLabel eloirasOkaLabel;
	private JComboBox eloirasOkaComboBox;
	private JdvButton adatokButton;
	private JdvLabel eloirasDatumLabel;
	private JdvConstField eloirasDatumConstField;
	private JdvLabel jogcimLabel;
	private JdvConstField jogcimConstField;
	private JdvLabel jgvKezdetLabel;
	private JdvConstField jgvKezdetConstField;
	private JdvLabel nyilvSzamLabel;
	private JdvConstField nyilvSzamConstField;
	private JdvButton rogzitesButton;
	private JdvButtonKilep kilepButton;
	private JdvStatusBarPanel statusBarPanel;

	public TAJ222_U() {
		beforeInitComponents();
		initComponents();
		afterInitComponents();
	}

	private void beforeInitComponents() {
		okokModel.setInternalColumnNames(new String[] { "KOD", "NEV" });
		okokModel.setColumnCount(2);
		okokModel.setMaxRows(100);
		// The listener is registered before afterInitComponents calls loadHits, so it is in place
		// when the hits arrive.
		okokModel.addQueryListener(this);
	}

	private void initComponents() {
		foPanel = new JdvPanel();
		buttonPanel = new JdvPanel();
		tajLabel = new JdvLabel();
		tajConstField = new JdvConstField();
		nevConstField = new JdvConstField();
		eloirasLabel = new JdvLabel();
		eloirasOkaLabel = new JdvLabel();
		eloirasOkaComboBox = new JComboBox();
		adatokButton = new JdvButton();
		eloirasDatumLabel = new JdvLabel();
		eloirasDatumConstField = new JdvConstField();
		jogcimLabel = new JdvLabel();
		jogcimConstField = new JdvConstField();
		jgvKezdetLabel = new JdvLabel();
		jgvKezdetConstField = new JdvConstField();
		nyilvSzamLabel = new JdvLabel();
		nyilvSzamConstField = new JdvConstField();
		rogzitesButton = new JdvButton();
		kilepButton = new JdvButtonKilep();
		statusBarPanel = new JdvStatusBarPanel();

		setTitle("Új járulékfizetés előírása");
		setName("TAJ222_U");
		foPanel.setLayout(null);

		tajLabel.setText("Bejelentett személy TAJ száma:");
		foPanel.add(tajLabel);
		tajLabel.setBounds(20, 10, 200, 19);
		foPanel.add(tajConstField);
		tajConstField.setBounds(230, 10, 82, 25);
		foPanel.add(nevConstField);
		nevConstField.setBounds(320, 10, 450, 25);

		eloirasLabel.setText("Új előírás");
		eloirasLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
		foPanel.add(eloirasLabel);
		eloirasLabel.setBounds(20, 50, 200, 19);
		eloirasOkaLabel.setText("Előírás oka:");
		foPanel.add(eloirasOkaLabel);
		eloirasOkaLabel.setBounds(20, 80, 150, 19);
		foPanel.add(eloirasOkaComboBox);
		eloirasOkaComboBox.setBounds(170, 80, 420, 25);
		adatokButton.setText("Előírás adatai");
		adatokButton.addActionListener(this);
		foPanel.add(adatokButton);
		adatokButton.setBounds(600, 80, 170, 25);

		eloirasDatumLabel.setText("Előírás dátuma:");
		foPanel.add(eloirasDatumLabel);
		eloirasDatumLabel.setBounds(20, 120, 150, 19);
		foPanel.add(eloirasDatumConstField);
		eloirasDatumConstField.setBounds(170, 120, 100, 25);
		jogcimLabel.setText("Jogcímkód:");
		foPanel.add(jogcimLabel);
		jogcimLabel.setBounds(290, 120, 100, 19);
		foPanel.add(jogcimConstField);
		jogcimConstField.setBounds(390, 120, 80, 25);
		jgvKezdetLabel.setText("Jogviszony kezdete:");
		foPanel.add(jgvKezdetLabel);
		jgvKezdetLabel.setBounds(20, 150, 150, 19);
		foPanel.add(jgvKezdetConstField);
		jgvKezdetConstField.setBounds(170, 150, 100, 25);
		nyilvSzamLabel.setText("Nyilv. szám:");
		foPanel.add(nyilvSzamLabel);
		nyilvSzamLabel.setBounds(290, 150, 100, 19);
		foPanel.add(nyilvSzamConstField);
		nyilvSzamConstField.setBounds(390, 150, 150, 25);

		rogzitesButton.setText("Rögzítés");
		rogzitesButton.setPreferredSize(new Dimension(110, 25));
		rogzitesButton.addActionListener(this);
		buttonPanel.add(rogzitesButton);
		buttonPanel.add(kilepButton);
		foPanel.add(buttonPanel);
		buttonPanel.setBounds(0, 200, 790, 35);

		getContentPane().add(foPanel, BorderLayout.CENTER);
		getContentPane().add(statusBarPanel, BorderLayout.SOUTH);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers an 800x320 window on the screen.
		setBounds((screenSize.width - 800) / 2, (screenSize.height - 320) / 2, 800, 320);
	}

	private void afterInitComponents() {
		statusBarPanel.setFrame(getName());
		okokModel.setSql("select kod, nev from taj_kod_kodtarak where kodtar = 'EUJAR ELŐÍRÁS OKOK' order by nev");
		okokModel.loadHits();
	}

	/** Az előírási okok a kódtárból. */
	public void hitsLoaded(JdvQueryEvent e) {
		eloirasOkaComboBox.removeAllItems();
		for (int i = 0; i < okokModel.getRowCount(); i++)
			eloirasOkaComboBox.addItem(okokModel.getValueAt(i, "KOD") + " - " + okokModel.getValueAt(i, "NEV"));
		// Starts with no selection, so clickAdatok refuses to continue until the user chooses a
		// reason.
		eloirasOkaComboBox.setSelectedIndex(-1);
	}

	/** Az új előírás adatainak kijelzése. */
	public void fillEitAdatok() {
		// Copies the TAJ number into the record on every redisplay, so the saved record carries
		// the current tajSzam.
		eitRec.setTajSzam(tajSzam);
		tajConstField.setText(tajSzam);
		nevConstField.setText(viseltNev);
		eloirasDatumConstField.setText(szoveg(eitRec.getJarfizEloirasDatum()));
		jogcimConstField.setText(eitRec.getJarfizEloirasJgvJogcimkod());
		jgvKezdetConstField.setText(szoveg(eitRec.getJarfizEloirasJgvJogvKezdetDatum()));
		// These fields show only what the dialogs returned; they are never edited on this screen.
		nyilvSzamConstField.setText(eitRec.getJarfizEloirasJgvNyilvszam());
	}

	public void actionPerformed(ActionEvent e) {
		String akcio = e.getActionCommand();
		if (akcio.equals(adatokButton.getActionCommand())) {
			clickAdatok();
		} else if (akcio.equals(rogzitesButton.getActionCommand())) {
			clickRogzites();
		}
	}

	/** Az előírás oka dönti el, melyik ablak adja az előírás adatait. */
	private void clickAdatok() {
		String ok = eloirasOka();
		if (ok == null) {
			JdvMessage.errorMsg(this, "Válassza ki az előírás okát!");
			return;
		}
		// JGV_MEGSZUNES opens TAJ223, SZUNETELTETES opens TAJ224, and every other reason opens
		// TAJ225. Unlike in TAJ222, no start date or type letter is passed to these dialogs.
		if ("JGV_MEGSZUNES".equals(ok)) {
			TAJ223 d = new TAJ223(this, true);
			d.setTajSzam(tajSzam);
			d.setHasznaltNev(viseltNev);
			d.megkulonboztetes();
			d.startLoad();
			d.setVisible(true);
		} else if ("SZUNETELTETES".equals(ok)) {
			TAJ224 d = new TAJ224(this, true);
			d.setTajSzam(tajSzam);
			d.setHasznaltNev(viseltNev);
			d.megkulonboztetes();
			d.startLoad();
			d.setVisible(true);
		} else {
			TAJ225 d = new TAJ225(this, true);
			d.setTajSzam(tajSzam);
			d.setHasznaltNev(viseltNev);
			d.megkulonboztetes();
			d.startLoad();
			d.setVisible(true);
		}
	}

	/** TAJ223: a megszűnt jogviszony adatai. */
	public void setJgvMegszEloirasAdatok(JdvDate eloirasDatum, String jgvJogcimKod, JdvDate jgvKezdetDatum, String jgvNyilvSzam) {
		// For a terminated relationship, the date the dialog returns becomes the prescription
		// date.
		ujEloirasAdatok(eloirasDatum, jgvJogcimKod, jgvKezdetDatum, jgvNyilvSzam);
	}

	/** TAJ224: a szüneteltetés adatai; a 2020. tavaszi korrekciót jelezzük. */
	public void setSzunEloirasAdatok(JdvDate svnKezdetDatum, String jgvJogcimKod, JdvDate jgvKezdetDatum,
			String jgvNyilvSzam, boolean covidKorrekcio) {
		// The suspension start becomes the prescription date; the flag only adds an informational
		// message after the data are stored.
		ujEloirasAdatok(svnKezdetDatum, jgvJogcimKod, jgvKezdetDatum, jgvNyilvSzam);
		if (covidKorrekcio)
			JdvMessage.infoMsg(this, "A szüneteltetés kezdete a 2020. tavaszi veszélyhelyzet miatt 2020.06.18-ra módosult.");
	}

	/** TAJ225: az érvényessé válás dátuma. */
	public void setTajErvAdatok(JdvDate tajErvDatum) {
		// Only a date comes back here, so the relationship fields are set to null rather than left
		// over from an earlier dialog.
		ujEloirasAdatok(tajErvDatum, null, null, null);
	}

	private void ujEloirasAdatok(JdvDate eloirasDatum, String jgvJogcimKod, JdvDate jgvKezdetDatum, String jgvNyilvSzam) {
		// The reason is taken from the combo's current selection, and all five fields are
		// overwritten, so no value from an earlier dialog survives.
		eitRec.setJarfizEloirasOka(eloirasOka());
		eitRec.setJarfizEloirasDatum(eloirasDatum);
		eitRec.setJarfizEloirasJgvJogcimkod(jgvJogcimKod);
		eitRec.setJarfizEloirasJgvJogvKezdetDatum(jgvKezdetDatum);
		eitRec.setJarfizEloirasJgvNyilvszam(jgvNyilvSzam);
		fillEitAdatok();
	}

	/** Ellenőrzések a szerveren, majd az előírás rögzítése. */
	private void clickRogzites() {
		// The client checks only the date; a null date means no dialog has returned data yet.
		if (eitRec.getJarfizEloirasDatum() == null) {
			JdvMessage.errorMsg(this, "Válassza ki az előírás okát és adatait!");
			return;
		}
		try {
			// The server may move the date because of a leniency period. Every later check uses
			// the returned date, and when it differs, the record and the display are updated first
			// and the user is told the new date.
			JdvDate datum = szemelyJogokBf.getEloirasDatumMeltanyossagUtan(tajSzam, eitRec.getJarfizEloirasDatum());
			if (!datum.equals(eitRec.getJarfizEloirasDatum())) {
				eitRec.setJarfizEloirasDatum(datum);
				fillEitAdatok();
				JdvMessage.infoMsg(this, "Méltányossági időszak miatt az előírás dátuma: " + datum);
			}
			// Each failed check stops before saving, with its own message, and the window stays
			// open so the user can change the data.
			if (!szemelyJogokBf.eloiraskorErvenyesVolt(tajSzam, datum)) {
				JdvMessage.errorMsg(this, "A TAJ szám az előírás dátumán nem volt érvényes!");
				return;
			}
			if (szemelyJogokBf.vanMasJogosultsag(tajSzam, datum)) {
				JdvMessage.errorMsg(this, "A személynek az előírás dátumán más jogosultsága van!");
				return;
			}
			if (szemelyJogokBf.vanKitBfJgv(tajSzam, datum)) {
				JdvMessage.errorMsg(this, "A személynek az előírás dátumán 2660/2661 jogcímkódú jogviszonya van!");
				return;
			}
			// A later prescription is not an error; the user can still go on by answering yes.
			if (szemelyJogokBf.vanKesobbiEloiras(tajSzam, datum)
					&& !JdvMessage.yesNo(this, "A személynek van későbbi dátumú előírása. Rögzíti az új előírást?")) {
				return;
			}
			// Saved with null as the second argument, where TAJ222 passes the id of the existing
			// record.
			szemelyJogokBf.eloirasRogzites(eitRec, null);
			log.info("Új előírás: " + tajSzam + " " + datum);
			JdvMessage.infoMsg(this, "Az előírás rögzítése megtörtént.");
			// The window closes only after a successful save; any exception from the checks or the
			// save is shown and leaves the window open.
			dispose();
		} catch (Exception exc) {
			JdvMessage.errorMsg(this, exc.getMessage());
		}
	}

	private String eloirasOka() {
		String s = (String) eloirasOkaComboBox.getSelectedItem();
		// Returns the code before the first " - ", or null when nothing is selected.
		return s == null ? null : s.substring(0, s.indexOf(" - "));
	}

	private String szoveg(JdvDate d) {
		return d == null ? "" : d.toString();
	}

	public void setTajSzam(String tajSzam) {
		this.tajSzam = tajSzam;
	}

	public void setViseltNev(String viseltNev) {
		this.viseltNev = viseltNev;
	}
}
