/*
 * Edits an existing contribution-payment prescription (JarfizEitRec): shows its data and lets the
 * user terminate, delete or resend it and view its error codes. Before fillEitAdatok or any button
 * is used, setTajSzam, setViseltNev and setEitRec must be called, because every action reads
 * eitRec. The termination details come back from the TAJ223, TAJ224 or TAJ225 dialog, chosen by
 * the selected reason, through the three set...Adatok callbacks; each one resets the termination
 * fields, writes its own data and redisplays. Every server operation goes through szemelyJogokBf,
 * and on success frissit reloads the record by id, so the screen shows what the server stored.
 */
package pelrerio.ta2.tajszam.client;

import pelrerio.jdvt.gui.JdvButton;
import pelrerio.jdvt.gui.JdvButtonKilep;
import pelrerio.jdvt.gui.JdvConstField;
import pelrerio.jdvt.gui.JdvLabel;
import pelrerio.jdvt.gui.JdvMessage;
import pelrerio.jdvt.gui.JdvPanel;
import pelrerio.jdvt.gui.JdvStatusBarPanel;
import pelrerio.jdvt.gui.JdvTextField;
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
 * Járulékfizetés előírás megszüntetése, törlése, újra átadása.
 */
public class TAJ222 extends KrtMenuModulFrame implements ActionListener, JdvQueryListener {

	private static final Category log = Category.getInstance(TAJ222.class);

	/**
	 * Filled by a code-table query; hitsLoaded turns its rows into the termination-reason combo
	 * items.
	 */
	private JdvQueryTableModel okokModel = new JdvQueryTableModel(new JdvQueryClient());
	private SzemelyJogokBfClient szemelyJogokBf = new SzemelyJogokBfClient();

	/**
	 * Set from outside before fillEitAdatok; tajSzam and viseltNev are also passed on to every
	 * dialog this frame opens.
	 */
	private String tajSzam;
	private String viseltNev;
	/**
	 * Replaced by a freshly loaded record in frissit after each successful server call.
	 */
	private JarfizEitRec eitRec;

	private JdvPanel foPanel;
	private JdvPanel buttonPanel;
	private JdvLabel tajLabel;
	private JdvConstField tajConstField;
	private JdvConstField nevConstField;
	private JdvLabel eloirasLabel;
	private JdvLabel eloirasDatumLabel;
	private JdvConstField eloirasDatumConstField;
	private JdvLabel eloirasOkaLabel;
	private JdvConstField eloirasOkaConstField;
	private JdvLabel eloirasAllapotLabel;
	private JdvConstField eloirasAllapotConstField;
	private JdvLabel megszLabel;
	private JdvLabel megszOkaLabel;
	private JComboBox megszOkaComboBox;
	private JdvButton megszAdatokButton;
	private JdvLabel megszDatumLabel;
	private JdvConstField megszDatumConstField;
	private JdvLabel megszJogcimLabel;
	private JdvConstField megszJogcimConstField;
	private JdvLabel megszAllapotLabel;
	private JdvConstField megszAllapotConstField;
	private JdvLabel torlesOkaLabel;
	private JdvTextField torlesOkaTextField;
	private JdvLabel torlesAllapotLabel;
	private JdvConstField torlesAllapotConstField;
	private JdvButton megszuntetesButton;
	private JdvButton torlesButton;
	private JdvButton ujraAtadasButton;
	private JdvButton hibakButton;
	private JdvButtonKilep kilepButton;
	private JdvStatusBarPanel statusBarPanel;

	public TAJ222() {
		beforeInitComponents();
		initComponents();
		afterInitComponents();
	}

	private void beforeInitComponents() {
		// Internal column names let hitsLoaded read values by "KOD" and "NEV" instead of by index;
		// the limit of 100 rows caps how many reasons the combo can list.
		okokModel.setInternalColumnNames(new String[] { "KOD", "NEV" });
		okokModel.setColumnCount(2);
		okokModel.setMaxRows(100);
		// The listener is registered here, before afterInitComponents calls loadHits, so it is
		// already in place when the hits arrive.
		okokModel.addQueryListener(this);
	}

