/*
 * Builds the query-backed table of persons whose record has status ATADAS_MEGTAGADVA, limited to
 * the logged-in user's mepkod, and prints a document for the selected row. The column list drives
 * both the table model and its widths, and its keys must match the aliases of the generated
 * SELECT. Printing runs in this order: selection check, parameter map (birth place lookup, then a
 * new iktatószám), Jasper helper with a timestamped file id, PDF display, user confirmation, then
 * saving the PDF under that same file id and the row's TAJ. A failed step shows a message and
 * returns false or null, which stops the chain.
 */
package pelrerio.ta2.igazolvany.client.logic;

import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.gui.JdvMessage;
import pelrerio.jdvt.gui.JdvTable;
import pelrerio.jdvt.query.client.JdvQueryClient;
import pelrerio.jdvt.query.client.JdvQueryListener;
import pelrerio.jdvt.query.client.JdvQueryTableModel;
import pelrerio.jdvt.util.JdvDate;
import pelrerio.jdvt.util.JdvNumber;
import pelrerio.krt.util.client.JdvClientSystem;
import pelrerio.ta2.igazolvany.client.IgazolvanyBfClient;
import pelrerio.ta2.igazolvany.client.NyomtatvanySaveBfClient;
import pelrerio.ta2.igazolvany.client.TAJ202_A;
import pelrerio.ta2.igazolvany.client.util.JdvQueryTableUtil;
import pelrerio.ta2.igazolvany.client.util.JdvTableColumnModel;
import pelrerio.ta2.jasper.JrDataSourceParameterExt;
import pelrerio.ta2.jasper.JrDataSourceParameterImpl;
import pelrerio.ta2.jasper.client.JasperHelper;
import pelrerio.ta2.taj101.client.SzmIktatasokBfClient;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Category;

public class TAJ202_A_Logic {

  private final static Category log = Category.getInstance(TAJ202_A_Logic.class);

  /**
   * Used both for the birth place lookup and for saving the printed PDF.
   */
  private final NyomtatvanySaveBfClient nyomtatvanySaveBfClient = new NyomtatvanySaveBfClient();

  /**
   * clientIkt issues the main number (foszam) in iktSzamKer; igazolvany records and closes that
   * number there.
   */
  private SzmIktatasokBfClient clientIkt = new SzmIktatasokBfClient();
  private IgazolvanyBfClient igazolvany = new IgazolvanyBfClient();

  /**
   * The second argument of each entry is the column key. It must equal an alias in
   * getTajTableSelect, and createParamMap reads rows by the keys TAJ, NEV, SZULETES_DATUM,
   * LAKO_IRANYITOSZAM, JTP_ID_LAKO, CIM and ELUTASITAS_OKA.
   */
  List<JdvTableColumnModel> columnModelList = Arrays.asList(
      new JdvTableColumnModel("Bekerülés időpont", "LETREHOZAS_IDO", 95),
      new JdvTableColumnModel("Típus", "TIPUS", 100),
      new JdvTableColumnModel("Megtagadás oka", "ELUTASITAS_OKA", 150),
      new JdvTableColumnModel("TAJ szám", "TAJ", 100),
      new JdvTableColumnModel("Viselt név", "NEV", 160),
      new JdvTableColumnModel("Születés idő", "SZULETES_DATUM", 110),
      new JdvTableColumnModel("Irányítószám", "LAKO_IRANYITOSZAM", 100),
      new JdvTableColumnModel("Település neve", "JTP_ID_LAKO", 100),
      new JdvTableColumnModel("Cím többi része", "CIM", 200));

  /**
   * TAJ tábla modelljének létrehozása.
   */
  public JdvQueryTableModel createTajModel(JdvQueryListener jdvQueryListener) {
    JdvQueryTableModel tajSzmModel = new JdvQueryTableModel();
    JdvQueryTableUtil.addColumnsToTable(tajSzmModel, columnModelList);

    // With at most 1000 rows and 50 per page, a result fills up to 20 pages.
    tajSzmModel.setMaxRows(1000); // max lekérhető rekord szám
    tajSzmModel.setPageSize(50); // egy lapon hány rekord jelenjen meg
    tajSzmModel.setQueryClient(new JdvQueryClient()); // query kliens
    tajSzmModel.addQueryListener(jdvQueryListener); // query listener
    return tajSzmModel;
  }

