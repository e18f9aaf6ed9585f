/*
 * Shows a search-only form: a TAJ field, a from–to date range and a results table whose query
 * model TAJ202_NY_Logic creates before the components are built, because initComponents attaches
 * that model to the table. Keresés runs validFrame first and loads data only if the TAJ number or
 * both dates are filled in; otherwise it shows an error. Results come back through hitsLoaded,
 * which reports an empty list or selects and focuses the first row. The TAJ keresés button opens a
 * TAJ101 child frame, and when it closes the value stored by setTajszam fills the TAJ field.
 */
package pelrerio.ta2.igazolvany.client;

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
import pelrerio.jdvt.query.client.JdvQueryEvent;
import pelrerio.jdvt.query.client.JdvQueryListener;
import pelrerio.jdvt.query.client.JdvQueryTableModel;
import pelrerio.krt.menu.client.KrtMenuModulFrame;
import pelrerio.ta2.igazolvany.client.logic.TAJ202_NY_Logic;
import pelrerio.ta2.lekerdezes.client.LekerdezesInterface;
import pelrerio.ta2.lekerdezes.client.TAJ101;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import org.apache.log4j.Category;

public class TAJ202_NY extends KrtMenuModulFrame implements ActionListener, JdvQueryListener, LekerdezesInterface {

private static final Category log = Category.getInstance(TAJ202_NY.class);
/**
 * The logic object owns model creation, column widths and data loading for this frame.
 */
TAJ202_NY_Logic tAJ202_NY_Logic = new TAJ202_NY_Logic();
/**
 * Created in beforeInitComponents; it must exist before initComponents calls setModel.
 */
private JdvQueryTableModel tajSzmModel;
private final NyomtatvanySaveBfClient nyomtatvanySaveBfClient = new NyomtatvanySaveBfClient();
/**
 * Starts empty, so closing TAJ101 without a setTajszam call clears the TAJ field.
 */
private String tajszam = "";
private JdvPanel buttonPanel;
private JdvPanel dataPanel;
private JdvLabel figyelemLabel1;
private JdvPanel foPanel;
private JdvDatePanel jdvBekerulesIdopontIg;
private JdvDatePanel jdvBekerulesIdopontTol;
private JdvLabel jdvLabel1;
private JdvLabel jdvLabel4;
private JdvLabel jdvLabel5;
private JdvLabel jdvLabel6;
private JdvTextField jdvTAJField;
private JdvButton keresesButton;
private JdvButtonKilep kilepButton;
private JdvStatusBarPanel statusBarPanel;
private JdvButton tajKeresesButton;
private JdvScrollPane tajScrollPane;
private JdvTable tajTable;

/**
 * Creates new form TAJ202_NY
 */
public TAJ202_NY() {
    // The order matters: the model comes first so that the table gets a real model, and
    // afterInitComponents needs the built table.
    beforeInitComponents();
    initComponents();
    afterInitComponents();
}

/**
 * This method is called from within the constructor to initialize the form.
 */

@SuppressWarnings("unchecked")
private void initComponents() {
foPanel = new pelrerio.jdvt.gui.JdvPanel();
dataPanel = new pelrerio.jdvt.gui.JdvPanel();
tajScrollPane = new pelrerio.jdvt.gui.JdvScrollPane();
tajTable = new pelrerio.jdvt.gui.JdvTable();
figyelemLabel1 = new pelrerio.jdvt.gui.JdvLabel();
jdvLabel1 = new pelrerio.jdvt.gui.JdvLabel();
jdvTAJField = new pelrerio.jdvt.gui.JdvTextField();
jdvLabel4 = new pelrerio.jdvt.gui.JdvLabel();
jdvBekerulesIdopontTol = new pelrerio.jdvt.gui.JdvDatePanel();
jdvLabel5 = new pelrerio.jdvt.gui.JdvLabel();
jdvBekerulesIdopontIg = new pelrerio.jdvt.gui.JdvDatePanel();
jdvLabel6 = new pelrerio.jdvt.gui.JdvLabel();
tajKeresesButton = new pelrerio.jdvt.gui.JdvButton();
buttonPanel = new pelrerio.jdvt.gui.JdvPanel();
keresesButton = new pelrerio.jdvt.gui.JdvButton();
kilepButton = new pelrerio.jdvt.gui.JdvButtonKilep();
statusBarPanel = new pelrerio.jdvt.gui.JdvStatusBarPanel();

setTitle("Házasságból eredő névváltozásból adódó, elutasított igazolványok");
setName("TAJ202_NY");
foPanel.setLayout(new java.awt.BorderLayout());

dataPanel.setLayout(null);

// The model must already be set here; the constructor guarantees this by calling
// beforeInitComponents first.
tajTable.setModel(tajSzmModel);
// Resizing is turned off so the preferred column widths from the logic object are kept, with
// horizontal scrolling instead.
tajTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
tajScrollPane.setViewportView(tajTable);

dataPanel.add(tajScrollPane);
// dataPanel has a null layout, so these setBounds calls alone decide where each child goes.
tajScrollPane.setBounds(0, 110, 775, 350);

figyelemLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
figyelemLabel1.setText("Adja meg a keresési feltételeket, vagy szűrés nélkül keressen a teljes listához");
figyelemLabel1.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
figyelemLabel1.setPreferredSize(new java.awt.Dimension(660, 20));
dataPanel.add(figyelemLabel1);
figyelemLabel1.setBounds(0, 10, 780, 20);

jdvLabel1.setText("TAJ szám");
dataPanel.add(jdvLabel1);
jdvLabel1.setBounds(20, 60, 60, 19);

// The field accepts at most 9 digits.
jdvTAJField.setMaxNrOfChars(9);
jdvTAJField.setOnlyNumber(true);
dataPanel.add(jdvTAJField);
jdvTAJField.setBounds(90, 60, 110, 25);

jdvLabel4.setText("Bekerülés időpontja");
dataPanel.add(jdvLabel4);
jdvLabel4.setBounds(340, 60, 140, 19);
dataPanel.add(jdvBekerulesIdopontTol);
jdvBekerulesIdopontTol.setBounds(480, 60, 89, 26);

jdvLabel5.setText("-tól");
dataPanel.add(jdvLabel5);
jdvLabel5.setBounds(580, 60, 30, 19);
dataPanel.add(jdvBekerulesIdopontIg);
jdvBekerulesIdopontIg.setBounds(610, 60, 89, 26);

jdvLabel6.setText("-ig");
dataPanel.add(jdvLabel6);
jdvLabel6.setBounds(710, 60, 30, 20);

tajKeresesButton.setMnemonic('T');
tajKeresesButton.setText("TAJ keresés");
tajKeresesButton.setPreferredSize(new java.awt.Dimension(103, 25));
// Both buttons use this frame as listener, and actionPerformed dispatches by action command.
tajKeresesButton.addActionListener(this);
dataPanel.add(tajKeresesButton);
tajKeresesButton.setBounds(210, 60, 110, 25);

foPanel.add(dataPanel, java.awt.BorderLayout.CENTER);

buttonPanel.setPreferredSize(new java.awt.Dimension(780, 50));

keresesButton.setText("Keresés");
keresesButton.setPreferredSize(new java.awt.Dimension(110, 25));
keresesButton.addActionListener(this);
buttonPanel.add(keresesButton);

buttonPanel.add(kilepButton);

foPanel.add(buttonPanel, java.awt.BorderLayout.SOUTH);

getContentPane().add(foPanel, java.awt.BorderLayout.CENTER);

getContentPane().add(statusBarPanel, java.awt.BorderLayout.SOUTH);

java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
// Centres an 800x600 window. For example, on a 1280x1024 screen the origin is (240, 212).
setBounds((screenSize.width-800)/2, (screenSize.height-600)/2, 800, 600);

}

