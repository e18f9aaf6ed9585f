/*
 * Searches people by surname prefix, first given-name prefix and exact birth date, and lists TAJ
 * number, name, birth date and birth place. Keres checks that the surname or the birth date is
 * filled, builds the SQL from the fields and loads it into szemelyModel. hitsLoaded then clears
 * the progress message, selects the first row and enables Választ only when hivasiMod is 9.
 * Választ passes the selected TAJ to the parent frame through LekerdezesInterface and closes this
 * frame only when kabAlkalmazas is set. The opener must call setHivasiMod before the search and
 * setKabAlkalmazas before the choice for these modes to apply.
 */
package pelrerio.ta2.lekerdezes.client;

import pelrerio.jdvt.gui.JdvButton;
import pelrerio.jdvt.gui.JdvButtonKilep;
import pelrerio.jdvt.gui.JdvDatePanel;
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

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.apache.log4j.Category;

/**
 * Személy keresése név és születési dátum alapján; a választott személy TAJ száma a hívó képernyőhöz kerül.
 */
public class TAJ101 extends KrtMenuModulFrame implements ActionListener, JdvQueryListener {

	private static final Category log = Category.getInstance(TAJ101.class);

	/**
	 * The model is created without a query client; beforeInitComponents supplies one with
	 * setQueryClient.
	 */
	private JdvQueryTableModel szemelyModel = new JdvQueryTableModel();

	/** Hívási mód: 9 = más képernyőből, a választott TAJ szám visszaadásával. */
	private int hivasiMod;
	/** KAB alkalmazásból hívva a választás után bezárul. */
	private boolean kabAlkalmazas;

	private JdvPanel foPanel;
	private JdvPanel dataPanel;
	private JdvPanel buttonPanel;
	private JdvLabel figyelemLabel;
	private JdvLabel vezeteknevLabel;
	private JdvLabel utonevLabel;
	private JdvLabel szuletesLabel;
	private JdvTextField vezeteknevTextField;
	private JdvTextField utonevTextField;
	private JdvDatePanel szuletesDatePanel;
	private JdvScrollPane szemelyScrollPane;
	private JdvTable szemelyTable;
	private JdvButton keresButton;
	private JdvButton valasztButton;
	private JdvButtonKilep kilepButton;
	private JdvStatusBarPanel statusBarPanel;

	public TAJ101() {
		beforeInitComponents();
		initComponents();
		afterInitComponents();
	}

	private void beforeInitComponents() {
		szemelyModel.setInternalColumnNames(new String[] { "TAJ", "NEV", "SZULETES_DATUM", "SZULETES_HELY" });
		szemelyModel.setColumnCount(4);
		szemelyModel.addColumnName("TAJ szám");
		szemelyModel.addColumnName("Viselt név");
		szemelyModel.addColumnName("Születési idő");
		szemelyModel.addColumnName("Születési hely");
		szemelyModel.setAllColumnClasses(Object.class);
		// At most 1000 rows are fetched, in pages of 50.
		szemelyModel.setMaxRows(1000);
		szemelyModel.setPageSize(50);
		szemelyModel.setQueryClient(new JdvQueryClient());
		szemelyModel.addQueryListener(this);
	}