  /**
   * Táblázat oszlopainak beállítása.
   */
  public void setTajTableColumnsPreferredWidth(JdvTable tajTable) {
    JdvQueryTableUtil.setPreferredWidths(tajTable, columnModelList);
  }

  /**
   * Lekérdezés a leválogatandó adatok beállítása. Üzenet megjelenítés a lekérdezés kezdéséről.
   */
  public void loadTajTableData(TAJ202_A taj202_a, JdvQueryTableModel tajSzmModel, String taj, String tolDateStr,
      String igDateStr) {
    JdvMessage.showMessage(taj202_a,
        "               Adatok letöltése folyamatban van...               ");

    String selectSql = getTajTableSelect(taj, tolDateStr, igDateStr);

    // The SQL must be set before loadHits, which runs whatever statement the model currently
    // holds.
    tajSzmModel.setSql(selectSql);

    tajSzmModel.loadHits();
  }

  /**
   * A lekérdezés összeállítása.
   */
  private String getTajTableSelect(String taj, String bekerulesIdopontTol, String bekerulesIdopontIg) {

    // TIPUS maps U and N to their labels and anything else to an empty string. The inner joins
    // drop persons without a matching mep row, while the left joins keep persons whose street or
    // street type is missing and pass nulls to FTOOLS.CIMGYAR. The status filter is the fixed
    // WHERE head, so every appended condition starts with " and ".
    return "SELECT a.LETREHOZAS_IDO,decode(a.tipus, 'U', 'Újszülött', 'N', 'Névváltozás', '') TIPUS,a.ELUTASITAS_OKA,"
        + "b.TAJ,b.viselt_vezeteknev || ' ' || b.viselt_utonev1 || ' ' || b.viselt_utonev2 NEV," + "b.SZULETES_DATUM,"
        + "b.LAKO_IRANYITOSZAM,taj_kod.jtelepules_dk(b.JTP_ID_LAKO) JTP_ID_LAKO,"
        + "FTOOLS.CIMGYAR(d.NEV, e.NEV , LAKO_HAZSZAM, LAKO_EPULET, LAKO_LEPCSOHAZ, LAKO_SZINT, LAKO_AJTO) CIM "
        + "FROM TAJ_SZM_AUT_HATIG_ADATOK a " + "JOIN TAJ_SZM_SZEMELYEK b ON a.TAJ_SZAM = b.TAJ "
        + "JOIN TAJ_KOD_MEPEK m ON b.MEP_ID = m.id " + "LEFT JOIN TAJ_KOD_KOZTERULETEK d ON b.KZT_ID_LAKO = d.ID "
        + "LEFT JOIN TAJ_KOD_KOZTERULET_JELLEGEK e ON b.KTJ_ID_LAKO = e.ID " + "WHERE statusz = 'ATADAS_MEGTAGADVA' "
        + createWhereStatement(taj, bekerulesIdopontTol, bekerulesIdopontIg);
  }

  /**
   * Conditions are appended only for non-empty inputs, but the mepkod condition is always added,
   * so a user sees only rows of their own mep. The date strings are expected in yyyy.mm.dd form.
   */
  private String createWhereStatement(String taj, String bekerulesIdopontTol, String bekerulesIdopontIg) {

    String whereStm = "";

    // user mep kód feltétele
    whereStm += " and m.mepkod = '" + JdvClientSystem.getAktualisFelhasznalo().getMepKod() + "' ";

    // TAJ szám
    if (!"".equals(taj)) {
      // An empty TAJ means no TAJ filter.
      whereStm += " and a.TAJ_SZAM = '" + escapeSql(taj) + "' ";
    }
    // bekerulés idő közüli feltétele
    if (!"".equals(bekerulesIdopontTol)) {
      whereStm += " and a.letrehozas_ido >= to_date('" + escapeSql(bekerulesIdopontTol) + "','yyyy.mm.dd') ";
    }
    if (!"".equals(bekerulesIdopontIg)) {
      // Adding 1 to the end date and using < includes the whole end day: an end date D covers rows
      // created up to, but not including, midnight after D.
      whereStm += " and a.letrehozas_ido < to_date('" + escapeSql(bekerulesIdopontIg) + "','yyyy.mm.dd') + 1 ";
    }

    log.info("createWhereStatement: " + whereStm);
    System.out.println(whereStm);

    return whereStm;
  }