  private void beforeInitComponents() {
	// Builds the query model and passes this frame, which implements JdvQueryListener.
	tajSzmModel = tAJ202_NY_Logic.createTajModel(this);
  }

  private void afterInitComponents() {
   KeyListener[] ls = getListeners(KeyListener.class);
	// Shares the frame's first KeyListener with the table so key handling works inside the table
	// too. With no registered listener, ls[0] throws ArrayIndexOutOfBoundsException.
	tajTable.addKeyListener(ls[0]);
   //Ez statusbar kiíráshoz kell.
   //Table beállítása azonosítóra, így nem a DEFAULT fejlécet írja ki, hanem az idString-et!!!!
	tAJ202_NY_Logic.setTajTableColumnsPreferredWidth(tajTable);
	statusBarPanel.setFrame(this.getName());
	// Binds the status bar to this frame's name and table.
	statusBarPanel.registerJTable(tajTable);

	tajTable.setEnabled(true);

  }

/**
Egy kérés eredményének feldolgozása.
*
@param queryEvent JdvQueryEvent az esemény.
*/

public void hitsLoaded(JdvQueryEvent queryEvent) {
 JdvMessage.clearMessage();
 // Only results from this frame's model are handled.
 if (queryEvent.getSource() == tajSzmModel) {
  if (tajSzmModel.getRowCount() == 0) {
    // Message 1001 is shown when the query returns no rows; the table is left as it is.
    JdvMessage.errorMsg(this, 1001);
  } else {
tajTable.setEnabled(true);
// Selects the first row and moves focus to the table for keyboard use.
tajTable.getSelectionModel().setSelectionInterval(0, 0);
tajTable.requestFocusInWindow();
}
}
}

/**
Nyomógombok eseménykezelője, a konkrét esemény a gomb Action parancsa alapján történik:
keresés - keresés a megadott feltételek alapján,*
TAJ keresés - a TAJ101 képernyő megnyitása.*
*
@param actionEvent ActionEvent a metódushívás oka.
*/

public void actionPerformed(ActionEvent actionEvent) {
String actionCommand = actionEvent.getActionCommand();
log.info("Action command: " + actionCommand);
// Buttons are matched by their action command, which for Swing buttons defaults to the button text
// when none is set.
if (actionCommand.equals(keresesButton.getActionCommand()))
{clickKeres();}
else if (actionCommand.equals(tajKeresesButton.getActionCommand()))
{clickTajKereses();}
}

/**
TAJ keresés gombra meghívja a TAJ101 képernyőt
 */
private void clickTajKereses() {
	// Opens TAJ101 by class name with hívási mód 9 and the kab alkalmazás flag set before showing
	// it.
	TAJ101 taj101 = (TAJ101) createChildFrame("pelrerio.ta2.lekerdezes.client.TAJ101"); 
	taj101.setHivasiMod(9);
	taj101.setKabAlkalmazas(true);
	taj101.setVisible(true);
	taj101.addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowClosed(java.awt.event.WindowEvent evt) {
			// Runs only on windowClosed and copies the last value given to setTajszam.
			jdvTAJField.setText(tajszam);
		}
	});
	
}

