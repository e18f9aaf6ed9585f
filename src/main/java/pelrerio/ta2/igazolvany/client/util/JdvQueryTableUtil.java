package pelrerio.ta2.igazolvany.client.util;

import pelrerio.jdvt.gui.JdvTable;
import pelrerio.jdvt.query.client.JdvQueryTableModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumn;

/**
 * Ebben a class-ban helyezkednek el azon metódusok, melyeket
 * minden JdvQueryTable alapú GUI táblázat használhat.
 */
public class JdvQueryTableUtil {
   /**
    * Oszlopokat ad egy JdvQueryTableModel-hez.
    *
    * @param jdvQueryTableModel Itt kerulnek definialasra az oszlopok.
    * @param columnModelList Az oszlopokat tartalmazó objektumok listája.
    */
   public static void addColumnsToTable(JdvQueryTableModel jdvQueryTableModel,
         List<JdvTableColumnModel> columnModelList) {
      // SQL names are gathered in list order, so internal column name i lines up with the display
      // name and class added for entry i.
      List<String> sqlNameList = new ArrayList<String>();
      for (JdvTableColumnModel jdvTableColumnModel: columnModelList) {
         jdvQueryTableModel.addColumnName(jdvTableColumnModel.getColumnName());
         jdvQueryTableModel.addColumnClass(jdvTableColumnModel.getColumnClass());
         sqlNameList.add(jdvTableColumnModel.getSqlName());
      }
      jdvQueryTableModel.setInternalColumnNames(sqlNameList.toArray(new String[0]));
      // The column count always equals the list size. An empty list gives a model with zero
      // columns.
      jdvQueryTableModel.setColumnCount(columnModelList.size());
   }


   /**
    * Beállítja a táblázat oszlopainak a szélességét
    * @param tajTable a táblázat
    * @param preferredWidthList a szélességeket tartalmazó objektumok
    */
   public static void setPreferredWidths(JdvTable tajTable, List<JdvTableColumnModel> preferredWidthList) {
      // Widths are applied by position: entry i sets view column i. The list must follow the
      // table's column order and must not be longer than the table's column count.
      for (int i = 0; i < preferredWidthList.size(); i++) {
         TableColumn tableColumn = tajTable.getColumnModel().getColumn(i);
         tableColumn.setPreferredWidth(preferredWidthList.get(i).getPreferredWitdth());
      }
   }
}
