/*
 * Shows a modal dialog that lists error codes and their names for one person, whose TAJ number and
 * name appear read-only above the table. The caller sets the person's data and a comma-separated
 * code list through the setters, then calls startLoad, which builds the query from that list and
 * asks the table model to load it. The model reports completion through hitsLoaded, which enables
 * the table and selects the first row, or shows a no-hits message. The model is configured before
 * the components are built because initComponents attaches it to the table.
 */
package pelrerio.ta2.tajszam.client;

import pelrerio.jdvt.gui.JdvButtonVissza;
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

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Category;

public class TAJ226 
	extends JdvDialog
	implements ActionListener, JdvQueryListener, ListSelectionListener
{
	
	private static final Category log = Category.getInstance(TAJ226.class);
    /**
     * The table model is created at field initialisation, so it already exists when the
     * constructor body runs createModel.
     */
    private JdvQueryTableModel tetelekTableModel = new JdvQueryTableModel(
        new JdvQueryClient());
	private String tajSzam;
	private String hasznaltNev;
	/**
	 * Comma-separated error codes. They must be set before startLoad, since getSql calls replace
	 * on this value and a null value throws NullPointerException.
	 */
	private String hibakodok;
    //GEN-BEGIN:variables
    private JdvPanel buttonPanel;

    private JdvPanel formPanel;
    private JdvConstField szemelyNeveConstField;
    private JdvLabel szemelyTajSzamLabel;
    private JdvScrollPane tableScrollpane;
    private JdvTextField tajTextField;
    private JdvTable tetelekTable;
    private JdvButtonVissza visszaButton;
    //GEN-END:variables

    public TAJ226() {
        // Uses a fresh Frame as owner and makes the dialog modal.
        this(new Frame(), true);
    }

    public TAJ226(Frame parent, boolean modal) {
        super(parent, modal);
        // The order matters. Columns and the listener must be set on the model before
        // initComponents binds it to the table, and initModel needs the table's column model,
        // which exists only after that binding.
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
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    //GEN-BEGIN:initComponents
    private void initComponents() {
        // <editor-fold defaultstate="collapsed" desc=" Generated Code "> 
        formPanel = new JdvPanel();
        tableScrollpane = new JdvScrollPane();
        tetelekTable = new JdvTable();
        buttonPanel = new JdvPanel();
        szemelyTajSzamLabel = new JdvLabel();
        tajTextField = new JdvTextField();
        szemelyNeveConstField = new JdvConstField();
        visszaButton = new JdvButtonVissza();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Adatok");
        setName("TAJ226");


        formPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        formPanel.setPreferredSize(new Dimension(600, 450));
        // With a null layout, every child is placed only by its setBounds values.
        formPanel.setLayout(null);

        tetelekTable.setModel(tetelekTableModel);

        tableScrollpane.setViewportView(tetelekTable);
        tableScrollpane.setBounds(15,50,750,130);
        formPanel.add(tableScrollpane);

        buttonPanel.setLayout(null);
        buttonPanel.setBounds(10,190,760,50);
        formPanel.add(buttonPanel);

        szemelyTajSzamLabel.setText("Bejelentett személy TAJ száma:");
        szemelyTajSzamLabel.setBounds(20,5,200,19);
        formPanel.add(szemelyTajSzamLabel);

        // The TAJ field is display-only: it is disabled, accepts digits only, holds at most 9
        // characters and is filled by setTajSzam.
        tajTextField.setEnabled(false);
        tajTextField.setMaxNrOfChars(9);
        tajTextField.setOnlyNumber(true);
        tajTextField.setBounds(230,5,82,25);
        formPanel.add(tajTextField);

        formPanel.add(szemelyNeveConstField);
        szemelyNeveConstField.setBounds(320,5,450,25);

        visszaButton.setBounds(330,200,80,25);
        formPanel.add(visszaButton);

        getContentPane().add(formPanel, "Center");

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the fixed 794x291 dialog. On a 1920x1080 screen it lands at x=(1920-794)/2=563
        // and y=(1080-291)/2=394.
        setBounds((screenSize.width-794)/2,(screenSize.height-291)/2,794,291);
        // </editor-fold>
        //GEN-END:initComponents
    }

    private String getSql() {
    	System.out.println("getSql: " + hibakodok);
        StringBuffer sb = new StringBuffer();
        // WHERE 1=1 lets the code-list condition be appended with "and". For example, hibakodok
        // "A1,B'2" becomes in('A1','B''2'): quotes are doubled first, then each comma becomes a
        // quote-comma-quote separator.
        sb.append(" select hibakod, nev " +
        		  " from taj_hib_tipus_hibak " +
        		  " where 1=1 ");
        // a vesszővel elválasztott hibakódokból idézőjeles SQL lista lesz
        sb.append(" and hibakod in('" + hibakodok.replace("'","''").replace(",","','") + "') ");
        sb.append(" order by hibakod");
        return sb.toString();
    }

    private void createModel() {
        tetelekTableModel.setOriginalHitLoader();
        tetelekTableModel.setInternalColumnNames(new String[] {
            "HIBAKOD", "NEV"
        });
        // The two display headers match the internal names HIBAKOD and NEV in the same order.
        tetelekTableModel.setColumnCount(2);
        tetelekTableModel.addColumnName("Hibakód");
        tetelekTableModel.addColumnName("Megnevezés");
        tetelekTableModel.setAllColumnClasses(Object.class);
        tetelekTableModel.setMaxRows(4000);
        tetelekTableModel.setPageSize(4000);
		
		// Registers this dialog so the model calls hitsLoaded when a load finishes.
		tetelekTableModel.addQueryListener (this);
    }

    private void initModel() {
        // Column indexes 0 and 1 exist only because createModel gave the model two columns.
        tetelekTable.getColumnModel().getColumn(0).setPreferredWidth(50);
        tetelekTable.getColumnModel().getColumn(1).setPreferredWidth(400);
        // VIGYÁZAT: az egésztábla billentyűleslevéseit figyelő adaptert is 
        // hozzá kell rendelni a listázó táblához!
        KeyListener[] ls = getListeners(KeyListener.class);
        // Only the first KeyListener registered on the dialog is forwarded to the table. The
        // dialog must already have at least one, or reading element 0 throws.
        tetelekTable.addKeyListener(ls[0]);
    }


    public void startLoad()
    {
		// A D A T O K   B E O L V A S A S A
		tetelekTableModel.setSql(getSql());
		// The table stays disabled while loading, and hitsLoaded re-enables it only if rows
		// arrived.
		tetelekTable.setEnabled(false);
		tetelekTableModel.loadHits();
    }

    /**
     * Ezt a metódust hívja meg a tetelekTableModel.
     * Ha minden rekord betöltõdött, akkor engedélyezi a tetelekTable component-et és beállítja az
     * aktuális kurzor helyet az elsõ sorra.
     * @param queryEvent
     */
    public void hitsLoaded (JdvQueryEvent queryEvent)
    {
        // Events from any other model this dialog might listen to are ignored.
        if (queryEvent.getSource() == tetelekTableModel) 
        {
            if (tetelekTableModel.getRowCount() == 0) 
            {
                // With no rows, the table stays disabled, as startLoad left it.
                JdvMessage.errorMsg(this, "Nincs találat");
            } 
            else 
            {
                tetelekTable.setEnabled(true);
                // Selecting row 0 and focusing the table lets the user move through the results
                // with the keyboard right away.
                tetelekTable.getSelectionModel().setSelectionInterval(0,0);
                tetelekTable.requestFocus();
            }
        }
    }


    public void actionPerformed(ActionEvent e) {
    }

    /**
     * A tetelekTable kijelölésének változását figyeli; jelenleg nem csinál semmit.
     * @param listSelectionEvent ListSelectionEvent
     */
    public void valueChanged (ListSelectionEvent listSelectionEvent) {
        // Skips intermediate events while a selection change is still in progress.
        if (listSelectionEvent.getValueIsAdjusting()) return;

        ListSelectionModel lsm = (ListSelectionModel) listSelectionEvent.getSource();
        if (lsm == tetelekTable.getSelectionModel() && tetelekTable.getSelectedRowCount() > 0) {
        }
    }

    public String getTajSzam()
    {
        return tajSzam;
    }

    public void setTajSzam(String tajSzam) {
        this.tajSzam = tajSzam;
        // Keeps the stored value and the displayed text in step.
        tajTextField.setText(tajSzam);
    }

    public String getHasznaltNev() {
        return hasznaltNev;
    }

    public void setHasznaltNev(String hasznaltNev) {
        this.hasznaltNev = hasznaltNev;
        szemelyNeveConstField.setText(hasznaltNev);
    }

    public String getHibakodok()
    {
    	return hibakodok;
    }
    
    public void setHibakodok(String hibakodok)
    {
    	// The value is only stored here and takes effect at the next startLoad.
    	this.hibakodok = hibakodok;
    }
     
}