	private void initComponents() {
		foPanel = new JdvPanel();
		dataPanel = new JdvPanel();
		buttonPanel = new JdvPanel();
		figyelemLabel = new JdvLabel();
		vezeteknevLabel = new JdvLabel();
		utonevLabel = new JdvLabel();
		szuletesLabel = new JdvLabel();
		vezeteknevTextField = new JdvTextField();
		utonevTextField = new JdvTextField();
		szuletesDatePanel = new JdvDatePanel();
		szemelyScrollPane = new JdvScrollPane();
		szemelyTable = new JdvTable();
		keresButton = new JdvButton();
		valasztButton = new JdvButton();
		kilepButton = new JdvButtonKilep();
		statusBarPanel = new JdvStatusBarPanel();

		setTitle("Személy keresése");
		setName("TAJ101");
		foPanel.setLayout(new BorderLayout());
		dataPanel.setLayout(null);

		figyelemLabel.setHorizontalAlignment(SwingConstants.CENTER);
		figyelemLabel.setText("Adja meg a keresett személy nevét, születési idejét");
		figyelemLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
		dataPanel.add(figyelemLabel);
		figyelemLabel.setBounds(0, 10, 780, 20);

		vezeteknevLabel.setText("Vezetéknév");
		dataPanel.add(vezeteknevLabel);
		vezeteknevLabel.setBounds(20, 50, 80, 19);
		vezeteknevTextField.setMaxNrOfChars(40);
		// Upper-case entry pairs with the upper(...) on the column side in getSql; getSql does not
		// upper-case the typed text itself.
		vezeteknevTextField.setUpperCase(true);
		dataPanel.add(vezeteknevTextField);
		vezeteknevTextField.setBounds(100, 50, 150, 25);

		utonevLabel.setText("Utónév");
		dataPanel.add(utonevLabel);
		utonevLabel.setBounds(270, 50, 60, 19);
		utonevTextField.setMaxNrOfChars(40);
		utonevTextField.setUpperCase(true);
		dataPanel.add(utonevTextField);
		utonevTextField.setBounds(330, 50, 150, 25);

		szuletesLabel.setText("Születési idő");
		dataPanel.add(szuletesLabel);
		szuletesLabel.setBounds(500, 50, 90, 19);
		dataPanel.add(szuletesDatePanel);
		szuletesDatePanel.setBounds(590, 50, 89, 26);

		szemelyTable.setModel(szemelyModel);
		szemelyTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		szemelyScrollPane.setViewportView(szemelyTable);
		dataPanel.add(szemelyScrollPane);
		szemelyScrollPane.setBounds(0, 90, 775, 370);

		foPanel.add(dataPanel, BorderLayout.CENTER);

		buttonPanel.setPreferredSize(new Dimension(780, 50));
		keresButton.setText("Keres");
		keresButton.setPreferredSize(new Dimension(110, 25));
		keresButton.addActionListener(this);
		buttonPanel.add(keresButton);
		valasztButton.setText("Választ");
		valasztButton.setPreferredSize(new Dimension(110, 25));
		valasztButton.setEnabled(false);
		valasztButton.addActionListener(this);
		buttonPanel.add(valasztButton);
		buttonPanel.add(kilepButton);
		foPanel.add(buttonPanel, BorderLayout.SOUTH);

		getContentPane().add(foPanel, BorderLayout.CENTER);
		getContentPane().add(statusBarPanel, BorderLayout.SOUTH);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width - 800) / 2, (screenSize.height - 600) / 2, 800, 600);
	}

	private void afterInitComponents() {
		KeyListener[] ls = getListeners(KeyListener.class);
		// Passes the frame's first KeyListener to the table, which needs at least one on the frame
		// or ls[0] throws.
		szemelyTable.addKeyListener(ls[0]);
		szemelyTable.getColumnModel().getColumn(0).setPreferredWidth(100);
		szemelyTable.getColumnModel().getColumn(1).setPreferredWidth(300);
		szemelyTable.getColumnModel().getColumn(2).setPreferredWidth(110);
		szemelyTable.getColumnModel().getColumn(3).setPreferredWidth(200);
		statusBarPanel.setFrame(getName());
		statusBarPanel.registerJTable(szemelyTable);
	}

	private String getSql() {
		StringBuffer sb = new StringBuffer();
		// The name is the surname and both given names joined by single spaces; order by 2, 3
		// sorts by this name and then by birth date.
		sb.append("select TAJ, viselt_vezeteknev || ' ' || viselt_utonev1 || ' ' || viselt_utonev2 NEV");
		sb.append(", SZULETES_DATUM, SZULETES_HELY");
		sb.append(" from TAJ_SZM_SZEMELYEK where 1=1");
		// Each filled field adds a prefix match. With surname KOV alone the filter is
		// upper(viselt_vezeteknev) like 'KOV%'. A quote is doubled, so O'NEIL becomes 'O''NEIL%'.
		if (!"".equals(vezeteknevTextField.getText()))
			sb.append(" and upper(viselt_vezeteknev) like '" + vezeteknevTextField.getText().replace("'", "''") + "%'");
		if (!"".equals(utonevTextField.getText()))
			sb.append(" and upper(viselt_utonev1) like '" + utonevTextField.getText().replace("'", "''") + "%'");
		if (!"".equals(szuletesDatePanel.getDateStr()))
			sb.append(" and SZULETES_DATUM = to_date('" + szuletesDatePanel.getDateStr() + "','YYYY.MM.DD')");
		sb.append(" order by 2, 3");
		return sb.toString();
	}

	public void actionPerformed(ActionEvent e) {
		String akcio = e.getActionCommand();
		if (akcio.equals(keresButton.getActionCommand())) {
			clickKeres();
		} else if (akcio.equals(valasztButton.getActionCommand())) {
			clickValaszt();
		}
	}

	private void clickKeres() {
		// A given name alone is rejected, so a search filtered by given name only never runs.
		if ("".equals(vezeteknevTextField.getText()) && "".equals(szuletesDatePanel.getDateStr())) {
			JdvMessage.errorMsg(this, "A vezetéknév vagy a születési idő megadása kötelező!");
			return;
		}
		// The padded text stays as a progress message until hitsLoaded clears it.
		JdvMessage.showMessage(this, "               Az adatok letöltése folyamatban van!              ");
		szemelyModel.setSql(getSql());
		szemelyModel.loadHits();
	}

	/** A választott személy TAJ számának átadása a hívó képernyőnek. */
	private void clickValaszt() {
		int sor = szemelyTable.getSelectedRow();
		if (sor < 0)
			return;
		// Reads the value by internal column name, so the lookup does not depend on the display
		// order.
		String taj = (String) szemelyModel.getValueAt(sor, "TAJ");
		log.info("Választott TAJ: " + taj);
		((LekerdezesInterface) getParentFrame()).setTajszam(taj);
		// Without kabAlkalmazas the frame stays open after a choice, so further TAJ numbers can be
		// sent in turn.
		if (kabAlkalmazas)
			dispose();
	}

	public void hitsLoaded(JdvQueryEvent e) {
		JdvMessage.clearMessage();
		if (szemelyModel.getRowCount() == 0) {
			// Választ is disabled again after an empty result.
			JdvMessage.errorMsg(this, 1001);
			valasztButton.setEnabled(false);
		} else {
			// For any mode other than 9 the results can be viewed but not returned.
			valasztButton.setEnabled(hivasiMod == 9);
			szemelyTable.getSelectionModel().setSelectionInterval(0, 0);
			// Focus moves to the table so the preselected first row can be handled from the
			// keyboard.
			szemelyTable.requestFocusInWindow();
		}
	}

	public void setHivasiMod(int hivasiMod) {
		this.hivasiMod = hivasiMod;
	}

	public void setKabAlkalmazas(boolean kabAlkalmazas) {
		this.kabAlkalmazas = kabAlkalmazas;
	}
}