	private void initComponents() {
		foPanel = new JdvPanel();
		buttonPanel = new JdvPanel();
		tajLabel = new JdvLabel();
		tajConstField = new JdvConstField();
		nevConstField = new JdvConstField();
		eloirasLabel = new JdvLabel();
		eloirasDatumLabel = new JdvLabel();
		eloirasDatumConstField = new JdvConstField();
		eloirasOkaLabel = new JdvLabel();
		eloirasOkaConstField = new JdvConstField();
		eloirasAllapotLabel = new JdvLabel();
		eloirasAllapotConstField = new JdvConstField();
		megszLabel = new JdvLabel();
		megszOkaLabel = new JdvLabel();
		megszOkaComboBox = new JComboBox();
		megszAdatokButton = new JdvButton();
		megszDatumLabel = new JdvLabel();
		megszDatumConstField = new JdvConstField();
		megszJogcimLabel = new JdvLabel();
		megszJogcimConstField = new JdvConstField();
		megszAllapotLabel = new JdvLabel();
		megszAllapotConstField = new JdvConstField();
		torlesOkaLabel = new JdvLabel();
		torlesOkaTextField = new JdvTextField();
		torlesAllapotLabel = new JdvLabel();
		torlesAllapotConstField = new JdvConstField();
		megszuntetesButton = new JdvButton();
		torlesButton = new JdvButton();
		ujraAtadasButton = new JdvButton();
		hibakButton = new JdvButton();
		kilepButton = new JdvButtonKilep();
		statusBarPanel = new JdvStatusBarPanel();

		setTitle("Járulékfizetés előírás szerkesztése");
		setName("TAJ222");
		foPanel.setLayout(null);

		tajLabel.setText("Bejelentett személy TAJ száma:");
		foPanel.add(tajLabel);
		tajLabel.setBounds(20, 10, 200, 19);
		foPanel.add(tajConstField);
		tajConstField.setBounds(230, 10, 82, 25);
		foPanel.add(nevConstField);
		nevConstField.setBounds(320, 10, 450, 25);

		eloirasLabel.setText("Előírás");
		eloirasLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
		foPanel.add(eloirasLabel);
		eloirasLabel.setBounds(20, 50, 200, 19);
		eloirasDatumLabel.setText("Előírás dátuma:");
		foPanel.add(eloirasDatumLabel);
		eloirasDatumLabel.setBounds(20, 80, 150, 19);
		foPanel.add(eloirasDatumConstField);
		eloirasDatumConstField.setBounds(170, 80, 100, 25);
		eloirasOkaLabel.setText("Előírás oka:");
		foPanel.add(eloirasOkaLabel);
		eloirasOkaLabel.setBounds(290, 80, 100, 19);
		foPanel.add(eloirasOkaConstField);
		eloirasOkaConstField.setBounds(390, 80, 380, 25);
		eloirasAllapotLabel.setText("Feld. állapot:");
		foPanel.add(eloirasAllapotLabel);
		eloirasAllapotLabel.setBounds(20, 110, 150, 19);
		foPanel.add(eloirasAllapotConstField);
		eloirasAllapotConstField.setBounds(170, 110, 100, 25);

		megszLabel.setText("Megszüntetés");
		megszLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
		foPanel.add(megszLabel);
		megszLabel.setBounds(20, 150, 200, 19);
		megszOkaLabel.setText("Megszüntetés oka:");
		foPanel.add(megszOkaLabel);
		megszOkaLabel.setBounds(20, 180, 150, 19);
		foPanel.add(megszOkaComboBox);
		megszOkaComboBox.setBounds(170, 180, 420, 25);
		megszAdatokButton.setText("Megszüntetés adatai");
		megszAdatokButton.addActionListener(this);
		foPanel.add(megszAdatokButton);
		megszAdatokButton.setBounds(600, 180, 170, 25);
		megszDatumLabel.setText("Dátum:");
		foPanel.add(megszDatumLabel);
		megszDatumLabel.setBounds(20, 210, 150, 19);
		foPanel.add(megszDatumConstField);
		megszDatumConstField.setBounds(170, 210, 100, 25);
		megszJogcimLabel.setText("Jogcímkód:");
		foPanel.add(megszJogcimLabel);
		megszJogcimLabel.setBounds(290, 210, 100, 19);
		foPanel.add(megszJogcimConstField);
		megszJogcimConstField.setBounds(390, 210, 80, 25);
		megszAllapotLabel.setText("Feld. állapot:");
		foPanel.add(megszAllapotLabel);
		megszAllapotLabel.setBounds(20, 240, 150, 19);
		foPanel.add(megszAllapotConstField);
		megszAllapotConstField.setBounds(170, 240, 100, 25);

		torlesOkaLabel.setText("Törlés oka:");
		foPanel.add(torlesOkaLabel);
		torlesOkaLabel.setBounds(20, 290, 150, 19);
		torlesOkaTextField.setMaxNrOfChars(200);
		foPanel.add(torlesOkaTextField);
		torlesOkaTextField.setBounds(170, 290, 420, 25);
		torlesAllapotLabel.setText("Törlés feld. állapot:");
		foPanel.add(torlesAllapotLabel);
		torlesAllapotLabel.setBounds(20, 320, 150, 19);
		foPanel.add(torlesAllapotConstField);
		torlesAllapotConstField.setBounds(170, 320, 100, 25);

		megszuntetesButton.setText("Megszüntetés");
		megszuntetesButton.setPreferredSize(new Dimension(130, 25));
		megszuntetesButton.addActionListener(this);
		buttonPanel.add(megszuntetesButton);
		torlesButton.setText("Törlés");
		torlesButton.setPreferredSize(new Dimension(90, 25));
		torlesButton.addActionListener(this);
		buttonPanel.add(torlesButton);
		ujraAtadasButton.setText("Újra átadás");
		ujraAtadasButton.setPreferredSize(new Dimension(120, 25));
		ujraAtadasButton.addActionListener(this);
		buttonPanel.add(ujraAtadasButton);
		hibakButton.setText("Hibák");
		hibakButton.setPreferredSize(new Dimension(90, 25));
		hibakButton.addActionListener(this);
		buttonPanel.add(hibakButton);
		buttonPanel.add(kilepButton);
		foPanel.add(buttonPanel);
		buttonPanel.setBounds(0, 370, 790, 35);

		getContentPane().add(foPanel, BorderLayout.CENTER);
		getContentPane().add(statusBarPanel, BorderLayout.SOUTH);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers an 800x480 window on the screen.
		setBounds((screenSize.width - 800) / 2, (screenSize.height - 480) / 2, 800, 480);
	}

