/*
 * Shows the rows of taj_bsj_jogviszonyok for one TAJ number in a dialog and passes the chosen row
 * back to the frame that opened it. The caller fills the state through the setters, may call
 * megkulonboztetes, and then calls startLoad. startLoad builds SQL from that state and from the
 * parent frame's class, and hitsLoaded reacts when the query model reports its rows. The Választ
 * button or a double click runs clickTovabb, which checks the row and hands its values to a TAJ222
 * or TAJ222_U parent before closing. The parent's class decides the filter, the sort column, the
 * highlighted column and the values returned.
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

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Category;

/**
 * Serves as its own button listener, query result listener and table selection listener.
 */
public class TAJ223 extends JdvDialog implements ActionListener, JdvQueryListener, ListSelectionListener {

	private static final Category log = Category.getInstance(TAJ223.class);

	/**
	 * Created at field initialisation so createModel can configure it before initComponents binds
	 * it to the table.
	 */
	private JdvQueryTableModel tetelekTableModel = new JdvQueryTableModel(new JdvQueryClient());

	private String tajSzam;

	private String hasznaltNev;

	private JdvDate jarfizKezdDatum;

	private BigDecimal jgvId;

	private String jgvTipus;

	/**
	 * Click count of the latest mouse press on the table. It is read and reset to 0 only inside
	 * the event-thread check that the timer posts.
	 */
	private int eventCnt = 0;

	/**
	 * A non-daemon timer, so dispose cancels it to keep its thread from outliving the dialog.
	 */
	Timer timer = new Timer("doubleClickTimer", false);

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

	public TAJ223() {
		this(new Frame(), true);
	}

