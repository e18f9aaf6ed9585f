package pelrerio.ta2.jasper;

/**
 * Jasper riport elkeszitesehez tartozo alap parameterek.
 */
public interface JrDataSourceParameter {

   /** A listázás neve. */
   String getNev();

   /** Pdf fájlként való megjelenítés. */
   boolean isPdfShow();

   /** Rtf fájlként való megjelenítés. */
   boolean isRtfShow();
}