	private void afterInitComponents() {
		statusBarPanel.setFrame(getName());
		okokModel.setSql("select kod, nev from taj_kod_kodtarak where kodtar = 'EUJAR MEGSZÜNTETÉS OKOK' order by nev");
		okokModel.loadHits();
	}

	/** A megszüntetési okok a kódtárból. */
	public void hitsLoaded(JdvQueryEvent e) {
		megszOkaComboBox.removeAllItems();
		for (int i = 0; i < okokModel.getRowCount(); i++)
			megszOkaComboBox.addItem(okokModel.getValueAt(i, "KOD") + " - " + okokModel.getValueAt(i, "NEV"));
		// Leaves nothing selected, so megszOka returns null until the user picks a reason.
		megszOkaComboBox.setSelectedIndex(-1);
	}

	/** Az előírás adatainak kijelzése. */
	public void fillEitAdatok() {
		tajConstField.setText(tajSzam);
		nevConstField.setText(viseltNev);
		eloirasDatumConstField.setText(szoveg(eitRec.getJarfizEloirasDatum()));
		eloirasOkaConstField.setText(eitRec.getJarfizEloirasOka());
		eloirasAllapotConstField.setText(eitRec.getJarfizEloirasFeldAllapot());
		// Shows whichever termination date megszDatum finds first in its fixed order of
		// precedence.
		megszDatumConstField.setText(szoveg(megszDatum()));
		megszJogcimConstField.setText(eitRec.getJarfizMegszUjJgvJogcimkod());
		megszAllapotConstField.setText(eitRec.getJarfizMegszFeldAllapot());
		// A null deletion reason becomes an empty string, which is what clickTorles treats as a
		// missing reason.
		torlesOkaTextField.setText(eitRec.getJarfizTorlesOka() == null ? "" : eitRec.getJarfizTorlesOka());
		torlesAllapotConstField.setText(eitRec.getJarfizTorlesFeldAllapot());
		// Selects the item whose "code - " prefix equals the stored termination reason, so the
		// name part is ignored. Only items already loaded into the combo can match, and if several
		// match, the last one stays selected.
		for (int i = 0; i < megszOkaComboBox.getItemCount(); i++) {
			if (((String) megszOkaComboBox.getItemAt(i)).startsWith(eitRec.getJarfizMegszOka() + " - "))
				megszOkaComboBox.setSelectedIndex(i);
		}
	}

	public void actionPerformed(ActionEvent e) {
		String akcio = e.getActionCommand();
		// The buttons are told apart by action command, so each one needs its own.
		if (akcio.equals(megszAdatokButton.getActionCommand())) {
			clickMegszAdatok();
		} else if (akcio.equals(megszuntetesButton.getActionCommand())) {
			clickMegszuntetes();
		} else if (akcio.equals(torlesButton.getActionCommand())) {
			clickTorles();
		} else if (akcio.equals(ujraAtadasButton.getActionCommand())) {
			clickUjraAtadas();
		} else if (akcio.equals(hibakButton.getActionCommand())) {
			clickHibak();
		}
	}