/**
Kereses a megadott szűréssel.
 */
private void clickKeres() {
 // The search runs only when validFrame accepts the filters. For example, a TAJ number alone
 // passes, and so do both dates, but a single date does not.
 if(validFrame()){
  tAJ202_NY_Logic.loadTajTableData(
                    						this,
                    						tajSzmModel,
                    						jdvTAJField.getText(),
                    						jdvBekerulesIdopontTol.getDateStr(),
                    						jdvBekerulesIdopontIg.getDateStr());
 } else
{
  // Shown when no usable condition is given, such as an empty TAJ field with only the from-date
  // set.
  JdvMessage.errorMsg (this, "A keresési feltételek közül legalább egyet meg kell adni");
}
}
	/**
	 * Checks that at least one search condition is given.
	 * 
	 * @return boolean <code>true</code>: the TAJ number or both dates are filled in.
	 */
   private boolean validFrame() {
  // A non-empty TAJ text is enough on its own. The date check below runs only when the TAJ field
  // is empty.
  if(!"".equals(jdvTAJField.getText())){
      return true;
  } else if((!"".equals(jdvBekerulesIdopontIg.getDateStr())) && (!"".equals(jdvBekerulesIdopontTol.getDateStr()))){
      // Both dates must be non-empty. For example, from-date set but to-date "" gives false.
      return true;
  } else
   	return false;
   }
   
/* (non-Javadoc)
 * 
 * @see
 * pelrerio.ta2.lekerdezes.client.LekerdezesInterface#setTajszam(java.lang.String
 * ) */
@Override
public void setTajszam(String tajszam) {
	// Only stores the value; the field is filled when the TAJ101 window closes.
	this.tajszam = tajszam;
}

}
