/*
 * Lists the log of contribution-payment prescription events for one TAJ number, optionally limited
 * to a date range. The opener fills the TAJ and the dates through setTaj, setTolDatum and
 * setIgDatum, and can start the search with the public clickKeresestIndit; the Keres button calls
 * the same method. getSql builds the query from the three fields as they stand at that moment, and
 * loadHits fills naploModel. hitsLoaded clears the progress message and then reports an empty
 * result or selects the first row.
 */
package pelrerio.ta2.monitorozas.client;

import pelrerio.jdvt.gui.JdvButton;
import pelrerio.jdvt.gui.JdvButtonKilep;
import pelrerio.jdvt.gui.JdvConstField;
import pelrerio.jdvt.gui.JdvDatePanel;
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
import pelrerio.jdvt.util.JdvDate;
import pelrerio.krt.menu.client.KrtMenuModulFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.JTable;

import org.apache.log4j.Category;

/**
 * A TAJ szám járulékfizetés előírásainak naplója két dátum között.
 */
public class URF01_1_2 extends KrtMenuModulFrame implements ActionListener, JdvQueryListener {

	private static final Category log = Category.getInstance(URF01_1_2.class);

	/**
	 * Both the row limit and the page size are 2000, so up to 2000 log entries arrive in one page.
	 */
	private JdvQueryTableModel naploModel = new JdvQueryTableModel(new JdvQueryClient());

	private JdvPanel foPanel;
	private JdvPanel buttonPanel;
	private JdvLabel cimLabel;
	private JdvLabel tajLabel;
	private JdvLabel tolLabel;
	private JdvLabel igLabel;
	private JdvConstField tajConstField;
	private JdvDatePanel tolDatePanel;
	private JdvDatePanel igDatePanel;
	private JdvScrollPane naploScrollPane;
	private JdvTable naploTable;
	private JdvButton keresButton;
	private JdvButtonKilep kilepButton;
	private JdvStatusBarPanel statusBarPanel;

	public URF01_1_2() {
		beforeInitComponents();
		initComponents();
		afterInitComponents();
	}

	private void beforeInitComponents() {
		// All six internal names get display headers, so EIT_ID is shown as the prescription
		// identifier.
		naploModel.setInternalColumnNames(new String[] { "IDO", "ESEMENY", "ELOIRAS_DATUMA", "ALLAPOT", "FELHASZNALO", "EIT_ID" });
		naploModel.setColumnCount(6);
		naploModel.addColumnName("Időpont");
		naploModel.addColumnName("Esemény");
		naploModel.addColumnName("Előírás dátuma");
		naploModel.addColumnName("Feld. állapot");
		naploModel.addColumnName("Felhasználó");
		naploModel.addColumnName("Előírás azonosító");
		naploModel.setAllColumnClasses(Object.class);
		naploModel.setMaxRows(2000);
		naploModel.setPageSize(2000);
		naploModel.addQueryListener(this);
	}