	/** A megszüntetés oka dönti el, melyik ablak adja a megszüntetés adatait. */
	private void clickMegszAdatok() {
		String ok = megszOka();
		// Null means no item is selected (see hitsLoaded).
		if (ok == null) {
			JdvMessage.errorMsg(this, "Válassza ki a megszüntetés okát!");
			return;
		}
		// Both new-relationship reasons open TAJ223; the type passed is "U" for UJ_BIZT_JGV and
		// "B" for UJ_EGYEB_JGV.
		if ("UJ_BIZT_JGV".equals(ok) || "UJ_EGYEB_JGV".equals(ok)) {
			TAJ223 d = new TAJ223(this, true);
			d.setTajSzam(tajSzam);
			d.setHasznaltNev(viseltNev);
			d.setJarfizKezdDatum(eitRec.getJarfizEloirasDatum());
			d.setJgvTipus("UJ_BIZT_JGV".equals(ok) ? "U" : "B");
			// All three branches use the same order: the setters first, then megkulonboztetes,
			// then startLoad, and setVisible last.
			d.megkulonboztetes();
			d.startLoad();
			d.setVisible(true);
		} else if ("SZUN_VEGE".equals(ok)) {
			TAJ224 d = new TAJ224(this, true);
			d.setTajSzam(tajSzam);
			d.setHasznaltNev(viseltNev);
			d.setJarfizKezdDatum(eitRec.getJarfizEloirasDatum());
			d.megkulonboztetes();
			d.startLoad();
			d.setVisible(true);
		} else {
			TAJ225 d = new TAJ225(this, true);
			d.setTajSzam(tajSzam);
			d.setHasznaltNev(viseltNev);
			d.setJarfizKezdDatum(eitRec.getJarfizEloirasDatum());
			// Every other reason opens TAJ225 with a type letter: KULF_BIZT gives "K", HALALOZAS
			// gives "H", BELFOLDISEG_MEGSZ gives "C", and any other code falls through to "E".
			d.setErvtTipus("KULF_BIZT".equals(ok) ? "K" : "HALALOZAS".equals(ok) ? "H" : "BELFOLDISEG_MEGSZ".equals(ok) ? "C" : "E");
			d.megkulonboztetes();
			d.startLoad();
			d.setVisible(true);
		}
	}

	/** TAJ223: az új jogviszony kezdete és jogcímkódja. */
	public void setMegszJgvAdatok(JdvDate jgvKezdetDatum, String jgvJogcimKod) {
		// Clears the earlier termination data first, so the record holds only the data of the
		// dialog just confirmed; the reason is taken from the combo's current selection.
		ujMegszAdatok();
		eitRec.setJarfizMegszUjJgvKezdetDatum(jgvKezdetDatum);
		eitRec.setJarfizMegszUjJgvJogcimkod(jgvJogcimKod);
		fillEitAdatok();
	}

	/** TAJ224: a szüneteltetés vége és a jogviszony jogcímkódja. */
	public void setMegszSzunAdatok(JdvDate svnVegeDatum, String jgvJogcimKod) {
		ujMegszAdatok();
		eitRec.setJarfizMegszSzunVegeDatum(svnVegeDatum);
		eitRec.setJarfizMegszUjJgvJogcimkod(jgvJogcimKod);
		fillEitAdatok();
	}

	/** TAJ225: a TAJ érvénytelenítés dátuma. */
	public void setTajErvtAdatok(JdvDate tajErvtDatum) {
		ujMegszAdatok();
		eitRec.setJarfizMegszTajErvtDatum(tajErvtDatum);
		fillEitAdatok();
	}

	private void ujMegszAdatok() {
		eitRec.setJarfizMegszOka(megszOka());
		// All three dates are nulled so that megszDatum, which returns the first non-null one,
		// cannot pick up a date left over from a previous reason.
		eitRec.setJarfizMegszUjJgvKezdetDatum(null);
		eitRec.setJarfizMegszUjJgvJogcimkod(null);
		eitRec.setJarfizMegszSzunVegeDatum(null);
		eitRec.setJarfizMegszTajErvtDatum(null);
	}