	public TAJ223(Frame parent,boolean modal) {
		super(parent,modal);
		// The model is configured first, initComponents then sets it on the table, and only after
		// that can afterInitComponents address the five table columns.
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
		// double click detection: after the first click wait, then check how many clicks arrived
		tetelekTable.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				eventCnt = evt.getClickCount();
				// Only a first press schedules a check. A second press within 400 ms just raises
				// eventCnt to 2, so the check treats it as a double click and calls clickTovabb.
				if (evt.getClickCount() == 1) {
					timer.schedule(new TimerTask() {
						public void run() {
							// the check runs on the event thread, where the counter is also changed
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									if (eventCnt == 1) {
										// A single click is only logged to stderr, and row
										// selection is left to the table itself.
										System.err.println("You did a single click.");
									} else if (eventCnt > 1) {
										clickTovabb();
									}
									// Reset so the next first press opens a fresh 400 ms window.
									eventCnt = 0;
								}
							});
						}
					}, 400);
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
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Adatok");
		setName("TAJ223");
		formPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		formPanel.setPreferredSize(new Dimension(600, 450));
		// With a null layout, every child is placed by its own setBounds call after it is added.
		formPanel.setLayout(null);
		tetelekTable.setModel(tetelekTableModel);
		tableScrollpane.setViewportView(tetelekTable);
		formPanel.add(tableScrollpane);
		tableScrollpane.setBounds(15, 70, 750, 300);
		buttonPanel.setLayout(null);
		valasztButton.setMnemonic('T');
		valasztButton.setText("V\u00e1laszt");
		valasztButton.addActionListener(this);
		buttonPanel.add(valasztButton);
		valasztButton.setBounds(270, 30, 100, 25);
		buttonPanel.add(visszaButton);
		visszaButton.setBounds(400, 30, 80, 25);
		formPanel.add(buttonPanel);
		buttonPanel.setBounds(5, 370, 760, 70);
		szemelyTajSzamLabel.setText("Bejelentett szem\u00e9ly TAJ sz\u00e1ma:");
		formPanel.add(szemelyTajSzamLabel);
		szemelyTajSzamLabel.setBounds(20, 5, 200, 19);
		// Display only: disabled, and limited to 9 digits.
		tajTextField.setEnabled(false);
		tajTextField.setMaxNrOfChars(9);
		tajTextField.setOnlyNumber(true);
		formPanel.add(tajTextField);
		tajTextField.setBounds(230, 5, 82, 25);
		formPanel.add(szemelyNeveConstField);
		szemelyNeveConstField.setBounds(320, 5, 450, 25);
		// Starts selected, so the first load under a TAJ222 parent already applies the start-date
		// filter.
		eloirasDatumUtaniakCheckBox.setSelected(true);
		eloirasDatumUtaniakCheckBox.setText("Csak a j\u00e1rul\u00e9kfizet\u00e9s kezdet ut\u00e1ni jogviszonyok l\u00e1tsz\u00f3djanak");
		eloirasDatumUtaniakCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				eloirasDatumUtaniakCheckBoxActionPerformed(evt);
			}
		});
		formPanel.add(eloirasDatumUtaniakCheckBox);
		eloirasDatumUtaniakCheckBox.setBounds(20, 30, 420, 27);
		getContentPane().add(formPanel, "Center");
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the 794 by 480 window: on a 1920 by 1080 screen x is (1920-794)/2 = 563 and y is
		// (1080-480)/2 = 300.
		setBounds((screenSize.width - 794) / 2, (screenSize.height - 480) / 2, 794, 480);
	}

	private void eloirasDatumUtaniakCheckBoxActionPerformed(ActionEvent evt) {
		// Reloads because getSql reads the checkbox state.
		startLoad();
	}

	/**
	 * Assembles the query text from the current field values, the checkbox and the class of the
	 * parent frame, and it is called fresh on each load.
	 */
	private String getSql() {
		StringBuffer sb = new StringBuffer();
		sb.append("select nvl(to_char(jgv.bejelento_foglalkoztato),jgv.bejelento_taj_szam) as bejelento_foglalkoztato, (select megnevezes from foglalk_foglalkoztatok_view fog where fog.NYILV_SZAM = jgv.bejelento_foglalkoztato and rownum < 2) as megnevezes ");
		sb.append("      ,jgv.jgc_jogcimkod ");
		sb.append("      ,jgv.jogosultsag_kezdet_datum ");
		sb.append("      ,jgv.jogosultsag_vege_datum ");
		sb.append("      ,jgv.id ");
		sb.append("from   taj_bsj_jogviszonyok jgv ");
		// Under a TAJ222 parent, type U keeps codes starting with 1 and type B keeps codes
		// starting with 2. Under a TAJ222_U parent, only rows with an end date are kept.
		if (getParentFrame() instanceof TAJ222){
			if ("U".equals(jgvTipus)){
				sb.append("where  jgv.jgc_jogcimkod like '1%' ");
			}else if ("B".equals(jgvTipus)){
				sb.append("where  jgv.jgc_jogcimkod like '2%' ");
			}
		}else if(getParentFrame() instanceof TAJ222_U){
			sb.append("where  jogosultsag_vege_datum is not null ");
		}
		// quotes doubled so the value stays inside the SQL literal
		String tajSzamSql = tajSzam == null ? null : tajSzam.replace("'", "''");
		sb.append("  and  jgv.taj_szam = '"+ tajSzamSql +"' ");
		// These two codes are excluded here and are refused again in clickTovabb.
		sb.append("  and  jgv.jgc_jogcimkod not in ('2660','2661') ");
		if (getParentFrame() instanceof TAJ222){
			if(eloirasDatumUtaniakCheckBox.isSelected()){
				// to_date parses the value with the mask YYYY.MM.DD, so jarfizKezdDatum must be
				// set and its toString must produce that layout.
				sb.append("  and  jgv.jogosultsag_kezdet_datum >= to_date('"+ jarfizKezdDatum.toString() +"','YYYY.MM.DD') ");
			}
			// Positions refer to the select list: 5 is jogosultsag_vege_datum and 4 is
			// jogosultsag_kezdet_datum, with the latest first in both cases.
			sb.append(" order by 5 desc");
		}else{
			sb.append(" order by 4 desc");
		}
		return sb.toString();
	}

	private void createModel() {
		tetelekTableModel.setOriginalHitLoader();
		// Six internal names but only five headers, so ID has no header of its own.
		tetelekTableModel.setInternalColumnNames(new String[] { "BEJELENTO_FOGLALKOZTATO", "MEGNEVEZES", "JGC_JOGCIMKOD", "JOGOSULTSAG_KEZDET_DATUM", "JOGOSULTSAG_VEGE_DATUM", "ID"});
		tetelekTableModel.setColumnCount(5);
		tetelekTableModel.addColumnName("Nyilv\u00e1ntart\u00e1si sz\u00e1m");
		tetelekTableModel.addColumnName("Foglalkoztat\u00f3 megnevez\u00e9se");
		tetelekTableModel.addColumnName("Jogc\u00edmk\u00f3d");
		tetelekTableModel.addColumnName("Jogosults\u00e1g kezdet");
		tetelekTableModel.addColumnName("Jogosults\u00e1g v\u00e9ge");
		tetelekTableModel.setAllColumnClasses(Object.class);
		// At most 4000 rows, all loaded as a single page.
		tetelekTableModel.setMaxRows(4000);
		tetelekTableModel.setPageSize(4000);
		tetelekTableModel.addQueryListener(this);
	}

	private void initModel() {
		// Widths are set by view index and match the five headers given in createModel.
		tetelekTable.getColumnModel().getColumn(0).setPreferredWidth(105);
		tetelekTable.getColumnModel().getColumn(1).setPreferredWidth(220);
		tetelekTable.getColumnModel().getColumn(2).setPreferredWidth(50);
		tetelekTable.getColumnModel().getColumn(3).setPreferredWidth(100);
		tetelekTable.getColumnModel().getColumn(4).setPreferredWidth(100);
		// Puts the dialog's first registered key listener on the table as well, so at least one
		// must already be registered when this runs.
		KeyListener[] ls = getListeners(KeyListener.class);
		tetelekTable.addKeyListener(ls[0]);
	}

	public void startLoad() {
		// The SQL is rebuilt on every load, and the table stays disabled until hitsLoaded
		// re-enables it.
		tetelekTableModel.setSql(getSql());
		tetelekTable.setEnabled(false);
		tetelekTableModel.loadHits();
	}

	public void hitsLoaded(JdvQueryEvent queryEvent) {
		if(queryEvent.getSource()==tetelekTableModel){
			// With zero rows the table stays disabled and a message is shown. Otherwise the first
			// row is selected and the table gets focus.
			if(tetelekTableModel.getRowCount()==0){
				JdvMessage.errorMsg(this,"Nincs tal\u00e1lat");
			}else{
				tetelekTable.setEnabled(true);
				tetelekTable.getSelectionModel().setSelectionInterval(0,0);
				tetelekTable.requestFocus();
			}
		}
	}

	/**
	 * Uses a yellow background to mark the start column under a TAJ222 parent or the end column
	 * under a TAJ222_U parent. The checkbox is shown only for TAJ222 because only that branch of
	 * getSql reads it.
	 */
	public void megkulonboztetes(){
		DefaultTableCellRenderer render2 = new DefaultTableCellRenderer() ;
		render2.setBackground(new Color(255,255,100));
		if(getParentFrame() instanceof TAJ222){
			tetelekTable.getColumnModel().getColumn(3).setCellRenderer(render2);
			eloirasDatumUtaniakCheckBox.setVisible(true);
		}else if(getParentFrame() instanceof TAJ222_U){
			tetelekTable.getColumnModel().getColumn(4).setCellRenderer(render2);
			eloirasDatumUtaniakCheckBox.setVisible(false);
		}
	}

	public void actionPerformed(ActionEvent e) {
		String actionCommand = e.getActionCommand();
		// Matches the event by comparing its action command with the Választ button's command.
		if (actionCommand.equals(valasztButton.getActionCommand())) {
			clickTovabb();
		}
	}

	private void clickTovabb() {
		// Returns early, with a message, when no row is selected.
		if (tetelekTable.getSelectedRow() < 0) {
			JdvMessage.errorMsg(this, "Nincs kiv\u00e1lasztott sor!");
			return;
		}
		String jgvJogcimKod = (String) tetelekTableModel.getValueAt(tetelekTable.getSelectedRow(), "JGC_JOGCIMKOD");
		JdvDate jgvKezdetDatum = (JdvDate) tetelekTableModel.getValueAt(tetelekTable.getSelectedRow(), "JOGOSULTSAG_KEZDET_DATUM");
		// Codes 2660 and 2661 are refused here even though the query already leaves them out.
		if(!("2660".equals(jgvJogcimKod) || "2661".equals(jgvJogcimKod))){
			if(getParentFrame() instanceof TAJ222){
				// compareTo < 1 rejects a start date equal to or earlier than jarfizKezdDatum, so
				// only a strictly later start passes.
				if (jgvKezdetDatum.compareTo(jarfizKezdDatum) < 1) {
					JdvMessage.errorMsg(this, "A v\u00e1lasztott jogviszony kezdetnek nagyobbnak kell lennie a j\u00e1rul\u00e9k el\u0151\u00edr\u00e1s d\u00e1tum\u00e1n\u00e1l!");
					return;
				}
				TAJ222 parent = (TAJ222)getParentFrame();
				parent.setMegszJgvAdatok(jgvKezdetDatum, jgvJogcimKod);
			}else if(getParentFrame() instanceof TAJ222_U){
				String jgvNyilvSzam = (String) tetelekTableModel.getValueAt(tetelekTable.getSelectedRow(), "BEJELENTO_FOGLALKOZTATO");
				TAJ222_U parent = (TAJ222_U)getParentFrame();
				try{
					// Sends the day after the end date: Calendar.add rolls over month and year, so
					// an end on the last day of a month gives the first of the next. An exception
					// here is only printed, and the dialog still closes.
					JdvDate eloirasDatum = (JdvDate) tetelekTableModel.getValueAt(tetelekTable.getSelectedRow(), "JOGOSULTSAG_VEGE_DATUM");
					Calendar c = Calendar.getInstance();
					c.setTime(eloirasDatum);
					c.add(Calendar.DATE, 1);
					Date dt=c.getTime();
					parent.setJgvMegszEloirasAdatok(new JdvDate(dt),jgvJogcimKod,jgvKezdetDatum,jgvNyilvSzam);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			this.close();
		}else {
			JdvMessage.errorMsg(this, "2660-as és 2661-es jogcímkódú jogivszony nem választható ki!");
			return;
		}
	}

	public void valueChanged(ListSelectionEvent listSelectionEvent) {
		// Skips the intermediate events fired while a selection is still being dragged.
		if (listSelectionEvent.getValueIsAdjusting()) {
			return;
		}
		ListSelectionModel lsm = (ListSelectionModel) listSelectionEvent.getSource();
		if (lsm == tetelekTable.getSelectionModel()) {
			if (tetelekTable.getSelectedRowCount() > 0) {
			}
		}
	}

	public String getTajSzam() {
		return tajSzam;
	}

	public void setTajSzam(String tajSzam) {
		// Each setter with a display field also copies the value into that field.
		this.tajSzam = tajSzam;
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
		// Read by the getSql filter and by the comparison in clickTovabb, so under a TAJ222 parent
		// it must be set before either of them runs.
		this.jarfizKezdDatum = jarfizKezdDatum;
	}

	public String getJgvTipus() {
		return jgvTipus;
	}

	public void setJgvTipus(String jgvTipus) {
		// Read only by getSql, and only when the parent is a TAJ222.
		this.jgvTipus = jgvTipus;
	}
}