  // aposztrófok duplázása SQL szövegliterálhoz
  private static String escapeSql(String value) {
    // Doubling apostrophes keeps a value inside its quoted literal, e.g. a'b becomes a''b.
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Returns true only when a row is selected, the parameters and iktatószám were obtained, the
   * user confirmed the print, and the PDF was saved; otherwise it returns false.
   */
  public boolean clickNyomtatas(TAJ202_A taj202_a, JdvTable tajTable) {

    if (!hasSelectedIndex(tajTable)) {
      return false;
    }

    JasperHelper jasperHelper = createJHelper(taj202_a, tajTable);
    if (jasperHelper == null) {
      return false;
    }

    // Errors while showing the PDF are reported inside creatPrintingPdf and not returned, so the
    // confirmation question is still asked afterwards.
    creatPrintingPdf(taj202_a, jasperHelper);

    // Answering no leaves the PDF unsaved, while the iktatószám obtained in createParamMap stays
    // recorded.
    if (JdvMessage.yesNo(taj202_a, "Sikerült a nyomtatás?")) {
      return savePdfToDb(jasperHelper, tajTable);
    } // ha nem volt sikeres a nyomtatás
    else {
      return false;
    }
  }

  /**
   * The file id set in createJparameter names the PDF to store. The TAJ is read again from the
   * first selected row, so the selection is expected to be the same row as when the parameters
   * were built.
   */
  private boolean savePdfToDb(JasperHelper jasperHelper, JdvTable tajTable) {

    String fileAzon = ((JrDataSourceParameterExt) jasperHelper.getJParameter()).getFileazonosito();

    String repoPath = JdvClientSystem.getDirectoryMappings().getPath("repository");
    int selectedIndex = tajTable.getSelectionModel().getMinSelectionIndex();
    String taj = (String) tajTable.getQueryModel().getValueAt(selectedIndex, "TAJ");

    try {
      nyomtatvanySaveBfClient.savePdfToDb(fileAzon, repoPath, taj);
      return true;
    } catch (JdvBfException e) {
      e.printStackTrace();
      JdvMessage.errorMsg(tajTable, "A nyomtatvány mentése sikertelen: " + e.getMessage());
      return false;
    }
  }

  /**
   * Returns null when createJparameter fails, which clickNyomtatas treats as an abort.
   */
  private JasperHelper createJHelper(TAJ202_A taj202_a, JdvTable tajTable) {

    String docName = "taj_elutasitas_nevvaltozas";

    JrDataSourceParameterExt jParameter = createJparameter(taj202_a, docName, tajTable);
    if (jParameter == null) {
      return null;
    }

    JasperHelper jasperHelper = new JasperHelper();
    jasperHelper.setJParameter(jParameter);

    return jasperHelper;
  }

  /**
   * JdvMessage.clearMessage runs on both success and failure, so the status message is removed
   * either way.
   */
  private void creatPrintingPdf(TAJ202_A taj202_a, JasperHelper jasperHelper) {

    String fileAzon = ((JrDataSourceParameterExt) jasperHelper.getJParameter()).getFileazonosito();

    try {
      log.info("taj_elutasitas_nevvaltozas: " + fileAzon + ".pdf");
      jasperHelper.showPdf();
      JdvMessage.clearMessage();
    } catch (Exception exc) {
      JdvMessage.clearMessage();
      log.error("TAJ_NAPLO_esemenyek.nyomtatas() hiba:", exc);
      JdvMessage.errorMsg(taj202_a, exc.toString());
    }
  }

  /**
   * The minimum selection index is -1 when no row is selected; with several rows selected, only
   * the first one is used throughout.
   */
  private boolean hasSelectedIndex(JdvTable table) {
    return (table.getSelectionModel().getMinSelectionIndex() > -1);
  }

  /**
   * Builds the report parameters from the first selected row and returns null if the birth place
   * lookup or the iktatószám request fails. The lookup runs first, so no number is requested when
   * it fails.
   */
  private Map<String, String> createParamMap(TAJ202_A taj202_a, String docName, JdvTable tajTable) {

    JdvQueryTableModel tajSzmModel = tajTable.getQueryModel();
    int selectedIndex = tajTable.getSelectionModel().getMinSelectionIndex();

    Map<String, String> parameterMap = new HashMap<String, String>();
    String taj = (String) tajTable.getQueryModel().getValueAt(selectedIndex, "TAJ");
    String szulHely = "";
    try {
      szulHely = nyomtatvanySaveBfClient.getSzuletesiHely(taj);
    } catch (JdvBfException e) {
      e.printStackTrace();
      JdvMessage.errorMsg(taj202_a, "A születési hely lekérdezése sikertelen: " + e.getMessage());
      return null;
    }
    parameterMap.put("AZONOSITO", docName);
    parameterMap.put("P_UGYFEL_NEVE", (String) tajSzmModel.getValueAt(selectedIndex, "NEV"));
    parameterMap.put("P_UGYFEL_SZUL_HELY", szulHely);
    parameterMap.put("P_UGYFEL_SZUL_IDO",
        ((JdvDate) tajSzmModel.getValueAt(selectedIndex, "SZULETES_DATUM")).format("YYYY.MM.DD"));
    // irsz,település, cím
    String cimOsszefuzve = (String) tajSzmModel.getValueAt(selectedIndex, "LAKO_IRANYITOSZAM") + " "
        + (String) tajSzmModel.getValueAt(selectedIndex, "JTP_ID_LAKO") + " "
        + (String) tajSzmModel.getValueAt(selectedIndex, "CIM");
    // The address is the postcode, the settlement and the rest of the address, joined by single
    // spaces.
    parameterMap.put("P_UGYFEL_LAKCIM", cimOsszefuzve);
    parameterMap.put("P_DATUM", new JdvDate().toString());
    parameterMap.put("P_MEPKOD", JdvClientSystem.getAktualisFelhasznalo().getMepKod());
    // megtagadás oka
    String megtagadasOka = (String) tajSzmModel.getValueAt(selectedIndex, "ELUTASITAS_OKA");

    // At most one flag is set to "X". A reason text matching none of the three compared constants,
    // including the NEM_BELFOLDI text, sets no flag. The comparison is exact and case-sensitive.
    if (Megtagadas.NINCS_JOGVISZONY.oka().equals(megtagadasOka)) {
      parameterMap.put("P_NINCS_JOGVISZONY", "X");
    } else if (Megtagadas.TAJ_ERVENYTELEN.oka().equals(megtagadasOka)) {
      parameterMap.put("P_TAJ_ERVENYTELEN", "X");
    } else if (Megtagadas.NEM_ELSO_TAJ.oka().equals(megtagadasOka)) {
      parameterMap.put("P_NEM_ELSO_TAJ", "X");
    }

    // The number is requested last, after all row data has been read.
    String iktSzam = iktSzamKer(taj202_a, taj);
    if (iktSzam == null) {
      return null;
    }
    parameterMap.put("P_IKTSZAM", iktSzam);

    return parameterMap;
  }

  /**
   * Iktatószám adása
   * 
   * @return iktatószám, vagy null, ha az iktatás nem sikerült
   */
  public String iktSzamKer(TAJ202_A taj202_a, String taj) {
    // Three remote steps run in order: obtaining the main number, recording the person for it,
    // then closing it. Any failure shows a message and returns null, and a number already obtained
    // in an earlier step is not undone here.
    String iktSzam = "";
    int foszam = 0;
    try {
      // iktatószám kérés
      foszam = clientIkt.iktat(JdvClientSystem.getAktualisFelhasznalo().getMepKod(), "04",
          JdvClientSystem.getAktualisFelhasznalo().getId(), JdvClientSystem.getAktualisFelhasznalo().getMegnevezes());
    } catch (Exception e) {
      e.printStackTrace();
      JdvMessage.showMessage(taj202_a, "Iktatószámkérés nem sikerült, folyamat nem folytatható");
      return null;
    }

    // The same date string goes into the returned number and into both recording calls, so they
    // agree. For example, foszam 42 gives 0000042-04-00000/ followed by today's date in yyyy.MM.dd
    // form.
    String mai_nap = new SimpleDateFormat("yyyy.MM.dd").format(new Date());

    // 7 jegyű főszám összeállítása + dátum
    iktSzam = vezetoNullak(String.valueOf(foszam), 7) + "-04-00000/" + mai_nap;

    // rögzítés
    try {
      igazolvany.szemelytRogzitIktatashoz(new JdvNumber(foszam), new JdvDate(mai_nap),
          JdvClientSystem.getAktualisFelhasznalo().getId(), JdvClientSystem.getAktualisFelhasznalo().getMepKod(), taj);
    } catch (Exception e) {
      e.printStackTrace();
      JdvMessage.showMessage(taj202_a, "Személyadat rögzítése az iktatáshoz sikertelen");
      return null;
    }
    // iktatás lezárása
    try {
      igazolvany.iktatastLezarHazassag(new JdvNumber(foszam), new JdvDate(mai_nap),
          JdvClientSystem.getAktualisFelhasznalo().getId(), JdvClientSystem.getAktualisFelhasznalo().getMepKod());
    } catch (Exception e) {
      e.printStackTrace();
      JdvMessage.showMessage(taj202_a, "Iktatás lezárása sikertelen");
      return null;
    }

    return iktSzam;
  }

  /**
   * Left-pads the trimmed value with zeros to len characters. Null or blank input gives len zeros,
   * and a value already len characters or longer is returned trimmed and otherwise unchanged. For
   * example, ("42", 7) gives 0000042 and ("12345678", 7) stays 12345678.
   */
  public String vezetoNullak(String field, int len) {
    StringBuffer buff = new StringBuffer();

    if (field != null && field.trim().length() > 0) {
      buff.append(field.trim());
    }
    for (int i = buff.length(); i < len; i++) {
      buff.insert(0, '0');
    }

    return buff.toString();
  }

  /**
   * The file id is docName, an underscore and a yyyyMMddHHmmss timestamp, i.e.
   * taj_elutasitas_nevvaltozas_ followed by 14 digits. creatPrintingPdf and savePdfToDb read it
   * back from the helper.
   */
  private JrDataSourceParameterExt createJparameter(TAJ202_A taj202_a, String docName, JdvTable tajTable) {

    Map<String, String> parameterMap = createParamMap(taj202_a, docName, tajTable);
    if (parameterMap == null) {
      return null;
    }
    JrDataSourceParameterExt jParameter = new JrDataSourceParameterImpl("taj_elutasitas_nevvaltozas",
        "taj_elutasitas_nevvaltozas.jrxml");

    String datumAzonosito = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    jParameter.setFileazonosito(docName + "_" + datumAzonosito);
    log.info(" jParameter.getFileazonosito(): " + jParameter.getFileazonosito());
    jParameter.setParameterHashMap(parameterMap);

    return jParameter;
  }

  /**
   * Each constant holds the exact text compared against the ELUTASITAS_OKA column in
   * createParamMap.
   */
  private enum Megtagadas {
    NINCS_JOGVISZONY("Nincs jogviszonya"), TAJ_ERVENYTELEN("Érvénytelen TAJ"), NEM_BELFOLDI(
        "Nem belföldi"), NEM_ELSO_TAJ("Nem első TAJ");

    private final String oka;

    Megtagadas(String oka) {
      this.oka = oka;
    }

    public String oka() {
      return oka;
    }
  }
}
