/*
 * Shows the insurance relationships for one TAJ number, taken from the parent screen, in a
 * read-only table. setVisible copies the TAJ from a parent that implements TajSzamProvider into a
 * constant field, getSql builds the query from that field, and loadHits runs it. hitsLoaded then
 * reports an empty result or selects the first row. The constructor fixes the model's columns
 * before the table is bound to it and sets the column widths only afterwards.
 */
package pelrerio.ta2.bszj0312.client;

import pelrerio.jdvt.gui.JdvButtonKilep;
import pelrerio.jdvt.gui.JdvConstField;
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
import pelrerio.krt.menu.client.KrtMenuModulFrame;
import pelrerio.ta2.tajszam.TajSzamProvider;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyListener;

import javax.swing.JTable;

/**
 * A szülő képernyő TAJ számához tartozó jogviszonyok megtekintése.
 */
public class BSZJ_52_1 extends KrtMenuModulFrame implements JdvQueryListener {

	/**
	 * Both the row limit and the page size are 4000, so up to 4000 relationships arrive in a
	 * single page.
	 */
	private JdvQueryTableModel jogviszonyModel = new JdvQueryTableModel(new JdvQueryClient());

	private JdvPanel foPanel;
	private JdvPanel buttonPanel;
	private JdvLabel cimLabel;
	private JdvLabel tajLabel;
	private JdvConstField tajConstField;
	private JdvScrollPane jogviszonyScrollPane;
	private JdvTable jogviszonyTable;
	private JdvButtonKilep kilepButton;
	private JdvStatusBarPanel statusBarPanel;

	public BSZJ_52_1() {
		beforeInitComponents();
		initComponents();
		afterInitComponents();
	}

	private void beforeInitComponents() {
		// The six internal names follow the six select items in order, but the column count is 5,
		// so ID is fetched without being one of the five displayed columns.
		jogviszonyModel.setInternalColumnNames(new String[] { "JGC_JOGCIMKOD", "BEJELENTO_FOGLALKOZTATO", "MEGNEVEZES",
				"JOGOSULTSAG_KEZDET_DATUM", "JOGOSULTSAG_VEGE_DATUM", "ID" });
		jogviszonyModel.setColumnCount(5);
		jogviszonyModel.addColumnName("Jogcímkód");
		jogviszonyModel.addColumnName("Nyilvántartási szám");
		jogviszonyModel.addColumnName("Foglalkoztató megnevezése");
		jogviszonyModel.addColumnName("Jogosultság kezdet");
		jogviszonyModel.addColumnName("Jogosultság vége");
		jogviszonyModel.setAllColumnClasses(Object.class);
		jogviszonyModel.setMaxRows(4000);
		jogviszonyModel.setPageSize(4000);
		jogviszonyModel.addQueryListener(this);
	}

	private void initComponents() {
		foPanel = new JdvPanel();
		buttonPanel = new JdvPanel();
		cimLabel = new JdvLabel();
		tajLabel = new JdvLabel();
		tajConstField = new JdvConstField();
		jogviszonyScrollPane = new JdvScrollPane();
		jogviszonyTable = new JdvTable();
		kilepButton = new JdvButtonKilep();
		statusBarPanel = new JdvStatusBarPanel();

		setTitle("Jogviszonyok megtekintése");
		setName("BSZJ_52_1");
		foPanel.setLayout(null);

		cimLabel.setText("Biztosítási jogviszonyok");
		cimLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
		foPanel.add(cimLabel);
		cimLabel.setBounds(20, 10, 400, 19);

		tajLabel.setText("TAJ szám");
		foPanel.add(tajLabel);
		tajLabel.setBounds(20, 45, 70, 19);
		foPanel.add(tajConstField);
		tajConstField.setBounds(90, 45, 100, 25);

		jogviszonyTable.setModel(jogviszonyModel);
		jogviszonyTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		jogviszonyScrollPane.setViewportView(jogviszonyTable);
		foPanel.add(jogviszonyScrollPane);
		jogviszonyScrollPane.setBounds(10, 85, 765, 380);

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
		// Hands the frame's first KeyListener to the table so keys pressed in the table reach the
		// frame's own handling; this expects at least one KeyListener on the frame, otherwise
		// ls[0] throws.
		jogviszonyTable.addKeyListener(ls[0]);
		// Widths of 80 + 130 + 300 + 120 + 120 = 750 fit inside the 765-pixel scroll pane.
		jogviszonyTable.getColumnModel().getColumn(0).setPreferredWidth(80);
		jogviszonyTable.getColumnModel().getColumn(1).setPreferredWidth(130);
		jogviszonyTable.getColumnModel().getColumn(2).setPreferredWidth(300);
		jogviszonyTable.getColumnModel().getColumn(3).setPreferredWidth(120);
		jogviszonyTable.getColumnModel().getColumn(4).setPreferredWidth(120);
		statusBarPanel.setFrame(getName());
		statusBarPanel.registerJTable(jogviszonyTable);
	}

	private String getSql() {
		StringBuffer sb = new StringBuffer();
		// nvl shows the employer's registration number when present and otherwise the reporting
		// person's TAJ number, so the second column mixes both kinds.
		sb.append("select jgv.jgc_jogcimkod, nvl(to_char(jgv.bejelento_foglalkoztato),jgv.bejelento_taj_szam)");
		// rownum < 2 keeps the scalar subquery to at most one name, so a registration number with
		// several rows in the view still gives a single value.
		sb.append(", (select megnevezes from foglalk_foglalkoztatok_view fog where fog.NYILV_SZAM = jgv.bejelento_foglalkoztato and rownum < 2)");
		sb.append(", jgv.jogosultsag_kezdet_datum, jgv.jogosultsag_vege_datum, jgv.id");
		sb.append(" from taj_bsj_jogviszonyok jgv");
		// Single quotes in the TAJ are doubled, so 12'3 becomes '12''3' and the SQL literal stays
		// closed.
		sb.append(" where jgv.taj_szam = '" + tajConstField.getText().replace("'", "''") + "'");
		// The newest entitlement start comes first.
		sb.append(" order by jgv.jogosultsag_kezdet_datum desc");
		return sb.toString();
	}

	/** Megjelenéskor a szülő képernyő (TajSzamProvider) TAJ számának jogviszonyai töltődnek be. */
	public void setVisible(boolean visible) {
		// Loading runs only when the frame is being shown under a TajSzamProvider parent;
		// otherwise it appears with whatever the field and table already held.
		if (visible && getParentFrame() instanceof TajSzamProvider) {
			tajConstField.setText(((TajSzamProvider) getParentFrame()).getTajSzam());
			jogviszonyModel.setSql(getSql());
			jogviszonyModel.loadHits();
		}
		super.setVisible(visible);
	}

	public void hitsLoaded(JdvQueryEvent e) {
		// Error 1001 is shown for no rows; otherwise row 0 is selected.
		if (jogviszonyModel.getRowCount() == 0)
			JdvMessage.errorMsg(this, 1001);
		else
			jogviszonyTable.getSelectionModel().setSelectionInterval(0, 0);
	}
}