	private void initComponents() {
		foPanel = new JdvPanel();
		buttonPanel = new JdvPanel();
		cimLabel = new JdvLabel();
		tajLabel = new JdvLabel();
		tolLabel = new JdvLabel();
		igLabel = new JdvLabel();
		tajConstField = new JdvConstField();
		tolDatePanel = new JdvDatePanel();
		igDatePanel = new JdvDatePanel();
		naploScrollPane = new JdvScrollPane();
		naploTable = new JdvTable();
		keresButton = new JdvButton();
		kilepButton = new JdvButtonKilep();
		statusBarPanel = new JdvStatusBarPanel();

		setTitle("Járulékfizetés előírások naplója");
		setName("URF01_1_2");
		foPanel.setLayout(null);

		cimLabel.setText("Járulékfizetés előírások lépései");
		cimLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
		foPanel.add(cimLabel);
		cimLabel.setBounds(20, 10, 400, 19);

		tajLabel.setText("TAJ szám");
		foPanel.add(tajLabel);
		tajLabel.setBounds(20, 45, 70, 19);
		foPanel.add(tajConstField);
		tajConstField.setBounds(90, 45, 100, 25);

		tolLabel.setText("Időszak");
		foPanel.add(tolLabel);
		tolLabel.setBounds(230, 45, 60, 19);
		foPanel.add(tolDatePanel);
		tolDatePanel.setBounds(290, 45, 89, 26);
		igLabel.setText("-");
		foPanel.add(igLabel);
		igLabel.setBounds(385, 45, 10, 19);
		foPanel.add(igDatePanel);
		igDatePanel.setBounds(400, 45, 89, 26);

		naploTable.setModel(naploModel);
		naploTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		naploScrollPane.setViewportView(naploTable);
		foPanel.add(naploScrollPane);
		naploScrollPane.setBounds(10, 85, 765, 380);

		keresButton.setText("Keres");
		keresButton.setPreferredSize(new Dimension(90, 25));
		keresButton.addActionListener(this);
		buttonPanel.add(keresButton);
		buttonPanel.add(kilepButton);
		foPanel.add(buttonPanel);
		buttonPanel.setBounds(10, 475, 765, 35);

		getContentPane().add(foPanel, BorderLayout.CENTER);
		getContentPane().add(statusBarPanel, BorderLayout.SOUTH);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width - 800) / 2, (screenSize.height - 600) / 2, 800, 600);
	}

	private void afterInitComponents() {
		KeyListener[] ls = getListeners(KeyListener.class);
		// Passes the frame's first KeyListener to the table; the frame needs at least one, or
		// ls[0] throws.
		naploTable.addKeyListener(ls[0]);
		// Widths of 140 + 200 + 100 + 120 + 80 + 100 = 740 fit inside the 765-pixel scroll pane.
		naploTable.getColumnModel().getColumn(0).setPreferredWidth(140);
		naploTable.getColumnModel().getColumn(1).setPreferredWidth(200);
		naploTable.getColumnModel().getColumn(2).setPreferredWidth(100);
		naploTable.getColumnModel().getColumn(3).setPreferredWidth(120);
		naploTable.getColumnModel().getColumn(4).setPreferredWidth(80);
		naploTable.getColumnModel().getColumn(5).setPreferredWidth(100);
		statusBarPanel.setFrame(getName());
		statusBarPanel.registerJTable(naploTable);
	}

	private String getSql() {
		StringBuffer sb = new StringBuffer();
		// The fifth item is the user id stored in the log, shown under the Felhasználó header.
		sb.append("select n.ido, n.esemeny, e.jarfiz_eloiras_datuma, n.allapot, n.felhasznalo_id, n.eit_id");
		// The left join keeps log rows whose eit_id has no matching prescription; their
		// prescription date comes back empty.
		sb.append(" from taj_bsj_eujar_naplo n left join taj_bsj_eujar_eloirt_tajok e on e.id = n.eit_id");
		// The TAJ filter is always applied, with single quotes doubled so the literal stays
		// closed.
		sb.append(" where n.taj_szam = '" + tajConstField.getText().replace("'", "''") + "'");
		// An empty date field leaves that side of the range open; with both empty the whole log
		// for the TAJ is listed.
		if (!"".equals(tolDatePanel.getDateStr()))
			sb.append(" and n.ido >= to_date('" + tolDatePanel.getDateStr() + "','YYYY.MM.DD')");
		if (!"".equals(igDatePanel.getDateStr()))
			sb.append(" and n.ido < to_date('" + igDatePanel.getDateStr() + "','YYYY.MM.DD') + 1");
		// n.id breaks ties between entries with the same time, so their order repeats from run to
		// run.
		sb.append(" order by n.ido, n.id");
		return sb.toString();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(keresButton.getActionCommand()))
			clickKeresestIndit();
	}

	/** A napló betöltése a TAJ számra és az időszakra. */
	public void clickKeresestIndit() {
		// hitsLoaded clears this message once the rows are in.
		JdvMessage.showMessage(this, "A keresés folyamatban van...");
		naploModel.setSql(getSql());
		naploModel.loadHits();
	}

	public void hitsLoaded(JdvQueryEvent e) {
		JdvMessage.clearMessage();
		if (naploModel.getRowCount() == 0)
			JdvMessage.errorMsg(this, 1001);
		else
			naploTable.getSelectionModel().setSelectionInterval(0, 0);
	}

	/**
	 * The setters only fill the fields; nothing loads until clickKeresestIndit runs.
	 */
	public void setTaj(String taj) {
		tajConstField.setText(taj);
	}

	public void setTolDatum(JdvDate tolDatum) {
		tolDatePanel.setDatum(tolDatum);
	}

	public void setIgDatum(JdvDate igDatum) {
		igDatePanel.setDatum(igDatum);
	}
}
