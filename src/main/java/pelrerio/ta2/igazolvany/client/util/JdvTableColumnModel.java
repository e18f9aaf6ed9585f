package pelrerio.ta2.igazolvany.client.util;

/**
 * Ebben az objektumban tárolja a class az oszlop összes lényeges adatát.
 */
public class JdvTableColumnModel {
   /** A tábla oszlopának neve*/
   private final String columnName;
   /** A tábla oszlopának belső neve, amivel a SQL-ben hivatkozni kell rá. */
   private final String sqlName;
   /** Az oszlop preferált szélessége. */
   private final int preferredWitdth;
   /** Az oszlop osztálya. */
   private final Class columnClass;

   /**
    * Konstruktor
    * @param columnName oszlop név
    * @param sqlName SQL-ben hivatkozáshoz is használt név
    * @param preferredWitdth preferralt szélessség
    */
   public JdvTableColumnModel(String columnName, String sqlName, int preferredWitdth) {
      this.columnName = columnName;
      this.sqlName = sqlName;
      this.preferredWitdth = preferredWitdth;
      // A column built without an explicit class is typed as Object.
      this.columnClass = Object.class;
   }

   /**
    * Konstruktor
    * @param columnName oszlop név
    * @param sqlName SQL-ben hivatkozáshoz is használt név
    * @param preferredWitdth preferralt szélessség
    * @param columnClass az oszlop osztálya
    */
   public JdvTableColumnModel(String columnName, String sqlName, int preferredWitdth, Class columnClass) {
      // The column class is stored exactly as given. No check is made, so null is kept.
      this.columnName = columnName;
      this.sqlName = sqlName;
      this.preferredWitdth = preferredWitdth;
      this.columnClass = columnClass;
   }

   public String getColumnName() {
      return columnName;
   }

   public String getSqlName() {
      return sqlName;
   }

   /**
    * The getter keeps the field's "Witdth" spelling. JdvQueryTableUtil calls it by this exact
    * name, so a rename must change both places.
    */
   public int getPreferredWitdth() {
      return preferredWitdth;
   }

   public Class getColumnClass() {
      return columnClass;
   }

}
