/*
 * Modal dialog for entering up to five previous foreign residences, laid out as five fixed rows,
 * each with a name field, a start date panel and an end date panel. setDefaultValues fills the
 * rows from the parent window's list. Pressing the record button runs validateFrame, which reports
 * each row whose name is filled but which lacks a date. Only when every row passes does it hand a
 * freshly built list back to the parent through parentFrameRefresh and close the dialog. Both
 * directions cast the parent frame to TAJ101_11, so a parent of any other type makes the cast
 * fail.
 */
package pelrerio.ta2.taj101.client;

import pelrerio.jdvt.gui.JdvButton;
import pelrerio.jdvt.gui.JdvButtonVissza;
import pelrerio.jdvt.gui.JdvDatePanel;
import pelrerio.jdvt.gui.JdvDialog;
import pelrerio.jdvt.gui.JdvLabel;
import pelrerio.jdvt.gui.JdvMessage;
import pelrerio.jdvt.gui.JdvPanel;
import pelrerio.jdvt.gui.JdvTextField;
import pelrerio.ta2.taj101.KulfLakohely;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Ablak az előző külföldi lakóhely adatok bekérésére
 */
public class KulfLakohelyBekeres extends JdvDialog
        implements FocusListener {

    //<editor-fold defaultstate="collapsed" desc="Változó deklarálás">
    private JdvButton buttonRogzit;
    private JdvButtonVissza buttonVissza;
    private JdvLabel elsolLabel;
    private JdvLabel elsolLabel1;
    private JdvLabel elsolLabel2;
    private JdvLabel elsolLabel3;
    private JdvLabel elsolLabel4;
    private JdvPanel gombPanel;
    private JdvLabel jdvLabel1;
    private JdvPanel jdvPanel1;
    /**
     * Rows are matched by their digit: kezdeteN and vegeN belong with kulfLakohelyNTextField, and
     * that row is marked "N." on the left.
     */
    private JdvDatePanel kezdete1DatePanel;
    private JdvDatePanel kezdete2DatePanel;
    private JdvDatePanel kezdete3DatePanel;
    private JdvDatePanel kezdete4DatePanel;
    private JdvDatePanel kezdete5DatePanel;
    private JdvLabel kezdeteLabel;
    private JdvTextField kulfLakohely1TextField;
    private JdvTextField kulfLakohely2TextField;
    private JdvTextField kulfLakohely3TextField;
    private JdvTextField kulfLakohely4TextField;
    private JdvTextField kulfLakohely5TextField;
    private JdvLabel kulfLakohelyLabel;
    private JdvDatePanel vege1DatePanel;
    private JdvDatePanel vege2DatePanel;
    private JdvDatePanel vege3DatePanel;
    private JdvDatePanel vege4DatePanel;
    private JdvDatePanel vege5DatePanel;
    private JdvLabel vegeLabel;
    //</editor-fold>

    /** Creates new form KulfLakohelyBekeres */
    public KulfLakohelyBekeres() {
        // Chains to the two-argument constructor with no parent frame and with modal set to true.
        this(null, true);
    }

    /** Creates new form KulfLakohelyBekeres */
    public KulfLakohelyBekeres(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Creates every component inside the constructor, because the public methods below use
        // these fields without null checks.
        initComponents();
    }

    /**
     * Places every component with absolute bounds on a panel that has no layout manager. Rows sit
     * 40 pixels apart from y=60 (60, 100, 140, 180, 220), with the name field at x=40, the start
     * date at x=450 and the end date at x=570, matching the header labels at y=30.
     */
    private void initComponents() {
        //<editor-fold defaultstate="collapsed" desc="Komponensek inicializálása">
        jdvPanel1 = new JdvPanel();
        kulfLakohely1TextField = new JdvTextField();
        vegeLabel = new JdvLabel();
        kezdeteLabel = new JdvLabel();
        kulfLakohelyLabel = new JdvLabel();
        elsolLabel = new JdvLabel();
        jdvLabel1 = new JdvLabel();
        gombPanel = new JdvPanel();
        buttonRogzit = new JdvButton();
        buttonVissza = new JdvButtonVissza();
        kezdete1DatePanel = new JdvDatePanel();
        vege1DatePanel = new JdvDatePanel();
        kulfLakohely2TextField = new JdvTextField();
        kezdete2DatePanel = new JdvDatePanel();
        vege2DatePanel = new JdvDatePanel();
        kulfLakohely3TextField = new JdvTextField();
        kezdete3DatePanel = new JdvDatePanel();
        vege3DatePanel = new JdvDatePanel();
        kulfLakohely4TextField = new JdvTextField();
        kezdete4DatePanel = new JdvDatePanel();
        vege4DatePanel = new JdvDatePanel();
        kulfLakohely5TextField = new JdvTextField();
        kezdete5DatePanel = new JdvDatePanel();
        vege5DatePanel = new JdvDatePanel();
        elsolLabel1 = new JdvLabel();
        elsolLabel2 = new JdvLabel();
        elsolLabel3 = new JdvLabel();
        elsolLabel4 = new JdvLabel();

        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="Panel beállítása">
            addWindowListener(new java.awt.event.WindowAdapter() {

                @Override
                public void windowClosing(java.awt.event.WindowEvent evt) {
                    // Sends the window-closing event to closeDialog(WindowEvent), which has an
                    // empty body in this class.
                    closeDialog(evt);
                }
            });
            // With a null layout, each child's position and size come only from its own setBounds
            // call; a child added without one keeps a zero size and cannot be seen.
            jdvPanel1.setLayout(null);

        // Each name field takes at most 200 characters and upper-cases its input. The dialog
        // listens to the field's focus so that focusLost can re-evaluate the record button; the
        // same setup repeats for rows 2 to 5.
        kulfLakohely1TextField.setMaxNrOfChars(200);
        kulfLakohely1TextField.setUpperCase(true);
        kulfLakohely1TextField.addFocusListener(this);
        jdvPanel1.add(kulfLakohely1TextField);
        kulfLakohely1TextField.setBounds(40, 60, 390, 25);

        vegeLabel.setText("V\u00e9ge");
        jdvPanel1.add(vegeLabel);
        vegeLabel.setBounds(570, 30, 165, 19);

        kezdeteLabel.setText("Kezdete");
        jdvPanel1.add(kezdeteLabel);
        kezdeteLabel.setBounds(450, 30, 110, 19);

        kulfLakohelyLabel.setText("K\u00fclf\u00f6ldi lak\u00f3hely");
        jdvPanel1.add(kulfLakohelyLabel);
        kulfLakohelyLabel.setBounds(40, 30, 315, 19);

        elsolLabel.setText("5.");
        jdvPanel1.add(elsolLabel);
        elsolLabel.setBounds(10, 220, 15, 19);

        jdvLabel1.setText("K\u00e9rem, adja meg az el\u0151z\u0151 k\u00fclf\u00f6ldi lak\u00f3helyeket!");
        jdvLabel1.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
        jdvPanel1.add(jdvLabel1);
        jdvLabel1.setBounds(10, 5, 385, 19);

        gombPanel.add(buttonRogzit);

        gombPanel.add(buttonVissza);

        jdvPanel1.add(gombPanel);
        // The button strip runs from x=-10 to x=790, a little wider than the 789-pixel dialog, and
        // sits at y=270, below the fifth row at y=220.
        gombPanel.setBounds(-10, 270, 800, 30);

        buttonRogzit.setMnemonic('R');
        buttonRogzit.setText("R\u00f6gz\u00edt");
        buttonRogzit.setPreferredSize(new java.awt.Dimension(80, 25));

        // The record button's only action is validateFrame, which does the checks and, only if
        // they pass, the hand-over and close.
        buttonRogzit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonRogzitActionPerformed(evt);
            }
        });
        jdvPanel1.add(kezdete1DatePanel);
        kezdete1DatePanel.setBounds(450, 60, 89, 26);
        jdvPanel1.add(vege1DatePanel);
        vege1DatePanel.setBounds(570, 60, 89, 26);

        kulfLakohely2TextField.setMaxNrOfChars(200);
        kulfLakohely2TextField.setUpperCase(true);
        kulfLakohely2TextField.addFocusListener(this);
        jdvPanel1.add(kulfLakohely2TextField);
        kulfLakohely2TextField.setBounds(40, 100, 390, 25);
        jdvPanel1.add(kezdete2DatePanel);
        kezdete2DatePanel.setBounds(450, 100, 89, 26);

        jdvPanel1.add(vege2DatePanel);
        vege2DatePanel.setBounds(570, 100, 89, 26);

        kulfLakohely3TextField.setMaxNrOfChars(200);
        kulfLakohely3TextField.setUpperCase(true);
        kulfLakohely3TextField.addFocusListener(this);
        jdvPanel1.add(kulfLakohely3TextField);
        kulfLakohely3TextField.setBounds(40, 140, 390, 25);
        jdvPanel1.add(kezdete3DatePanel);
        kezdete3DatePanel.setBounds(450, 140, 89, 26);

        jdvPanel1.add(vege3DatePanel);
        vege3DatePanel.setBounds(570, 140, 89, 26);

        kulfLakohely4TextField.setMaxNrOfChars(200);
        kulfLakohely4TextField.setUpperCase(true);
        kulfLakohely4TextField.addFocusListener(this);
        jdvPanel1.add(kulfLakohely4TextField);
        kulfLakohely4TextField.setBounds(40, 180, 390, 25);
        jdvPanel1.add(kezdete4DatePanel);
        kezdete4DatePanel.setBounds(450, 180, 89, 26);

        jdvPanel1.add(vege4DatePanel);
        vege4DatePanel.setBounds(570, 180, 89, 26);

        kulfLakohely5TextField.setMaxNrOfChars(200);
        kulfLakohely5TextField.setUpperCase(true);
        kulfLakohely5TextField.addFocusListener(this);
        jdvPanel1.add(kulfLakohely5TextField);
        kulfLakohely5TextField.setBounds(40, 220, 390, 25);
        jdvPanel1.add(kezdete5DatePanel);
        kezdete5DatePanel.setBounds(450, 220, 89, 26);

        jdvPanel1.add(vege5DatePanel);
        vege5DatePanel.setBounds(570, 220, 89, 26);

        elsolLabel1.setText("1.");
        jdvPanel1.add(elsolLabel1);
        elsolLabel1.setBounds(10, 60, 15, 19);

        elsolLabel2.setText("2.");
        jdvPanel1.add(elsolLabel2);
        elsolLabel2.setBounds(10, 100, 15, 19);

        elsolLabel3.setText("3.");
        jdvPanel1.add(elsolLabel3);
        elsolLabel3.setBounds(10, 140, 15, 19);

        elsolLabel4.setText("4.");
        jdvPanel1.add(elsolLabel4);
        elsolLabel4.setBounds(10, 180, 15, 19);

        getContentPane().add(jdvPanel1, java.awt.BorderLayout.CENTER);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 789x346 dialog using integer division. On a 1920x1080 screen, for example,
        // x=(1920-789)/2=565 and y=(1080-346)/2=367.
        setBounds((screenSize.width - 789) / 2, (screenSize.height - 346) / 2, 789, 346);
        //</editor-fold>
    }

    private void buttonRogzitActionPerformed(ActionEvent evt) {
        validateFrame();
    }

    private void closeDialog(java.awt.event.WindowEvent evt) {
    }

    /**
     * Sets all five name fields and all ten date panels to empty text. It changes only the inputs:
     * the parent's list is left untouched until parentFrameRefresh runs.
     */
    public void emptyAllFields() {
        kulfLakohely1TextField.setText("");
        kulfLakohely2TextField.setText("");
        kulfLakohely3TextField.setText("");
        kulfLakohely4TextField.setText("");
        kulfLakohely5TextField.setText("");
        kezdete1DatePanel.setDatum("");
        kezdete2DatePanel.setDatum("");
        kezdete3DatePanel.setDatum("");
        kezdete4DatePanel.setDatum("");
        kezdete5DatePanel.setDatum("");
        vege1DatePanel.setDatum("");
        vege2DatePanel.setDatum("");
        vege3DatePanel.setDatum("");
        vege4DatePanel.setDatum("");
        vege5DatePanel.setDatum("");
    }

    /**
     * Makes the name fields non-editable and disables the date panels. The record and back buttons
     * are not changed here.
     */
    public void setReadOnly() {
        kulfLakohely1TextField.setEditable(false);
        kulfLakohely2TextField.setEditable(false);
        kulfLakohely3TextField.setEditable(false);
        kulfLakohely4TextField.setEditable(false);
        kulfLakohely5TextField.setEditable(false);
        kezdete1DatePanel.setEnabled(false);
        kezdete2DatePanel.setEnabled(false);
        kezdete3DatePanel.setEnabled(false);
        kezdete4DatePanel.setEnabled(false);
        kezdete5DatePanel.setEnabled(false);
        vege1DatePanel.setEnabled(false);
        vege2DatePanel.setEnabled(false);
        vege3DatePanel.setEnabled(false);
        vege4DatePanel.setEnabled(false);
        vege5DatePanel.setEnabled(false);
    }

    /**
     * Copies the parent's list into the rows in list order, with the first entry going to row 1.
     * Entries after the fifth match no case and are ignored, and rows with no entry keep whatever
     * they already hold, so call emptyAllFields first to start from blank rows.
     */
    public void setDefaultValues() {
        // Lekérjük a fölötte lévő ablakot (TAJ101_11)
        TAJ101_11 f = (TAJ101_11) getParentFrame();

        // Lista feltöltése
        int n = 0;
        for (KulfLakohely kl : f.getKulfLakohelyLista()) {
            // The pre-increment makes n count from 1 to match the case labels; for example, the
            // third entry gives n=3 and fills row 3.
            switch (++n) {
                case 1:
                    kulfLakohely1TextField.setText(kl.getKulfLakohelyMegnevezes());
                    kezdete1DatePanel.setDatum(kl.getKezdete());
                    vege1DatePanel.setDatum(kl.getVege());
                    break;
                case 2:
                    kulfLakohely2TextField.setText(kl.getKulfLakohelyMegnevezes());
                    kezdete2DatePanel.setDatum(kl.getKezdete());
                    vege2DatePanel.setDatum(kl.getVege());
                    break;
                case 3:
                    kulfLakohely3TextField.setText(kl.getKulfLakohelyMegnevezes());
                    kezdete3DatePanel.setDatum(kl.getKezdete());
                    vege3DatePanel.setDatum(kl.getVege());
                    break;
                case 4:
                    kulfLakohely4TextField.setText(kl.getKulfLakohelyMegnevezes());
                    kezdete4DatePanel.setDatum(kl.getKezdete());
                    vege4DatePanel.setDatum(kl.getVege());
                    break;
                case 5:
                    kulfLakohely5TextField.setText(kl.getKulfLakohelyMegnevezes());
                    kezdete5DatePanel.setDatum(kl.getKezdete());
                    vege5DatePanel.setDatum(kl.getVege());
                    break;
            }
        }
    }

    /**
     * Always returns true, so focusLost keeps the record button enabled whichever field loses
     * focus.
     */
    boolean isFilledRequiredFields() {
        return true;
    }

    /**
     * Checks every row instead of stopping at the first failure, so each incomplete row shows its
     * own message. A row passes when its name is empty or both of its date strings are non-empty.
     * For example, row 2 with a name and a start date but no end date shows the row-2 message and
     * prevents the close. A row with dates but no name passes here and is later dropped by
     * parentFrameRefresh.
     */
    void validateFrame() {
        // Ellenőrzések
        boolean isCorrectFields = true;
        if (!"".equals(kulfLakohely1TextField.getText()) && ("".equals(kezdete1DatePanel.getDateStr())
                || "".equals(vege1DatePanel.getDateStr()))) {
            JdvMessage.errorMsg(this, "Az 1. cím adatok nem megfelelően vannak kitöltve");
            isCorrectFields = false;
        }
        if (!"".equals(kulfLakohely2TextField.getText()) && ("".equals(kezdete2DatePanel.getDateStr())
                || "".equals(vege2DatePanel.getDateStr()))) {
            JdvMessage.errorMsg(this, "Az 2. cím adatok nem megfelelően vannak kitöltve");
            isCorrectFields = false;
        }
        if (!"".equals(kulfLakohely3TextField.getText()) && ("".equals(kezdete3DatePanel.getDateStr())
                || "".equals(vege3DatePanel.getDateStr()))) {
            JdvMessage.errorMsg(this, "Az 3. cím adatok nem megfelelően vannak kitöltve");
            isCorrectFields = false;
        }
        if (!"".equals(kulfLakohely4TextField.getText()) && ("".equals(kezdete4DatePanel.getDateStr())
                || "".equals(vege4DatePanel.getDateStr()))) {
            JdvMessage.errorMsg(this, "Az 4. cím adatok nem megfelelően vannak kitöltve");
            isCorrectFields = false;
        }
        if (!"".equals(kulfLakohely5TextField.getText()) && ("".equals(kezdete5DatePanel.getDateStr())
                || "".equals(vege5DatePanel.getDateStr()))) {
            JdvMessage.errorMsg(this, "Az 5. cím adatok nem megfelelően vannak kitöltve");
            isCorrectFields = false;
        }

        // Because && short-circuits, the parent's list is replaced only after all rows pass, and
        // the no-argument closeDialog is called only when that replacement returns true.
        try {
            // Átadjuk a listát a fölötte lévő ablaknak; ha nem sikerült, az ablak nyitva marad
            if (isCorrectFields && parentFrameRefresh()) {
                // closeDialog
                closeDialog();
            }

        } catch (Exception e) {
            // An exception from the refresh or the close is only printed to standard error; no
            // message is shown to the user.
            e.printStackTrace();
        }
    }

    /** Frissíti a fölötte lévő ablakot; false, ha a lista nem állítható össze */
    boolean parentFrameRefresh() {
        // Lekérjük a fölötte lévő ablakot (TAJ101_11)
        TAJ101_11 f = (TAJ101_11) getParentFrame();

        // Lista feltöltése
        List<KulfLakohely> kulfLakohelyLista = new ArrayList<KulfLakohely>();
        // Builds a new list from only those rows with a name and both date strings, in row order,
        // so skipped rows leave no gaps; rows 1 and 3 filled, for example, give a two-element
        // list. The parent receives the list only after all five rows have been read, so an
        // exception while reading any row leaves the parent's list as it was.
        try {
            if (!"".equals(kulfLakohely1TextField.getText()) && !"".equals(kezdete1DatePanel.getDateStr())
                    && !"".equals(vege1DatePanel.getDateStr())) {
                kulfLakohelyLista.add(new KulfLakohely(kulfLakohely1TextField.getText(),
                        kezdete1DatePanel.getDate(),
                        vege1DatePanel.getDate()));
            }
            if (!"".equals(kulfLakohely2TextField.getText()) && !"".equals(kezdete2DatePanel.getDateStr())
                    && !"".equals(vege2DatePanel.getDateStr())) {
                kulfLakohelyLista.add(new KulfLakohely(kulfLakohely2TextField.getText(),
                        kezdete2DatePanel.getDate(),
                        vege2DatePanel.getDate()));
            }
            if (!"".equals(kulfLakohely3TextField.getText()) && !"".equals(kezdete3DatePanel.getDateStr())
                    && !"".equals(vege3DatePanel.getDateStr())) {
                kulfLakohelyLista.add(new KulfLakohely(kulfLakohely3TextField.getText(),
                        kezdete3DatePanel.getDate(),
                        vege3DatePanel.getDate()));
            }
            if (!"".equals(kulfLakohely4TextField.getText()) && !"".equals(kezdete4DatePanel.getDateStr())
                    && !"".equals(vege4DatePanel.getDateStr())) {
                kulfLakohelyLista.add(new KulfLakohely(kulfLakohely4TextField.getText(),
                        kezdete4DatePanel.getDate(),
                        vege4DatePanel.getDate()));
            }
            if (!"".equals(kulfLakohely5TextField.getText()) && !"".equals(kezdete5DatePanel.getDateStr())
                    && !"".equals(vege5DatePanel.getDateStr())) {
                kulfLakohelyLista.add(new KulfLakohely(kulfLakohely5TextField.getText(),
                        kezdete5DatePanel.getDate(),
                        vege5DatePanel.getDate()));
            }

            // Replaces the parent's list with the new one. When no row is complete, the parent
            // gets an empty list.
            f.setKulfLakohelyLista(kulfLakohelyLista);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Shows the exception's message to the user and returns false, so validateFrame skips
            // closeDialog.
            JdvMessage.errorMsg(this, "A külföldi lakóhelyek átadása sikertelen: " + e.getMessage());
            return false;
        }
    }

    /**
     * Runs whenever any of the five name fields loses focus, since those are the only components
     * with this listener. It recomputes the record button's enabled state from
     * isFilledRequiredFields.
     */
    public void focusLost(FocusEvent e) {
        buttonRogzit.setEnabled(isFilledRequiredFields());
    }

    /**
     * Does nothing when a field gains focus; only losing focus affects the button state.
     */
    public void focusGained(FocusEvent e) {
    }
}
