/*
 * Builds the query-backed table of TAJ_SZM_AUT_HATIG_ADATOK rows with their person data, showing
 * each row's STATUSZ and filtering only by an optional TAJ and creation date range. The column
 * list feeds both the table model and the preferred widths, and its keys must match the aliases of
 * the generated SELECT. Callers create the model with createTajModel, then call loadTajTableData,
 * which builds the SQL, sets it on the model and loads the hits.
 */
package pelrerio.ta2.igazolvany.client.logic;

import pelrerio.jdvt.gui.JdvMessage;
import pelrerio.jdvt.gui.JdvTable;
import pelrerio.jdvt.query.client.JdvQueryClient;
import pelrerio.jdvt.query.client.JdvQueryListener;
import pelrerio.jdvt.query.client.JdvQueryTableModel;
import pelrerio.ta2.igazolvany.client.TAJ202_NY;
import pelrerio.ta2.igazolvany.client.util.JdvQueryTableUtil;
import pelrerio.ta2.igazolvany.client.util.JdvTableColumnModel;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Category;

public class TAJ202_NY_Logic {

  private final static Category log = Category.getInstance(TAJ202_NY_Logic.class);

  /**
   * Entry keys must equal the column aliases produced by getTajTableSelect.
   */
  List<JdvTableColumnModel> columnModelList = Arrays.asList(
      new JdvTableColumnModel("Bekerülés időpont", "LETREHOZAS_IDO", 140),
      new JdvTableColumnModel("Típus", "TIPUS", 100),
      new JdvTableColumnModel("ÁNY átadás állapota", "STATUSZ", 150),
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

    // 1000 rows at 50 per page give at most 20 pages.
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
  public void loadTajTableData(TAJ202_NY taj202_ny, JdvQueryTableModel tajSzmModel, String taj, String tolDateStr,
      String igDateStr) {
    JdvMessage.showMessage(taj202_ny,
        "               Adatok letöltése folyamatban van...               ");

    String selectSql = getTajTableSelect(taj, tolDateStr, igDateStr);

    // The statement must be set before loadHits runs it.
    tajSzmModel.setSql(selectSql);

    tajSzmModel.loadHits();
  }

  /**
   * A lekérdezés összeállítása.
   */
  private String getTajTableSelect(String taj, String bekerulesIdopontTol, String bekerulesIdopontIg) {

    // "WHERE 1=1" is a constant-true head, so each optional condition can start with " and ". With
    // all inputs empty, every joined row of any status is listed, up to the model's row limit.
    // TIPUS shows labels for U and N and an empty string otherwise.
    return "SELECT a.LETREHOZAS_IDO,decode(a.tipus, 'U', 'Újszülött', 'N', 'Névváltozás', '') TIPUS,a.STATUSZ,"
        + "b.TAJ,b.viselt_vezeteknev || ' ' || b.viselt_utonev1 || ' ' || b.viselt_utonev2 NEV," + "b.SZULETES_DATUM,"
        + "b.LAKO_IRANYITOSZAM,taj_kod.jtelepules_dk(b.JTP_ID_LAKO) JTP_ID_LAKO,"
        + "FTOOLS.CIMGYAR(d.NEV, e.NEV , LAKO_HAZSZAM, LAKO_EPULET, LAKO_LEPCSOHAZ, LAKO_SZINT, LAKO_AJTO) CIM "
        + "FROM TAJ_SZM_AUT_HATIG_ADATOK a " + "JOIN TAJ_SZM_SZEMELYEK b ON a.TAJ_SZAM = b.TAJ "
        + "JOIN TAJ_KOD_MEPEK m ON b.MEP_ID = m.id " + "LEFT JOIN TAJ_KOD_KOZTERULETEK d ON b.KZT_ID_LAKO = d.ID "
        + "LEFT JOIN TAJ_KOD_KOZTERULET_JELLEGEK e ON b.KTJ_ID_LAKO = e.ID " + "WHERE 1=1 "
        + createWhereStatement(taj, bekerulesIdopontTol, bekerulesIdopontIg);
  }

  private String createWhereStatement(String taj, String bekerulesIdopontTol, String bekerulesIdopontIg) {

    // No mepkod condition is added here, so rows are not limited to the current user's mep.
    String whereStm = "";

    // TAJ szám
    if (!"".equals(taj)) {
      whereStm += " and a.TAJ_SZAM = '" + escapeSql(taj) + "' ";
    }
    // bekerulés idő közüli feltétele
    if (!"".equals(bekerulesIdopontTol)) {
      whereStm += " and a.letrehozas_ido >= to_date('" + escapeSql(bekerulesIdopontTol) + "','yyyy.mm.dd') ";
    }
    if (!"".equals(bekerulesIdopontIg)) {
      // Using +1 day with < keeps the whole end day in range.
      whereStm += " and a.letrehozas_ido < to_date('" + escapeSql(bekerulesIdopontIg) + "','yyyy.mm.dd') + 1 ";
    }

    log.info("createWhereStatement: " + whereStm);
    System.out.println(whereStm);

    return whereStm;
  }

  // aposztrófok duplázása SQL szövegliterálhoz
  private static String escapeSql(String value) {
    // Apostrophes are doubled so values stay inside their quoted literals, e.g. a'b becomes a''b.
    return value == null ? null : value.replace("'", "''");
  }
}