	private void clickMegszuntetes() {
		// Needs both a termination date from one of the dialogs and a stored reason. Selecting a
		// reason in the combo is not enough on its own, because only ujMegszAdatok writes the
		// reason into eitRec.
		if (megszDatum() == null || eitRec.getJarfizMegszOka() == null) {
			JdvMessage.errorMsg(this, "Adja meg a megszüntetés okát és adatait!");
			return;
		}
		try {
			// Sends the record together with its id; an exception from this call or from the
			// reload in frissit ends up in the error message.
			szemelyJogokBf.eloirasMegszuntetes(eitRec, eitRec.getId());
			frissit("A megszüntetés rögzítése megtörtént.");
		} catch (Exception exc) {
			JdvMessage.errorMsg(this, exc.getMessage());
		}
	}

	private void clickTorles() {
		// Text made only of whitespace counts as empty; the text is trimmed here and trimmed again
		// when stored.
		if ("".equals(torlesOkaTextField.getText().trim())) {
			JdvMessage.errorMsg(this, "Adja meg a törlés okát!");
			return;
		}
		// If the user answers no, nothing changes.
		if (!JdvMessage.yesNo(this, "Biztosan törli az előírást?"))
			return;
		try {
			// The reason is written into eitRec only after confirmation, so a cancelled deletion
			// leaves the record untouched.
			eitRec.setJarfizTorlesOka(torlesOkaTextField.getText().trim());
			szemelyJogokBf.eloirasTorles(eitRec, eitRec.getId());
			frissit("A törlés rögzítése megtörtént.");
		} catch (Exception exc) {
			JdvMessage.errorMsg(this, exc.getMessage());
		}
	}

	private void clickUjraAtadas() {
		try {
			// No client-side check comes before the resend; a refusal arrives as an exception and
			// is shown as a message.
			szemelyJogokBf.eloirasUjraAtadas(eitRec, eitRec.getId());
			frissit("Az újra átadás rögzítése megtörtént.");
		} catch (Exception exc) {
			JdvMessage.errorMsg(this, exc.getMessage());
		}
	}

	/** Az előírás, a megszüntetés és a törlés hibakódjai a TAJ226-ban. */
	private void clickHibak() {
		try {
			// Joins the error strings of the prescription, the termination and the deletion with
			// commas, skipping null and empty ones; for example "A", null and "B" give "A,B".
			String hibakodok = "";
			for (String h : new String[] { szemelyJogokBf.getEloirasHibak(eitRec.getId()),
					szemelyJogokBf.getMegszuntetesHibak(eitRec.getId()), szemelyJogokBf.getTorlesHibak(eitRec.getId()) }) {
				if (h != null && !"".equals(h))
					hibakodok += ("".equals(hibakodok) ? "" : ",") + h;
			}
			// When there are no codes, the TAJ226 window is not opened at all.
			if ("".equals(hibakodok)) {
				JdvMessage.infoMsg(this, "Az előírásnak nincs hibája.");
				return;
			}
			TAJ226 d = new TAJ226(this, true);
			d.setTajSzam(tajSzam);
			d.setHasznaltNev(viseltNev);
			d.setHibakodok(hibakodok);
			d.startLoad();
			d.setVisible(true);
		} catch (Exception exc) {
			JdvMessage.errorMsg(this, exc.getMessage());
		}
	}

	private void frissit(String uzenet) throws Exception {
		// Reloads the record by id instead of keeping the edited copy, so the display reflects
		// what the server stored; the method declares Exception, so each caller's catch also
		// reports a failed reload.
		eitRec = szemelyJogokBf.getJarfizEitRec(eitRec.getId());
		fillEitAdatok();
		JdvMessage.infoMsg(this, uzenet);
	}

	private String megszOka() {
		String s = (String) megszOkaComboBox.getSelectedItem();
		// Returns the code before the first " - "; for example an item "X - Y" gives "X", and no
		// selection gives null.
		return s == null ? null : s.substring(0, s.indexOf(" - "));
	}

	private JdvDate megszDatum() {
		// Checks in a fixed order: the start of the new relationship, then the end of the
		// suspension, then the TAJ invalidation date; returns null when none of them is set.
		if (eitRec.getJarfizMegszUjJgvKezdetDatum() != null)
			return eitRec.getJarfizMegszUjJgvKezdetDatum();
		if (eitRec.getJarfizMegszSzunVegeDatum() != null)
			return eitRec.getJarfizMegszSzunVegeDatum();
		return eitRec.getJarfizMegszTajErvtDatum();
	}

	private String szoveg(JdvDate d) {
		// Null dates are shown as empty text.
		return d == null ? "" : d.toString();
	}

	public void setTajSzam(String tajSzam) {
		this.tajSzam = tajSzam;
	}

	public void setViseltNev(String viseltNev) {
		this.viseltNev = viseltNev;
	}

	public void setEitRec(JarfizEitRec eitRec) {
		this.eitRec = eitRec;
	}
}
